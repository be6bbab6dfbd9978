/*
 * Connects VideoCarouselActivity's annotated fields to views found in the given source, and routes
 * the back, close and filter buttons to the activity's onClick. bind must run before the activity
 * touches any of those fields, and unbind later sets the eleven view fields back to null. Every
 * lookup goes through the finder, so the same code serves any source the finder can search.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FullyRecyclerView;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

/**
 * T is bounded to the activity so the binder can write its package-visible fields directly and
 * call onClick without a cast.
 */
public class VideoCarouselActivity$$ViewBinder<T extends VideoCarouselActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, and castView does the same when the view's type does not match the field, so a
    // layout change shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    view = finder.findRequiredView(source, R.id.h_infinite_viewpager, "field 'hInfiniteViewpager'");
    target.hInfiniteViewpager = finder.castView(view, R.id.h_infinite_viewpager, "field 'hInfiniteViewpager'");
    view = finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'");
    target.recyclerViewContent = finder.castView(view, R.id.recycler_view_content, "field 'recyclerViewContent'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The debouncing wrapper ignores rapid repeat taps, then hands the clicked view to the shared
    // onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The filter button is bound for its click only, with no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_filtrate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.drawerLayout = null;
    target.niceVideoPlayer = null;
    target.tvTitle = null;
    target.llTag = null;
    target.tvDesc = null;
    target.recyclerViewRecommend = null;
    target.rightDrawer = null;
    target.hInfiniteViewpager = null;
    target.recyclerViewContent = null;
    target.ibBack = null;
    target.ivClose = null;
  }
}
