/*
 * Renders chat messages in a BaseQuickAdapter list by handing each row's holder to the message
 * itself, which draws its own content into item_im_chat_message_root.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.message.IMMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息列表适配器
 */

@Deprecated
public class IMChatMessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    public IMChatMessageAdapter(Context mContext, List<IMMessage> datas) {
        super(R.layout.item_im_chat_message_root, datas);
        this.mContext = mContext;
    }

    /**
     * Drawing is delegated entirely to IMMessage.showMessage, so each message type decides how the
     * shared root layout is filled.
     */
    @Override
    protected void convert(BaseViewHolder holder, IMMessage item) {
        //redraw
        item.showMessage(holder, mContext);
    }
}
