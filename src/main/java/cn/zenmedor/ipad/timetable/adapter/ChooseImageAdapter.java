/*
 * Binds each ChooseItemNew to an item_choose_image row: the item's remote file path is loaded into
 * a Fresco SimpleDraweeView, and the select tag is shown only for checked items. Long presses on
 * the picture container are routed to the adapter's child long-click listener.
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

/**
 * 选择教学资源的适配器
 */

public class ChooseImageAdapter extends BaseQuickAdapter<ChooseItemNew, BaseViewHolder> {

    public ChooseImageAdapter(Context context, List<ChooseItemNew> list) {
        super(R.layout.item_choose_image, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseItemNew item) {
        helper.addOnLongClickListener(R.id.ll_picture);
        final SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        String fileRemotePath = item.getFileRemotePath()!=null?item.getFileRemotePath():"";
        // A null path becomes an empty string first. Only a non-empty path goes through
        // getAutoImageSizeUrlByWidth, with a width of DensityUtil.dip2px(mContext, 80). An empty
        // path is handed to Uri.parse unchanged.
        String pic_url = !TextUtils.isEmpty(fileRemotePath) ? ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath, DensityUtil.dip2px(mContext, 80)) : fileRemotePath;
        try {
            draweeView.setImageURI(Uri.parse(pic_url));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView selectTag = helper.getView(R.id.select_tag);

        // Visibility is set in both states because a recycled row would otherwise keep the marker
        // of an earlier item.
        selectTag.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
    }
}
