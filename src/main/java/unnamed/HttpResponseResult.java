package unnamed;

/**
 * An answer that carries only its status.
 */
public class HttpResponseResult {
	public StatusResult status;

	/**
	 * Reads only the StatusInfo object; any other field of the answer is ignored.
	 */
	public HttpResponseResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
	}
}
