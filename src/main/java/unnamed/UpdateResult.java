package unnamed;

/**
 * The server's answer to the update check: the newest release when there is one.
 */
final class UpdateResult {
	StatusResult status;
	String version;
	String releaseDate;
	String downloadUrl;

	UpdateResult(NetworkObject response) {
		// StatusInfo must be an object; the release fields are read beside it.
		status = new StatusResult(response.getObject("StatusInfo"));
		version = response.getString("version");
		releaseDate = response.getString("releaseDate");
		downloadUrl = response.getString("downloadUrl");
	}
}
