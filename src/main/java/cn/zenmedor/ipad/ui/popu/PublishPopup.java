/*
 * Publish menu popup whose rows each send a distinct empty message to the Handler and then
 * dismiss: 1 for notice, 2 for work, 6 for class, 4 for adding a student. The isOrg variant shows
 * the class row and hides the work and add-student rows along with their two separator views.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import cn.zenmedor.ipad.R;

public class PublishPopup extends BasePopup {

    private Context context;
    private Handler handler;
    /**
     * Boxed from the primitive constructor argument, so it is never null when unboxed in initView.
     */
    private Boolean isOrg;

    public PublishPopup(Context context, View view, int w, int h, boolean isOrg, Handler handler) {
        super(view, w, h);
        this.context = context;
        this.handler = handler;
        this.isOrg = isOrg;
        initView();
        setOutsideTouchable(false);
    }

    private void initView() {
        LinearLayout ll_notice = (LinearLayout) popupPanel.findViewById(R.id.ll_notice);
        LinearLayout ll_work = (LinearLayout) popupPanel.findViewById(R.id.ll_work);
        View view_line = popupPanel.findViewById(R.id.view_line);
        View view_add_stu = popupPanel.findViewById(R.id.view_add_stu);
        LinearLayout ll_class = (LinearLayout) popupPanel.findViewById(R.id.ll_class);
        LinearLayout ll_add_stu = (LinearLayout) popupPanel.findViewById(R.id.ll_add_stu);

        // When isOrg is false, every visibility stays as the layout defines it.
        if (isOrg){
            ll_class.setVisibility(View.VISIBLE);
            ll_work.setVisibility(View.GONE);
            ll_add_stu.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_add_stu.setVisibility(View.GONE);
        }

        ll_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The what codes are the only thing telling the receiver which row was tapped, so
                // they must match the codes the Handler checks.
                handler.sendEmptyMessage(1);
                dismiss();
            }
        });
        ll_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(2);
                dismiss();
            }
        });
        ll_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This row is only made visible here when isOrg is true.
                handler.sendEmptyMessage(6);
                dismiss();
            }
        });
        ll_add_stu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(4);
                dismiss();
            }
        });

    }

}
