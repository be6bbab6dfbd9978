/*
 * Wraps a custom IM message that shares a work, picture, video or similar item described by a
 * CustomNormalContent. The constructor reads typeCode from the root JSON and the content from its
 * nested content string. showMessage draws the cover, sized from its stored width and height.
 * navToPreview then uses typeCode to pick nothing, the video browser, the in-chat image preview or
 * the image browser. getSummary uses the same typeCode to pick the list label.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseImageActivity;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseVideoActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

/**
 * 作品、图片、3D、对照、视频等分享消息：显示封面，点击打开浏览页（视频打开视频页）。
 * typeCode 6、7、666（3D、表情）不参与图片预览
 */
public class IMCustomWorkPictureMessage extends IMMessage {

    /**
     * Stays 0 when the first element is not custom or the root parse fails.
     */
    private int typeCode;
    private CustomNormalContent customNormalContent;

    public IMCustomWorkPictureMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMCustomElem) {
            try {
                CustomContentRoot root = JSONObject.parseObject(new String(((TIMCustomElem) elem).getData()), CustomContentRoot.class);
                // Taken before the content parse, so typeCode survives even when the nested
                // content fails to parse.
                typeCode = root.typeCode;
                customNormalContent = JSONObject.parseObject(root.content, CustomNormalContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getTypeCode() {
        return typeCode;
    }

    /**
     * 封面图，内容没解析出来或没有封面时为 null
     */
    public ImageBody getImageBody() {
        if (customNormalContent == null || customNormalContent.coverAttachment == null) return null;
        ImageBody imageBody = new ImageBody();
        imageBody.contentId = customNormalContent.id;
        imageBody.imageId = customNormalContent.coverAttachment.coverId;
        imageBody.imageUrl = customNormalContent.coverAttachment.coverUrl;
        imageBody.imageWidth = customNormalContent.coverAttachment.width;
        imageBody.imageHeight = customNormalContent.coverAttachment.height;
        return imageBody;
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        ImageBody imageBody = getImageBody();
        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        if (imageBody != null) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Fixed height is the fallback when either stored dimension is missing or zero.
            int height = MessageMatrix.CUSTOM_IMAGE_HEIGHT;
            if (imageBody.imageWidth > 0 && imageBody.imageHeight > 0) {
                // The height follows the image's aspect ratio but is capped at 1.5 times the
                // bubble width, so a bubble width of 200 caps the height at 300.
                height = (int) Math.min(ImageViewUtils.getImageHeightByWidth(MessageMatrix.CUSTOM_IMAGE_WIDTH, imageBody.imageWidth, imageBody.imageHeight), MessageMatrix.CUSTOM_IMAGE_WIDTH * 1.5);
            }
            imageView.setLayoutParams(new FrameLayout.LayoutParams(MessageMatrix.CUSTOM_IMAGE_WIDTH, height));
            // The URL is passed through getAutoImageSizeUrl with the bubble width before loading.
            Glide.with(BasicApplication.getContext()).load(ImageViewUtils.getAutoImageSizeUrl(imageBody.imageUrl, MessageMatrix.CUSTOM_IMAGE_WIDTH)).into(imageView);
            bubbleContainerView.addView(imageView);
        }
        // The listener is set even without a cover, so a tap still reaches navToPreview.
        bubbleContainerView.setOnClickListener(v -> navToPreview(context, v));
        showStatus(viewHolder);
    }

    /**
     * Routes a tap by typeCode; does nothing when the content was not parsed.
     */
    private void navToPreview(Context context, android.view.View view) {
        if (customNormalContent == null) return;
        switch (typeCode) {
            // These three types are not previewed; a tap on them does nothing.
            case 6:
            case 7:
            case 666:
                break;
            // Type 3 opens the video browser with this message in MessageBucket and the content as
            // the "content" extra.
            case 3:
                MessageBucket.setTimMessageList(Collections.singletonList(message));
                context.startActivity(new Intent(context, BrowseVideoActivity.class).putExtra("content", customNormalContent));
                break;
            default:
                // The in-chat list preview is used only inside IMChatActivity and only when the
                // cover has a non-empty URL; otherwise the image browser opens with the content
                // extra.
                if (context instanceof IMChatActivity && getImageBody() != null && !TextUtils.isEmpty(getImageBody().imageUrl)) {
                    ((IMChatActivity) context).navToImageListPreview(this, view);
                } else {
                    MessageBucket.setTimMessageList(Collections.singletonList(message));
                    context.startActivity(new Intent(context, BrowseImageActivity.class).putExtra("content", customNormalContent));
                }
                break;
        }
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) return revokeSummary;
        // Type 0, left by a failed parse, and any unlisted type fall to "[图片]"; 6, 7 and 666 share
        // the "[3D]" label.
        switch (typeCode) {
            case 1:
                return "[作品]";
            case 3:
                return "[视频]";
            case 6:
            case 7:
            case 666:
                return "[3D]";
            case 43:
                return "[对照]";
            default:
                return "[图片]";
        }
    }

    @Override
    public void save() {

    }
}
