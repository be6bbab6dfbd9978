/*
 * Shows a custom message that shares a user's dynamic post. The constructor decodes the first
 * element's JSON payload into CustomContent and keeps the attachment's desc. Rendering happens
 * only in the BaseViewHolder overload. It rebuilds content_container with the first cover image,
 * text, author name and avatar, and the message time. A tap opens DynamicDetailActivity with the
 * post's contentId.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.custom.CustomContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.util.IMChatTimeUtil;
import cn.zenmedor.ipad.modules.mine.dynamic.activity.DynamicDetailActivity;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 动态自定义消息
 */
public class IMCustomDynamicMessage extends IMMessage {

    /**
     * Parsed post content; null when decoding fails.
     */
    private CustomContent customContent;
    /**
     * Filled only when both the content and its attachment were parsed.
     */
    private String desc;

    public IMCustomDynamicMessage(TIMMessage message) {

        this.message = message;
        TIMElem elem = message.getElement(0);
        // instanceof is false for null, so a missing element skips parsing without a separate
        // check.
        if (elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            //获取自定义消息数据
            String customHistoryMessageStr = new String(data);
            try {
                CustomContentRoot root = JSONObject.parseObject(customHistoryMessageStr, CustomContentRoot.class);
                customContent = JSONObject.parseObject(root.content, CustomContent.class);
                if (customContent != null && customContent.contentAttachment != null) {
                    this.desc = customContent.contentAttachment.desc;
                }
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

    }

    /**
     * The holder's container is reused, so its old click listener and children are cleared before
     * the new layout is inflated with the passed context.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
        //开始设置数据
        ViewGroup bodyView = (ViewGroup) holder.getView(R.id.content_container);
        bodyView.setOnClickListener(null);
        bodyView.removeAllViews();
        View view = View.inflate(context, R.layout.im_custom_zenmedor_dynamic_relevant_base, null);
        if (customContent != null) {
            List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
            SimpleDraweeView head = view.findViewById(R.id.iv_head_author);
            TextView name = view.findViewById(R.id.tv_name);
            // The image view is touched only when at least one cover exists. An empty URL hides
            // the view, and otherwise the URL is resized to the full display width.
            if (coverAttachments != null && coverAttachments.size() > 0) {

                String imgUrl = coverAttachments.get(0).coverUrl;
                SimpleDraweeView contentImg = view.findViewById(R.id.iv_dynamic_pic);
                if (!TextUtils.isEmpty(imgUrl)) {
                    imgUrl = ImageUrlUtils.getImageUrlWithWidth(imgUrl, DensityUtil.getDisplayWidthPixels());
                    contentImg.setImageURI(Uri.parse(imgUrl));
                    contentImg.setVisibility(View.VISIBLE);
                } else {
                    contentImg.setVisibility(View.GONE);
                }
            }

            CustomContent.ContentAttachmentBean contentAttachment = customContent.contentAttachment;
            if (contentAttachment != null) {
                TextView contentTv = view.findViewById(R.id.tv_comment);
                // commentContent is applied after desc, so it wins when both are non-empty; when
                // both are empty the view keeps its layout default visibility.
                if (!TextUtils.isEmpty(contentAttachment.desc)) {
                    contentTv.setText(contentAttachment.desc);
                    contentTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(contentAttachment.commentContent)) {
                    contentTv.setText(contentAttachment.commentContent);
                    contentTv.setVisibility(View.VISIBLE);
                }
                // A placeholder name is shown when trueName is empty, and the avatar URL is
                // resized to display width like the cover.
                name.setText(TextUtils.isEmpty(contentAttachment.trueName) ? "佚名" : contentAttachment.trueName);
                head.setImageURI(ImageUrlUtils.getImageUrlWithWidth(contentAttachment.headPic, DensityUtil.getDisplayWidthPixels()));
            }

            TextView timeTv = view.findViewById(R.id.tv_time);
            // The TIM message timestamp is turned into chat time text by IMChatTimeUtil.
            timeTv.setText(IMChatTimeUtil.getChatTimeStr(message.timestamp()));
        }
        // The view and click listener are attached even when content is null; navToDynamicView
        // then returns before starting anything.
        bodyView.addView(view);
        bodyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToDynamicView(context);
            }
        });
    }

    public void showTips() {

    }

    /**
     * Requires parsed content with an attachment; its contentId is sent as the dynamicId extra.
     */
    public void navToDynamicView(Context context) {
        if (customContent == null || customContent.contentAttachment == null) return;
        if (customContent.typeCode == 53 || customContent.typeCode == 56) {
            CustomContent.ContentAttachmentBean contentAttachment = customContent.contentAttachment;
        }
        context.startActivity(new Intent(context, DynamicDetailActivity.class)
                .putExtra("dynamicId", customContent.contentAttachment.contentId));
    }

    @Override
    public String getSummary() {
        return null;
    }

}
