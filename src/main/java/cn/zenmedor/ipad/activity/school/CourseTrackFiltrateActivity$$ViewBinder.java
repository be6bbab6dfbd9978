/*
 * Connects the filter screen's layout views to the activity's fields and sends the activity's
 * clicks to its one onClick handler. bind looks up each required view by resource id in source,
 * casts it to the field's type and assigns it to target. Four of these views also get a click
 * listener that forwards to target.onClick: the more-filters toggle, the start and end date rows,
 * and the confirm button. unbind sets the same sixteen fields back to null.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * The type parameter is bounded by the activity, so this binder also accepts its subclasses. Every
 * field it writes must be non-private in the activity for these direct assignments to compile.
 */
public class CourseTrackFiltrateActivity$$ViewBinder<T extends CourseTrackFiltrateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Right after a lookup it still holds the raw view,
        // which is why the click listeners are attached through view and not through the cast
        // field.
        View view;
        // findRequiredView fails when the id is absent from source. The quoted text names the
        // field, and the method too when there is one, so the error shows which binding broke.
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword'");
        target.tvKeyword = finder.castView(view, R.id.tv_keyword, "field 'tvKeyword'");
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
        target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
        view = finder.findRequiredView(source, R.id.tv_bt_filtrate_more, "field 'tvBtFiltrateMore' and method 'onClick'");
        target.tvBtFiltrateMore = finder.castView(view, R.id.tv_bt_filtrate_more, "field 'tvBtFiltrateMore'");
        // The debouncing listener ignores repeated clicks that arrive in quick succession. A
        // double tap therefore opens the picker or finishes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is a final parameter so the anonymous listener can capture it. All four
                // listeners call the same onClick, which tells the views apart by id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view_subject, "field 'recyclerViewSubject'");
        target.recyclerViewSubject = finder.castView(view, R.id.recycler_view_subject, "field 'recyclerViewSubject'");
        view = finder.findRequiredView(source, R.id.recycler_view_teacher, "field 'recyclerViewTeacher'");
        target.recyclerViewTeacher = finder.castView(view, R.id.recycler_view_teacher, "field 'recyclerViewTeacher'");
        view = finder.findRequiredView(source, R.id.ll_filtrate_more, "field 'llFiltrateMore'");
        target.llFiltrateMore = finder.castView(view, R.id.ll_filtrate_more, "field 'llFiltrateMore'");
        view = finder.findRequiredView(source, R.id.tv_start_year, "field 'tvStartYear'");
        target.tvStartYear = finder.castView(view, R.id.tv_start_year, "field 'tvStartYear'");
        view = finder.findRequiredView(source, R.id.tv_start_month, "field 'tvStartMonth'");
        target.tvStartMonth = finder.castView(view, R.id.tv_start_month, "field 'tvStartMonth'");
        view = finder.findRequiredView(source, R.id.tv_start_day, "field 'tvStartDay'");
        target.tvStartDay = finder.castView(view, R.id.tv_start_day, "field 'tvStartDay'");
        view = finder.findRequiredView(source, R.id.ll_bt_start_time, "field 'llBtStartTime' and method 'onClick'");
        target.llBtStartTime = finder.castView(view, R.id.ll_bt_start_time, "field 'llBtStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_year, "field 'tvEndYear'");
        target.tvEndYear = finder.castView(view, R.id.tv_end_year, "field 'tvEndYear'");
        view = finder.findRequiredView(source, R.id.tv_end_month, "field 'tvEndMonth'");
        target.tvEndMonth = finder.castView(view, R.id.tv_end_month, "field 'tvEndMonth'");
        view = finder.findRequiredView(source, R.id.tv_end_day, "field 'tvEndDay'");
        target.tvEndDay = finder.castView(view, R.id.tv_end_day, "field 'tvEndDay'");
        view = finder.findRequiredView(source, R.id.ll_bt_end_time, "field 'llBtEndTime' and method 'onClick'");
        target.llBtEndTime = finder.castView(view, R.id.ll_bt_end_time, "field 'llBtEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onClick'");
        target.btSure = finder.castView(view, R.id.bt_sure, "field 'btSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These fields must be exactly the ones bind assigns. Clearing them drops the activity's
        // references to its views once the binding is released.
        target.titleLayout = null;
        target.tvKeyword = null;
        target.etKeyword = null;
        target.tvBtFiltrateMore = null;
        target.recyclerViewSubject = null;
        target.recyclerViewTeacher = null;
        target.llFiltrateMore = null;
        target.tvStartYear = null;
        target.tvStartMonth = null;
        target.tvStartDay = null;
        target.llBtStartTime = null;
        target.tvEndYear = null;
        target.tvEndMonth = null;
        target.tvEndDay = null;
        target.llBtEndTime = null;
        target.btSure = null;
    }
}
