/*
 * Lists score bands as the end score, two dashes, then the start score.
 */
package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ExamGradeModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamGradeAdapter extends BaseQuickAdapter<ExamGradeModel, BaseViewHolder> {

    public ExamGradeAdapter( List<ExamGradeModel> list) {
        super(R.layout.item_file_score, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamGradeModel item) {
        // The end score comes first, e.g. end 100 and start 90 give 100--90.
        helper.setText(R.id.tv_score,String.valueOf(item.getEndScore())+"--"+String.valueOf(item.getStartScore()));
    }

}
