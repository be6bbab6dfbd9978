/*
 * Binds each ChooseItemNew to an item_course card showing a thumbnail, the name, the memo and a
 * checked marker. Long presses on the card are forwarded to the adapter's child long-click
 * listener. Thumbnail handling matches ChooseImageAdapter: a null remote path becomes empty, and
 * only a non-empty one is resized.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChooseNewItemAdapter extends BaseQuickAdapter<ChooseItemNew, BaseViewHolder> {

    public ChooseNewItemAdapter(Context context, List<ChooseItemNew> list) {
        super(R.layout.item_course, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseItemNew item) {
        holder.addOnLongClickListener(R.id.cv_course);
        final SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_icon);
        String fileRemotePath = item.getFileRemotePath()!=null?item.getFileRemotePath():"";
        // The resized URL requests a width of DensityUtil.dip2px(mContext, 80). An empty path goes
        // to Uri.parse unchanged.
        String pic_url = !TextUtils.isEmpty(fileRemotePath) ? ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, DensityUtil.dip2px(mContext, 80)) : fileRemotePath;
        try {
            draweeView.setImageURI(Uri.parse(pic_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_desc, item.getMemo());
        ImageView selectTag = (ImageView) holder.getView(R.id.select_tag);
        // Visibility is set for both checked and unchecked items so a recycled card never keeps a
        // previous item's marker.
        selectTag.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);

    }
}
