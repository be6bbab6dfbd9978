/*
 * Binds the comment detail screen's text views and three rating bars to the activity's fields by
 * resource id, and routes back-button clicks to the activity's onClick. unbind clears the same
 * fields. Each lookup uses findRequiredView, so a layout without one of these ids fails in bind,
 * and the quoted field name appears in the error message.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeachCommentDetailActivity$$ViewBinder<T extends TeachCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the field's declared type. The string argument
    // only labels error messages.
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.rating_profession, "field 'ratingProfession'");
    target.ratingProfession = finder.castView(view, R.id.rating_profession, "field 'ratingProfession'");
    view = finder.findRequiredView(source, R.id.rating_altitude, "field 'ratingAltitude'");
    target.ratingAltitude = finder.castView(view, R.id.rating_altitude, "field 'ratingAltitude'");
    view = finder.findRequiredView(source, R.id.rating_daily, "field 'ratingDaily'");
    target.ratingDaily = finder.castView(view, R.id.rating_daily, "field 'ratingDaily'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back button gets a listener but no field. DebouncingOnClickListener drops repeat clicks
    // fired in quick succession, so a double tap reaches onClick once.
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
    target.tvCommentTitle = null;
    target.tvDesc = null;
    target.ratingProfession = null;
    target.ratingAltitude = null;
    target.ratingDaily = null;
    target.tvComment = null;
    target.tvTitle = null;
  }
}
