/*
 * Gathers five kinds of content (course posts, picture posts, work posts, book goods and videos)
 * into one dimmed bottom popup. Each list gets its own RecyclerView and adapter. The constructor
 * stores all five lists, the handler and the class info and raises the shown flag. initViews binds
 * every list to its view. On confirm, onClick posts a fixed message to the Handler and closes.
 * Unlike the single-list share popups, that message carries no adapter data. The dismiss override
 * lowers the flag, so isShow stays true from construction until the first dismiss.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.BookAdapter;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.adapter.picture.ShareMulitePicAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCarouselChildAdapter;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;

import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class ShareMulitePopup extends BaseCustomPopup implements View.OnClickListener {
    TextView tvCancel, tvFinish, tvSure, tvAll, tvCount, tvTitle;
    private boolean isAll = true;
    /**
     * True from construction until dismiss. It is never changed by show itself.
     */
    private boolean isShow = false;


    LinearLayout llMulite;

    /**
     * Three separate List<Posts> fields back three different views: work, course and picture.
     */
    private List<Posts> workPost, coursePost, picPost;
    private List<Goods> bookGoods;
    List<Video> videos;

    RecyclerView picRv, workRv, courseRv, bookRv, videoRv;

    BookAdapter booksAdapter;
    CourseListAdapter courseListAdapter;
    ShareMulitePicAdapter shareMulitePicAdapter;
    private ShareMulitePicAdapter shareMuliteWorkAdapter;
    private VideoCarouselChildAdapter videoCarouselChildAdapter;

    Handler handler;

    private OrgClasses orgClasses;

    /**
     * The parameters come in the order course, picture, work, book, video. The first three share
     * the type List<Posts>, so swapping them still compiles but shows posts in the wrong section.
     */
    public ShareMulitePopup(Context context, List<Posts> coursePost,
                            List<Posts> picPost,
                            List<Posts> workPost,
                            List<Goods> bookGoods,
                            List<Video> videos,
                            Handler handler, OrgClasses orgClasses) {
        super(context);
        this.videos = videos;
        this.coursePost = coursePost;
        this.picPost = picPost;
        this.workPost = workPost;
        this.bookGoods = bookGoods;

        this.handler = handler;
        this.orgClasses = orgClasses;
        setShow(true);
    }


    @Override
    protected void initAttributes() {
        // Uses the multi-section popup_mulite_choice layout, sized to wrap its content.
        setContentView(R.layout.popup_mulite_choice,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

        // Each content kind has its own RecyclerView id in this layout, so each list scrolls
        // separately.
        courseRv = (RecyclerView) view.findViewById(R.id.rvCourse);
        bookRv = (RecyclerView) view.findViewById(R.id.rvBook);
        picRv = (RecyclerView) view.findViewById(R.id.rvPic);
        videoRv = (RecyclerView) view.findViewById(R.id.rvVideo);
        llMulite=(LinearLayout)view.findViewById(R.id.ll_multie);

        workRv = (RecyclerView) view.findViewById(R.id.rvWork);

        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // The select-all and count views are hidden. tvAll's listener stays attached but cannot
        // fire while the view is GONE.
        tvAll.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        // Title and finish labels are set in code, as in the single-list share popups.
        tvTitle.setText("分享");
        tvFinish.setText("确定");

//        书籍Manager
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        // Three columns, vertical, not reversed.
        bookRv.setLayoutManager(manager);

//        课程Manager
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        // One course per row. Course is also the only section given a DefaultItemAnimator.
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        courseRv.setItemAnimator(new DefaultItemAnimator());
        courseRv.setLayoutManager(manager1);


//        图片Manager
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        // Pictures use the same three-column vertical grid as books.
        picRv.setLayoutManager(manager2);

//        作业Manager
        GridLayoutManager manager3 = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        // Work posts get their own three-column manager, because one LayoutManager instance cannot
        // be attached to two RecyclerViews.
        workRv.setLayoutManager(manager3);

//        视频Manager
        GridLayoutManager manager4 = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        // Videos follow the same three-column grid.
        videoRv.setLayoutManager(manager4);

//        视频Adapter
        videoCarouselChildAdapter = new VideoCarouselChildAdapter(getContext(), videos);
        videoRv.setAdapter(videoCarouselChildAdapter);

        booksAdapter = new BookAdapter(bookGoods, getContext());
        bookRv.setAdapter(booksAdapter);

//        课程
        courseListAdapter = new CourseListAdapter(getContext(), coursePost);
        courseRv.setAdapter(courseListAdapter);

//        图片
        shareMulitePicAdapter = new ShareMulitePicAdapter(picPost);
        picRv.setAdapter(shareMulitePicAdapter);


        // Work posts are bound through a second ShareMulitePicAdapter instance, so they render
        // like pictures but keep their own list.
        shareMuliteWorkAdapter = new ShareMulitePicAdapter(workPost);
        workRv.setAdapter(shareMuliteWorkAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                // obj is the boxed Integer 1, not a list, so the Handler receives only what 10087
                // and this constant. The message is queued before dismiss runs.
                handler.sendMessage(handler.obtainMessage(10087, 1));
                dismiss();

                break;
            case R.id.tv_all:
                // Switches between the two select-all labels according to isAll. Any exception is
                // printed and swallowed.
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
        // The base dismiss closes the popup first, and then isShow is set to false.
        super.dismiss();
        setShow(false);
    }
}
