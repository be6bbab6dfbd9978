/*
 * Binds each AccountSupervisionBean to one row of item_account_supervision, copying its text
 * fields into the row and formatting createTime with DateUtil.
 */
package cn.zenmedor.ipad.account.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.account.entity.AccountSupervisionBean;
import cn.zenmedor.ipad.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * describe: 账号监管查询适配器
 */
public class AccountSupervisionAdapter extends BaseQuickAdapter<AccountSupervisionBean, BaseViewHolder> {

    public AccountSupervisionAdapter(List<AccountSupervisionBean> dataList) {
        super(R.layout.item_account_supervision, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountSupervisionBean item) {
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_account, item.account);
        holder.setText(R.id.tv_class, item.className);
        // Only type 1 gets the attempted-login label; any other value, including 0, shows the
        // reset-binding label.
        holder.setText(R.id.tv_abnormal, item.type == 1 ? "尝试登陆" : "重置绑定");
        // createTime is handed to DateUtil as a long with a pattern that stops at minutes.
        holder.setText(R.id.tv_abnormal_time, DateUtil.formatDate(item.createTime, "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_operator, item.creator);
        holder.setText(R.id.tv_remark, item.remark);
    }
}
