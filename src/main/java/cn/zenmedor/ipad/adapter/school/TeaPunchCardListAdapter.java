/*
 * Binds one row per attendance check record: the member's name, the record's creation time shown
 * as the sign-in start, the class name and the member's avatar.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.util.DataCompareUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeaPunchCardListAdapter extends BaseQuickAdapter<OrgCheckAttendance,BaseViewHolder> {
    private Member member;

    /**
     * The context is stored in the inherited mContext, and a Member is loaded once through
     * DBplayer.
     */
    public TeaPunchCardListAdapter(List<OrgCheckAttendance> dataList, Context context) {
        super(R.layout.item_punch_card_list,dataList);
        this.mContext = context;
        DBplayer<Member> dBplayer = new DBplayer<>(mContext, Member.class);
        member = dBplayer.queryByState(1);
    }
    @Override
    protected void convert(BaseViewHolder helper, OrgCheckAttendance item) {
        // The creation time is formatted to the minute, for example "签到开始时间 : 2024-05-01 08:30".
        helper.setText(R.id.tv_name, item.getMember().getTrueName())
                .setText(R.id.tv_time, "签到开始时间 : " + DataCompareUtil.getDateTimeString(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_class_name, item.getClassName());

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        simpleDraweeView.setImageURI(Uri.parse(item.getMember().getHeadPic()));

    }
}
