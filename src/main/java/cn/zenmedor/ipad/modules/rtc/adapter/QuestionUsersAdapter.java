/*
 * Shows each RoomUser as an avatar and a name, falling back to a generated label when the member
 * record or its real name is missing.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class QuestionUsersAdapter extends BaseQuickAdapter<RoomUser, BaseViewHolder> {
    public QuestionUsersAdapter(List<RoomUser> data) {
        super(R.layout.item_rtc_room_question_user,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomUser item) {
        SimpleDraweeView fresco = helper.getView(R.id.iv_fresco);
        // Asks for an 80-wide avatar. Without a member the view gets an empty string.
        fresco.setImageURI(item.member != null ? ImageUrlUtils.getImageUrlWithWidth(item.member.headPic,80) : "");
        String trueName = item.member != null ? item.member.trueName : "";
        // A null or empty trueName gives 用户 followed by memberId, so memberId 42 shows as 用户42.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(trueName) ? String.format("用户%s",item.memberId) : trueName);
    }
}
