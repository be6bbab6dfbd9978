/*
 * Row for a shared courseware message. It parses the bean in two steps as the book row does and
 * shows the title and cover in the course layout. A click outside check mode stages the message in
 * MessageBucket and opens BrowseCourseActivity with the parsed content.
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
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

public class CourseTrackCourse extends CourseTrack{

    private CustomNormalContent customNormalContent;
    private CustomContentRoot customContentRoot;

    /**
     * A null bean or empty content leaves both fields null; a failed second parse can leave only
     * customContentRoot set.
     */
    public CourseTrackCourse(CourseTrackMsgBean msgBean){
        this.trackMsg = msgBean;
        if(trackMsg == null){
            return;
        }
        String msgContent = trackMsg.msgContent;
        if(!TextUtils.isEmpty(msgContent)){
            try {
                customContentRoot = JSONObject.parseObject(msgContent, CustomContentRoot.class);
                customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showView(BaseViewHolder helper, Context context) {
        super.showView(helper, context);
        // Unparsed rows stay empty and unclickable after the base reset.
        if(customNormalContent == null){
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        View view = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_course, containerView);

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        if(contentAttachment != null){
            TextView tv_title = view.findViewById(R.id.tv_title);
            // A missing or empty title falls back to a fixed placeholder text.
            tv_title.setText(TextUtils.isEmpty(contentAttachment.title) ? "暂无标题" : contentAttachment.title);
        }

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        if(coverAttachment != null){
            SimpleDraweeView iv_fresco = view.findViewById(R.id.iv_fresco);
            // Covers use the course image width constant when resized.
            iv_fresco.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl, MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH)));
        }

        // Set on every bind, replacing the listener cleared by the base reset.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, helper, v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder helper, View view) {
        // A null context or missing parsed content makes the click do nothing.
        if(context != null && customNormalContent != null){
            TIMMessage timMessage = new TIMMessage();
            // The element is built from customContentRoot, the whole parsed message, while the
            // intent carries only the inner content.
            TIMCustomElem timCustomElem = CustomMessageBuilder.buildTimCustomElem(customContentRoot);
            timMessage.addElement(timCustomElem);
            // The single message is staged in MessageBucket before the activity starts.
            MessageBucket.setTimMessageList(Collections.singletonList(timMessage));

            Intent intent = new Intent(context, BrowseCourseActivity.class);
            intent.putExtra("content", customNormalContent);
            context.startActivity(intent);
        }
    }

    @Override
    public String getSummary() {
        return "课件分享";
    }

    @Override
    public String getFromSummary() {
        // Returns an empty string rather than null when parsing failed; otherwise the label comes
        // from the parsed content.
        return customNormalContent == null ? "" : customNormalContent.getFromSummary();
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }
}
