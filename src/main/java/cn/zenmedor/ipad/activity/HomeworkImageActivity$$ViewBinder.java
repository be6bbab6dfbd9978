/*
 * Connects the activity's layout views to its fields and sends their clicks to the activity's
 * single onClick handler. bind looks up each view in the source by id and casts it into the
 * matching field. For clickable views it also attaches a listener that forwards the click to
 * target.onClick. unbind sets those fields back to null. bind must run after the content view
 * exists, because every lookup here is required.
 */
package cn.zenmedor.ipad.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class HomeworkImageActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.HomeworkImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method so that error says what was expected.
    view = finder.findRequiredView(source, R.id.bt_bright, "field 'btBright' and method 'onClick'");
    target.btBright = finder.castView(view, R.id.bt_bright, "field 'btBright'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_rotate, "field 'btRotate' and method 'onClick'");
    target.btRotate = finder.castView(view, R.id.bt_rotate, "field 'btRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_black_white, "field 'btBlackWhite' and method 'onClick'");
    target.btBlackWhite = finder.castView(view, R.id.bt_black_white, "field 'btBlackWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two overlay panels are only stored in fields and get no listener; the activity shows and
    // hides them itself.
    target.suspensionOne = finder.castView(finder.findRequiredView(source, R.id.suspension_one, "field 'suspensionOne'"), R.id.suspension_one, "field 'suspensionOne'");
    target.suspensionTwo = finder.castView(finder.findRequiredView(source, R.id.suspension_two, "field 'suspensionTwo'"), R.id.suspension_two, "field 'suspensionTwo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tvPage = finder.castView(finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'"), R.id.tv_page, "field 'tvPage'");
    // bt_primary gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.bt_primary, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine fields are cleared; the click listeners stay attached to their views.
    target.btBright = null;
    target.btRotate = null;
    target.btBlackWhite = null;
    target.suspensionOne = null;
    target.suspensionTwo = null;
    target.ivBack = null;
    target.btSubmit = null;
    target.viewPager = null;
    target.tvPage = null;
  }
}
