/*
 * Reads a registration reply: the status from StatusInfo, then the login string, user name and
 * password as the server sends them.
 */
package unnamed;

/**
 * The answer to the device's registration.
 */
public class RegResult {
	public StatusResult status;
	public String loginStr;
	public String username;
	public String password;

	public RegResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		loginStr = response.getString("loginStr");
		username = response.getString("username");
		password = response.getString("password");
	}
}
