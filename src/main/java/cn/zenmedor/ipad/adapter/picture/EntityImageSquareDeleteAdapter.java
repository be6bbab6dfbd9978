/*
 * A grid adapter for picked images. Each square cell has a delete icon registered as a child click
 * target, so the host receives delete taps through the adapter's child click callback. One entry
 * can act as an add button.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.onet2e.CustomImageEntity;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EntityImageSquareDeleteAdapter<T extends CustomImageEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    public EntityImageSquareDeleteAdapter(Context context, List<T> data) {
        super(R.layout.item_entity_image_square_delete, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final T item) {
        // The add-button entry hides its delete icon; every other entry shows one.
        viewHolder.getView(R.id.iv_bt_delete).setVisibility(item.isAddButton() ? View.GONE : View.VISIBLE);
        viewHolder.addOnClickListener(R.id.iv_bt_delete);
        SimpleDraweeView imageView = viewHolder.getView(R.id.iv_fresco);
        String path = item.getImageUrl();
        // Remote images are requested at 80dp converted to pixels through ImageViewUtils. Native
        // images are passed to Fresco with their path unchanged.
        imageView.setImageURI(Uri.parse(!item.isNativeImage() ? ImageViewUtils.getAutoImageSizeUrl(path, DensityUtil.dip2px(BasicApplication.getContext(), 80)) : path));
    }

}
