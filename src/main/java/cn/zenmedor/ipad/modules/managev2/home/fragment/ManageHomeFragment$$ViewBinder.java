/*
 * Connects the four ManageHomeFragment view fields to their layout views and clears them again.
 * The view is found by id and cast to the field's type in bind. Each reference is set back to null
 * in unbind.
 */
package cn.zenmedor.ipad.modules.managev2.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class ManageHomeFragment$$ViewBinder<T extends ManageHomeFragment> implements ButterKnife.ViewBinder<T> {



        /**
         * Each pair of lines looks up one required view by id in source and then casts it to the
         * field's declared type. The quoted text names the field in the error raised when a
         * required view is missing.
         */
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
        view = finder.findRequiredView(source, R.id.container_graduated, "field 'containerGraduated'");
        target.containerGraduated = finder.castView(view, R.id.container_graduated, "field 'containerGraduated'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
            view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
            target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

       /**
        * Sets every field that bind assigned back to null. The fragment's null checks on
        * refreshLayout depend on this.
        */
       @Override
       public void unbind(T target) {
        target.containerGraduated = null;
        target.recyclerView = null;
        target.refreshLayout = null;

           target.tvTitle = null;
       }
}
