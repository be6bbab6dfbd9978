/*
 * Binds the five view fields of a ScreenshotShareDialog from a source view, looking each one up by
 * id. It routes clicks on the icon and the close view to the dialog's onViewClicked, and clears
 * the fields again on unbind. The dialog can use these fields only between bind and unbind.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.view.View;

import cn.zenmedor.ipad.R;

public class ScreenshotShareDialog$$ViewBinder<T extends ScreenshotShareDialog> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView finds each id inside source, and the description string names the field
        // in the error raised when the view is absent.
        view = finder.findRequiredView(source, R.id.tv_share_screenshot, "field 'tvShareScreenshot'");
        target.tvShareScreenshot = finder.castView(view, R.id.tv_share_screenshot, "field 'tvShareScreenshot'");
        view = finder.findRequiredView(source, R.id.iv_icon_im, "field 'ivIconIm' and method 'onViewClicked'");
        target.ivIconIm = finder.castView(view, R.id.iv_icon_im, "field 'ivIconIm'");
        // Both click listeners call the same onViewClicked, which tells the two views apart by
        // their id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name_im, "field 'tvNameIm'");
        target.tvNameIm = finder.castView(view, R.id.tv_name_im, "field 'tvNameIm'");
        view = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
        // viewLine1 is declared as a plain View, so it is assigned without a cast.
        target.viewLine1 = view;
        view = finder.findRequiredView(source, R.id.tv_bt_close, "field 'tvBtClose' and method 'onViewClicked'");
        target.tvBtClose = finder.castView(view, R.id.tv_bt_close, "field 'tvBtClose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners set on the views during bind are
     * left in place.
     */
    @Override public void unbind(T target) {
        target.tvShareScreenshot = null;
        target.ivIconIm = null;
        target.tvNameIm = null;
        target.viewLine1 = null;
        target.tvBtClose = null;
    }
}
