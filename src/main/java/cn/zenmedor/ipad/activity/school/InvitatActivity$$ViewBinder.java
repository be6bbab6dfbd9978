/*
 * Binds the views of InvitatActivity's layout to its fields and attaches click handling to its two
 * buttons. bind looks up each view by id in the source, casts it to the field's type and assigns
 * it; a required view that is absent makes the lookup fail, so the layout must contain all nine
 * ids. Both buttons forward clicks to the single onViewClicked method, which tells them apart by
 * view id. unbind clears the same nine fields so the activity no longer holds its views.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InvitatActivity$$ViewBinder<T extends InvitatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_account_num, "field 'etAccountNum'");
    target.etAccountNum = finder.castView(view, R.id.et_account_num, "field 'etAccountNum'");
    view = finder.findRequiredView(source, R.id.passwordWrapper, "field 'passwordWrapper'");
    target.passwordWrapper = finder.castView(view, R.id.passwordWrapper, "field 'passwordWrapper'");
    // The description names both the field and the method, so a missing button is reported against
    // both of its uses.
    view = finder.findRequiredView(source, R.id.btn_join_invite, "field 'btnJoinInvite' and method 'onViewClicked'");
    target.btnJoinInvite = finder.castView(view, R.id.btn_join_invite, "field 'btnJoinInvite'");
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // sends only one invite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_invite_num, "field 'etInviteNum'");
    target.etInviteNum = finder.castView(view, R.id.et_invite_num, "field 'etInviteNum'");
    view = finder.findRequiredView(source, R.id.til_invite_num, "field 'tilInviteNum'");
    target.tilInviteNum = finder.castView(view, R.id.til_invite_num, "field 'tilInviteNum'");
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
    // Same routing as the join button; onViewClicked switches on the id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'");
    target.tvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so adding a binding in bind needs a matching line
    // here.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etAccountNum = null;
    target.passwordWrapper = null;
    target.btnJoinInvite = null;
    target.etInviteNum = null;
    target.tilInviteNum = null;
    target.btnInvite = null;
    target.tvInviteNum = null;
  }
}
