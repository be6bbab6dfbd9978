/*
 * Shows Message items as list rows, picking a row layout per message type and filling in the time
 * and text.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Message;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {

    public MessageAdapter(List<Message> data) {
        super(data);
        // Maps each Message.getItemType value to a row layout; both layouts need tv_date and
        // tv_message, since convert fills every row the same way whatever its type.
        addItemType(Message.TYPE_PARENT, R.layout.item_manage_v2_interaction_message_parent);
        addItemType(Message.TYPE_STU, R.layout.item_manage_v2_interaction_message_student);
    }


    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        ((TextView) helper.getView(R.id.tv_date)).setText(Formatter.formatDate_yyyy_MM_dd_HH_mm2(item.createTime));
        ((TextView) helper.getView(R.id.tv_message)).setText(item.memo);
    }
}
