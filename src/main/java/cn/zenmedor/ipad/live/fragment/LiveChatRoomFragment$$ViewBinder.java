/*
 * Binds the chat fragment's views for ButterKnife. bind looks up each required view by id, casts
 * it into the matching field of the target, and attaches a debouncing click listener to the send
 * button that forwards to onViewClicked. unbind clears those same four fields.
 */
package cn.zenmedor.ipad.live.fragment;

import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class LiveChatRoomFragment$$ViewBinder<T extends cn.zenmedor.ipad.live.fragment.LiveChatRoomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing view can be reported by field name.
        view = finder.findRequiredView(source, R.id.guideline_v1, "field 'guidelineV1'");
        target.guidelineV1 = finder.castView(view, R.id.guideline_v1, "field 'guidelineV1'");
        view = finder.findRequiredView(source, R.id.recycler_view_chat, "field 'recyclerViewChat'");
        target.recyclerViewChat = finder.castView(view, R.id.recycler_view_chat, "field 'recyclerViewChat'");
        view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
        target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
        // The send button is bound both as a field and as the source of the click handler, which
        // the description mentions.
        view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
        target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
        // A debouncing listener drops repeated clicks that arrive in quick succession, so a double
        // tap forwards only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind in onDestroyView, so the fragment holds no views after
        // its view is destroyed.
        target.guidelineV1 = null;
        target.recyclerViewChat = null;
        target.etMessage = null;
        target.btSend = null;
    }
}
