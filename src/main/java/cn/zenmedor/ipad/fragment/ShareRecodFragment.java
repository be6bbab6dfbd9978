/*
 * Shows a paged list of shared posts for the member's organization and class, and opens a viewer
 * chosen by each post's share type when a row is tapped. Refresh and load-more both go to
 * getShareRecord, which sets currentPage, requests that page and passes the JSON body to
 * setShareRecord. setShareRecord reads the "root" array as Posts and either replaces or appends
 * the adapter data. The adapter is built in setRecyclerViewAdapter and must exist before initView
 * attaches its click listener.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.book.ShareBookWebActivity;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.school.homework.AskHomeWorkActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.adapter.share.ShareRecodAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.share.ShareHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.StudentsHomework;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ShareRecodFragment extends BaseListFragment {
    private ShareRecodAdapter shareRecodAdapter;
    /**
     * Shared by every branch of the click handler and by the 3D-picture callback; cleared at the
     * start of each click.
     */
    private Intent intent;
    /**
     * Holds the most recently parsed page; cleared before each parse, so a failed parse leaves it
     * null.
     */
    private List<Posts> list;

    @Override
    protected void initView() {
        super.initView();
        // Without a member nothing loads and no click listener is set, since the request and book
        // URLs read the member's org, role and id.
        if (member == null) return;
        onRefresh();
        shareRecodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts posts = (Posts) adapter.getData().get(position);
                // Clearing it means a share type with no branch here, such as 2 or 3, starts
                // nothing instead of relaunching the previous click's screen.
                intent = null;
                if (posts.getShareType() == 0) {//图片
                    intent = new Intent(getActivity(), CoursePictureActivity.class);
                    intent.putExtra("imageUrl", posts.getUrl());
                    intent.putExtra("type", 5);
                } else if (posts.getShareType() == 1) {//视频
                    intent = new Intent(getActivity(), VideoSharePlayActivity.class);
                    if (posts.getUrl() != null){
                        intent.putExtra("videoUrl", posts.getUrl());
                    }
                    if (posts.getThumbUrl() != null){
                        intent.putExtra("fmUrl", posts.getThumbUrl());
                    }
                } else if (posts.getShareType() == 4) {//微课
                    intent = new Intent(getActivity(), CourseWebActivity.class);
                    intent.putExtra("post", posts);
                    intent.putExtra("isShare", true);
                } else if (posts.getShareType() == 5) {//三维图片，异步查询后再打开
                    // For 3D pictures the content field carries the numeric picture id, which is
                    // looked up before anything opens.
                    int id = Integer.parseInt(posts.getContent());
                    PictureHelper pictureHelper = new PictureHelper();
                    pictureHelper.find3dPictureById(id, new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // If the body has no "root" object or fails to parse, post stays null
                            // and nothing opens, with no message.
                            Posts post = null;
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(response.body());
                                String jStr = jsonObject.getJSONObject("root").toJSONString();
                                post = JSONObject.parseObject(jStr, Posts.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (post != null) {
                                intent = new Intent(getActivity(), PictureThreeDActivity.class);
                                intent.putExtra("post", post);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            showToast("3D照片信息匹配失败");
                            super.onError(response);
                        }
                    });
                    // The viewer is started from the callback, so the handler ends here and never
                    // reaches the start call below.
                    return;
                } else if (posts.getShareType() == 6) {
                    //作业
                    try {
                        StudentsHomework homework = new StudentsHomework();
                        Attachment attachment = new Attachment();

                        // Homework fields are filled only when the thumbnail has a remote path;
                        // otherwise an empty homework object is passed on.
                        if (posts.getThumbAtta()!=null&&posts.getThumbAtta().getFileRemotePath()!=null) {
                            attachment.setFileRemotePath(posts.getThumbAtta().getFileRemotePath());
                            homework.setAttachment(attachment);
                            // Integer.valueOf throws on a non-numeric url or content; the catch
                            // then runs with intent still null, so only the snackbar appears.
                            homework.setId(Integer.valueOf(posts.getUrl()));
                            homework.setHomeworkId(Integer.valueOf(posts.getContent()));
                            homework.setStudentId(posts.getContentType());
                        }
                        intent = new Intent(getActivity(), AskHomeWorkActivity.class);
                        intent.putExtra("homework",homework);
                        intent.putExtra("classId",posts.getClassId());
                        intent.putExtra("teaMember",member);
                        intent.putExtra("isShare", true);
                    }catch (Exception e){
                        e.printStackTrace();
                        Snackbar.make(recyclerView, "数据异常", Snackbar.LENGTH_SHORT).show();
                    }

                } else if (posts.getShareType() == 7) {
                    //图书
                    if (posts.getContent().equals("2")){
                        intent = new Intent(getActivity(), ShareBookWebActivity.class);
                        intent.putExtra("url", HttpServerURI.OUTURL + "/SchoolManage/schoolData/lineread.html?bookId=" + posts.getUrl() + "&link=showData&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId() + "&upload=0");
                    } else if (posts.getContent().equals("1")){
                        intent = new Intent(getActivity(), ShareBookWebActivity.class);
                        intent.putExtra("url",HttpServerURI.BOOK_READ + posts.getUrl() + "&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId() + "&upload=0");
                    }
                }
                if (intent != null)
                    startActivity(intent);
            }
        });
    }

    @Override
    public void initDataF() {
        super.initDataF();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Starts with no data; rows arrive later through setNewData or addData.
        shareRecodAdapter = new ShareRecodAdapter(null);
        shareRecodAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Registers this fragment as the adapter's load-more listener for this RecyclerView.
        shareRecodAdapter.setOnLoadMoreListener(this, recyclerView);
        // With false, the scale-in animation replays every time a row comes into view, not only
        // the first time.
        shareRecodAdapter.isFirstOnly(false);
        recyclerView.setAdapter(shareRecodAdapter);
    }


    @Override
    protected void getNewDataList(boolean sort) {
        // The sort flag is ignored; both loaders differ only in whether the page advances.
        getShareRecord(false);
    }

    @Override
    protected void getMoreDataList(boolean sort) {
        getShareRecord(true);
    }

    private void getShareRecord(boolean isLoadMore) {
        // Example: after page 3, load-more requests page 4; if that fails, onError sets it back to
        // 3, and a refresh always requests page 1.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        ShareHelper.getShareRecord(member.getOrgId(), classId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The load-more state is completed before parsing, so setShareRecord can still
                // switch it to ended when the page is empty.
                shareRecodAdapter.loadMoreComplete();
                setRefreshing(refreshLayout, false);
                setShareRecord(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                shareRecodAdapter.loadMoreFail();
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setShareRecord(String body, boolean isLoadMore) {
        list = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            String str = jsonObject.getJSONArray("root").toJSONString();
            list = JSONArray.parseArray(str, Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or unreadable page ends load-more even on refresh, in which case the earlier
        // rows stay on screen.
        if (list != null && list.size() > 0) {
            if (isLoadMore)
                shareRecodAdapter.addData(list);
            else {
                shareRecodAdapter.setNewData(list);
                setRefreshing(refreshLayout,false);
            }
        } else
            shareRecodAdapter.loadMoreEnd();
    }

}
