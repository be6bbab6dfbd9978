/*
 * Connects the pull-down fragment's title field to its view by id, failing with an error naming
 * the field if the layout lacks it. It clears the field on unbind.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PullDownProblemFragment$$ViewBinder<T extends PullDownProblemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
    }
}
