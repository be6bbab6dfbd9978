/*
 * Wires the publish-homework screen's layout into its activity. bind looks up each required view
 * in the inflated source and casts it to the type of the matching target field. For ten clickable
 * views it installs a debounced listener that forwards every click to the single onViewClicked
 * dispatcher, which switches on the view id. unbind clears the ten view fields, while the
 * listeners stay on the views. bind must run after the layout is inflated, or the required lookups
 * fail.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Generic on T so the same binder also serves subclasses of the activity; it writes the activity's
 * package-visible fields directly, which is why it sits in the same package.
 */
public class HomeworkPublishActivity$$ViewBinder<T extends HomeworkPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description in its message, when the id is absent
    // from the layout, so a missing view fails at bind time rather than showing up later as a null
    // field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // After one click, ButterKnife's debouncing listener blocks further clicks on every such
    // listener until the main thread runs a posted reset, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_homework_category, "field 'tvHomeworkCategory' and method 'onViewClicked'");
    target.tvHomeworkCategory = finder.castView(view, R.id.tv_homework_category, "field 'tvHomeworkCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound only as fields, with no click handler; castView checks the found view
    // against the field's type and throws if it does not match.
    target.tvHomeworkTitle = finder.castView(finder.findRequiredView(source, R.id.tv_homework_title, "field 'tvHomeworkTitle'"), R.id.tv_homework_title, "field 'tvHomeworkTitle'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvWordsNumber = finder.castView(finder.findRequiredView(source, R.id.tv_words_number, "field 'tvWordsNumber'"), R.id.tv_words_number, "field 'tvWordsNumber'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.tvClasses = finder.castView(finder.findRequiredView(source, R.id.tv_classes, "field 'tvClasses'"), R.id.tv_classes, "field 'tvClasses'");
    view = finder.findRequiredView(source, R.id.tb_enable_other_correct, "field 'tbEnableOtherCorrect' and method 'onViewClicked'");
    target.tbEnableOtherCorrect = finder.castView(view, R.id.tb_enable_other_correct, "field 'tbEnableOtherCorrect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_enable_view_each_other, "field 'tbEnableViewEachOther' and method 'onViewClicked'");
    target.tbEnableViewEachOther = finder.castView(view, R.id.tb_enable_view_each_other, "field 'tbEnableViewEachOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndDate = finder.castView(finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'"), R.id.tv_end_date, "field 'tvEndDate'");
    // From here on, views are bound only for clicks and the activity keeps no field for them, so
    // unbind has nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.tb_source_album, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_source_camera, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_source_favourite, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_classes, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click-only views need no cleanup here.
   */
  @Override public void unbind(T target) {
    target.ibBack = null;
    target.tvHomeworkCategory = null;
    target.tvHomeworkTitle = null;
    target.etContent = null;
    target.tvWordsNumber = null;
    target.recyclerView = null;
    target.tvClasses = null;
    target.tbEnableOtherCorrect = null;
    target.tbEnableViewEachOther = null;
    target.tvEndDate = null;
  }
}
