/*
 * Wires the chat conversation screen's views into the activity's fields and routes clicks on three
 * of them to its onClick method. bind looks up each id in the source with findRequiredView and
 * casts it to the field's type, while unbind sets the same nine fields back to null. The fields
 * are only filled once bind has run.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSearchView;

public class IMChatConversationActivity$$ViewBinder<T extends IMChatConversationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the field or method that needs it, so a missing view gives
   * an error that points at that member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_message, "field 'rbMessage'");
    target.rbMessage = finder.castView(view, R.id.rb_message, "field 'rbMessage'");
    view = finder.findRequiredView(source, R.id.rb_contacts, "field 'rbContacts'");
    target.rbContacts = finder.castView(view, R.id.rb_contacts, "field 'rbContacts'");
    view = finder.findRequiredView(source, R.id.rg_chat_conversation, "field 'rgChatConversation'");
    target.rgChatConversation = finder.castView(view, R.id.rg_chat_conversation, "field 'rgChatConversation'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.fl_bt_search, "field 'flBtSearch' and method 'onClick'");
    target.flBtSearch = finder.castView(view, R.id.fl_bt_search, "field 'flBtSearch'");
    // ButterKnife's debouncing listener ignores a click that follows too closely on one already
    // being handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.im_chat_search_view, "field 'imChatSearchView'");
    target.imChatSearchView = finder.castView(view, R.id.im_chat_search_view, "field 'imChatSearchView'");
    view = finder.findRequiredView(source, R.id.iv_bt_back, "field 'mIvBtBack' and method 'onClick'");
    target.mIvBtBack = finder.castView(view, R.id.iv_bt_back, "field 'mIvBtBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The field is declared as a plain View, so the view is assigned without a cast.
    target.viewLine = view;
    // This view gets a click handler but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.bt_more_function, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rbMessage = null;
    target.rbContacts = null;
    target.rgChatConversation = null;
    target.flContainer = null;
    target.flBtSearch = null;
    target.imChatSearchView = null;
    target.mIvBtBack = null;
    target.tvUnread = null;
    target.viewLine = null;
  }
}
