/*
 * Binds each CheckTag to a row from item_check_tag whose bt_tag view shows the tag's text. The
 * given context is stored as the adapter's context.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.CheckTag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckTagAdapter extends BaseQuickAdapter<CheckTag, BaseViewHolder> {

    public CheckTagAdapter(Context context, List<CheckTag> data) {
        super(R.layout.item_check_tag, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTag item) {
        helper.setText(R.id.bt_tag, item.getText());
    }
}
