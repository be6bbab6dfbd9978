/*
 * Wraps an instant message whose first element carries a JSON payload for a shared book resource,
 * and draws it as a chat bubble with a thumbnail and a title. The constructor decodes that payload
 * once into the resource field. showMessage reads the field to fill the inflated layout and wires
 * a click that opens BookPreviewActivity with the resource id. getSummary supplies the
 * conversation preview text, and the base class's recall text takes priority over it.
 */
package cn.zenmedor.ipad.im.entity.message.resource;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 图集分享消息
 */
public class BookResourceMessage extends IMMessage {

    /**
     * Parsed payload. It stays null when the first element is not a custom element or when either
     * JSON parse fails, and the rendering and navigation paths all check for that.
     */
    Resource resource;


    public BookResourceMessage(TIMMessage message) {
        this.message = message;
        TIMElem element = message.getElement(0);
        if (element instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;
            byte[] data = timCustomElem.getData();
            // The bytes are decoded with the platform default charset. The outer object's content
            // field is itself a JSON string, so the payload is parsed twice.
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
        // The holder is cleared before anything else so views from an earlier binding are removed;
        // binding stops here when checkRevoke returns true.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        View rootView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_resource_book, null);


        // Without a parsed resource the bubble stays cleared and showStatus is not reached.
        if (resource == null) {
            return;
        }

        SimpleDraweeView iv_fresco = rootView.findViewById(R.id.iv_fresco);

        // With no attachment the image URI stays empty; otherwise the attachment's remote path is
        // passed through getAutoImageSizeUrl with size 100.
        String url = "";
        if (resource.attachment != null) {
            url = resource.attachment.getFileRemotePath();
            url = ImageViewUtils.getAutoImageSizeUrl(url, 100);
        }
        iv_fresco.setImageURI(url);

        TextView tv_name = rootView.findViewById(R.id.tv_name);
        tv_name.setText(resource.title);

        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        // The listener captures the context from this binding and checks resource again before
        // navigating.
        bubbleContainerView.setOnClickListener(v -> {
            if (resource != null) {
                navToDetail(context, v);
            }
        });
        bubbleContainerView.addView(rootView);
        showStatus(viewHolder);
    }


    private void navToDetail(Context context, View view) {
        if (context != null && resource != null) {
            context.startActivity(new Intent(context, BookPreviewActivity.class).putExtra("contentId", resource.id));
        }
    }

    @Override
    public void showMessage(BaseViewHolder helper, Context context) {

    }

    @Override
    public String getSummary() {
        // A non-empty recall summary wins; otherwise the fixed label below is returned.
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        return "图集";
    }

    @Override
    public void save() {

    }
}
