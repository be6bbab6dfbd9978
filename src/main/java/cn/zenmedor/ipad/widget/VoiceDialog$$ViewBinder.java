/*
 * Binds a VoiceDialog to its inflated layout. bind looks up the title, cancel, audio and record
 * views by id, casts each one into the dialog's field, and sends clicks on cancel and record
 * through debouncing listeners to onViewClicked. unbind sets the four fields back to null.
 */
package cn.zenmedor.ipad.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VoiceDialog$$ViewBinder<T extends VoiceDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup and cast carries a description of the field, which ButterKnife puts in its
        // error if the view is missing or has the wrong type.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
        target.tbCancel = (TextView) finder.castView(view, R.id.tb_cancel, "field 'tbCancel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAudio = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_audio, "field 'ivAudio'"), R.id.iv_audio, "field 'ivAudio'");
        view = (View) finder.findRequiredView(source, R.id.tb_record, "field 'tbRecord' and method 'onViewClicked'");
        target.tbRecord = (TextView) finder.castView(view, R.id.tb_record, "field 'tbRecord'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.tvTitle = null;
        target.tbCancel = null;
        target.ivAudio = null;
        target.tbRecord = null;
    }
}
