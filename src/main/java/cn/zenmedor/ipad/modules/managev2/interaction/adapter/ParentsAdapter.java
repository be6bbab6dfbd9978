/*
 * Shows each Parent as one row with the relation, a masked phone number and an unread-message
 * prompt, with a divider under every row except the last.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Parent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParentsAdapter extends BaseQuickAdapter<Parent, BaseViewHolder> {
    public ParentsAdapter(List<Parent> data) {
        super(R.layout.item_manage_v2_interaction_parent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Parent item) {
        ((ConstraintLayout) helper.getView(R.id.container)).setBackgroundResource(getData().indexOf(item) == getData().size() - 1 ? 0
                : R.drawable.layer_divider_bottom_gray_848484);
        ((TextView) helper.getView(R.id.tv_identify)).setText(item.relation);
        String phone = String.valueOf(item.parentMobile);
        if (!TextUtils.isEmpty(item.parentMobile)) {
            try {
                // Keeps the first three characters and everything from index 7 on, so 13812345678
                // becomes 138****5678; a number shorter than 7 characters makes substring throw,
                // and the catch leaves the unmasked value.
                phone = String.format("%s****%s", item.parentMobile.substring(0, 3), item.parentMobile.substring(7));
            } catch (Exception ignore) {
            }
        }
        ((TextView) helper.getView(R.id.tv_phone)).setText(phone);
        TextView messageNumberTV = helper.getView(R.id.tv_message_number);
        // Red when viewNumber is above zero, otherwise the gray text color.
        messageNumberTV.setTextColor(item.viewNumber > 0 ? Color.RED :
                ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorTextGray9999));
        // Zero or below shows the plain prompt; a positive count shows the unread label with the
        // number in it.
        messageNumberTV.setText(item.viewNumber <= 0 ? "留言 >" : String.format("有未读消息(%s) >", item.viewNumber));
    }
}
