/*
 * Shows only the avatar of each roll-call record's member, with the same 50dp sizing and the same
 * null and empty guards as RollCallBodyAdapter's row image.
 */
package cn.zenmedor.ipad.modules.school.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.entity.RollCallBody;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SignInMemberHeadAdapter extends BaseQuickAdapter<RollCallBody, BaseViewHolder> {

    public SignInMemberHeadAdapter(Context mContext, List<RollCallBody> data) {
        super(R.layout.item_sign_in_member_head, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RollCallBody item) {
        SimpleMember member = item.member;
        SimpleDraweeView imageView = helper.getView(R.id.iv_image);
        String imgUrl = "";
        // A null member or empty headPic skips URL building and leaves an empty string, so
        // Uri.parse never receives null.
        if (member != null && !TextUtils.isEmpty(member.headPic)) {
            imgUrl = ImageUrlUtils.getImageUrlWithWidth(member.headPic, DensityUtil.dip2px(50));
        }
        imageView.setImageURI(Uri.parse(imgUrl));
    }
}
