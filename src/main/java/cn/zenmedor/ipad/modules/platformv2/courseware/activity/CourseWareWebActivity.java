/*
 * Displays one courseware item as a web page. initData reads contentId and asks
 * CourseWareWebPresenter for both the content and its collection state. showContentInfo receives
 * the content and loads the page, while showCollectionInfo receives the collection state and
 * enables and sets the collect button. The edit button asks the presenter for a personal copy, and
 * requestEditCourseResult either opens that copy or, when a similar one exists, lets the user
 * choose between it and a new copy. Page scripts can call showImage to open a full-screen preview.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.WebImage;
import cn.zenmedor.ipad.modules.platformv2.common.holder.WebImageDataHolder;
import cn.zenmedor.ipad.modules.platformv2.courseware.presenter.CourseWareWebPresenter;
import cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures.CourseWareWebView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import java.util.Collections;

public class CourseWareWebActivity extends BaseCompatActivity<CourseWareWebPresenter> implements CourseWareWebView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_collect)
    ImageView ibCollect;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.tb_edit)
    TextView tbEdit;
    @Bind(R.id.tb_series_number)
    TextView tbSeriesNumber;
    Resource resource;
    int contentId;
    int collectionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_ware_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Collect stays disabled until showCollectionInfo supplies the current collection id, so a
        // tap can't act on the default id of 0.
        ibCollect.setClickable(false);
        // Only role ids 1 and 4 see the edit button; other roles have it hidden.
        tbEdit.setVisibility(MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4 ? View.VISIBLE : View.GONE);
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources; the setting exists only from Lollipop on,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);  //设置支持javascript脚本
        webView.getSettings().setAllowFileAccess(false);  //禁止访问文件
        webView.getSettings().setDatabaseEnabled(true); //数据库存储
        webView.getSettings().setDomStorageEnabled(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);
        // 基础缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        //Show loading prograssbar
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The bar is shown when a link inside the page navigates; returning the super
                // result lets the WebView load it itself.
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
                // The page's title replaces the header text; the null check covers a callback that
                // arrives after the views were unbound.
                if (tvTitle != null) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //加载完毕后,还要判空,否则会报错
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar hides; any lower value shows it with that percentage, e.g. 40
                // sets progress 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once without showing a dialog, so a page script
                // continues as if the user pressed OK.
                result.confirm();
                return true;  //true表示替换系统自带
            }
        });

        //设置JS接口
        webView.addJavascriptInterface(this, "JavascriptInterface");
    }

    @Override
    protected void initData() {
        contentId = this.getIntent().getIntExtra("contentId", 0);
        // The code is the literal 11, then 11 again, then the id: contentId 57 gives 111157, and a
        // missing extra gives 11110.
        tbSeriesNumber.setText(String.format("11%s%s", "11", contentId));
        mPresenter = new CourseWareWebPresenter(this);
        // Both requests start together; showContentInfo and showCollectionInfo touch separate
        // state, so their answers may arrive in either order.
        mPresenter.findContent(contentId);
        mPresenter.queryCollection(contentId);
    }

    @Override
    public void showContentInfo(Resource resource) {
        this.resource = resource;
        if (resource != null && resource.courseware != null) {
            Resource.CourseWare courseware = resource.courseware;
            // The page URL is OUTURL followed by the courseware's relative url, passed through
            // NetworkUrlSwitcher; a null resource or courseware loads nothing, and a null resource
            // also makes share return early.
            webView.loadUrl(NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + courseware.url));
        }
    }

    @Override
    public void showCollectionInfo(int collectionId) {
        ibCollect.setClickable(true);
        // This is the only place collectionId changes, so the collect tap's direction follows the
        // last value the presenter reported.
        this.collectionId = collectionId;
        ibCollect.setImageResource(collectionId > 0 ? R.drawable.icon_like_books_s : R.drawable.icon_like_books_n);
    }

    @OnClick({R.id.iv_back, R.id.ib_collect, R.id.ib_share, R.id.tb_edit, R.id.tb_series_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ib_collect:
                // A positive id means collected: cancel by that id, otherwise collect by
                // contentId; the icon and id change only when showCollectionInfo runs again.
                if (collectionId > 0) {
                    mPresenter.cancelCollect(collectionId);
                } else {
                    mPresenter.collect(contentId);
                }
                break;
            case R.id.ib_share:
                // Sharing needs the loaded resource; the whole object goes into MessageBucket
                // before the picker opens.
                if (resource == null) return;
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1103));
                startActivity(new Intent(this, ChooseConversationActivity.class));
                break;
            case R.id.tb_edit:
                // The loading dialog stays up until requestEditCourseResult hides it.
                showDefaultDialog();
                mPresenter.findMemberCourse(contentId);
                break;
            case R.id.tb_series_number:
                // Copies whatever the series-number view shows, i.e. the code set in initData.
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("SeriesNumber", tbSeriesNumber.getText()));
                showToast("已复制编码");
                break;
        }
    }

    @Override
    public void requestEditCourseResult(boolean isSimilar, int teachingPlanId) {
        hideDefaultDialog();
        // A non-positive id ends the flow after hiding the dialog; nothing opens.
        if (teachingPlanId <= 0) {
            return;
        }
        if (isSimilar) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("个人课件中已经有与本课件相类似的课件,是否在原有个人课件基础上进行编辑,选择'是'将会在原有课件基础上进行编辑,选择'否'将会为您创建一个新的个人课件");
            // Yes opens the existing personal copy in edit mode; No shows the loading dialog again
            // and asks the presenter to add a new copy from contentId.
            builder.setPositiveButton("是", (dialog, which) -> {
                showToast("个人课件请在'我的-我的课件'中查看");
                startActivity(new Intent(this, PersonalCoursewareWebActivity.class)
                        .putExtra("coursewareId", teachingPlanId)
                        .putExtra("editEnable", true)
                        .putExtra("editMode", true));
            });

            builder.setNegativeButton("否", (dialog, which) -> {
                showDefaultDialog();
                mPresenter.addMemberCourse(contentId);
            });
            builder.show();
        } else {
            showToast("个人课件请在'我的-我的课件'中查看");
            startActivity(new Intent(this, PersonalCoursewareWebActivity.class)
                    .putExtra("coursewareId", teachingPlanId)
                    .putExtra("editEnable", true)
                    .putExtra("editMode", true));
        }
    }

    /**
     * Exposed to page scripts under the name JavascriptInterface. The holder keeps the single
     * image, and the preview screen is told to read the holder named webImage from index 0.
     * WebView calls this on its own background thread, not the main thread.
     */
    @JavascriptInterface
    public void showImage(String imageUrl) {
        WebImage image = new WebImage();
        image.imageUrl = imageUrl;
        WebImageDataHolder.getInstance().setData(Collections.singletonList(image));
        startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                .putExtra("position", 0)
                .putExtra("holderName", "webImage"));
    }

    @Override
    protected void onDestroy() {
        // The interface is removed and the WebView destroyed before super runs; nulling the field
        // makes a repeat call skip this block.
        if (webView != null) {
            webView.removeJavascriptInterface("JavascriptInterface");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
