/*
 * Looks up five views in the activity's layout, casts them into the activity's fields, and routes
 * clicks on the close button and the next row to the activity's single click handler. Unbind
 * clears the same five fields, so the activity stops holding the views.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // Both clickable views share the one onViewClicked handler, which tells them apart by view id,
    // and ButterKnife's debouncing listener keeps a rapid double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTextLength = finder.castView(finder.findRequiredView(source, R.id.tv_text_length, "field 'tvTextLength'"), R.id.tv_text_length, "field 'tvTextLength'");
    target.etPersonalData = finder.castView(finder.findRequiredView(source, R.id.et_personal_data, "field 'etPersonalData'"), R.id.et_personal_data, "field 'etPersonalData'");
    target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    view = finder.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = finder.castView(view, R.id.ll_next, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field here mirrors bind exactly, so a field added to bind must also be
    // nulled here.
    target.ibClose = null;
    target.tvTextLength = null;
    target.etPersonalData = null;
    target.loadingProgress = null;
    target.llNext = null;
  }
}
