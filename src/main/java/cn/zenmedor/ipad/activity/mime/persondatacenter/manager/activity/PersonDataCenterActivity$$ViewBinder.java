/*
 * Connects the views of PersonDataCenterActivity's layout to its fields and sends clicks on six of
 * them to its single onClick method. bind looks up each id in source through the Finder and casts
 * the view into the matching target field. For each clickable id it also installs a listener that
 * forwards the view to target.onClick. unbind later nulls the seven fields. bind must run after
 * the layout is set, because every lookup is required.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PersonDataCenterActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity.PersonDataCenterActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_personal_data_query, "field 'tvPersonalDataQuery' and method 'onClick'");
    target.tvPersonalDataQuery = finder.castView(view, R.id.tv_personal_data_query, "field 'tvPersonalDataQuery'");
    // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is reset
    // on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_data_edit, "field 'tvPersonalDataEdit' and method 'onClick'");
    target.tvPersonalDataEdit = finder.castView(view, R.id.tv_personal_data_edit, "field 'tvPersonalDataEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_data_delete, "field 'tvPersonalDataDelete' and method 'onClick'");
    target.tvPersonalDataDelete = finder.castView(view, R.id.tv_personal_data_delete, "field 'tvPersonalDataDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_author_management, "field 'tvAuthorManagement' and method 'onClick'");
    target.tvAuthorManagement = finder.castView(view, R.id.tv_author_management, "field 'tvAuthorManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_cancel, "field 'tvUserCancel' and method 'onClick'");
    target.tvUserCancel = finder.castView(view, R.id.tv_user_cancel, "field 'tvUserCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The getfiles view is bound only for its click; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_personal_data_getfiles, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvPersonalDataQuery = null;
    target.tvPersonalDataEdit = null;
    target.tvPersonalDataDelete = null;
    target.tvAuthorManagement = null;
    target.tvUserCancel = null;
  }
}
