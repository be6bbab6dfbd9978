/*
 * Extends the base web-page view binding with one more required text view. bind wires the parent's
 * views first, then looks up tv_draw_code; unbind clears the parent's fields, then this one.
 */
package cn.zenmedor.ipad.activity.grk;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseWebActivity$$ViewBinder;

public class GRKCourseWebActivity$$ViewBinder<T extends GRKCourseWebActivity> extends BaseWebActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.tvDrawCode = finder.castView(finder.findRequiredView(source, R.id.tv_draw_code, "field 'tvDrawCode'"), R.id.tv_draw_code, "field 'tvDrawCode'");
    }
    @Override public void unbind(T target) {
        super.unbind(target);
        target.tvDrawCode = null;
    }
}
