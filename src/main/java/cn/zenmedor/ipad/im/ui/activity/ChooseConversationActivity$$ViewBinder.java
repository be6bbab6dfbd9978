/*
 * Binds the conversation chooser's views into the target activity's fields by id. Taps on the
 * create-new-chat text are routed to the activity's onViewClicked, and unbind clears the same six
 * fields.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ChooseConversationActivity$$ViewBinder<T extends ChooseConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the source,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_create_new_chat, "field 'tvCreateNewChat' and method 'onViewClicked'");
    target.tvCreateNewChat = finder.castView(view, R.id.tv_create_new_chat, "field 'tvCreateNewChat'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recent_chat, "field 'tvRecentChat'");
    target.tvRecentChat = finder.castView(view, R.id.tv_recent_chat, "field 'tvRecentChat'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listener stays attached to the view and
    // still points at the target.
    target.titleLayout = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvCreateNewChat = null;
    target.tvRecentChat = null;
    target.recyclerView = null;
  }
}
