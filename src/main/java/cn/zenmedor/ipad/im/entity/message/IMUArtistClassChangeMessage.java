/*
 * Notice for a class information change, built from a custom SDK element whose JSON wraps a second
 * JSON string. The constructor pulls the attachment title into desc. showMessage calls the
 * parent's rendering, then inflates a notice row with an orange info icon and appends it to the
 * row's content container. Only the BaseViewHolder overload draws anything.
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

/**
 * 班级信息变更
 *
 */
public class IMUArtistClassChangeMessage extends IMUArtistMessage {

    private String desc;

    /**
     * Reads only the first element; a missing or non-custom element leaves desc null. The payload
     * is parsed in two steps: first the outer root, then its content string as CustomContent. Any
     * parse error or missing nested field is caught and logged, which also leaves desc null.
     */
    public IMUArtistClassChangeMessage(TIMMessage message) {
        super(message);
        TIMElem timElem = message.getElement(0);
        if (timElem == null || !(timElem instanceof TIMCustomElem)) {
            return;
        }
        byte[] data = ((TIMCustomElem) timElem).getData();
        String json = new String(data);
        try {
            CustomContentRoot zenmeDorMessage = JSONObject.parseObject(json, CustomContentRoot.class);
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
        ivIcon.setImageResource(R.drawable.icon_info_circle_orange);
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
        // A null or empty desc falls back to a fixed label.
        return TextUtils.isEmpty(desc) ? "班级信息变更" : desc;
    }

    @Override
    public boolean canTransmit() {
        return false;
    }
}
