/*
 * Shows a list of course posts in a single-column dimmed bottom popup, and on confirm hands the
 * adapter's post list to the caller's Handler. The constructor keeps the posts, handler and class
 * info and sets the shown flag. initViews builds the views and a CourseListAdapter over those
 * posts. onClick handles cancel, finish and select-all taps. The dismiss override lowers the flag,
 * so isShow stays true from construction until the first dismiss.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class ShareMuliteCoursePopup extends BaseCustomPopup implements View.OnClickListener{
    TextView tvCancel,tvFinish, tvSure,tvAll,tvCount,tvTitle;
    RecyclerView recyclerView;

    private boolean isAll = true;
    /**
     * Raised in the constructor and lowered only in dismiss. It reports "not dismissed yet", not
     * whether the window is on screen.
     */
    private boolean isShow=false;

    CourseListAdapter courseListAdapter;

    List<Posts> posts;
    Handler handler;

    private OrgClasses orgClasses;

    public ShareMuliteCoursePopup(Context context, List<Posts> posts, Handler handler, OrgClasses orgClasses) {
        super(context);
        this.posts = posts;
        this.handler = handler;
        this.orgClasses=orgClasses;
        setShow(true);
    }


    @Override
    protected void initAttributes() {
        // Reuses the same popup_choice_class layout as the other share popups, so all of them
        // share view ids.
        setContentView(R.layout.popup_choice_class,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setAnimationStyle(R.style.BottomAnimation)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view) {
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // The select-all button and the count are hidden. tvAll's listener stays attached, but
        // GONE views receive no taps.
        tvAll.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        // The title and finish labels are set in code, so the shared layout's own text is
        // replaced.
        tvTitle.setText("分享");
        tvFinish.setText("确定");

        // A span of 1 makes this grid behave as a plain vertical list, one course per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        // CourseListAdapter takes the context first and the posts second, which is the reverse of
        // BookAdapter's argument order.
        courseListAdapter = new CourseListAdapter(getContext(),posts );
        recyclerView.setAdapter(courseListAdapter);

        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
               dismiss();
              break;
            case R.id.tv_finish:
                // Posts a message with what 10087 and obj set to the adapter's data list. It is
                // queued rather than handled inline, and dismiss runs right after the post.
                handler.sendMessage(handler.obtainMessage(10087,courseListAdapter.getData()));
                dismiss();
                break;
            case R.id.tv_all:
                // Picks one of two select-all labels from isAll. Any exception thrown while
                // setting the text is printed and ignored.
                try {
                    if (isAll) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void dismiss() {
        // The base class closes the popup before the shown flag is cleared.
        super.dismiss();
        setShow(false);
    }
}
