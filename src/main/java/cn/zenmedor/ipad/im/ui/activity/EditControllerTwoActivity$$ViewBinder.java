/*
 * Binds the title bar, the edit field and the character-counter label of the counting text editor,
 * and clears all three on unbind. Each view is looked up by id as required and cast to the field's
 * type, so a layout without one of these ids fails at bind time instead of leaving a null field
 * behind.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class EditControllerTwoActivity$$ViewBinder<T extends EditControllerTwoActivity> implements ButterKnife.ViewBinder<T> {
    public EditControllerTwoActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleLayout = (IMChatSummaryTitleLayout)finder.castView((View)finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.editText = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
        target.tvLength = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'"), R.id.tv_length, "field 'tvLength'");
    }

    /**
     * Clears the three fields set in bind. Any new binding has to be nulled here as well.
     */
    public void unbind(T target) {
        target.titleLayout = null;
        target.editText = null;
        target.tvLength = null;
    }
}
