/*
 * Shows a school web page in a WebView and treats the page's JavaScript alerts as commands.
 * initView binds the views, reads the start URL, and calls initWebView, which builds the final URL
 * from the logged-in member and saved class info, loads it, and installs the clients in getOnJS.
 * Alert text either opens an image, video or page activity, closes the host, or is passed to
 * switchFunction, which starts a picker with a request code. onActivityResult turns each picker's
 * result into JSON handed back to the page, or answers the page's pending file-chooser callback
 * with the chosen or captured image.
 */
package cn.zenmedor.ipad.activity.school;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectVideoListActivity;
import cn.zenmedor.ipad.activity.book.BookInteDataActivity;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.HtmlHelper;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.util.ImageFilePath;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class URLFragment extends BaseFragment {
    /**
     * Request code for the image chooser; onActivityResult routes it to mFilePathCallback.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 11;
    private static final int FILECHOOSER_RESULTCODE = 12;
    /**
     * Set to the plain absolute path by createImageFile, then replaced with a "file:" form when
     * the camera option is prepared; read back when a capture returns no data.
     */
    private String mCameraPhotoPath;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * The WebView's pending file request; it must receive exactly one value, after which it is
     * cleared.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.pbProgress)
    NumberProgressBar pbProgress;
    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Start URL from the "url" argument or preferences, replaced by HtmlHelper's result before
     * loading.
     */
    private String mWebURL;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_school, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments mWebURL stays null here and initWebView falls back to the saved
            // preference.
            mWebURL = arguments.getString("url");
        }
        toolbar.setVisibility(View.GONE);
        initWebView(view);
        return view;
    }

    public void initWebView(View view) {
        // Looks up the member stored with state 1; when there is none the method returns early, so
        // no settings, bridge or clients are set and nothing is loaded.
        member = new DBplayer<Member>(getActivity(), Member.class).queryByState(1);
        if (member == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, lets the HTTPS page load some HTTP content instead of blocking
            // all of it.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Exposes JsInterface to page scripts as the global "WebView"; only its
        // @JavascriptInterface methods are callable from JavaScript.
        mWebView.addJavascriptInterface(new JsInterface(getActivity()), "WebView");
        try {
            // An empty or missing argument falls back to the "SchoolWebUrl" preference, defaulting
            // to an empty string.
            if (TextUtils.isEmpty(mWebURL))
                mWebURL = PrefUtils.getString(getActivity(), "SchoolWebUrl", "");
            OrgClasses classInfo = PrefUtils.getObject(getActivity(), "classInfo", OrgClasses.class);
            // If HtmlHelper or reading the class info throws, mWebURL keeps its earlier value and
            // that URL is loaded as is.
            mWebURL = HtmlHelper.getHtmlUrl(mWebURL, member, classInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.loadUrl(mWebURL);
        // loadUrl only starts an asynchronous load, so the clients installed right after it still
        // receive this page's callbacks.
        getOnJS();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to whatever view the base class returns; onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls pbProgress, which is why the WebView callbacks below check it before
        // use.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {
    }

    public void getOnJS() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // This overload is only called on API 24 and above; returning the default result
                // lets the WebView load the link itself.
                pbProgress.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The page can finish after onDestroyView has nulled the bound fields.
                if (pbProgress != null) {
                    pbProgress.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            // 把 js 的 alert 消息当作指令处理：图片、视频、页面跳转或功能标识
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming resolves the script's alert call, and returning true below keeps the
                // WebView from showing its own dialog.
                result.confirm();
                LogUtil.e("message", "message" + message);
                // These suffix checks are case-sensitive, so "a.JPG" opens no picture and falls
                // through to the later checks.
                if (message.endsWith(".jpg") || message.endsWith(".png")) {
                    Intent intent = new Intent(getActivity(), CoursePictureActivity.class);
                    intent.putExtra("imageUrl", message);
                    startActivity(intent);
                    return true;
                }
                //mp4 mov 3gp
                if (message.toUpperCase().endsWith(".mp4".toUpperCase()) || message.toUpperCase().endsWith(".MOV".toUpperCase()) || message.toUpperCase().endsWith(".3gp".toUpperCase())) {
                    //播放视频
                    Intent intent = new Intent(getActivity(), VideoSharePlayActivity.class);
                    // The video test compares uppercased text, so "clip.Mov" becomes "CLIP.MOV"
                    // and matches; the extra keeps the original casing.
                    intent.putExtra("videoUrl", message);
                    startActivity(intent);
                    return true;
                }
                // There is no return in this branch, so after starting SchoolURLActivity the
                // message still reaches the "返回" check and switchFunction, which matches none of
                // its exact tags for such a URL.
                if (message.contains(".html?") || message.contains(".do?")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", message);
                    intent.setClass(getActivity(), SchoolURLActivity.class);
                    intent.putExtra("mWebURL", mWebURL);
                    startActivityForResult(intent, 12112);
                }
                // Exactly "返回" finishes the host activity; any other text goes to switchFunction,
                // where unknown tags do nothing.
                if ("返回".equals(message)) {
                    getActivity().finish();
                } else {
                    switchFunction(message);
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pbProgress == null) {
                    return;
                }
                // At 100 the bar hides; any other value shows it with that progress, e.g. 40 shows
                // 40.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Answers an earlier unanswered request with null so it ends with no file rather
                // than staying open.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is added only if some activity can handle image capture.
                if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        // createImageFile has just set mCameraPhotoPath, so this extra carries the
                        // path before the "file:" prefix is added.
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (Exception ex) {
                        Log.e("WebViewSetting", "Unable to create Image File", ex);
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The prefix makes Uri.parse produce a file-scheme Uri later, e.g.
                        // "/storage/x/tmp.png" becomes "file:/storage/x/tmp.png".
                        mCameraPhotoPath = "file:" +
                                photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photoFile));
                        System.out.println(mCameraPhotoPath);
                    } else {
                        // photoFile is null only when createImageFile threw; the chooser then
                        // offers the content picker alone.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, whatever accept types the page asked for in
                // fileChooserParams.
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                    System.out.println(takePictureIntent);
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                // The chooser shows the content picker and adds the camera intent, if any, as an
                // extra choice.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // The answer comes back through onActivityResult with this code; returning true
                // tells the WebView the callback will be answered.
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                return true;
            }

        });
    }

    @SuppressLint("SdCardPath")
    private File createImageFile() {
        // Uses the fixed name tmp.png in the external storage root, so every capture reuses the
        // same file.
        String imagePath = Environment.getExternalStorageDirectory() + "/";
        File imageFile = new File(imagePath, "tmp" + ".png");
        mCameraPhotoPath = imageFile.getAbsolutePath();
        if (!imageFile.exists()) {
            try {
                // A failure here is only printed; the File is returned anyway and the camera still
                // gets it as output.
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    /**
     * Bridge object whose annotated methods page scripts can call through the "WebView" global.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            // Bridge calls arrive on a WebView thread rather than the UI thread, so the work is
            // posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (name != null) {
                        int length = name.length();
                    }
                }
            });
        }


        public void sendInfoToJs(String par) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(par);
                mWebView.loadUrl("javascript:getData('" + jsonObject + "')");
            } catch (Exception e) {
                // A parse failure is only printed and nothing is sent to the page.
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps an exact tag to a picker and request code that onActivityResult pairs back: "video" to
     * 5 for videos, "books" to 7 for goods, "works" to 4 and "photo" to 3 for posts; other tags
     * are ignored.
     */
    private void switchFunction(String tag) {
        switch (tag) {
            case "video":
                startActivityForResult(new Intent(getActivity(), SelectVideoListActivity.class), 5);
                break;
            case "books":
                {
                    Intent intent = new Intent(getActivity(), BookInteDataActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 7);
                }
                break;
            case "works":
                {
                    Intent intent = new Intent(getActivity(), SelectFilterActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 4);
                }
                break;
            case "photo":
                {
                    Intent intent = new Intent(getActivity(), SelectFilterActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 3);
                }
                break;
        }
    }

    private void addPostsContent(Intent data) {
        List<Posts> mPosts = null;
        try {
            // When the picker was cancelled, data is null and the call throws inside this try,
            // leaving mPosts null so nothing is sent.
            mPosts = (List<Posts>) data.getSerializableExtra("posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPosts != null && mPosts.size() > 0) {
            List<ChooseItemNew> itemNewList = new ArrayList<>();
            for (Posts posts : mPosts) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                // Each post contributes its thumbnail attachment id and its own id.
                chooseItem.setAttId(posts.getThumbAttachment().getId());
                chooseItem.setPostIds(posts.getId());
                itemNewList.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(itemNewList);
            LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
            // The JSON array is placed inside single quotes in a javascript: URL, so
            // insertBooksPing receives it as one string, e.g. two posts give an array of two
            // objects.
            mWebView.loadUrl("javascript:insertBooksPing('" + sendStr + "')");
        }
    }

    private void addVideosContent(Intent data) {
        List<Video> mPosts = null;
        try {
            mPosts = (List<Video>) data.getSerializableExtra("videos");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPosts != null && mPosts.size() > 0) {
            List<ChooseItemNew> itemNewList = new ArrayList<>();
            for (Video posts : mPosts) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                // Videos carry no attachment here, so attId is always 0.
                chooseItem.setAttId(0);
                chooseItem.setPostIds(posts.getId());
                itemNewList.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(itemNewList);
            LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
            mWebView.loadUrl("javascript:insertBooksPing('" + sendStr + "')");
        }
    }

    private void addGoodsContent(Intent data) {
        List<Goods> mPosts = null;
        try {
            mPosts = (List<Goods>) data.getSerializableExtra("goods");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPosts != null && mPosts.size() > 0) {
            List<ChooseItemNew> itemNewList = new ArrayList<>();
            for (Goods posts : mPosts) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                // Goods likewise send attId 0 and only their own id.
                chooseItem.setAttId(0);
                chooseItem.setPostIds(posts.getId());
                itemNewList.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(itemNewList);
            LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
            mWebView.loadUrl("javascript:insertBooksPing('" + sendStr + "')");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is checked only for the two file requests; the picker codes rely on the add
        // methods ignoring null data or empty lists.
        switch (requestCode) {
            case INPUT_FILE_REQUEST_CODE:
                // A result with no pending request is dropped.
                if (mFilePathCallback == null) {
                    return;
                }
                Uri[] results = null;
                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    // A camera app writing to EXTRA_OUTPUT may return no data, so the prepared
                    // "file:" path is used instead.
                    if (intent == null || intent.getData() == null) {
                        // If there is not data, then we may have taken a photo
                        if (mCameraPhotoPath != null) {
                            LogUtil.e("camera_photo_path", mCameraPhotoPath);
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        LogUtil.e("camera_dataString", dataString);
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                // Cancelling still delivers null to end the request, and clearing the field keeps
                // the next chooser from answering it again.
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
                return;
            case FILECHOOSER_RESULTCODE:
                if (mUploadMessage == null) {
                    return;
                }
                // result is null unless the result was OK and carried data.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result != null) {
                    // If ImageFilePath finds no path, the original Uri is passed on unchanged.
                    String path = ImageFilePath.getPath(getActivity(), result);
                    if (!TextUtils.isEmpty(path)) {
                        result = Uri.parse("file:///" + path);
                    }
                }

                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case 3: // 拍摄图片

                // A cancelled picker gives a null intent, which addPostsContent catches and
                // ignores.
                addPostsContent(intent);

                break;
            case 4: // 选择作品

                addPostsContent(intent);

                break;
            case 5: // 选择视频
                addVideosContent(intent);
                break;
            case 6:
                addPostsContent(intent);
                break;
            case 7:
                // Code 7 comes from the "books" tag but reads the "goods" extra.
                addGoodsContent(intent);
                break;
        }

    }
}
