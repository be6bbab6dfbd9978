/*
 * Connects ChangeHeadPicActivity to its layout. bind looks up six required views by id, casts each
 * to its field type and stores it, and sends clicks on both the add-picture button and the head
 * image to the same onViewClicked handler. unbind clears those six field references, while the
 * click listeners stay on the views. Every lookup is required, so bind fails if the layout lacks
 * one of these ids.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ChangeHeadPicActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.mime.ChangeHeadPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The quoted text only labels the field and method in ButterKnife's error message; it does not
    // change the lookup.
    view = (View) finder.findRequiredView(source, R.id.btn_add_pic, "field 'btnAddPic' and method 'onViewClicked'");
    target.btnAddPic = (Button) finder.castView(view, R.id.btn_add_pic, "field 'btnAddPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The head image is clickable too. Its listener passes the image view itself, so the handler's
    // switch sees the sdw_head id.
    view = (View) finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead' and method 'onViewClicked'");
    target.sdwHead = (SimpleDraweeView) finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt, "field 'txt'");
    target.txt = (TextView) finder.castView(view, R.id.txt, "field 'txt'");
    view = (View) finder.findRequiredView(source, R.id.ll_add_pic, "field 'llAddPic'");
    target.llAddPic = (LinearLayout) finder.castView(view, R.id.ll_add_pic, "field 'llAddPic'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.btnAddPic = null;
    target.toolbarTitle = null;
    target.sdwHead = null;
    target.txt = null;
    target.llAddPic = null;
  }
}
