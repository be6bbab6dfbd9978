/*
 * Binds each EMGroup in the list to a group-list row: the group name goes into the text view and
 * every row shows the same bundled group icon.
 */
package cn.zenmedor.ipad.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMGroup;

import java.util.List;

public class EaseGroupChatAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {


    public EaseGroupChatAdapter(List<EMGroup> data) {
        super(R.layout.item_ease_group_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMGroup item) {
        SimpleDraweeView sdw = helper.getView(R.id.sdw_head);
        // Registers the row's click area for long presses, so the adapter's child long-click
        // listener receives them.
        helper.addOnLongClickListener(R.id.rl_click);
        sdw.setImageURI(Uri.parse(
                "res://cn.zenmedor.ipad/" + R.mipmap.icon_group_head));
        helper.setText(R.id.tv_name, item.getGroupName());

    }
}
