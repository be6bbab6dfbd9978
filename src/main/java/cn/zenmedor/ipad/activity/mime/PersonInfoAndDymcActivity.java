/*
 * Shows one member's profile, passed in the intent, as a collapsing header over a paged list of
 * that member's posts, and lets the signed-in member follow or unfollow them. initView reads the
 * member and builds the list and its header. initData fills the header and starts three requests:
 * follow state, profile background, and the first page of posts. The state field records whether
 * the viewer follows this member and decides both the follow label and which confirmation dialog
 * appears. An EventBus subscription reloads the background when a ChangBgEvent arrives, and
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CircleCommentActivity;
import cn.zenmedor.ipad.adapter.PersonStateAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.PersonZoom;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.ChangBgEvent;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonInfoAndDymcActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Adapter for the list of posts, with the profile block added as its header view.
     */
    private PersonStateAdapter circleAdapter;
    private CircleImageView head;
    /**
     * The member whose profile is shown, read from the "member" intent extra. It is compared with
     * member to tell one's own profile from someone else's.
     */
    private Member localMember;
    private TextView tvkey;
    private TextView tvName;
    private TextView tvFollows;
    /**
     * Holds only the most recently parsed page of posts, not the whole list.
     */
    private List<Posts> circlePosts;
    // 0表示没有关注，1表示关注
    int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info_dymic);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each block has its own try, so a failure in one, for example a null field on
        // localMember, is printed and the later steps still run.
        try {
            if (localMember.getNickName() != null) {
                toolbarLayout.setTitle(localMember.getNickName());
            } else {
                toolbarLayout.setTitle(localMember.getTrueName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Requests the head picture scaled for a width of 200.
            ImageLoader.getInstance().displayImage(ImageViewUtils.getAutoImageSizeUrlByWidth(localMember.getHeadPic(), 200), head, ImageLoaderUtil.getHeadImageOption());
            if (localMember.getNickName() != null) {
                tvName.setText(localMember.getNickName());
            } else {
                tvName.setText(localMember.getTrueName());
            }
            //不是自己时才查询关注状态
            if (!member.getId().equals(localMember.getId())) {
                getPersonFollowState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvkey.setText(localMember.getKeywords());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Loads the profile background image through setPersonInfo.
            getPersonInfo(localMember.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取个人动态
        getPersonDynic(false);
    }


    /**
     * Asks whether the viewer follows localMember and sets state and the follow label from
     * root.state: 1 shows the cancel label, anything else the add label. A null reply or a parse
     * error also shows the add label, and state keeps its previous value.
     */
    private void getPersonFollowState() {
        MineHelper.getFollowState(member, localMember, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        JSONObject root = jsonObject.getJSONObject("root");
                        state = root.getInteger("state");
                        if (state == 1) {
                            tvFollows.setText("取消关注");
                        } else {
                            tvFollows.setText("添加关注");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvFollows.setText("添加关注");
                    }
                } else {
                    tvFollows.setText("添加关注");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("没有查到结果");
                super.onError(response);
            }
        });
    }

    /**
     * Uses the same page counter rule as elsewhere: a first load sets currentPage to 1, and each
     * load-more adds one before the request is sent.
     */
    private void getPersonDynic(boolean loadMore) {
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        MineHelper.getMyDyNamic(localMember, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setCircleList(response.body(), loadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (loadMore) {
                    // Only a load-more steps back, so a retry asks for the same page. loadMoreFail
                    // is still called when a first load fails.
                    currentPage--;
                }
                circleAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // localMember is set here, so initData, which reads it, must run after initView.
        localMember = (Member) getIntent().getSerializableExtra("member");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        circleAdapter = new PersonStateAdapter(this, null, localMember);
        recyclerView.setAdapter(circleAdapter);
        // The local view named head is the inflated header layout; this.head is the round avatar
        // inside it.
        View head = LayoutInflater.from(this).inflate(R.layout.item_preson_head, null);
        this.head = (CircleImageView) head.findViewById(R.id.civ_head);
        tvkey = (TextView) head.findViewById(R.id.tv_key_words);
        tvName = (TextView) head.findViewById(R.id.tv_name);
        tvFollows = (TextView) head.findViewById(R.id.tv_add_concern);
        tvFollows.setOnClickListener(this);
        // Tapping the avatar opens MineInfoActivity only when the shown member has the viewer's
        // user name; for anyone else it does nothing.
        this.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (member.getUserName().equals(localMember.getUserName())) {
                    Intent intent = new Intent();
                    intent.setClass(PersonInfoAndDymcActivity.this, MineInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Added as the adapter's header, so it scrolls along with the posts.
        circleAdapter.addHeaderView(head);
        circleAdapter.setOnLoadMoreListener(this, recyclerView);
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts posts = circleAdapter.getData().get(position);
                Intent intent = new Intent(PersonInfoAndDymcActivity.this, CircleCommentActivity.class);
                intent.putExtra("post", posts);
                startActivity(intent);
            }
        });
    }

    /**
     * Parses the root array of the reply into Posts, and a parse error is printed and counts as an
     * empty page. A non-empty page is appended and the load-more finished, or it replaces the
     * list. An empty load-more page ends paging, and an empty first page leaves whatever the
     * adapter already shows.
     */
    private void setCircleList(String response, boolean loadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONArray root = jsonObject.getJSONArray("root");
            String s = root.toJSONString();
            circlePosts = JSONArray.parseArray(s, Posts.class);
        } catch (Exception e) {
            circlePosts = null;
            e.printStackTrace();
        }
        if (circlePosts != null && circlePosts.size() > 0) {
            if (loadMore) {
                circleAdapter.addData(circlePosts);
                circleAdapter.loadMoreComplete();
            } else {
                circleAdapter.setNewData(circlePosts);
            }
            return;
        } else {
            if (loadMore) {
                circleAdapter.loadMoreEnd();
            }
        }

    }

    private void getPersonInfo(int memberId) {
        MineHelper.getPersonInfo(memberId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setPersonInfo(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Parses root into PersonZoom and shows its thumbnail attachment's remote path as the
     * background. A reply without root, or without that path, leaves the background unchanged.
     */
    private void setPersonInfo(String body) {
        JSONObject jsonObject = JSONObject.parseObject(body);
        JSONObject root = jsonObject == null ? null : jsonObject.getJSONObject("root");
        if (root == null) {
            return;
        }
        PersonZoom personZoom = JSON.parseObject(root.toJSONString(), PersonZoom.class);
        if (personZoom.getThumbAttachment() != null && personZoom.getThumbAttachment().getFileRemotePath() != null) {
            ImageLoader.getInstance().displayImage(personZoom.getThumbAttachment().getFileRemotePath(), ivBg);
        }
    }

    @OnClick({R.id.iv_bg, R.id.toolbar_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // Only one's own background can be changed; on another member's profile this tap
                // does nothing.
                if (member.getId().equals(localMember.getId())) {
                    Intent intent = new Intent();
                    intent.setClass(this, ChangeStateBgActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.toolbar_layout:
                // Taps on the toolbar layout are bound but do nothing.
                break;
        }
    }

    /**
     * Runs when a ChangBgEvent is posted. A true flag reloads the background through
     * getPersonInfo, and a false flag is ignored.
     */
    @Subscribe
    public void onEventMainThread(ChangBgEvent event) {
        if (event.getChage()) {
            getPersonInfo(localMember.getId());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getPersonDynic(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the follow request for localMember and, on success, flips state and its label. From 1
     * it becomes 0 with the add label and a cancel notice; from 0 it becomes 1 with the cancel
     * label. The same request is used for following and unfollowing, and only the local state
     * decides which label and message follow.
     */
    private void getReMoveFollow() {
        // uiSwitch(1) before the request is matched by uiSwitch(2) in both callbacks.
        uiSwitch(1);
        MineHelper.getMyFollow(member, localMember, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                if (state == 1) {
                    state = 0;
                    tvFollows.setText(getString(R.string.add_follow));
                    Snackbar.make(toolbar, getString(R.string.cancel_follow), Snackbar.LENGTH_SHORT).show();
                } else {
                    state = 1;
                    tvFollows.setText(getString(R.string.cancel_follow));
                    Snackbar.make(toolbar, "已经关注", Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("关注失败");
                super.onError(response);
            }
        });
    }

    /**
     * Handles taps on the follow label, and does nothing on one's own profile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_concern:
                if (!member.getId().equals(localMember.getId())) {
                    // The dialog text uses the nickname, else the true name, else an empty string.
                    String name = "";
                    if (localMember.getNickName() != null) {
                        name = localMember.getNickName();
                    } else if (localMember.getTrueName() != null) {
                        name = localMember.getTrueName();
                    }

                    // state picks the dialog title: cancel when following, add otherwise.
                    // Confirming either dialog calls getReMoveFollow, which toggles state.
                    if (state == 1) {
                        DialogUtil.showWarn(this, getString(R.string.cancel_follow), name, new cn.zenmedor.ipad.interfaces.Callback() {
                            @Override
                            public void onResult(Result result) {
                                getReMoveFollow();

                            }
                        });
                    } else {
                        DialogUtil.showWarn(this, getString(R.string.add_follow), name, new cn.zenmedor.ipad.interfaces.Callback() {
                            @Override
                            public void onResult(Result result) {
                                getReMoveFollow();

                            }
                        });
                    }
                }

                break;
        }
    }
}
