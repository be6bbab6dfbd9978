/*
 * Connects a WorkActivityV3 to its layout. bind finds each view by resource id in the given
 * source, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that forward to the activity's onClick and onViewClicked methods. unbind later drops
 * those view references, so the activity's click handlers only run after bind has been called for
 * it.
 */
package cn.zenmedor.ipad.activity.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WorkActivityV3$$ViewBinder<T extends WorkActivityV3> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a view missing from the source makes the bind fail, and the
   * quoted text names the field or method in that failure. The local view variable is reused so
   * the same found view is both stored in the field and given its listener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutActivityWork = finder.findRequiredView(source, R.id.layout_activity_work, "field 'layoutActivityWork'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.filtrateView = finder.findRequiredView(source, R.id.layout_filtrate, "field 'filtrateView'");
    target.lvFiltrateLeft = finder.castView(finder.findRequiredView(source, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'"), R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    target.lvFiltrateRight = finder.castView(finder.findRequiredView(source, R.id.lv_filtrate_right, "field 'lvFiltrateRight'"), R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    View view;
    view = finder.findRequiredView(source, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure' and method 'onClick'");
    target.btWorkFiltrateSure = finder.castView(view, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on the confirm
    // button does not apply the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
    // The share frame and the four toolbar icons below all go to onViewClicked with the clicked
    // view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onViewClicked'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.layoutActivityWork = null;
    target.viewPager = null;
    target.filtrateView = null;
    target.lvFiltrateLeft = null;
    target.lvFiltrateRight = null;
    target.btWorkFiltrateSure = null;
    target.tvCount = null;
    target.tvShare = null;
    target.flShare = null;
    target.ivBack = null;
    target.ivMenu = null;
    target.ivFiltrate = null;
    target.ivSearch = null;
    target.tab = null;
  }
}
