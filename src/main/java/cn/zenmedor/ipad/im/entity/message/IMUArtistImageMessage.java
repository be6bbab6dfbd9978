/*
 * Turns a chat message whose first element is a custom element into an image card. The constructor
 * decodes a two-level JSON payload once, and both showMessage overloads read the parsed result to
 * draw the first cover image and the attachment title. A tap goes through onClick, which stores a
 * one-item image list in ImageBodyDataHolder before opening the preview screen. A failed parse
 * leaves customContent and desc null; both display paths check customContent, and the summary
 * turns a null title into an empty string.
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
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义消息，消息实体
 */
public class IMUArtistImageMessage extends IMUArtistMessage {
    /**
     * Parsed payload. It stays null when element 0 is not a TIMCustomElem or when either JSON
     * parse throws.
     */
    private CustomContent customContent;
    /**
     * Title of the content attachment, cached at construction for the card text and for
     * getSummary. It is null when the attachment is absent.
     */
    private String desc;

    public IMUArtistImageMessage(TIMMessage message) {
        super(message);
        // Only the first element is inspected, so any further elements of the message are ignored
        // here.
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            // No charset is passed, so the bytes are decoded with the platform default charset.
            String json = new String(data);
            try {
                // The payload is nested: the outer object's content field holds a JSON string,
                // which is parsed a second time into CustomContent.
                CustomContentRoot customContentRoot = JSONObject.parseObject(json, CustomContentRoot.class);
                customContent = JSONObject.parseObject(customContentRoot.content, CustomContent.class);
                if (customContent != null && customContent.contentAttachment != null) {
                    desc = customContent.contentAttachment.title;
                }
            } catch (Exception e) {
                // A malformed payload is only logged, so bad JSON does not abort construction and
                // leaves the fields null.
                e.printStackTrace();
            }
        }
    }

    /**
     * Card for the BaseViewHolder-based list. The base call runs first so that the container is
     * emptied and the time is set before this card is added.
     */
    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
        super.showMessage(holder, context);
        View contentView = View.inflate(context, R.layout.im_custom_zenmedor_content_normal, null);
        if (customContent != null) {
            List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
            // Only the first cover is shown. Its URL is passed through ImageUrlUtils together with
            // the display width in pixels before the image is loaded.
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
        // The inflated layout is added even when customContent is null, so the container then
        // holds the layout with nothing filled in.
        container.addView(contentView);
    }

    @Override
    public void onClick(@NonNull Context context) {
        super.onClick(context);
        List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
        if (coverAttachments != null && coverAttachments.size() > 0) {
            // The preview activity gets its images from the ImageBodyDataHolder singleton rather
            // than from the intent, so the list must be stored before startActivity. The extras
            // only select index 0, turn extra operations off and name the holder entry.
            ImageBody imageBody = createImageBody();
            List<ImageBody> imageBodyList = new ArrayList<>();
            imageBodyList.add(imageBody);
            ImageBodyDataHolder.getInstance().setData(imageBodyList);
            context.startActivity(new Intent(context, ImageResourcePreviewActivity.class)
                    .putExtra("position", 0)
                    .putExtra("extraOperateEnable", false)
                    .putExtra("holderName", "imageBody")
            );
        }
    }

    /**
     * Builds the single preview entry from the first cover URL. Callers must make sure
     * coverAttachments is non-empty, as onClick checks before calling.
     */
    public ImageBody createImageBody() {
        ImageBody imageBody = new ImageBody();
        List<CustomCoverAttachment> coverAttachments = customContent.coverAttachments;
        imageBody.imageUrl = coverAttachments.get(0).coverUrl;
        return imageBody;
    }

    /**
     * A null or empty title gives an empty summary instead of null. For example, a missing title
     * returns "" and the title "Spring Show" is returned as it is.
     */
    @Override
    public String getSummary() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    /**
     * Nothing is persisted for this message type.
     */
    @Override
    public void save() {

    }

    /**
     * Card for the chat list. The reused holder is cleared first, and when checkRevoke reports
     * true the method stops before any card is inflated.
     */
    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        clearView(holder);
        if (checkRevoke(holder)) return;
        // Inflated with the application context, not the context passed in.
        View contentView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_content_normal, null);
        // With no parsed payload the bubble stays empty and showStatus is skipped.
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
        // Bubble taps delegate to onClick, so this path opens the same preview flow as the other
        // list path.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMUArtistImageMessage.this.onClick(context);
            }
        });
        // Status is shown last and is reached only after a card has been attached.
        showStatus(holder);
    }
}
