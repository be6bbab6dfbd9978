/*
 * Shows a video card from a chat message's custom JSON payload and plays the video on tap. The
 * constructor decodes the nested JSON once and caches the attachment title. Both showMessage
 * overloads draw the first cover image and that title, and the chat-list bubble forwards taps to
 * onClick. onClick turns the attachment into a Video carrying the id, title and remote file path,
 * and passes it to the player screen as the "video" intent extra.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.NewVideoPlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.video.Video;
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
 * 自定义消息，消息实体
 */
public class IMUArtistVideoMessage extends IMUArtistMessage {
    /**
     * Null when element 0 is not a custom element or when parsing throws.
     */
    private CustomContent customContent;
    /**
     * Attachment title cached at construction. It feeds both the card text and getSummary.
     */
    private String desc;

    public IMUArtistVideoMessage(TIMMessage message) {
        super(message);
        TIMElem elem = message.getElement(0);
        // Only the first element counts, and it must be a TIMCustomElem.
        if (elem != null && elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            // The bytes are decoded with the platform default charset because none is specified.
            String json = new String(data);
            try {
                // The outer JSON wraps the real content as a string in its content field, which is
                // why there are two parse calls.
                CustomContentRoot customContentRoot = JSONObject.parseObject(json, CustomContentRoot.class);
                customContent = JSONObject.parseObject(customContentRoot.content, CustomContent.class);
                if (customContent != null && customContent.contentAttachment != null) {
                    desc = customContent.contentAttachment.title;
                }
            } catch (Exception e) {
                // Errors are logged only, so a bad payload yields a message with null fields
                // instead of a failed construction.
                e.printStackTrace();
            }
        }
    }

    /**
     * The base call clears the container and sets the time before this card is appended, which
     * keeps rebinds from stacking views.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
        super.showMessage(holder, context);
        View contentView = View.inflate(context, R.layout.im_custom_zenmedor_content_normal, null);
        if (customContent != null) {
            List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
            // Only the first cover is used. Its URL is combined with the display width in pixels
            // by ImageUrlUtils before loading.
            if (coverAttachments != null && coverAttachments.size() > 0) {
                String imageUrl = coverAttachments.get(0).coverUrl;
                String imageUrlWithWidth = ImageUrlUtils.getImageUrlWithWidth(imageUrl, DensityUtil.getDisplayWidthPixels());
                SimpleDraweeView simpleDraweeView = contentView.findViewById(R.id.iv_image);
                simpleDraweeView.setImageURI(Uri.parse(imageUrlWithWidth));
            }
            TextView textView = contentView.findViewById(R.id.tv_content);
            textView.setText(desc);
        }
        // The layout is attached even when customContent is null.
        ViewGroup container = holder.getView(R.id.content_container);
        container.addView(contentView);
    }

    @Override
    public void onClick(@NonNull Context context) {
        super.onClick(context);
        // The checks here guard createVideoBean, which dereferences the attachment without testing
        // it.
        if (customContent != null && customContent.contentAttachment != null) {
            Video video = createVideoBean();
            context.startActivity(new Intent(context, NewVideoPlayActivity.class).putExtra("video", video));
        }
    }

    /**
     * Maps the attachment onto a Video: contentId becomes id, title becomes title, and contentUrl
     * becomes the remote path of a new Attachment set as the video file.
     */
    private Video createVideoBean() {
        Video video = new Video();
        CustomContent.ContentAttachmentBean contentAttachment = this.customContent.contentAttachment;
        video.setId(contentAttachment.contentId);
        video.setTitle(contentAttachment.title);
        Attachment attachment = new Attachment();
        attachment.setFileRemotePath(contentAttachment.contentUrl);
        video.setVideoAtta(attachment);
        return video;
    }

    /**
     * A null or empty title returns "" rather than null.
     */
    @Override
    public String getSummary() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    /**
     * No persistence for this type.
     */
    @Override
    public void save() {

    }

    /**
     * The holder is cleared first, and when checkRevoke returns true the method stops before
     * inflating.
     */
    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) return;
        View contentView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_content_normal, null);
        // Without a payload the bubble is left empty and showStatus is not reached.
        if (customContent == null) {
            return;
        }
        List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
        if (coverAttachments != null && coverAttachments.size() > 0) {
            String imageUrl = coverAttachments.get(0).coverUrl;
            String imageUrlWithWidth = ImageUrlUtils.getImageUrlWithWidth(imageUrl, DensityUtil.getDisplayWidthPixels());
            SimpleDraweeView simpleDraweeView = contentView.findViewById(R.id.iv_image);
            simpleDraweeView.setImageURI(Uri.parse(imageUrlWithWidth));
        }
        TextView textView = contentView.findViewById(R.id.tv_content);
        textView.setText(desc);
        FrameLayout container = getBubbleContainerView(holder);
        container.addView(contentView);
        // Bubble taps reuse onClick, so both list paths share the same player launch.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMUArtistVideoMessage.this.onClick(context);
            }
        });
        // Status runs only once a card is attached.
        showStatus(holder);
    }
}
