package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * The web and media paths: the web container's advert, the pages of stubs/server/data/web, and a
 * media file (a short tone, made here).
 */
final class WebMediaRoutes {
	static void install() {
		StubServer.route("/app/Advert", q -> StubServer.ok(StubServer.data("advert")));
		File[] pages = new File("stubs/server/data/web").listFiles();
		for (int i = 0; pages != null && i < pages.length; i++) {
			final File page = pages[i];
			String path = "/web/" + page.getName().replaceAll("\\.html$", "");
			StubServer.route(path, q -> Files.readAllBytes(page.toPath()));
			StubServer.types.put(path, "text/html; charset=utf-8");
		}
		StubServer.route("/media/sample", q -> tone(Integer.parseInt(q.getOrDefault("seconds", "10"))));
		StubServer.types.put("/media/sample", "audio/wav");
	}

	/** A WAV file: seconds of a 440 Hz tone, 8 kHz, 8 bits, mono. */
	private static byte[] tone(int seconds) throws Exception {
		int rate = 8000, samples = rate * seconds;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("RIFF".getBytes());
		int32(out, 36 + samples);
		out.write("WAVEfmt ".getBytes());
		int32(out, 16);
		int16(out, 1);
		int16(out, 1);
		int32(out, rate);
		int32(out, rate);
		int16(out, 1);
		int16(out, 8);
		out.write("data".getBytes());
		int32(out, samples);
		for (int i = 0; i < samples; i++) {
			out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
		}
		return out.toByteArray();
	}

	private static void int32(ByteArrayOutputStream out, int v) {
		int16(out, v & 0xffff);
		int16(out, v >>> 16);
	}

	private static void int16(ByteArrayOutputStream out, int v) {
		out.write(v & 0xff);
		out.write((v >>> 8) & 0xff);
	}
}
