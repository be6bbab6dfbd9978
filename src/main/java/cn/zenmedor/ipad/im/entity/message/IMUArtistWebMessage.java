/*
 * Displays a link card from a chat message's custom JSON payload, and on tap opens
 * CommonWebUrlActivity with the attachment's contentUrl. The constructor decodes the nested JSON
 * once and caches the attachment title, which both showMessage overloads show below the first
 * cover image. Both tap routes, onClick and the chat-list bubble listener, check the same fields
 * and pass contentUrl as the "url" extra. When no title was parsed, the summary falls back to a
 * fixed label.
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
import cn.zenmedor.ipad.modules.common.activity.CommonWebUrlActivity;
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
public class IMUArtistWebMessage extends IMUArtistMessage {
    /**
     * Null when element 0 is not a custom element or when parsing throws.
     */
    private CustomContent customContent;
    /**
     * Attachment title cached once for the card text and the summary.
     */
    private String desc;

    public IMUArtistWebMessage(TIMMessage message) {
        super(message);
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            // Decoded with the platform default charset, as no charset is supplied.
            String json = new String(data);
            try {
                // The content field of the outer object is itself a JSON string, so it is parsed a
                // second time.
                CustomContentRoot customContentRoot = JSONObject.parseObject(json, CustomContentRoot.class);
                customContent = JSONObject.parseObject(customContentRoot.content, CustomContent.class);
                if (customContent != null && customContent.contentAttachment != null) {
                    desc = customContent.contentAttachment.title;
                }
            } catch (Exception e) {
                // Failures are only printed, so the object survives with null fields.
                e.printStackTrace();
            }
        }
    }

    /**
     * The base call first removes earlier views and writes the time, then this card is appended.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
        super.showMessage(holder, context);
        View contentView = View.inflate(context, R.layout.im_custom_zenmedor_content_normal, null);
        if (customContent != null) {
            List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
            // Only the first cover is loaded, with its URL adjusted by ImageUrlUtils for the
            // display width in pixels.
            if (coverAttachments != null && coverAttachments.size() > 0) {
                String imageUrl = coverAttachments.get(0).coverUrl;
                String imageUrlWithWidth = ImageUrlUtils.getImageUrlWithWidth(imageUrl, DensityUtil.getDisplayWidthPixels());
                SimpleDraweeView simpleDraweeView = contentView.findViewById(R.id.iv_image);
                simpleDraweeView.setImageURI(Uri.parse(imageUrlWithWidth));
            }
            TextView textView = contentView.findViewById(R.id.tv_content);
            textView.setText(desc);
        }
        ViewGroup container = holder.getView(R.id.content_container);
        // Attached even when nothing was parsed, which leaves an unfilled layout.
        container.addView(contentView);
    }

    /**
     * Opens the page only when an attachment was parsed; otherwise the tap does nothing.
     */
    @Override
    public void onClick(@NonNull Context context) {
        super.onClick(context);
        if (customContent != null && customContent.contentAttachment != null) {
            context.startActivity(new Intent(context, CommonWebUrlActivity.class)
                    .putExtra("url", customContent.contentAttachment.contentUrl)
            );
        }
    }


    /**
     * A missing title gives a fixed label instead of an empty summary.
     */
    @Override
    public String getSummary() {
        return TextUtils.isEmpty(desc) ? "网页消息" : desc;
    }

    /**
     * Nothing is saved for this type.
     */
    @Override
    public void save() {

    }

    /**
     * The holder is cleared first, and when checkRevoke returns true the method stops before the
     * card is built.
     */
    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) return;
        View contentView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_content_normal, null);
        // Without a payload the bubble stays empty and status is not shown.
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
        // This listener repeats onClick's checks and intent inline rather than calling onClick.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customContent != null && customContent.contentAttachment != null) {
                    context.startActivity(new Intent(context, CommonWebUrlActivity.class)
                            .putExtra("url", customContent.contentAttachment.contentUrl)
                    );
                }
            }
        });
        // Status is updated only after the card is attached.
        showStatus(holder);
    }
}
