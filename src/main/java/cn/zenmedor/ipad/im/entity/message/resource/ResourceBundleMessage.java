/*
 * Wraps an instant message whose first element holds a JSON payload for a shared bundle of items,
 * and shows a thumbnail, an item count and a title. The constructor parses the payload into
 * resource. showMessage fills the bundle layout from that value and sets a click handler. The
 * handler picks a detail activity by the resource's category id and passes that id along with the
 * content id. getSummary returns the recall text if there is any, otherwise a fixed label.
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
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 素材包分享消息
 */
public class ResourceBundleMessage extends IMMessage {

    /**
     * Null when the first element is not a custom element or parsing fails. navToDetail does not
     * test it and relies on the click handler's check.
     */
    Resource resource;


    public ResourceBundleMessage(TIMMessage message) {
        this.message = message;
        TIMElem element = message.getElement(0);
        if (element instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) element;
            byte[] data = timCustomElem.getData();
            // The platform default charset is used for the bytes. The content field of the outer
            // object is a second JSON string parsed into Resource.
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
        // The holder is cleared first; binding ends when checkRevoke returns true.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;

        View rootView = View.inflate(BasicApplication.getContext(), R.layout.im_custom_message_resource_bundle, null);


        // If nothing was parsed, the bubble stays empty and showStatus is skipped.
        if (resource == null) {
            return;
        }

        SimpleDraweeView iv_fresco = rootView.findViewById(R.id.iv_fresco);

        // The URI is empty without an attachment; otherwise the attachment's remote path goes
        // through getAutoImageSizeUrl with 100.
        String url = "";
        if (resource.attachment != null) {
            url = resource.attachment.getFileRemotePath();
            url = ImageViewUtils.getAutoImageSizeUrl(url, 100);
        }
        iv_fresco.setImageURI(url);

        TextView tv_number = rootView.findViewById(R.id.tv_number);
        // totalNum is converted with String.valueOf because setText with an int would be treated
        // as a resource id.
        tv_number.setText(String.valueOf(resource.totalNum));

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

    /**
     * Category ids 1, 2, 3 and 5 map to the work, picture, video and courseware detail screens.
     * Each screen receives the same catId value that selected it. Any other value, including 4,
     * does nothing on click.
     */
    private void navToDetail(Context context, View view) {
        if (context == null) {
            return;
        }
        // 按素材分类打开对应详情页
        if (resource.catId == 1) {
            context.startActivity(new Intent(context, WorkResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 1));
        } else if (resource.catId == 2) {
            context.startActivity(new Intent(context, PictureResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 2));
        } else if (resource.catId == 3) {
            context.startActivity(new Intent(context, VideoResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 3));
        } else if (resource.catId == 5) {
            context.startActivity(new Intent(context, CourseWareResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 5));
        }
    }

    @Override
    public void showMessage(BaseViewHolder helper, Context context) {

    }

    @Override
    public String getSummary() {
        // Non-empty recall text replaces the label.
        if (!TextUtils.isEmpty(getRevokeSummary())) {
            return getRevokeSummary();
        }
        return "素材包";
    }

    @Override
    public void save() {

    }
}
