/*
 * Connects IMChatExtraDialog to its inflated layout. The binder assigns the title text view and
 * the recycler view to the dialog's fields. It also routes clicks on the close button to
 * onViewClicked.
 */
package cn.zenmedor.ipad.modules.im.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class IMChatExtraDialog$$ViewBinder<T extends cn.zenmedor.ipad.modules.im.widget.IMChatExtraDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<AppTextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The close button is only looked up to attach a listener; it is not stored on the target. The
    // debouncing listener drops repeated clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two stored fields are nulled. The close button's listener stays attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
