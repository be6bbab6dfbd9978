/*
 * Butter Knife binder for VideoResourceDetailActivity: bind stores the collect and share buttons,
 * cover image, title, count text and list on the target, and sends clicks on the collect, share
 * and back buttons to target.onViewClicked through debouncing listeners. unbind nulls the six
 * stored fields but leaves the listeners in place.
 */
package cn.zenmedor.ipad.modules.platformv2.video.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VideoResourceDetailActivity$$ViewBinder<T extends VideoResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the listener, so the view is found once and reused for
    // both.
    view = finder.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onViewClicked'");
    target.ibCollect = finder.castView(view, R.id.ib_collect, "field 'ibCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
    target.ibShare = finder.castView(view, R.id.ib_share, "field 'ibShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are stored only, with no click handling.
    target.ivFrescoCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_fresco_cover, "field 'ivFrescoCover'"), R.id.iv_fresco_cover, "field 'ivFrescoCover'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The back button gets a listener but no field; a missing view makes findRequiredView fail
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ibCollect = null;
    target.ibShare = null;
    target.ivFrescoCover = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.recyclerView = null;
  }
}
