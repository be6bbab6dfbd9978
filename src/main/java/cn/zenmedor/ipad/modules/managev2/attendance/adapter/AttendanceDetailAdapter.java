/*
 * Renders each attendance member as a row with a user name, a real name, an optional remark and a
 * status badge. The badge's label, text color and outline background are picked from the member's
 * state code. Any code other than 2 to 6 gets the gray fallback. AppLoadMoreView serves as the
 * load-more footer.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceMember;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceDetailAdapter extends BaseQuickAdapter<AttendanceMember, BaseViewHolder> {

  public AttendanceDetailAdapter(List<AttendanceMember> data) {
    super(R.layout.item_manage_attendance_detail, data);
    setLoadMoreView(new AppLoadMoreView());

    setOnItemClickListener((adapter, view, position) -> {
    });
    setOnItemChildLongClickListener((adapter, view, position) -> {
    });
    // Returning false leaves the long click unconsumed.
    setOnItemLongClickListener((adapter, view, position) -> false);
  }

  /**
   * When member is null, both name fields show the literal text "null".
   */
  @Override
  protected void convert(BaseViewHolder helper, AttendanceMember attendanceMember) {
    ((TextView) helper.getView(R.id.tv_username)).setText(String.format("%s", attendanceMember.member == null ? "null" : attendanceMember.member.userName));
    ((TextView) helper.getView(R.id.tv_true_name)).setText(String.format("%s", attendanceMember.member == null ? "null" : attendanceMember.member.trueName));
    TextView statusTextView = (TextView) helper.getView(R.id.tv_status);
    // The remark view is hidden when the remark is null or empty; otherwise it is shown with a
    // label prefix. Both branches set visibility because recycled rows keep their previous state.
    if (TextUtils.isEmpty(attendanceMember.remark)) {
      helper.setVisible(R.id.tv_remark, false);
    } else {
      helper.setVisible(R.id.tv_remark, true);
      helper.setText(R.id.tv_remark, "备注：" + attendanceMember.remark);
    }

    // These defaults apply when the state matches no branch, for example 0 or 7: gray text, a gray
    // outline and the fallback label.
    int textColor = ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGrayD2D6DB);
    String status = "其他";
    int backgroundResource = R.drawable.shape_radius150_stroke1_gray_d2d6db;
    // state: 2 normal, 3 late, 4 leave, 5 leave early, 6 absent
    if (attendanceMember.state == 2) {
      textColor = ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGreen46B82E);
      backgroundResource = R.drawable.shape_radius150_stroke1_green_46b82e;
      status = "正常";
    } else if (attendanceMember.state == 3) {
      textColor = ContextCompat.getColor(BasicApplication.getContext(), R.color.colorOrangeFB7000);
      backgroundResource = R.drawable.shape_radius150_stroke1_orange_fb7f00;
      status = "迟到";
    } else if (attendanceMember.state == 4) {
      textColor = ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlue3984FF);
      backgroundResource = R.drawable.shape_radius150_stroke1_blue_3984ff;
      status = "请假";
    } else if (attendanceMember.state == 6) {
      textColor = ContextCompat.getColor(BasicApplication.getContext(), R.color.colorRedFF1133);
      status = "旷课";
      backgroundResource = R.drawable.shape_radius150_stroke1_red_ff1133;
    } else if (attendanceMember.state == 5) {
      textColor = ContextCompat.getColor(BasicApplication.getContext(), R.color.colorRedFF1133);
      status = "早退";
      backgroundResource = R.drawable.shape_radius150_stroke1_red_ff1133;
    }

    statusTextView.setText(status);
    statusTextView.setTextColor(textColor);
    statusTextView.setBackgroundResource(backgroundResource);
  }
}
