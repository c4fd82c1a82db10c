package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

/**
 * Runs on the UI thread once the checkout's loading dialog shows: starts the cart's submit on a
 * worker thread, its parameters built anew.
 */
final class CheckoutRunnable implements Runnable {
	final CartCheckoutClickListener clickListener;

	CheckoutRunnable(CartCheckoutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Runs on the UI thread. The parameters are reset before the submit thread starts, so it reads
	 * fresh ones.
	 */
	@Override
	public final void run() {
		WeShopOrderCartView.resetParams(clickListener.cartView);
		new Thread(new CartSubmitTask(this)).start();
	}
}
