/*
 * List adapter that draws one NoticeTarget row per item: its name, a radio button that mirrors the
 * check flag, and an overlay view that is shown when checkable is false. convert only reads the
 * item. A change to check or checkable therefore appears on screen only after the adapter binds
 * that row again.
 */
package cn.zenmedor.ipad.modules.common.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.release.entity.NoticeTarget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description：选择接收对象多选适配类
 */
public class NoticeTargetAdapter extends BaseQuickAdapter<NoticeTarget, BaseViewHolder> {
    public NoticeTargetAdapter(Context mContext, List<NoticeTarget> data) {
        super(R.layout.item_notice_target, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTarget item) {
        helper.setText(R.id.tv_name, item.name);
        RadioButton radioButton = helper.getView(R.id.radioButton);
        View viewCanNotChoose = helper.getView(R.id.view_can_not_choose);
        radioButton.setChecked(item.check);
        viewCanNotChoose.setVisibility(item.checkable ? View.GONE : View.VISIBLE);
    }
}
