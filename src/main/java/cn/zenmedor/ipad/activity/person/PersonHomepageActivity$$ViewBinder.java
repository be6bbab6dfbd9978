/*
 * A Butter Knife binder for PersonHomepageActivity. bind looks up each of the nine views by id in
 * source and casts it to its field's type. It then assigns each view to the matching field on the
 * activity. The back button and the follow label also get click listeners that forward to
 * onViewClicked. unbind sets the same nine fields back to null.
 */
package cn.zenmedor.ipad.activity.person;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PersonHomepageActivity$$ViewBinder<T extends PersonHomepageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.photowall, "field 'photowall'");
    target.photowall = finder.castView(view, R.id.photowall, "field 'photowall'");
    view = finder.findRequiredView(source, R.id.ib_work_back, "field 'ibWorkBack' and method 'onViewClicked'");
    target.ibWorkBack = finder.castView(view, R.id.ib_work_back, "field 'ibWorkBack'");
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled. Without it, a fast double tap could run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
    target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.keywords, "field 'keywords'");
    target.keywords = finder.castView(view, R.id.keywords, "field 'keywords'");
    view = finder.findRequiredView(source, R.id.descri, "field 'descri'");
    target.descri = finder.castView(view, R.id.descri, "field 'descri'");
    view = finder.findRequiredView(source, R.id.tv_add_concern, "field 'tvAddConcern' and method 'onViewClicked'");
    target.tvAddConcern = finder.castView(view, R.id.tv_add_concern, "field 'tvAddConcern'");
    // Shares the single onViewClicked handler with the back button, and that handler tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabstrip, "field 'tabstrip'");
    target.tabstrip = finder.castView(view, R.id.tabstrip, "field 'tabstrip'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.photowall = null;
    target.ibWorkBack = null;
    target.sdwHead = null;
    target.username = null;
    target.keywords = null;
    target.descri = null;
    target.tvAddConcern = null;
    target.tabstrip = null;
    target.viewpager = null;
  }
}
