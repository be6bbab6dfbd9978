/*
 * Connects the views of a PictureNetWorkActivity layout to the activity's fields and forwards
 * their clicks to it. bind looks up fourteen views by resource id in the given source, casts each
 * to its field's type and stores it on the target. Seven of those views also get a click listener
 * that calls target.onViewClicked with the clicked view. unbind sets the same fourteen fields back
 * to null, so the activity's view fields are usable only between bind and unbind.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureNetWorkActivity$$ViewBinder<T extends PictureNetWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in declaration order. findRequiredView throws when an id is absent from
   * source, and the quoted description names the field in that error, so a layout missing any of
   * these ids fails here instead of leaving a null field for later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.layout_filtrate, "field 'layoutFiltrate'");
    // layoutFiltrate is declared as a plain View, so the found view is stored directly without the
    // castView type check used for the other fields.
    target.layoutFiltrate = view;
    view = finder.findRequiredView(source, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    target.lvFiltrateLeft = finder.castView(view, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    view = finder.findRequiredView(source, R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    target.lvFiltrateRight = finder.castView(view, R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    // The description names both the field and onViewClicked because this view serves both roles;
    // the same text appears in the error if the lookup fails.
    view = finder.findRequiredView(source, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure' and method 'onViewClicked'");
    target.btWorkFiltrateSure = finder.castView(view, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure'");
    // The debouncing listener ignores further clicks until a re-enable step posted by the first
    // click has run, so a quick double tap reaches onViewClicked once; onViewClicked tells the
    // controls apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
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
    view = finder.findRequiredView(source, R.id.tv_switch_version, "field 'tvSwitchVersion' and method 'onViewClicked'");
    target.tvSwitchVersion = finder.castView(view, R.id.tv_switch_version, "field 'tvSwitchVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind filled but leaves the click listeners attached to the views
   * themselves; the fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
    target.layoutFiltrate = null;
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
    target.tvSwitchVersion = null;
  }
}
