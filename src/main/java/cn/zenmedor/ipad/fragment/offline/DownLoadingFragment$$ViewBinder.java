/*
 * Connects the download list fragment's four view fields to its inflated layout. bind looks up
 * each view by id and casts it into the matching field, failing with the quoted field name if a
 * view is missing. unbind clears the same fields so the fragment no longer holds the destroyed
 * views. ButterKnife.bind and ButterKnife.unbind in the fragment drive these two calls.
 */
package cn.zenmedor.ipad.fragment.offline;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NumberProgressBar;

public class DownLoadingFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.offline.DownLoadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_downing, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_downing, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.tv_warn, "field 'tvWarn'");
    target.tvWarn = finder.castView(view, R.id.tv_warn, "field 'tvWarn'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.pbProgress = null;
    target.tvCacheSize = null;
    target.tvWarn = null;
  }
}
