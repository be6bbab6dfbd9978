/*
 * Attaches the chat app bar's views to the IMChatAppBarLayout fields that name them, and routes
 * their clicks to its single onClick method. bind must run after the layout is inflated under
 * source, because each lookup is a required find by id. unbind then clears the same five fields so
 * the target no longer holds the views.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMChatAppBarLayout$$ViewBinder<T extends IMChatAppBarLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it. Each listener passes the clicked
   * view on, so onClick can switch on its id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound only as a field. Unlike the four image buttons, it gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bt_group, "field 'ivBtGroup' and method 'onClick'");
    target.ivBtGroup = finder.castView(view, R.id.iv_bt_group, "field 'ivBtGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_group_log, "field 'ivBtGroupLog' and method 'onClick'");
    target.ivBtGroupLog = finder.castView(view, R.id.iv_bt_group_log, "field 'ivBtGroupLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_single, "field 'ivBtSingle' and method 'onClick'");
    target.ivBtSingle = finder.castView(view, R.id.iv_bt_single, "field 'ivBtSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivBtGroup = null;
    target.ivBtGroupLog = null;
    target.ivBtSingle = null;
  }
}
