package unnamed;

/**
 * The answer to a sign-in by phone: its status and the session of the signed-in user.
 */
public class LoginResponse {
	public StatusResult status;
	public String user;

	/**
	 * The user string is read as the server sends it, with no check.
	 */
	public LoginResponse(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		user = response.getString("user");
	}
}
