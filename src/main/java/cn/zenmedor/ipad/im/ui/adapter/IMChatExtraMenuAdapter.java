/*
 * Binds each extra-menu entry of the chat screen to one item_im_chat_extram_menu row, showing its
 * name and its icon resource.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.ExtraMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 聊天扩展菜单适配器
 */

public class IMChatExtraMenuAdapter extends BaseQuickAdapter<ExtraMenuItem, BaseViewHolder> {

    public IMChatExtraMenuAdapter(Context mContext, List<ExtraMenuItem> datas) {
        super(R.layout.item_im_chat_extram_menu, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtraMenuItem item) {
        // An empty or null name falls back to the literal label "菜单", so a row never shows blank
        // text; the icon is always taken from item.resId.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? "菜单" : item.name);
        ImageView imageView = helper.getView(R.id.ib_icon_res);
        imageView.setImageResource(item.resId);
    }
}
