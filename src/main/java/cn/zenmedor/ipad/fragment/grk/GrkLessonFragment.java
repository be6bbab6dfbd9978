/*
 * Shows a paged list of lesson packs filtered by the exam types held in BaseGRKFragment, with
 * pull-to-refresh and load-more. initData loads the member, builds the adapter and triggers
 * onRefresh. onRefresh and onLoadMoreRequested turn the selected types into filter arguments for
 * getLessonPack, which moves pageNum and requests one page through LessonHelper. setLessonList
 * parses a successful reply and either replaces the list on refresh or appends to it on load more.
 * Tapping a row opens PreLessonActivity for that pack.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.lesson.PreLessonActivity;
import cn.zenmedor.ipad.adapter.lesson.LessonPackAdapter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.LessonHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.LessonPackModel;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GrkLessonFragment extends BaseGRKFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private LessonPackAdapter lessonPackAdapter;
    private DBplayer<OffLineRes> play;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the last page parsed by setLessonList, or null when parsing failed.
     */
    private List<LessonPackModel> lessonPackModel;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grk_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        play = new DBplayer<>(getActivity(), OffLineRes.class);
        // getLessonPack calls member.getId(), so this lookup must yield a member before the first
        // request is sent.
        member = (Member) new DBplayer(getActivity(), Member.class).queryByState(1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts without data; rows arrive through setNewData on refresh and addData
        // on load more.
        lessonPackAdapter = new LessonPackAdapter(null);
        lessonPackAdapter.setOnLoadMoreListener(this, recyclerView);
        lessonPackAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(lessonPackAdapter);
        refreshLayout.setOnRefreshListener(this);
        lessonPackAdapter.setEmptyView(R.layout.layout_empty);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        String typeCode = secondType != null ? secondType.getCode() : null;
        // A third-level type wins over the second-level one. With second code "A" and no third
        // type the filter is "A"; with neither type it is null. A missing first type, or one named
        // 全部, sends id 0.
        String typeCodeChirdren = thirdType != null ? thirdType.getCode() : typeCode;
        getLessonPack(false, firstType == null || firstType.getName().equals("全部") ? 0 : firstType.getId(), typeCodeChirdren);
    }

    @Override
    public void onLoadMoreRequested() {
        // Builds the same filters as onRefresh, but asks for the next page and does not call
        // super.onRefresh.
        String typeCode = secondType != null ? secondType.getCode() : null;
        String typeCodeChirdren = thirdType != null ? thirdType.getCode() : typeCode;
        getLessonPack(true, firstType == null || firstType.getName().equals("全部") ? 0 : firstType.getId(), typeCodeChirdren);
    }

    /**
     * pageNum moves forward before the request and is restored on failure. On page 2, a load more
     * asks for page 3; if that fails, pageNum drops back to 2, so the next attempt asks for page 3
     * again. A refresh always restarts at page 1.
     */
    public void getLessonPack(final boolean isLoadMore, int firstType, String secondType) {
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        LessonHelper.getLessonPack(member.getId(), firstType, secondType, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                lessonPackAdapter.loadMoreComplete();
                // Only a reply whose result field passes HttpSee.isSuccess changes the list, but
                // the load-more spinner above is stopped either way.
                if (HttpSee.isSuccess(JSONObject.parseObject(response.body()).getString("result"))) {
                    setLessonList(response.body(), isLoadMore);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                if (isLoadMore) {
                    pageNum--;
                } else {
                    setRefreshing(refreshLayout, false);
                }
                lessonPackAdapter.loadMoreFail();
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    private void setLessonList(String response, boolean isLoadMore) {
        try {
            // Any exception here, such as a missing root array or a body that cannot be parsed,
            // leaves lessonPackModel null, and the branches below treat that like an empty page.
            lessonPackModel = JSONArray.parseArray(JSONObject.parseObject(response).getJSONArray("root").toJSONString(), LessonPackModel.class);
        } catch (Exception e) {
            lessonPackModel = null;
            e.printStackTrace();
        }
        if (isLoadMore) {
            lessonPackAdapter.loadMoreComplete();
            if (lessonPackModel != null) {
                lessonPackAdapter.addData(lessonPackModel);
            }
            // An empty or unparsable page ends paging, so the adapter stops asking for more.
            if (lessonPackModel == null || lessonPackModel.size() <= 0) {
                lessonPackAdapter.loadMoreEnd();
            }
        } else {
            lessonPackAdapter.setNewData(lessonPackModel);
            if (lessonPackModel == null || lessonPackModel.size() <= 0) {
                lessonPackAdapter.setEmptyView(R.layout.layout_empty);
            }
            setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LessonPackModel lessonPackModel = lessonPackAdapter.getData().get(position);
        startActivity(new Intent(getActivity(), PreLessonActivity.class).putExtra("packId", lessonPackModel.getId()).putExtra("lessonPack", lessonPackModel));
    }
}
