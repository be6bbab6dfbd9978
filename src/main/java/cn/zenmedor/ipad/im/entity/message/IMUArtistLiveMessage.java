/*
 * Renders a live-broadcast notice from a chat message's custom JSON payload. The constructor
 * decodes the two-level JSON once and keeps the attachment's desc text, and both showMessage
 * overloads draw the first cover plus that text. The two tap routes differ: onClick opens the
 * school live list, while the chat-list bubble is wired to navToLiveView, which opens the player
 * for the attachment's liveHomeId. When no desc was parsed, the summary falls back to a fixed
 * notice string.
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
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolLiveListActivity;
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
public class IMUArtistLiveMessage extends IMUArtistMessage {
    /**
     * Null when element 0 is not a custom element or when parsing throws.
     */
    private CustomContent customContent;
    /**
     * Unlike the image, video and web cards, this is taken from the attachment's desc field, not
     * its title.
     */
    private String desc;

    public IMUArtistLiveMessage(TIMMessage message) {
        super(message);
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            // No charset is given, so the platform default charset decodes the bytes.
            String json = new String(data);
            try {
                // Two parses are needed: the outer object carries the real content as a JSON
                // string in its content field.
                CustomContentRoot customContentRoot = JSONObject.parseObject(json, CustomContentRoot.class);
                customContent = JSONObject.parseObject(customContentRoot.content, CustomContent.class);
                if (customContent != null && customContent.contentAttachment != null) {
                    desc = customContent.contentAttachment.desc;
                }
            } catch (Exception e) {
                // A parse failure is only logged, which leaves customContent and desc null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
        super.showMessage(holder, context);
        View contentView = View.inflate(context, R.layout.im_custom_zenmedor_content_normal, null);
        if (customContent != null) {
            List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
            if (coverAttachments != null && coverAttachments.size() > 0) {
                String imageUrl = coverAttachments.get(0).coverUrl;
                String imageUrlWithWidth = ImageUrlUtils.getImageUrlWithWidth(imageUrl, DensityUtil.getDisplayWidthPixels());
                SimpleDraweeView simpleDraweeView = contentView.findViewById(R.id.iv_image);
                simpleDraweeView.setImageURI(Uri.parse(imageUrlWithWidth));
            }
            // Reads desc straight from the attachment instead of the cached field, which holds the
            // same value. A missing attachment leaves the layout's own text in place.
            CustomContent.ContentAttachmentBean contentAttachment = this.customContent.contentAttachment;
            if (contentAttachment != null) {
                TextView textView = contentView.findViewById(R.id.tv_content);
                textView.setText(contentAttachment.desc);
            }
        }
        // The layout is attached even when nothing was parsed.
        ViewGroup container = holder.getView(R.id.content_container);
        container.addView(contentView);
    }

    /**
     * Requires a parsed attachment, though the list screen it opens receives no extras from it.
     */
    @Override
    public void onClick(@NonNull Context context) {
        if (customContent != null && customContent.contentAttachment != null) {
            context.startActivity(new Intent(context, SchoolLiveListActivity.class));
        }
    }


    /**
     * An empty or missing desc yields a fixed notice string, so the summary is never blank.
     */
    @Override
    public String getSummary() {
        return TextUtils.isEmpty(desc) ? "直播开播提醒" : desc;
    }

    /**
     * No persistence for this type.
     */
    @Override
    public void save() {

    }

    /**
     * The holder is cleared first, and when checkRevoke returns true the method stops before any
     * card is inflated.
     */
    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) return;
        View contentView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_content_normal, null);
        // Without a payload the bubble stays empty and no status is shown.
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
        CustomContent.ContentAttachmentBean contentAttachment = this.customContent.contentAttachment;
        if (contentAttachment != null) {
            TextView textView = contentView.findViewById(R.id.tv_content);
            textView.setText(contentAttachment.desc);
        }
        FrameLayout container = getBubbleContainerView(holder);
        container.addView(contentView);
        // This bubble does not call onClick; it goes to the live player directly instead of the
        // list screen.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navToLiveView(context);
            }
        });
        // Status is updated only after the card is in place.
        showStatus(holder);
    }

    /**
     * Opens the live player with the attachment's liveHomeId as the "liveHomeId" extra. A null
     * context, payload or attachment makes the tap do nothing.
     */
    private void navToLiveView(Context context) {
        if (context != null && customContent != null && customContent.contentAttachment != null) {
            context.startActivity(new Intent(context, LivePlayActivityV2.class).putExtra("liveHomeId", customContent.contentAttachment.liveHomeId));
        }
    }

}
