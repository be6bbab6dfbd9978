/*
 * Connects the views of the screen shown before answering a questionnaire to the activity's fields
 * via ButterKnife. bind finds each view by ID in source, casts it to the field's type and stores
 * it on target. Back, share and the start button all forward clicks to target.onViewClicked, which
 * tells them apart by view ID. unbind clears the seven fields that bind sets.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class QuestionnaireStartAnswerActivity$$ViewBinder<T extends QuestionnaireStartAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the ID is missing from source, so the
        // layout must contain every view listed here.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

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

        // tvName and tvNumber are display only and get no listener; the activity fills them from
        // the loaded questionnaire.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");

        view = (View) finder.findRequiredView(source, R.id.tb_start_answer, "field 'tbStartAnswer' and method 'onViewClicked'");
        target.tbStartAnswer = (TextView) finder.castView(view, R.id.tb_start_answer, "field 'tbStartAnswer'");
        // Debounced like the other listeners, so a rapid double tap on the start button reaches
        // onViewClicked once and sends one start request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind set, dropping the activity's references to the old views.
        target.ibBack = null;
        target.tvTitle = null;
        target.ibShare = null;
        target.titleLayout = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tbStartAnswer = null;
    }
}
