/*
 * Binds each tag's name into the bt_tag view of item_filtrate_tag and stores the given context in
 * the inherited mContext.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FiltrateTagsAdapter extends BaseQuickAdapter<Tags, BaseViewHolder> {

    public FiltrateTagsAdapter(Context context, List<Tags> list) {
        super(R.layout.item_filtrate_tag, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tags item) {
        helper.setText(R.id.bt_tag, item.getName());
    }
}
