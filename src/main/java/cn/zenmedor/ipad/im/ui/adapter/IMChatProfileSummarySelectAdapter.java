/*
 * Binds each profile summary into a selectable list row. The name and identifier are shown as
 * title and subtitle, and the avatar comes from a resized remote image or a local drawable. A
 * checkbox icon reflects whether the item can be selected and whether it is selected.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IMChatProfileSummarySelectAdapter<T extends ProfileSummary> extends BaseQuickAdapter<T, BaseViewHolder>{

    public IMChatProfileSummarySelectAdapter(Context mContext,@Nullable List<T> data) {
        super(R.layout.item_im_chat_profile_summary_select, data);
        // mContext is the base adapter's own field; the layout id passed to super is what it
        // inflates for every row.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        String logo = item.getIdentify();
        // The identifier is the subtitle; a null or empty identifier becomes an empty string so
        // the row shows blank text.
        helper.setText(R.id.tv_sub, TextUtils.isEmpty(logo) == false ? logo : "");

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco_head);
        String faceUrl = item.getAvatarUrl();
        // With no avatar URL, the item's local drawable resource is used instead of a network
        // image.
        if(TextUtils.isEmpty(faceUrl)){
            simpleDraweeView.setImageResource(item.getAvatarRes());
        }else{
            // The URL is rewritten for a 45dp target converted to pixels with the application
            // context, so the image matches the avatar view's size on this screen density.
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(faceUrl, DensityUtil.dip2px(BasicApplication.getContext(), 45))));
        }
        ImageView imageView = helper.getView(R.id.select_tag);
        // Items that cannot be selected always show the fixed selected-nopress icon, whatever
        // isSelected returns.
        if(!item.isCanSelect()){
            imageView.setImageResource(R.drawable.im_chat_list_checkbox_selected_nopress);
        }else {
            imageView.setImageResource(item.isSelected() ? R.drawable.im_chat_list_checkbox_selected : R.drawable.im_chat_list_checkbox);
        }
        
    }

}
