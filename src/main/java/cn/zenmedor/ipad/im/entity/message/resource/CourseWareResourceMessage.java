/*
 * Wraps an instant message whose first element holds a JSON payload for shared courseware, and
 * renders it as a bubble with a thumbnail and a title. The constructor parses the payload once
 * into resource. showMessage uses that value to fill the courseware layout and sets a click that
 * opens CourseWareWebActivity with the resource id under the contentId extra. getSummary returns
 * the recall text when the base class has one, otherwise a fixed label.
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
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareWebActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 课件分享消息
 */
public class CourseWareResourceMessage extends IMMessage {

    /**
     * Null whenever the first element is not a custom element or parsing fails; showMessage, the
     * click handler and navToDetail each test it.
     */
    Resource resource;


    public CourseWareResourceMessage(TIMMessage message) {
        this.message = message;
        TIMElem element = message.getElement(0);
        if (element instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;
            byte[] data = timCustomElem.getData();
            // The default platform charset turns the bytes into text. The wrapper's content field
            // is a nested JSON string that is parsed into Resource.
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
        // Removing old children first keeps a reused holder from showing a previous message; a
        // true result from checkRevoke ends binding.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        View rootView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_resource_course_ware, null);


        // When nothing was parsed, the bubble is left empty and no status is shown.
        if (resource == null) {
            return;
        }

        SimpleDraweeView iv_fresco = rootView.findViewById(R.id.iv_fresco);

        // The thumbnail URI defaults to an empty string when there is no attachment; otherwise it
        // is the remote path resized through getAutoImageSizeUrl with 100.
        String url = "";
        if (resource.attachment != null) {
            url = resource.attachment.getFileRemotePath();
            url = ImageViewUtils.getAutoImageSizeUrl(url, 100);
        }
        iv_fresco.setImageURI(url);

        TextView tv_name = rootView.findViewById(R.id.tv_name);
        tv_name.setText(resource.title);

        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        // Opening the detail page needs both a non-null context and a parsed resource.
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
            context.startActivity(new Intent(context, CourseWareWebActivity.class).putExtra("contentId", resource.id));
        }
    }

    @Override
    public void showMessage(BaseViewHolder helper, Context context) {

    }

    @Override
    public String getSummary() {
        // Recall text, when present, replaces the type label in previews.
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        return "课件";
    }

    @Override
    public void save() {

    }
}
