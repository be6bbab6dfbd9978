/*
 * Wires the views of a VideoResourcePlayActivity layout to the activity's fields and its click
 * handler. bind looks up each view id in the source and casts it into the matching field. It also
 * hooks five clickable views to the one onViewClicked method, which tells them apart by id. unbind
 * clears the fields again.
 */
package cn.zenmedor.ipad.modules.platformv2.video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VideoResourcePlayActivity$$ViewBinder<T extends VideoResourcePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view is stored or wired before the next lookup
    // replaces it.
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tb_collect, "field 'tbCollect' and method 'onViewClicked'");
    target.tbCollect = finder.castView(view, R.id.tb_collect, "field 'tbCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tb_series_number, "field 'tbSeriesNumber' and method 'onViewClicked'");
    target.tbSeriesNumber = finder.castView(view, R.id.tb_series_number, "field 'tbSeriesNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share and download only get listeners; no field keeps these views, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tb_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_download, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight stored fields are cleared; the click listeners stay on the views.
    target.ibBack = null;
    target.tvTitle = null;
    target.niceVideoPlayer = null;
    target.tvName = null;
    target.tbCollect = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tbSeriesNumber = null;
  }
}
