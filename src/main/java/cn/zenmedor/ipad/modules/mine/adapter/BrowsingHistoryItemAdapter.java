/*
 * Binds one browsing-history entry per row, with title, route, thumbnail, share button and a
 * divider. Clicks on the root, share and arrow views are reported as child clicks for the owning
 * list to handle.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryBean;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrowsingHistoryItemAdapter extends BaseQuickAdapter<BrowsingHistoryBean, BaseViewHolder> {

    public BrowsingHistoryItemAdapter(int layoutResId, List<BrowsingHistoryBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, BrowsingHistoryBean item) {
        // Registers the three views whose ids the group adapter's listener switches on.
        holder.addOnClickListener(R.id.clRootView);
        holder.addOnClickListener(R.id.iv_share);
        holder.addOnClickListener(R.id.iv_next);

        holder.setText(R.id.tvTitle, item.title);
        holder.setText(R.id.tv_path, item.route);

        // Looks up the item's position by value. With three entries, the one at index 2 hides its
        // divider so the last row has no line under it.
        int index = getData().indexOf(item);
        if (index >= 0 && index == getData().size() - 1) {
            holder.setVisible(R.id.v_line, false);
        } else {
            holder.setVisible(R.id.v_line, true);
        }

        // Entries of category 21 show no share button; all others show it again, which resets
        // recycled rows.
        if (item.catId == 21) {
            holder.setVisible(R.id.iv_share, false);
        }else{
            holder.setVisible(R.id.iv_share, true);
        }

        // Requests a 200-pixel-wide version of the remote image, with a grey placeholder option.
        ImageLoaderUtil.displayImage(mContext, (ImageView) holder.getView(R.id.iv_image),
                ImageUrlUtils.getImageUrlWithWidth(item.fileRemotePath, 200), ImageLoaderUtil.getGrayImageOption());
    }
}
