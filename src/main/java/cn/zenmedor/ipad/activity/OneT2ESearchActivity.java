/*
 * Searches by keyword and shows the matching ArtType results in a three-column grid, fetched page
 * by page. Pressing Enter in the search field stores the trimmed text in searchText and calls
 * searchOneT2E with isLoadMore false, which resets the inherited currentPage to 1. The adapter's
 * load-more hook reuses searchText with isLoadMore true. Each response goes to setList, which
 * either replaces the list or appends to it. initData must create oneT2EHelper before any search
 * runs, and tapping a child view of a result opens OneT2EActivity for that item.
 */
package cn.zenmedor.ipad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.OneT2EActivity;
import cn.zenmedor.ipad.adapter.OneT2EThirdItemAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OneT2ESearchActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    OneT2EThirdItemAdapter oneT2EThirdItemAdapter;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    private String searchText;
    private OneT2EHelper oneT2EHelper;
    private List<ArtType> artTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_t2e_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvSearch.setVisibility(View.VISIBLE);
        // The listener returns false, so the key event still reaches the EditText. Requiring
        // ACTION_UP means one Enter press searches once rather than on both key down and key up.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                {
                    // Only an Enter press writes searchText. Load-more therefore keeps using the
                    // last submitted keyword even if the field has been edited since.
                    searchText = etSearch.getText().toString().trim();
                    if(searchText != null && !"".equals(searchText)){
                        searchOneT2E(searchText,false);
                    }
                }
                return false;
            }
        });
        showKb();

        // The adapter starts with no data. The first list arrives through setNewData in setList.
        oneT2EThirdItemAdapter = new OneT2EThirdItemAdapter(this, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(oneT2EThirdItemAdapter);


        // Binding load-more to this RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        oneT2EThirdItemAdapter.setOnLoadMoreListener(this, recyclerView);
        oneT2EThirdItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the whole ArtType and its id are passed to the detail screen as extras.
                ArtType artType = oneT2EThirdItemAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("artType", artType);
                intent.putExtra("id", artType.getId());
                intent.setClass(OneT2ESearchActivity.this, OneT2EActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        oneT2EHelper = new OneT2EHelper();
    }

    /**
     * Page bookkeeping works like this: a new search sets currentPage to 1, and each load-more
     * raises it by 1. If the request for page 3 fails, the error handler lowers currentPage back
     * to 2, so the next load-more asks for page 3 again.
     */
    public void searchOneT2E(String keyword, boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        oneT2EHelper.findIntegrationTeachList(keyword, 0, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Completing load-more also on a fresh search lets the footer return to its idle
                // state before the list is swapped.
                oneT2EThirdItemAdapter.loadMoreComplete();
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                oneT2EThirdItemAdapter.loadMoreFail();
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * The body must be a JSON object whose "root" array holds ArtType records. A missing "root"
     * throws, the exception is caught and printed, and the grid keeps its previous content.
     */
    private void setList(String s, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(s);
            artTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ArtType.class);
            if (artTypes != null && artTypes.size() > 0) {
                if(isLoadMore){
                    oneT2EThirdItemAdapter.addData(artTypes);
                }else{
                    // The old items are cleared before the new page-1 list is set, so results from
                    // the previous keyword never mix with the new ones.
                    oneT2EThirdItemAdapter.getData().clear();
                    oneT2EThirdItemAdapter.setNewData(artTypes);
                }
            } else {
                // An empty first page shows layout_empty. An empty later page only ends paging. In
                // both cases loadMoreEnd stops further load-more calls for this keyword.
                if(!isLoadMore){
                    oneT2EThirdItemAdapter.setNewData(artTypes);
                    oneT2EThirdItemAdapter.setEmptyView(R.layout.layout_empty);
                }
                oneT2EThirdItemAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hintKbTwo();
                finish();
                break;
            case R.id.tv_search:
                hintKbTwo();
                finish();
                break;
        }
    }
    /**
     * Gives the search field focus and forces the soft keyboard open, so typing can start as soon
     * as the screen appears.
     */
    private void showKb(){
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
    }
    @Override
    public void onLoadMoreRequested() {
        searchOneT2E(searchText,true);
    }
}
