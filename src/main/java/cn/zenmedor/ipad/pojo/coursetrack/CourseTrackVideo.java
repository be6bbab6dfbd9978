/*
 * Represents a course-track message that shares a video. The JSON envelope and its inner content
 * are parsed once at construction. showView puts the video title and cover into the row's
 * container, and a click leads through navToPreViewChild to the video browser. The envelope is
 * kept so it can be wrapped as an IM message again when the browser opens.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseVideoActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

/**
 * 课堂轨迹 视频
 */
public class CourseTrackVideo extends CourseTrack {


    /**
     * Envelope; null when msgContent is empty or cannot be parsed.
     */
    private CustomContentRoot customContentRoot;
    /**
     * Inner video payload; without it no view is drawn and no browser opens.
     */
    private CustomNormalContent customNormalContent;

    public CourseTrackVideo(CourseTrackMsgBean trackMsg){
        this.trackMsg = trackMsg;
        if(trackMsg == null) return;
        initData(trackMsg);
    }

    private void initData(CourseTrackMsgBean trackMsg) {
         String msgContent = trackMsg.msgContent;
         if(!TextUtils.isEmpty(msgContent)){
             try {
                 // Failures are printed and swallowed, which can leave only customContentRoot set.
                 customContentRoot = JSONObject.parseObject(msgContent,CustomContentRoot.class);
                 customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
             }catch (Exception e){
                 e.printStackTrace();
             }
         }
    }

    @Override
    public String getSummary() {
        // Fixed summary; no type code is read for videos.
        return "视频";
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }

    @Override
    public void showView(BaseViewHolder helper,Context context) {
        super.showView(helper,context);
        final BaseViewHolder finalHelper = helper;
        if(customNormalContent == null){
           return;
        }

        FrameLayout fl_container = getContainerView(helper);
        View view = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_video,fl_container);

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        if (contentAttachment != null){
            TextView tv_title =  view.findViewById(R.id.tv_title);
            // A missing or empty title shows the fallback text; with no content attachment the
            // title view keeps the layout's own text.
            tv_title.setText(TextUtils.isEmpty(contentAttachment.title)?"该视频暂无标题":contentAttachment.title);
        }

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        if (coverAttachment != null){
            SimpleDraweeView iv_fresco = view.findViewById(R.id.iv_fresco);
            // The cover is adjusted for MessageMatrix.CUSTOM_VIDEO_IMAGE_WIDTH, a width constant
            // separate from the one used for picture covers.
            iv_fresco.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl, MessageMatrix.CUSTOM_VIDEO_IMAGE_WIDTH)));
        }

        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, finalHelper,v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder holder, View v) {

        if(context == null || customNormalContent == null){
            return;
        }

        // The envelope becomes a one-message list in MessageBucket before BrowseVideoActivity
        // starts with the inner content; unlike the picture entry, no Activity check is made.
        TIMMessage message = new TIMMessage();
        message.addElement(CustomMessageBuilder.buildTimCustomElem(customContentRoot));
        MessageBucket.setTimMessageList(Collections.singletonList(message));
        context.startActivity(new Intent(context, BrowseVideoActivity.class).putExtra("content", customNormalContent));
    }

    @Override
    public String getFromSummary() {
        // Empty when the inner payload is absent.
        return customNormalContent == null?"":customNormalContent.getFromSummary();
    }

}
