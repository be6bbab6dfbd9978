/*
 * Connects QuestionnaireAnswerEndActivity's view fields to the layout and routes clicks on the
 * back, share and confirm controls to its onViewClicked. bind looks up each id with
 * findRequiredView, which fails at once if the layout lacks it, then casts the view to the field's
 * type. The string argument names the field or method in that failure message. The three clickable
 * views get DebouncingOnClickListener wrappers, which ignore a click arriving before the previous
 * click's re-enable has been posted back. unbind nulls each field that bind set but leaves the
 * listeners on the views.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class QuestionnaireAnswerEndActivity$$ViewBinder<T extends QuestionnaireAnswerEndActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused, so one lookup serves both the field assignment and the
        // listener.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title, layout and success icon views are bound as fields only, without listeners.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
        target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.ivIconSuccess = finder.castView(finder.findRequiredView(source, R.id.iv_icon_success, "field 'ivIconSuccess'"), R.id.iv_icon_success, "field 'ivIconSuccess'");
        view = finder.findRequiredView(source, R.id.ib_sure, "field 'ibSure' and method 'onViewClicked'");
        target.ibSure = finder.castView(view, R.id.ib_sure, "field 'ibSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tvTitle = null;
        target.ibShare = null;
        target.titleLayout = null;
        target.ivIconSuccess = null;
        target.ibSure = null;
    }
}
