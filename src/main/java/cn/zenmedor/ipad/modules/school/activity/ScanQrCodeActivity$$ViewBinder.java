/*
 * Connects a ScanQrCodeActivity to its layout. bind looks up the camera surface, the title frame
 * and the hint text by id. Each view is required, so a missing one fails at bind time. Taps on the
 * back button are routed to onViewClicked, and unbind clears the three view fields so the activity
 * stops holding them.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ScanQrCodeActivity$$ViewBinder<T extends ScanQrCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.surfaceView = finder.castView(finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'"), R.id.surfaceView, "field 'surfaceView'");
        target.flTitle = finder.castView(finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
        target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.iv_bt_back, "method 'onViewClicked'");
        // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat
        // clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.surfaceView = null;
        target.flTitle = null;
        target.tvHint = null;
    }
}
