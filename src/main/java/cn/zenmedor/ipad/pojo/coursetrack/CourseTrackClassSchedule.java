/*
 * Row for a message bean kept without parsing: display is only the base reset, clicks outside
 * check mode do nothing, and the summary, source label and content root are all null.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.content.Context;
import android.view.View;

import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;

import com.chad.library.adapter.base.BaseViewHolder;

@Deprecated
public class CourseTrackClassSchedule extends CourseTrack{

    public CourseTrackClassSchedule(CourseTrackMsgBean msgBean){
        this.trackMsg = msgBean;
    }

    @Override
    public void showView(BaseViewHolder helper, Context context) {
        super.showView(helper, context);
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder helper, View view) {

    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public String getFromSummary() {
        return null;
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return null;
    }
}
