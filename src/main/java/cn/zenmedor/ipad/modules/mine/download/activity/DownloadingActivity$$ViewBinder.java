/*
 * Connects DownloadingActivity's layout to its fields and click handler. bind looks up each
 * required view by id in source and casts it into the matching target field. For tb_edit,
 * tb_check_all, tb_delete and ib_back it attaches a debouncing listener that passes the clicked
 * view to target.onViewClicked, which dispatches on the view id. unbind then clears the six view
 * fields so the activity stops holding those views, but it leaves the click listeners on the views
 * in place.
 */
package cn.zenmedor.ipad.modules.mine.download.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class DownloadingActivity$$ViewBinder<T extends DownloadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into ButterKnife's error when the id is absent from the layout,
    // so a missing required view fails here instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.tb_edit, "field 'tbEdit' and method 'onViewClicked'");
    target.tbEdit = finder.castView(view, R.id.tb_edit, "field 'tbEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onViewClicked'");
    target.tbCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_delete, "field 'tbDelete' and method 'onViewClicked'");
    target.tbDelete = finder.castView(view, R.id.tb_delete, "field 'tbDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_edit, "field 'containerEdit'");
    target.containerEdit = finder.castView(view, R.id.container_edit, "field 'containerEdit'");
    // ib_back gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tbEdit = null;
    target.layoutTitle = null;
    target.recyclerView = null;
    target.tbCheckAll = null;
    target.tbDelete = null;
    target.containerEdit = null;
  }
}
