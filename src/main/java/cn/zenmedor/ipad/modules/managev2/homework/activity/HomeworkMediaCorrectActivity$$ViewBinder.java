/*
 * Connects the activity's ButterKnife-annotated fields and click handler to its inflated layout.
 * bind looks up three required views and stores them in the target's fields, then routes clicks on
 * the back and submit buttons to the target's onViewClicked. unbind clears only the three fields;
 * the click listeners stay on their views.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class HomeworkMediaCorrectActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkMediaCorrectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error; castView then casts to the field's type.
    target.ivFresco = finder.castView(
        view = finder.findRequiredView(source, R.id.iv_fresco, "field 'ivFresco'"),
        R.id.iv_fresco, "field 'ivFresco'");
    target.boardView = finder.castView(
        view = finder.findRequiredView(source, R.id.board_view, "field 'boardView'"),
        R.id.board_view, "field 'boardView'");
    target.container = finder.castView(
        view = finder.findRequiredView(source, R.id.container, "field 'container'"),
        R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View clickedView
          ) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.tb_submit, "method 'onViewClicked'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View clickedView
          ) {
            target.onViewClicked(clickedView);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the activity is gone.
    target.ivFresco = null;
    target.boardView = null;
    target.container = null;
  }
}
