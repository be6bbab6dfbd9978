/*
 * Connects MainActivity's view fields and click handlers to its inflated layout. bind looks up
 * each id in source through the Finder, casts the view into the matching target field, and for
 * clickable ids attaches a DebouncingOnClickListener that forwards to onViewClicked or
 * onClick(View). unbind later clears every field that bind filled, so the activity must not use
 * these views after unbinding. Lookups run one after another, so a missing id stops bind at that
 * point with the earlier fields already set.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * T may be MainActivity or any subclass of it. Because the binder assigns the target's fields
 * directly, those fields cannot be private.
 */
public class MainActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each required lookup in turn, and the listeners close over the final target. Every id
   * listed here must exist in source, or bind throws at that id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the next lookup overwrites the local, so that order must be kept.
    View view;
    // findRequiredView throws when the id is absent, and castView fails when the view's type does
    // not match the field. The quoted text is used only in those error messages.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'mLLPoints'");
    target.mLLPoints = finder.castView(view, R.id.ll_indicator, "field 'mLLPoints'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // This view feeds both the floatingActionButton field and the onViewClicked handler, which is
    // why its description names a field and a method.
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'onViewClicked'");
    target.floatingActionButton = finder.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'");
    // In ButterKnife, DebouncingOnClickListener shares one enabled flag across all its instances,
    // so a second click on any of these views is dropped until the main thread runs the re-enable
    // post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // From here on, clicks go to onClick with the clicked view. MainActivity.onClick switches on
    // the view's id, so each id wired this way needs a case there; without one, the click falls
    // into the empty default.
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivXgNotice' and method 'onClick'");
    target.ivXgNotice = finder.castView(view, R.id.iv_notice, "field 'ivXgNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_internal, "field 'btInternal'");
    target.btInternal = finder.castView(view, R.id.bt_internal, "field 'btInternal'");
    view = finder.findRequiredView(source, R.id.bt_live, "field 'btLive'");
    target.btLive = finder.castView(view, R.id.bt_live, "field 'btLive'");
    view = finder.findRequiredView(source, R.id.bt_take_photo, "field 'ivTakePhoto' and method 'onClick'");
    target.ivTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'ivTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_media, "field 'ivMedia' and method 'onClick'");
    target.ivMedia = finder.castView(view, R.id.iv_media, "field 'ivMedia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_down, "field 'btnMyDown' and method 'onClick'");
    target.btnMyDown = finder.castView(view, R.id.btn_my_down, "field 'btnMyDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_retry, "field 'flRetry'");
    target.flRetry = finder.castView(view, R.id.fl_retry, "field 'flRetry'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.ib_course_record, "field 'ibCourseRecord' and method 'onClick'");
    target.ibCourseRecord = finder.castView(view, R.id.ib_course_record, "field 'ibCourseRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_view, "field 'netError'");
    target.netError = finder.castView(view, R.id.net_error_view, "field 'netError'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivNetErrorDelete' and method 'onClick'");
    target.ivNetErrorDelete = finder.castView(view, R.id.iv_delete, "field 'ivNetErrorDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_use_intro only gets a click route; no field on the target receives it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_use_intro, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners stay on the views
   * themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.viewpager = null;
    target.mLLPoints = null;
    target.toolbar = null;
    target.rlMain = null;
    target.toolbarTitle = null;
    target.floatingActionButton = null;
    target.tvVersion = null;
    target.ivXgNotice = null;
    target.tvPoint = null;
    target.etCode = null;
    target.tvCode = null;
    target.btInternal = null;
    target.btLive = null;
    target.ivTakePhoto = null;
    target.ivMedia = null;
    target.tvRetry = null;
    target.btnMyDown = null;
    target.flRetry = null;
    target.frameLayout = null;
    target.llMain = null;
    target.ibCourseRecord = null;
    target.netError = null;
    target.ivNetErrorDelete = null;
  }
}
