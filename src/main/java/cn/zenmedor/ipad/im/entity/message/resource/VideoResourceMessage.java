/*
 * Wraps an instant message whose first element holds a JSON payload for a shared video, and shows
 * it as a bubble with a thumbnail and a title. The constructor parses the payload into resource.
 * showMessage fills the video layout and sets a click that starts VideoSharePlayActivity. That
 * activity receives the remote path of the first entry in the attachments list. The thumbnail
 * comes from the single attachment field instead. getSummary prefers recall text over its fixed
 * label.
 */
package cn.zenmedor.ipad.im.entity.message.resource;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 视频分享消息
 */
public class VideoResourceMessage extends IMMessage {

    /**
     * Null if the first element is not a custom element or either JSON parse fails.
     */
    Resource resource;


    public VideoResourceMessage(TIMMessage message) {
        this.message = message;
        TIMElem element = message.getElement(0);
        if (element instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;
            byte[] data = timCustomElem.getData();
            // The bytes are decoded with the default charset, and the nested content string is
            // parsed into Resource.
            String json = new String(data);
            try {
                CustomContentRoot customContentRoot = JSONObject.parseObject(json, CustomContentRoot.class);
                resource = JSONObject.parseObject(customContentRoot.content, Resource.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {
        // The previous content is cleared before binding; a true result from checkRevoke returns
        // early.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        View rootView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_resource_video, null);


        // Without a resource, nothing more is drawn and showStatus is not called.
        if (resource == null) {
            return;
        }

        SimpleDraweeView iv_fresco = rootView.findViewById(R.id.iv_fresco);

        // The thumbnail URI is an empty string when attachment is null; otherwise it is the
        // resized remote path from getAutoImageSizeUrl with 100.
        String url = "";
        if (resource.attachment != null) {
            url = resource.attachment.getFileRemotePath();
            url = ImageViewUtils.getAutoImageSizeUrl(url, 100);
        }
        iv_fresco.setImageURI(url);

        TextView tv_name = rootView.findViewById(R.id.tv_name);
        tv_name.setText(resource.title);

        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        bubbleContainerView.setOnClickListener(v -> {
            if (resource != null) {
                navToDetail(context, v);
            }
        });
        bubbleContainerView.addView(rootView);
        showStatus(viewHolder);
    }


    private void navToDetail(Context context, View view) {
        // Playback needs a non-empty attachments list. Only its first entry is used, so a null or
        // empty list makes the click do nothing.
        if (context != null && resource != null && resource.attachments != null && resource.attachments.size() > 0) {
            context.startActivity(new Intent(context, VideoSharePlayActivity.class).putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath()));
        }
    }

    @Override
    public void showMessage(BaseViewHolder helper, Context context) {

    }

    @Override
    public String getSummary() {
        // The recall summary, when non-empty, is returned instead of the label.
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        return "视频";
    }

    @Override
    public void save() {

    }
}
