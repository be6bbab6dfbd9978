/*
 * Binds TextProblemFragment's title, type label and input field by id: bind finds each required
 * view in the source and casts it into the matching field, and unbind sets all three fields to
 * null.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TextProblemFragment$$ViewBinder<T extends TextProblemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    // The view is cast to EditText, so et_content in the layout has to be an EditText for bind to
    // succeed.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvType = null;
    target.etContent = null;
  }
}
