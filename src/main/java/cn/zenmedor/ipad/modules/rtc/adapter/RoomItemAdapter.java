/*
 * Binds each RoomItem to a row with the member's avatar, requested at width 100, and the member's
 * real name.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.RoomItem;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RoomItemAdapter extends BaseQuickAdapter<RoomItem, BaseViewHolder> {
    public RoomItemAdapter(List<RoomItem> data) {
        super(R.layout.item_rtc_room_item,data);
    }

    /**
     * With a null member, both the avatar URI and the name are set to empty strings rather than
     * skipped.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomItem item) {
       ((SimpleDraweeView)helper.getView(R.id.iv_head)).setImageURI(item.member != null
               ? ImageUrlUtils.getImageUrlWithWidth(item.member.headPic,100) : "");
        helper.setText(R.id.tv_name,item.member != null ? item.member.trueName:"");
    }
}
