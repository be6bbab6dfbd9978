/*
 * Binds four view fields of the records activity to views looked up by id in the given source, and
 * clears them again on unbind. bind has to run before the activity touches these fields, and
 * findRequiredView fails with the quoted field name if the layout lacks one of the ids.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PersonDataGetfilesRecordActivity$$ViewBinder<T extends PersonDataGetfilesRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    /**
     * Sets each field that bind assigned back to null, so the target no longer holds its views.
     * Any later access to those fields finds null.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
