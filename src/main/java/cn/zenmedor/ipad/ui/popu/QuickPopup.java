/*
 * Shows a panel of four quick-action rows, found in the panel the base class provides. One row
 * opens the school web activity on the timetable page. Each of the other three posts its own fixed
 * empty message to the handler passed in and leaves the action to that handler's owner. Every row
 * dismisses the popup after acting.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;

public class QuickPopup extends BasePopup implements View.OnClickListener{
    private Context context;
    private Handler handler;

    public QuickPopup(Context context,View parent,int width,int height,Handler handler) {
        super(parent,width,height);
        this.context = context;
        this.handler = handler;
        initView();
        // Set after the rows are wired, so taps outside the panel don't close it from here; the
        // rows close it through dismiss.
        setOutsideTouchable(false);
    }

    private void initView() {
        LinearLayout ll_class = popupPanel.findViewById(R.id.ll_quick_class);
        LinearLayout ll_look_wrok = popupPanel.findViewById(R.id.ll_quick_look_wrok);
        LinearLayout ll_publish_wrok = popupPanel.findViewById(R.id.ll_quick_publish_wrok);
        LinearLayout ll_points = popupPanel.findViewById(R.id.ll_quick_points);
        ll_class.setOnClickListener(this);
        ll_look_wrok.setOnClickListener(this);
        ll_publish_wrok.setOnClickListener(this);
        ll_points.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_quick_class:
                Intent intent = new Intent();
                intent.setClass(context, SchoolURLActivity.class);
                // A path with no host, passed along with the timetable flag for SchoolURLActivity
                // to use.
                intent.putExtra("url", "/SchoolManage/class-manage/views/schoolTimetable.html");
                intent.putExtra("isTimeTable", true);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.ll_quick_look_wrok:
                // Codes 16, 15 and 14 must match what the handler's owner checks; the popup only
                // posts them.
                handler.sendEmptyMessage(16);
                dismiss();
                break;
            case R.id.ll_quick_publish_wrok:
                handler.sendEmptyMessage(15);
                dismiss();
                break;
            case R.id.ll_quick_points:
                handler.sendEmptyMessage(14);
                dismiss();
                break;
        }
    }
}
