/*
 * Sets up the HTML browsing screen. It touches views, so it has to run on the UI thread. It resets
 * the title suffix, starts from the configured start URL, binds the toolbar buttons, configures
 * the WebView and loads the page. Toolbar handlers are attached only when the web-mode info asks
 * for a toolbar. Otherwise the stop button, home button and toolbar are hidden, and no button gets
 * a listener. The menu button is hidden in both cases.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.HtmlModeActivity;
import cn.ralrotra.client3104161.JavascriptInterface;

final class HtmlModeInitializer
  implements Runnable
{
  final HtmlLoadThread owner;

  HtmlModeInitializer(HtmlLoadThread owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    this.owner.activity.titleSuffix = "";
    // currentUrl is what the final loadUrl opens, so it must be set before that call.
    this.owner.activity.currentUrl = this.owner.activity.webModeInfo.startUrl;
    // Each view is stored on the activity through a static setter, and the code below reads them
    // back through the matching getters, so these assignments must come first.
    HtmlModeActivity.setToolbar(this.owner.activity, (LinearLayout)this.owner.activity.findViewById(2131361993));
    HtmlModeActivity.setBackButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361994));
    HtmlModeActivity.setForwardButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361995));
    HtmlModeActivity.setHomeButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361999));
    HtmlModeActivity.setReloadButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361997));
    HtmlModeActivity.setStopButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361998));
    HtmlModeActivity.setMenuButton(this.owner.activity, (ImageView)this.owner.activity.findViewById(2131361996));
    HtmlModeActivity.getMenuButton(this.owner.activity).setVisibility(View.GONE);
    if (this.owner.activity.webModeInfo.showToolbar)
    {
      HtmlModeActivity.getBackButton(this.owner.activity).setOnClickListener(new HtmlBackClickListener(this));
      HtmlModeActivity.getForwardButton(this.owner.activity).setOnClickListener(new HtmlForwardClickListener(this));
      HtmlModeActivity.getReloadButton(this.owner.activity).setOnClickListener(new ReloadClickListener(this));
      HtmlModeActivity.getStopButton(this.owner.activity).setOnClickListener(new StopClickListener(this));
      // The stop button gets both a click and a touch listener, while the home button gets only a
      // touch listener.
      HtmlModeActivity.getStopButton(this.owner.activity).setOnTouchListener(new HtmlModeTouchListener(this));
      HtmlModeActivity.getHomeButton(this.owner.activity).setOnTouchListener(new HtmlModeDragListener(this));
    }
    else
    {
      HtmlModeActivity.getStopButton(this.owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getHomeButton(this.owner.activity).setVisibility(View.GONE);
      HtmlModeActivity.getToolbar(this.owner.activity).setVisibility(View.GONE);
    }
    // The WebView is found and stored on the activity before any setting is applied, because every
    // following line reads it from that field.
    this.owner.activity.webView = ((WebView)this.owner.activity.findViewById(2131361992));
    this.owner.activity.webView.getSettings().setJavaScriptEnabled(true);
    this.owner.activity.webView.getSettings().setSaveFormData(false);
    this.owner.activity.webView.getSettings().setSavePassword(false);
    this.owner.activity.webView.getSettings().setSupportZoom(false);
    this.owner.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    this.owner.activity.webView.requestFocus(View.FOCUS_DOWN);
    this.owner.activity.webView.getSettings().setDatabaseEnabled(true);
    this.owner.activity.webView.getSettings().setDomStorageEnabled(true);
    this.owner.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
    this.owner.activity.webView.setOnTouchListener(new HtmlModeFocusListener(this));
    this.owner.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
    this.owner.activity.webView.getSettings().setSupportMultipleWindows(false);
    this.owner.activity.webView.getSettings().setUseWideViewPort(true);
    this.owner.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    this.owner.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Exposes a JavascriptInterface object to page scripts under the given name; with JavaScript
    // enabled above, loaded pages can call its methods.
    this.owner.activity.webView.addJavascriptInterface(new JavascriptInterface(this.owner.activity), "zhuievent");
    this.owner.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
    // Network images stay blocked for this load unless something later clears the setting.
    this.owner.activity.webView.getSettings().setBlockNetworkImage(true);
    // Loading comes last, after every client, listener and setting is in place, so the first page
    // is handled by all of them.
    this.owner.activity.webView.loadUrl(this.owner.activity.currentUrl);
    ApiClient.log("ZhuiDebug", this.owner.activity.currentUrl);
  }
}
