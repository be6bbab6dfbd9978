/*
 * Connects each view field of Multi3DPictureActivity to its view in the layout, and clears them
 * again. bind looks up ten views by resource id through the Finder and casts each into the
 * matching field of the target, while unbind sets the same ten fields to null. bind must run
 * before the activity reads any of these fields, and after unbind every one of them is null.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class Multi3DPictureActivity$$ViewBinder<T extends Multi3DPictureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and its cast use the same resource id. findRequiredView fails for an id that is
   * absent from the source and uses the quoted field description in its message, so all ten views
   * must exist in the layout. castView then converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_main_progress, "field 'numberMainProgress'");
    target.numberMainProgress = finder.castView(view, R.id.number_main_progress, "field 'numberMainProgress'");
    view = finder.findRequiredView(source, R.id.layout_main_progress, "field 'layoutMainProgress'");
    target.layoutMainProgress = finder.castView(view, R.id.layout_main_progress, "field 'layoutMainProgress'");
    view = finder.findRequiredView(source, R.id.photo_view_main, "field 'photoViewMain'");
    target.photoViewMain = finder.castView(view, R.id.photo_view_main, "field 'photoViewMain'");
    view = finder.findRequiredView(source, R.id.photo_view_model, "field 'photoViewModel'");
    target.photoViewModel = finder.castView(view, R.id.photo_view_model, "field 'photoViewModel'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.layout_child_image, "field 'layoutChildImage'");
    target.layoutChildImage = finder.castView(view, R.id.layout_child_image, "field 'layoutChildImage'");
    view = finder.findRequiredView(source, R.id.number_child_progress, "field 'numberChildProgress'");
    target.numberChildProgress = finder.castView(view, R.id.number_child_progress, "field 'numberChildProgress'");
    view = finder.findRequiredView(source, R.id.layout_child_progress, "field 'layoutChildProgress'");
    target.layoutChildProgress = finder.castView(view, R.id.layout_child_progress, "field 'layoutChildProgress'");
    view = finder.findRequiredView(source, R.id.tv_draw_code, "field 'tvDrawCode'");
    target.tvDrawCode = finder.castView(view, R.id.tv_draw_code, "field 'tvDrawCode'");
  }

  /**
   * Nulls exactly the ten fields that bind set, so the activity stops holding references to those
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.numberMainProgress = null;
    target.layoutMainProgress = null;
    target.photoViewMain = null;
    target.photoViewModel = null;
    target.layoutContent = null;
    target.radioGroup = null;
    target.layoutChildImage = null;
    target.numberChildProgress = null;
    target.layoutChildProgress = null;
    target.tvDrawCode = null;
  }
}
