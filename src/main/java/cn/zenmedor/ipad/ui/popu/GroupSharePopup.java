/*
 * Shows a full-width popup that lists a class's share records in a horizontal list and opens the
 * matching viewer when a record is tapped. initData loads the signed-in member if needed and turns
 * a group id into a class id. getShareRecord then fetches a page of records, and setShareRecord
 * parses it into the adapter; the adapter's load-more callback asks for the following page.
 * currentPage, classId and member are shared by these steps, so initData must run before paging,
 * item taps or the more button can rely on classId and member. Network callbacks write straight
 * into the views.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.GroupClassShareActivity;
import cn.zenmedor.ipad.activity.book.ShareBookWebActivity;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.school.homework.AskHomeWorkActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.adapter.school.GroupShareRecodAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.okgo.share.ShareHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.AnimationUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.ViewUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级的分享记录
 */
public class GroupSharePopup extends PopupWindow implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    private Context context;
    /**
     * Loaded lazily by initData; paging and the homework and reading branches of the item handler
     * read its id, role and org values, so they depend on initData having run.
     */
    private Member member;
    private View mContentView;

    /**
     * Shared by the item handler and the asynchronous 3D lookup, which overwrites it when its
     * response arrives.
     */
    private Intent intent;
    private int classId;//获取数据的班级id
    /**
     * 1-based page of the last request; it is reset to 1 on a fresh load and rolled back when a
     * load-more request fails.
     */
    private int currentPage;
    /**
     * Holds the last page parsed; it is cleared when a later page fails to parse.
     */
    private List<Posts> posts;
    /**
     * Start offset of the show animation, recomputed on every showAsDropDown call.
     */
    private int fromYDelta;

    private TextView tvState;
    private RecyclerView recyclerView;
    private GroupShareRecodAdapter recodAdapter;

    public GroupSharePopup(Context context) {
        this(context, null);
    }

    public GroupSharePopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSharePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.popup_group_share, null);
        setContentView(mContentView);
        // Spans the screen width recorded by BasicActivity, truncated to int.
        setWidth((int) BasicActivity.SCREEN_WIDTH);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a non-null background, even one wrapping no bitmap, to dismiss on
        // outside touches on older platform versions.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        initView();
    }

    private void initView() {
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        tvState = mContentView.findViewById(R.id.tv_state);

        //查看更多
        mContentView.findViewById(R.id.ll_more).setOnClickListener(this);
        // Starts with no data; records arrive through setShareRecord.
        recodAdapter = new GroupShareRecodAdapter(null);
        recyclerView.setAdapter(recodAdapter);
        // Binding the listener to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the list scrolls to its end.
        recodAdapter.setOnLoadMoreListener(this, recyclerView);
        //item 点击事件
        recodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts posts = (Posts) adapter.getData().get(position);
                // Reset on each tap, so a type with no branch, or a branch that fails before
                // assigning it, starts nothing at the end.
                intent = null;
                if (posts.getShareType() == 0) {//为图片
                    intent = new Intent(context, CoursePictureActivity.class);
                    intent.putExtra("imageUrl", posts.getUrl());//图片
                    intent.putExtra("type", 5);//查看分享图片
                } else if (posts.getShareType() == 1) {//视频
                    intent = new Intent(context, VideoSharePlayActivity.class);
                    intent.putExtra("videoUrl", posts.getUrl());//视频
                } else if (posts.getShareType() == 4) {//课程
                    intent = new Intent(context, CourseWebActivity.class);
                    intent.putExtra("post", posts);//子分享
                    intent.putExtra("isShare", true);//查看分享课程
                } else if (posts.getShareType() == 5) {//3D
                    // The record's content holds the numeric id of the 3D picture; the viewer is
                    // started from the callback once the full record is fetched, not by the shared
                    // start at the bottom.
                    int id = Integer.parseInt(posts.getContent());
                    new PictureHelper().find3dPictureById(id, new StringCallback() {
                        @Override
                        public void onSuccess(String response, Call call, Response response1) {
                            Posts threeD = null;
                            try {
                                JSONObject js = JSONObject.parseObject(response);
                                response = js.getJSONObject("root").toJSONString();
                                threeD = JSONObject.parseObject(response, Posts.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If the response could not be parsed, threeD stays null and nothing
                            // opens, with no message.
                            if (threeD != null) {
                                intent = new Intent(context, PictureThreeDActivity.class);
                                intent.putExtra("post", threeD);//3D照片
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ToastUtil.showToast(context, "3D照片信息匹配失败...");
                        }
                    });
                } else if (posts.getShareType() == 6) {//作业
                    try {
                        StudentsHomework homework = new StudentsHomework();
                        Attachment attachment = new Attachment();//封面
                        // Ids are copied only when the record has a cover path; without one, the
                        // homework passed on carries no ids.
                        if (posts.getThumbAtta() != null && posts.getThumbAtta().getFileRemotePath() != null) {
                            attachment.setFileRemotePath(posts.getThumbAtta().getFileRemotePath());//封面
                            homework.setAttachment(attachment);//封面
                            // Integer.valueOf throws on a non-numeric url or content; the catch
                            // then shows a message, and because intent is still null nothing
                            // starts.
                            homework.setId(Integer.valueOf(posts.getUrl()));//存的是id字段
                            homework.setHomeworkId(Integer.valueOf(posts.getContent()));//作业ID
                            homework.setStudentId(posts.getContentType());//分享作业的学生ID
                        }
                        intent = new Intent(context, AskHomeWorkActivity.class);
                        intent.putExtra("homework", homework);//作业
                        intent.putExtra("classId", posts.getClassId());//班级
                        intent.putExtra("teaMember", member);
                        intent.putExtra("isShare", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(recyclerView, "数据异常", Snackbar.LENGTH_SHORT).show();
                    }
                } else if (posts.getShareType() == 7) {//点读
                    // Content "2" and "1" choose between two reading pages built from the member's
                    // ids; any other value leaves intent null.
                    if (posts.getContent().equals("2")) {
                        intent = new Intent(context, ShareBookWebActivity.class);//跳转到webview
                        intent.putExtra("url", HttpServerURI.OUTURL + "/SchoolManage/schoolData/lineread.html?bookId=" + posts.getUrl() + "&link=showData&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId() + "&upload=0&showCollect=0");
                    } else if (posts.getContent().equals("1")) {
                        intent = new Intent(context, ShareBookWebActivity.class);//跳转到webview
                        intent.putExtra("url", HttpServerURI.BOOK_READ + posts.getUrl() + "&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId() + "&upload=0&showCollect=0");
                    }
                }
                // Single start point for every type except 3D, which starts its own activity
                // asynchronously.
                if (intent != null)
                    context.startActivity(intent);
            }
        });
    }

    //向上弹出
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Measured after super shows the window; the animation gets minus the content height minus
        // 50 as its start, so a height of 300 gives -350.
        fromYDelta = -ViewUtils.getViewMeasuredHeight(getContentView()) - 50;
        mContentView.startAnimation(AnimationUtils.createInAnimation(context, fromYDelta));
    }

    public void dismiss() {
        super.dismiss();
    }


    //----------------------获取数据------------------------------------
    public void initData(String groupId) {
        // Only the first call queries the database; later calls reuse the cached member.
        if (member == null) {
            DBplayer<Member> memberDBplayer = new DBplayer<>(context, Member.class);
            member = memberDBplayer.queryByState(1);//当前登录的用户
        }
        new SchoolHelper().findClassByGroupId(groupId, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                JSONObject js = JSONObject.parseObject(response);
                // With this message no class id is read and no records are requested, so the list
                // keeps its previous content.
                if ("暂无数据".equals(js.getString("message"))) {
                    tvState.setText("没有获取到数据");
                    return;
                }
                response = js.getJSONObject("root").toJSONString();
                OrgClasses orgClasses = JSONObject.parseObject(response, OrgClasses.class);
                // Kept for paging and for the more button, which passes it on.
                classId = orgClasses.getId();
                getShareRecord(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tvState.setText("获取失败");
            }
        });
    }

    private void getShareRecord(final boolean isLoadMore) {
        // After pages 1 and 2, a load-more request asks for page 3; a fresh load always restarts
        // at 1.
        if (isLoadMore) {
            currentPage++;
        } else
            currentPage = 1;
        ShareHelper.getShareRecord(member.getOrgId(), classId, currentPage, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // Completed before parsing so the adapter leaves its loading state; setShareRecord
                // may then switch it to the end state.
                recodAdapter.loadMoreComplete();
                setShareRecord(response, isLoadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tvState.setText("获取数据失败");
                // Undoes the increment, so when page 3 fails currentPage goes back to 2 and the
                // next request tries 3 again.
                if (isLoadMore)
                    currentPage--;
                // Also completed on failure, so the adapter can ask for the same page again.
                recodAdapter.loadMoreComplete();
            }
        });
    }

    private void setShareRecord(String response, boolean isLoadMore) {
        JSONObject js = JSONObject.parseObject(response);
        // Any failure reading root or parsing it leaves posts null, which is then handled like an
        // empty page.
        try {
            response = js.getJSONArray("root").toJSONString();
            posts = JSONArray.parseArray(response, Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            posts = null;
        }
        // A non-empty page hides the state text; load more appends it, while a fresh load replaces
        // the list.
        if (posts != null && posts.size() > 0) {
            tvState.setVisibility(View.GONE);
            if (isLoadMore)
                recodAdapter.addData(posts);
            else
                recodAdapter.setNewData(posts);
        } else {
            // An empty load-more page marks the end so the adapter stops asking; an empty first
            // page clears the list and shows the message.
            if (isLoadMore) {
                recodAdapter.loadMoreEnd();
            } else {
                recodAdapter.setNewData(null);
                tvState.setText("没有获取到任何数据");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getShareRecord(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                // classId is still 0 if no class lookup has succeeded yet.
                context.startActivity(new Intent(context, GroupClassShareActivity.class).putExtra("classId", classId));
                break;
        }
    }
}
