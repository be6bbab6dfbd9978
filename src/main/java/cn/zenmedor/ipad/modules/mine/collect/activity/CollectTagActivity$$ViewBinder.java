/*
 * Fills CollectTagActivity's title, cancel and confirm buttons, text input, tag label and tag list
 * from the layout by view id. Clicks on cancel and confirm go to onViewClicked. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails at bind time instead of leaving
 * a null field to break later. unbind sets every bound field back to null.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CollectTagActivity$$ViewBinder<T extends CollectTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
    target.tbCancel = finder.castView(view, R.id.tb_cancel, "field 'tbCancel'");
    // Debounced so that a rapid double tap on cancel or confirm reaches onViewClicked only once,
    // which keeps confirm from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
    target.tbSure = finder.castView(view, R.id.tb_sure, "field 'tbSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_input, "field 'etInput'"), R.id.et_input, "field 'etInput'");
    target.tvTextMyTag = finder.castView(finder.findRequiredView(source, R.id.tv_text_my_tag, "field 'tvTextMyTag'"), R.id.tv_text_my_tag, "field 'tvTextMyTag'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tbCancel = null;
    target.tbSure = null;
    target.etInput = null;
    target.tvTextMyTag = null;
    target.recyclerView = null;
  }
}
