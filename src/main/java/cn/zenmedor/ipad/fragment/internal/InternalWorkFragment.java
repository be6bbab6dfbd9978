/*
 * Shows an organization's internal works as a paged three-column picture grid, filtered by a
 * category tag picked from an expandable list in a drawer and from a row of child tabs. initData
 * wires the widgets, loads the logged-in member from the database and fetches the tag tree; a
 * successful tag fetch triggers the first page of works. Every load goes through findInternalWorks
 * with the current tag and a page number, and setList either replaces or appends the parsed posts.
 * Secret tags need a password before they become current. Long clicks offer delete, move and pin,
 * and a move finishes in onActivityResult after a category picker.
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
import cn.zenmedor.ipad.okgo.work.WorkHelper;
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

/**
 * Registers itself as the listener for pull-to-refresh, load-more, item clicks and child long
 * clicks on the grid, and is passed as the first argument of InternalTagMainAdapter.
 */
public class InternalWorkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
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
     * Top-level tags parsed from the "root" array of the tag response; group clicks index into
     * this list by group position.
     */
    private List<InternalTag> internalTags;
    /**
     * The group tag last chosen; the tab named "全部" maps back to it so the whole group is listed.
     */
    private InternalTag currentParentTag;
    /**
     * Filter passed to every works request; it is replaced whenever a group or tab is chosen.
     */
    private InternalTag currentTag;
    /**
     * Tab positions index into this list, and both tab listeners do nothing while it is null or
     * empty.
     */
    private List<InternalTag> currentChildTags;
    private Member member;
    private WorkHelper workHelper;
    /**
     * The most recently parsed page of posts, or null when the response could not be parsed.
     */
    private List<Posts> pictures;
    private OrgPictureAdapter pictureAdapter;
    /**
     * When the host is a SelectView in select mode, clicks act only if its selectItem() equals
     * this value.
     */
    private int selectItemId = ExtraMenuConfig.EXTRA_INTERNAL_WORK;
    /**
     * Kept so the confirm and cancel buttons can dismiss the password dialog they belong to.
     */
    private AlertDialog secretDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inner_data_work, container, false);
        ButterKnife.bind(this, view);
        // Locked closed so swipes do not open the drawer; drawerLayoutSwitch still opens and
        // closes it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    @Override
    protected void initData() {
        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//点击一级标签
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list go on to expand or collapse the group after the
                // tag has been applied.
                InternalWorkFragment.this.setInternalTag(internalTags.get(groupPosition), false, groupPosition);
                return false;
            }
        });
        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group so at most one group is expanded at a time.
                for (int i = 0, count = expandedListView.getExpandableListAdapter().getGroupCount(); i < count; i++) {
                    if (i != groupPosition) {
                        expandedListView.collapseGroup(i);
                    }
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Picks the child tag at the tab's position and reloads from page 1, replacing the
                // grid instead of appending.
                if (currentChildTags != null && currentChildTags.size() > 0) {
                    currentTag = currentChildTags.get(tab.getPosition());
                    if ("全部".equals(currentTag.getName()))
                        currentTag = currentParentTag;
                    findInternalWorks(pageNum = 1, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab repeats the same reload, so tapping it again
                // refreshes from page 1.
                if (currentChildTags != null && currentChildTags.size() > 0) {
                    currentTag = currentChildTags.get(tab.getPosition());
                    if ("全部".equals(currentTag.getName()))
                        currentTag = currentParentTag;
                    findInternalWorks(pageNum = 1, false);
                }
            }
        });
        // Three vertical columns with 1dp spacing between items.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 1.0F)));
        // Starts with no data; setList fills it once a works response arrives.
        pictureAdapter = new OrgPictureAdapter(null, 1, getActivity());
        recyclerView.setAdapter(pictureAdapter);
        refreshLayout.setOnRefreshListener(this);
        pictureAdapter.setOnItemChildLongClickListener(this);
        pictureAdapter.setOnItemClickListener(this);
        // 设置上拉加载更多回调
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        // 从数据库读取当前登录用户
        if (member == null)
            member = new DBplayer<Member>(getActivity(), Member.class).queryByState(1);
        // Both member and workHelper are created only when null, so existing instances are reused
        // if initData runs again.
        if (workHelper == null)
            workHelper = new WorkHelper();
        // Works are not requested here directly; the tag callback starts the first page load.
        findInternalWorkTags();
    }
    @Override
    public void onRefresh() {
        // 刷新重置状态，初始加载的条件也重置
        pageNum = 1;
        // Resets the page counter to 1 and replaces the grid contents with the first page.
        findInternalWorks(1, false);
    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Pre-increments the page counter; if the request fails, onError decrements it again, so a
        // later retry asks for the same page. Example: after page 2 the request is for 3, and a
        // failure puts the counter back to 2.
        findInternalWorks(++pageNum, true);
    }

    private void findInternalWorkTags() {
        workHelper.findInternalWorkTags(member, new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Expects a JSON object holding a "root" array; on any parse exception
                    // internalTags keeps its previous value and the adapter is still set with it.
                    internalTags = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), InternalTag.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                expandedListView.setAdapter(new InternalTagMainAdapter(InternalWorkFragment.this, internalTags));
                // Sets the shared counter to 1 and loads the first page with whatever currentTag
                // holds at this point.
                InternalWorkFragment.this.findInternalWorks(pageNum = 1, false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; callers such as pageNum = 1 update the
     * field before it is passed in.
     */
    private void findInternalWorks(int pageNum, boolean isLoadMore) {
        workHelper.findInternalWorks(member, currentTag, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only load-more failures roll back the counter and mark the adapter's load-more
                // as failed; the refresh spinner is stopped in both cases.
                if (isLoadMore) {
                    InternalWorkFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
            }
        });
    }

    private void setList(String body, boolean isLoadMore) {
        try {
            // A parse failure leaves pictures null, which the code below handles like an empty
            // page.
            pictures = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setCourseList", "error to parse data!");
            pictures = null;
        }
        // The grid is shown and the empty view hidden first; the empty case below may reverse
        // this.
        recyclerView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        // A non-empty page is appended with loadMoreComplete when loading more; otherwise the grid
        // scrolls to the top and its data is replaced.
        if (pictures != null && pictures.size() > 0) {
            if (isLoadMore) {
                pictureAdapter.addData(pictures);
                pictureAdapter.loadMoreComplete();
            } else {
                recyclerView.scrollToPosition(0);
                pictureAdapter.setNewData(pictures);
            }
            setRefreshing(refreshLayout, false);
            return;
        }
        //没有更多数据
        recyclerView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
        layoutEmpty.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
        if (isLoadMore)
            pictureAdapter.loadMoreEnd();
        else
            pictureAdapter.setNewData(pictures);
        setRefreshing(refreshLayout, false);
    }

    //选择分类标签，加密分类需先输入密码
    @Override
    public void setInternalTag(InternalTag internalTag, boolean setParam, int position) {
        // Secret flag 0 applies the tag at once, flag 1 asks for a password first, and any other
        // value does nothing.
        if (internalTag.getEnableSecret() == 0) {
            // The spinner is started here and stopped by setList or by the error callback.
            setRefreshing(refreshLayout, true);
            currentTag = internalTag;
            currentParentTag = internalTag;
            findInternalWorks(pageNum = 1, false);
        } else if (internalTag.getEnableSecret() == 1) {
            showInputDialog(internalTag, position);
        }
    }

    //点击图片：选择、分享或查看详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hands the adapter's whole current list to IntentHelper before any branch; the detail
        // branch below then passes only the clicked position.
        IntentHelper.setPosts(pictureAdapter.getData());
        Posts item = pictureAdapter.getItem(position);
        // Three modes in order: a SelectView host in select mode, share mode, or else opening the
        // detail screen.
        if (getContext() != null && getContext() instanceof SelectView && ((SelectView) getContext()).select()) {
            SelectView selectView = (SelectView) getContext();
            // Ignores clicks while the host is selecting for a different kind of item.
            if (selectView.selectItem() != selectItemId) return;
            if (selectView.multi()) {
                // Below the host's maximum the post goes to setWorkPosts and its cell is redrawn;
                // at the limit an already selected post is only redrawn, and any other post shows
                // a snackbar. Example: with maxNum 3 and a count of 3, a new post is refused.
                if (((InternalDataActivity)getActivity()).getCount() < selectView.maxNum()) {
                    ((InternalDataActivity)getActivity()).setWorkPosts(item);
                    pictureAdapter.notifyItemChanged(position);
                } else if (((InternalDataActivity)getActivity()).getCount() >= selectView.maxNum()) {
                    if (((InternalDataActivity)getActivity()).hasWorkPosts(item))
                        pictureAdapter.notifyItemChanged(position);
                    else
                        Snackbar.make(refreshLayout, "最多只能选择"+selectView.maxNum()+"个", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // Single selection returns the post under "data" with RESULT_OK and finishes the
                // host activity.
                Posts posts = pictureAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("data", posts);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (SHARE_MESSAGE) {
            // Share mode uses the same add-or-refuse logic with a fixed limit of 6 posts.
            if (((InternalDataActivity)getActivity()).getCount() < 6) {
                ((InternalDataActivity)getActivity()).setWorkPosts(item);
                pictureAdapter.notifyItemChanged(position);
            } else if (((InternalDataActivity)getActivity()).getCount() >= 6) {
                if (((InternalDataActivity)getActivity()).hasWorkPosts(item))
                    pictureAdapter.notifyItemChanged(position);
                else
                    Snackbar.make(refreshLayout, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // The detail screen receives the clicked position and fixed origin, type and content
            // codes along with the shared request parameters.
            Intent intent = new Intent(new Intent(getActivity(), PictureDetailVersion2Activity.class));
            intent.putExtra("position", position);
            intent.putExtra("fromCode", CustomMessageBuilder.FROM_INTERNAL);
            intent.putExtra("typeCode", 1);
            intent.putExtra("contentType", 4011);
            intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
            startActivity(intent);
        }
    }
    /**
     * Holds the long-clicked position across the category picker round trip; movePicture reads it
     * after the result comes back.
     */
    private int lastLongClickPosition;
    //长按图片：删除、移动、置顶
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // The edit menu appears only when a member is loaded and its role id is null or anything
        // other than 2.
        if (null != member && (member.getRoleId() == null || member.getRoleId() != 2)) {
            new MaterialDialog.Builder(getActivity())
                    .items(R.array.modify_picture)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            // Menu indexes follow the order of the R.array.modify_picture entries:
                            // 0 deletes, 1 moves, 2 pins.
                            switch (i) {
                                case 0://删除
                                    deletePicture(position);
                                    break;
                                case 1://移动
                                    {
                                        //选择目标分类
                                        lastLongClickPosition = position;
                                        // Request code 11 is the one onActivityResult checks; the
                                        // picker URL is scoped to the member's organization id.
                                        startActivityForResult(
                                                new Intent(getActivity(), OrgCheckPictureTypeUrlActivity.class)
                                                        .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_CHECK_INTERNAL_PICTURE_WORK_TYPE + "?dataOrigin=works&orgId=" + member.getOrgId()))
                                                        .putExtra("title", "选择分类"), 11);
                                    }
                                    break;
                                case 2://置顶
                                    {
                                        topPicture(position);
                                    }
                                    break;
                            }
                        }
                    }).show();
        }
    }

    //删除作品
    private void deletePicture(final int position) {
        // Deletes by the id of the item at the position captured when the menu was opened.
        workHelper.removeOrgPicture(String.valueOf(pictureAdapter.getData().get(position).getId()), new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // The item is removed from the grid only when HttpSee accepts the "result" field;
                // no reload follows.
                if (!HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    ToastUtil.showToast(getActivity(), "删除失败");
                    return;
                }
                pictureAdapter.getData().remove(position);
                pictureAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(getActivity(), "删除失败");
                super.onError(response);
            }
        });
    }

    //移动作品
    private void movePicture() {
        // Uses the position saved at long-click time and the category parsed in onActivityResult;
        // on success the grid reloads from page 1 so the moved picture leaves the current
        // category.
        workHelper.editOrgPicture(member, pictureAdapter.getData().get(lastLongClickPosition), checkTag.getId(), new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                InternalWorkFragment.this.onRefresh();
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(getActivity(), "移动失败");
                super.onError(response);
            }
        });
    }

    /**
     * Target category parsed from the picker's "tags" extra; set before movePicture is called.
     */
    private CheckTag checkTag;

    //置顶作品
    public void topPicture(int position) {
        // Captured before the request so the same post can be reinserted at the head of the list.
        final Posts topPost = pictureAdapter.getData().get(position);
        PictureHelper pictureHelper = new PictureHelper();
        pictureHelper.topOrgInternal(topPost, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    return;
                }
                // On success the pin is shown locally by moving the post from its position to
                // index 0.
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
        // Only request 11 is handled here, and any resultCode is accepted; null data returns early
        // without reaching the super call.
        if (requestCode == 11) {
            if (null == data)
                return;
            // A non-null parsed tag starts the move; a null parse result skips it.
            checkTag = JSONObject.parseObject(data.getStringExtra("tags"), CheckTag.class);
            if (checkTag != null) {
                movePicture();
            }
        }
        // Reached for other request codes and for request 11 whenever data is present.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Toggles the start drawer: closes it if open, otherwise opens it.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Builds a password dialog for a secret tag; the group index is kept so cancelling can
     * collapse the group the click just expanded.
     */
    private void showInputDialog(final InternalTag internalTag, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dia_innerdata_secret, null);
        final Button btnsure = (Button) view.findViewById(R.id.btn_sure);
        final Button btncancel = (Button) view.findViewById(R.id.btn_cancel);
        final EditText etname = (EditText) view.findViewById(R.id.et_name);
        btnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psw = etname.getText().toString().trim();
                // Empty or whitespace-only input only shows a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(psw)) {
                    checkPassword(psw, internalTag);
                } else {
                    ToastUtil.showToast(getActivity(), "请输入密码");
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secretDialog != null) {
                    // Cancelling stops the spinner, closes the dialog and collapses the group, so
                    // the previous tag stays current.
                    setRefreshing(refreshLayout, false);
                    secretDialog.dismiss();
                    expandedListView.collapseGroup(position);
                }
            }
        });
        builder.setTitle("请输入密码");
        builder.setView(view);
        // Not cancelable, so only the confirm and cancel buttons close the dialog.
        builder.setCancelable(false);
        secretDialog = builder.show();
    }

    private void checkPassword(String psw, InternalTag internalTag) {
        if (secretDialog != null) {
            // The dialog is dismissed before the comparison, so after a wrong password the user
            // must click the group again to retry.
            secretDialog.dismiss();
        }
        // The trimmed input must equal the tag's secret exactly; on a match the tag becomes
        // current and page 1 is loaded.
        if (psw.equals(internalTag.getSecret())) {
            setRefreshing(refreshLayout, true);
            currentTag = internalTag;
            currentParentTag = internalTag;
            findInternalWorks(this.pageNum = 1, false);
        } else {
            ToastUtil.showToast(getContext(), "密码错误，请重试!");
        }
    }
}
