/*
 * Full-width popup that lists OutLineTeacher subjects in a RecyclerView; choosing one posts it to
 * the caller's Handler and closes the popup. The constructor only stores its inputs, so
 * createPopup must run before the popup is shown, because that is where the list is built and the
 * content view set.
 */
package cn.zenmedor.ipad.timetable.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.zenmedor.ipad.timetable.adapter.SubjectCourseAdapter;
import cn.zenmedor.ipad.timetable.model.OutLineTeacher;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 从底部弹出的科目（大纲）列表，点一个科目就把它以 what 1 发给 handler 并关闭
 */
public class AddSubjectPopup extends PopupWindow {

    /**
     * Message what code for a chosen subject; the message's obj is the picked OutLineTeacher.
     */
    public static final int CHECK_SUBJECT = 1;

    private Activity activity;
    private List<OutLineTeacher> subjects;
    private Handler handler;

    public AddSubjectPopup(Activity activity, List<OutLineTeacher> subjects, Handler handler) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.subjects = subjects;
        this.handler = handler;
    }

    public void createPopup() {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        final SubjectCourseAdapter adapter = new SubjectCourseAdapter(activity, subjects);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, android.view.View view, int position) {
                // Sends the adapter item at the clicked position as obj, then closes; returning
                // true reports the child click as handled.
                handler.sendMessage(handler.obtainMessage(CHECK_SUBJECT, adapter.getItem(position)));
                dismiss();
                return true;
            }
        });
        setContentView(recyclerView);
        // Focusable lets the popup take key events such as back. A background drawable together
        // with outside-touchable lets a touch outside dismiss it, and the transparent colour keeps
        // that background invisible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
