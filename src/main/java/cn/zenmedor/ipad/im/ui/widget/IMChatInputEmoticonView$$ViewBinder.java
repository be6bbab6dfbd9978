/*
 * Looks up the emoticon panel's grid and tab bar by id under source and casts them into
 * IMChatInputEmoticonView's fields. unbind nulls both fields again, and neither view gets a
 * listener.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class IMChatInputEmoticonView$$ViewBinder<T extends IMChatInputEmoticonView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // This is a required find, so the panel layout must contain both ids or binding fails.
    view = finder.findRequiredView(source, R.id.recycler_view_emoticon, "field 'recyclerViewEmoticon'");
    target.recyclerViewEmoticon = finder.castView(view, R.id.recycler_view_emoticon, "field 'recyclerViewEmoticon'");
    view = finder.findRequiredView(source, R.id.emoticon_tab_layout, "field 'emoticonTabLayout'");
    target.emoticonTabLayout = finder.castView(view, R.id.emoticon_tab_layout, "field 'emoticonTabLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewEmoticon = null;
    target.emoticonTabLayout = null;
  }
}
