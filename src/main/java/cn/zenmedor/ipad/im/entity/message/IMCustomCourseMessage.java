/*
 * Shows a custom chat message that shares courseware or a news item. The constructor decodes the
 * JSON payload of the first element into CustomNormalContent and keeps its typeCode. showMessage
 * clears the bubble, stops for revoked messages, and fills title, subtitle, cover image, source
 * row and type label. Tapping the bubble stores this message in MessageBucket and opens
 * BrowseCourseActivity with the content. getSummary maps typeCode to a label unless a revoke
 * summary exists.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseCourseActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

/**
 * 描述：课件自定义消息
 */
public class IMCustomCourseMessage extends IMMessage {

    /**
     * Parsed share content; null when decoding fails.
     */
    private CustomNormalContent customNormalContent;
    /**
     * Defaults to 0 when parsing fails, which getSummary maps to the generic "分享".
     */
    private int typeCode;

    /**
     * Decodes in two stages: the outer CustomContentRoot, then its content string. Exceptions are
     * printed and swallowed, leaving the fields at their defaults.
     */
    public IMCustomCourseMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        //自定义消息
        if (elem != null && elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            //获取自定义消息数据
            String customHistoryMessageStr = new String(data);
            try {
                CustomContentRoot root = JSONObject.parseObject(customHistoryMessageStr, CustomContentRoot.class);
                customNormalContent = JSONObject.parseObject(root.content, CustomNormalContent.class);

                typeCode = customNormalContent.typeCode;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {

        //清除气泡及状态UI
        clearView(holder);

        if (checkRevoke(holder)) {
            return;
        }

        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_course, null);

        // With no content it returns before the bubble gets a view or showStatus runs, so both
        // stay cleared.
        if (customNormalContent == null) return;

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        //提取内容区
        if (contentAttachment != null) {
            TextView titleTv = view.findViewById(R.id.tv_title);
            // Title and subtitle share the same placeholder when empty.
            titleTv.setText(TextUtils.isEmpty(contentAttachment.title) ? "暂无标题" : contentAttachment.title);
            TextView subTitleTv = view.findViewById(R.id.tv_subtitle);
            subTitleTv.setText(TextUtils.isEmpty(contentAttachment.subTitle) ? "暂无标题" : contentAttachment.subTitle);
        }

        //提取图片
        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        if (coverAttachment != null) {
            SimpleDraweeView contentImg = view.findViewById(R.id.iv_fresco);
            String imgUrl = coverAttachment.coverUrl;
            // The cover URL is rewritten for the width CUSTOM_COURSE_IMAGE_WIDTH before Fresco
            // loads it.
            imgUrl = ImageViewUtils.getAutoImageSizeUrl(imgUrl, MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH);
            contentImg.setImageURI(Uri.parse(imgUrl));
        }

        LinearLayout fromTypeLayout = view.findViewById(R.id.ll_from_type);
        ImageView fromTypeIv = view.findViewById(R.id.iv_from_type);
        TextView fromTypeTv = view.findViewById(R.id.tv_from_type);

        // The source row hugs END for the user's own messages and START for others.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) fromTypeLayout.getLayoutParams();
        ll.gravity = isSelf() ? Gravity.END : Gravity.START;
        fromTypeLayout.setLayoutParams(ll);

        // The icon and text for the source row come from methods on the content object itself.
        fromTypeIv.setImageResource(customNormalContent.getAvatarRes());
        fromTypeTv.setText(customNormalContent.getFromSummary());

        TextView typeTv = view.findViewById(R.id.tv_type);
        typeTv.setText(getSummary());

        FrameLayout bubbleContainerView = getBubbleContainerView(holder);
        bubbleContainerView.addView(view);
        bubbleContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToCourseView(context);
            }
        });

        showStatus(holder);
    }

    private void navToCourseView(Context context) {

        if (context == null || customNormalContent == null) return;

        // The message is handed to MessageBucket as a one-element list before the activity is
        // started.
        MessageBucket.setTimMessageList(Collections.singletonList(message));

        // The content object travels as an Intent extra, so CustomNormalContent must be
        // Serializable or Parcelable.
        context.startActivity(new Intent(context, BrowseCourseActivity.class)
                .putExtra("content", customNormalContent));
    }

    /**
     * A non-empty revoke summary takes priority. Otherwise typeCode 4 gives "课件分享", 31 gives
     * "资讯分享", and anything else, including 0 after a failed parse, gives "分享".
     */
    @Override
    public String getSummary() {
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        } else {
            switch (typeCode) {
                //课件分享
                case 4:
                    return "课件分享";
                //资讯分享
                case 31:
                    return "资讯分享";
                default:
                    return "分享";
            }
        }
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

}
