/*
 * Binds the four views of the class-member picker screen to its fields and clears them again. bind
 * looks up each view by its resource id in the given source, casts it to the field's declared type
 * and stores it on the target. Because the lookups are "required", a layout that lacks one of
 * these ids fails at bind time rather than leaving a null field. unbind drops all four references
 * so the views can be released with the activity.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class ChooseMemberFromClassActivity$$ViewBinder<T extends ChooseMemberFromClassActivity> implements ButterKnife.ViewBinder<T> {
    public ChooseMemberFromClassActivity$$ViewBinder() {
    }

    /**
     * Each lookup passes the field name twice, to the find step and the cast step, so an error
     * message names the field that failed.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleLayout = (IMChatSummaryTitleLayout)finder.castView((View)finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.tvFrom = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'"), R.id.tv_from, "field 'tvFrom'");
        target.recyclerViewSelect = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view_select, "field 'recyclerViewSelect'"), R.id.recycler_view_select, "field 'recyclerViewSelect'");
        target.expandedListView = (ExpandableListView)finder.castView((View)finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
    }

    /**
     * Sets exactly the fields that bind assigned back to null; a field added to bind must also be
     * cleared here.
     */
    public void unbind(T target) {
        target.titleLayout = null;
        target.tvFrom = null;
        target.recyclerViewSelect = null;
        target.expandedListView = null;
    }
}
