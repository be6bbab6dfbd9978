/*
 * Shows one of three help pages, chosen by the helpType intent extra. initView maps that ordinal
 * to a HelpType, sets the title and the optional right button, posts a request for the page's HTML
 * and configures the WebView that will display it. The response body is rendered with
 * loadDataWithBaseURL. The WebViewClient and WebChromeClient drive the progress bar and stop link
 * navigation. onClickView routes back and right-button taps, using helpType as the shared state:
 * the right button opens another CommonHelpActivity for customer service or an H5WebUrlActivity
 * for tutorials.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.H5WebUrlActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.login.adapter.FindForProblemAdapter;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 通用帮助文档内容
 */
public class CommonHelpActivity extends BaseCompatActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvRightBtn)
    TextView tvRightBtn;
    FindForProblemAdapter adapter;
    HelpType helpType;

    @Override
    protected int getLayoutId() {
        return R.layout.acitvity_common_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, so ABOUT_US is the default; a value outside 0..2 makes
        // values()[index] throw ArrayIndexOutOfBoundsException.
        int index = getIntent().getIntExtra("helpType", 0);
        helpType = HelpType.values()[index];
        tvTitle.setText(helpType.title);
        setTvRightBtn(helpType);
        // The request is asynchronous, so its callback runs after initView returns, by which time
        // initWebView has already applied settings such as JavaScript that the loaded HTML uses.
        doRequestContent(helpType);
        initWebView();

    }

    private void setTvRightBtn(HelpType type) {
        // An empty rightBtn, as for CUSTOMER_SERVICE_CENTER, hides the button with GONE so it
        // takes no space in the title bar.
        if (!TextUtils.isEmpty(type.rightBtn)) {
            tvRightBtn.setText(type.rightBtn);
            tvRightBtn.setVisibility(View.VISIBLE);
        } else {
            tvRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three constants has its own page path, so the empty fallback is reached only by
     * a constant without a case here; the result is passed through NetworkUrlSwitcher.getUrl
     * before posting.
     */
    private String getUrl(HelpType type) {
        if (type == HelpType.ABOUT_US)
            return HttpServerURI.PAGE_ABOUT_NEW;
        if (type == HelpType.CUSTOMER_SERVICE_CENTER)
            return HttpServerURI.PAGE_CUSTOMER_SERVICE_CENTER;
        if (type == HelpType.YUNPAN_HELP) {
            return HttpServerURI.PAGE_YUNPAN_HELP;
        }
        return "";
    }

    /**
     * ABOUT_US opens the customer service help page, YUNPAN_HELP opens the full tutorial in
     * H5WebUrlActivity by a relative path, and CUSTOMER_SERVICE_CENTER does nothing, since
     * setTvRightBtn hides its button.
     */
    private void onClickRightBtn(HelpType type) {
        if (type == HelpType.ABOUT_US) {
            goCustomerServiceCenterActivity();
        } else if (type == HelpType.CUSTOMER_SERVICE_CENTER) {

        } else if (type == HelpType.YUNPAN_HELP) {
            Intent intent = new Intent();
            intent.setClass(this, H5WebUrlActivity.class);
            intent.putExtra("url", "/SchoolManage/useTutorial/useTutorial.html");
            startActivity(intent);
        }
    }


    private void goCustomerServiceCenterActivity() {
        Intent intent = new Intent(this, CommonHelpActivity.class);
        // ordinal() is what initView reads back through values()[index], so the new screen
        // resolves to CUSTOMER_SERVICE_CENTER, ordinal 1.
        intent.putExtra("helpType", HelpType.CUSTOMER_SERVICE_CENTER.ordinal());
        startActivity(intent);
    }

    /**
     * 请求帮助页面内容
     */
    private void doRequestContent(HelpType type) {
        HttpParams params = new HttpParams();
        // Posts with an empty parameter set and treats the whole response body as the HTML page.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(getUrl(type))).params(params).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // A null base URL loads the HTML under about:blank, so relative links and
                // resources in it do not resolve against the server.
                mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
            }

        });
    }

    public void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop the WebView blocks http content on https pages by default; this
            // setting lets both load.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // JavaScript is needed for the getAllImg call made in onPageFinished; DOM storage and
        // database support let page scripts keep local data.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        // Sets the initial zoom to 99 percent.
        mWebView.setInitialScale(99);


        setWebViewClient();

    }

    public void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                //调用页面中的 getAllImg 脚本
                mWebView.loadUrl("javascript:getAllImg()");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts any load that hits a certificate error instead of continuing
                // with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to navigate, so the help HTML stays on
                // screen.
                return true;  // 拦截所有链接跳转
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bound view may already be cleared after the screen closes, so a late
                // progress callback returns early.
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar hides; a lower value such as 40 shows the bar filled to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // Uses the launcher icon as the placeholder frame for videos before playback,
                    // and falls back to the default poster if decoding throws.
                    return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

        });

    }


    @Override
    protected void initData() {
    }

    @OnClick({R.id.ib_back, R.id.tvRightBtn})
    public void onClickView(View view) {
        // ib_back closes this screen; tvRightBtn acts on the current helpType.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tvRightBtn:
                onClickRightBtn(helpType);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super so its resources are released while the field is still
        // set.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more at once, since the help content is a single page.
        adapter.loadMoreEnd();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Completes the refresh at once without reloading any content.
        refreshLayout.finishRefresh();
    }

    /**
     * Ordinals 0..2 are what the helpType extra carries, so reordering the constants changes which
     * page an existing extra opens. title fills the title bar, and an empty rightBtn hides the
     * right button.
     */
    public enum HelpType {
        ABOUT_US("关于我们", 0, "客服中心"),
        CUSTOMER_SERVICE_CENTER("客服中心", 1, ""),
        YUNPAN_HELP("使用教程", 2, "全部教程");

        private int index;
        private String title;
        private String rightBtn;

        HelpType(String title, int index, String rightBtn) {
            this.title = title;
            this.index = index;
            this.rightBtn = rightBtn;
        }

    }

}
