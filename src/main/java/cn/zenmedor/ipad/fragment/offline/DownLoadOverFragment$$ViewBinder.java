/*
 * ButterKnife view binder for DownLoadOverFragment: bind looks up ten required views by id in the
 * source, casts each to TextView, stores it in the matching fragment field and routes its clicks
 * to the fragment's single onViewClicked method. unbind nulls the same ten fields. ButterKnife
 * reaches this class when the fragment calls ButterKnife.bind and ButterKnife.unbind, so both
 * lists of ids and fields must stay in step with the fragment's annotations.
 */
package cn.zenmedor.ipad.fragment.offline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class DownLoadOverFragment$$ViewBinder<T extends DownLoadOverFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
        // castView checks the type, failing with the field description if the view is not a
        // TextView.
        target.tvVideo = (TextView) finder.castView(view, R.id.tv_video, "field 'tvVideo'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run, so a quick double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // target is captured as final; onViewClicked tells the entries apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        // Every remaining entry repeats the same find, cast and listen steps with its own id and
        // field.
        view = (View) finder.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
        target.tvBook = (TextView) finder.castView(view, R.id.tv_book, "field 'tvBook'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture' and method 'onViewClicked'");
        target.tvPicture = (TextView) finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onViewClicked'");
        target.tvWork = (TextView) finder.castView(view, R.id.tv_work, "field 'tvWork'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_3d, "field 'tv3d' and method 'onViewClicked'");
        target.tv3d = (TextView) finder.castView(view, R.id.tv_3d, "field 'tv3d'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_book_single, "field 'tvBookSingle' and method 'onViewClicked'");
        target.tvBookSingle = (TextView) finder.castView(view, R.id.tv_book_single, "field 'tvBookSingle'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_course_single, "field 'tvCourseSingle' and method 'onViewClicked'");
        target.tvCourseSingle = (TextView) finder.castView(view, R.id.tv_course_single, "field 'tvCourseSingle'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_other_single, "field 'tvOtherSingle' and method 'onViewClicked'");
        target.tvOtherSingle = (TextView) finder.castView(view,R.id.tv_other_single,"field 'tvOtherSingle'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_homework_single, "field 'tvHomeworkSingle' and method 'onViewClicked'");
        target.tvHomeworkSingle = (TextView) finder.castView(view,R.id.tv_homework_single,"field 'tvHomeworkSingle'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_share_single, "field 'tvShareSingle' and method 'onViewClicked'");
        target.tvShareSingle = (TextView) finder.castView(view,R.id.tv_share_single,"field 'tvShareSingle'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the field references are cleared; the click listeners stay attached to the views
        // themselves.
        target.tvVideo = null;
        target.tvBook = null;
        target.tvPicture = null;
        target.tvWork = null;
        target.tv3d = null;
        target.tvBookSingle = null;
        target.tvCourseSingle = null;
        target.tvOtherSingle = null;
        target.tvHomeworkSingle = null;
        target.tvShareSingle = null;
    }
}
