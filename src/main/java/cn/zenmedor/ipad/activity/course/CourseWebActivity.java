/*
 * Shows a course page in a WebView and lets the user collect, share, or edit it in place. initData
 * picks the page URL from intent extras, configures the WebView and builds two bottom sheets. In
 * edit mode, JavaScript alerts from the page are taken as edit requests: an image URL opens a
 * replace panel, and any other text opens an edit popup. Either path ends in replaceOldContent,
 * which saves the change on the server and reloads the page from the returned newsId. Shared
 * fields carry state between these steps: isEdit, oldImagePath, oldMessageStr, imagePath,
 * newNewsId and post.
 */
package cn.zenmedor.ipad.activity.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WhiteBroadEditCourseActivity;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.CourseEditTextPop;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseWebActivity extends BasicActivity {

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_course_web)
    RelativeLayout activityCourseWeb;
    private Posts post;
    @Bind(R.id.iv)
    SimpleDraweeView iv;
    @Bind(R.id.rl_update_image)
    RelativeLayout rlUpdateImage;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_draw_code)
    TextView tvDrawCode;
    @Bind(R.id.bt_collect)
    TextView tvCollect;
    @Bind(R.id.bt_share)
    TextView tvShare;
    @Bind(R.id.tv_edit)
    TextView tvEdit;

    private boolean isCollect;
    private int fromType;
    private String url;
    private BottomSheetDialog bottomSheetDialog;
    private boolean isEdit;
    private File imageFile;
    private boolean isShare;
    private Attachment attachment;
    private String oldImagePath;
    private String oldMessageStr;
    private CourseEditTextPop courseEditTextPop;
    /**
     * Request codes for startActivityForResult. onActivityResult branches on them: 1 is the
     * gallery pick, 2 is the camera capture, 3 is the whiteboard image editor.
     */
    private final int REQUEST_CODE_PICK_IMAGE = 1;
    private final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    private final int REQUEST_CODE_EDIT_IMAGE = 3;
    /**
     * Local file chosen to replace the image being edited. An empty or null value makes
     * upLoadImage skip the upload, and tv_cancel sets it to null.
     */
    private String imagePath = "";
    private boolean isImageUpdate = false;
    private Member member;
    private CourseHelper courseHelper;
    private BottomSheetDialog bottomImageSheetDialog;
    private List<String> mListSelect;
    private List<String> mList;
    /**
     * Server id of the editable copy of the course. -1 means none is known yet, and then
     * replaceOldContent uses the post-based request; any other value sends edits through
     * replaceOldContentByNewNewsId.
     */
    private int newNewsId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_web);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        courseHelper = new CourseHelper();
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        isShare = getIntent().getBooleanExtra("isShare", false);
        fromType = getIntent().getIntExtra("fromType", 0);
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        toUserName = getIntent().getStringExtra("shareToUserName");
        contentType=getIntent().getIntExtra("contentType",-1);
        if (isCollect) {
            url = getIntent().getStringExtra("url");
            post = (Posts) getIntent().getSerializableExtra("post");
            String title = getIntent().getStringExtra("title");
            initToolbar(toolbar, false, true, title);
        } else {
            post = (Posts) getIntent().getSerializableExtra("post");
            initToolbar(toolbar, false, true, post.getTitle());
        }

        // openedPostId keeps the id the page was opened with. collect compares it with post's
        // current id, which replaceOldContent overwrites after an edit.
        if (post != null && post.getId() != null)
            openedPostId = post.getId();
        // On Lollipop and later, compatibility mode lets the page load some http resources while
        // the page itself is https.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The page reaches this object as window.WebView. On API 17 and later only methods marked
        // @JavascriptInterface are exposed, so of JsInterface's methods only showInfoFromJs is
        // callable from page script.
        webView.addJavascriptInterface(new JsInterface(this), "WebView");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of any page with a certificate error
                // instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Picks the page URL. With isCollect, the url extra is appended to a fixed base and the
        // draw code is hidden. With isShare, post.getUrl() is used as the id: the syllabus page
        // when post's fromType is 2, otherwise the edit page. In the normal case, fromType 0, 1 or
        // 3 opens the edit page by post id and shows the draw code; any other fromType opens the
        // syllabus page.
        String webUrl = "";
        if (isCollect) {
            webUrl = NetworkUrlSwitcher.getUrl("https://www.course-host.example/mobile/interface/") + url;
            tvDrawCode.setVisibility(View.GONE);
        } else {
            if (isShare && post != null && post.getFromType() != null && post.getFromType() == 2) {
                webUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT) + "?syllaId=" + post.getUrl();
            } else if (isShare) {
                webUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSEEDIT) + "?newsId=" + post.getUrl();
            } else {
                if (fromType == 1 || fromType == 3 || fromType == 0) {
                    webUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSEEDIT) + "?newsId=" + post.getId();
                    // The draw code is the literal prefix "0011" plus the post id, so id 52
                    // displays as "001152".
                    tvDrawCode.setText("0011" + post.getId());
                } else {
                    webUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT) + "?syllaId=" + post.getId();
                    tvDrawCode.setVisibility(View.GONE);
                }
            }
        }
        // contentType 40042 or 40041 overrides the URL chosen above. newNewsId comes from post's
        // id, or else from its nested news id. When neither exists it stays -1, so the URL ends in
        // ?newsId=-1 and edits still take the post-based path.
        if (contentType==40042||contentType==40041){
            if (post!=null){
                if (post.getId()!=null){
                    newNewsId=post.getId();
                }else if (post.getNews()!=null){
                    if (post.getNews().getId()!=null){
                        newNewsId=post.getNews().getId();
                    }
                }
            }
            webUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT_NEW_EDIT) + "?newsId=" + newNewsId;
        }
        LogUtil.e("url", "webUrl:" + webUrl);
        webView.loadUrl(webUrl);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                result.confirm();
                LogUtil.e("---------------CourseWebActivity------onJsAlert--------", "message:" + message);
                if (!isEdit) {
                    if (message.toLowerCase().endsWith(".jpg") || message.toLowerCase().endsWith(".png") || message.toLowerCase().endsWith(".gif")) {
                        Intent intent = new Intent(CourseWebActivity.this, CoursePictureActivity.class);
                        intent.putExtra("imageUrl", message);
                        intent.putExtra("type", 2);
                        CourseWebActivity.this.startActivity(intent);
                    } else
                    if (message.toLowerCase().endsWith("imgclick")){
                        String imageUrl = message.substring(0, message.indexOf(","));
                        Intent intent = new Intent(CourseWebActivity.this, CoursePictureActivity.class);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("type", 2);
                        CourseWebActivity.this.startActivity(intent);
                    }
                    return true;
                }
                // In edit mode the extension check is case-sensitive and covers only .jpg and
                // .png, so any other message, including a .gif URL, goes to text editing. The old
                // value is saved first because replaceOldContent later sends it as the content to
                // replace.
                if (message.endsWith(".jpg") || message.endsWith(".png")) {
                    oldImagePath = message;
                    editImage(message);
                } else {
                    oldMessageStr = message;
                    editText(message);
                }
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);
        initBottomDialog();
        initBottomImageDialog();
    }


    /**
     * Loads the logged-in member once from the local database (state 1). If none is found it
     * returns early, which leaves bottomSheetDialog null and the buttons' tags and visibility as
     * the layout set them.
     */
    private void initBottomDialog() {
        if (member == null)
            member = new DBplayer<>(getApplicationContext(), Member.class).queryByState(1);
        if (member == null) {
            LogUtil.e("initBottomDialog:", "the user message is null!");
            return;
        }
        // The tag stored on tvCollect drives onClick: 12 means add to the organisation's internal
        // materials, and 11 means personal collect. Role 1 gets tag 12 only when contentType is
        // 40042; every other case gets tag 11 with the personal-collect label.
        if (member.getRoleId()!=null&&member.getRoleId()==1) {
            if (contentType==40042) {//加入本机构资料库
                tvCollect.setVisibility(View.VISIBLE);
                tvCollect.setText("添加到机构内部资料");
                tvCollect.setTag(12);
            } else {
                tvCollect.setText("个人收藏");
                tvCollect.setTag(11);
            }
            // The edit toggle is shown only to role 1, and not for shared pages, pages opened from
            // chat, or contentType 4014. The share button is shown in every branch.
            if (!isShare && !fromChat&&contentType !=4014)
                tvEdit.setVisibility(View.VISIBLE);
            if (!fromChat && !isCollect && contentType!=40042&&contentType!=4014)
                tvCollect.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
        } else {
            if (!fromChat && !isCollect&& contentType!=40042&&contentType!=4014)
                tvCollect.setVisibility(View.VISIBLE);
            tvCollect.setText("个人收藏");
            tvCollect.setTag(11);
            tvShare.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both sheets route item taps through switchFunction by the item's text. Labels in mList
        // must therefore match its case strings exactly.
        BottomSheetAdapter tagAdapter = new BottomSheetAdapter(mList);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchFunction((String) adapter.getData().get(position));
            }
        });

        bottomSheetDialog = new BottomSheetDialog(CourseWebActivity.this);
        bottomSheetDialog.setContentView(recyclerView);
    }

    private void initBottomImageDialog() {
        // The image-source sheet gets a default list of camera, pick-from-album, and cancel when
        // none is set. These three labels are matched in switchFunction.
        if (mListSelect == null || mListSelect.size() <= 0) {
            mListSelect = new ArrayList<>();
            mListSelect.add("相机");
            mListSelect.add("从相册中选取");
            mListSelect.add("取消");
        }
        RecyclerView recyclerView = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BottomSheetAdapter tagAdapter = new BottomSheetAdapter(mListSelect);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchFunction((String) adapter.getData().get(position));
            }
        });

        bottomImageSheetDialog = new BottomSheetDialog(CourseWebActivity.this);
        bottomImageSheetDialog.setContentView(recyclerView);
    }


    /**
     * Dispatches on the visible label text, so any label not listed here does nothing. "取消"
     * (cancel) is shared by both sheets and closes whichever one is showing.
     */
    private void switchFunction(String item) {
        switch (item) {
            case "编辑":
                isEdit = true;
                bottomSheetDialog.cancel();
                break;
            case "编辑完成":
                isEdit = false;
                bottomSheetDialog.cancel();
                break;
            case "收藏":
                collect();
                break;
            case "分享":
                share();
                break;
            case "取消":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
                    bottomSheetDialog.cancel();
                if (bottomImageSheetDialog != null && bottomImageSheetDialog.isShowing())
                    bottomImageSheetDialog.cancel();
                break;
            case "相机":
                updateImageFromCamera();
                break;
            case "从相册中选取":
                updateImageFromPhoto();
                break;
            case "添加到机构内部资料":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
                    bottomSheetDialog.cancel();
                addCourseToOrg();
                break;
        }
    }

    /**
     * JsonFactory.checkJson handles the success response and is given the success text to show. On
     * an error response a failure toast is shown before the base handler runs.
     */
    private void addCourseToOrg() {
        courseHelper.addCourseToOrg(post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
               JsonFactory.checkJson(CourseWebActivity.this, response.body(), "添加课件到内部资料成功");
            }

            @Override
            public void onError(Response<String> response) {
                showToast("添加课件到内部资料失败");
                super.onError(response);
            }
        });
    }

    /**
     * URL of the image currently in the replace panel. The bt_edit button opens the whiteboard
     * editor only when this is non-empty.
     */
    private String editImgUrl = "";

    /**
     * Swaps the WebView for the image replace panel. Back and the home button undo the swap while
     * the WebView is hidden.
     */
    private void editImage(String ImgUrl) {
        webView.setVisibility(View.GONE);
        rlUpdateImage.setVisibility(View.VISIBLE);
        editImgUrl = ImgUrl;
        iv.setImageURI(Uri.parse(ImgUrl));
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        //js回调，需再次加@JavascriptInterface的注解
        @JavascriptInterface
        public void showInfoFromJs(final String name) {
            // The bridge method is called off the UI thread, so the toolbar update is posted to
            // it. A null or empty name leaves the title unchanged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (name != null && name.length() > 0) {
                        toolbarTitle.setText(name);
                    }
                }
            });
        }

        /**
         * Parses the string as JSON and passes it to the page's getData function inside single
         * quotes. Any exception, including a parse failure, is only printed.
         */
        public void sendInfoToJs(String username) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(username);
                // 将Java普通变量转换为Js变量模式：注意单引号
                webView.getSettings().setAllowFileAccess(false);
                webView.loadUrl("javascript:getData('" + jsonObject + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes the raw string to the page's sendImgData inside single quotes, with no parsing or
         * escaping.
         */
        public void sendImgData(String list) {
            try {
                // 将Java普通变量转换为Js变量模式：注意单引号
                webView.getSettings().setAllowFileAccess(false);
                webView.loadUrl("javascript:sendImgData('" + list + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A trailing ".h" marker is cut off before the text is shown, so "Title.h" is displayed as
     * "Title". The popup is created once with its listener; later calls only replace its text.
     */
    private void editText(String oldText) {
        if (oldText.endsWith(".h"))
            oldText = oldText.substring(0, oldText.length() - 2);
        if (courseEditTextPop == null) {
            courseEditTextPop = new CourseEditTextPop(CourseWebActivity.this, oldText);
            courseEditTextPop.setOnSureClickListener(new CourseEditTextPop.OnSureClickListener() {
                @Override
                public void onSureClick(EditText editText) {
                    // The listener compares against the oldMessageStr field, which still carries
                    // any ".h" marker. On save the marker is appended again, so "New" is sent as
                    // "New.h" when the original had it.
                    String newStr = editText.getText().toString().trim();
                    if (newStr.equals(oldMessageStr)) {
                        courseEditTextPop.dismiss();
                    } else {
                        if (oldMessageStr.endsWith(".h"))
                            newStr = newStr + ".h";
                        if (courseEditTextPop != null && courseEditTextPop.isShowing())
                            courseEditTextPop.dismiss();
                        replaceOldContent(oldMessageStr, newStr);
                    }
                }
            });
        } else {
            courseEditTextPop.setText(oldText);
        }
        courseEditTextPop.showAtLocation(activityCourseWeb, Gravity.CENTER, 0, -100);
    }


    /**
     * uiSwitch(1) is called at the start, and uiSwitch(2) follows on the empty-path branch, on
     * upload error, or from replaceOldContent's callbacks. With no image chosen, it only restores
     * the WebView.
     */
    private void upLoadImage() {
        uiSwitch(1);
        if (TextUtils.isEmpty(imagePath)) {
            rlUpdateImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            uiSwitch(2);
        } else {
            {
                rlUpdateImage.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            new CourseHelper().uploadImage(member, new File(imagePath), new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The uploaded file's details are read from the response's "root" object.
                        // Its remote path replaces oldImagePath in the course content. Any parse
                        // failure is only printed.
                        JSONObject json_obj = JSONObject.parseObject(response.body()).getJSONObject("root");
                        attachment = JSONObject.parseObject(json_obj.toJSONString(), Attachment.class);
                        replaceOldContent(oldImagePath, attachment.getFileRemotePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    uiSwitch(2);
                    super.onError(response);
                }
            });
        }
    }


    /**
     * The first edit of a course is sent against post. Its success response supplies newId, and
     * after that newNewsId is no longer -1, so later edits take the by-id request.
     */
    private void replaceOldContent(String old_image, String new_image) {
        if (newNewsId!=-1){
            replaceOldContentByNewNewsId(old_image,new_image);
            return;
        }
        new CourseHelper().replaceOldContent(member, post, old_image, new_image, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                String result = "";
                int newId=0;
                try {
                    // On success, post's id becomes the new copy's id and fromCode switches to
                    // FROM_COLLECT. share and collect then treat the edited copy as collected
                    // content, and onDestroy stores post with the new id.
                    result = (JSONObject.parseObject(response.body()).getString("result"));
                    newId=(JSONObject.parseObject(response.body()).getInteger("newId"));
                    fromCode=CustomMessageBuilder.FROM_COLLECT;
                    newNewsId=newId;
                    post.setId(newNewsId);
                    LogUtil.e("replaceOldContent","newNewsId="+newNewsId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("success".equals(result)) {
                    // The page is reloaded from the edit URL of the new copy so the change shows
                    // up in the WebView.
                    webView.loadUrl(NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT_NEW_EDIT) + "?newsId=" + newId);
                    ToastUtil.showToast(CourseWebActivity.this, "修改成功,已经保存到我的课件");
                } else {
                    ToastUtil.showToast(CourseWebActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("修改失败");
                uiSwitch(2);
                super.onError(response);
            }
        });
    }
    private void replaceOldContentByNewNewsId(String old_image, String new_image) {
        new CourseHelper().replaceOldContentByNewNewsId(member, newNewsId,old_image, new_image, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                String result = "";
                try {
                    result = (JSONObject.parseObject(response.body()).getString("result"));
                    // newNewsId is replaced only by a non-zero newId, so a response with newId 0
                    // keeps editing the same copy.
                    int newId3=(JSONObject.parseObject(response.body()).getInteger("newId"));
                    if (newId3!=0)
                    newNewsId=newId3;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("success".equals(result)) {
                    webView.loadUrl(NetworkUrlSwitcher.getUrl(HttpServerURI.COURSE_CONTENT_NEW_EDIT) + "?newsId=" + newNewsId);
                    ToastUtil.showToast(CourseWebActivity.this, "修改成功,已经保存到我的课件");
                    LogUtil.e("webUrl:", "url:" + webView.getUrl());
                } else {
                    ToastUtil.showToast(CourseWebActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("修改失败");
                uiSwitch(2);
                super.onError(response);
            }
        });
    }

    int openedPostId;
    private void share() {
        // Closes the action sheet before anything else. With no post there is nothing to share, so
        // it only shows a toast.
        bottomSheetDialog.cancel();
        bottomSheetDialog.dismiss();
        if (post==null){
            ToastUtil.showToast(CourseWebActivity.this,"当前不支持分享!");
            return;
        }
        // Collected content takes its contentFromCode from the launch extra, which defaults to 1.
        if (fromCode==CustomMessageBuilder.FROM_COLLECT)
            post.setContentFromCode(getIntent().getIntExtra("contentFromCode",1));
        // The course message is staged in MessageBucket, and the page details in
        // ModuleContentBucket, before the share dialog opens, which then reads them from those
        // buckets.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildCourse(4, fromCode, Collections.singletonList(post)));


        ModuleContent contentTypeUrl = new ModuleContent();
        contentTypeUrl.contentType = 4;
        contentTypeUrl.title = this.post == null?webView.getTitle():this.post.getTitle();
        contentTypeUrl.url = webView.getUrl();
        String jsonArrayString = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithPost(this.post));
        contentTypeUrl.thumb = jsonArrayString;
        ModuleContentBucket.setModuleContent(contentTypeUrl);

        MessageShareChannelsHomeDialog messageShareChannelsHomeDialog = new MessageShareChannelsHomeDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("hintNav2Chat", true);
        messageShareChannelsHomeDialog.setArguments(arguments);
        messageShareChannelsHomeDialog.show(getSupportFragmentManager(), "MessageShareChannelsHomeDialog");



        // Records the share unless fromCode is FROM_INTERNAL. fromCode maps to a content source
        // code: FROM_SYSTEM gives 1, FROM_GRK gives 2, FROM_COLLECT gives 3, and any other value
        // gives 1. collect uses the same mapping.
        if (fromCode != CustomMessageBuilder.FROM_INTERNAL) {
            int contentFromCode = 1;
            if (fromCode == CustomMessageBuilder.FROM_SYSTEM) {
                contentFromCode = 1;
            } else if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
                contentFromCode = 3;
            } else if (fromCode == CustomMessageBuilder.FROM_GRK) {
                contentFromCode = 2;
            }
            RecordHelper.recordDetailsWithPost(2, contentFromCode, 5, post);
        }

    }

    /**
     * The action is recorded before the request is sent, so it is logged even if collecting then
     * fails.
     */
    private void collect() {
        if (fromCode != CustomMessageBuilder.FROM_INTERNAL) {
            int contentFromCode = 1;
            if (fromCode == CustomMessageBuilder.FROM_SYSTEM) {
                contentFromCode = 1;
            } else if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
                contentFromCode = 3;
            } else if (fromCode == CustomMessageBuilder.FROM_GRK) {
                contentFromCode = 2;
            }
            RecordHelper.recordDetailsWithPost(3, contentFromCode, 5, post);
        }

        new CourseHelper().collectCourse(member, post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bottomSheetDialog.cancel();
                // Both "success" and any other result close the sheet. A non-success result shows
                // either the server's message or a fixed text, depending on the id check below.
                if (JSONObject.parseObject(response.body()).getString("result").equals("success")) {
                    ToastUtil.showToast(CourseWebActivity.this, "收藏成功");
                }else {
                    // If post's id no longer equals openedPostId, an edit has produced a new copy,
                    // and the fixed "already collected" text is shown instead of the server message.
                    if (openedPostId!=post.getId()){
                        ToastUtil.showToast(CourseWebActivity.this,"课件已收藏");
                    }else {
                        ToastUtil.showToast(CourseWebActivity.this,JSONObject.parseObject(response.body()).getString("message"));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                bottomSheetDialog.cancel();
                super.onError(response);
            }
        });
    }


    private void updateImageFromCamera() {
        bottomImageSheetDialog.dismiss();
        // The temp file is deleted and recreated empty before the camera writes to it.
        // onActivityResult then treats a non-zero length as proof that a photo was captured.
        imageFile = new File(Environment.getExternalStorageDirectory(), "tempImage.jpg");
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri = Uri.fromFile(imageFile);
        ToastUtil.showToast(CourseWebActivity.this, "从相机获取图片");
        // The camera is launched only when external storage is mounted. A missing camera app or
        // other launch failure shows a toast instead.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent1, REQUEST_CODE_CAPTURE_CAMEIA);
            } catch (Exception e) {
                ToastUtil.showToast(CourseWebActivity.this, "相机异常");
            }
        } else {
            ToastUtil.showToast(CourseWebActivity.this, "请确认已经插入SD卡");
        }
    }

    private void updateImageFromPhoto() {
        bottomImageSheetDialog.dismiss();
        ToastUtil.showToast(CourseWebActivity.this, "从相册获取图片");
        // The picked item's content URI comes back in onActivityResult under
        // REQUEST_CODE_PICK_IMAGE and is resolved to a file path by getImagePath.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // While the image panel hides the WebView, the toolbar's up button returns to the page
        // instead of closing the activity, the same as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (webView.getVisibility() == View.GONE) {
                rlUpdateImage.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }



    @OnClick({R.id.bt_collect, R.id.bt_share, R.id.tv_edit, R.id.bt_update, R.id.tv_cancel, R.id.tv_sure, R.id.bt_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_collect:
                // The tag was set as an Integer in initBottomDialog and is unboxed here. 12 adds
                // the course to the organisation, 11 collects it personally, and any other value
                // does nothing.
                int tag = (int) tvCollect.getTag();
                if (tag==12){
                    addCourseToOrg();
                }else if (tag==11){
                    collect();
                }
                break;
            case R.id.bt_share:
                share();
                break;
            case R.id.tv_edit:
                // Toggles edit mode and its label. isEdit decides whether onJsAlert previews
                // images or opens the editors.
                if (!isEdit) {
                    isEdit = true;
                    tvEdit.setText("编辑完成");
                } else {
                    isEdit = false;
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.bt_update:
                if (bottomImageSheetDialog != null){
                    bottomImageSheetDialog.show();
                }
                break;
            case R.id.tv_cancel:
                // Clearing imagePath makes a later upLoadImage skip the upload until a new image
                // is chosen.
                imagePath = null;
                rlUpdateImage.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                upLoadImage();
                break;
            case R.id.bt_edit:
                // Opens the whiteboard editor on the image shown in the panel. Its result returns
                // under REQUEST_CODE_EDIT_IMAGE with the edited file in "filePath".
                if (!TextUtils.isEmpty(editImgUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("imageUrl", editImgUrl);
                    intent.setClass(this, WhiteBroadEditCourseActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
                }
                break;
        }
    }


    /**
     * Runs on the main looper. Message 1 starts upLoadImage, which is how the delayed upload after
     * the whiteboard editor reaches the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==1) {
                upLoadImage();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch checks data but not resultCode. A selected URI is resolved to a file
        // path, previewed, and uploaded at once.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                String imagePath = getImagePath(selectedImage, null);
                this.imagePath = imagePath;
                iv.setImageURI(Uri.parse("file://" + this.imagePath));
                isImageUpdate=true;
                upLoadImage();
            } else {
                isImageUpdate=false;
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
            // A camera result is detected by the temp file's size, not by resultCode. An empty
            // file means nothing was captured.
            if (imageFile.length() > 0) {
                imagePath = imageFile.toString();
                iv.setImageURI(Uri.parse("file://" + imagePath));
                isImageUpdate=true;
                upLoadImage();
            } else {
                isImageUpdate=false;
            }
        } else if (requestCode == REQUEST_CODE_EDIT_IMAGE) {
            try {
                // A null data intent throws here and is only printed. A non-empty path is uploaded
                // about one second later, through the runnable posting message 1 to handler.
                final String path = data.getStringExtra("filePath");
                if (!TextUtils.isEmpty(path)){
                    imagePath = path;
                    iv.setImageURI(Uri.parse("file://" + imagePath));
                    isImageUpdate=true;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    };
                    handler.postDelayed(runnable,1000);
                } else {
                    isImageUpdate=false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtil.e("---------照片是否经过修改----------",isImageUpdate+"-----ImagePath:"+imagePath);
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Reads the DATA column of the first row. It returns null when the cursor is null or has
        // no rows.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.
                        getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves post under a key chosen by fromType: 1 is "course", 2 is "OrgCourse", 3 is
        // "CollectCourse". Any other fromType, including 0, saves nothing. Since edits overwrite
        // post's id, the saved post carries the latest copy's id.
        if (fromType == 1) {
            PrefUtils.putObject(this, "course", post);
        } else if (fromType == 2) {
            PrefUtils.putObject(this, "OrgCourse", post);
        } else if (fromType == 3) {
            PrefUtils.putObject(this, "CollectCourse", post);
        }
    }

    @Override
    public void onBackPressed() {
        // While the image panel is showing, back restores the WebView instead of leaving the
        // activity.
        if (webView.getVisibility() == View.GONE) {
            rlUpdateImage.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

}
