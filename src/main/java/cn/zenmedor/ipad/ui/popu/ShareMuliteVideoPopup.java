/*
 * Shows the given videos in a three-column grid inside a dimmed popup that slides in with the
 * bottom animation. On confirm, it posts the adapter's whole video list to the caller's Handler as
 * message 10087 and then closes. Cancel only closes. The isShow flag is set when the popup is
 * built and cleared in dismiss, so holders of the instance can ask whether it is still open. The
 * layout is shared with the class picker, so this popup hides the select-all and count controls
 * and replaces the title and confirm texts.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoCarouselChildAdapter;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class ShareMuliteVideoPopup extends BaseCustomPopup implements View.OnClickListener {
    TextView tvCancel;
    TextView tvFinish;
    TextView tvSure;
    TextView tvAll;
    TextView tvCount;
    TextView tvTitle;

    RecyclerView recyclerView;
    VideoCarouselChildAdapter videoCarouselChildAdapter;
    List<Video> videos;

    /**
     * Read only by the tv_all branch to choose that button's label.
     */
    private boolean isAll = true;
    /**
     * True from construction until dismiss() runs, not from when the window actually appears.
     */
    private boolean isShow = false;
    Handler handler;
    private OrgClasses orgClasses;

    public ShareMuliteVideoPopup(Context context, List<Video> videos, Handler handler, OrgClasses orgClasses) {
        super(context);
        this.videos = videos;
        this.handler = handler;
        this.orgClasses = orgClasses;
        // Marks the popup as open as soon as it is built, before any show call.
        setShow(true);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_choice_class, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus are turned off and the background is dimmed to half, so the
        // popup's own buttons are the way to close it.
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setAnimationStyle(R.style.BottomAnimation)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvFinish = view.findViewById(R.id.tv_finish);
        tvSure = view.findViewById(R.id.tv_sure);
        tvAll = view.findViewById(R.id.tv_all);
        tvCount = view.findViewById(R.id.tv_count);
        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recyclerView);

        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // popup_choice_class also drives the class picker; the select-all button and the counter
        // are hidden here because this screen offers neither.
        tvAll.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        tvTitle.setText("分享");
        tvFinish.setText("确定");

        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the list given to the constructor; tv_finish later reads the same
        // data back through getData().
        videoCarouselChildAdapter = new VideoCarouselChildAdapter(getContext(), videos);
        recyclerView.setAdapter(videoCarouselChildAdapter);
        videoCarouselChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                // The message carries the adapter's complete data list as obj, not a selection.
                // The receiving handler must match on what 10087 to pick it up. The message is
                // sent before dismiss, so the handler gets it even though the popup closes right
                // away.
                handler.sendMessage(handler.obtainMessage(10087,videoCarouselChildAdapter.getData()));
                dismiss();
                break;
            case R.id.tv_all:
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

    /**
     * The base dismiss runs first, then the open flag is cleared so isShow() reports false
     * afterwards.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setShow(false);
    }
}
