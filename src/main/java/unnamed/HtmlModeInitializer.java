package unnamed;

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
  final HtmlLoadThread loadThread;

  HtmlModeInitializer(HtmlLoadThread paramHtmlLoadThread)
  {
    this.loadThread = paramHtmlLoadThread;
  }

  public final void run()
  {
    this.loadThread.activity.pageTitle = "";
    this.loadThread.activity.currentUrl = this.loadThread.activity.webModeInfo.startUrl;
    HtmlModeActivity.setToolbar(this.loadThread.activity, (LinearLayout)this.loadThread.activity.findViewById(2131361993));
    HtmlModeActivity.setBackButton(this.loadThread.activity, (ImageView)this.loadThread.activity.findViewById(2131361994));
    HtmlModeActivity.setForwardButton(this.loadThread.activity, (ImageView)this.loadThread.activity.findViewById(2131361995));
    HtmlModeActivity.setHomeButton(this.loadThread.activity, (ImageView)this.loadThread.activity.findViewById(2131361999));
    HtmlModeActivity.setReloadButton(this.loadThread.activity, (ImageView)this.loadThread.activity.findViewById(2131361997));
    HtmlModeActivity.setStopButton(this.loadThread.activity, (ImageView)this.loadThread.activity.findViewById(2131361998));
    HtmlModeActivity.setMenuButton(this.loadThread.activity, (ImageView)this.loadThread.activity.findViewById(2131361996));
    HtmlModeActivity.getMenuButton(this.loadThread.activity).setVisibility(8);
    if (this.loadThread.activity.webModeInfo.showToolbar)
    {
      HtmlModeActivity.getBackButton(this.loadThread.activity).setOnClickListener(new BackClickListener(this));
      HtmlModeActivity.getForwardButton(this.loadThread.activity).setOnClickListener(new ForwardClickListener(this));
      HtmlModeActivity.getReloadButton(this.loadThread.activity).setOnClickListener(new ReloadClickListener(this));
      HtmlModeActivity.getStopButton(this.loadThread.activity).setOnClickListener(new StopClickListener(this));
      HtmlModeActivity.getStopButton(this.loadThread.activity).setOnTouchListener(new HtmlModeTouchListener(this));
      HtmlModeActivity.getHomeButton(this.loadThread.activity).setOnTouchListener(new HtmlModeDragListener(this));
    }
    else
    {
      HtmlModeActivity.getStopButton(this.loadThread.activity).setVisibility(8);
      HtmlModeActivity.getHomeButton(this.loadThread.activity).setVisibility(8);
      HtmlModeActivity.getToolbar(this.loadThread.activity).setVisibility(8);
    }
    this.loadThread.activity.webView = ((WebView)this.loadThread.activity.findViewById(2131361992));
    this.loadThread.activity.webView.getSettings().setJavaScriptEnabled(true);
    this.loadThread.activity.webView.getSettings().setSaveFormData(false);
    this.loadThread.activity.webView.getSettings().setSavePassword(false);
    this.loadThread.activity.webView.getSettings().setSupportZoom(false);
    this.loadThread.activity.webView.setScrollBarStyle(0);
    this.loadThread.activity.webView.requestFocus(130);
    this.loadThread.activity.webView.getSettings().setDatabaseEnabled(true);
    this.loadThread.activity.webView.getSettings().setDomStorageEnabled(true);
    this.loadThread.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
    this.loadThread.activity.webView.setOnTouchListener(new HtmlModeFocusListener(this));
    this.loadThread.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
    this.loadThread.activity.webView.getSettings().setSupportMultipleWindows(false);
    this.loadThread.activity.webView.getSettings().setUseWideViewPort(true);
    this.loadThread.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    this.loadThread.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    this.loadThread.activity.webView.addJavascriptInterface(new JavascriptInterface(this.loadThread.activity), "zhuievent");
    this.loadThread.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
    this.loadThread.activity.webView.getSettings().setBlockNetworkImage(true);
    this.loadThread.activity.webView.loadUrl(this.loadThread.activity.currentUrl);
    ApiClient.log("ZhuiDebug", this.loadThread.activity.currentUrl);
  }
}
