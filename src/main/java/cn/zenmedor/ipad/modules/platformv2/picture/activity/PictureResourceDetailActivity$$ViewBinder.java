package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the activity's views and its three button clicks. Every lookup is required, so a missing
 * id in the layout fails during bind.
 */
public class PictureResourceDetailActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onViewClicked'");
    target.ibCollect = finder.castView(view, R.id.ib_collect, "field 'ibCollect'");
    // Collect, share and back all route to onViewClicked, which switches on the view id.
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
    target.ivFrescoCover = finder.castView(finder.findRequiredView(source, R.id.iv_fresco_cover, "field 'ivFrescoCover'"), R.id.iv_fresco_cover, "field 'ivFrescoCover'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // The back button gets only a click handler and no field.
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
    // Only the fields are cleared here. The click listeners stay attached to the views.
    target.ibCollect = null;
    target.ibShare = null;
    target.ivFrescoCover = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.recyclerView = null;
  }
}
