/*
 * Binds courseware posts to cards showing a thumbnail, a title, a memo and a selection tick. For
 * each post, convert picks an image path, preferring the thumbnail attachment over the original
 * one, requests it sized to an 80dp width and hands it to Fresco. The post's checked flag drives
 * the tick, so changing a selection means updating the post and rebinding.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CourseWareAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public CourseWareAdapter(List<Posts> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts item) {
        // Long presses on the card reach the adapter's child long-click listener.
        helper.addOnLongClickListener(R.id.cv_course);
        SimpleDraweeView sdv_icon = helper.getView(R.id.iv_icon);
        // Falls back to an empty path when the post has neither a thumbnail nor an original
        // attachment.
        String fileRemotePath;
        if (item.getThumbAttachment()!=null){
            fileRemotePath = item.getThumbAttachment().getFileRemotePath();
        }else if (item.getOrgAttachment()!=null){
            fileRemotePath = item.getOrgAttachment().getFileRemotePath();
        }else {
            fileRemotePath = "";
        }
        // Only a non-empty path goes through the sizing helper, with 80dp converted to pixels; an
        // empty path is parsed as it is, so no sized URL is built for it.
        sdv_icon.setImageURI(Uri.parse(!TextUtils.isEmpty(fileRemotePath) ? ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, DensityUtil.dip2px(mContext, 80)) : fileRemotePath));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getMemo());
        ImageView selectTag = helper.getView(R.id.select_tag);
        selectTag.setVisibility(item.isChecked()?View.VISIBLE:View.GONE);
    }
}
