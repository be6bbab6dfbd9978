/*
 * Wires BrowseDragImageListActivity's layout views into its fields. bind looks up the pager and
 * both buttons by id, failing if any is missing, and casts each into the target's field. Clicks on
 * both buttons go to the same onViewClicked handler through debounced listeners, and unbind nulls
 * the three fields again.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.DragViewPager;

public class BrowseDragImageListActivity$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.activity.browse.BrowseDragImageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_bt_close, "field 'ivBtClose' and method 'onViewClicked'");
    target.ivBtClose = finder.castView(view, R.id.iv_bt_close, "field 'ivBtClose'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it has re-enabled
    // itself on the main thread, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_more, "field 'ivBtMore' and method 'onViewClicked'");
    target.ivBtMore = finder.castView(view, R.id.iv_bt_more, "field 'ivBtMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Drops the view references held by the activity; bind must run again before these fields are
   * used.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.ivBtClose = null;
    target.ivBtMore = null;
  }
}
