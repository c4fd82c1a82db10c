package unnamed;

/**
 * Reads a pay app's reply, "resultStatus={code};memo={...};result={...}".
 */
public final class PayResultParser {
	private final String reply;

	public PayResultParser(String reply) {
		this.reply = reply == null ? "" : reply;
	}

	/**
	 * 1 when the reply carries a result without the notify data the server issued for this
	 * payment (a reply for another payment, or an altered one); 0 otherwise.
	 */
	public int getNotifyResult(String notifyData) {
		int start = reply.indexOf("result={");
		if (start < 0) {
			return 0;
		}
		start += "result={".length();
		// For "resultStatus={1};memo={};result={abc}" the result is "abc". Without a closing brace
		// the result runs to the end of the reply.
		int end = reply.indexOf('}', start);
		String result = reply.substring(start, end < 0 ? reply.length() : end);
		// An empty result gives 0 whatever notifyData is.
		return result.length() > 0 && !result.contains(notifyData == null ? "" : notifyData) ? 1 : 0;
	}
}
