/*
 * Lists ScoreModel entries by their display text on tv_score. That view is registered for child
 * clicks, so the host decides what happens when a score is picked.
 */
package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ScoreModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InputScoreAdapter extends BaseQuickAdapter<ScoreModel, BaseViewHolder> {

    public InputScoreAdapter(List<ScoreModel> scores) {
        super(R.layout.item_score, scores);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreModel item) {
        helper.setText(R.id.tv_score, item.getShow());
        helper.addOnClickListener(R.id.tv_score);
    }
}
