/*
 * Connects PersonalPublishVideoActivity's annotated fields to the views of its layout and routes
 * taps to its onViewClicked. bind finds each required view by id and casts it to the field's
 * declared type. For the close button, the next-step row and the video-picker button, it also
 * installs a debouncing listener that forwards the tapped view to target.onViewClicked. unbind
 * nulls all ten fields so the activity no longer holds the views. Each description string names
 * the field and method reported if a required view is missing from the layout.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalPublishVideoActivity$$ViewBinder<T extends PersonalPublishVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each clickable view, because the listener must be set on the found view
    // after the field is assigned.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    target.btRelease = finder.castView(finder.findRequiredView(source, R.id.bt_release, "field 'btRelease'"), R.id.bt_release, "field 'btRelease'");
    view = finder.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = finder.castView(view, R.id.ll_next, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.ibDelete = finder.castView(finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete'"), R.id.ib_delete, "field 'ibDelete'");
    // viewNavigation is declared as a plain View, so no cast is needed.
    target.viewNavigation = finder.findRequiredView(source, R.id.view_navigation, "field 'viewNavigation'");
    view = finder.findRequiredView(source, R.id.ib_nav_video, "field 'ibNavVideo' and method 'onViewClicked'");
    target.ibNavVideo = finder.castView(view, R.id.ib_nav_video, "field 'ibNavVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id progressBar fills the field loadingCover.
    target.loadingCover = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'loadingCover'"), R.id.progressBar, "field 'loadingCover'");
  }

  /**
   * Clears every field bound above; listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ibClose = null;
    target.loadingProgress = null;
    target.btRelease = null;
    target.llNext = null;
    target.tvHint = null;
    target.ivImage = null;
    target.ibDelete = null;
    target.viewNavigation = null;
    target.ibNavVideo = null;
    target.loadingCover = null;
  }
}
