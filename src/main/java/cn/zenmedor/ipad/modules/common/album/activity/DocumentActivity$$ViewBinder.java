/*
 * Connects a DocumentActivity to its layout. The recycler view, the album chooser text and the
 * count text are looked up as required views and stored on the target. The album chooser, back and
 * complete buttons each get a debouncing listener that passes the clicked view to onViewClicked,
 * which switches on its id. unbind nulls the three stored fields; the back and complete buttons
 * have listeners but no field.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import android.view.View;

public class DocumentActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.common.album.activity.DocumentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, cn.zenmedor.ipad.R.id.recycler_view, "field 'recyclerView'");
    // The album chooser is looked up once and used both as a stored field and as a click source,
    // so its layout id must be present for both bindings.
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

  /**
   * Only the fields are cleared; the listeners still hold the target until the views themselves go
   * away.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tbChooseAlbum = null;
    target.tbCheckNum = null;
  }
}
