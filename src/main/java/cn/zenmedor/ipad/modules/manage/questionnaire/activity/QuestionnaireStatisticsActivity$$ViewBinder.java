/*
 * Binds the questionnaire statistics screen's web view, title text, title layout and back and
 * share buttons to the activity's fields, and routes clicks on both buttons to the same
 * onViewClicked handler. It needs a shown layout to search, and unbind later clears every field it
 * set so the activity no longer holds those views.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class QuestionnaireStatisticsActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and findRequiredView fails at once if an id is missing
    // from the layout, so binding stops at the first absent view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.web_view, "field 'webView'");
    // The back button is both stored in a field and wired to a click handler, so one lookup serves
    // both jobs.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap starts back or share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // Share goes to the same handler as back; onViewClicked tells the two apart by view id.
    view = (View) finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
    target.ibShare = (ImageView) finder.castView(view, R.id.ib_share, "field 'ibShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (ConstraintLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
  }

  /**
   * Clearing the fields releases the views; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.webView = null;
    target.ibBack = null;
    target.ibShare = null;
    target.tvTitle = null;
    target.titleLayout = null;
  }
}
