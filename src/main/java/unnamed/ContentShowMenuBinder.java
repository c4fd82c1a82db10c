/*
 * Stores the menu on the content view and reloads it, passing whether the view's OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3104161.view.ContentShowView;

public class ContentShowMenuBinder {

  public final ContentShowView contentView;
  public ContentShowMenuBinder(ContentShowView contentView) {
    this.contentView = contentView;
  }

  public void bindMenu(Menu menu) {
    contentView.mMenu = menu;
    contentView.reloadMenu(!contentView.OrgURL.equals(""));
  }
}
