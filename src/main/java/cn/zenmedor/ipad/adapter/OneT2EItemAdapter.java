/*
 * Shows each ArtType as an icon and name in a classify cell. The icon URL is sized for 140 dp
 * converted to pixels. The image is set only when that URL is non-empty.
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

public class OneT2EItemAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {

    public OneT2EItemAdapter(Context context, List<ArtType> classList) {
        super(R.layout.item_one_classify, classList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        SimpleDraweeView icon = helper.getView(R.id.iv_one);
        // dip2px turns 140 dp into device pixels, so the requested image size follows the screen
        // density.
        String imgUrl = ImageViewUtils.getAutoImageSizeUrl(item.getIcon(), DensityUtil.dip2px(mContext, 140));
        if (!TextUtils.isEmpty(imgUrl)) {
            icon.setImageURI(Uri.parse(imgUrl));
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
