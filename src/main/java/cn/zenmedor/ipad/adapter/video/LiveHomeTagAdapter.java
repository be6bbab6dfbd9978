package cn.zenmedor.ipad.adapter.video;

import android.content.Context;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Category tags, each showing a name and an icon.
 */
public class LiveHomeTagAdapter extends BaseQuickAdapter<LiveCategory, BaseViewHolder> {
    public LiveHomeTagAdapter(Context mContext, List<LiveCategory> liveCategoryList) {
        super(R.layout.item_live_home_tag, liveCategoryList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCategory item) {
        // A null or empty name is shown as blank text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        String icon = item.getIcon();
        // A non-empty icon is resized to 80dp converted to pixels. A null or empty icon is passed
        // on unchanged, and a null one shows no image.
        String fileRemotePath = !TextUtils.isEmpty(icon) ?
                ImageViewUtils.getAutoImageSizeUrl(icon, DensityUtil.dip2px(mContext, 80)) : icon;
        simpleDraweeView.setImageURI(fileRemotePath);
    }
}
