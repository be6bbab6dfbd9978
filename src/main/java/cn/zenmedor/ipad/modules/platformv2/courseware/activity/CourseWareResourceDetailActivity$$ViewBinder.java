/*
 * Wires CourseWareResourceDetailActivity to its layout. bind looks up each required view by id and
 * casts it into the activity's matching field. It also gives the collect, share and back buttons
 * debounced click listeners, and each listener forwards the clicked view to onViewClicked, which
 * tells them apart by id. unbind clears the view fields again but leaves the listeners on the
 * views. The activity's fields are null until bind has run, so bind must come after the layout is
 * set and before any bound field is touched.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CourseWareResourceDetailActivity$$ViewBinder<T extends CourseWareResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so every id looked up here must exist in it.
        view = finder.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onViewClicked'");
        target.ibCollect = finder.castView(view, R.id.ib_collect, "field 'ibCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
        target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFrescoCover = finder.castView(finder.findRequiredView(source, R.id.iv_fresco_cover, "field 'ivFrescoCover'"), R.id.iv_fresco_cover, "field 'ivFrescoCover'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        // The back button has no field; only its click listener is set.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ibCollect = null;
        target.ibShare = null;
        target.ivFrescoCover = null;
        target.tvTitle = null;
        target.tvNumber = null;
        target.recyclerView = null;
    }
}
