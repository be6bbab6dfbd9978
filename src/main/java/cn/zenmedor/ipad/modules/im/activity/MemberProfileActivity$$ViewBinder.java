/*
 * Wires the views of the member profile screen into a MemberProfileActivity and routes its clicks.
 * bind looks up each view id in the source, casts the view to the field's type and assigns it to
 * the target. Five clickable views (back, homepage, do-not-disturb row, send message and report)
 * all forward to the single target.onViewClicked, which tells them apart by view id. unbind clears
 * only the seven view fields, and the click listeners stay on the views.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MemberProfileActivity$$ViewBinder<T extends MemberProfileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The description string passed with each id names
        // the field or method in the error ButterKnife raises when the required view is missing or
        // has the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (AppTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (SimpleDraweeView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_name_head, "field 'tvNameHead'");
        target.tvNameHead = (AppTextView) finder.castView(view, R.id.tv_name_head, "field 'tvNameHead'");
        view = finder.findRequiredView(source, R.id.tv_username_head, "field 'tvUsernameHead'");
        target.tvUsernameHead = (AppTextView) finder.castView(view, R.id.tv_username_head, "field 'tvUsernameHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (AppTextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = (AppTextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.switch_no_disturbing, "field 'switchNoDisturbing'");
        target.switchNoDisturbing = (Switch) finder.castView(view, R.id.switch_no_disturbing, "field 'switchNoDisturbing'");
        // The back button and the rows below are not stored as fields. They are looked up only to
        // attach a listener, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a
        // double tap does not run onViewClicked twice, for example by opening two chat screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_homepage, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_no_disturbing, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_send_message, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.report_feedback, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivImage = null;
        target.tvNameHead = null;
        target.tvUsernameHead = null;
        target.tvName = null;
        target.tvUsername = null;
        target.switchNoDisturbing = null;
    }
}
