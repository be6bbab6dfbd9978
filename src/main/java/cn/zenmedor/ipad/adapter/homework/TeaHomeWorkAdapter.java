/*
 * Binds each Homework to a row of a teacher homework list: creation date and weekday, three
 * submission counters, memo, the member's true name and a thumbnail. The date and weekday appear
 * only on the first row of each calendar day. Each row finds this by comparing its formatted date
 * with the item before it, so the list must be ordered by creation time for rows of one day to
 * group under one header. Taps and long taps on the row's content area go to the adapter's
 * child-click listeners.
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

public class TeaHomeWorkAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {
    public TeaHomeWorkAdapter(List<Homework> homeworkList) {
        super(R.layout.item_tea_home_work, homeworkList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Homework homework) {
        final TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        final TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        final SimpleDraweeView iv_icon = helper.getView(R.id.iv_icon);
        final TextView tv_week = helper.getView(R.id.tv_week);
        tv_time.setText(DateUtil.getDate(homework.getCreateTime()));
        tv_week.setText(DateUtil.getWeekOfDate(homework.getCreateTime()));
        // Counts become strings by appending an empty string, because an int passed to setText
        // would be taken as a resource id.
        helper.setText(R.id.tv_commint_count, homework.getNewDeliveryNum() + "");
        helper.setText(R.id.tv_uncommint_count, homework.getUnSubmittedNum() + "");
        helper.setText(R.id.tv_remark_count, homework.getReviewNum() + "");
        helper.addOnLongClickListener(R.id.rl_content_back);
        helper.addOnClickListener(R.id.rl_content_back);
        int position = helper.getAdapterPosition();
        // Show the date header only on the first item of each day
        if (position - 1 >= 0) {
            // Example: items at positions 0, 1 and 2 dated D1, D1 and D2 give header shown,
            // hidden, shown. Both branches set visibility because row views are reused for other
            // items.
            String beforeTime = DateUtil.getDate(getItem(position - 1).getCreateTime());
            String currentTime = DateUtil.getDate(homework.getCreateTime());
            if (beforeTime.equals(currentTime)) {
                tv_time.setVisibility(View.GONE);
                tv_week.setVisibility(View.GONE);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_week.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached for positions below 1; a negative position leaves visibility as the reused
            // view already had it.
            if (helper.getAdapterPosition() == 0) {
                tv_time.setVisibility(View.VISIBLE);
                tv_week.setVisibility(View.VISIBLE);
            }
        }
        if (homework.getMemo() != null) {
            tv_content.setText(homework.getMemo());
        } else {
            tv_content.setText("");
        }
        // getMember() must be non-null, as this call sits outside the try block.
        tv_title.setText(homework.getMember().getTrueName());
        // Any exception while choosing the image is swallowed, so the view keeps whatever image it
        // already had or was just given.
        try {
            if (homework.getAttachment() == null) {
                Uri uri = Uri.parse("file://" + R.drawable.icon_default_homework);
                iv_icon.setImageURI(uri);
            }
            if (homework.getAttachment().getFileRemotePath() != null) {
                iv_icon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(homework.getAttachment().getFileRemotePath(), 300)));
            } else {
                Uri uri = Uri.parse("file://" + R.drawable.icon_default_homework);
                iv_icon.setImageURI(uri);
            }
        } catch (Exception ex) {
        }
    }
}
