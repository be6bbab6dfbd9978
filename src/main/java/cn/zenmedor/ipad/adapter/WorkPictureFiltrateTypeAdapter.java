/*
 * Binds a filter list of art types that mixes parent rows and child rows, each with its own
 * layout, and colors each name by whether the item is checked.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtTypeV2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作品筛选
 */

public class WorkPictureFiltrateTypeAdapter extends BaseMultiItemQuickAdapter<ArtTypeV2, BaseViewHolder> {

    /**
     * Item type 0 uses the child layout and type 1 the parent layout; the layout for each item is
     * chosen from its getItemType.
     */
    public WorkPictureFiltrateTypeAdapter(Context mContext, List<ArtTypeV2> data) {
        super(data);
        addItemType(0, R.layout.item_work_picture_filtrate_type_child);
        addItemType(1, R.layout.item_work_picture_filtrate_type_prent);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, ArtTypeV2 item) {

        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.name);

         // Checked items of either type use the pressed color. Unchecked parents use the
         // color_text_black resource, while unchecked children use plain Color.BLACK. Any other
         // type gets its name set but keeps the color the view already had.
         switch (item.getItemType()) {
             case 1:
                 textView.setTextColor(item.check ? ContextCompat.getColor(mContext, R.color.color_item_pressed_new) : ContextCompat.getColor(mContext, R.color.color_text_black));

                 break;

             case 0:
                 textView.setTextColor(item.check ? ContextCompat.getColor(mContext, R.color.color_item_pressed_new) : Color.BLACK);
                 break;
         }

    }
}
