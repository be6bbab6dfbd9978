/*
 * Connects the text-question fragment's title, type label and input field to their views by id. It
 * clears all three on unbind so no stale view references remain.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class MultipleTextProblemFragment$$ViewBinder<T extends MultipleTextProblemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with an error naming the field if the layout lacks that id, so the
        // layout must contain all three views.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvType = null;
        target.etContent = null;
    }
}
