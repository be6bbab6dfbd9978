/*
 * Butter Knife view binder for the quick-join screen. bind looks up the title layout, description
 * text, group-number field and apply button by id in the source and assigns each one to the
 * activity. It also wires the apply button to onViewClicked through a debouncing click listener.
 * unbind nulls the four fields.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class ImFastJoinGroupActivity$$ViewBinder<T extends ImFastJoinGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.<IMChatSummaryTitleLayout>castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.<TextView>castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.et_group_num, "field 'etGroupNum'");
        target.etGroupNum = finder.<EditText>castView(view, R.id.et_group_num, "field 'etGroupNum'");
        // The button is both a field and a click target, so one lookup serves both, and the
        // description names both for the error raised if the view is missing.
        view = finder.findRequiredView(source, R.id.bt_apply_join, "field 'btApplyJoin' and method 'onViewClicked'");
        target.btApplyJoin = finder.<Button>castView(view, R.id.bt_apply_join, "field 'btApplyJoin'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleLayout = null;
        target.tvDesc = null;
        target.etGroupNum = null;
        target.btApplyJoin = null;
    }
}
