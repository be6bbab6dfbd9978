/*
 * Fills each cell of the platform module grid with the module's name and its icon, loaded from a
 * URL into a Fresco SimpleDraweeView.
 */
package cn.zenmedor.ipad.modules.platform.adapter;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlatformModuleAdapter extends BaseQuickAdapter<MainHomePicModle, BaseViewHolder> {

    public PlatformModuleAdapter(Context context, List<MainHomePicModle> data) {
        super(R.layout.item_platform_module, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainHomePicModle item) {
        holder.setText(R.id.tv_name, item.getName());
        SimpleDraweeView ivImage = holder.getView(R.id.iv_image);
        // Requests the icon at a third of the display width, which matches one column of the
        // three-column grid that MainPlatformFragment sets up.
        ivImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.getIcon(), DensityUtil.getDisplayWidthPixels() / 3)));
    }
}
