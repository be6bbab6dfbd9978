/*
 * Displays a shared lesson card from a Tencent IM custom message, and opens the lesson detail
 * screen when tapped. The constructor parses the first element's JSON into a normal content
 * object. showMessage draws the title and subtitle with fallback text, loads the cover through
 * Fresco, and shows a source row whose icon and label come from the content. A click stores this
 * message in MessageBucket, then starts LessonDetailActivity with the attachment's contentId as
 * the course id. A failed parse leaves the content null, so nothing is drawn or clickable.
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
import cn.zenmedor.ipad.activity.lesson.LessonDetailActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

public class IMCustomLessonMessage extends IMMessage {

    /**
     * Null unless the first element is a custom element whose root and nested content both parse.
     */
    private CustomNormalContent customNormalContent;

    public IMCustomLessonMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            TIMCustomElem custom = (TIMCustomElem) elem;
            byte[] data = custom.getData();
            String content = new String(data);
            try {
                CustomContentRoot customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
                // The root's content field is parsed a second time into the normal-content shape.
                customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        View child = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_lesson, null);
        // Missing content leaves the bubble empty, with no click listener and no status shown.
        if (customNormalContent == null) {
            return;
        }

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        if (contentAttachment != null) {
            TextView tvTitle = (TextView) child.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) child.findViewById(R.id.tv_subtitle);

            // A null or empty title or subtitle falls back to placeholder text saying the course
            // has none.
            tvTitle.setText(TextUtils.isEmpty(contentAttachment.title) ? "该课程暂无标题": contentAttachment.title);
            tvSubtitle.setText(TextUtils.isEmpty(contentAttachment.subTitle) ? "该课程暂无描述" : contentAttachment.subTitle);
        }

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        if (coverAttachment != null) {
            SimpleDraweeView image = (SimpleDraweeView) child.findViewById(R.id.iv_fresco);
            // The cover URL and the course image width constant go through ImageViewUtils, and
            // Fresco loads the resulting URI.
            image.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl,MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH)));
        }

        LinearLayout llFromType = (LinearLayout) child.findViewById(R.id.ll_from_type);
        ImageView ivFromType = (ImageView) child.findViewById(R.id.iv_from_type);
        TextView tvFromType = (TextView) child.findViewById(R.id.tv_from_type);

        // Edits the existing layout params so the source row lines up with the sender's side: END
        // for own messages, START for others.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llFromType.getLayoutParams();
        params.gravity = isSelf() ? Gravity.END : Gravity.START;
        llFromType.setLayoutParams(params);
        // The source icon and label are both derived from the content object, whether or not an
        // attachment exists.
        ivFromType.setImageResource(customNormalContent.getAvatarRes());

        tvFromType.setText(customNormalContent.getFromSummary());

        FrameLayout viewContainer = getBubbleContainerView(holder);
        viewContainer.addView(child);

        // The whole bubble container is clickable.
        viewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToCourseView(context);
            }
        });
        showStatus(holder);

    }

    private void navToCourseView(Context context) {
        // The attachment is required, because its contentId becomes the course id.
        if (context != null && customNormalContent != null && customNormalContent.contentAttachment != null) {
            // Sets MessageBucket's list to an immutable one-element list holding only this
            // message, before the detail screen is started.
            MessageBucket.setTimMessageList(Collections.singletonList(message));
            context.startActivity(new Intent(context, LessonDetailActivity.class)
                    .putExtra("courseId", customNormalContent.contentAttachment.contentId));
        }
    }

    @Override
    public String getSummary() {
        // Revoked messages report the revoke summary rather than the lesson label.
        if (!TextUtils.isEmpty(getRevokeSummary())){
            return getRevokeSummary();
        }
        return "课程分享";
    }

    /**
     * This overload draws nothing for lesson messages.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }
}
