package unnamed;

/**
 * What an app link names: a web page, one of the configuration's actions, or one of its groups.
 */
public enum ActionType {
	/**
	 * A link resolves to exactly one of these three kinds.
	 */
	URL, ACTION, ACTIONGROUP
}
