/*
 * Fills one row of the record list: each GetfilesRecordModel.RootDTO is drawn into
 * item_getfiles_record, showing one label per record kind named in its type and the formatted
 * creation time.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.adapter;

import android.support.annotation.Nullable;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.persondatacenter.manager.model.GetfilesRecordModel;
import cn.zenmedor.ipad.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//适用于个人数据中心的记录.
public class GetfilesRecordAdapter extends BaseQuickAdapter<GetfilesRecordModel.RootDTO, BaseViewHolder> {
    public GetfilesRecordAdapter(@Nullable List<GetfilesRecordModel.RootDTO> data) {
        super(R.layout.item_getfiles_record, data);
    }

    /**
     * Every row first hides all five type labels, because view holders are reused and a label
     * shown for an earlier item would otherwise stay visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetfilesRecordModel.RootDTO item) {


        //个人资料 1,作业内容 2，浏览记录 3,互动记录 4,搜索记录 5
        helper.setVisible(R.id.tv_record_one, false);
        helper.setVisible(R.id.tv_record_type_two, false);
        helper.setVisible(R.id.tv_record_three, false);
        helper.setVisible(R.id.tv_record_four, false);
        helper.setVisible(R.id.tv_record_five, false);
        // Each kind is checked with its own if and a substring test on the type's text, so several
        // labels can show at once; for example, a type of "1,3" shows tv_record_one and
        // tv_record_three and leaves the other three hidden.
        if (item.getType().toString().contains("1")) {
            helper.setText(R.id.tv_record_one, "个人资料");
            helper.setVisible(R.id.tv_record_one, true);

        } if (item.getType().toString().contains("2")) {
            helper.setText(R.id.tv_record_type_two, "作业内容");
            helper.setVisible(R.id.tv_record_type_two, true);
        } if (item.getType().toString().contains("3")) {
            helper.setText(R.id.tv_record_three, "浏览记录");
            helper.setVisible(R.id.tv_record_three, true);
        } if (item.getType().toString().contains("4")) {
            helper.setText(R.id.tv_record_four, "互动记录");
            helper.setVisible(R.id.tv_record_four, true);
        } if (item.getType().toString().contains("5")) {
            helper.setText(R.id.tv_record_five, "搜索记录");
            helper.setVisible(R.id.tv_record_five, true);
        }

        // The creation time goes through DateUtil.formatDatefull before it reaches tv_record_time.
        helper.setText(R.id.tv_record_time, DateUtil.formatDatefull(item.getCreateTime()));


    }


}
