/*
 * ButterKnife binder for PictureDetailVersion2Activity: bind looks up four views in the source,
 * casts them into the activity's fields and routes back-button clicks to the activity's onClick,
 * while unbind clears those fields again.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PictureDetailVersion2Activity$$ViewBinder<T extends cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, cn.zenmedor.ipad.R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.grid_surface_view, "field 'gridSurfaceView'");
        target.gridSurfaceView = finder.castView(view, cn.zenmedor.ipad.R.id.grid_surface_view, "field 'gridSurfaceView'");
        view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.title_bar_agile, "field 'titleBarAgile'");
        target.titleBarAgile = finder.castView(view, cn.zenmedor.ipad.R.id.title_bar_agile, "field 'titleBarAgile'");
        // The description string names both the field and the click method, so a missing iv_back
        // view reports both uses when findRequiredView fails.
        view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, cn.zenmedor.ipad.R.id.iv_back, "field 'ivBack'");
        // The DebouncingOnClickListener wrapper drops rapid repeated taps before they reach
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set on ivBack in bind
        // stays attached to the view.
        target.viewPager = null;
        target.gridSurfaceView = null;
        target.titleBarAgile = null;
        target.ivBack = null;
    }
}
