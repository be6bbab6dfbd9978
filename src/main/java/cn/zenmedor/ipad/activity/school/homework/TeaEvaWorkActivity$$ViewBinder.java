/*
 * Connects the homework-marking activity to its layout. bind looks up each required view id
 * through the Finder, casts it and stores it in the matching field. The five clickable views
 * (ivMark, ivScore, ibChangeSpeak, btnSpeak, btnPost) also get a debouncing click listener that
 * forwards to target.onViewClicked. unbind clears every field to null, and it must run after the
 * views are gone so that none stays referenced.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeaEvaWorkActivity$$ViewBinder<T extends TeaEvaWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so the layout must contain all
   * thirteen ids looked up here. The quoted description strings appear only in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_task, "field 'ivTask'");
    target.ivTask = finder.castView(view, R.id.iv_task, "field 'ivTask'");
    view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark' and method 'onViewClicked'");
    target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares one handler, which tells them apart by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_score, "field 'ivScore' and method 'onViewClicked'");
    target.ivScore = finder.castView(view, R.id.iv_score, "field 'ivScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_task, "field 'rlTask'");
    target.rlTask = finder.castView(view, R.id.rl_task, "field 'rlTask'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.ib_change_speak, "field 'ibChangeSpeak' and method 'onViewClicked'");
    target.ibChangeSpeak = finder.castView(view, R.id.ib_change_speak, "field 'ibChangeSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_speak, "field 'btnSpeak' and method 'onViewClicked'");
    target.btnSpeak = finder.castView(view, R.id.btn_speak, "field 'btnSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_speak, "field 'etSpeak'");
    target.etSpeak = finder.castView(view, R.id.et_speak, "field 'etSpeak'");
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_et_speak, "field 'llEtSpeak'");
    target.llEtSpeak = finder.castView(view, R.id.ll_et_speak, "field 'llEtSpeak'");
    view = finder.findRequiredView(source, R.id.include_speak, "field 'includeSpeak'");
    // includeSpeak is stored without castView because its field is declared as a plain View.
    target.includeSpeak = view;
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
  }

  /**
   * This sets the fields to null but leaves the click listeners in place on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivTask = null;
    target.ivMark = null;
    target.ivScore = null;
    target.rlTask = null;
    target.toolbarTitle = null;
    target.ibChangeSpeak = null;
    target.btnSpeak = null;
    target.etSpeak = null;
    target.btnPost = null;
    target.llEtSpeak = null;
    target.includeSpeak = null;
    target.ivVoice = null;
  }
}
