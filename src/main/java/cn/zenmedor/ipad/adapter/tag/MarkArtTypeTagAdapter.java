/*
 * Binds art type names into tag views. A checked item gets a black background with white text; an
 * unchecked one gets a grey background with black text. Both branches set the background and the
 * text color, so a recycled view never keeps the previous item's style.
 */
package cn.zenmedor.ipad.adapter.tag;

import android.graphics.Color;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarkArtTypeTagAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {

    public MarkArtTypeTagAdapter(List<ArtType> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType item) {
        helper.setText(R.id.bt_tag, item.getName());
        TextView view = helper.getView(R.id.bt_tag);

        // The style depends only on the item's own checked flag, so callers must flip that flag
        // and refresh the adapter to change how the tag looks.
        if(item.isChecked()) {
            view.setBackgroundResource(R.color.yi_juan_black);
            view.setTextColor(Color.WHITE);
        }else{
            view.setBackgroundResource(R.color.yi_juan_grey10);
            view.setTextColor(mContext.getResources().getColor(R.color.yi_juan_black));
        }
    }
}
