/*
 * Lists score entries as name(score), using 佚名 when the member or its true name is missing.
 */
package cn.zenmedor.ipad.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ExamAdjustTea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamAdjustTeaAdapter extends BaseQuickAdapter<ExamAdjustTea, BaseViewHolder> {

    public ExamAdjustTeaAdapter( List<ExamAdjustTea> list) {
        super(R.layout.item_file_score, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamAdjustTea item) {
        TextView textView = helper.getView(R.id.tv_score);
        if (item.getMember() != null && item.getMember().getTrueName() != null)
            helper.setText(R.id.tv_score, item.getMember().getTrueName() + "(" + item.getScore() + ")");
        else
            helper.setText(R.id.tv_score, "佚名" + "(" + item.getScore() + ")");
        // The score is stored as the view's tag, and the view is registered for child clicks, so a
        // click handler can read the score from the clicked view.
        textView.setTag(item.getScore());
        helper.addOnClickListener(R.id.tv_score);
    }
}
