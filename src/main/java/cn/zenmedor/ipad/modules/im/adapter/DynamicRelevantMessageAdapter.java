/*
 * List adapter in which each IMCustomDynamicMessage draws its own row in the shared message layout
 * and opens its own detail page when its content area is tapped.
 */
package cn.zenmedor.ipad.modules.im.adapter;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.message.IMCustomDynamicMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 与我相关的动态消息（赞、评论、回复），点击打开动态详情
 */
public class DynamicRelevantMessageAdapter extends BaseQuickAdapter<IMCustomDynamicMessage, BaseViewHolder> {

    public DynamicRelevantMessageAdapter(Context context, List<IMCustomDynamicMessage> data) {
        super(R.layout.item_im_zenmedor_message, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IMCustomDynamicMessage item) {
        // The message fills the row itself, so what a row looks like depends on the message type,
        // not on this adapter.
        item.showMessage(helper, mContext);
        // The listener is set again on every bind, so a recycled row always opens the message it
        // now shows.
        helper.getView(R.id.content_container).setOnClickListener(v -> item.navToDynamicView(mContext));
    }
}
