/*
 * Binds a list of Tags to tag rows, showing each tag's name and coloring it by the checked flag
 * held in each Tags item, so the selection lives in the data list rather than in the adapter.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Tags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarkTagsAdapter extends BaseQuickAdapter<Tags,BaseViewHolder> {

    public MarkTagsAdapter(List<Tags> tagsBeans) {
        super(R.layout.item_tag,tagsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tags item) {
        helper.setText(R.id.bt_tag,item.getName());
        TextView textView = helper.getView(R.id.bt_tag);
        // Checked items get the pressed color and all others black; nothing here changes the flag,
        // so the view only updates when the item's flag changes and the row is rebound.
        int colorId = item.isChecked() ? mContext.getResources().getColor(R.color.color_item_pressed_new) : mContext.getResources().getColor(R.color.color_text_black);
        textView.setTextColor(colorId);
    }
}
