/*
 * Looks up the toolbar and category list views in the source by id, assigns them to the target
 * activity's fields, and clears both fields again on unbind.
 */
package cn.zenmedor.ipad.activity.book;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NestingListView;

public class BookMenuActivity$$ViewBinder<T extends BookMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup requires the view to exist, and the quoted field name identifies it when lookup
    // or cast fails.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvClassifica = (NestingListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_classifica, "field 'lvClassifica'"), R.id.lv_classifica, "field 'lvClassifica'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvClassifica = null;
  }
}
