/*
 * Shows an organisation's internal pictures as a paged three-column grid, filtered by a tag picked
 * from an expandable tag list or by a child tab. initData wires the listeners and loads the
 * member, then findInternalWorkTags fills the tag list and chains the first picture query. Every
 * later load goes through findInternalWorks, and its response reaches setList, which either
 * replaces or appends the grid depending on isLoadMore. currentTag, currentParentTag and pageNum
 * are shared state: the tag and tab handlers set them before each reload, and a failed load-more
 * rolls pageNum back. Tags marked secret are unlocked through a password dialog, and long-pressing
 * a picture offers delete, move (through a category picker that answers in onActivityResult) and
 * pin to top.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.OrgCheckPictureTypeUrlActivity;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.adapter.OrgPictureAdapter;
import cn.zenmedor.ipad.adapter.internal.InternalTagMainAdapter;
import cn.zenmedor.ipad.appconst.Constant;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.config.ExtraMenuConfig;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.CheckTag;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class InternalPictureFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.layout_empty)
    View layoutEmpty;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Tab handlers index into this list by tab position; while it is null or empty, selecting a
     * tab does nothing.
     */
    private List<InternalTag> currentChildTags;

    /**
     * The tag sent with every picture query; it stays null until a group or tab is chosen, so the
     * first page after the tags load is queried with a null tag.
     */
    private InternalTag currentTag;
    /**
     * The last group tag chosen from the list; a tab named "全部" falls back to it so the query
     * covers the whole group again.
     */
    private InternalTag currentParentTag;

    private Member member;

    private List<InternalTag> internalTags;

    private List<Posts> pictures;
    private OrgPictureAdapter pictureAdapter;

    private PictureHelper pictureHelper;

    /**
     * Remembered when "move" is chosen, because the category picker answers later through
     * onActivityResult and movePicture must still know which item to edit.
     */
    private int lastLongClickPosition;

    /**
     * Category returned by the picker; it is parsed in onActivityResult and read by movePicture.
     */
    private CheckTag checkTag;
    /**
     * Kept as a field so the cancel button and checkPassword can both dismiss the same dialog.
     */
    private AlertDialog secretDialog;

    /**
     * Compared with the host's selectItem() in onItemClick to decide whether clicks in this
     * fragment count as picks.
     */
    private int selectItemId = ExtraMenuConfig.EXTRA_INTERNAL_PICTURE;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inner_data_work, container, false);
        ButterKnife.bind(this, view);
        // Locked closed so the user cannot swipe the drawer open; only drawerLayoutSwitch opens or
        // closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    @Override
    protected void initData() {
        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group click loads that tag or asks for its password; returning false still
                // lets the list expand or collapse the group.
                setInternalTag(internalTags.get(groupPosition), false, groupPosition);
                return false;
            }
        });

        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Accordion behaviour: every other group is collapsed, so at most one group is
                // open at a time.
                int count = expandedListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        expandedListView.collapseGroup(i);  //收缩
                    }
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (currentChildTags != null && currentChildTags.size() > 0) {
                    currentTag = currentChildTags.get(tab.getPosition());
                    // The tab named "全部" is mapped back to the parent group tag instead of being
                    // queried as a tag of its own.
                    if ("全部".equals(currentTag.getName())) {
                        currentTag = currentParentTag;
                    }
                    // pageNum = 1 both resets the field and passes 1, so a later load-more
                    // continues from page 2.
                    findInternalWorks(pageNum = 1, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reloads its first page in the same way as selecting
                // it.
                if (currentChildTags != null && currentChildTags.size() > 0) {
                    currentTag = currentChildTags.get(tab.getPosition());
                    if ("全部".equals(currentTag.getName())) {
                        currentTag = currentParentTag;
                    }
                    findInternalWorks(pageNum = 1, false);
                }
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 1)));
        // The adapter starts with no data; setList fills it once the first page arrives.
        pictureAdapter = new OrgPictureAdapter(null, 2, getActivity());
        recyclerView.setAdapter(pictureAdapter);

        refreshLayout.setOnRefreshListener(this);
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureAdapter.setOnItemChildLongClickListener(this);
        pictureAdapter.setOnItemClickListener(this);

        // The member is looked up only when not already set, using the stored record queried with
        // state 1; it is passed to every request.
        if (member == null)
            member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        if (pictureHelper == null)
            pictureHelper = new PictureHelper();
        // Tags load first, and the first picture query is issued only from their success callback.
        findInternalWorkTags();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging and replaces the grid with page 1.
        setRefreshing(refreshLayout, true);
        pageNum = 1;
        findInternalWorks(1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; onError steps it back, so if page 3 fails
        // pageNum returns to 2 and the next load-more asks for 3 again.
        pageNum++;
        findInternalWorks(pageNum, true);
    }

    private void findInternalWorkTags() {
        pictureHelper.findInternalPicturesTags(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    // The "root" array holds the tags; if parsing throws, the stack trace is
                    // printed and internalTags keeps its previous value.
                    internalTags = JSONArray.parseArray(jsonArray.toJSONString(), InternalTag.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expandedListView.setAdapter(
                        new InternalTagMainAdapter(InternalPictureFragment.this, internalTags));
                // Once the adapter is set, the first page is loaded for whatever currentTag is at
                // that moment.
                findInternalWorks(pageNum = 1, false);
            }
        });
    }

    /**
     * The pageNum parameter shadows the field, which is why onError writes to
     * InternalPictureFragment.this.pageNum to roll the field back.
     */
    private void findInternalWorks(int pageNum, final boolean isLoadMore) {
        pictureHelper.findInternalPictures(member, currentTag, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a load-more rolls back its page and reports failure to the adapter; a
                // refresh that fails only stops the spinner.
                if (isLoadMore) {
                    InternalPictureFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
            }
        });
    }

    private void setList(String data, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            // Any parse failure, including a body without "root", is treated the same as an empty
            // result.
            pictures = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setCourseList", "error to parse data!");
            pictures = null;
        }
        // The grid is shown by default; the empty branch below may swap it for the empty view.
        recyclerView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);

        if (pictures != null && pictures.size() > 0) {
            if (isLoadMore) {
                pictureAdapter.addData(pictures);
                pictureAdapter.loadMoreComplete();
            } else {
                // A fresh load scrolls back to the top before replacing the data, so the user does
                // not stay at an old offset.
                recyclerView.scrollToPosition(0);
                pictureAdapter.setNewData(pictures);
            }
            setRefreshing(refreshLayout, false);
        } else {
            // An empty first page hides the grid and shows the empty view, while an empty
            // load-more keeps the grid and calls loadMoreEnd so the adapter stops asking for more
            // pages.
            recyclerView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
            layoutEmpty.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
            if (isLoadMore) {
                pictureAdapter.loadMoreEnd();
            } else {
                // Passing the empty or null list clears any pictures left from the previous tag.
                pictureAdapter.setNewData(pictures);
            }
            setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public void setInternalTag(final InternalTag tag, boolean isNotice, final int position) {
        setRefreshing(refreshLayout, true);
        // enableSecret 0 loads the tag at once, and 1 opens the password dialog first; both paths
        // set currentParentTag so that the "全部" tab returns to this group.
        if (tag.getEnableSecret() == 0) {
            currentTag = tag;
            currentParentTag = tag;
            findInternalWorks(pageNum = 1, false);
        } else if (tag.getEnableSecret() == 1) {
            showInputDialog(tag, position);
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The edit menu is offered only when the member has no role id or a role id other than 2.
        if (member != null && (member.getRoleId() == null || member.getRoleId() != 2)) {
            new MaterialDialog.Builder(getActivity())
                    .items(R.array.modify_picture)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int i, CharSequence charSequence) {
                            // Index 0 deletes, 1 moves and 2 pins the picture, following the order
                            // of R.array.modify_picture.
                            switch (i) {
                                case 0:
                                    deletePicture(position);
                                    break;
                                case 1:
                                    // Request code 11 is matched in onActivityResult, which then
                                    // reads the chosen category and calls movePicture.
                                    lastLongClickPosition = position;
                                    startActivityForResult(new Intent(getActivity(), OrgCheckPictureTypeUrlActivity.class)
                                            .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_CHECK_INTERNAL_PICTURE_WORK_TYPE
                                                    + "?dataOrigin=works&orgId=" + member.getOrgId()))
                                            .putExtra("title", "选择分类"), 11);
                                    break;
                                case 2:
                                    topPicture(position);
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Posts posts = pictureAdapter.getItem(position);

        // When the host implements SelectView and select() is true, a click either picks a post or
        // is ignored, and the method returns without opening the detail screen.
        if (getContext() != null && getContext() instanceof SelectView) {
            if (((SelectView) getContext()).select()) {
                if (((SelectView) getContext()).selectItem() == selectItemId) {
                    if (((SelectView) getContext()).multi()) {
                        // Below maxNum the post is passed to setPicPosts and its cell is redrawn;
                        // at the limit only a post the host already holds is redrawn, and any
                        // other shows a snackbar. For example, with maxNum 3 and three posts held,
                        // a fourth post is refused.
                        if (((InternalDataActivity) getActivity()).getCount() < ((SelectView) getContext()).maxNum()) {
                            ((InternalDataActivity) getActivity()).setPicPosts(posts);
                            pictureAdapter.notifyItemChanged(position);
                        } else if (((InternalDataActivity) getActivity()).getCount() >= ((SelectView) getContext()).maxNum()) {
                            if (((InternalDataActivity) getActivity()).hasPicPosts(posts)) {
                                pictureAdapter.notifyItemChanged(position);
                            } else {
                                Snackbar.make(refreshLayout, "最多只能选择".concat(String.valueOf(((SelectView) getContext()).maxNum())).concat("个"), Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // In single-pick mode the clicked post is returned as the "data" extra and
                        // the host activity finishes.
                        Intent intent = new Intent();
                        Posts posts1 = pictureAdapter.getItem(position);
                        intent.putExtra("data", posts1);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }

                }

                return;
            }
        }
        // Sharing mode follows the same rule as multi-pick, but with a fixed limit of 6 posts.
        if (SHARE_MESSAGE) {
            Posts posts1 = pictureAdapter.getItem(position);
            if (((InternalDataActivity) getActivity()).getCount() < 6) {
                ((InternalDataActivity) getActivity()).setPicPosts(posts1);
                pictureAdapter.notifyItemChanged(position);
            } else if (((InternalDataActivity) getActivity()).getCount() >= 6) {
                if (((InternalDataActivity) getActivity()).hasPicPosts(posts1)) {
                    pictureAdapter.notifyItemChanged(position);
                } else {
                    Snackbar.make(refreshLayout, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                }
            }
        } else {
            // Otherwise the whole loaded list is handed over through IntentHelper along with the
            // clicked position, so the detail screen can page through the same pictures.
            IntentHelper.setPosts(pictureAdapter.getData());
            Intent intent = new Intent(new Intent(getActivity(), PictureDetailVersion2Activity.class));
            intent.putExtra("position", position);
            intent.putExtra("fromCode", CustomMessageBuilder.FROM_INTERNAL);
            intent.putExtra("typeCode", 2);
            intent.putExtra("contentType", 4012);
            intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
            startActivity(intent);
        }
    }

    private void deletePicture(final int position) {
        pictureHelper.removeOrgPicture(
                String.valueOf(pictureAdapter.getData().get(position).getId())
                , new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The item is removed locally only when the server's "result" passes
                        // HttpSee.isSuccess, so no reload is needed after a delete.
                        if (!HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                            showToast("删除失败");
                            return;
                        }
                        pictureAdapter.getData().remove(position);
                        pictureAdapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("删除失败");
                        super.onError(response);
                    }
                });
    }

    private void movePicture() {
        // Uses the position saved at long-click and the category from the picker; on success the
        // list is reloaded from page 1, because the moved picture may no longer belong to the
        // current tag.
        pictureHelper.editOrgPicture(member, pictureAdapter.getData().get(lastLongClickPosition),
                checkTag.getId(), new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        onRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("请求失败");
                        super.onError(response);
                    }
                });
    }

    public void topPicture(final int position) {
        // The post is captured before the request so it can be put back at index 0. For example, a
        // post at position 4 is removed and then inserted at 0, and the posts that were above it
        // each shift down one place.
        final Posts topPost = pictureAdapter.getData().get(position);
        pictureHelper.topOrgInternal(topPost, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    return;
                }
                pictureAdapter.remove(position);
                pictureAdapter.addData(0, topPost);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11:
                // The picker can return without data, for example when the user backs out, and
                // then nothing is moved.
                if (data == null) {
                    return;
                }
                // The "tags" extra is JSON for a CheckTag, and the move runs only if parsing
                // produced one.
                checkTag = JSONObject.parseObject(data.getStringExtra("tags"), CheckTag.class);
                if (checkTag != null) {
                    movePicture();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Toggles the drawer: it closes the drawer if it is open and opens it otherwise.
        if (drawerLayout.isDrawerOpen(Gravity.START) == true) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (drawerLayout.isDrawerOpen(Gravity.START) != true) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    private void showInputDialog(final InternalTag tag, final int position) {
        AlertDialog.Builder builer = new AlertDialog.Builder(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dia_innerdata_secret, null);
        Button sureBtn = (Button) view.findViewById(R.id.btn_sure);
        Button cancleBtn = (Button) view.findViewById(R.id.btn_cancel);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                // An empty or whitespace-only entry is rejected with a toast, and the dialog stays
                // open for another try.
                if (!TextUtils.isEmpty(name)) {
                    checkPassword(name, tag);
                } else {
                    ToastUtil.showToast(getActivity(), "请输入密码");
                }
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops the spinner started by setInternalTag and collapses the group
                // that the click had expanded.
                if (secretDialog != null) {
                    secretDialog.dismiss();
                    setRefreshing(refreshLayout, false);
                    expandedListView.collapseGroup(position);
                }
            }
        });
        builer.setTitle("请输入密码");
        builer.setView(view);
        // The dialog cannot be cancelled by touching outside it or pressing back, so only its two
        // buttons can close it.
        builer.setCancelable(false);
        secretDialog = builer.show();
    }

    private void checkPassword(String realPassword, InternalTag tag) {
        if (secretDialog != null)
            secretDialog.dismiss();
        // The entry is compared locally with the tag's secret; the dialog is already dismissed in
        // either case, and a match takes the same steps as a tag that has no secret.
        if (realPassword.equals(tag.getSecret())) {
            setRefreshing(refreshLayout, true);
            currentTag = tag;
            currentParentTag = tag;
            findInternalWorks(pageNum = 1, false);
        } else {
            ToastUtil.showToast(getContext(), "密码错误，请重试!");
        }
    }
}
