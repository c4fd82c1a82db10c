package unnamed;

import android.os.Binder;

import cn.ralrotra.client3104161.CheckNewService;

/** What CheckNewService hands to a client that binds to it. */
public final class CheckNewBinder extends Binder {
	/**
	 * A client in the same process reaches the service through this field.
	 */
	public final CheckNewService service;

	public CheckNewBinder(CheckNewService service) {
		this.service = service;
	}
}
