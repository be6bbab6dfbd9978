/*
 * Wraps an instant message whose first element holds a JSON image description, and shows that
 * image in a chat bubble at a fixed width with a bounded height. The constructor parses the
 * payload into imageBody. showMessage sizes the ImageView from the stored dimensions, loads the
 * picture with Glide and routes clicks to the chat activity's image preview. getImageBody exposes
 * the parsed body to that preview path, and the value may be null.
 */
package cn.zenmedor.ipad.im.entity.message.resource;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 图片消息
 */

public class ImageBodyMessage extends IMMessage {

    /**
     * Null when the first element is not a custom element or the nested JSON cannot be parsed.
     */
    private ImageBody imageBody;// 自定义响应结构体

    public ImageBodyMessage(TIMMessage message) {
        this.message = message;
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) elem;
            byte[] data = timCustomElem.getData();
            // The bytes are decoded with the platform default charset; the outer object's content
            // string is parsed again into ImageBody.
            String json = new String(data);
            try {
                CustomContentRoot customContentRoot = JSONObject.parseObject(json, CustomContentRoot.class);
                imageBody = JSONObject.parseObject(customContentRoot.content, ImageBody.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        View rootView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_image_body, null);

        // No image body means the bubble stays cleared and showStatus is skipped.
        if (imageBody == null) return;

        ImageView iv_image = rootView.findViewById(R.id.iv_image);
        String imageUrl = imageBody.imageUrl;
        // When ossImage is 0, the URL is rewritten through getAutoImageSizeUrl with size 200. Any
        // other value keeps the raw URL, and Glide limits that load to 200 by 200 instead.
        if (imageBody.ossImage == 0) {
            imageUrl = ImageViewUtils.getAutoImageSizeUrl(imageUrl, 200);
        }
        iv_image.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Known dimensions give a height for the fixed width, capped at 1.5 times that width. For
        // example, if the computed height is twice the width, the view gets 1.5 times the width
        // and switches to CENTER_CROP so the image fills it. A zero or negative dimension falls
        // back to the fixed width and height constants.
        if (imageBody.imageWidth > 0 && imageBody.imageHeight > 0) {
            double height = ImageViewUtils.getImageHeightByWidth(MessageMatrix.CUSTOM_IMAGE_WIDTH, imageBody.imageWidth, imageBody.imageHeight);
            int realHeight = (int) Math.min(height, MessageMatrix.CUSTOM_IMAGE_WIDTH * 1.5);
            if (height > MessageMatrix.CUSTOM_IMAGE_WIDTH * 1.5) {
                iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            iv_image.setLayoutParams(new FrameLayout.LayoutParams(MessageMatrix.CUSTOM_IMAGE_WIDTH, realHeight));
        } else {
            iv_image.setLayoutParams(new FrameLayout.LayoutParams(MessageMatrix.CUSTOM_IMAGE_WIDTH, MessageMatrix.CUSTOM_IMAGE_HEIGHT));
        }
        if (imageBody.ossImage == 0) {
            Glide.with(BasicApplication.getContext()).load(imageUrl).into(iv_image);
        } else {
            Glide.with(BasicApplication.getContext()).load(imageUrl).override(200, 200).into(iv_image);
        }

        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);

        //点击浏览大图
        bubbleContainerView.setOnClickListener(v -> {
            if (imageBody != null) {
                navToImageBrowse(context, v);
            }
        });

        bubbleContainerView.addView(rootView);
        showStatus(viewHolder);
    }

    private void navToImageBrowse(Context context, View view) {
        if (context instanceof IMChatActivity) {
            if (imageBody != null && !TextUtils.isEmpty(imageBody.imageUrl)) {
                ((IMChatActivity) context).navToImageListPreview(this, view);
            }
        }
    }

    @Override
    public void showMessage(BaseViewHolder helper, Context context) {

    }

    public ImageBody getImageBody() {
        return imageBody;
    }

    @Override
    public String getSummary() {
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        // Used only when there is no recall summary.
        return "[图片]";
    }

    @Override
    public void save() {

    }
}
