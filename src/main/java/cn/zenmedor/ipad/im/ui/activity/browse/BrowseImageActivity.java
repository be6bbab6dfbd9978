/*
 * Shows one image full screen in a zoomable PhotoView and offers forward and whiteboard actions,
 * plus collect when it is allowed. initData reads the message list from MessageBucket and the
 * "content", "imageUrl" and "ossImage" extras, then derives the content ids and whether collecting
 * is enabled. loadImageWithUrl picks the URL and loads it with Glide, hiding the progress bar on
 * success or failure and offering a retry. The URL resolved there is stored in url, which the
 * whiteboard action reuses. fromCode and contentFromCode decide both the collect flag and which
 * collect request is sent.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图
 */
public class BrowseImageActivity extends BaseBrowseActivity {
    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.iv_bt_more)
    ImageView ivBtMore;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Optional; when the "content" extra is absent, the ids stay 0, collectEnable stays false and
     * only the imageUrl extra can supply an address.
     */
    private CustomNormalContent customNormalContent;
    private List<TIMMessage> timMessageList;
    private String imageUrl;
    private String oriImageUrl;
    /**
     * Final address resolved by loadImageWithUrl and reused by showWhiteBoardView.
     */
    private String url;
    private int contentId;
    private int fromCode;
    private int contentFromCode;
    private int typeCode;
    private boolean collectEnable;
    private boolean ossImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which this order keeps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前窗体为全屏显示
        setContentView(R.layout.activity_browse_image);
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // Copies the bucket's messages before clearing it; a null or empty bucket leaves
        // timMessageList null.
        List<TIMMessage> timMessages = MessageBucket.getTimMessageList();
        if (timMessages!=null&&timMessages.size()>0){
            timMessageList = new ArrayList<>();
            timMessageList.addAll(timMessages);
        }
        MessageBucket.clear();

        customNormalContent = (CustomNormalContent) getIntent().getSerializableExtra("content");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // ossImage defaults to true when the extra is missing, so the URL is resized unless the
        // caller passes false.
        ossImage = getIntent().getBooleanExtra("ossImage",true);
       
        if (customNormalContent!=null){
            contentId = customNormalContent.id;
            fromCode = customNormalContent.fromCode;
            contentFromCode = customNormalContent.contentFromCode;
            typeCode = customNormalContent.typeCode;
            CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
            if (coverAttachment!=null){
                // When present, the cover URL takes precedence over the imageUrl extra in
                // loadImageWithUrl.
                oriImageUrl = coverAttachment.coverUrl;
            }
            // Collecting is possible only for typeCode 1 or 2. Within that, FROM_SYSTEM and
            // FROM_GRK enable it, and FROM_COLLECT enables it only for contentFromCode 1 or 3. For
            // example, typeCode 2 with FROM_COLLECT and contentFromCode 2 gives false, and
            // typeCode 3 gives false whatever the source.
            if (typeCode == 1 || typeCode == 2){
                if (fromCode == CustomMessageBuilder.FROM_SYSTEM || fromCode == CustomMessageBuilder.FROM_GRK){
                    //启用收藏
                    collectEnable = true;
                }else if (fromCode == CustomMessageBuilder.FROM_COLLECT){
                    if (contentFromCode == 1){
                        //启用收藏
                        collectEnable = true;
                    }else if (contentFromCode == 3){
                        collectEnable = true;
                    }else if (contentFromCode == 2){
                        collectEnable = false;
                    }
                }else {
                    collectEnable = false;
                }
            }else {
                collectEnable = false;
            }

        }

        loadImageWithUrl();
    }

    private void loadImageWithUrl() {
        progressBar.setVisibility(View.VISIBLE);
        // Precedence is the cover URL first, then the imageUrl extra when url is still empty.
        if (!TextUtils.isEmpty(oriImageUrl)){
            url = oriImageUrl;
        }
        if (TextUtils.isEmpty(url)){
            url = imageUrl;
        }
        if (ossImage){
            // Rewrites the address for the screen width through ImageViewUtils, using the
            // inherited SCREEN_WIDTH.
            url = ImageViewUtils.getAutoImageSizeUrl(url,(int)SCREEN_WIDTH);
        }
        Glide.with(this)
                .load(url)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(photoView){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // Hides the bar once the image is shown; onLoadFailed hides it as well on
                        // failure.
                        super.onResourceReady(resource, animation);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        progressBar.setVisibility(View.GONE);
                        // The Snackbar stays until its retry action is pressed, which calls
                        // loadImageWithUrl again and shows the progress bar. Any exception thrown
                        // while building the Snackbar is caught and printed, so a failed load does
                        // not end the screen.
                        try {
                            Snackbar.make(photoView,"加载失败",Snackbar.LENGTH_INDEFINITE).setAction("重试", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadImageWithUrl();
                                }
                            }).show();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.iv_bt_close, R.id.iv_bt_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_close:
                onBackPressed();
                break;
            case R.id.iv_bt_more:
                moreClick(view);
                break;
        }
    }

    private void moreClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this,view);
        Menu menu = popupMenu.getMenu();
        menu.add("转发");
        menu.add("白板");

        // The collect entry appears only when initData enabled it, so collect is reached only for
        // the combinations allowed there.
        if (collectEnable){
            menu.add("收藏");
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Dispatches on the exact titles added above, so the titles here and in menu.add
                // must match.
                switch (menuItem.getTitle().toString()){
                    case "转发":
                        // Hands a fresh copy of the messages back to MessageBucket before the
                        // share dialog is shown; with no messages the bucket is not touched.
                        if (timMessageList!=null&&timMessageList.size()>0){
                            List<TIMMessage> list = new ArrayList<>();
                            list.addAll(timMessageList);
                            MessageBucket.setTimMessageList(list);
                        }
                        new MessageShareChannelsDialog().show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                        break;
                    case "白板":
                        showWhiteBoardView();
                        break;
                    case "收藏":
                        collect();
                        break;
                }
                return false;
            }
        });
        popupMenu.show();

    }

    private void showWhiteBoardView() {
        // Stops with a toast when no address was resolved for the image.
        if (TextUtils.isEmpty(url)){
            ToastUtil.showToast(this,"没有找到图片地址");
            return;
        }
        // Opens CoursePictureActivity with type 5, the resolved url as imageUrl, and ossImage set
        // to false.
        startActivity(new Intent(this,CoursePictureActivity.class).putExtra("type",5).putExtra("ossImage",false).putExtra("imageUrl",url));
    }

    private void collect() {
        // FROM_SYSTEM, and FROM_COLLECT with contentFromCode 1, use collectSystemPicture.
        // FROM_GRK, and FROM_COLLECT with contentFromCode 3, use collectGrkPicture. Any other
        // combination sends no request.
        switch (fromCode){
            case CustomMessageBuilder.FROM_SYSTEM:
                collectSystemPicture();
                break;
            case CustomMessageBuilder.FROM_COLLECT:
                if (contentFromCode == 1){
                    collectSystemPicture();
                }else if (contentFromCode == 3){
                    collectGrkPicture();
                }
                break;
            case CustomMessageBuilder.FROM_GRK:
                collectGrkPicture();
                break;
        }



    }

    private void collectSystemPicture(){
        // member is inherited. On success the body is parsed as JSON: a "result" of "success"
        // shows a confirmation, and any other result shows the body's "message" field, parsing the
        // body a second time.
        PictureHelper.addCollectById(member, contentId, typeCode, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if ("success".equals(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(BrowseImageActivity.this,"收藏成功");
                } else {
                    ToastUtil.showToast(BrowseImageActivity.this,JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Shows the failure toast before the base callback's own error handling runs.
                showToast("收藏失败");
                super.onError(response);
            }

        });
    }

    private void collectGrkPicture() {
        // Same response handling as collectSystemPicture, but this request carries only the member
        // and the content id, with no typeCode.
        PictureHelper.addGRKCollect(member, contentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if ("success".equals(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(BrowseImageActivity.this,"收藏成功");
                } else {
                    ToastUtil.showToast(BrowseImageActivity.this,JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }

}
