/*
 * Lists one row per distinct score for the recording screen, with that score and how many sheets
 * were recorded at it. The context passed in is stored in the base adapter's mContext.
 */
package cn.zenmedor.ipad.zxing;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.result.RecordedNumBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ResultRecordedAdapter extends BaseQuickAdapter<RecordedNumBean, BaseViewHolder> {


    public ResultRecordedAdapter(Context context, List<RecordedNumBean> data) {
        super(R.layout.item_result_recorded_num, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordedNumBean item) {
        // For example, score 85 with num 3 shows "85 分数段" and "3 份".
        helper.setText(R.id.tv_score, item.score + " 分数段")
                .setText(R.id.tv_num, item.num + " 份");
    }
}
