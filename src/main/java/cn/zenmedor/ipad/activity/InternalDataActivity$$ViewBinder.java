/*
 * Attaches the views and click handlers of the internal data screen to an InternalDataActivity.
 * bind looks up each view by id in the source, casts it, and stores it in the matching field of
 * the target. The share button's listener calls the no-argument onViewClicked. The menu, add and
 * back buttons call onViewClicked(View), which picks its action from the clicked view's id. unbind
 * clears only the stored fields.
 */
package cn.zenmedor.ipad.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NoSmoothViewpager;

public class InternalDataActivity$$ViewBinder<T extends InternalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id; the quoted text only names what was
    // being bound in that failure message.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_layout, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
    // A debouncing listener drops rapid repeated taps, so a double tap on the share button does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_menu, "field 'ibMenu' and method 'onViewClicked'");
    target.ibMenu = finder.castView(view, R.id.ib_menu, "field 'ibMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to the views and still
   * point at the target.
   */
  @Override public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
    target.tvCount = null;
    target.tvShare = null;
    target.flShare = null;
    target.ibMenu = null;
    target.ibAdd = null;
  }
}
