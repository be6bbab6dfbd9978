/*
 * Approval notice built from a custom SDK element. The constructor reads the outer typeCode and
 * the inner attachment title. showMessage then picks a green or red icon from the code and appends
 * a notice row to the row's content container.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.custom.CustomContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class IMUArtistDynamicEnableMessage extends IMUArtistMessage {
    /**
     * Stays 0 if parsing fails or no custom element is present; 0 matches no case in showMessage,
     * so no icon is set.
     */
    private int typeCode;
    private String desc;

    /**
     * Uses the same two-step parse as the other notice types. typeCode is assigned before the
     * inner parse, so a broken inner content still keeps the code while desc stays null.
     */
    public IMUArtistDynamicEnableMessage(TIMMessage message) {
        super(message);
        TIMElem timElem = message.getElement(0);
        if (timElem == null || !(timElem instanceof TIMCustomElem)) {
            return;
        }
        byte[] data = ((TIMCustomElem) timElem).getData();
        String json = new String(data);
        try {
            CustomContentRoot zenmeDorMessage = JSONObject.parseObject(json, CustomContentRoot.class);
            typeCode = zenmeDorMessage.typeCode;
            CustomContent customContent = JSONObject.parseObject(zenmeDorMessage.content, CustomContent.class);
            desc = customContent.contentAttachment.title;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(BaseViewHolder baseViewHolder, Context context) {
        super.showMessage(baseViewHolder, context);
        View view = View.inflate(context, R.layout.im_custom_zenmedor_notice_normal, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        // 52、74 为通过，51、73 为禁止
        switch (typeCode) {
            case 52:
            case 74:
                ivIcon.setImageResource(R.drawable.icon_check_circle_green);
                break;
            case 51:
            case 73:
                ivIcon.setImageResource(R.drawable.icon_minus_circle_red);
                break;
        }
        tvContent.setText(desc);
        ViewGroup msgContainer = baseViewHolder.getView(R.id.content_container);
        msgContainer.addView(view);
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {
    }

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        // A null or empty desc falls back to a generic approval-message label.
        return TextUtils.isEmpty(desc) ? "您有一条审批消息" : desc;
    }

    @Override
    public boolean canTransmit() {
        return false;
    }
}
