/*
 * Shows each ArtType as an icon and name. The icon URL is sized for 140 dp converted to pixels and
 * is applied only when it is non-empty. The icon is registered for child clicks, so the hosting
 * screen handles taps through the child click listener rather than the item click listener.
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

public class OneT2ESecondItemAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {
    public OneT2ESecondItemAdapter(Context context, List<ArtType> classList) {
        super(R.layout.item_one_t2e_second, classList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        SimpleDraweeView icon = helper.getView(R.id.iv_one);
        String imgUrl = ImageViewUtils.getAutoImageSizeUrl(item.getIcon(), DensityUtil.dip2px(mContext, 140));
        if (!TextUtils.isEmpty(imgUrl)) {
            icon.setImageURI(Uri.parse(imgUrl));
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.iv_one);
    }
}
