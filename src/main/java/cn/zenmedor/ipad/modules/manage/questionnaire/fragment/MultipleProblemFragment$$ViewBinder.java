/*
 * Connects the multi-choice fragment's title and list fields to their views by id when bound. It
 * clears both on unbind so the fragment keeps no stale views.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class MultipleProblemFragment$$ViewBinder<T extends MultipleProblemFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field if the layout lacks that id.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");

    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.recyclerView = null;
    }
}
