/*
 * Adapter in which each IMUArtistMessage renders itself into the shared message layout. Taps and
 * long presses on the content area go to one ClickListener set by the owner.
 */
package cn.zenmedor.ipad.modules.im.adapter;

import android.content.Context;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.message.IMUArtistMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 系统账号的消息列表：每条消息自己画卡片，点击、长按交给 ClickListener
 */
public class ZenmeDorMessageAdapter extends BaseQuickAdapter<IMUArtistMessage, BaseViewHolder> {

    /**
     * Optional and replaceable at any time, because each callback reads this field when it fires,
     * not when the row is bound.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(View view, IMUArtistMessage item);

        boolean onLongClick(View view, IMUArtistMessage item);
    }

    public ZenmeDorMessageAdapter(Context context, List<IMUArtistMessage> data) {
        super(R.layout.item_im_zenmedor_message, data);
        mContext = context;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IMUArtistMessage item) {
        // The message draws its own card, so how a row looks depends on its message type.
        item.showMessage(helper, mContext);
        View container = helper.getView(R.id.content_container);
        // Listeners are attached on every bind, so a recycled row reports the item it now shows.
        container.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(v, item);
        });
        // With no listener the long press returns false and stays unconsumed. Otherwise the
        // listener's return value decides.
        container.setOnLongClickListener(v -> clickListener != null && clickListener.onLongClick(v, item));
    }
}
