/*
 * Shows 3D models in a three-column staggered grid, filtered by a category picked from a list
 * inside a locked drawer. The first refresh loads the category list, prepends a "全部" entry when
 * the server's first category is not named that, and then loads page one of models. Later
 * refreshes skip the category request. Picking a category checks it, stores it as currentArtType,
 * reloads and records the choice through RecordHelper. Tapping a model either returns it to the
 * calling activity in single-selection mode or opens a web preview with its id.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.Picture3DModelAdapter;
import cn.zenmedor.ipad.adapter.picture.Picture3DWebPreviewActivity;
import cn.zenmedor.ipad.adapter.tag.MarkCategoryTagVAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Category;
import cn.zenmedor.ipad.pojo.Model3D;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class Picture3DModelFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Holds only the last parsed page; the adapter keeps the accumulated rows.
     */
    private List<Model3D> model3DList;
    private MarkCategoryTagVAdapter markTagAdapter;
    private List<Category> artypes;
    private Picture3DModelAdapter picture3DModelAdapter;
    /**
     * Sent with each model request. It is set to the prepended entry when categories load, and to
     * the tapped entry afterwards. If the server list already begins with "全部", it stays null
     * until the user taps a category.
     */
    private Category currentArtType;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pciture_model_3d, container, false);
        ButterKnife.bind(this, view);
        // Locked closed, so a swipe cannot open the drawer; only drawerLayoutSwitch opens or
        // closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    @Override
    protected void initData() {
        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(getActivity()));
        markTagAdapter = new MarkCategoryTagVAdapter(null);
        recyclerViewFiltrateTag.setAdapter(markTagAdapter);
        markTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category category = markTagAdapter.getItem(position);
                currentArtType = category;
                category.setChecked(true);
                // Leaves exactly the tapped position checked and clears every other entry, so the
                // previous choice is unmarked.
                List<Category> data = markTagAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i != position)
                        data.get(i).setChecked(false);
                    else
                        data.get(i).setChecked(true);
                }
                markTagAdapter.notifyDataSetChanged();
                setRefreshing(refreshLayout, true);
                onRefresh();
                // Only categories with an id are recorded.
                if (currentArtType.getId() != null) {
                    RecordHelper.recordModuleType(1, 1, 2, currentArtType.getId());
                }
            }
        });


        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        picture3DModelAdapter = new Picture3DModelAdapter(getActivity(), null);
        recyclerView.setAdapter(picture3DModelAdapter);
        picture3DModelAdapter.setOnLoadMoreListener(this, recyclerView);
        picture3DModelAdapter.setEmptyView(R.layout.layout_empty);
        picture3DModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In single-selection mode, the model goes into the result Intent under "data" and
                // the hosting activity finishes with RESULT_OK. This happens only when the context
                // is an Activity.
                if (isSingleSelection()) {
                    Model3D model3D = picture3DModelAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("data", model3D);
                    if (getContext() != null && getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                } else {
                    Model3D model3D = picture3DModelAdapter.getItem(position);
                    startActivity(new Intent(getActivity(), Picture3DWebPreviewActivity.class)
                            .putExtra("objId", model3D.id));
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    /**
     * Stays false until a category reply succeeds. A failed category request leaves it false, so
     * the next refresh retries the categories instead of loading models.
     */
    private boolean initCateList;//作品分类
    @Override
    public void onRefresh() {
        if (!initCateList) {
            findThrDModelTypeList();
        }else {
            findThrDModelList(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        findThrDModelList(true);
    }

    private void findThrDModelTypeList() {
        PictureHelper.findThrDModelTypeList(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    artypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Category.class);
                } catch (Exception e) {
                }
                // The "全部" entry, with an empty code, is prepended only when the server list is
                // non-empty and does not already start with that name. It starts checked and
                // becomes currentArtType. On an empty list or a parse failure, no entry is added
                // and the adapter receives that list as it is.
                if (artypes != null && artypes.size() > 0 && !artypes.get(0).getName().equals("全部")) {
                    if (artypes == null)
                        artypes = new ArrayList<>();

                    Category category = new Category();
                    category.setId(10086);
                    category.setNo(0);
                    category.setName("全部");
                    category.setCode("");//支持查询全部
                    category.setChecked(true);
                    artypes.add(0, category);
                    currentArtType = category;
                }
                markTagAdapter.setNewData(artypes);
                // Set before the model request, so every later refresh goes straight to
                // findThrDModelList.
                initCateList = true;
                findThrDModelList(false);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }


    private void findThrDModelList(final boolean loadMore) {
        // Load-more pre-increments pageNum, and refresh resets it to 1. On error, load-more rolls
        // back; for example, if page 4 fails, pageNum returns to 3 and the next load-more requests
        // 4 again. A failed refresh only stops the indicator.
        pageNum = loadMore ? ++pageNum : 1;
        PictureHelper.findThrDModelList(currentArtType, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), loadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (loadMore) {
                    pageNum--;
                    picture3DModelAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * On refresh, the parsed page replaces the grid, and the empty view shows when it is empty. On
     * load-more, the page is appended after loadMoreComplete, and an empty page then calls
     * loadMoreEnd to mark the end of loading.
     */
    private void setList(String body, final boolean loadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            // If parsing throws, model3DList is replaced by an empty list, and that list is
            // what gets applied below.
            model3DList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Model3D.class);
        } catch (Exception e) {
            model3DList = new ArrayList<>();
            e.printStackTrace();
        }

        if (loadMore) {
            picture3DModelAdapter.loadMoreComplete();
            picture3DModelAdapter.addData(model3DList);
            if (model3DList == null || model3DList.size() <= 0) {
                picture3DModelAdapter.loadMoreEnd();
            }
        } else {
            picture3DModelAdapter.setNewData(model3DList);
        }
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

}
