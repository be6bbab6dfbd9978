/*
 * Shows an organization's internal videos in a paged, pull-to-refresh list, filtered by a tag
 * chosen from a side drawer. Startup loads the tag list first, and that request then loads page 1
 * for the selected tag. Refresh and load-more both go through findOrgVideosByTag, sharing
 * currentTag and the inherited pageNum. Tags whose enableSecret is above zero must pass a password
 * prompt before they become current. Long-pressing a video can delete it or move it to another
 * category, and a share mode hands selected videos to the host InternalDataActivity, up to six.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.OrgDataUrlActivity;
import cn.zenmedor.ipad.activity.video.VideoPlayActivity;
import cn.zenmedor.ipad.adapter.video.VideoOrgItemAdapter;
import cn.zenmedor.ipad.appconst.Constant;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.internal.adapter.ExpandableInternalTagAdapter;
import cn.zenmedor.ipad.modules.internal.entity.InternalTag;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.CheckTag;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 机构内部视频
 */

public class InternalVideoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views below are filled in by ButterKnife.bind in initView, so they are null before that
     * call.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.list_view_tag)
    RecyclerView listViewTag;
    @Bind(R.id.layout_empty)
    View layoutEmpty;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Read from the local database in initData (the record whose state is 1); its org id and role
     * id drive the requests and the long-press menu.
     */
    private Member member;
    /**
     * Kept across startActivityForResult so modifyVideo knows which row the category picker result
     * belongs to.
     */
    private int lastLongClickPosition;
    /**
     * Category parsed from the picker result in onActivityResult and read by modifyVideo.
     */
    private CheckTag checkTag;
    private VideoHelper videoHelper;
    private List<InternalTag> tags;
    private List<Video> videos;
    /**
     * Null until the tag list has loaded; onRefresh reloads the tags while it is null and page 1
     * of videos once it is set.
     */
    private InternalTag currentTag;

    /**
     * Held so that the cancel button and checkPassword can close the dialog that builder.show()
     * opened.
     */
    private AlertDialog secretDialog;//密码框
    private VideoOrgItemAdapter videoItemAdapter;
    private ExpandableInternalTagAdapter expandableInternalTagAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inner_data_video, container, false);
        ButterKnife.bind(this, view);
        // Locked closed, so the user cannot swipe the drawer open; drawerLayoutSwitch can still
        // open it through code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    /**
     * The sure button forwards only a non-empty trimmed entry to checkPassword; an empty entry
     * shows a toast and leaves the dialog open.
     */
    private void showInputDialog(final InternalTag tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dia_innerdata_secret, null);
        Button btSure = (Button) inflate.findViewById(R.id.btn_sure);
        Button btCancel = (Button) inflate.findViewById(R.id.btn_cancel);
        final EditText editText = (EditText) inflate.findViewById(R.id.et_name);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    checkPassword(pwd, tag);
                } else {
                    ToastUtil.showToast(getActivity(), "请输入密码");
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secretDialog != null) {
                    secretDialog.dismiss();
                }
            }
        });
        builder.setTitle("请输入密码");
        builder.setView(inflate);

        // Back presses and outside taps do not close the dialog, so it closes only through the
        // cancel button or checkPassword.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        secretDialog = alertDialog;
    }

    /**
     * Closes the dialog before comparing, so a wrong password means choosing the tag again; a
     * match makes the tag current and reloads from page 1.
     */
    private void checkPassword(String pwd, InternalTag tag) {
        if (secretDialog != null) {
            secretDialog.dismiss();
        }
        // Plain string equality against the tag's secret, after the entry was trimmed in
        // showInputDialog.
        if (pwd.equals(tag.secret)) { //比对密码
            this.currentTag = tag;
            onRefresh();
        } else {
            ToastUtil.showToast(getContext(), "密码错误，请重试!");
        }
    }

    @Override
    protected void initData() {
        if (member == null) {
            member = new DBplayer<Member>(getActivity(), Member.class).queryByState(1);
        }

        // 初始化章节tag表
        listViewTag.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; setVideoList fills it from each response.
        videoItemAdapter = new VideoOrgItemAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(videoItemAdapter);
        videoItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                Video video = videoItemAdapter.getData().get(position);
                // In share mode the host activity's count caps the selection: below 6 the video is
                // passed to setShareVideos; at exactly 6 only a video the activity already holds
                // gets its row redrawn, and any other shows the limit snackbar.
                if (SHARE_MESSAGE) {
                    if (((InternalDataActivity) getActivity()).getCount() < 6) {
                        ((InternalDataActivity) getActivity()).setShareVideos(video);
                        videoItemAdapter.notifyItemChanged(position);
                    } else if (((InternalDataActivity) getActivity()).getCount() == 6) {
                        if (((InternalDataActivity) getActivity()).hasShareVideos(video)){
                            videoItemAdapter.notifyItemChanged(position);
                        }else{
                            Snackbar.make(refreshLayout, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Outside share mode the tapped video is opened for playback, with extras
                    // marking it as internal and carrying the chat and share target when they are
                    // set.
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    intent.putExtra("video", (Serializable) videoItemAdapter.getData().get(position));
                    intent.putExtra("fromType", 2);
                    intent.putExtra("contentType", 4013);
                    intent.putExtra("fromChat", isFromChat());
                    intent.putExtra("inner", true);
                    if (!TextUtils.isEmpty(toUserName)) {
                        intent.putExtra("shareToUserName", toUserName);
                    }
                    startActivity(intent);
                }
            }
        });
        videoItemAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The menu appears only when a member is loaded and its role id is missing or
                // anything other than 2.
                if (null != member && (member.getRoleId() == null || member.getRoleId() != 2)) {
                    new MaterialDialog.Builder(getActivity())
                            .items(R.array.modify_video)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // Item 0 deletes at once; item 1 opens the category picker
                                    // with request code 15, which onActivityResult handles.
                                    switch (which) {
                                        case 0:
                                            deleteVideo(position);
                                            break;
                                        case 1:
                                            lastLongClickPosition = position;
                                            startActivityForResult(new Intent(getActivity(),
                                                    OrgDataUrlActivity.class)
                                                    .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_EDIT_INTERNAL_VIDEO_TYPE
                                                            + "?orgId=" + member.getOrgId() + "&type=1"))
                                                    .putExtra("title", "选择视频分类"), 15);
                                            break;
                                    }
                                }
                            })
                            .show();
                }
            }
        });

        videoItemAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);

        // Created once and reused, so repeated initData calls keep the same helper.
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }

        // Loads the tags, and that request in turn loads the first page of videos.
        findOrgVideoTags();//初始化标签列表
    }


    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        if (currentTag == null) {
            findOrgVideoTags();
        } else {
            pageNum = 1;
            findOrgVideosByTag(pageNum, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        findOrgVideosByTag(pageNum, true);
    }

    /**
     * 查询机构章节列表
     */
    private void findOrgVideoTags() {
        // Parses the "root" array into tags; any parse failure is caught and only logged, with no
        // video request made.
        videoHelper.findOrgVideoTags(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    tags = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), InternalTag.class);
                    if (tags != null && tags.size() > 0) {
                        // When the server's first tag is not "全部", a synthetic one with code "001"
                        // is put in front and made current; when it is already first, currentTag
                        // is left as it was.
                        if (!"全部".equals(tags.get(0).name)) {
                            InternalTag entity = new InternalTag();
                            entity.name = "全部";
                            entity.code = "001";
                            tags.add(0, entity);
                            currentTag = entity;
                        }

                        // The drawer adapter is built only on the first successful load, around
                        // the list object from that load; later loads do not rebuild it.
                        if (expandableInternalTagAdapter == null) {
                            expandableInternalTagAdapter = new ExpandableInternalTagAdapter(tags);
                            expandableInternalTagAdapter.bindToRecyclerView(listViewTag);
                            expandableInternalTagAdapter.setOnArtTypeSelectedListener(new ExpandableInternalTagAdapter.OnArtTypeSelectedListener() {
                                @Override
                                public void onArtTypeSelected(InternalTag tag) {
                                    // Tags with a secret go through the password dialog, which
                                    // sets currentTag only on a match; other tags become current
                                    // at once.
                                    if (tag.enableSecret > 0) {
                                        showInputDialog(tag);
                                    } else {
                                        currentTag = tag;
                                        onRefresh();
                                    }
                                }
                            });
                        }

                        // The assignment resets the inherited pageNum to 1 and passes that value
                        // as the page.
                        findOrgVideosByTag(pageNum = 1, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Stops the spinner that onRefresh started, since no video request will follow.
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * 根据tag查询视频列表
     */
    private void findOrgVideosByTag(int pageNum, final boolean isLoadMore) {
        videoHelper.findOrgVideosByTag(member, currentTag, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner is cleared for refreshes and load-mores alike.
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Undoes the increment from onLoadMoreRequested, so a retry asks for the same
                // page: if page 3 fails, pageNum goes back to 2 and the next load-more asks for 3
                // again.
                if (isLoadMore) {
                    InternalVideoFragment.this.pageNum--;
                }
                videoItemAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    /**
     * A response that fails to parse counts as an empty page. A non-empty refresh replaces the
     * list and a non-empty load-more appends to it; an empty refresh shows the empty layout, while
     * an empty load-more keeps the list and marks the end of paging.
     */
    private void setVideoList(String body, boolean isLoadMore) {
        try {
            videos = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Video.class);
        } catch (Exception e) {
            e.printStackTrace();
            videos = null;
        }
        // Visibility is reset first so that an earlier empty state does not stay on screen after
        // data arrives.
        recyclerView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        if (null != videos && videos.size() > 0) {
            if (isLoadMore) {
                videoItemAdapter.addData(videos);
                videoItemAdapter.loadMoreComplete();
            } else {
                videoItemAdapter.setNewData(videos);
            }
        } else {
            recyclerView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
            layoutEmpty.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
            if (isLoadMore) {
                videoItemAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 删除视频
     */
    private void deleteVideo(final int position) {
        // The position is the one captured when the menu opened; the row is taken out of the list
        // only when the response's "result" field passes HttpSee.isSuccess.
        videoHelper.deleteOrgVideo(videoItemAdapter.getData().get(position).getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(getActivity(), "删除失败！");
                    return;
                }
                ToastUtil.showToast(getActivity(), "删除成功！");
                // Removes the row from the adapter's backing list and animates only that row away,
                // without reloading the page.
                videoItemAdapter.getData().remove(position);
                videoItemAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(getActivity(), "删除失败！");
                super.onError(response);
            }
        });
    }


    /**
     * 修改视频标签名称
     */
    private void modifyVideo() {
        // Sends the remembered video's id with the chosen category id, passing null as the second
        // argument; on success the list is reloaded from page 1.
        videoHelper.modifyOrgVideo(videoItemAdapter.getData().get(lastLongClickPosition).getId(),
                null,
                checkTag.getId(),
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        onRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.showToast(getActivity(), "修改失败！");
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 15 is the category picker opened from the long-press menu; the first object of its
        // "tags" JSON array becomes checkTag. The result code is not checked, and a null intent or
        // an empty array throws inside the try, so the error is only logged and the video is left
        // unchanged.
        if (requestCode == 15) {
            try {
                checkTag = JSONObject.parseObject(JSONArray.parseArray(data.getStringExtra("tags"))
                        .getJSONObject(0).toJSONString(), CheckTag.class);
                if (null != checkTag) {
                    modifyVideo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshEvent() {
        // Lets the host trigger the same reload as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Toggles the start drawer: closes it if it is open and opens it otherwise.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
