/*
 * Holds two mutable public strings, first and second, set at construction.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ActionView;

public final class StringPair {

	public StringPair(ActionView view, String first, String second) {
		this.first = first;
		this.second = second;

	}

	public String first;
	public String second;

}
