/*
 * Lists organization classes with each class's name and student count, using AppLoadMoreView as
 * the load-more footer.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceClassAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {

  public AttendanceClassAdapter(List<OrgClasses> data) {
    super(R.layout.item_manage_attendance_class, data);
    setLoadMoreView(new AppLoadMoreView());
  }

  /**
   * The student count is turned into text first, because setText with an int argument treats the
   * number as a string resource id.
   */
  @Override
  protected void convert(BaseViewHolder helper, OrgClasses orgClasses) {
    ((TextView) helper.getView(R.id.tv_class_name)).setText(orgClasses.getClassName());
    ((TextView) helper.getView(R.id.tv_number)).setText(String.valueOf(orgClasses.getStuNum()));
  }
}
