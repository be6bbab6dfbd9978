/*
 * Binds the five views that BasePlatformFragment uses. bind finds each required view by resource
 * id in the source and casts it into the matching field of the target, and unbind clears the same
 * five fields.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.banner.BannerViewPagerV2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasePlatformFragment$$ViewBinder<T extends BasePlatformFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has the wrong
    // type; in both cases the field description names the field in the error message.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.view_pager_banner, "field 'viewPagerBanner'");
    target.viewPagerBanner = (BannerViewPagerV2) finder.castView(view, R.id.view_pager_banner, "field 'viewPagerBanner'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = (RecyclerView) finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_category, "field 'recyclerViewCategory'");
    target.recyclerViewCategory = (RecyclerView) finder.castView(view, R.id.recycler_view_category, "field 'recyclerViewCategory'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the target drop its references to the views once it is
    // unbound.
    target.refreshLayout = null;
    target.viewPagerBanner = null;
    target.recyclerViewTag = null;
    target.recyclerView = null;
    target.recyclerViewCategory = null;
  }
}
