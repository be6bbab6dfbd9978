/*
 * Binds the views and click handlers that SchoolRecordLiveActivity declares with annotations. bind
 * fetches six views by resource id, casts each to its field type, and stores it on the activity.
 * The back and send views also get a debounced click listener that routes taps to the activity's
 * onViewClicked. unbind clears the same six fields.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class SchoolRecordLiveActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.school.live.activity.SchoolRecordLiveActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView requires the id to exist in the inflated layout, so each of these
        // lookups assumes the view is present.
        target.niceVideoPlayer = (NiceVideoPlayer) finder.castView((View) finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'"), R.id.nice_video_player, "field 'niceVideoPlayer'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        View view;
        // The back and send views are looked up once into the shared local `view`, so one instance
        // can be both cast into its field and given a listener.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener filters out rapid repeat taps before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etComment = (AppEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
        view = (View) finder.findRequiredView(source, R.id.tb_send, "field 'tbSend' and method 'onViewClicked'");
        target.tbSend = (AppTextView) finder.castView(view, R.id.tb_send, "field 'tbSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerInput = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_input, "field 'containerInput'"), R.id.container_input, "field 'containerInput'");
    }

    /**
     * Nulls every bound field so the activity holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.niceVideoPlayer = null;
        target.recyclerView = null;
        target.ivBack = null;
        target.etComment = null;
        target.tbSend = null;
        target.containerInput = null;
    }
}
