/*
 * Renders each attendance member as an editable row: avatar, real name, optional remark and five
 * status buttons. Only the button matching the member's state gets a colored fill; the rest stay
 * gray. Taps on the buttons are registered as child clicks, so the item-child click listener set
 * by the owning screen receives them with the row position and the tapped view.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceMember;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AttendanceOperationAdapter extends BaseQuickAdapter<AttendanceMember, BaseViewHolder> {

  public AttendanceOperationAdapter(List<AttendanceMember> data) {
    super(R.layout.item_manage_attendance_operation, data);
    setLoadMoreView(new AppLoadMoreView());

    setOnItemChildLongClickListener((adapter, view, position) -> {
    });
    setOnItemClickListener((adapter, view, position) -> {
    });
    setOnItemLongClickListener((adapter, view, position) -> false);
  }

  /**
   * The avatar URL requests width 100; without a member, an empty URI is set and the name shows
   * the literal "null". For state 2, only the normal button is filled green, and a state outside 2
   * to 6 leaves all five gray.
   */
  @Override
  protected void convert(BaseViewHolder helper, AttendanceMember attendanceMember) {
    // These are registered on every bind because rows are recycled. The adapter routes the clicks
    // to its item-child click listener.
    helper.addOnClickListener(R.id.tv_status_normal);
    helper.addOnClickListener(R.id.tv_status_late);
    helper.addOnClickListener(R.id.tv_status_leave_early);
    helper.addOnClickListener(R.id.tv_status_leave);
    helper.addOnClickListener(R.id.tv_status_absent);

    TextView tvRemook = (TextView) helper.getView(R.id.tv_notes);
    // Visibility is set in both branches because a recycled row may still carry the previous
    // member's remark visibility.
    if (TextUtils.isEmpty(attendanceMember.remark)) {
      tvRemook.setVisibility(View.GONE);
    } else {
      tvRemook.setVisibility(View.VISIBLE);
      tvRemook.setText(attendanceMember.remark);
    }

    helper.setText(R.id.tv_notes, attendanceMember.remark);
    ((SimpleDraweeView) helper.getView(R.id.iv_head)).setImageURI(attendanceMember.member != null ? ImageUrlUtils.getImageUrlWithWidth(attendanceMember.member.headPic, 100) : "");
    ((TextView) helper.getView(R.id.tv_true_name)).setText(attendanceMember.member == null ? "null" : attendanceMember.member.trueName);
    // state: 2 normal, 3 late, 4 leave, 5 leave early, 6 absent
    ((TextView) helper.getView(R.id.tv_status_normal)).setBackgroundResource(attendanceMember.state == 2 ? R.drawable.shape_radius150_solid_green_46b82e : R.drawable.shape_radius150_solid_gray_d2d6db);
    ((TextView) helper.getView(R.id.tv_status_late)).setBackgroundResource(attendanceMember.state == 3 ? R.drawable.shape_radius150_solid_orange_fb7000 : R.drawable.shape_radius150_solid_gray_d2d6db);
    ((TextView) helper.getView(R.id.tv_status_leave)).setBackgroundResource(attendanceMember.state == 4 ? R.drawable.shape_radius150_solid_blue_3984ff : R.drawable.shape_radius150_solid_gray_d2d6db);
    ((TextView) helper.getView(R.id.tv_status_absent)).setBackgroundResource(attendanceMember.state == 6 ? R.drawable.shape_radius150_solid_red_ff1133 : R.drawable.shape_radius150_solid_gray_d2d6db);
    ((TextView) helper.getView(R.id.tv_status_leave_early)).setBackgroundResource(attendanceMember.state == 5 ? R.drawable.shape_radius150_solid_red_ff1133 : R.drawable.shape_radius150_solid_gray_d2d6db);
  }
}
