/*
 * Wraps an instant message whose first element carries a JSON payload for a personal courseware
 * item, and renders it with the same layout as shared courseware: a thumbnail and a title. The
 * constructor parses the payload into resource once. showMessage fills the layout from that value
 * and sets a click that opens PersonalCoursewareWebActivity. That activity receives the id under
 * coursewareId, with editEnable set to false. getSummary returns recall text when present,
 * otherwise the same label as ordinary courseware.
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
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.PersonalCoursewareWebActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 个人课件分享消息
 */
public class PersonalCoursewareResourceMessage extends IMMessage {

    /**
     * Stays null if the first element is not a custom element or if either JSON parse throws.
     */
    Resource resource;


    public PersonalCoursewareResourceMessage(TIMMessage message) {
        this.message = message;
        TIMElem element = message.getElement(0);
        if (element instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;
            byte[] data = timCustomElem.getData();
            // Decoding uses the default charset. The nested content string holds the actual
            // Resource JSON.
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
        // Old bubble content is removed before binding; a true result from checkRevoke stops here.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        // The courseware layout is reused, so both courseware message types look the same in the
        // list.
        View rootView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_resource_course_ware, null);


        // Without a resource, the cleared bubble is left empty and showStatus is not called.
        if (resource == null) {
            return;
        }

        SimpleDraweeView iv_fresco = rootView.findViewById(R.id.iv_fresco);

        // The image URI is empty when there is no attachment; otherwise it is the attachment's
        // remote path resized through getAutoImageSizeUrl with 100.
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
        if (context != null && resource != null) {
            // The extra key here is coursewareId, not contentId as in the other resource messages,
            // and editing is switched off with editEnable false.
            context.startActivity(new Intent(context, PersonalCoursewareWebActivity.class).putExtra("coursewareId", resource.id)
                    .putExtra("editEnable", false));
        }
    }

    @Override
    public void showMessage(BaseViewHolder helper, Context context) {

    }

    @Override
    public String getSummary() {
        // Recall text takes priority over the label.
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        return "课件";
    }

    @Override
    public void save() {

    }
}
