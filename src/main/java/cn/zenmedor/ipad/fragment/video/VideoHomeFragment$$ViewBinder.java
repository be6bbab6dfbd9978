/*
 * Attaches VideoHomeFragment's four view fields to views found by id in a source object, and
 * clears them again. bind looks up each required view through the ButterKnife Finder, casts it to
 * the field's type and stores it on the target. The search button also gets a click listener that
 * forwards to onViewClicked. unbind sets the same four fields back to null.
 */
package cn.zenmedor.ipad.fragment.video;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VideoHomeFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.video.VideoHomeFragment> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when no view with that id exists, so a
    // layout without et_search stops binding here.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    // The debouncing listener ignores rapid repeated taps, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutSearch = finder.castView(finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'"), R.id.layout_search, "field 'layoutSearch'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.btSearch = null;
    target.layoutSearch = null;
    target.recyclerView = null;
  }
}
