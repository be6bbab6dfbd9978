/*
 * Connects each view that PictureActivityV2 needs to its field by resource id, and sends clicks
 * from seven of those views to the activity's single onViewClicked method. bind must run before
 * the activity touches any of the fourteen fields. unbind clears the same fourteen fields but
 * leaves the click listeners on the views.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureActivityV2$$ViewBinder<T extends PictureActivityV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.layout_filtrate, "field 'layoutFiltrate'");
    // layoutFiltrate is declared as a plain View, so the found view is stored without a cast.
    target.layoutFiltrate = view;
    view = finder.findRequiredView(source, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    target.lvFiltrateLeft = finder.castView(view, R.id.lv_filtrate_left, "field 'lvFiltrateLeft'");
    view = finder.findRequiredView(source, R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    target.lvFiltrateRight = finder.castView(view, R.id.lv_filtrate_right, "field 'lvFiltrateRight'");
    view = finder.findRequiredView(source, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure' and method 'onViewClicked'");
    target.btWorkFiltrateSure = finder.castView(view, R.id.bt_work_filtrate_sure, "field 'btWorkFiltrateSure'");
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the next
    // main-thread pass, so a fast double tap produces one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the tapped view itself, because onViewClicked picks its action
        // by switching on the view's id.
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onViewClicked'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch_version, "field 'tvSwitchVersion' and method 'onViewClicked'");
    target.tvSwitchVersion = finder.castView(view, R.id.tv_switch_version, "field 'tvSwitchVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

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
