/*
 * Reuses the second-level cell layout but binds from the ArtType's cover attachment and title
 * instead of its icon and name. The icon is sized for 140 dp in pixels and registered for child
 * clicks. Any exception during binding is printed.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OneT2EThirdItemAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {
    public OneT2EThirdItemAdapter(Context context, List<ArtType> classList) {
        super(R.layout.item_one_t2e_second, classList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        try {
            SimpleDraweeView icon = helper.getView(R.id.iv_one);
            // If the cover is null this line throws, and the catch skips the title and the click
            // registration for that row.
            String imgUrl = ImageViewUtils.getAutoImageSizeUrl(item.getCover().getFileRemotePath(), DensityUtil.dip2px(mContext, 140));
            if (!TextUtils.isEmpty(imgUrl)) {
                icon.setImageURI(Uri.parse(imgUrl));
            }
            helper.setText(R.id.tv_name, item.getTitle());
            helper.addOnClickListener(R.id.iv_one);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
