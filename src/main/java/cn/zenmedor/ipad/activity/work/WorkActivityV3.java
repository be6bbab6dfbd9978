/*
 * Shows a tabbed pager of work listings with a slide-down tag filter panel, and can also act as a
 * picker that collects posts to share or return. initData puts a fixed main page first, adds one
 * fragment per module model, and fetches the filter tag tree once in the background. Each page
 * change narrows that tree to the page's tags for the left list, and the left choice fills the
 * right list. The confirm button hands checkedTags to the current fragment. Fragments toggle posts
 * into sharePosts through setPostsList, and the share button returns them either as a result or as
 * built messages.
 */
package cn.zenmedor.ipad.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WorkPictureFiltrateTypeActivity;
import cn.zenmedor.ipad.activity.WorkPictureSearchTextActivity;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateLeftMenuAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateRightMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.work.WorkExpandableFragment;
import cn.zenmedor.ipad.fragment.work.WorkHighScoreFragment;
import cn.zenmedor.ipad.fragment.work.WorkMainFragment;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.onet2e.SelectEntity;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品 (筛选&&搜索  内容 标签)
 */

public class WorkActivityV3 extends BasicActivity implements SelectView {

    @Bind(R.id.layout_activity_work)
    View layoutActivityWork;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.layout_filtrate)
    View filtrateView;
    @Bind(R.id.lv_filtrate_left)
    ListView lvFiltrateLeft;
    @Bind(R.id.lv_filtrate_right)
    ListView lvFiltrateRight;
    @Bind(R.id.bt_work_filtrate_sure)
    Button btWorkFiltrateSure;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tab)
    TabLayout tab;

    private WorkHelper workHelper;
    /**
     * Currently checked filter tags, also passed to the right adapter's constructor;
     * clearCheckedTags empties this list in place rather than replacing it.
     */
    private List<Tags> checkedTags = new ArrayList<>();
    private FiltrateLeftMenuAdapter leftMenuAdapter;
    private FiltrateRightMenuAdapter mRightAdapter;
    /**
     * Left-list group last chosen; it is reset to 0 on every page change, and onClick uses it as
     * the fallback filter when nothing is checked.
     */
    private int leftLastPosition = 0;
    private TranslateAnimation mShowAction, mHiddenAction;
    private MyPagerAdapter pagerAdapter;
    private List<NextHomePicItemModel> nextModles;
    /**
     * tags holds the full tree from the server and stays null until the request succeeds;
     * currentTags is the subset for the current page, rebuilt by getTags.
     */
    private List<Tags> tags, currentTags;
    private ArrayList<BaseFragment> fragments;
    public String shareToUserName;
    /**
     * Set only when the caller passed a SelectEntity extra; its presence is what select(),
     * multi(), maxNum() and selectItem() report.
     */
    private SelectEntity selectEntity;
    /**
     * Stays null unless share mode or multi-select mode creates it in onCreate; while null,
     * setPostsList and hasPosts do nothing.
     */
    List<Posts> sharePosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        if (SHARE_MESSAGE) {
            layoutActivityWork.setFitsSystemWindows(true);
            flShare.setVisibility(View.VISIBLE);
            sharePosts = new ArrayList<>();
        }

        selectEntity = (SelectEntity) getIntent().getSerializableExtra("SelectEntity");
        // A multi-select picker reuses the share button as a confirm button and gets a selection
        // list; a single-select picker only changes window fitting.
        if (selectEntity != null && selectEntity.multi) {
            layoutActivityWork.setFitsSystemWindows(true);
            flShare.setVisibility(View.VISIBLE);
            tvShare.setText("确定");
            sharePosts = new ArrayList<>();
        } else if (selectEntity != null) {
            layoutActivityWork.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        workHelper = new WorkHelper();
        nextModles = workHelper.getWorkModels();
        // Page 0 is always the WorkMainFragment and the module pages follow in nextModles order,
        // so page i corresponds to model i - 1.
        fragments = new ArrayList<>();
        WorkMainFragment workMainFragment = new WorkMainFragment();
        workMainFragment.setTitle("精选");
        fragments.add(workMainFragment);

        for (NextHomePicItemModel next : nextModles) {
            BaseFragment items;
            // Id 165 gets the high-score fragment; 164 and every other id get the expandable
            // fragment.
            if (next.getModuleId() == 164) {
                items = new WorkExpandableFragment();
            } else if (next.getModuleId() == 165) {
                items = new WorkHighScoreFragment();
            } else {
                items = new WorkExpandableFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("nextModel", next);
            items.setArguments(bundle);
            String name = next.getName();
            // Tab titles are cut to four characters, so a six-character name keeps only its first
            // four.
            if (name.length() > 4) {
                name = name.substring(0, 4);
            }
            items.setTitle(name);
            items.setModelId(next.getModuleId());
            items.setIsShareMessage(SHARE_MESSAGE);
            fragments.add(items);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                WorkActivityV3.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page listener only fires on later changes, so the first page, which is the main
        // page, is checked here by hand to hide its filter icon.
        BaseFragment baseFragment = fragments.get(viewPager.getCurrentItem());
        if (baseFragment != null && baseFragment instanceof WorkMainFragment) {
            ivFiltrate.setVisibility(View.GONE);
        }
        tab.setupWithViewPager(viewPager);
        initAnim();
        // The request is asynchronous, so pages selected before it succeeds find no tags and
        // setFiltrateLeftTags returns early for them.
        getFiltrateTagsData();
    }

    /**
     * Closes the filter panel. For a module page it resets the left choice to the first group and
     * reloads that module's tags; the main page has no filter, so its icon is hidden.
     */
    private void onPageSelected(int position) {
        filtrateView.setVisibility(View.GONE);
        BaseFragment baseFragment = fragments.get(position);
        if (baseFragment == null) return;
        if (!(baseFragment instanceof WorkMainFragment)) {
            leftLastPosition = 0;
            try {
                // An adapter with no data is made first so setSelectedPos works even before tags
                // arrive. Any exception here is only logged, and the filter icon is still shown.
                if (leftMenuAdapter == null) {
                    leftMenuAdapter = new FiltrateLeftMenuAdapter(null, this);
                    lvFiltrateLeft.setAdapter(leftMenuAdapter);
                }
                leftMenuAdapter.setSelectedPos(0);
                setFiltrateLeftTags(pagerAdapter.getModelId(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ivFiltrate.setVisibility(View.VISIBLE);
        } else {
            ivFiltrate.setVisibility(View.GONE);
        }

    }

    private void getFiltrateTagsData() {
        // The body must be a JSON object whose "root" array parses into Tags; a parse failure is
        // logged and leaves tags as it was.
        workHelper.getWorkFiltrateTagsData(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = JSONObject.parseObject(response.body());
                    tags = JSONArray.parseArray(json.getJSONArray("root").toJSONString(), Tags.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * pos is a module id, not a list index. If no tags are loaded, or none match the module, the
     * method returns and the left list keeps its old contents; otherwise the right list is reset
     * to the first group's second-level tags.
     */
    private void setFiltrateLeftTags(int pos) {
        if (tags == null || tags.size() <= 0) return;
        getTags(pos);
        if (currentTags == null || currentTags.size() <= 0) return;
        if (leftMenuAdapter == null) {
            leftMenuAdapter = new FiltrateLeftMenuAdapter(currentTags, this);
            lvFiltrateLeft.setAdapter(leftMenuAdapter);
        } else {
            leftMenuAdapter.setDatas(currentTags);
            leftMenuAdapter.notifyDataSetChanged();
        }
        lvFiltrateLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the group already chosen does nothing; choosing another one swaps the
                // right list and drops any tags checked under the old group.
                if (leftLastPosition == position) return;
                leftLastPosition = position;
                leftMenuAdapter.setSelectedPos(position);
                setFiltrateRightTags(position);
                clearCheckedTags();
            }
        });
        setFiltrateRightTags(0);
    }

    /**
     * Rebuilds currentTags in place. 164 takes the whole tree, the other listed ids keep only
     * top-level tags whose name matches exactly (165 trims first), and an unlisted id leaves it
     * empty. For example, with 168 and three top-level tags, one named 雕塑, only that one is kept.
     */
    private void getTags(int nextModelId) {
        if (currentTags == null) currentTags = new ArrayList<>();
        currentTags.clear();
        switch (nextModelId) {
            case 164:
                currentTags.addAll(tags);
                break;
            case 165://高分试卷标签
                for (Tags tag : tags) {
                    if ("高分试卷".equals(tag.getName().trim()))
                        currentTags.add(tag);
                }
                break;
            case 166:
                for (Tags tag : tags) {
                    if (("大师/名家经典作品").equals(tag.getName()))
                        currentTags.add(tag);
                }
                break;
            case 167:
                for (Tags tag : tags) {
                    if ("大师/名家经典作品".equals(tag.getName()))
                        currentTags.add(tag);
                }
                break;
            case 168:
                for (Tags tag : tags) {
                    if ("雕塑".equals(tag.getName()))
                        currentTags.add(tag);
                }
                break;

        }
    }

    private void setFiltrateRightTags(int position) {
        // position must be a valid index into currentTags; the right adapter is built once with
        // checkedTags and afterwards only given the new list.
        List<Tags> tagsList = currentTags.get(position).getSecondTags();
        if (mRightAdapter == null) {
            mRightAdapter = new FiltrateRightMenuAdapter(this, tagsList, checkedTags);
            lvFiltrateRight.setAdapter(mRightAdapter);
        } else {
            mRightAdapter.setDatas(tagsList);
        }
    }

    /**
     * The main page opens the text search screen, while a module page runs its own searchEvent; if
     * looking up the page fails, the error is logged and nothing happens.
     */
    private void onSearchClick() {
        BaseFragment item = null;
        try {
            item = pagerAdapter.getItem(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item != null && item instanceof WorkMainFragment) {
            startActivity(new Intent(this, WorkPictureSearchTextActivity.class)
                    .putExtra("type", 2)
                    .putExtra("forResult", false));
        } else if (item != null) {
            item.searchEvent();
        }
    }

    private void initAnim() {
        // Both animations slide the panel vertically by its own height over 300 ms: show starts
        // one full height above (-1) and moves down into place, and hide reverses this.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -1.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);

        mShowAction.setDuration(300);


        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(300);
    }

    private void onFiltrateClick() {
        // An INVISIBLE panel is neither shown nor hidden. In every case checked tags are cleared
        // and the left list is redrawn.
        if (filtrateView.getVisibility() == View.VISIBLE) {
            filtrateView.startAnimation(mHiddenAction);
            filtrateView.setVisibility(View.GONE);
        } else if (filtrateView.getVisibility() == View.GONE) {
            filtrateView.startAnimation(mShowAction);
            filtrateView.setVisibility(View.VISIBLE);
        }
        clearCheckedTags();
        if (leftMenuAdapter != null)
            leftMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and stays on this screen; only when the panel is
        // already closed are the checks cleared and the activity left.
        if (filtrateView.getVisibility() == View.VISIBLE) {
            filtrateView.startAnimation(mHiddenAction);
            filtrateView.setVisibility(View.GONE);
            return;
        }
        clearCheckedTags();
        super.onBackPressed();
    }

    @OnClick(R.id.bt_work_filtrate_sure)
    public void onClick() {

        // If nothing is checked, the chosen left group itself becomes the filter, provided
        // leftLastPosition is inside the left data. With three groups and position 2, the third
        // group is used; with position 3 nothing is added and the page is not refreshed.
        if (checkedTags == null || checkedTags.size() <= 0) {
            if (checkedTags == null)
                checkedTags = new ArrayList<>();
            if (leftMenuAdapter != null && leftMenuAdapter.getData() != null && leftLastPosition <= leftMenuAdapter.getData().size() - 1)
                checkedTags.add(leftMenuAdapter.getData().get(leftLastPosition));
        }

        if (filtrateView.getVisibility() == View.VISIBLE) {
            filtrateView.startAnimation(mHiddenAction);
            filtrateView.setVisibility(View.GONE);
        }
        //刷新当前
        if (checkedTags != null && checkedTags.size() > 0) {
            // The fragment gets a copy of the list because clearCheckedTags empties checkedTags
            // straight afterwards.
            List<Tags> data = new ArrayList<>();
            data.clear();
            data.addAll(checkedTags);
            pagerAdapter.getItem(viewPager.getCurrentItem()).setFiltrateTags(data);
            clearCheckedTags();
            if (mRightAdapter != null)
                mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unchecks each tag as well as emptying the list; a null or empty list is left alone.
     */
    private void clearCheckedTags() {
        if (checkedTags != null && checkedTags.size() > 0) {
            for (Tags tags : checkedTags) {
                tags.setChecked(false);
            }
            checkedTags.clear();
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_back, R.id.fl_share, R.id.iv_filtrate, R.id.iv_menu})
    public void onViewClicked(View view) {
        // The current page fragment is only needed for the menu case; if the lookup fails, it is
        // logged and the fragment stays null.
        BaseFragment baseFragment = null;
        try {
            baseFragment = fragments.get(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.iv_search://搜索点击
                onSearchClick();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.fl_share://分享
                // In picker mode the chosen posts go back in the "data" extra. Otherwise message
                // 10087 is sent, which handleMessages turns into buildMessageResult in share mode.
                // With nothing chosen, only a toast is shown.
                if (sharePosts != null && sharePosts.size() > 0) {
                    if (select()) {
                        Intent intent = new Intent();
                        intent.putExtra("data", (Serializable) sharePosts);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        myHandler.sendEmptyMessage(10087);
                    }
                } else ToastUtil.showToast(this, "还没有选择要分享的图片");
                break;
            case R.id.iv_filtrate://左边筛选
                onFiltrateClick();
                break;
            case R.id.iv_menu:
                // On the main page the menu opens the type filter screen; on a module page it
                // toggles that fragment's drawer.
                if (baseFragment != null && baseFragment instanceof WorkMainFragment) {
                    startActivity(new Intent(this, WorkPictureFiltrateTypeActivity.class)
                            .putExtra("type", 2)
                            .putExtra("forResult", false));
                } else {
                    if (baseFragment != null)
                        baseFragment.drawerLayoutSwitch();
                }
                break;
        }
    }


    public void setCount(int count) {
        tvCount.setText((count + ""));
    }

    /**
     * Toggles membership: a post already in the list is removed, otherwise it is added, and the
     * counter then shows the new size. Matching relies on Posts equality.
     */
    public void setPostsList(Posts posts) {
        if (sharePosts != null && posts != null) {
            if (sharePosts.contains(posts)) {
                sharePosts.remove(posts);
            } else {
                sharePosts.add(posts);
            }
            setCount(sharePosts.size());
        }
    }

    /**
     * Removes the post and updates the count when it is present, returning true; otherwise it
     * changes nothing and returns false.
     */
    public boolean hasPosts(Posts posts) {
        if (sharePosts != null && posts != null && sharePosts.contains(posts)) {
            sharePosts.remove(posts);
            setCount(sharePosts.size());
            return true;
        }
        return false;
    }

    public List<Posts> getSharePosts() {
        return sharePosts;
    }

    @Override
    public void handleMessages(Message message) {
        // Only code 10087 is handled, and only in share mode.
        switch (message.what) {
            case 10087:
                if (SHARE_MESSAGE) {
                    buildMessageResult();
                }
                break;
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(1, CustomMessageBuilder.FROM_SYSTEM, sharePosts));
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean select() {
        return selectEntity != null;
    }

    @Override
    public boolean multi() {
        return selectEntity != null && selectEntity.multi;
    }

    @Override
    public int maxNum() {
        return selectEntity == null ? 0 : selectEntity.maxNum;
    }

    @Override
    public int selectItem() {
        return selectEntity == null ? 0 : selectEntity.itemId;
    }
}
