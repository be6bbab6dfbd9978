/*
 * Section adapter for school notice messages: content rows use item_school_img and section headers
 * use item_school_msg_more. Both bind callbacks are empty, so rows are inflated but no
 * SchoolMsgModel field is written into them.
 */
package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SchoolMsgModel;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通知消息显示
 */

public class SchoolMsgAdapter extends BaseSectionQuickAdapter<SchoolMsgModel, BaseViewHolder> {
    public SchoolMsgAdapter(List<SchoolMsgModel> data) {
        super(R.layout.item_school_img, R.layout.item_school_msg_more, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SchoolMsgModel item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolMsgModel item) {

    }


}
