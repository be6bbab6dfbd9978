/*
 * Hosts a web page in a WebView and turns messages from that page into native screens, then feeds
 * their results back into the page. The page URL comes from the intent or a stored fallback and is
 * rewritten by HtmlHelper with the member field and the stored class info. The page talks to the
 * activity in two ways: it raises alert() messages, which the chrome client matches by pattern and
 * turns into activity launches, and it calls the JsInterface registered as window.WebView. Picker
 * results arrive in onActivityResult, are converted to JSON and pushed into the page through
 * javascript: URLs calling insertBooksPing or insertBooks. Back handling walks the WebView history
 * first, then reports mWebURL and jumpModel to a caller that opened this screen with request code
 * 12112.
 */
package cn.zenmedor.ipad.activity.school;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ExamFileActiivty;
import cn.zenmedor.ipad.activity.ExamFileScoreActivity;
import cn.zenmedor.ipad.activity.ExamListActivity;
import cn.zenmedor.ipad.activity.ExamPaperDiscussActivity;
import cn.zenmedor.ipad.activity.HomeworkImageActivity;
import cn.zenmedor.ipad.activity.SelectCollectPictureActivity;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectOrgPictureActivity;
import cn.zenmedor.ipad.activity.SelectOrgVideoActivity;
import cn.zenmedor.ipad.activity.SelectVideoListActivity;
import cn.zenmedor.ipad.activity.book.BookInteDataActivity;
import cn.zenmedor.ipad.activity.book.BookSingleCollectActivity;
import cn.zenmedor.ipad.activity.course.CourseChooseInActivity;
import cn.zenmedor.ipad.activity.course.CourseChooseOutActivity;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.live.activity.AliLivePushActivity;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.modules.manage.naming.activity.RollCallActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.okgo.HtmlHelper;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.ChoosePictureItem;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.HomeworkImage;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.ImageFilePath;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.zxing.ResultRecordedActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SchoolURLActivity extends BasicActivity {
    /**
     * Camera target path. createImageFile sets it to the bare absolute path, onShowFileChooser
     * replaces it with a file: prefixed form, and onActivityResult parses it as the upload result
     * when the camera returns no data string.
     */
    private String mCameraPhotoPath;

    /**
     * Request code for the chooser started from onShowFileChooser; its result is always answered
     * through mFilePathCallback and never reaches the second switch in onActivityResult.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 11;
    /**
     * Request code whose result is handed to mUploadMessage as a single Uri.
     */
    private static final int FILECHOOSER_RESULTCODE = 12;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.pbProgress)
    NumberProgressBar pbProgress;
    @Bind(R.id.container)
    View mContainer;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answer for the page's file input. It is answered once: a new chooser first completes
     * any old one with null, and onActivityResult clears it after delivering.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * URL actually loaded, after HtmlHelper rewriting; it is passed to child screens so they can
     * hand it back under 12112 or 12118 and trigger a reload here.
     */
    private String mWebURL;

    private String title;

    /**
     * Base64 image data from the filePath extra; when non-empty it is sent to the page's
     * sendImgData after every finished load.
     */
    private String imgBase64;
    /**
     * Re-read from the intent on every resume.
     */
    private boolean isStuInfo, isTimeTable, isPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_school);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and fails on a missing required view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "");
    }

    @Override
    protected void initData() {
        super.initData();
        initWebView();
        title = getIntent().getStringExtra("title");
        // An empty title extra leaves the toolbar as it is, but only a null title lets
        // onPageFinished replace the text with the page's own title.
        if (title != null && title.length() > 0) {
            toolbarTitle.setText(title);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Orientation is forced to landscape only when requested and not already set, so a resume
        // does not repeat the request.
        boolean isLand = getIntent().getBooleanExtra("land", false); // 横屏
        isStuInfo = getIntent().getBooleanExtra("isStuInfo", false);
        isTimeTable = getIntent().getBooleanExtra("isTimeTable", false);
        isPoint = getIntent().getBooleanExtra("isPoint", false);
        if (isLand && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // pauseTimers and resumeTimers act on all WebViews in the process, so this call must stay
        // paired with the one in onPause.
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    public void initWebView() {
        // Mixed content mode exists only from Lollipop (API 21) on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        // The first load bypasses the cache; link navigation switches back to the default mode,
        // and going back reads cached copies first.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes the bridge to page scripts as window.WebView; only its @JavascriptInterface
        // methods are callable from the page.
        mWebView.addJavascriptInterface(new JsInterface(this), "WebView");
        mWebURL = getIntent().getStringExtra("url");
        imgBase64 = getIntent().getStringExtra("filePath");
        try {
            // A missing or empty url extra falls back to the SchoolWebUrl preference, which
            // defaults to an empty string.
            if (TextUtils.isEmpty(mWebURL))
                mWebURL = PrefUtils.getString(this, "SchoolWebUrl", "");
            OrgClasses classInfo = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
            // If the preference lookup or HtmlHelper throws, the exception is printed and whatever
            // mWebURL holds at that point is loaded below.
            mWebURL = HtmlHelper.getHtmlUrl(mWebURL, member, classInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("webUrl", "url:" + mWebURL);
        mWebView.loadUrl(mWebURL);
        // The clients are installed in the same main-thread pass as loadUrl, so they are in place
        // before that load reports back.
        getOnJS();
    }

    /**
     * 从JS获取点击时间的监听事件信息
     */
    public void getOnJS() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                pbProgress.setVisibility(View.VISIBLE);
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar is hidden here as well as at 100 in onProgressChanged, so it
                // disappears even if the last progress value was lower.
                pbProgress.setVisibility(View.GONE);//页面加载完成隐藏进度条
                // The image is pushed again after every finished load, including reloads. The
                // data: URL goes through escapeJsString so quotes, backslashes, newlines and
                // percent signs cannot break the javascript: call.
                if (!TextUtils.isEmpty(imgBase64)) {
                    String fileUrl = "data:image/png;base64," + imgBase64;
                    mWebView.loadUrl("javascript:sendImgData('" + escapeJsString(fileUrl) + "')");//调用JS
                }
                // A name set earlier by showInfoFromJs is overwritten by the page title on the
                // next load when no title extra was given.
                if (title == null)
                    toolbarTitle.setText(mWebView.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load; the page is never shown with a bad
                // certificate.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures replace the page with an inline not-found message;
                // failing subresources leave the page as it is.
                if (request.isForMainFrame())
                    view.loadDataWithBaseURL(null, "<html><body><h2>找不到网页</h2></body></html>", "text/html", "UTF-8", null);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            //重写onJsAlert方法,获取JS发送的信息
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
//                message 为JS传过来的信息
                result.confirm();
                LogUtil.e("message", "message:" + message);
                // Suffixes are tested on the lowercased message, and jpeg and webp are matched
                // without a leading dot. The first four branches return at once, so an image URL
                // is never tested against the later patterns.
                if (message.toLowerCase().endsWith(".jpg") || message.toLowerCase().endsWith(".png") || message.toLowerCase().endsWith("jpeg") || message.toLowerCase().endsWith("webp")) {
                    Intent checkImageIntent = new Intent(SchoolURLActivity.this, CoursePictureActivity.class);
                    checkImageIntent.putExtra("imageUrl", message);
                    startActivity(checkImageIntent);
                    return true;
                } else if (message.contains("Recordentry")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSONObject.parseObject(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null && jsonObject.containsKey("id")) {
                        // fastjson's getIntValue gives 0 when the id key holds null.
                        int subjectId = jsonObject.getIntValue("id");
                        startActivity(new Intent(SchoolURLActivity.this, ResultRecordedActivity.class).putExtra("subjectId", subjectId)
                                .putExtra("subjectName", jsonObject.getString("name")));
                    }
                    return true;
                } else if (message.toUpperCase().endsWith(".MP4") || message.toUpperCase().endsWith(".MOV") || message.toUpperCase().endsWith(".3GP") || message.toUpperCase().endsWith(".M3U8")) {
                    Intent intent = new Intent(SchoolURLActivity.this, VideoSharePlayActivity.class);
                    intent.putExtra("videoUrl", message);
                    startActivity(intent);
                    return true;
                } else if (message.contains("homeworkid") && message.contains("src")) {
                    HomeworkImage homeworkImage = null;
                    try {
                        homeworkImage = JSONObject.parseObject(message, HomeworkImage.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (homeworkImage != null) {
                        startActivity(new Intent(SchoolURLActivity.this, HomeworkImageActivity.class).putExtra("homeworkImage", homeworkImage));
                    }
                    return true;
                } else if (message.contains("homeWorkId") && message.contains("classId") && message.contains("state")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(message);
                        int classId = jsonObject.getInteger("classId");
                        int homeworkId = jsonObject.getInteger("homeWorkId");
                        int state = jsonObject.getInteger("state");
                        if (member != null && member.getRoleId() != null) { // 角色1：state不为1时打开完成统计；角色2：以学生身份打开并带上是否已提交
                            // Role 1 with state 1 opens nothing, and any role other than 1 or 2
                            // opens nothing either.
                            if (member.getRoleId().equals(1)) {
                                if (state != 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("homeworkId", homeworkId);
                                    intent.putExtra("classId", classId);
                                    intent.setClass(SchoolURLActivity.this, HomeworkCompletionStatusActivity.class);
                                    startActivity(intent);
                                }
                            } else if (member.getRoleId().equals(2)) {
                                Intent intent = new Intent();
                                intent.putExtra("homeworkId", homeworkId);
                                intent.putExtra("classId", classId);
                                intent.putExtra("isStudent", true);
                                // For example, state 1 sends studentSubmitted true and state 0
                                // sends false.
                                intent.putExtra("studentSubmitted", state == 1);
                                intent.setClass(SchoolURLActivity.this, HomeworkCompletionStatusActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // From here on the tests are independent ifs, so one message can start several
                // screens. For example, a JSON object with both pigaizuoye with classId and
                // liveHomeId keys opens two activities.
                if (message.contains("pigaizuoye") && message.contains("classId")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(message);
                        int classId = jsonObject.getInteger("classId");
                        // The value under pigaizuoye is used as the homework id.
                        int homeworkId = jsonObject.getInteger("pigaizuoye");
                        int roleId = 0;
                        // roleId comes from the message here, not from the member field. An absent
                        // key leaves 0, which takes the branch without isStudent.
                        if (jsonObject.containsKey("roleId"))
                            roleId = jsonObject.getInteger("roleId");
                        if (roleId == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("homeworkId", homeworkId);
                            intent.putExtra("classId", classId);
                            intent.putExtra("isStudent", true);
                            intent.setClass(SchoolURLActivity.this, HomeworkCompletionStatusActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("homeworkId", homeworkId);
                            intent.putExtra("classId", classId);
                            intent.setClass(SchoolURLActivity.this, HomeworkCompletionStatusActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (message.contains("chatName") && message.contains("userName")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(message);
                        jsonObject.getString("chatName");
                        String userName = jsonObject.getString("userName");
                        // Only userName selects the C2C conversation that is opened.
                        IMChatActivity.navToChat(SchoolURLActivity.this, userName, TIMConversationType.C2C);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // A message that looks like a page URL opens another instance of this activity for
                // it. The current mWebURL is passed along so that instance sets a 12112 result
                // when it closes.
                if (message.contains(".html?") || message.contains(".do?")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", message);
                    intent.setClass(SchoolURLActivity.this, SchoolURLActivity.class);
                    intent.putExtra("mWebURL", mWebURL);
                    startActivityForResult(intent, 12112);
                }
                if (message.contains("liveHomeId")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(message);
                        // getIntValue yields 0 for a null value, so the live screen can receive
                        // liveHomeId 0.
                        final int liveHomeId = jsonObject.getIntValue("liveHomeId");
                        Intent intent = new Intent();
                        intent.putExtra("liveHomeId", liveHomeId);
                        intent.setClass(SchoolURLActivity.this, LivePlayActivityV2.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (message.contains("orgRollcallRecordId")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(message);
                        final int orgRollcallRecordId = jsonObject.getIntValue("orgRollcallRecordId");
                        Intent intent = new Intent();
                        intent.putExtra("orgRollcallRecordId", orgRollcallRecordId);
                        intent.setClass(SchoolURLActivity.this, RollCallActivity.class);
                        intent.putExtra("WebURL", mWebURL);
                        // RollCallActivity gets the current URL as WebURL; a non-empty WebURL in
                        // its 12118 result reloads this page.
                        startActivityForResult(intent, 12118);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (message.contains("bookpagebookpage")) {
                    Intent intent = new Intent();
                    intent.setClass(SchoolURLActivity.this, BookSingleCollectActivity.class);
                    startActivityForResult(intent, 12119);
                }
                if (message.contains("beginLiveHome")) {
                    startActivity(new Intent(SchoolURLActivity.this, AliLivePushActivity.class));
                }
                // page selects the exam screen, and an unknown page value opens nothing. A null
                // page makes the string switch throw NullPointerException, and a non-numeric
                // subjectExamId makes Integer.valueOf throw; the catch swallows both.
                if (message.contains("page") && message.contains("subjectExamId")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(message);
                        String page = jsonObject.getString("page");
                        String subjectExamId = jsonObject.getString("subjectExamId");
                        switch (page) {
                            case "findOrgPaperListToScoring":
                                Intent intent = new Intent();
                                intent.putExtra("subjectExamId", Integer.valueOf(subjectExamId));
                                intent.setClass(SchoolURLActivity.this, ExamListActivity.class);
                                intent.putExtra("mWebURL", mWebURL);
                                startActivityForResult(intent, 12112);
                                break;
                            case "findOrgPaperListToGrade":
                                intent = new Intent();
                                intent.putExtra("subjectExamId", Integer.valueOf(subjectExamId));
                                intent.setClass(SchoolURLActivity.this, ExamFileActiivty.class);
                                intent.putExtra("mWebURL", mWebURL);
                                startActivityForResult(intent, 12112);
                                break;
                            case "findDiscussPaperList":
                                intent = new Intent();
                                intent.putExtra("subjectExamId", Integer.valueOf(subjectExamId));
                                intent.setClass(SchoolURLActivity.this, ExamPaperDiscussActivity.class);
                                intent.putExtra("mWebURL", mWebURL);
                                startActivityForResult(intent, 12112);
                                break;
                            case "gradeOrgPaper":
                                intent = new Intent();
                                intent.putExtra("subjectExamId", Integer.valueOf(subjectExamId));
                                // Only the gradeOrgPaper target receives state true.
                                intent.putExtra("state", true);
                                intent.setClass(SchoolURLActivity.this, ExamFileScoreActivity.class);
                                intent.putExtra("mWebURL", mWebURL);
                                startActivityForResult(intent, 12112);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Exact command words are matched last. Course codes go to switchCourse and picker
                // names to switchFunction; each starts a picker whose request code decides how
                // onActivityResult feeds the result back into the page.
                switch (message) {
                    case "1":
                    case "2":
                    case "schoolDatalessonFile":
                    case "systemlessonFile":
                        switchCourse(message);
                        break;
                    case "books":
                    case "collectworks":
                    case "collectphoto":
                    case "photo":
                    case "works":
                    case "video":
                    case "systemphoto":
                    case "systemworks":
                    case "systemvideo":
                    case "schoolDataphoto":
                    case "schoolDataworks":
                    case "schoolDatavideo":
                        switchFunction(message);
                        break;
                    case "返回":
                    case "finish": {
                        // Only an instance opened with an mWebURL extra, as by the URL branch
                        // above, reports back to its caller.
                        String WebURL = SchoolURLActivity.this.getIntent().getStringExtra("mWebURL");
                        if (WebURL != null && WebURL.length() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("mWebURL", WebURL);
                            intent.putExtra("jumpModel", jumpModel);
                            // 12112 is sent as the result code. The caller's onActivityResult
                            // switches on its own request code only, so this value is not checked
                            // there.
                            setResult(12112, intent);
                        }
                        finish();
                        break;
                    }
                }
                // Every alert counts as handled, so the page never gets a native alert dialog.
                return true;
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uri, FileChooserParams fileChooserParams) {
                // A chooser that is still pending is answered with null first, so the earlier file
                // input gets an empty result before the new callback replaces it.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = uri;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Camera capture is offered only when some app can handle it and the target file
                // could be set up.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (Exception ex) {
                        // Error occurred while creating the File
                        Log.e("WebViewSetting", "Unable to create Image File", ex);
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The file: prefix makes the path parseable as a URI in onActivityResult
                        // when the camera returns no data.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        System.out.println(mCameraPhotoPath);
                    } else {
                        takePictureIntent = null;
                    }
                }

                //选择文件时可选类型
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The content picker offers images only; the camera intent, if any, is added as an
                // extra initial choice in the system chooser.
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
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

                // Returning true tells the WebView that this activity holds the callback and will
                // answer it.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only at 100; any lower value shows it at that value, for
                // example 45 sets the bar to 45.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);//加载完网页进度条消失
                    //网页加载结束
                } else {
                    //开始加载网页时显示进度条
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);//设置进度值
                }
            }

        });
    }

    /**
     * Starts the picker named by the page command. Each request code here matches a case in
     * onActivityResult that converts the returned items and calls insertBooksPing. For example,
     * photo starts SelectFilterActivity with type 1 under code 3, which addPostsContent handles.
     */
    private void switchFunction(String function) {
        switch (function) {
            case "books": {
                Intent intent = new Intent(SchoolURLActivity.this, BookInteDataActivity.class);
                intent.putExtra("type", 1);
                // Code 7 results are read as Goods by addGoodsContent.
                startActivityForResult(intent, 7);
                break;
            }

            case "collectworks": {
                Intent intent = new Intent(SchoolURLActivity.this, SelectCollectPictureActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("catId", "2");
                intent.putExtra("multi", true);
                intent.putExtra("title", "选择收藏作品");
                // The request code is also passed as an extra; codes 23 and 24 both end in
                // addPostsContent.
                intent.putExtra("requestCode", 24);
                startActivityForResult(intent, 24);
                break;
            }
            case "collectphoto": {
                Intent intent = new Intent(SchoolURLActivity.this, SelectCollectPictureActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("catId", "20");
                intent.putExtra("multi", true);
                intent.putExtra("title", "选择收藏照片");
                intent.putExtra("requestCode", 23);
                startActivityForResult(intent, 23);
                break;
            }
            case "schoolDatavideo": {
                Intent intent = new Intent(SchoolURLActivity.this, SelectOrgVideoActivity.class);
                // Code 8, like code 5, is read back as a video list by addVideosContent.
                startActivityForResult(intent, 8);
                break;
            }
            case "systemvideo":
            case "video": {
                Intent intent = new Intent(SchoolURLActivity.this, SelectVideoListActivity.class);
                startActivityForResult(intent, 5);
                break;
            }
            case "systemworks":
            case "works": {
                Intent intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 4);
                break;
            }
            case "systemphoto":
            case "photo": {
                Intent intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 3);
                break;
            }
            case "schoolDataphoto": {
                Intent intent = new Intent(SchoolURLActivity.this, SelectOrgPictureActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("multi", true);
                intent.putExtra("requestCode", 33);
                startActivityForResult(intent, 33);
                break;
            }
            case "schoolDataworks":{
                Intent intent = new Intent(SchoolURLActivity.this, SelectOrgPictureActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("multi", true);
                intent.putExtra("requestCode", 34);
                startActivityForResult(intent, 34);
                break;
            }
        }
    }

    @SuppressLint("SdCardPath")
    private File createImageFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/","tmp.png");
        mCameraPhotoPath = mediaStorageDir.getAbsolutePath();
        if (!mediaStorageDir.exists()) {
            try {
                mediaStorageDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mediaStorageDir;
    }

    /**
     * The numeric codes and the named lesson-file commands are aliases. 1 and systemlessonFile
     * open CourseChooseOutActivity under code 1; 2 and schoolDatalessonFile open
     * CourseChooseInActivity under code 2. Both results are handled by addCourse.
     */
    private void switchCourse(String function) {
        switch (function) {
            case "1": {
                Intent intent = new Intent(SchoolURLActivity.this, CourseChooseOutActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            case "2": {
                Intent intent = new Intent(SchoolURLActivity.this, CourseChooseInActivity.class);
                startActivityForResult(intent, 2);
                break;
            }
            case "systemlessonFile": {
                Intent intent = new Intent(SchoolURLActivity.this, CourseChooseOutActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            case "schoolDatalessonFile": {
                Intent intent = new Intent(SchoolURLActivity.this, CourseChooseInActivity.class);
                startActivityForResult(intent, 2);
                break;
            }
        }
    }

    /**
     * Turns the returned posts into ChooseItemNew entries and sends them to insertBooksPing as one
     * JSON array. The attachment is taken from the thumbnail if present, else from the org
     * attachment, else left unset. A null data intent from a cancelled picker makes the lookup
     * throw; the catch takes it and nothing is sent.
     */
    private void addCourse(Intent data, int requestIndex) {
        List<Posts> postsList = null;
        try {
            postsList = (List<Posts>) data.getSerializableExtra("posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (postsList != null && postsList.size() > 0) {
            List<ChooseItemNew> chooseItems = new ArrayList<>();
            for (Posts posts : postsList) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                if (posts.getThumbAttachment() != null) {
                    chooseItem.setAttId(posts.getThumbAttachment().getId());
                    chooseItem.setFileRemotePath(posts.getThumbAttachment().getFileRemotePath());
                } else if (posts.getOrgAttachment() != null) {
                    chooseItem.setAttId(posts.getOrgAttachment().getId());
                    chooseItem.setFileRemotePath(posts.getOrgAttachment().getFileRemotePath());
                }
                chooseItem.setPostIds(posts.getId());
                chooseItem.setId(posts.getId());
                // Course items carry the post title as their name, unlike the other converters.
                chooseItem.setName(posts.getTitle());
                chooseItems.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(chooseItems);
            // 转义反斜杠和单引号，保证作为JS字符串参数传入
            mWebView.loadUrl("javascript:insertBooksPing('" + sendStr.replace("\\", "\\\\").replace("'", "\\'") + "')");
            LogUtil.e("------addCourse---------", "sendStr:" + sendStr);
        }
    }

    /**
     * Accepts either a list of Posts or a single Posts under the same posts key. A single Posts
     * fails the List cast, and the fallback wraps it in a one-element list. With a null data
     * intent both lookups throw, and nothing is sent.
     */
    private void addPostsContent(Intent data) {
        List<Posts> postsList = null;
        try {
            postsList = (List<Posts>) data.getSerializableExtra("posts");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Posts posts = (Posts) data.getSerializableExtra("posts");
                postsList = new ArrayList<>();
                postsList.add(posts);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (postsList != null && postsList.size() > 0) {
            List<ChooseItemNew> chooseItems = new ArrayList<>();
            for (Posts posts : postsList) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                // Thumbnail first, then the main attachment; with neither, attId and path stay
                // unset.
                if (posts.getThumbAttachment() != null) {
                    chooseItem.setAttId(posts.getThumbAttachment().getId());
                    chooseItem.setFileRemotePath(posts.getThumbAttachment().getFileRemotePath());
                } else if (posts.getAttachment() != null) {
                    chooseItem.setAttId(posts.getAttachment().getId());
                    chooseItem.setFileRemotePath(posts.getAttachment().getFileRemotePath());
                }
                chooseItem.setPostIds(posts.getId());
                chooseItem.setId(posts.getId());
                chooseItems.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(chooseItems);
            LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
            mWebView.loadUrl("javascript:insertBooksPing('" + sendStr.replace("\\", "\\\\").replace("'", "\\'") + "')");
        }
    }

    /**
     * Videos carry no attachment, so attId is 0, and both postIds and id hold the video id. For
     * example, a video with id 17 gives an item with attId 0, id 17 and postIds 17.
     */
    private void addVideosContent(Intent data) {
        List<Video> videoList = null;
        try {
            videoList = (List<Video>) data.getSerializableExtra("videos");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoList != null && videoList.size() > 0) {
            List<ChooseItemNew> chooseItems = new ArrayList<>();
            for (Video video : videoList) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                chooseItem.setAttId(0);
                chooseItem.setPostIds(video.getId());
                chooseItem.setId(video.getId());
                chooseItems.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(chooseItems);
            LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
            // The serialized list goes through escapeJsString before it is wrapped in single
            // quotes.
            mWebView.loadUrl("javascript:insertBooksPing('" + escapeJsString(sendStr) + "')");
        }
    }

    /**
     * Same shape as addVideosContent, but reads Goods from the goods extra; it serves the books
     * picker under code 7.
     */
    private void addGoodsContent(Intent data) {
        List<Goods> goodsList = null;
        try {
            goodsList = (List<Goods>) data.getSerializableExtra("goods");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (goodsList != null && goodsList.size() > 0) {
            List<ChooseItemNew> chooseItems = new ArrayList<>();
            for (Goods goods : goodsList) {
                ChooseItemNew chooseItem = new ChooseItemNew();
                chooseItem.setAttId(0);
                chooseItem.setPostIds(goods.getId());
                chooseItem.setId(goods.getId());
                chooseItems.add(chooseItem);
            }
            String sendStr = JSON.toJSONString(chooseItems);
            LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
            mWebView.loadUrl("javascript:insertBooksPing('" + escapeJsString(sendStr) + "')");
        }
    }

    /**
     * Makes a value usable inside a single-quoted JS string in a javascript: URL. Backslashes are
     * escaped first, so the backslashes added for quotes are not doubled again. Newlines and
     * carriage returns become escape sequences. Percent becomes \x25 so it cannot start a
     * percent-encoded sequence when the URL is decoded. For example, a'b%c becomes a\'b\x25c.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                .replace("\r", "\\r").replace("%", "\\x25");
    }

    /**
     * Sends one post, not a list, to the page's insertBooks. A null intent or a missing post
     * returns without calling the page.
     */
    private void addCollectPostsContent(Intent data) {
        if (data == null) return;
        Posts posts = (Posts) data.getSerializableExtra("posts");
        if (posts == null) return;
        ChoosePictureItem choosePictureItem = new ChoosePictureItem();
        choosePictureItem.setId(posts.getId());
        String fileRemotePath = null;
        try {
            // The thumbnail path is preferred. With no thumbnail, a missing attachment throws and
            // is caught, and the item goes out with a null path.
            if (posts.getThumbAttachment() == null) {
                fileRemotePath = posts.getAttachment().getFileRemotePath();
            } else {
                fileRemotePath = posts.getThumbAttachment().getFileRemotePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        choosePictureItem.setFileRemotePath(fileRemotePath);
        String sendStr = JSON.toJSONString(choosePictureItem);
        LogUtil.e("----------addPostsContent-------------", "sendStr:" + sendStr);
        mWebView.loadUrl("javascript:insertBooks('" + sendStr.replace("\\", "\\\\").replace("'", "\\'") + "')");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INPUT_FILE_REQUEST_CODE:
                if (null == mFilePathCallback) {
                    return;
                }
                Uri[] results = null;
                // Check that the response is a good one
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        // If there is not data, then we may have taken a photo
                        if (mCameraPhotoPath != null) {
                            LogUtil.e("camera_photo_path", mCameraPhotoPath);
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        // A gallery pick carries its URI as the data string; a camera result with
                        // an empty intent falls back to the saved photo path.
                        String dataString = data.getDataString();
                        LogUtil.e("camera_dataString", dataString);
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    }
                }

                // results stays null on cancel, which tells the page that no file was chosen; the
                // callback is dropped after this one answer.
                mFilePathCallback.onReceiveValue(results);
                mFilePathCallback = null;
                return;
            case FILECHOOSER_RESULTCODE:
                if (null == mUploadMessage) return;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                if (result != null) {
                    String path = ImageFilePath.getPath(this, result);
                    if (!TextUtils.isEmpty(path)) {
                        result = Uri.parse("file:///" + path);
                    }
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                return;
        }
        switch (requestCode) {
            case 1: {
                addCourse(data, 1);
                break;
            }
            case 2: {
                addCourse(data, 2);
                break;
            }
            // Codes 3, 4, 6, 23, 24, 33 and 34 all return Posts and share addPostsContent.
            case 3: {
                addPostsContent(data);
                break;
            }
            case 5: {
                addVideosContent(data);
                break;
            }
            case 6: {
                addPostsContent(data);
                break;
            }
            case 4: {
                addPostsContent(data);
                break;
            }
            case 34: {
                addPostsContent(data);
                break;
            }
            case 33: {
                addPostsContent(data);
                break;
            }
            case 7: {
                addGoodsContent(data);
                break;
            }
            // Results come back from child instances and exam screens. The page reloads only when
            // the child returned a non-empty mWebURL and jumpModel is true, which is the default
            // when the extra is absent. A null data intent throws and is caught, so a plain cancel
            // never reloads.
            case 12112: // 刷新
                try {
                    String webURL = data.getStringExtra("mWebURL");
                    // The child's value replaces this instance's own jumpModel, so it is also what
                    // this instance later reports to its own caller.
                    jumpModel = data.getBooleanExtra("jumpModel",true);
                    if (webURL != null && webURL.length() > 0 && jumpModel) {
                        // initWebView builds the URL again from this intent's url extra, not from
                        // the URL the child returned.
                        initWebView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 12118:
                try {
                    String webURL = data.getStringExtra("WebURL");
                    if (webURL != null && webURL.length() > 0) {
                        initWebView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 23:
            case 24: {
                addPostsContent(data);
                break;
            }
            case 8: {
                addVideosContent(data);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        // The reference is cleared after destroy so the activity no longer points at the destroyed
        // view.
        mWebView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        // Stops JavaScript timers for all WebViews in the process until onResume calls
        // resumeTimers.
        mWebView.pauseTimers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("webView canGoBack:", "能不能返回上一个界面:" + mWebView.canGoBack());
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {  //表示按返回键
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.goBack();  //后退
            return true;    //已处理
        } else {
            String WebURL = SchoolURLActivity.this.getIntent().getStringExtra("mWebURL");
            if (WebURL != null && WebURL.length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("mWebURL", WebURL);
                intent.putExtra("jumpModel", jumpModel);
                setResult(12112, intent);
            }
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onBackPressed() {
        LogUtil.e("webView canGoBack:", "能不能返回上一个界面:" + mWebView.canGoBack());
        if (mWebView.canGoBack()) {  //表示按返回键
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.goBack();  //后退
            return;   //已处理
        } else {
            String WebURL = SchoolURLActivity.this.getIntent().getStringExtra("mWebURL");
            if (WebURL != null && WebURL.length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("mWebURL", WebURL);
                intent.putExtra("jumpModel", jumpModel);
                setResult(12112, intent);
            }
            super.onBackPressed();
        }
    }

    /**
     * Tells a caller whether to reload after this screen closes. It is set by the page through
     * setJumpModel or by a child's 12112 result, and it is sent with every 12112 result this
     * instance sets.
     */
    private boolean jumpModel = true;
    private class JsInterface {
        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void shareClassScheduleMessage(String paramString) {
            List<CustomContentRoot> customContentRoots = null;
            try {
                customContentRoots = JSONArray.parseArray(paramString, CustomContentRoot.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<TIMMessage> timMessageList = new ArrayList<>();
            if (customContentRoots != null && customContentRoots.size() > 0) {
                TIMMessage message;
                for (CustomContentRoot root : customContentRoots) {
                    message = new TIMMessage();
                    if (message.addElement(CustomMessageBuilder.buildTimCustomElem(root)) == 0) {
                        timMessageList.add(message);
                    }
                }
            }
            MessageBucket.setTimMessageList(timMessageList);
            if (SHARE_MESSAGE) { // 当消息将要被转发
                setResult(RESULT_OK);
                finish();
            } else {
                // Without the share flag, the channel dialog is shown over this screen instead of
                // closing it.
                MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
                messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
            }
        }

        @JavascriptInterface
        public void nav2CourseTrack(String classId) {
            // For example, "5" opens the track list with classCourseId 5, while an empty value or
            // one that is not positive opens it without parameters. A non-numeric value throws
            // NumberFormatException out of this call.
            if (!TextUtils.isEmpty(classId) && Integer.valueOf(classId) > 0) {
                int mClassCourseId = Integer.valueOf(classId);
                HttpParams httpParams = new HttpParams();
                httpParams.put("classCourseId", mClassCourseId);
                startActivity(new Intent(SchoolURLActivity.this, CourseTrackListActivity.class).putExtra("httpParams", httpParams));
            } else
                startActivity(new Intent(SchoolURLActivity.this, CourseTrackListActivity.class));
        }

        /**
         * 获取Html的信息
         *
         * @param name
         */
        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            // Bridge calls arrive off the UI thread, so the title update is posted there; a null
            // or empty name leaves the toolbar unchanged.
            SchoolURLActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //更新UI
                    if (name != null && name.length() > 0) {
                        toolbarTitle.setText(name);
                    }
                }
            });
        }

        /**
         * 获取Html的信息
         *
         * @param jumpModel
         */
        @JavascriptInterface
        public void setJumpModel(final boolean jumpModel) {
            SchoolURLActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //更新UI
                    SchoolURLActivity.this.jumpModel = jumpModel;
                }
            });
        }


        /**
         * Android向js传递信息
         *
         * @param name
         */
        public void sendInfoToJs(String name) {
            // This method is not annotated, so only native code can call it. It parses the text as
            // JSON and passes the re-serialized form to the page's getData, escaping backslashes
            // and single quotes. Invalid JSON is printed, and nothing is sent.
            try {
                final JSONObject jsonObject = JSONObject.parseObject(name);
                mWebView.loadUrl("javascript:getData('" + String.valueOf(jsonObject).replace("\\", "\\\\").replace("'", "\\'") + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Android向js传递信息
         *
         * @param name
         */
        public void sendImgData(String name) {
            try {
                // Makes the same page call as onPageFinished, with the full escaping of
                // escapeJsString; it is not annotated, so the page cannot call it.
                mWebView.loadUrl("javascript:sendImgData('" + escapeJsString(name) + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
