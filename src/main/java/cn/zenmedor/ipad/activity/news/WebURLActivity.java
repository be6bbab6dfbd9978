/*
 * Splits setup in two. onCreate inflates getLayoutId and calls initView, which reads the extras
 * and configures the web view; initData then chooses what to load. Because initData reads url, it
 * must run after initView. The back key and the back button share onBackPressed, and the web view
 * is destroyed before the activity itself.
 */
package cn.zenmedor.ipad.activity.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.SPTmpUtils;

/**
 * Web page of a school function, a news item or a help page: loads the "url" extra (with the flag
 * "sp_html", the HTML stored under "sp_html" by SPTmpUtils) under the "title" extra. Subclasses
 * may give another layout through getLayoutId; it needs the web view and the back button.
 */
public class WebURLActivity extends BasicActivity {
    @Bind(R.id.web_view)
    WebView webView;
    @Nullable
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set in initView from the "url" extra and may be null; then initData loads nothing unless the
     * stored-HTML flag is set.
     */
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses webView right away, so the bound fields must already be filled when
        // setContentView returns.
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    protected int getLayoutId() {
        return R.layout.activity_web_url;
    }

    public void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null or empty title keeps whatever the layout shows, and a layout without tv_title
        // skips this step.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every link loads inside this view, and returning true keeps it from being handed to
        // another app, so the page history that onBackPressed walks keeps growing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getBooleanExtra("sp_html", false)) {
            // The stored HTML takes precedence over url when the flag is set; a missing entry
            // loads an empty page.
            webView.loadDataWithBaseURL(null, SPTmpUtils.getString(this, "sp_html", ""), "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back walks the page history first and leaves the screen when none is left.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after two links have been opened, back goes back twice inside the page, and
        // only a third back leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
