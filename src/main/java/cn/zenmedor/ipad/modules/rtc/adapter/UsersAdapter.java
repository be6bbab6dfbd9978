/*
 * Shows room participants and picks each avatar by state: one fixed image when kickOut is 2,
 * another when there is no streamInfo, and otherwise the member's own picture at width 100.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UsersAdapter extends BaseQuickAdapter<RoomUser, BaseViewHolder> {
    public UsersAdapter(List<RoomUser> data) {
        super(R.layout.item_rtc_room_user,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUser item) {
        String uri = "";
        // The order matters. A kickOut of 2 wins even when a stream exists, and a user with a
        // stream but no member keeps an empty URI.
        if (item.kickOut == 2) uri = ImageUrlUtils.getImageUrlWithRes(R.drawable.has_been_playing_head_portrait);
        else if (item.streamInfo == null) uri = ImageUrlUtils.getImageUrlWithRes(R.drawable.absent_head_portrait);
        else if (item.member != null) uri = ImageUrlUtils.getImageUrlWithWidth(item.member.headPic,100);
       ((SimpleDraweeView)helper.getView(R.id.iv_head)).setImageURI(uri);
        // A null member yields an empty name, matching the avatar's fallback.
        helper.setText(R.id.tv_name,item.member != null ? item.member.trueName:"");
    }
}
