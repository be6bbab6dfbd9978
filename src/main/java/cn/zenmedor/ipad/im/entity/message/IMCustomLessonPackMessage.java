/*
 * Turns an IM message whose first element holds a JSON lesson-pack payload into a clickable chat
 * card. The constructor decodes the payload once into customNormalContent. showMessage reads that
 * field to fill the title, subtitle, cover and sender-type row, then wires a click to
 * navToCourseView. The base class's revoke check runs before any card is built, and getSummary
 * likewise prefers the revoke summary.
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
import cn.zenmedor.ipad.activity.lesson.PreLessonActivity;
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

public class IMCustomLessonPackMessage extends IMMessage {

    /**
     * Stays null when the first element is missing, is not a custom element, or fails to parse,
     * and every reader checks for that.
     */
    private CustomNormalContent customNormalContent;

    public IMCustomLessonPackMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem == null) {
            return;
        }
        if (elem instanceof TIMCustomElem) {
            //获取当前自定义消息的data数据
            byte[] data = ((TIMCustomElem) elem).getData();
            //将data转换成字符串
            String str = new String(data);
            try {
                // The decode has two stages: the bytes, read with the platform default charset,
                // are parsed as CustomContentRoot, and its content string is parsed again into
                // CustomNormalContent. Any exception is only printed, which leaves the field null.
                customNormalContent = JSONObject.parseObject(JSONObject.parseObject(str, CustomContentRoot.class).content, CustomNormalContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        // If checkRevoke reports true, the revoked form stays and no card is drawn.
        if (checkRevoke(viewHolder)) {
            //显示消息并返回
            return;
        }
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_lesson, null);
        // Without decoded content, nothing is added to the bubble and showStatus is not called.
        if (customNormalContent == null) {
            return;
        }
        CustomContentAttachment customContentAttachment = customNormalContent.contentAttachment;
        // An empty title or subtitle falls back to fixed placeholder text, while a null attachment
        // leaves the layout's own text.
        if (customContentAttachment != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(customContentAttachment.title) ? "该课程暂无标题" : customContentAttachment.title);
            ((TextView) view.findViewById(R.id.tv_subtitle)).setText(TextUtils.isEmpty(customContentAttachment.subTitle) ? "该课程暂无描述" : customContentAttachment.subTitle);
        }
        CustomCoverAttachment customCoverAttachment = customNormalContent.coverAttachment;
        if (customCoverAttachment != null) {
            ((SimpleDraweeView) view.findViewById(R.id.iv_fresco)).setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(customCoverAttachment.coverUrl, MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH)));
        }
        LinearLayout llFromType = view.findViewById(R.id.ll_from_type);
        ImageView ivFromType = view.findViewById(R.id.iv_from_type);
        TextView tvFromType = view.findViewById(R.id.tv_from_type);
        LinearLayout.LayoutParams fromTypeLayoutParams = (LinearLayout.LayoutParams) llFromType.getLayoutParams();
        // The sender-type row sits at the end for the current user's own messages and at the start
        // for received ones.
        fromTypeLayoutParams.gravity = isSelf() ? Gravity.END : Gravity.START;
        llFromType.setLayoutParams(fromTypeLayoutParams);
        ivFromType.setImageResource(customNormalContent.getAvatarRes());
        tvFromType.setText(customNormalContent.getFromSummary());
        FrameLayout frameLayout = getBubbleContainerView(viewHolder);
        frameLayout.addView(view);
        // This listener replaces any listener left from an earlier binding of the reused
        // container, so a click opens this message's course.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToCourseView(context);
            }
        });
        showStatus(viewHolder);
    }

    /**
     * 点击跳转课程详情页
     */
    private void navToCourseView(Context context) {
        // contentAttachment is required because its contentId becomes the packId extra.
        if (context == null || customNormalContent == null || customNormalContent.contentAttachment == null) {
            return;
        }
        // The message is put in MessageBucket as a one-element list before the activity starts, so
        // it is already set when PreLessonActivity launches.
        MessageBucket.setTimMessageList(Collections.singletonList(message));
        context.startActivity(new Intent(context, PreLessonActivity.class).putExtra("packId", customNormalContent.contentAttachment.contentId));
    }

    @Override
    public String getSummary() {
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        } else {
            return "课程分享";
        }
    }

    /**
     * These are empty overrides: the BaseViewHolder overload draws nothing and save persists
     * nothing.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public void save() {

    }
}
