/*
 * Lists province Tags by name and shows the selected one in orange and all others in dark text.
 * setCurrent stores the selection and redraws every row so the highlight moves.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProvinceTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    /**
     * Selected province, compared by reference rather than equals, so it must be the same instance
     * held in this adapter's data.
     */
    private Tag current;

    public ProvinceTagAdapter(List<Tag> data) {
        super(R.layout.item_exam_province, data);
    }

    public void setCurrent(Tag current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.name);
        // When current is null, no row matches and every row gets the dark color.
        tvName.setTextColor(current != null && current == item ? ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorOrangeFB6F00) : ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorBlack383940));
    }
}
