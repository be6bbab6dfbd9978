/*
 * Connects the views of the questionnaire problems screen to the activity's fields and click
 * handler using ButterKnife. bind looks up each view by ID in source, casts it to the field's type
 * and stores it on target. The back, share, previous and submit views all get a listener that
 * forwards to target.onViewClicked, which tells them apart by view ID. unbind clears every field
 * that bind set.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class QuestionnaireProblemsActivity$$ViewBinder<T extends QuestionnaireProblemsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if source has no view with this ID, so
        // every ID listed here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        // castView fails with the field description if the view found is not the declared type,
        // here an ImageView.
        target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tvTitle gets no listener; the activity only writes the question number into it.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
        target.ibShare = (ImageView) finder.castView(view, R.id.ib_share, "field 'ibShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = (ConstraintLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");

        view = (View) finder.findRequiredView(source, R.id.tb_previous, "field 'tbPrevious' and method 'onViewClicked'");
        target.tbPrevious = (TextView) finder.castView(view, R.id.tb_previous, "field 'tbPrevious'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tb_submit, "field 'tbSubmit' and method 'onViewClicked'");
        target.tbSubmit = (TextView) finder.castView(view, R.id.tb_submit, "field 'tbSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Sets each field bind filled back to null so the activity keeps no references to the old
        // view tree.
        target.ibBack = null;
        target.tvTitle = null;
        target.ibShare = null;
        target.titleLayout = null;
        target.tbPrevious = null;
        target.tbSubmit = null;
        target.viewPager = null;
    }
}
