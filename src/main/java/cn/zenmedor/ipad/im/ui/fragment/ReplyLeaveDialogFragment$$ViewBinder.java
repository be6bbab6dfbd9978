/*
 * Connects a ReplyLeaveDialogFragment to the views of an inflated layout. bind finds fifteen views
 * by id, casts each to its field's type, stores it on the target, and wires the yes and no buttons
 * to the target's onClick. unbind clears the same fifteen fields, so it pairs with bind and
 * belongs after the view is gone. The fragment calls bind from onCreateView and unbind from
 * onDestroyView. These direct assignments need the package-private fields the fragment declares.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ReplyLeaveDialogFragment$$ViewBinder<T extends ReplyLeaveDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup uses findRequiredView, so a layout lacking any of these ids fails here instead
    // of leaving a null field. The quoted text only names the field in that failure message, and
    // castView fails the same way if the view's type does not match the field.
    target.llContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
    target.tvLeaveName = finder.castView(finder.findRequiredView(source, R.id.tv_leave_name, "field 'tvLeaveName'"), R.id.tv_leave_name, "field 'tvLeaveName'");
    target.tvLeaveType = finder.castView(finder.findRequiredView(source, R.id.tv_leave_type, "field 'tvLeaveType'"), R.id.tv_leave_type, "field 'tvLeaveType'");
    target.tvClassName = finder.castView(finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'"), R.id.tv_class_name, "field 'tvClassName'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    target.tvLeaveTime = finder.castView(finder.findRequiredView(source, R.id.tv_leave_time, "field 'tvLeaveTime'"), R.id.tv_leave_time, "field 'tvLeaveTime'");
    target.tvLeaveReason = finder.castView(finder.findRequiredView(source, R.id.tv_leave_reason, "field 'tvLeaveReason'"), R.id.tv_leave_reason, "field 'tvLeaveReason'");
    target.cbNoticePatriarch = finder.castView(finder.findRequiredView(source, R.id.cb_notice_patriarch, "field 'cbNoticePatriarch'"), R.id.cb_notice_patriarch, "field 'cbNoticePatriarch'");
    View view;
    // Each button keeps the found view in a local so the same instance both fills the field and
    // gets the click listener. The message also names the method because a missing view breaks
    // both bindings.
    view = finder.findRequiredView(source, R.id.bt_yes, "field 'btYes' and method 'onClick'");
    target.btYes = finder.castView(view, R.id.bt_yes, "field 'btYes'");
    // The debouncing listener drops a click that comes too soon after an earlier one, so a quick
    // double tap reaches onClick once and does not send two replies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_no, "field 'btNo' and method 'onClick'");
    target.btNo = finder.castView(view, R.id.bt_no, "field 'btNo'");
    // No shares target.onClick with yes, and the fragment tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.flReplyContainer = finder.castView(finder.findRequiredView(source, R.id.fl_reply_container, "field 'flReplyContainer'"), R.id.fl_reply_container, "field 'flReplyContainer'");
    target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'"), R.id.tv_tel, "field 'tvTel'");
    target.cbNotNotify = finder.castView(finder.findRequiredView(source, R.id.cb_not_notify, "field 'cbNotNotify'"), R.id.cb_not_notify, "field 'cbNotNotify'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets checks such as the tvState test in the fragment's response callback
    // see that the view is gone. The click listeners set in bind stay on the button views.
    target.llContainer = null;
    target.tvLeaveName = null;
    target.tvLeaveType = null;
    target.tvClassName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvLeaveTime = null;
    target.tvLeaveReason = null;
    target.cbNoticePatriarch = null;
    target.btYes = null;
    target.btNo = null;
    target.flReplyContainer = null;
    target.tvState = null;
    target.tvTel = null;
    target.cbNotNotify = null;
  }
}
