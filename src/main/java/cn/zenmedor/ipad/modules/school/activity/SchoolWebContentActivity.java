/*
 * Loads a web page chosen by an id in the launching intent, and lets that page upload an image
 * taken with the camera or picked from the gallery. initData asks the presenter for the content,
 * and showContent turns its page path into a server URL and loads it. The WebView client keeps
 * every navigation inside the view and copies each finished page's title into the header. A
 * file-chooser request either asks for permissions or stores the callback and opens a
 * camera-or-gallery chooser, and onActivityResult answers that callback through chooseAbove or
 * chooseBelow.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.presenter.SchoolWebContentPresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolWebContentView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class SchoolWebContentActivity extends BaseCompatActivity<SchoolWebContentPresenter> implements SchoolWebContentView {
    /**
     * Request code for the storage and camera permission request made from onShowFileChooser.
     */
    private static final int REQUST_PERMISSION = 2;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.web_view)
    WebView webView;
    /**
     * File Uri that takePhoto asks the camera to write to; also the answer sent when the chooser
     * result carries no Uri of its own.
     */
    private Uri imageUri;
    /**
     * Taken from the "contentId" intent extra, 0 when absent, and passed to the presenter.
     */
    private int contentId;
    /**
     * Request code of the chooser started in takePhoto; only results with this code reach
     * chooseAbove or chooseBelow.
     */
    private static final int SELECT_FROM_ALBUM = 10;

    /**
     * Pending file-chooser callback, set only when all three permissions were already granted and
     * cleared after chooseAbove or chooseBelow answers it. It is a raw type, so chooseAbove can
     * pass a Uri[] and chooseBelow a single Uri.
     */
    private ValueCallback mUploadCallbackAboveL;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Mixed content mode exists only from Lollipop; compatibility mode lets an https page load
        // some http sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Every load skips the HTTP cache and goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true claims the chooser, so the callback must be answered. If any of the
            // three permissions is missing, this call requests them, answers null at once and
            // opens no chooser.
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                String[] perms = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };
                int hasWritePermission = ContextCompat.checkSelfPermission(SchoolWebContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int hasReadPermission = ContextCompat.checkSelfPermission(SchoolWebContentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int hasCAmaPermission = ContextCompat.checkSelfPermission(SchoolWebContentActivity.this, Manifest.permission.CAMERA);
                // A single missing permission sends control to the request branch.
                if (hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED && hasCAmaPermission == PackageManager.PERMISSION_GRANTED) {
                    // Kept so onActivityResult can answer it once the chooser returns.
                    mUploadCallbackAboveL = filePathCallback;
                    takePhoto();
                } else {
                    PermissionsUtils.checkAndRequestPermissions(SchoolWebContentActivity.this, perms, REQUST_PERMISSION);
                    filePathCallback.onReceiveValue(null);
                }
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case REQUST_PERMISSION:
                // Only the first grant result is checked. After a grant nothing reopens the
                // chooser, so the page has to start the upload again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast("需要权限!");
                }
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);
    }

    private void takePhoto() {
        String SDState = Environment.getExternalStorageDirectory() + File.separator;
        // The name is "IMG_", then the current time in the yyyyMMdd_hhmmss pattern (hh is the
        // 12-hour field), then ".jpg".
        String filename = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        imageUri = Uri.fromFile(new File(SDState + filename));
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The gallery pick is the chooser's main target; the camera intent joins the same list
        // through EXTRA_INITIAL_INTENTS, and either one returns with SELECT_FROM_ALBUM.
        Intent intent_photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent intent_chooser = Intent.createChooser(intent_photo, "选择上传方式");
        intent_chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intent_camera});
        startActivityForResult(intent_chooser, SELECT_FROM_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than OK, such as a cancelled chooser, answers the pending callback with
        // null so the page's request ends.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FROM_ALBUM) {
                // From Lollipop the callback expects a Uri array, before it a single Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    chooseAbove(resultCode, data);
                } else {
                    chooseBelow(resultCode, data);
                }
            } else if (requestCode == REQUST_PERMISSION) {
                LogUtil.d(this, "REQUST_PERMISSION");
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            }
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        }
    }

    public void chooseBelow(int resultCode, Intent data) {
        LogUtil.d("Base", "调用方法 chooseBelow");
        if (Activity.RESULT_OK == resultCode) {
            // The scan runs for imageUri whichever source supplied the image.
            updatePhotos();
            // A gallery pick returns the item's Uri in data. The camera, given EXTRA_OUTPUT, may
            // return no data or data without a Uri, and then imageUri, the file it was told to
            // write, is sent.
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    LogUtil.d("Base", "系统里取到的图片：" + uri.toString());
                    mUploadCallbackAboveL.onReceiveValue(uri);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(imageUri);
                }
            } else {
                LogUtil.d("Base", "自己命名的图片：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared so the next chooser request starts with no leftover callback.
        mUploadCallbackAboveL = null;
    }

    /**
     * Same choice of Uri as chooseBelow, each answer wrapped in a one-element array.
     */
    public void chooseAbove(int resultCode, Intent data) {
        LogUtil.d("Base", "调用方法 chooseAbove " + data);
        // Always true when reached from onActivityResult, which tests resultCode before
        // dispatching.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    Uri[] urls = new Uri[]{uri};
                    for (Uri url : urls) {
                        LogUtil.d("Base", "系统里取到的图片：" + url.toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(urls);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }

            } else {
                LogUtil.d("Base", "自己命名的图片：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * Asks the media scanner to index the file at imageUri so a photo the camera wrote there shows
     * up in the gallery.
     */
    private void updatePhotos() {
        // 更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    @Override
    protected void initData() {
        contentId = getIntent().getIntExtra("contentId", 0);
        mPresenter = new SchoolWebContentPresenter(this);
        // showContent is the view method that receives a SchoolHomeContent and loads its page.
        mPresenter.findModuleContent(contentId);
    }

    @Override
    public void showContent(SchoolHomeContent schoolHomeContent) {
        // Null content or a null webPage leaves the WebView blank.
        if (schoolHomeContent != null && schoolHomeContent.webPage != null) {
            String url = schoolHomeContent.webPage.url;
            // A path such as "/mobile/interface/a.html" becomes NetworkUrlSwitcher.getUrl(OUTURL +
            // "/mobile/interface/a.html"). "/a.html" becomes getUrl(OUTURL + "/mobile/interface/"
            // + "/a.html"). Anything else, such as a full URL or an empty value, is loaded
            // unchanged.
            if (!TextUtils.isEmpty(url) && url.startsWith("/mobile/interface/")) {
                url = NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + url);
            } else if (!TextUtils.isEmpty(url) && url.startsWith("/") && !url.startsWith("/mobile/interface/")) {
                url = NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + "/mobile/interface/" + url);
            }
            webView.loadUrl(url);
        }
    }


    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no earlier
        // page is left.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still whole.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_web_content;
    }

    /**
     * Field initializer, so the client exists before initView attaches it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loading the target here and returning true keeps every link in this WebView rather
            // than an outside browser.
            webView.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The header takes the title the loaded page declares.
            tvTitle.setText(webView.getTitle());
        }
    };
}
