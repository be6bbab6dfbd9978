/*
 * Finds the courseware viewer's seven views by id in the given source and assigns them to the
 * activity's fields. The back, share and edit controls each get a click handler that forwards to
 * onViewClicked, and unbind nulls all seven fields.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PersonalCoursewareWebActivity$$ViewBinder<T extends PersonalCoursewareWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        // findRequiredView fails with this description if the id is absent from the layout, so the
        // text names both the field and the method the view feeds.
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap on back or share acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
        target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The edit toggle is bound the same way. Whether it is shown is decided later by the
        // activity, not here.
        view = finder.findRequiredView(source, R.id.tb_edit, "field 'tbEdit' and method 'onViewClicked'");
        target.tbEdit = finder.castView(view, R.id.tb_edit, "field 'tbEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // progressBar and webView get fields only, since neither takes clicks.
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the view references; the activity's own onDestroy also
        // nulls webView.
        target.container = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ibShare = null;
        target.tbEdit = null;
        target.progressBar = null;
        target.webView = null;
    }
}
