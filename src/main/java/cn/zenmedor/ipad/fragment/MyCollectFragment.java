/*
 * Collection summary screen: it resolves a member id, requests that member's collection counts and
 * shows them in a grid whose positions open per-category collection activities. The id comes from
 * the host activity's intent, falling back to the locally stored member with state 1.
 * getCollectNum fills the grid adapter from the response, and a RemoveCollectEvent posted on
 * EventBus triggers the same request again. Registration with EventBus in initView is paired with
 * unregistration in onDestroyView.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CourseCollectActivity;
import cn.zenmedor.ipad.activity.book.BookCollectActivity;
import cn.zenmedor.ipad.activity.book.BookSingleCollectActivity;
import cn.zenmedor.ipad.activity.grk.GRKCollectActivity;
import cn.zenmedor.ipad.activity.mime.MineVideoCollectionActivity;
import cn.zenmedor.ipad.activity.mime.MyCollectComparisonActivity;
import cn.zenmedor.ipad.activity.mime.PhotoCollectActivity;
import cn.zenmedor.ipad.adapter.mine.CollectAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.CollectionNum;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.RemoveCollectEvent;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */
public class MyCollectFragment extends BaseFragment {
    @Bind(R.id.collect_grid)
    GridView collectGrid;

    /**
     * Resolved once in initDataF and reused by every click intent and by the refresh after a
     * removal.
     */
    private int memberId;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycollect, container, false);
        // Registration here is undone in onDestroyView, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initDataF();
        return view;
    }

    private void initDataF() {
        memberId = getActivity().getIntent().getIntExtra("memberId", 0);
        // A missing extra yields 0, so an intent without memberId, for example, falls through to
        // the local database lookup below.
        if (memberId <= 0) {
            DBplayer  player = new DBplayer<Member>(getActivity(), Member.class);
            member = (Member)player.queryByState(1);
            // With no stored member the method returns before requesting counts or setting the
            // click listener, leaving the grid empty and unclickable.
            if (member == null)
                return;
            memberId = member.getId();
        }

        getCollectNum(memberId);
        // Each grid position maps to a fixed activity, and every target receives memberId so it
        // shows the same member's collections.
        collectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    // Positions 0 and 1 both open PhotoCollectActivity with type 4 and isShow set,
                    // differing only in catId and title.
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("type", 4);
                        intent.putExtra("catId", "20");
                        intent.putExtra("isShow", true);
                        intent.putExtra("title", "照片");
                        intent.putExtra("memberId", memberId);
                        intent.setClass(getActivity(), PhotoCollectActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent();
                        intent1.putExtra("type", 4);
                        intent1.putExtra("catId", "2");
                        intent1.putExtra("isShow", true);
                        intent1.putExtra("title", "作品");
                        intent1.putExtra("memberId", memberId);
                        intent1.setClass(getActivity(), PhotoCollectActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent();
                        intent2.putExtra("catId", "63");
                        intent2.putExtra("memberId", memberId);
                        intent2.setClass(getActivity(), CourseCollectActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getActivity(), MineVideoCollectionActivity.class);
                        intent3.putExtra("memberId", memberId);
                        startActivity(intent3);
                        break;
                    case 4:
                        //书籍
                        Intent intent4 = new Intent();
                        intent4.setClass(getActivity(), BookCollectActivity.class);
                        intent4.putExtra("memberId", memberId);
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent();
                        intent5.setClass(getActivity(), GRKCollectActivity.class);
                        intent5.putExtra("memberId", memberId);
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent();
                        intent6.setClass(getActivity(), BookSingleCollectActivity.class);
                        intent6.putExtra("memberId", memberId);
                        startActivity(intent6);
                        break;
                    case 7:
                        //比较课
                        Intent intent7 = new Intent();
                        intent7.setClass(getActivity(), MyCollectComparisonActivity.class);
                        intent7.putExtra("memberId", memberId);
                        startActivity(intent7);
                        break;
                    // Positions outside 0 to 7 do nothing.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取收藏数据
     */
    private void getCollectNum(int userId) {
        // The request is asynchronous. The grid adapter is replaced only from onSuccess, and each
        // call builds a fresh CollectAdapter.
        MineHelper.getMyCollectNum(userId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The body is a JSON object whose root field holds the counts; it is read as a
                    // string and then parsed a second time into CollectionNum.
                    String numObject = JSONObject.parseObject(response.body()).getString("root");
                    CollectionNum collectionNum = JSONObject.parseObject(numObject, CollectionNum.class);
                    if (collectionNum != null) {
                        collectGrid.setAdapter(new CollectAdapter(collectionNum, getActivity()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 实现父类的方法用于加载页面数据
     */
    @Override
    protected void initData() {

    }

    //记录删除重新刷新数量
    @Subscribe
    public void onEventMainThread(RemoveCollectEvent event) {
        // Only events flagged as a removal trigger a recount, which uses the memberId resolved in
        // initDataF.
        if (event.getRemove()) {
            getCollectNum(memberId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so the fragment stops receiving events once its view is gone.
        EventBus.getDefault().unregister(this);
    }

}
