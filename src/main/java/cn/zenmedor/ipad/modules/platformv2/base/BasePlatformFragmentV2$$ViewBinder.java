/*
 * Binds a BasePlatformFragmentV2 to its inflated layout through ButterKnife. bind looks up each
 * view by resource id in the given source and stores the refresh, list and sort views in the
 * fragment's fields. It also routes clicks on nine views to the fragment's single onClickView
 * handler. unbind clears the seven stored fields, so the fragment keeps no view references after
 * its layout is gone. bind must run after the layout exists and before the fragment touches those
 * fields, because every lookup is required.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets one binder serve any subclass of the fragment, since the fields and the
 * click handler are all inherited.
 */
public class BasePlatformFragmentV2$$ViewBinder<T extends BasePlatformFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout. Every layout the fragment uses must therefore contain all of these ids.
    target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.recyclerViewTag = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'"), R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.recyclerViewCategory = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view_category, "field 'recyclerViewCategory'"), R.id.recycler_view_category, "field 'recyclerViewCategory'");
    View view;
    // The three sort labels are both stored and clickable, so one lookup feeds both the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.tvSortTime, "field 'tvSortTime' and method 'onClickView'");
    target.tvSortTime = (TextView) finder.castView(view, R.id.tvSortTime, "field 'tvSortTime'");
    // The debouncing listener drops a click on any such view that arrives before the previous
    // click's posted reset has run. A quick double tap therefore reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSortHot, "field 'tvSortHot' and method 'onClickView'");
    target.tvSortHot = (TextView) finder.castView(view, R.id.tvSortHot, "field 'tvSortHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSortName, "field 'tvSortName' and method 'onClickView'");
    target.tvSortName = (TextView) finder.castView(view, R.id.tvSortName, "field 'tvSortName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These six views only get the click handler. The fragment keeps no field for them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvCollect, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRecord, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDownload, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_search, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_filter, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views and keep referencing
   * the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerViewTag = null;
    target.recyclerView = null;
    target.recyclerViewCategory = null;
    target.tvSortTime = null;
    target.tvSortHot = null;
    target.tvSortName = null;
  }
}
