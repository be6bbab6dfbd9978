/*
 * Turns a course-track live-stream message into a card with a type label and a cover. The
 * constructor parses the message JSON into a root and normal content. showView fills the holder's
 * container and sends clicks to navToPreViewParent. navToPreViewChild opens the live player with
 * the content's id.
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
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class CourseTrackLive extends CourseTrack {


    private CustomContentRoot customContentRoot;
    private CustomNormalContent customNormalContent;


    /**
     * Null or empty content returns early and leaves both fields null; a parse error is caught and
     * has the same effect.
     */
    public CourseTrackLive(CourseTrackMsgBean trackMsg) {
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
        return "直播";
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

        // Without content, only the superclass part of the card is drawn.
        if (customNormalContent == null) {
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        View itemView = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_live, containerView);

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        // The type label is hidden when typeStr is empty. With no attachment, the label is left as
        // the layout defines it.
        if (contentAttachment != null) {
            TextView tv_type = itemView.findViewById(R.id.tv_live_type);
            tv_type.setText(contentAttachment.typeStr);
            tv_type.setVisibility(TextUtils.isEmpty(contentAttachment.typeStr) ? View.GONE : View.VISIBLE);
        }

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        // With no cover attachment, the image view keeps whatever the layout gives it. Otherwise
        // the cover URL is resized to the live image width.
        if (coverAttachment != null) {
            SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.iv_fresco);
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl, MessageMatrix.CUSTOM_LIVE_IMAGE_WIDTH)));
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

        if (context == null || customNormalContent == null) {
            return;
        }

        // The player gets only the content id, under the "liveHomeId" extra.
        context.startActivity(new Intent(context, LivePlayActivityV2.class).putExtra("liveHomeId", customNormalContent.id));
    }
}
