/*
 * Base for course-track list rows, each wrapping one CourseTrackMsgBean. A subclass's showView
 * first calls this showView, which empties the shared fl_container frame and hides the view_check
 * marker so a recycled holder keeps nothing from an earlier row. It then shows the marker when the
 * hosting CourseTrackListActivity is in check mode. Subclasses inflate their own layout into that
 * frame and send clicks to navToPreViewParent, which either toggles selection or hands off to the
 * subclass's navToPreViewChild.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.CourseTrackListActivity;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class CourseTrack implements ItemInterface{
    /**
     * Selection flag, flipped by clicks while the list is in check mode; it decides whether
     * view_check is visible.
     */
    protected boolean check;
    protected CourseTrackMsgBean trackMsg;

    public CourseTrackMsgBean getTrackMsg() {
        return trackMsg;
    }

    /**
     * A context other than CourseTrackListActivity gets only the reset, so the marker stays
     * hidden.
     */
    public void showView(BaseViewHolder helper, Context context){
        clearView(helper);
        if(context instanceof CourseTrackListActivity){
            if(((CourseTrackListActivity) context).isCheckStatus()){
                showCheckView(helper);
            }else{
                View checkView = helper.getView(R.id.view_check);
                if(checkView != null){
                    checkView.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void clearView(BaseViewHolder helper){
        FrameLayout containerView = getContainerView(helper);
        if(containerView != null){
            containerView.removeAllViews();
            containerView.setOnClickListener(null);
        }

        View checkView = helper.getView(R.id.view_check);
        if(checkView != null){
            checkView.setVisibility(View.GONE);
        }
    }

    /**
     * The marker is brought to the front only when visible, so it draws above the layout inflated
     * into the container.
     */
    protected void showCheckView(BaseViewHolder helper){
        View checkView = helper.getView(R.id.view_check);
        if(checkView != null){
            checkView.setVisibility(isCheck() ? View.VISIBLE : View.GONE);
            if(checkView.getVisibility() == View.VISIBLE){
                checkView.bringToFront();
            }
        }
    }

    protected FrameLayout getContainerView(BaseViewHolder helper){
        return helper.getView(R.id.fl_container);
    }

    /**
     * In check mode a click flips the selection, reports this item through changCheckItem and
     * redraws the marker, then returns before any navigation; otherwise the subclass opens its
     * preview.
     */
    protected void navToPreViewParent(final Context context, final BaseViewHolder helper, View view){
        if(context instanceof CourseTrackListActivity){
            CourseTrackListActivity courseTrackListActivity = (CourseTrackListActivity) context;
            if(courseTrackListActivity.isCheckStatus()){
                setCheck(!isCheck());
                courseTrackListActivity.changCheckItem(this);
                showCheckView(helper);
                return;
            }
        }

        navToPreViewChild(context, helper, view);
    }

    protected abstract void navToPreViewChild(Context context, BaseViewHolder helper, View view);

    public abstract String getSummary();

    public abstract String getFromSummary();

    public abstract CustomContentRoot getCustomContentRoot();

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Reports view type 2 to the adapter unless a subclass overrides it.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
