/*
 * Looks up the create-group screen's avatar view, name field and submit button in the given source
 * and stores them in the activity's fields. It also wires the submit button to the activity's
 * no-argument onClick, and unbind clears all three fields so the activity stops holding the views.
 * A required view that is missing from the layout is reported by the finder using the field
 * description passed with it.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class IMChatCreateGroupActivity$$ViewBinder<T extends IMChatCreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    target.ivFrescoHead = (SimpleDraweeView) finder.castView(view, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    view = finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'");
    target.etGroupName = (EditText) finder.castView(view, R.id.et_group_name, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // The listener goes on the same view that was just cast into btSubmit, so its clicks reach
    // onClick(); the debouncing base class passes only doClick through, which drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivFrescoHead = null;
    target.etGroupName = null;
    target.btSubmit = null;
  }
}
