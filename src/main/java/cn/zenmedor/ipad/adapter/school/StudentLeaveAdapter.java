/*
 * Fills one card per leave request: the requester's name and avatar, the leave period formatted to
 * the minute, the day count, the reason, the reply text and the creation date. It also shows a
 * reply badge: the "not replied" label for state 1, or an agree or oppose image for states 2 and
 * 3. The constructor loads a Member once through DBplayer. convert checks that member's role id on
 * every row to decide whether the card takes a long-click.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgLeave;
import cn.zenmedor.ipad.util.DataCompareUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Binds leave requests: requester, leave period, day count, reason, reply text, creation date, a
 * reply-state badge and an avatar.
 */
public class StudentLeaveAdapter extends BaseQuickAdapter<OrgLeave,BaseViewHolder> {

    /**
     * Loaded once in the constructor and read on every convert call; later database changes are
     * not picked up by this adapter.
     */
    private Member member;

    public StudentLeaveAdapter(List<OrgLeave> data,Context context) {
        super(R.layout.item_student_leave,data);
        this.mContext = context;
        DBplayer<Member> dBplayer = new DBplayer<>(mContext, Member.class);
        member = dBplayer.queryByState(1);
    }
    @Override
    protected void convert(BaseViewHolder helper, OrgLeave item) {
        // Both ends use the same minute-level pattern, so a row reads like "2024-05-01 08:00 至
        // 2024-05-03 18:00" once its label is added.
        String beginTime = DataCompareUtil.getDateTimeString(item.getBeginTime(), "yyyy-MM-dd HH:mm");
        String endTime = DataCompareUtil.getDateTimeString(item.getEndTime(), "yyyy-MM-dd HH:mm");

        helper.setText(R.id.tv_name, item.getMember().getTrueName())
                .setText(R.id.tv_reply_time, "请假时间 / " + beginTime + " 至 " + endTime)
                .setText(R.id.tv_day, "请假天数 / " + item.getDayCount())
                .setText(R.id.tv_desc, item.getReason())
                .setText(R.id.tv_reply_desc, item.getReplyContent())
                .setText(R.id.tv_time, DataCompareUtil.getDateTimeString(item.getCreateTime(), "yyyy-MM-dd"));

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        // A member without an avatar has no headPic: the view is cleared, as Uri.parse(null) throws.
        simpleDraweeView.setImageURI(item.getMember().getHeadPic() == null ? null : Uri.parse(item.getMember().getHeadPic()));

        TextView textViewNoReply = helper.getView(R.id.tv_no_reply);
        ImageView imageView = helper.getView(R.id.iv_reply);
        // State 1 shows the text label and hides the image; states 2 and 3 below do the reverse,
        // so exactly one of the two views is visible for those three states.
        if (item.getState() == 1) {
            textViewNoReply.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
        if (item.getState() == 2 || item.getState() == 3) {
            textViewNoReply.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (item.getState() == 2) {
                imageView.setImageResource(R.drawable.agree);
            }
            if (item.getState() == 3) {
                imageView.setImageResource(R.drawable.oppose);
            }
        }
        // getRoleId returns a boxed value, so the null check must come first; comparing a null to
        // 2 would unbox it and throw. A long-click is registered only for rows with no reply yet,
        // viewed by a member whose role id is 2.
        if (TextUtils.isEmpty(item.getReplyContent()) && member.getRoleId() != null && member.getRoleId() == 2) {
            helper.addOnLongClickListener(R.id.cardView);
        } else {
            // Rows are recycled, so a card that had a long-click listener from an earlier row must
            // have it cleared here.
            helper.getView(R.id.cardView).setOnLongClickListener(null);
        }
    }
}
