package unnamed;

/**
 * The answer to a login with a user name and a password: its status and the new session.
 */
public class LoginResponseResult {
	public StatusResult status;
	public String loginString;

	/**
	 * loginString is read even when the status failed; check success first.
	 */
	public LoginResponseResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		loginString = response.getString("loginString");
	}
}
