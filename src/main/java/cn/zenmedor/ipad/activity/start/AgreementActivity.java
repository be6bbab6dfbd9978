/*
 * Shows a centered, dialog-like window that holds a web page and agree and disagree buttons.
 * onCreate wires the buttons, and initWebView then configures the WebView, exposes a JsToJava
 * object to page scripts and loads the page; getOnJS installs the page and script callbacks after
 * that. Page scripts can append comma-separated image addresses to pic_list, which getPos
 * searches. Agreeing broadcasts an init event, records init in preferences, and then either closes
 * this screen or opens login, depending on the launching intent's version extra. Disagreeing
 * clears the share preferences and exits the application.
 */
package cn.zenmedor.ipad.activity.start;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivity extends Activity implements View.OnClickListener {
    TextView tv_agree, tv_unagree;
    @Bind(R.id.web_view)
    WebView mWebView;
    /**
     * Filled only by JsToJava.jsMethod; entries pile up across calls and duplicates are kept.
     */
    private List<String> pic_list = new ArrayList<>();
    private String mWebURL;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_agreement);
        // Stops a tap outside the window from closing it, so the user has to pick agree or
        // disagree.
        setFinishOnTouchOutside(false);
        tv_agree = findViewById(R.id.tv_agree);
        tv_unagree = findViewById(R.id.tv_unagree);
        tv_agree.setOnClickListener(this);
        tv_unagree.setOnClickListener(this);
        // Wrap-content size together with centered gravity gives the window its dialog-like look.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mWebView = findViewById(R.id.web_view);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // JavaScript must be on for the injected interface and for the getAllImg call after
        // loading.
        mWebView.getSettings().setJavaScriptEnabled(true);//支持js
        mWebView.getSettings().setAllowFileAccess(false);//不允许访问文件
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setSupportZoom(true);//设置能够缩放
        // The initial scale is a percentage, so 140 shows the content at 140 percent.
        mWebView.setInitialScale(140);
        mWebView.getSettings().setBuiltInZoomControls(true);// 设置支持缩放
        mWebView.getSettings().setDisplayZoomControls(true);//显示缩放按钮

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setHorizontalScrollBarEnabled(false);//隐藏横向滚动条
        mWebURL = HttpServerURI.OUTURL + "/privacyPolicyNew.html";
        // Registered before loadUrl so page scripts can reach the JsToJava object under the name
        // stub from the first load.
        mWebView.addJavascriptInterface(new JsToJava(this), "stub");
        mWebView.loadUrl(mWebURL);
        getOnJS();
    }

    public void getOnJS() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs the page's own getAllImg function once loading has finished.
                mWebView.loadUrl("javascript:getAllImg()");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @SuppressLint("NewApi")
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // cancel stops loading on any certificate error instead of proceeding.
                handler.cancel();//证书无效时不加载
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                if (message.equals("返回")) {
                    finish();
                    result.confirm();
                    return true;
                } else {
                    if (message.endsWith(".jpg") || message.endsWith(".png")) {
                        result.confirm();
                        return true;
                    } else {
                        result.confirm();
                        return true;
                    }
                }
            }
        });
    }

    /**
     * Bridge object exposed to page JavaScript; the page can call only the methods marked with
     * JavascriptInterface.
     */
    private class JsToJava {
        private Context mContext;

        public JsToJava(Context ctx) {
            this.mContext = ctx;
        }

        @JavascriptInterface
        public void jsMethod(String pic_url) {
            String[] split = pic_url.split(",");
            for (int i = 0; i < split.length; i++) {
                pic_list.add(split[i]);
            }
        }
    }

    /**
     * Returns the first index whose entry equals the trimmed argument; the stored entries are not
     * trimmed. With the list [a.jpg, b.png], " b.png " gives 1, and a name not in the list gives
     * 0.
     */
    public int getPos(String picName) {
        for (int m = 0; m < pic_list.size(); m++) {
            if (pic_list.get(m).equals(picName.trim())) {
                return m;
            }
        }
        return 0;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // The same intent goes out through LocalBroadcastManager and as a system-wide
                // broadcast, so receivers of either kind see init=true.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                intent.putExtra("init", "true");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                sendBroadcast(intent);
                PrefUtils.putString(getApplicationContext(), "init", "1");
                // A version of "1" closes this screen and any other non-null version leaves it
                // open. With no version, LoginActivity starts while this activity stays in the
                // stack.
                if (getIntent().getStringExtra("version") != null) {
                    if (getIntent().getStringExtra("version").equals("1")) {
                        finish();
                    }
                } else {
                    intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_unagree:
                // Clearing share also removes isFirstRun, which SplashActivity reads, so the
                // agreement screen appears again on the next start; commit writes synchronously
                // before the app exits.
                getSharedPreferences("share", MODE_PRIVATE).edit().clear().commit();
                BasicApplication.getInstance().exit();
                finish();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the page each time the activity returns to the foreground, including right after
        // the first load in onCreate.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Releases the WebView's resources; the view must not be used after this call.
            mWebView.destroy();
        }
    }
}
