/*
 * Lists Homework entries in a dialog using the same display rules as the main homework list. A
 * date header shows only when the date differs from the row above, followed by the memo, the true
 * name and a thumbnail. Unlike that list, it registers no click listeners.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeWorkDialogAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {

    public HomeWorkDialogAdapter(List<Homework> date) {
        super(R.layout.item_home_work_dialog, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, Homework item) {

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvName = helper.getView(R.id.tv_name);
        SimpleDraweeView mIvIcon = helper.getView(R.id.iv_icon);

        tvTime.setText(DateUtil.getDate(item.getCreateTime()));


        // Resets the header to visible first, so position 0 and recycled rows start with it shown;
        // the check below may then hide it.
        tvTime.setVisibility(View.VISIBLE);
        int i = helper.getAdapterPosition() -1 ;
        if (i >= 0) {
            Homework modle = getItem(i);
            if (DateUtil.getDate(modle.getCreateTime()).equals(DateUtil.getDate(item.getCreateTime()))) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }
        }

        // A null memo becomes empty text, so a recycled row does not keep old content.
        if (item.getMemo() != null) {
            tvContent.setText(item.getMemo());
        } else {
            tvContent.setText("");
        }
        // Precondition: every item has a member.
        tvName.setText(item.getMember().getTrueName());

        try {
            // When a remote path is present, the thumbnail is resized to width 300. A null path
            // shows the default homework drawable through a file URI built from its resource id. A
            // null attachment or a bad URL is only logged.
            if (item.getAttachment().getFileRemotePath() != null) {
                Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), 300));
                mIvIcon.setImageURI(uri);
            } else {
                Uri uri = Uri.parse("file://" + R.drawable.icon_default_homework);
                mIvIcon.setImageURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
