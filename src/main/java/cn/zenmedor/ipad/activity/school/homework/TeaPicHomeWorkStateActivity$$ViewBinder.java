/*
 * Connects the views of TeaPicHomeWorkStateActivity to its fields and to its click handler. bind
 * finds each id in the given source object through the Finder, casts the view to the field's type
 * and stores it on the target. unbind clears those fields again. Every clickable view (the single
 * picture, both status tabs, the review button, back and menu) calls the one
 * target.onViewClicked(View), which tells them apart by view id.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeaPicHomeWorkStateActivity$$ViewBinder<T extends TeaPicHomeWorkStateActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object object) {
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field in that error. A renamed or removed layout id therefore fails
        // here at bind time rather than later as a null field.
        target.tvName = (TextView) finder.castView(
                (View) finder.findRequiredView(object, R.id.tv_name, "field 'tvName'"), R.id.tv_name,
                "field 'tvName'");
        target.tvTime = (TextView) finder.castView(
                (View) finder.findRequiredView(object, R.id.tv_time, "field 'tvTime'"), R.id.tv_time,
                "field 'tvTime'");
        target.tvContent = (TextView) finder.castView(
                (View) finder.findRequiredView(object, R.id.tv_content, "field 'tvContent'"),
                R.id.tv_content, "field 'tvContent'");
        target.sdwHead = (SimpleDraweeView) finder.castView(
                (View) finder.findRequiredView(object, R.id.sdw_head, "field 'sdwHead'"), R.id.sdw_head,
                "field 'sdwHead'");
        target.recyclerViewPic = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(object, R.id.recycler_view_pic,
                        "field 'recyclerViewPic'"),
                R.id.recycler_view_pic, "field 'recyclerViewPic'");
        // One View variable is reused for every view that needs both a field and a listener, so
        // each listener is set on the view just fetched before view is reassigned.
        View view;
        view = (View) finder.findRequiredView(object, R.id.sdw_one, "field 'sdwOne' and method 'onViewClicked'");
        target.sdwOne = (SimpleDraweeView) finder.castView(view, R.id.sdw_one, "field 'sdwOne'");
        // DebouncingOnClickListener drops further clicks on any such listener until a task it
        // posts re-enables it, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.ll_work_over,
                "field 'llWorkOver' and method 'onViewClicked'");
        target.llWorkOver = (LinearLayout) finder.castView(view, R.id.ll_work_over, "field 'llWorkOver'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.ll_work_no,
                "field 'llWorkNo' and method 'onViewClicked'");
        target.llWorkNo = (LinearLayout) finder.castView(view, R.id.ll_work_no, "field 'llWorkNo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
        target.btnLook = (Button) finder.castView(view, R.id.btn_look, "field 'btnLook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.container = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(object, R.id.container, "field 'container'"), R.id.container,
                "field 'container'");
        // Back and menu get a listener but no field, so their description mentions only the
        // method, and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(object, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(object, R.id.iv_menu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to the views and still
        // call into the target.
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.sdwHead = null;
        target.recyclerViewPic = null;
        target.sdwOne = null;
        target.llWorkOver = null;
        target.llWorkNo = null;
        target.btnLook = null;
        target.container = null;
    }
}
