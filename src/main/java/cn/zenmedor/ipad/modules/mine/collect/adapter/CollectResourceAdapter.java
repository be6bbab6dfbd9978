/*
 * Binds each collected resource to an item_collect_resource row: a thumbnail requested at width
 * 200 from the attachment's remote path, the title, the creation date formatted as year-month-day,
 * and a check icon that follows the item's checked flag. The adapter only draws state. Clicks on
 * the check icon and the add-tag button go out through the library's item-child click callback, so
 * the screen that owns the list must flip checked and rebind the row.
 */
package cn.zenmedor.ipad.modules.mine.collect.adapter;

import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 收藏界面资源的adapter
 *
 */

public class CollectResourceAdapter extends BaseQuickAdapter<CollectContent, BaseViewHolder> {

    public CollectResourceAdapter(List<CollectContent> data) {
        super(R.layout.item_collect_resource, data);
        //统一处理长按事件
        setOnItemLongClickListener((adapter, view, position) -> false);

        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectContent item) {
        helper.addOnClickListener(R.id.iv_check_tag)
                .addOnClickListener(R.id.tb_add_tag);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        // Both values stay empty when content or attachment is missing, so a row whose content has
        // a title but no attachment still shows no title.
        String resourceUrl = "";
        String resourceTitle = "";
        if (item.content != null && item.content.attachment != null) {
            resourceUrl = item.content.attachment.getFileRemotePath();
            resourceTitle = item.content.title;
        }
        simpleDraweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(resourceUrl, 200));
        helper.setText(R.id.tv_name, resourceTitle)
                .setText(R.id.tv_date, Formatter.formatDate_yyyy_mm_dd(item.createTime));

        ImageView imageView = helper.getView(R.id.iv_check_tag);
        imageView.setImageResource(item.checked ? R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
    }
}
