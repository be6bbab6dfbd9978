/*
 * Builds a video home screen from two server responses fetched through VideoHelper. onCreate
 * inflates the layout and titles the toolbar. initData then sets up the tag, section and hot lists
 * before starting both requests. The home response's "root" object goes to three setters that each
 * read their own part of it, and the tag response's "root" array becomes a row of type tags. Tag
 * taps, section "more" buttons and the tv_all link each open VideoListActivity, with the "type"
 * extra and other extras choosing what it lists.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.tag.MarkArtTypeTagAdapter;
import cn.zenmedor.ipad.adapter.video.VideoHomeListAdapter;
import cn.zenmedor.ipad.adapter.video.VideoTopPagerAdapter;
import cn.zenmedor.ipad.adapter.video.VideoWeekHotAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.VideoBean;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class VideoActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    /**
     * Created in initData, which must run before either request method because both call through
     * it.
     */
    private VideoHelper videoHelper;
    /**
     * Built from the first non-empty tag response only; a later response does not replace its
     * items.
     */
    private MarkArtTypeTagAdapter tagAdapter;
    private VideoTopPagerAdapter videoTopPagerAdapter;
    /**
     * Top-pinned posts from the home response; keeps its earlier value if a later parse fails.
     */
    private List<Posts> posts;
    private VideoHomeListAdapter homeListAdapter;
    private VideoWeekHotAdapter hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initToolbar(toolbar, false, true, "视频");
    }

    @Override
    protected void initData() {
        videoHelper = new VideoHelper();
        // Pixel size of the y10 dimension, used as the gap between tag items.
        int space = getResources().getDimensionPixelSize(R.dimen.y10);
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTag.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Keeps this vertical list out of nested scrolling with its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(this));
        // The two requests are independent: each callback reads only its own response, so they may
        // finish in either order.
        getVideoHomeData();
        getVideoTypeTag();
    }

    private void getVideoHomeData() {
        videoHelper.getVideoHomeData(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject proJson = null;
                try {
                    proJson = JSONObject.parseObject(s).getJSONObject("root");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure or a body without a "root" object, such as "{}", leaves proJson
                // null, and nothing is shown.
                if (proJson == null) return;
                setTopPagerList(proJson);
                setVideoList(proJson);
                setHotVideoList(proJson);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the lists stay as they were; the error is only logged.
                LogUtil.e("onError", "onError");
            }
        });
    }

    private void getVideoTypeTag() {
        videoHelper.getVideoTag(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                List<ArtType> artTypes = null;
                try {
                    // If "root" is missing, getJSONArray returns null and toJSONString throws; the
                    // catch leaves artTypes null.
                    artTypes = JSONArray.parseArray(JSONObject.parseObject(s).getJSONArray("root").
                            toJSONString(), ArtType.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (artTypes == null || artTypes.size() <= 0) return;
                // Prepends an entry named "全部" with an empty code unless the first tag already has
                // that name; only index 0 is checked. For a response [A, B] the row becomes ["全部",
                // A, B], and tapping position 0 sends an empty artTypeCode.
                if (!artTypes.get(0).getName().equals("全部")) {
                    ArtType artType = new ArtType();
                    artType.setCode("");
                    artType.setName("全部");
                    artTypes.add(0, artType);
                }
                if (tagAdapter == null) {
                    tagAdapter = new MarkArtTypeTagAdapter(artTypes);
                    recyclerViewTag.setAdapter(tagAdapter);
                }
                // The listener is set again on every response, even when the adapter already
                // existed.
                tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reading from the adapter's own data keeps position aligned with the row
                        // as shown, including the prepended entry.
                        ArtType artType = tagAdapter.getData().get(position);
                        Intent intent = new Intent();
                        intent.setClass(VideoActivity.this, VideoListActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("artTypeCode", artType.getCode());
                        intent.putExtra("title", artType.getName());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    private void setTopPagerList(JSONObject proJson) {
        try {
            // A missing "置顶技法" array makes toJSONString throw; the catch only prints the trace.
            posts = JSONArray.parseArray(proJson.getJSONArray("置顶技法").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (posts == null || posts.size() <= 0) return;
    }

    private void setHotVideoList(JSONObject proJson) {
        List<Posts> mPosts = null;
        try {
            // Failures here are swallowed without any log, which leaves mPosts null.
            mPosts = JSONArray.parseArray(proJson.getJSONArray("热门技法").toJSONString(), Posts.class);
        } catch (Exception e) {
        }
        if (mPosts == null || mPosts.size() <= 0) return;
    }

    private void setVideoList(JSONObject proJson) {
        // Section data comes from VideoHelper's own reading of the root object; a null or empty
        // result leaves the section list without an adapter.
        List<VideoBean> videoBeanList = videoHelper.getVideoListData(proJson);
        if (videoBeanList != null && videoBeanList.size() > 0) {
            if (homeListAdapter == null) {
                homeListAdapter = new VideoHomeListAdapter(this, videoBeanList);
                recyclerView.setAdapter(homeListAdapter);
            }
            // Only a tap on a child with id tv_more leads anywhere; other child ids fall through.
            homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_more:
                            VideoBean videoBean = homeListAdapter.getData().get(position);
                            Intent intent = new Intent(VideoActivity.this, VideoListActivity.class);
                            // The section title picks the list. "最新技法" opens type 3, and "速写技法"
                            // opens type 4 with artTypeCode "02", the same type that tag taps use.
                            // Any other title opens type 6, searching for that title and shown as
                            // "系列技法", so a section titled X sends searchText X.
                            switch (videoBean.getTitle()) {
                                case "最新技法":
                                    intent.putExtra("type", 3);
                                    intent.putExtra("title", "最新技法");
                                    break;
                                case "速写技法":
                                    intent.putExtra("type", 4);
                                    intent.putExtra("artTypeCode", "02");
                                    intent.putExtra("title", "速写技法");
                                    break;
                                default:
                                    intent.putExtra("searchText", videoBean.getTitle());
                                    intent.putExtra("type", 6);
                                    intent.putExtra("title", "系列技法");
                                    break;
                            }
                            startActivity(intent);
                            break;
                    }
                    return false;
                }
            });
        }

    }


    /**
     * Bound to tv_all by the generated view binder; opens the list with type 7 and no other
     * extras.
     */
    @OnClick(R.id.tv_all)
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(this, VideoListActivity.class);
        intent.putExtra("type", 7);
        startActivity(intent);
    }

}
