/*
 * Lists Homework entries with a date header, the memo text, the author's name and a thumbnail. The
 * date header shows only on the first item of each day. Each row compares its own formatted create
 * date with that of the item one adapter position above, and hides the header when they match.
 * Same-day items must therefore sit next to each other for the headers to group correctly.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.net.Uri;
import android.text.TextUtils;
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

/**
 * @Description 功能描述 家庭作业
 */
public class HomeWorkAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {


    public HomeWorkAdapter(List<Homework> date) {
        super(R.layout.item_home_work, date);
    }

    @Override
    protected void convert(BaseViewHolder helper, Homework item) {

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvName = helper.getView(R.id.tv_name);
        SimpleDraweeView mIvIcon = helper.getView(R.id.sdw_img);

        tvTime.setText(DateUtil.getDate(item.getCreateTime()));

        // Registers the row container for both click and long-click, so the adapter's child click
        // listeners receive them.
        helper.addOnLongClickListener(R.id.ll_item_work);
        helper.addOnClickListener(R.id.ll_item_work);

        // Example: if rows 3 and 4 were created on the same day, row 4 hides its header. Row 0 has
        // no row above it, so it takes the else branch.
        int i = helper.getAdapterPosition() - 1;
        if (i >= 0) {
            Homework modle = getItem(i);
            if (DateUtil.getDate(modle.getCreateTime()).equals(DateUtil.getDate(item.getCreateTime()))) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }

        } else {
            // Only position 0 is forced visible here. Any other negative offset keeps whatever
            // visibility the recycled view already had.
            if (helper.getAdapterPosition() == 0) {
                tvTime.setVisibility(View.VISIBLE);
            }
        }

        // A null memo becomes empty text, so recycled rows do not keep old content.
        if (item.getMemo() != null) {
            tvContent.setText(item.getMemo());
        } else {
            tvContent.setText("");
        }

        // Prefers the true name, then the nickname. With neither, the name view is left as it was.
        if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getTrueName())) {
            tvName.setText(item.getMember().getTrueName());
        } else if ((item.getMember() != null && !TextUtils.isEmpty(item.getMember().getNickName()))) {
            tvName.setText(item.getMember().getNickName());
        }

        try {
            // With no attachment, or an attachment without a remote path, the default homework
            // drawable is shown through a file URI built from its resource id. Otherwise the
            // remote image is requested resized to width 300. Errors are only logged.
            if (item.getAttachment() == null) {
                Uri uri = Uri.parse("file://" + R.drawable.icon_default_homework);
                mIvIcon.setImageURI(uri);
            }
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
