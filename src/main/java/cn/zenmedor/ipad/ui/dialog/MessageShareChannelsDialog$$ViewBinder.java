/*
 * Binds the share-channel dialog's screenshot label, two share radio buttons, their radio group
 * and the channel list. Each lookup is required, so a layout missing any of these ids makes bind
 * throw. unbind nulls all five references so the fragment no longer holds the destroyed views.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class MessageShareChannelsDialog$$ViewBinder<T extends MessageShareChannelsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share_screenshot, "field 'tvShareScreenshot'");
    target.tvShareScreenshot = finder.castView(view, R.id.tv_share_screenshot, "field 'tvShareScreenshot'");
    view = finder.findRequiredView(source, R.id.rb_share_book, "field 'rbShareBook'");
    target.rbShareBook = finder.castView(view, R.id.rb_share_book, "field 'rbShareBook'");
    view = finder.findRequiredView(source, R.id.rb_share_page, "field 'rbSharePage'");
    target.rbSharePage = finder.castView(view, R.id.rb_share_page, "field 'rbSharePage'");
    view = finder.findRequiredView(source, R.id.rg_book, "field 'rgBook'");
    target.rgBook = finder.castView(view, R.id.rg_book, "field 'rgBook'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Reached from the fragment's onDestroyView through ButterKnife.unbind; after that, these
    // fields must not be used until the next bind.
    target.tvShareScreenshot = null;
    target.rbShareBook = null;
    target.rbSharePage = null;
    target.rgBook = null;
    target.recyclerView = null;
  }
}
