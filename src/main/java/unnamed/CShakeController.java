/*
 * Triggers the shake handler that CShakeView returns for the stored view.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CShakeView;

public class CShakeController  {

	public final CShakeView view;
	public CShakeController(CShakeView view) {
		this.view = view;
	}

	public void shake() {
		CShakeView.getShakeHandler(view).onShake();
	}

}
