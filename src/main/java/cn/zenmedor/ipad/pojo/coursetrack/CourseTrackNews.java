/*
 * Turns a course-track news message into a card with a title and a cover. The constructor parses
 * the message JSON into a root and normal content. showView fills the holder's container and sends
 * clicks to navToPreViewParent. navToPreViewChild places the message in MessageBucket as a single
 * TIM message and then opens the course browser with the content.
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
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseCourseActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

/**
 * 课程动态 - 资讯
 */

public class CourseTrackNews extends CourseTrack {


    private CustomContentRoot customContentRoot;
    private CustomNormalContent customNormalContent;


    /**
     * Null or empty content returns early; a parse error is caught. Either way, the content stays
     * null and later calls do nothing.
     */
    public CourseTrackNews(CourseTrackMsgBean trackMsg) {
        super();
        this.trackMsg = trackMsg;

        if (trackMsg == null) {
            return;
        }
        String content = trackMsg.msgContent;

        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
            customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getSummary() {
        return "资讯";
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }

    @Override
    public String getFromSummary() {
        // Takes its text from the parsed content, and gives "" when there is none.
        return customNormalContent == null ? "" : customNormalContent.getFromSummary();
    }

    @Override
    public void showView(BaseViewHolder helper, final Context context) {
        super.showView(helper, context);
        // Without content, the card has only what the superclass drew.
        if (customNormalContent == null) {
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        View itemView = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_news, containerView);

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        // An empty title shows the placeholder text. With no attachment, the title view keeps its
        // layout text.
        if (contentAttachment != null) {
            TextView tv_title = itemView.findViewById(R.id.tv_title);
            tv_title.setText(TextUtils.isEmpty(contentAttachment.title) ? "暂无标题" : contentAttachment.title);
        }

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        // The cover is resized to the course image width, and it is set only when a cover
        // attachment exists.
        if (coverAttachment != null) {
            SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.iv_fresco);
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl, MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH)));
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
        // Unlike the image class, this does not require an Activity context, only a non-null one.
        if (context == null || customNormalContent == null) {
            return;
        }
        TIMMessage message = new TIMMessage();
        // customContentRoot is non-null here, because customNormalContent can only be parsed from
        // it.
        message.addElement(CustomMessageBuilder.buildTimCustomElem(customContentRoot));
        MessageBucket.setTimMessageList(Collections.singletonList(message));

        // The whole content object is passed as an extra, which compiles only because
        // CustomNormalContent is Serializable or Parcelable.
        context.startActivity(new Intent(context, BrowseCourseActivity.class)
                .putExtra("content", customNormalContent));
    }
}
