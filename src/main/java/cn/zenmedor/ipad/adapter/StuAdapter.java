/*
 * Shows each student as an avatar plus a name in item_head rows, and routes clicks and long clicks
 * on the avatar to the adapter's child listeners. The name falls back from true name to nickname
 * to "未命名". The avatar URL is sized to the view's layout width.
 */
package cn.zenmedor.ipad.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 老师左边的显示的学生头像
 */

public class StuAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {
    public StuAdapter(List<Student> data) {
        super(R.layout.item_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.sdw_head);
        TextView state = helper.getView(R.id.tv_state);
        // The state label is always hidden in this list.
        state.setVisibility(View.GONE);
        TextView tvName = helper.getView(R.id.tv_name);
        helper.addOnClickListener(R.id.sdw_head);//设置头像点击
        helper.addOnLongClickListener(R.id.sdw_head);//设置头像长按
        // The width comes from LayoutParams, not from measurement, so it is either a fixed size or
        // a negative MATCH_PARENT/WRAP_CONTENT constant.
        int width = simpleDraweeView.getLayoutParams().width;
        // If any exception occurs, such as a null member, it is printed and the remaining views
        // keep what the recycled row had.
        try{
            if (item.getMember() != null && item.getMember().getTrueName() != null) {
                tvName.setText(item.getMember().getTrueName());
            } else if (item.getMember().getNickName() != null) {
                tvName.setText(item.getMember().getNickName());

            } else {
                tvName.setText("未命名");
            }

            String absoluteURL = item.getMember().getHeadPic();
            // An empty avatar URL clears the image of the recycled view.
            if(!TextUtils.isEmpty(absoluteURL)){
                simpleDraweeView.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(absoluteURL, width));
            } else {
                simpleDraweeView.setImageURI((String) null);
            }
        }catch (Exception e){e.printStackTrace();}

    }
}
