/*
 * Looks up each view of a VideoDrawerListActivity by its resource id through the ButterKnife
 * finder, casts it to the type of the matching field and stores it on the activity, then clears
 * those fields again on unbind. The three clickable containers (the back row, the download frame
 * and the share frame) each get a DebouncingOnClickListener that forwards to the activity's single
 * onClick, which tells them apart by view id. bind must run after the layout holding these ids is
 * in place, because every lookup is required.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VideoDrawerListActivity$$ViewBinder<T extends VideoDrawerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for the three lookups that also need a click listener, so it is
    // assigned again before each setOnClickListener.
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.listViewLeft = finder.castView(finder.findRequiredView(source, R.id.list_view_left, "field 'listViewLeft'"), R.id.list_view_left, "field 'listViewLeft'");
    target.expandedListView = finder.castView(finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
    target.tvDown = finder.castView(finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'"), R.id.tv_down, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.fl_down, "field 'flDown' and method 'onClick'");
    target.flDown = finder.castView(view, R.id.fl_down, "field 'flDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onClick'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity drop its view references after unbind; the
    // listeners set in bind are not removed from the views.
    target.llBack = null;
    target.listViewLeft = null;
    target.expandedListView = null;
    target.tvDown = null;
    target.flDown = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCount = null;
    target.tvShare = null;
    target.flShare = null;
    target.drawerLayout = null;
  }
}
