/*
 * Binds the chat activity's views by resource id. bind looks up each required view in source and
 * casts it into the matching field of target. It also attaches debounced click listeners that all
 * call target.onViewClicked. The new-message hint fills a field and gets a listener; the four
 * quick-function buttons only get listeners. unbind clears the seven view fields but leaves the
 * listeners on the views.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatAppBarLayout;
import cn.zenmedor.ipad.im.ui.widget.IMChatInputView;
import cn.zenmedor.ipad.im.ui.widget.IMChatVoiceSendingView;

/**
 * T is bounded by IMChatActivity so the binder can write that activity's package-private view
 * fields and call its onViewClicked directly.
 */
public class IMChatActivity$$ViewBinder<T extends IMChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when the id is missing from the inflated
     * layout, so the layout must contain every id used here. The description strings are only used
     * in such error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view_message, "field 'listViewMessage'");
        target.listViewMessage = (ListView) finder.castView(view, R.id.list_view_message, "field 'listViewMessage'");
        view = finder.findRequiredView(source, R.id.view_im_chat_input, "field 'viewImChatInput'");
        target.viewImChatInput = (IMChatInputView) finder.castView(view, R.id.view_im_chat_input, "field 'viewImChatInput'");
        view = finder.findRequiredView(source, R.id.im_chat_voice_sending_view, "field 'imChatVoiceSendingView'");
        target.imChatVoiceSendingView = (IMChatVoiceSendingView) finder.castView(view, R.id.im_chat_voice_sending_view, "field 'imChatVoiceSendingView'");
        view = finder.findRequiredView(source, R.id.im_chat_app_bar, "field 'viewTitleBar'");
        target.viewTitleBar = (IMChatAppBarLayout) finder.castView(view, R.id.im_chat_app_bar, "field 'viewTitleBar'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The description names both the field and the method because this single view serves both
        // bindings.
        view = finder.findRequiredView(source, R.id.tv_new_message_hint, "field 'tvNewMessageHint' and method 'onViewClicked'");
        target.tvNewMessageHint = (TextView) finder.castView(view, R.id.tv_new_message_hint, "field 'tvNewMessageHint'");
        // A debouncing listener ignores further clicks until its posted reset runs, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.container_quick_function, "field 'containerQuickFunction'");
        target.containerQuickFunction = (ConstraintLayout) finder.castView(view, R.id.container_quick_function, "field 'containerQuickFunction'");
        // Buttons without a field are looked up only to attach the listener; the reused local
        // keeps no reference to them.
        view = finder.findRequiredView(source, R.id.tb_quick_homework, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_quick_attendance, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_quick_course, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_class_cloud, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay on the views and keep referring to
     * target until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.listViewMessage = null;
        target.viewImChatInput = null;
        target.imChatVoiceSendingView = null;
        target.viewTitleBar = null;
        target.refreshLayout = null;
        target.tvNewMessageHint = null;
        target.containerQuickFunction = null;
    }
}
