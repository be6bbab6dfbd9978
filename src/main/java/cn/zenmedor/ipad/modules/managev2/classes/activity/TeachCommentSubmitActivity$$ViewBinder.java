/*
 * Binds the submit screen's title, three rating bars, comment input, length counter and submit
 * button to the activity's fields by resource id. It routes both the submit and back clicks to the
 * activity's onClick. Every lookup is required, so a layout missing any of these ids fails in
 * bind, and unbind nulls the seven fields.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeachCommentSubmitActivity$$ViewBinder<T extends TeachCommentSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast to its field type. The quoted name only labels the error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rating_profession, "field 'ratingProfession'");
    target.ratingProfession = finder.castView(view, R.id.rating_profession, "field 'ratingProfession'");
    view = finder.findRequiredView(source, R.id.rating_altitude, "field 'ratingAltitude'");
    target.ratingAltitude = finder.castView(view, R.id.rating_altitude, "field 'ratingAltitude'");
    view = finder.findRequiredView(source, R.id.rating_daily, "field 'ratingDaily'");
    target.ratingDaily = finder.castView(view, R.id.rating_daily, "field 'ratingDaily'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
    target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
    // The submit button is both a field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tb_submit, "field 'tbSubmit' and method 'onClick'");
    target.tbSubmit = finder.castView(view, R.id.tb_submit, "field 'tbSubmit'");
    // Debounced clicks keep a fast double tap from calling submit twice through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has a listener only and no field.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ratingProfession = null;
    target.ratingAltitude = null;
    target.ratingDaily = null;
    target.etComment = null;
    target.tvLength = null;
    target.tbSubmit = null;
  }
}
