package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.ShareBookWebActivity;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.school.homework.AskHomeWorkActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.adapter.share.ShareRecodAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.share.ShareHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GroupClassShareActivity extends BasicActivity  implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ShareRecodAdapter shareRecodAdapter;
    private List<Posts> posts;
    private Intent intent;
    private int classId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_class_share);


    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true,"班级分享");

        int screenSize = DensityUtil.getScreenSize(this);
        if (screenSize >= 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2,
                    GridLayoutManager.VERTICAL, false));
        } else if (screenSize < 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1,
                    GridLayoutManager.VERTICAL, false));
        }

        shareRecodAdapter=new ShareRecodAdapter(null);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(GroupClassShareActivity.this,2)));
        shareRecodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                final Posts posts = (Posts) adapter.getData().get(position);
                // Start only the intent built for this item, never one left from an earlier click
                intent = null;
                if (posts.getShareType()==0){
                    intent = new Intent(GroupClassShareActivity.this, CoursePictureActivity.class);
                    intent.putExtra("imageUrl", posts.getUrl());
                    intent.putExtra("type", 5);
                } else if (posts.getShareType() == 1) {
                    intent = new Intent(GroupClassShareActivity.this, VideoSharePlayActivity.class);
                    intent.putExtra("videoUrl", posts.getUrl());

                    //课程分享
                } else if (posts.getShareType() == 4) {
                    intent = new Intent(GroupClassShareActivity.this, CourseWebActivity.class);
                    intent.putExtra("post",posts);
                    intent.putExtra("isShare",true);
                }
                //3D图片分享
                else if (posts.getShareType() == 5) {
                    int pictureId =Integer.parseInt(posts.getContent());
                    new PictureHelper().find3dPictureById(pictureId, new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Posts threeDPosts;
                            try {
                                JSONObject jsonObjectOne = JSONObject.parseObject(response.body());
                                String rootJson = jsonObjectOne.getJSONObject("root").toJSONString();
                                threeDPosts = JSONObject.parseObject(rootJson, Posts.class);
                            }catch (Exception e){
                                e.printStackTrace();
                                threeDPosts = null;
                            }
                            if (threeDPosts != null) {
                                intent = new Intent(GroupClassShareActivity.this, PictureThreeDActivity.class);
                                intent.putExtra("post", threeDPosts);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            showToast("3D照片信息匹配失败");
                            super.onError(response);
                        }
                    });
                }//作业分享
                else if (posts.getShareType() == 6) {
                    try
                    {
                        StudentsHomework studentsHomework =new StudentsHomework();
                        Attachment attachment =new Attachment();
                        if (posts.getThumbAtta()!=null && posts.getThumbAtta().getFileRemotePath()!=null){
                            attachment.setFileRemotePath(posts.getThumbAtta().getFileRemotePath());
                            studentsHomework.setAttachment(attachment);
                            studentsHomework.setId(Integer.valueOf(posts.getUrl()));
                            studentsHomework.setHomeworkId(Integer.valueOf(posts.getContent()));
                            studentsHomework.setStudentId(posts.getContentType());
                        }

                        intent = new Intent(GroupClassShareActivity.this, AskHomeWorkActivity.class);
                        intent.putExtra("homework",studentsHomework);
                        intent.putExtra("classId",posts.getClassId());
                        intent.putExtra("teaMember",member);
                        intent.putExtra("isShare",true);
                    }catch (Exception e){
                        e.printStackTrace();
                        Snackbar.make(recyclerView, "数据异常", Snackbar.LENGTH_SHORT).show();
                    }
                }//图书分享
                else if (posts.getShareType() == 7) {
                    if (posts.getContent().equals("2")) {
                        intent = new Intent(GroupClassShareActivity.this, ShareBookWebActivity.class);
                        intent.putExtra("url", NetworkUrlSwitcher.getUrl(HttpServerURI.OUTURL + "/SchoolManage/schoolData/lineread.html?bookId=" + posts.getUrl() + "&link=showData&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId()));
                    } else if (posts.getContent().equals("1")) {
                        intent = new Intent(GroupClassShareActivity.this, ShareBookWebActivity.class);
                        intent.putExtra("url", HttpServerURI.BOOK_READ + posts.getUrl() + "&memberId=" + member.getId() + "&roleId=" + member.getRoleId() + "&orgId=" + member.getOrgId() + "&upload=0");
                    }
                }

                if (intent!=null){
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(shareRecodAdapter);

        shareRecodAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        classId=getIntent().getIntExtra("classId",0);
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getShareRecord(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getShareRecord(true);
    }

    /**
     * 获取分享记录
     */
    private void getShareRecord(final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        ShareHelper.getShareRecord(member.getOrgId(), classId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                shareRecodAdapter.loadMoreComplete();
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
    /**
     * 设置分享记录
     */
    private void setShareRecord(String response, boolean isLoadMore) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            posts = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
        } catch (Exception e) {
            posts = null;
            e.printStackTrace();
        }
        if (posts != null && posts.size() > 0) {
            if (isLoadMore) {
                shareRecodAdapter.addData(posts);
            } else {
                shareRecodAdapter.setNewData(posts);
            }
        } else {
            if (isLoadMore) {
                shareRecodAdapter.loadMoreEnd();
            } else {
                shareRecodAdapter.setNewData(null);
            }
        }

    }
}
