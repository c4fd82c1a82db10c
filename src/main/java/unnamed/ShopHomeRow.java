/*
 * Pairs the two items of one ShopHomeAdapter row; second may be null, which hides the right card.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopShopHomeView;

public final class ShopHomeRow {
	public ListItem first;
	public ListItem second;
	
	public ShopHomeRow(WeShopShopHomeView shopView) {
		
	}
}
