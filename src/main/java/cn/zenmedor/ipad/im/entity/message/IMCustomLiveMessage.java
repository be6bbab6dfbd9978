/*
 * Turns an IM message whose first element holds a JSON live-stream payload into a clickable chat
 * card. The constructor decodes the payload into customNormalContent. showMessage uses it for the
 * type label and cover, and a click calls navToLiveView to open LivePlayActivityV2. Revoked
 * messages stop at the base class's revoke check, and getSummary prefers the revoke summary.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class IMCustomLiveMessage extends IMMessage {

    /**
     * Null when the first element is absent, is not a custom element, or the payload fails to
     * parse.
     */
    private CustomNormalContent customNormalContent;

    public IMCustomLiveMessage(TIMMessage message) {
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
                // The outer JSON is read as CustomContentRoot and its content string is parsed
                // again into CustomNormalContent. Exceptions are printed and leave the field null.
                customNormalContent = JSONObject.parseObject(JSONObject.parseObject(str, CustomContentRoot.class).content,
                        CustomNormalContent.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            //显示消息并返回
            return;
        }
        View view = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_live, null);
        // No content means nothing is added to the bubble and showStatus is skipped.
        if (customNormalContent == null) {
            return;
        }
        CustomContentAttachment customContentAttachment = customNormalContent.contentAttachment;
        if (customContentAttachment != null) {
            TextView tvLiveType = view.findViewById(R.id.tv_live_type);
            tvLiveType.setText(customContentAttachment.typeStr);
            // The type label is hidden when typeStr is empty, so a card without a type shows no
            // blank badge.
            tvLiveType.setVisibility(TextUtils.isEmpty(customContentAttachment.typeStr) ? View.GONE : View.VISIBLE);
        }
        CustomCoverAttachment customCoverAttachment = customNormalContent.coverAttachment;
        // The cover is requested at the live-card width from MessageMatrix, passed through
        // ImageViewUtils.
        if (customCoverAttachment != null) {
            ((SimpleDraweeView) view.findViewById(R.id.iv_fresco)).setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(customCoverAttachment.coverUrl, MessageMatrix.CUSTOM_LIVE_IMAGE_WIDTH)));
        }
        FrameLayout frameLayout = getBubbleContainerView(viewHolder);
        frameLayout.addView(view);
        // Replaces any listener left from an earlier binding of the reused container.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToLiveView(context);
            }
        });
        showStatus(viewHolder);
    }

    /**
     * 点击查看直播详情
     */
    private void navToLiveView(Context context) {
        // Only the top-level id is needed here, so, unlike the lesson card, a missing
        // contentAttachment does not block navigation.
        if (context == null || customNormalContent == null) {
            return;
        }
        context.startActivity(new Intent(context, LivePlayActivityV2.class).putExtra("liveHomeId", customNormalContent.id));
    }

    @Override
    public String getSummary() {
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        } else {
            return "直播分享";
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
