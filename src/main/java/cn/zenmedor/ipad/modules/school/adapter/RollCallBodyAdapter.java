/*
 * Binds roll-call records to list rows that show a member's avatar, name and punch-card time. A
 * record without a member still shows its time, with a blank name and no avatar path.
 */
package cn.zenmedor.ipad.modules.school.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.entity.RollCallBody;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RollCallBodyAdapter extends BaseQuickAdapter<RollCallBody, BaseViewHolder> {

    public RollCallBodyAdapter(Context mContext, List<RollCallBody> data) {
        super(R.layout.item_roll_call_body, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RollCallBody item) {
        SimpleDraweeView view = helper.getView(R.id.iv_image);
        SimpleMember member = item.member;
        String imgUrl = "";
        // A missing member or empty headPic skips URL building entirely. Otherwise the avatar is
        // requested at 50dp converted to pixels for the current density.
        if (member != null && !TextUtils.isEmpty(member.headPic)) {
            imgUrl = ImageUrlUtils.getImageUrlWithWidth(member.headPic, DensityUtil.dip2px(50));
        }
        view.setImageURI(Uri.parse(imgUrl));
        helper.setText(R.id.tv_name, member != null ? member.getName() : "");
        helper.setText(R.id.tv_time, DateUtil.getFullTimeFormat(item.punchCardTime));
    }
}
