/*
 * Binds teacher members to cells that show name, role name and a 65dp avatar. A missing trueName
 * or role leaves its text empty.
 */
package cn.zenmedor.ipad.modules.school.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolHomeTeacherAdapter extends BaseQuickAdapter<SimpleMember, BaseViewHolder> {
    private int imageViewWidth;

    public SchoolHomeTeacherAdapter(Context mContext, @Nullable List<SimpleMember> data) {
        super(R.layout.item_school_home_teacher, data);
        this.mContext = mContext;
        // 65dp is converted to pixels once, here, and reused for every cell.
        imageViewWidth = DensityUtil.dip2px(65);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleMember item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.trueName)?"":item.trueName)
                .setText(R.id.tv_classify, item.role != null ? item.role.getRoleName() : "");
        SimpleDraweeView imageView = helper.getView(R.id.iv_head);
        // headPic goes to getImageUrlWithWidth with no emptiness check, so that method's handling
        // of a null or empty path decides the URL.
        String imgUrl = ImageUrlUtils.getImageUrlWithWidth(item.headPic, imageViewWidth);
        imageView.setImageURI(Uri.parse(imgUrl));
    }
}
