/*
 * Row for a file shared from a personal cloud folder. The constructor parses the bean's JSON into
 * a CustomContentRoot and its content into a CustomCloudFileContent. showView shows a resized
 * thumbnail for images or a bundled placeholder for other files. A click outside check mode stages
 * the message in MessageBucket and opens an image or video browser.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseImageActivity;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseVideoActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

public class CourseTrackCloudFile extends CourseTrack {

    private CustomCloudFileContent customCloudFileContent;
    private CustomContentRoot customContentRoot;

    public CourseTrackCloudFile(CourseTrackMsgBean msgBean){
        this.trackMsg = msgBean;
        if(trackMsg == null){
            return;
        }
        String msgContent = trackMsg.msgContent;
        // There is no empty-content check here; any parse exception is caught and leaves unset
        // fields null.
        try {
            customContentRoot = JSONObject.parseObject(msgContent, CustomContentRoot.class);
            customCloudFileContent = JSONObject.parseObject(customContentRoot.content, CustomCloudFileContent.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showView(BaseViewHolder helper, Context context) {
        super.showView(helper, context);
        if(customCloudFileContent == null){
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        View view = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_cloud_file, containerView);
        SimpleDraweeView iv_fresco = view.findViewById(R.id.iv_fresco);
        // contentType is compared case-insensitively, so "Image" or "IMAGE" also take the image
        // path.
        if("image".equalsIgnoreCase(customCloudFileContent.contentType)){
            iv_fresco.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(customCloudFileContent.key, MessageMatrix.CUSTOM_IMAGE_WIDTH)));
        }else{
            // 非图片文件显示本地占位图
            iv_fresco.setImageURI(Uri.parse("android.resource://" + BasicApplication.getInstance().getPackageName() + "/" + R.drawable.icon_cloud_file_normal));
        }

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, helper, v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder helper, View view) {
        // Needs parsed content and an Activity context; otherwise the click is ignored.
        if(customCloudFileContent != null && context != null){
            if(context instanceof Activity){
                if("image".equalsIgnoreCase(customCloudFileContent.contentType)){
                    // Both branches wrap customContentRoot in a custom element and put that single
                    // message into MessageBucket before starting the browser.
                    TIMMessage timMessage = new TIMMessage();
                    TIMCustomElem timCustomElem = CustomMessageBuilder.buildTimCustomElem(customContentRoot);
                    timMessage.addElement(timCustomElem);
                    MessageBucket.setTimMessageList(Collections.singletonList(timMessage));
                    Intent imageIntent = new Intent(context, BrowseImageActivity.class);
                    // The image browser gets the raw key as imageUrl plus an ossImage flag, not
                    // the resized thumbnail URL.
                    imageIntent.putExtra("imageUrl", customCloudFileContent.key).putExtra("ossImage", true);
                    context.startActivity(imageIntent);
                }else{
                    TIMMessage timMessage = new TIMMessage();
                    TIMCustomElem timCustomElem = CustomMessageBuilder.buildTimCustomElem(customContentRoot);
                    timMessage.addElement(timCustomElem);
                    MessageBucket.setTimMessageList(Collections.singletonList(timMessage));
                    // Every non-image type goes to the video browser, which receives the whole
                    // content object.
                    Intent imageIntent = new Intent(context, BrowseVideoActivity.class);
                    imageIntent.putExtra("content", customCloudFileContent);
                    context.startActivity(imageIntent);
                }
            }
        }
    }

    @Override
    public String getSummary() {
        return "个人文件";
    }

    @Override
    public String getFromSummary() {
        // The source label is fixed rather than taken from the parsed content.
        return "个人文件夹";
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }

}
