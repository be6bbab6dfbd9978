/*
 * Binds the three required views of the custom teaching screen into the activity's fields and
 * clears them again on unbind. For each id, bind asks the finder for a required view and casts it
 * to the field's type. The quoted field name is the text the finder uses when it reports a missing
 * or wrongly typed view.
 */
package cn.zenmedor.ipad.activity.picture;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

/**
 * {@link OneT2ECustomActivity$$ViewBinder} 自定义一体化教学 用View Binding 辅助类
 **/
public class OneT2ECustomActivity$$ViewBinder<T extends OneT2ECustomActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
        target.scrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.titleLayout = (IMChatSummaryTitleLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    }

    /**
     * Sets each bound field back to null, so the activity keeps no references to views after
     * unbind.
     */
    @Override
    public void unbind(T target) {
        target.llContainer = null;
        target.scrollView = null;
        target.titleLayout = null;
    }
}
