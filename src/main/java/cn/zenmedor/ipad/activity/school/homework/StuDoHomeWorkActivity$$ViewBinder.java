/*
 * Fills the views of a StuDoHomeWorkActivity from an inflated layout and clears them again. bind
 * looks up each required id in source, casts it to the field's type and stores it on target; the
 * views for tvMemo and ibPickImg also get click listeners that forward to target.onViewClicked.
 * unbind sets every field that bind filled back to null, so the activity holds no views after it
 * is released.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NineGridPicLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class StuDoHomeWorkActivity$$ViewBinder<T extends StuDoHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each lookup is followed at once by its cast into
        // the matching field.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo' and method 'onViewClicked'");
        target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
                public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_pick_img, "field 'ibPickImg' and method 'onViewClicked'");
        target.ibPickImg = finder.castView(view, R.id.ib_pick_img, "field 'ibPickImg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
                public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
        target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
        view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
        target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
        view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
        target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ngp_work_pic, "field 'ngpWorkPic'");
        target.ngpWorkPic = finder.castView(view, R.id.ngp_work_pic, "field 'ngpWorkPic'");
    }

    @Override
    public void unbind(T target) {
        // The fields are nulled in the same set as bind assigned, so none is left pointing at a
        // destroyed view hierarchy.
        target.toolbar = null;
        target.tvName = null;
        target.tvCreateTime = null;
        target.tvMemo = null;
        target.ibPickImg = null;
        target.toolbarTitle = null;
        target.ly1 = null;
        target.etMemo = null;
        target.sdwHead = null;
        target.recyclerView = null;
        target.ngpWorkPic = null;
    }
}
