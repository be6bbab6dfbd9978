/*
 * Shows a class's notices as a paged list and lets the user delete one through a drop-down menu
 * opened from an item's child view. The class id arrives in the fragment arguments, and initDataF
 * reads it and starts a refresh. The list base class routes refresh and load-more to
 * getNewDataList or getMoreDataList, and both call getNotice, whose reply setNotice uses to
 * replace or append adapter data. A child click stores the notice id and row position that the
 * menu's delete later relies on. A PublishNoticeEvent with isPublish set, or a result for request
 * AppConst.ONE, reloads from the first page.
 */
package cn.zenmedor.ipad.fragment.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.notice.NoticeAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.notice.NoticeHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.PublishNoticeEvent;
import cn.zenmedor.ipad.pojo.org.Notice;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassNoticeFragment extends BaseListFragment implements TopRightMenu.OnMenuItemClickListener {

    /**
     * Read from the "classId" argument in initDataF and sent with every page request.
     */
    public int classId = 0;
    /**
     * Id of the notice whose child view was last clicked; it stays null until such a click, so the
     * menu cannot delete anything before one.
     */
    private Integer noticeId;
    private List<MenuItem> menuItems;
    private NoticeAdapter noticeAdapter;

    private TopRightMenu topRightMenu;


    /**
     * Builds a new menu on every call and shows it as a drop-down below the clicked view, offset
     * -120 horizontally. Its width is 120 dp converted to pixels. This fragment is the click
     * listener, so choosing the entry reaches onMenuItemClick.
     */
    private void switchFunction(View view) {
        topRightMenu = new TopRightMenu(getActivity());

        // menuItems is kept across calls, so clearing it stops the delete entry from piling up
        // once more on each click.
        if (menuItems == null)
            menuItems = new ArrayList<>();
        menuItems.clear();
        menuItems.add(new MenuItem("删除"));

        topRightMenu.showIcon(false);
        topRightMenu.setWidth(
                DensityUtil.dip2px(getActivity(), 120));
        topRightMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        topRightMenu.addMenuList(menuItems);

        topRightMenu.setOnMenuItemClickListener(this);
        topRightMenu.showAsDropDown(view, -120, 0);
    }

    @Override
    public void onMenuItemClick(int position) {
        // The position is ignored because the menu holds a single entry. Any click means "delete
        // the stored notice", and ids of zero or below are skipped.
        if (noticeId != null && noticeId > 0) {
            deleteNotice(noticeId);
        }
    }

    /**删除通知
     * @param id
     */
    public void deleteNotice(int id) {
        NoticeHelper.getDeleteNotice(id, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());

                    if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                        noticeAdapter.remove(currPostion);
                    } else {
                        ToastUtil.showToast(getActivity(), "删除失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Adapter position of the last clicked item. deleteNotice removes by this index, not by id, so
     * the row must still sit at this index when the delete reply arrives.
     */
    int currPostion;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        initDataF();
        return view;
    }

    @Override
    public void initDataF() {
        super.initDataF();
        // Reads the id that newInstance stored; onRefresh then loads page one.
        classId = getArguments().getInt("classId");
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Static, so it is shared by all instances and holds the id from the most recent newInstance
     * call.
     */
    public static int newClassId = -1;

    public static ClassNoticeFragment newInstance(int classId) {
        Bundle args = new Bundle();
        ClassNoticeFragment classNoticeFragment = new ClassNoticeFragment();
        args.putInt("classId", classId);
        classNoticeFragment.setArguments(args);
        newClassId = classId;
        return classNoticeFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The guard avoids a second registration if initView runs again. This registration is
        // paired with the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(PublishNoticeEvent publishNoticeEvent) {
        // Only publish events trigger a reload, and the reload starts from page one, replacing the
        // current rows.
        if (publishNoticeEvent.isPublish) {
            getNotice(false);
        }
    }

    @Override
    protected void setRecyclerViewAdapter(final RecyclerView recyclerView) {
        // Loads the locally stored member whose state is 1. The adapter and every notice request
        // use it. Without such a member, no adapter is created or attached.
        member = (Member) new DBplayer(getActivity(), Member.class).queryByState(1);
        if (member == null) {
            return;
        }
        noticeAdapter = new NoticeAdapter(null, member);
        noticeAdapter.openLoadAnimation(2);
        noticeAdapter.setOnLoadMoreListener(this, recyclerView);
        noticeAdapter.isFirstOnly(false);
        recyclerView.setAdapter(noticeAdapter);

        // A child-view click records which notice and row the menu will act on before the menu is
        // shown.
        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Notice notice = noticeAdapter.getItem(position);
                noticeId = notice.getId();
                currPostion = position;
                switchFunction(view);
                return false;
            }
        });
        noticeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        noticeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setOnCreateContextMenuListener(getActivity());
    }


    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getNotice(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getNotice(isLoadMore);
    }


    /**
     * Load-more increments currentPage before the request, and refresh resets it to 1. On error, a
     * failed load-more rolls the page back, so a retry asks for the same page. For example, if
     * page 3 fails, currentPage returns to 2 and the next load-more requests 3 again. The constant
     * 1 argument is passed unchanged on every request.
     */
    private void getNotice(final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        NoticeHelper.getNoticeInfo(member, classId, 1, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setNotice(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                    noticeAdapter.loadMoreFail();
                } else {
                    setRefreshing(refreshLayout, false);
                }
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private List<Notice> list;

    /**
     * Stops the refresh indicator first, then parses the "root" array into Notice objects. A
     * non-empty page is appended after loadMoreComplete, or replaces the data on refresh. An empty
     * page calls loadMoreEnd in both modes, so an empty refresh keeps the old rows. Parse errors
     * are printed and the adapter is left untouched.
     */
    private void setNotice(String strResult, boolean isLoadMore) {
        setRefreshing(refreshLayout, false);
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(strResult);
        try {
            list = JSON.parseArray(jsonObject.getJSONArray("root").toJSONString(), Notice.class);
            if (list != null && list.size() > 0) {
                if (isLoadMore) {
                    noticeAdapter.loadMoreComplete();
                    noticeAdapter.addData(list);
                } else {
                    noticeAdapter.setNewData(list);
                }
            } else {
                noticeAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for request code AppConst.ONE reloads the list, whatever the resultCode.
        if (requestCode == AppConst.ONE) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
