/*
 * Connects a GuidelinesActivity instance to its inflated layout. bind finds each view by resource
 * id and stores it in the matching field of the target. It also gives each clickable view a
 * listener that forwards to target.onClickView. Because every clickable view shares that one
 * handler, the activity tells them apart by view id. Every lookup must succeed, since
 * findRequiredView fails with the quoted description when an id is missing. unbind later clears
 * the stored fields but does not remove the listeners from the views.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Implements ButterKnife's older ViewBinder contract for any GuidelinesActivity subclass. Because
 * this class writes target's fields and calls onClickView directly, those members must stay
 * visible within the package rather than private.
 */
public class GuidelinesActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.common.activity.GuidelinesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. It holds the most recently found view until that view is cast into
    // a field and, for clickable views, given its listener.
    View view;
    // The quoted description only feeds the error message. If the id is absent from source, the
    // lookup throws with this text instead of returning null.
    view = finder.findRequiredView(source, R.id.clContaint, "field 'clContaint'");
    // castView casts to the field's declared type, here ConstraintLayout. A layout element of a
    // different type makes binding fail at this point rather than at first use.
    target.clContaint = finder.castView(view, R.id.clContaint, "field 'clContaint'");
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.guidelineView, "field 'guidelinesView'");
    target.guidelinesView = finder.castView(view, R.id.guidelineView, "field 'guidelinesView'");
    // From here on each colour dot is both stored and made clickable. The description names both
    // the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.colorBlack, "field 'colorBlackDot' and method 'onClickView'");
    target.colorBlackDot = finder.castView(view, R.id.colorBlack, "field 'colorBlackDot'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double tap
    // reaches onClickView once. doClick passes on the tapped view, and the handler switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorWhite, "field 'colorWhiteDot' and method 'onClickView'");
    target.colorWhiteDot = finder.castView(view, R.id.colorWhite, "field 'colorWhiteDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorYellow, "field 'colorYellowDot' and method 'onClickView'");
    target.colorYellowDot = finder.castView(view, R.id.colorYellow, "field 'colorYellowDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorOrange, "field 'colorOrangeDot' and method 'onClickView'");
    target.colorOrangeDot = finder.castView(view, R.id.colorOrange, "field 'colorOrangeDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorRed, "field 'colorRedDot' and method 'onClickView'");
    target.colorRedDot = finder.castView(view, R.id.colorRed, "field 'colorRedDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorGreen, "field 'colorGreenDot' and method 'onClickView'");
    target.colorGreenDot = finder.castView(view, R.id.colorGreen, "field 'colorGreenDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorBlue, "field 'colorBlueDot' and method 'onClickView'");
    target.colorBlueDot = finder.castView(view, R.id.colorBlue, "field 'colorBlueDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.colorPurple, "field 'colorPurpleDot' and method 'onClickView'");
    target.colorPurpleDot = finder.castView(view, R.id.colorPurple, "field 'colorPurpleDot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    // The five ic_mi_ icons follow the same pattern as the colour dots. In the activity, each one
    // selects a different grid style on the overlay.
    view = finder.findRequiredView(source, R.id.ic_mi_1, "field 'ic_mi_1' and method 'onClickView'");
    target.ic_mi_1 = finder.castView(view, R.id.ic_mi_1, "field 'ic_mi_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_mi_2, "field 'ic_mi_2' and method 'onClickView'");
    target.ic_mi_2 = finder.castView(view, R.id.ic_mi_2, "field 'ic_mi_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_mi_3, "field 'ic_mi_3' and method 'onClickView'");
    target.ic_mi_3 = finder.castView(view, R.id.ic_mi_3, "field 'ic_mi_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_mi_4, "field 'ic_mi_4' and method 'onClickView'");
    target.ic_mi_4 = finder.castView(view, R.id.ic_mi_4, "field 'ic_mi_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_mi_5, "field 'ic_mi_5' and method 'onClickView'");
    target.ic_mi_5 = finder.castView(view, R.id.ic_mi_5, "field 'ic_mi_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    // ivZiYou, iv1bi1 and iv4bi3 choose the overlay's scale type, and ivXuanZhuan rotates it. All
    // four go through the same single handler.
    view = finder.findRequiredView(source, R.id.ivZiYou, "field 'ivZiYou' and method 'onClickView'");
    target.ivZiYou = finder.castView(view, R.id.ivZiYou, "field 'ivZiYou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv1bi1, "field 'iv1bi1' and method 'onClickView'");
    target.iv1bi1 = finder.castView(view, R.id.iv1bi1, "field 'iv1bi1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv4bi3, "field 'iv4bi3' and method 'onClickView'");
    target.iv4bi3 = finder.castView(view, R.id.iv4bi3, "field 'iv4bi3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivXuanZhuan, "field 'ivXuanZhuan' and method 'onClickView'");
    target.ivXuanZhuan = finder.castView(view, R.id.ivXuanZhuan, "field 'ivXuanZhuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    // Confirm and cancel get click handling but have no field in the activity. Nothing is cast for
    // them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_confirm, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding the
   * views. The click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.clContaint = null;
    target.photoView = null;
    target.guidelinesView = null;
    target.colorBlackDot = null;
    target.colorWhiteDot = null;
    target.colorYellowDot = null;
    target.colorOrangeDot = null;
    target.colorRedDot = null;
    target.colorGreenDot = null;
    target.colorBlueDot = null;
    target.colorPurpleDot = null;
    target.ic_mi_1 = null;
    target.ic_mi_2 = null;
    target.ic_mi_3 = null;
    target.ic_mi_4 = null;
    target.ic_mi_5 = null;
    target.ivZiYou = null;
    target.iv1bi1 = null;
    target.iv4bi3 = null;
    target.ivXuanZhuan = null;
  }
}
