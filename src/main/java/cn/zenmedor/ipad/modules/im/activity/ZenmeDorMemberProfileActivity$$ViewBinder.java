/*
 * Wires the ZenmeDor member settings screen into a ZenmeDorMemberProfileActivity. The back button
 * becomes the ibBack field and also forwards clicks, the switch is stored as switchNoDisturbing,
 * and the do-not-disturb row only forwards clicks. Both click paths end in onViewClicked, which
 * tells them apart by view id.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ZenmeDorMemberProfileActivity$$ViewBinder<T extends ZenmeDorMemberProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener, so the description names both uses.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.switch_no_disturbing, "field 'switchNoDisturbing'");
        target.switchNoDisturbing = (Switch) finder.castView(view, R.id.switch_no_disturbing, "field 'switchNoDisturbing'");
        view = finder.findRequiredView(source, R.id.layout_no_disturbing, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the two view fields, while the listeners remain attached to the views.
        target.ibBack = null;
        target.switchNoDisturbing = null;
    }
}
