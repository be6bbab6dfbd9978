/*
 * Lists classes as selectable chips in item_choice_class rows showing the class name. A checked
 * School is drawn as white text on the shape_classsub_bg drawable; an unchecked one is black text
 * on white. Both branches set the text color and the background, so a recycled row never keeps the
 * previous row's look.
 */
package cn.zenmedor.ipad.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.School;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareToClassAdapter extends BaseQuickAdapter<School, BaseViewHolder> {

    public ShareToClassAdapter(List<School> data) {
        super(R.layout.item_choice_class, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, School item) {
        TextView textView = helper.getView(R.id.tv_choice_class);
        textView.setText(item.getClassName());
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_classsub_bg));

        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }
    }
}
