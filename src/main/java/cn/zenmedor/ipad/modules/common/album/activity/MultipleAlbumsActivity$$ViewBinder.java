/*
 * Connects a MultipleAlbumsActivity to its layout. The recycler view, album chooser text, count
 * text and error text are looked up as required views and stored on the target. The album chooser,
 * back and complete buttons each get a debouncing listener that hands the clicked view to
 * onViewClicked, whose switch on the view id picks the action. unbind nulls the four stored
 * fields; the back and complete buttons have listeners but no field, and those listeners stay
 * attached after unbind.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.view.View;

public class MultipleAlbumsActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, cn.zenmedor.ipad.R.id.recycler_view, "field 'recyclerView'");
    // One lookup serves both the stored album chooser field and its click listener, so this id has
    // to exist in the layout.
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tb_choose_album, "field 'tbChooseAlbum' and method 'onViewClicked'");
    target.tbChooseAlbum = finder.castView(view, cn.zenmedor.ipad.R.id.tb_choose_album, "field 'tbChooseAlbum'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tb_check_num, "field 'tbCheckNum'");
    target.tbCheckNum = finder.castView(view, cn.zenmedor.ipad.R.id.tb_check_num, "field 'tbCheckNum'");
    // The error text view is required too, so binding fails for a layout without it even though it
    // is only used when an error is reported.
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_error_desc, "field 'tvErrorDesc'");
    target.tvErrorDesc = finder.castView(view, cn.zenmedor.ipad.R.id.tv_error_desc, "field 'tvErrorDesc'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.ib_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tb_complete, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tbChooseAlbum = null;
    target.tbCheckNum = null;
    target.tvErrorDesc = null;
  }
}
