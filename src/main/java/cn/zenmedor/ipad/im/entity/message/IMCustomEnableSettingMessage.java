/*
 * Turns a Tencent IM custom message into a notice that students' group chat or one-to-one chat has
 * been switched off or on. The constructor decodes the JSON payload of the first element in two
 * stages and keeps only the attachment. A root wrapper holds a content string, and that string
 * holds a normal-content object. The two showMessage overloads and getSummary read the
 * attachment's contentId and state to choose the icon and the text. When parsing fails, the
 * attachment stays null, so the views stay empty and the summary falls back to a generic label.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class IMCustomEnableSettingMessage extends IMUArtistMessage {

    /**
     * Null when the first element is not a custom element or when either JSON stage fails. Each
     * rendering method and the summary check for null.
     */
    private CustomContentAttachment customContentAttachment;

    public IMCustomEnableSettingMessage(TIMMessage message) {
        super(message);
        TIMElem elem = message.getElement(0);
        if (elem != null && elem instanceof TIMCustomElem) {
            TIMCustomElem custom = (TIMCustomElem) elem;
            byte[] data = custom.getData();
            // The bytes are decoded with the platform default charset before the first JSON stage.
            String content = new String(data);
            try {
                CustomContentRoot customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
                // The root's content field is itself a JSON string, so it is parsed a second time
                // into the normal-content shape.
                CustomNormalContent customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
                customContentAttachment = customNormalContent.contentAttachment;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

        }
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {
        super.showMessage(holder, context);
        View child = View.inflate(context, R.layout.im_custom_zenmedor_notice_normal, null);
        TextView tvContent = (TextView) child.findViewById(R.id.tv_content);
        ImageView ivIcon = (ImageView) child.findViewById(R.id.iv_icon);
        String contentText = "";
        // contentId 180 selects the group-chat wording and 181 the one-to-one wording. State 1
        // means disabled, with a red minus icon; any other state means enabled, with a green
        // check. Any other contentId leaves the text empty and the icon at its layout default.
        if (customContentAttachment != null && customContentAttachment.contentId == 180) {
            if (customContentAttachment.state == 1) {
                ivIcon.setImageResource(R.drawable.icon_minus_circle_red);
                contentText = "已禁止学生使用群聊功能";
            } else {
                ivIcon.setImageResource(R.drawable.icon_check_circle_green);
                contentText = "已允许学生使用群聊功能";
            }
        } else if (customContentAttachment != null && customContentAttachment.contentId == 181) {
            if (customContentAttachment.state == 1) {
                ivIcon.setImageResource(R.drawable.icon_minus_circle_red);
                contentText = "已禁止学生使用单聊功能";
            } else {
                ivIcon.setImageResource(R.drawable.icon_check_circle_green);
                contentText = "已允许学生使用单聊功能";
            }
        }
        tvContent.setText(contentText);
        ViewGroup viewContainer = holder.getView(R.id.content_container);
        viewContainer.addView(child);
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder holder, Context context) {
        // Stops early when checkRevoke reports the message as revoked, so no notice view is added.
        clearView(holder);
        if (checkRevoke(holder)) {
            return;
        }
        View child = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_enable_setting, null);
        // With no attachment, the inflated view is never attached and showStatus is not reached.
        if (customContentAttachment == null) {
            return;
        }
        TextView tvContent = (TextView) child.findViewById(R.id.tv_content);
        String content = "";
        // Uses the same mapping as the other overload, but without an icon. For example, contentId
        // 181 with state 0 yields the text allowing one-to-one chat.
        if (customContentAttachment.contentId == 180) {
            content = customContentAttachment.state == 1 ? "已禁止学生使用群聊功能" : "已允许学生使用群聊功能";
        } else if (customContentAttachment.contentId == 181) {
            content = customContentAttachment.state == 1 ? "已禁止学生使用单聊功能" : "已允许学生使用单聊功能";
        }
        tvContent.setText(content);
        FrameLayout viewContainer = getBubbleContainerView(holder);
        viewContainer.addView(child);
        showStatus(holder);
    }

    @Override
    public String getSummary() {
        if (customContentAttachment != null) {
            if (customContentAttachment.contentId == 180) {
                return customContentAttachment.state == 1 ? "已禁止学生使用群聊功能" : "已允许学生使用群聊功能";
            } else if (customContentAttachment.contentId == 181) {
                return customContentAttachment.state == 1 ? "已禁止学生使用单聊功能" : "已允许学生使用单聊功能";
            }
        }
        // Fallback label for a missing attachment or an unrecognised contentId.
        return "学生通讯控制";
    }

    @Override
    public boolean canTransmit() {
        return false;
    }

    /**
     * Returns the parsed attachment, which may be null.
     */
    public CustomContentAttachment getCustomContentAttachment() {
        return customContentAttachment;
    }
}
