/*
 * Looks up the fragment's list and its two request entries in the inflated view and stores them on
 * the target fragment. It also gives each of the three entries a debounced click listener that
 * calls onViewClicked with the clicked view. bind must run once the layout exists, and unbind
 * clears the stored fields again.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Assigns the fields marked with Bind and wires the three entries to onViewClicked.
 */
public class IMConversationFragment$$ViewBinder<T extends IMConversationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // One lookup serves both the field and the listener. findRequiredView fails with the quoted
    // description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_group_request, "field 'tvGroupRequest' and method 'onViewClicked'");
    target.tvGroupRequest = finder.castView(view, R.id.tv_group_request, "field 'tvGroupRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend_request, "field 'tvFriendRequest' and method 'onViewClicked'");
    target.tvFriendRequest = finder.castView(view, R.id.tv_friend_request, "field 'tvFriendRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dynamic-relevant entry is looked up only to attach the listener. No field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_dynamic_relevant, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls only the three stored fields, so the fragment keeps no views once its layout is gone.
   * The listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tvGroupRequest = null;
    target.tvFriendRequest = null;
  }
}
