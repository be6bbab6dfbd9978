/*
 * Binds the title bar and the single edit field of the one-line text editor screen, and clears
 * both on unbind. Each view is looked up by id as required and cast to its field type, so a
 * missing or mistyped view fails when bind runs.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class EditControllerOneActivity$$ViewBinder<T extends EditControllerOneActivity> implements ButterKnife.ViewBinder<T> {
    public EditControllerOneActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleLayout = (IMChatSummaryTitleLayout)finder.castView((View)finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.editText = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    }

    /**
     * Must clear the same two fields that bind sets, so the activity holds no views after unbind.
     */
    public void unbind(T target) {
        target.titleLayout = null;
        target.editText = null;
    }
}
