/*
 * Connects the settings fragment's layout to its fields. bind looks up each view by id in source
 * and stores it on target. For the seven setting rows it also attaches a click listener that
 * forwards to target.onViewClicked, which tells the rows apart by view id. unbind clears the same
 * fifteen fields, so the fragment stops holding views once its view is gone. bind must run on an
 * inflated layout before any of these fields is read.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMSettingFragment$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.fragment.IMSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Shared holder: each clickable row is looked up once, then both cast into its field and given
    // its listener, so the lookup is not repeated.
    View view;
    // findRequiredView fails with an error that quotes this description if the id is missing from
    // source, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_notify, "field 'rlNotify' and method 'onViewClicked'");
    target.rlNotify = finder.castView(view, R.id.rl_notify, "field 'rlNotify'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so rapid repeat taps on a row do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view itself, so the single onViewClicked can branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notify_sound, "field 'rlNotifySound' and method 'onViewClicked'");
    target.rlNotifySound = finder.castView(view, R.id.rl_notify_sound, "field 'rlNotifySound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notify_shake, "field 'rlNotifyShake' and method 'onViewClicked'");
    target.rlNotifyShake = finder.castView(view, R.id.rl_notify_shake, "field 'rlNotifyShake'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notify_leave, "field 'rlNotifyLeave' and method 'onViewClicked'");
    target.rlNotifyLeave = finder.castView(view, R.id.rl_notify_leave, "field 'rlNotifyLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is declared as a plain View, so it needs no castView step.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The switch icons are stored as fields only and get no listener, because only the rows handle
    // taps.
    target.ivNotify = finder.castView(finder.findRequiredView(source, R.id.iv_notify, "field 'ivNotify'"), R.id.iv_notify, "field 'ivNotify'");
    target.ivNotifySound = finder.castView(finder.findRequiredView(source, R.id.iv_notify_sound, "field 'ivNotifySound'"), R.id.iv_notify_sound, "field 'ivNotifySound'");
    target.ivNotifyShake = finder.castView(finder.findRequiredView(source, R.id.iv_notify_shake, "field 'ivNotifyShake'"), R.id.iv_notify_shake, "field 'ivNotifyShake'");
    target.ivNotifyLeave = finder.castView(finder.findRequiredView(source, R.id.iv_notify_leave, "field 'ivNotifyLeave'"), R.id.iv_notify_leave, "field 'ivNotifyLeave'");
    target.ivNotifyBanner = finder.castView(finder.findRequiredView(source, R.id.iv_notify_banner, "field 'ivNotifyBanner'"), R.id.iv_notify_banner, "field 'ivNotifyBanner'");
    target.ivNotifyGroup = finder.castView(finder.findRequiredView(source, R.id.iv_notify_group, "field 'ivNotifyGroup'"), R.id.iv_notify_group, "field 'ivNotifyGroup'");
    view = finder.findRequiredView(source, R.id.rl_notify_group, "field 'rlNotifyGroup' and method 'onViewClicked'");
    target.rlNotifyGroup = finder.castView(view, R.id.rl_notify_group, "field 'rlNotifyGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notify_banner, "field 'rlNotifyBanner' and method 'onViewClicked'");
    target.rlNotifyBanner = finder.castView(view, R.id.rl_notify_banner, "field 'rlNotifyBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_teacher_control, "field 'rlTeacherControl' and method 'onViewClicked'");
    target.rlTeacherControl = finder.castView(view, R.id.rl_teacher_control, "field 'rlTeacherControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherControl = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_control, "field 'tvTeacherControl'"), R.id.tv_teacher_control, "field 'tvTeacherControl'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so the views can be collected after the fragment's
    // view is destroyed. Any of these fields read after this point is null until bind runs again.
    target.rlNotify = null;
    target.rlNotifySound = null;
    target.rlNotifyShake = null;
    target.rlNotifyLeave = null;
    target.viewLine = null;
    target.ivNotify = null;
    target.ivNotifySound = null;
    target.ivNotifyShake = null;
    target.ivNotifyLeave = null;
    target.ivNotifyBanner = null;
    target.ivNotifyGroup = null;
    target.rlNotifyGroup = null;
    target.rlNotifyBanner = null;
    target.rlTeacherControl = null;
    target.tvTeacherControl = null;
  }
}
