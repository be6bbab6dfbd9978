/*
 * Wires the four views of IMChatGroupAddMemberActivity to its fields by resource id and clears
 * them again on unbind. A lookup fails with an error naming the field if a view is absent, so the
 * layout must already be set when bind runs.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class IMChatGroupAddMemberActivity$$ViewBinder<T extends IMChatGroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source, which is the activity or a root view, then cast to the
   * field's declared type. The quoted string only labels the error for a missing id or a wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.iv_bt_clear, "field 'ivBtClear'");
    target.ivBtClear = finder.castView(view, R.id.iv_bt_clear, "field 'ivBtClear'");
    view = finder.findRequiredView(source, R.id.fl_bt_search, "field 'flBtSearch'");
    target.flBtSearch = finder.castView(view, R.id.fl_bt_search, "field 'flBtSearch'");
  }

  /**
   * Drops every view reference so the target no longer holds the view hierarchy after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.editSearch = null;
    target.ivBtClear = null;
    target.flBtSearch = null;
  }
}
