/*
 * Shows a web page under a title bar with back and menu buttons. onCreate sets the layout, which
 * binds the fields. initView then configures the WebView settings and clients, and initData loads
 * the address returned by loadWebUrl. Page progress drives the progress bar, and the page title
 * fills the header only when the intent gave none. JavaScript alerts go to onJsAlert and are
 * confirmed at once. Back walks the page history before leaving, and onDestroy releases the
 * WebView before the base class unbinds the views.
 */
package cn.zenmedor.ipad.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import cn.zenmedor.ipad.R;

/**
 * 网页界面：标题栏（返回、标题、菜单）和 WebView。子类用 loadWebUrl 给出地址，
 * 用 onMenuClick 处理菜单，网页的 alert 交给 onJsAlert。
 */
public abstract class BaseWebActivity extends BasicActivity {

    @Bind(R.id.web_view)
    protected WebView webView;
    @Bind(R.id.tv_title)
    protected TextView tvTitle;
    @Bind(R.id.iv_menu)
    protected ImageView ivMenu;
    @Bind(R.id.progress_bar)
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the setContentView override in BasicActivity, so the @Bind fields are filled
        // here and are usable when initView runs from onPostCreate.
        setContentView(R.layout.core_base_web);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded in this same view and true is returned, so every navigation
                // stays inside this WebView instead of going to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 and shown again for any later value below it, such as
                // when a new page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only an empty header is filled, so a title from the "title" extra is never
                // replaced by the page's own title.
                if (TextUtils.isEmpty(tvTitle.getText()) && !TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                BaseWebActivity.this.onJsAlert(message);
                // The alert is confirmed at once, so the page script carries on without waiting
                // for a native dialog.
                result.confirm();
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String url = loadWebUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 要打开的地址，为空时不加载
     */
    public String loadWebUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * 网页里的 alert
     */
    public void onJsAlert(String msg) {
        showToast(msg);
    }

    /**
     * 标题栏右侧的菜单按钮
     */
    public void onMenuClick(View view) {
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_menu) {
            onMenuClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press first steps back one page; the activity closes only when the WebView has
        // no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // This runs before super.onDestroy, because the base class unbinds the views there and
            // clears this field.
            webView.destroy();
        }
        super.onDestroy();
    }
}
