/*
 * Lists ExamType names, showing the literal text "null" when a name is null or empty, and draws a
 * divider under every row except the last.
 */
package cn.zenmedor.ipad.adapter.grk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.grk.ExamType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamTypeListAdapter extends BaseQuickAdapter<ExamType, BaseViewHolder> {

    public ExamTypeListAdapter(Context context, List<ExamType> data) {
        super(R.layout.item_exam_type_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamType item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName())?"null":item.getName());
        // Compares the holder's position with the last data index. With 5 items, only position 4
        // hides the divider and positions 0 to 3 show it.
        helper.getView(R.id.view).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
