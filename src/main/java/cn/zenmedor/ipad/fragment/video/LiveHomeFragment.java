/*
 * Shows the live-video home screen: initData sets up a horizontal tag strip, a vertical category
 * list and the search box, then requests the live index once the adapters exist. The index
 * response fills the tags from its "categorys" array, while the first category in its "root" array
 * feeds the banner ViewPager and the remaining ones fill the list. Tapping a tag or a category
 * opens the category list activity and stores the adapter's whole list in IntentHelper; tapping a
 * banner page opens the live player. The search panel is toggled through the isSearchShow flag,
 * which onClick and searchEvent share.
 */
package cn.zenmedor.ipad.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.LiveCategoryListActivity;
import cn.zenmedor.ipad.activity.video.LiveSearchListActivity;
import cn.zenmedor.ipad.adapter.video.LiveBannerPagerAdapter;
import cn.zenmedor.ipad.adapter.video.LiveHomeSetAdapter;
import cn.zenmedor.ipad.adapter.video.LiveHomeTagAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.ui.FullyRecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.zhy.magicviewpager.transformer.AlphaPageTransformer;

import java.io.Serializable;
import java.util.List;

public class LiveHomeFragment extends BaseFragment {

    /**
     * Filled by the view binder when initView calls ButterKnife.bind; initData reads these fields,
     * so it relies on initView having run first.
     */
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recycler_view_content)
    FullyRecyclerView recyclerViewContent;
    @Bind(R.id.search_view)
    View searchView;

    private LiveBannerPagerAdapter liveBannerPagerAdapter;

    private LiveHomeTagAdapter liveHomeTagAdapter;
    /**
     * Tags parsed from the "categorys" array; also what setIntentCategory hands to IntentHelper,
     * so it is null until an index response has been parsed.
     */
    private List<LiveCategory> liveTagList;
    private LiveHomeSetAdapter liveHomeSetAdapter;
    /**
     * Categories parsed from the "root" array; setLiveContentList removes its first entry, so the
     * list adapter holds only the entries after the banner one.
     */
    private List<LiveCategory> liveCategoryList;

    private VideoHelper videoHelper;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Kept across repeated initData calls rather than replaced.
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        recyclerViewContent.setNestedScrollingEnabled(false);

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; setLiveContentList fills it once the index arrives.
        liveHomeSetAdapter = new LiveHomeSetAdapter(getActivity(), null);
        recyclerViewContent.setAdapter(liveHomeSetAdapter);

        liveHomeSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category travels as an extra, while the adapter's full list goes to
                // IntentHelper.
                startActivity(new Intent(getActivity(), LiveCategoryListActivity.class)
                        .putExtra("intentLiveCategory", (Serializable) liveHomeSetAdapter.getData().get(position)));
                IntentHelper.setIntentLiveCategoryList(liveHomeSetAdapter.getData());
            }
        });

        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveHomeTagAdapter = new LiveHomeTagAdapter(getActivity(), null);
        recyclerViewTag.setAdapter(liveHomeTagAdapter);

        liveHomeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), LiveCategoryListActivity.class)
                        .putExtra("intentLiveCategory", (Serializable) liveHomeTagAdapter.getData().get(position)));
                IntentHelper.setIntentLiveCategoryList(liveHomeTagAdapter.getData());
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: the keyboard is hidden first, and
                // a trimmed query that is empty stops there, so typing only spaces opens nothing;
                // returning true marks the action as consumed, while other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String searchContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent))
                        startActivity(new Intent(getActivity(), LiveSearchListActivity.class)
                                .putExtra("searchContent", searchContent));
                    return true;
                }
                return false;
            }
        });

        // Called last so the callback finds both adapters already attached.
        getLiveHomeData();
    }

    private void getLiveHomeData() {
        videoHelper.indexLive(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setLiveIndex(response.body());
            }
        });
    }

    /**
     * Malformed JSON leaves both lists unchanged. Each array is parsed in its own try, so a
     * response missing "categorys" (getJSONArray returns null and toJSONString throws) keeps the
     * old liveTagList yet still parses "root".
     */
    private void setLiveIndex(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("categorys");
            liveTagList = JSONArray.parseArray(jsonArray.toJSONString(), LiveCategory.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            liveCategoryList = JSONArray.parseArray(jsonArray.toJSONString(), LiveCategory.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLiveTagList();
        setLiveContentList();
    }

    private void setLiveTagList() {
        liveHomeTagAdapter.setNewData(liveTagList);
    }

    private void setLiveContentList() {
        // A missing or empty list leaves banner and list untouched. Otherwise, with four
        // categories in "root", the first builds the banner and the list shows the other three,
        // because remove(0) changes liveCategoryList itself before it is passed to the adapter.
        if (liveCategoryList != null && liveCategoryList.size() > 0) {
            // The first category feeds the banner, the rest go to the list
            LiveCategory bannerCategory = liveCategoryList.get(0);
            setLiveBanner(bannerCategory);
            liveCategoryList.remove(0);
            liveHomeSetAdapter.setNewData(liveCategoryList);
        }
    }

    private void setLiveBanner(LiveCategory liveCategory) {
        if (liveCategory == null) return;
        final List<LiveHome> liveHomes = liveCategory.getLiveHomes();
        // With no lives the ViewPager keeps whatever adapter it had before.
        if (liveHomes != null && liveHomes.size() > 0) {
            // Created anew on each banner load, so the pages show the liveHomes that the click
            // listener below indexes.
            liveBannerPagerAdapter = new LiveBannerPagerAdapter(getActivity(), liveHomes, null);
            // Keeps three pages alive on each side of the current one and spaces pages 20 pixels
            // apart; passing true draws the pages in reverse order for the alpha transformer.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(20);
            viewPager.setAdapter(liveBannerPagerAdapter);
            viewPager.setPageTransformer(true, new AlphaPageTransformer());
            liveBannerPagerAdapter.setOnPhotoItemClickListener(new LiveBannerPagerAdapter.OnPhotoItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    LiveHome liveHome = liveHomes.get(position);
                    skipToLivePlay(liveHome);
                }
            });
        }
    }

    private void skipToLivePlay(LiveHome liveHome) {
        // Only the live's id is sent to the player screen.
        startActivity(new Intent(getActivity(), LivePlayActivityV2.class).putExtra("liveHomeId", liveHome.getId()));
    }

    /**
     * Starts false; each toggle shows searchView when it is false and hides it when true, then
     * flips it.
     */
    private boolean isSearchShow;

    /**
     * Toggles the panel the same way as onClick, through the shared flag, so the two stay in step
     * whichever one the user triggers.
     */
    @Override
    public void searchEvent() {
        super.searchEvent();
        searchView.setVisibility(isSearchShow ? View.GONE : View.VISIBLE);
        isSearchShow = !isSearchShow;
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        searchView.setVisibility(isSearchShow ? View.GONE : View.VISIBLE);
        isSearchShow = !isSearchShow;
    }

    /**
     * Hands the tag list to IntentHelper; before the index has loaded this passes null.
     */
    public void setIntentCategory() {
        IntentHelper.setIntentLiveCategoryList(liveTagList);
    }
}
