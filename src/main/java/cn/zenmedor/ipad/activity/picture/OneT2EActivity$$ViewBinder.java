/*
 * Wires OneT2EActivity's layout views and click handlers. bind looks up each id in the given
 * source and casts the view into the matching field. For the two fullscreen buttons and the more
 * button it also attaches a debouncing click listener that forwards to onViewClicked. unbind then
 * clears the fields again.
 */
package cn.zenmedor.ipad.activity.picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class OneT2EActivity$$ViewBinder<T extends OneT2EActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // when the id is absent from the source, and castView fails with it when the view has the
        // wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view_element, "field 'recyclerViewElement'");
        target.recyclerViewElement = (RecyclerView) finder.castView(view, R.id.recycler_view_element, "field 'recyclerViewElement'");
        view = (View) finder.findRequiredView(source, R.id.container_two, "field 'containerTwo'");
        target.containerTwo = (FrameLayout) finder.castView(view, R.id.container_two, "field 'containerTwo'");
        view = (View) finder.findRequiredView(source, R.id.container_one, "field 'containerOne'");
        target.containerOne = (FrameLayout) finder.castView(view, R.id.container_one, "field 'containerOne'");
        view = (View) finder.findRequiredView(source, R.id.fl_touch_view, "field 'flTouchView'");
        target.flTouchView = (FrameLayout) finder.castView(view, R.id.fl_touch_view, "field 'flTouchView'");
        view = (View) finder.findRequiredView(source, R.id.iv_bt_one_fullscreen, "field 'ivBtOneFullscreen' and method 'onViewClicked'");
        target.ivBtOneFullscreen = (ImageView) finder.castView(view, R.id.iv_bt_one_fullscreen, "field 'ivBtOneFullscreen'");
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_bt_two_fullscreen, "field 'ivBtTwoFullscreen' and method 'onViewClicked'");
        target.ivBtTwoFullscreen = (ImageView) finder.castView(view, R.id.iv_bt_two_fullscreen, "field 'ivBtTwoFullscreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.contentContainer = (FrameLayout) finder.castView(view, R.id.content_container, "field 'contentContainer'");
        // The more button gets a click listener but no field, which is why unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_bt_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here; the listeners attached in bind stay on their views.
        target.recyclerViewElement = null;
        target.containerTwo = null;
        target.containerOne = null;
        target.flTouchView = null;
        target.ivBtOneFullscreen = null;
        target.ivBtTwoFullscreen = null;
        target.contentContainer = null;
    }
}
