/*
 * Wraps a custom IM message that shares a cloud-space image or video. The constructor decodes the
 * first element in two passes: the bytes become a CustomContentRoot, and that root's content
 * string becomes a CustomCloudFileContent. The chat list then draws a cover from the file key. A
 * tap opens the image preview for images and the video browser for anything else. The list summary
 * comes from contentType.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseVideoActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

/**
 * 云空间的图片、视频分享消息：key 即文件地址
 */
public class IMCustomCloudFileMediaMessage extends IMMessage {

    /**
     * Stays null when the first element is not a custom element or when either JSON parse throws;
     * every method checks for that.
     */
    private CustomCloudFileContent customCloudFileContent;

    public IMCustomCloudFileMediaMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMCustomElem) {
            try {
                // The element data is decoded with the platform default charset before JSON
                // parsing.
                CustomContentRoot root = JSONObject.parseObject(new String(((TIMCustomElem) elem).getData()), CustomContentRoot.class);
                // The root's content field is itself a JSON string, so it needs a second parse.
                customCloudFileContent = JSONObject.parseObject(root.content, CustomCloudFileContent.class);
            } catch (Exception e) {
                // The error is only logged; the message still builds, with no content, so its
                // bubble is empty and its summary is "[图片]".
                e.printStackTrace();
            }
        }
    }

    /**
     * "image" 或 "video"，内容没解析出来时为 null
     */
    public String getContentType() {
        return customCloudFileContent != null ? customCloudFileContent.contentType : null;
    }

    /**
     * Builds a preview body whose URL is the raw file key, marked with ossImage = 1; returns null
     * when nothing was parsed.
     */
    public ImageBody getImageBody() {
        if (customCloudFileContent == null) return null;
        ImageBody imageBody = new ImageBody();
        imageBody.imageUrl = customCloudFileContent.key;
        imageBody.ossImage = 1;
        return imageBody;
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        // The holder is reused across rows, so old views are cleared before the revoke check can
        // return early.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        // With no parsed content the bubble stays empty and gets no click listener, but the status
        // is still shown below.
        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        if (customCloudFileContent != null) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(MessageMatrix.CUSTOM_IMAGE_WIDTH, MessageMatrix.CUSTOM_IMAGE_HEIGHT));
            String url = customCloudFileContent.key;
            // 视频的封面：同名 .png
            if ("video".equalsIgnoreCase(getContentType()) && url != null && url.lastIndexOf('.') > 0) {
                url = url.substring(0, url.lastIndexOf('.')) + ".png";
            }
            // Loads through the application context, so the request is not tied to this activity's
            // lifecycle.
            Glide.with(BasicApplication.getContext()).load(url).into(imageView);
            bubbleContainerView.addView(imageView);
            bubbleContainerView.setOnClickListener(v -> {
                // Only contentType "image" (any case) goes to the image preview; "video", null or
                // any other value opens the video browser.
                if ("image".equalsIgnoreCase(getContentType())) {
                    // Outside IMChatActivity a tap on an image does nothing.
                    if (context instanceof IMChatActivity) {
                        ((IMChatActivity) context).navToImageListPreview(this, v);
                    }
                } else {
                    // This single message is put in MessageBucket before the video page starts,
                    // and the parsed content goes along as the "content" extra.
                    MessageBucket.setTimMessageList(Collections.singletonList(message));
                    context.startActivity(new Intent(context, BrowseVideoActivity.class).putExtra("content", customCloudFileContent));
                }
            });
        }
        showStatus(viewHolder);
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) return revokeSummary;
        // A revoked message shows its revoke text; otherwise anything not "video", including null,
        // is summarized as an image.
        return "video".equalsIgnoreCase(getContentType()) ? "[视频]" : "[图片]";
    }

    @Override
    public void save() {

    }
}
