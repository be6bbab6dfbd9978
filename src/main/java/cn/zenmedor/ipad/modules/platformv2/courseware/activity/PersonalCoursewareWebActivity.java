/*
 * Loads one courseware page in a WebView and lets the user view it, share it or, in edit mode,
 * replace its texts and images. The page reports a tapped element through a JavaScript alert.
 * onJsAlert sorts it by file extension into image or text and, in edit mode, stores the old value
 * in previousImageUrl or previousStr before asking for a new one. A new text comes from an input
 * dialog and a new image from an album picker through onActivityResult. Both go to the presenter
 * together with the stored old value, and modifyResult then reloads the page.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.WebImage;
import cn.zenmedor.ipad.modules.platformv2.common.holder.WebImageDataHolder;
import cn.zenmedor.ipad.modules.platformv2.courseware.presenter.PersonalCoursewareWebPresenter;
import cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures.PersonalCoursewareWebView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.ui.dialog.InputDialog2;
import cn.zenmedor.ipad.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

public class PersonalCoursewareWebActivity extends BaseCompatActivity<PersonalCoursewareWebPresenter> implements PersonalCoursewareWebView {


    @Bind(R.id.container)
    ConstraintLayout container;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_share)
    ImageView ibShare;
    @Bind(R.id.tb_edit)
    TextView tbEdit;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.web_view)
    WebView webView;

    boolean editMode = false;

    int coursewareId;

    Resource resource;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Edit mode can only be on when the caller allows editing; otherwise the toggle is hidden
        // and editMode stays false.
        boolean editEnable = getIntent().getBooleanExtra("editEnable", false);
        tbEdit.setVisibility(editEnable ? View.VISIBLE : View.GONE);
        if (editEnable) {
            editMode = getIntent().getBooleanExtra("editMode", false);
            tbEdit.setText(editMode ? "取消" : "编辑");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        // Navigation inside the page shows the progress bar and a finished page hides it, while
        // super keeps the default loading behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // tvTitle can be null once the bindings have been cleared, so late callbacks are
                // skipped.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar == null) {
                    return;
                }
                // 100 means the page has fully loaded, so the bar is hidden; any lower value shows
                // the bar at that percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // The page passes the tapped content through alert(): an image URL or a text
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming first closes the JavaScript alert so the page script continues; the
                // app shows no alert dialog of its own.
                result.confirm();
                if (TextUtils.isEmpty(message)) {
                    return true;
                }
                LogUtil.w("--------------Courseware Edit---------------","message:" + message);
                // Only these extensions, in all-lower or all-upper case, count as images. A
                // mixed-case name such as photo.Jpg goes down the text path.
                if (message.endsWith(".jpg") || message.endsWith(".JPG") || message.endsWith(".png") || message.endsWith(".PNG") || message.endsWith(".jpeg") || message.endsWith(".JPEG") || message.endsWith(".gif") || message.endsWith(".GIF")) {
                    if (editMode) {
                        // The old URL is kept so onActivityResult can tell the presenter which
                        // image to swap.
                        previousImageUrl = message;
                        startActivityForResult(new Intent(PersonalCoursewareWebActivity.this, MultipleAlbumsActivity.class).putExtra("maxNum", 1), REQUEST_CODE_PICTURE);
                    } else {
                        showImage(message);
                    }
                } else {
                    // Outside edit mode a tapped text does nothing.
                    if (editMode) {
                        previousStr = message;
                        editText(message);
                    }
                }
                return true;
            }
        });

        // The activity itself is exposed to page script under this name, so the page can call its
        // @JavascriptInterface method showImage directly.
        webView.addJavascriptInterface(this, "JavascriptInterface");
    }

    @Override
    protected void initData() {
        coursewareId = getIntent().getIntExtra("coursewareId", 0);
        mPresenter = new PersonalCoursewareWebPresenter(this);
        // The page load and the resource query run independently. Share does nothing until
        // showContentInfo has delivered the resource.
        mPresenter.queryCollection(coursewareId);
        webView.loadUrl(NetworkUrlSwitcher.getUrl(HttpServerURI.EDIT_MEMBER_COURSEWARE + "?coursewareId=" + coursewareId));
    }

    String previousStr;
    String previousImageUrl;

    InputDialog2 inputDialog2;

    /**
     * Puts the single image into the shared WebImageDataHolder and opens the preview at position
     * 0, naming the holder the preview reads from. It is reached both from onJsAlert and from page
     * script.
     */
    @JavascriptInterface
    public void showImage(String url) {
        WebImage webImage = new WebImage();
        webImage.imageUrl = url;
        WebImageDataHolder.getInstance().setData(Collections.singletonList(webImage));
        startActivity(new Intent(this, ImageResourcePreviewActivity.class).putExtra("position", 0).putExtra("holderName", "webImage"));
    }

    private void editText(String message) {
        // A trailing ".h" marker is hidden from the user and added back on submit. A text
        // "Intro.h" opens as "Intro", and an edit to "Start" is sent as "Start.h".
        if (message.endsWith(".h")) {
            message = message.substring(0, message.length() - 2);
        }
        // One dialog is reused, and its text and click listener are replaced on each call.
        if (inputDialog2 == null) {
            inputDialog2 = new InputDialog2(this);
        }
        inputDialog2.setText(message);
        inputDialog2.setOnDialogViewClickListener(view -> {
            if (view.getId() == R.id.tb_submit_text) {
                String content = inputDialog2.getContent();
                // An empty entry, or one equal to the stored old text, sends no request.
                if (!TextUtils.isEmpty(content) && !content.equals(previousStr)) {
                    if (previousStr.endsWith(".h")) {
                        content += ".h";
                    }
                    showDefaultDialog();
                    mPresenter.replaceContent(coursewareId, previousStr, content);
                }
            }
        });
        inputDialog2.show();
    }

    @Override
    public void showContentInfo(Resource resource) {
        this.resource = resource;
    }

    @Override
    public void modifyResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            try {
                // Reloading fetches the changed courseware again so the edit becomes visible.
                webView.reload();
            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ib_share, R.id.tb_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ib_share:
                // Sharing needs the resource from the presenter query, so a tap before it has
                // arrived is ignored.
                if (resource == null) {
                    return;
                }
                // The built message list is placed in MessageBucket before the conversation
                // chooser opens.
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1104));
                startActivity(new Intent(this, ChooseConversationActivity.class));
                break;
            case R.id.tb_edit:
                // The toggle only flips the mode flag and its label; the page is not reloaded.
                editMode = !editMode;
                tbEdit.setText(editMode ? "取消" : "编辑");
                break;
        }
    }

    final int REQUEST_CODE_PICTURE = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for the image request is handled, and the first path in the
        // "images" list becomes the replacement.
        if (requestCode == REQUEST_CODE_PICTURE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("images");
                if (images != null && images.size() > 0) {
                    String remoteResUrl = images.get(0);
                    if (!TextUtils.isEmpty(remoteResUrl)) {
                        showDefaultDialog();
                        mPresenter.replaceImage(coursewareId, previousImageUrl, remoteResUrl);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The JavaScript bridge is removed and the WebView destroyed before super.onDestroy.
            // The field is then nulled so later callbacks that check it see null.
            webView.removeJavascriptInterface("JavascriptInterface");
            webView.destroy();
            webView = null;
        }
        if (inputDialog2 != null) {
            // The reused input dialog is detached and dropped here as well.
            inputDialog2.detach();
            inputDialog2 = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_courseware_web;
    }
}
