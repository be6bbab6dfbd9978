/*
 * Presents one pager tab per work module, plus a slide-down filter panel with a left tag list and
 * a right sub-tag list, and an optional way to pick posts for sharing or to return them to a
 * caller. initData builds the fragments and starts the tag request. The response fills tags, which
 * getTags narrows to currentTags for the shown page's module id; these feed the left adapter, and
 * then the right adapter for the selected row. checkedTags and leftLastPosition are shared by the
 * filter handlers and are reset by clearCheckedTags or by a page change. Confirming hands a copy
 * of the chosen tags to the current fragment. sharePosts exists only in share or multi-select
 * mode, and the share button either returns it as a result or posts message 10087 to build a
 * message result.
 */
package cn.zenmedor.ipad.activity.work;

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
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateLeftMenuAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateRightMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.work.WorkExpandableFragment;
import cn.zenmedor.ipad.fragment.work.WorkHighScoreFragment;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.onet2e.SelectEntity;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkActivity extends BasicActivity implements SelectView {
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
    private List<NextHomePicItemModel> nextModles;
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    private List<Tags> tags;
    private List<Tags> currentTags;
    private FiltrateLeftMenuAdapter leftMenuAdapter;
    /**
     * Index of the selected left row. The confirm button uses it to pick a fallback tag, and the
     * left list uses it to ignore repeated clicks on the same row.
     */
    private int leftLastPosition = 0;
    private FiltrateRightMenuAdapter mRightAdapter;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * True while the filter panel is visible. Every open and close path updates it together with
     * the view's visibility.
     */
    private boolean isFiltrateShow;
    /**
     * Tags chosen in the right list. The right adapter receives this list, and clearCheckedTags
     * unchecks each tag and then empties it.
     */
    private List<Tags> checkedTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        // Share mode shows the share bar and creates sharePosts. Without it, and without
        // multi-select, sharePosts stays null and the post-selection methods do nothing.
        if (SHARE_MESSAGE) {
            layoutActivityWork.setFitsSystemWindows(true);
            flShare.setVisibility(View.VISIBLE);
            sharePosts = new ArrayList<>();
        }
        // A SelectEntity extra switches the screen to pick mode. Multi-select also shows the bar
        // and relabels it, while single select only changes window fitting.
        this.selectEntity = (SelectEntity) getIntent().getSerializableExtra("SelectEntity");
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
        fragments = new ArrayList<>();
        // Module id 164, and any id not listed, gets the expandable fragment; 165 gets the
        // high-score one.
        for (NextHomePicItemModel model : nextModles) {
            BaseFragment fragment;
            switch (model.getModuleId()) {
                case 164:
                    fragment = new WorkExpandableFragment();
                    break;
                case 165:
                    fragment = new WorkHighScoreFragment();
                    break;
                default:
                    fragment = new WorkExpandableFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("nextModel", model);
            fragment.setArguments(bundle);
            String name = model.getName();
            // Tab titles keep at most four characters; a six-character name, for example, shows
            // only its first four.
            if (name.length() > 4) {
                name = name.substring(0, 4);
            }
            fragment.setTitle(name);
            fragment.setModelId(model.getModuleId());
            fragment.setIsShareMessage(SHARE_MESSAGE);
            fragments.add(fragment);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page starts with the first left row selected. leftMenuAdapter is null until
                // a page's tags load, and is skipped in that case.
                leftLastPosition = 0;
                try {
                    if (leftMenuAdapter != null) leftMenuAdapter.setSelectedPos(0);
                    setFiltrateLeftTags(pagerAdapter.getModelId(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tab.setupWithViewPager(viewPager);
        initAnim();
        getFiltrateTagsData();
    }

    private void getFiltrateTagsData() {
        workHelper.getWorkFiltrateTagsData(member, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    tags = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Tags.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed; with tags null or empty, setFiltrateLeftTags does
                // nothing. It uses the first page's module id because the pager starts on page 0.
                setFiltrateLeftTags(pagerAdapter.getModelId(0));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Rebuilds the left list for one module. It filters tags into currentTags, reuses the left
     * adapter once it exists, and shows the sub-tags of row 0. Nothing happens before tags arrive
     * or when the module matches no tags.
     */
    private void setFiltrateLeftTags(int modelId) {
        if (tags != null && tags.size() > 0) {
            getTags(modelId);
            if (currentTags != null && currentTags.size() > 0) {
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
                        // Clicking the row that is already selected changes nothing. Any other row
                        // switches the right list and drops the checks made under the previous
                        // row.
                        if (leftLastPosition == position) return;
                        leftLastPosition = position;
                        leftMenuAdapter.setSelectedPos(position);
                        setFiltrateRightTags(position);
                        clearCheckedTags();
                    }
                });
                // The right list always starts from row 0. leftLastPosition is reset to 0 by
                // onPageSelected, not here.
                setFiltrateRightTags(0);
            }
        }
    }

    /**
     * Refills currentTags in place from tags, based on module id. 164 takes every tag, and 165 to
     * 168 keep only tags with the listed name, where 165 compares the trimmed name. Any other id
     * leaves the list empty.
     */
    private void getTags(int modelId) {
        if (currentTags == null) currentTags = new ArrayList<>();
        currentTags.clear();
        switch (modelId) {
            case 164:
                currentTags.addAll(tags);
                break;
            case 165:
                // Inside the body the loop variable hides the field, but the expression being
                // iterated still refers to the field.
                for (Tags tags : tags) {
                    if ("高分试卷".equals(tags.getName().trim())) {
                        currentTags.add(tags);
                    }
                }
                break;
            case 166:
                for (Tags tags : tags) {
                    if ("大师/名家经典作品".equals(tags.getName())) {
                        currentTags.add(tags);
                    }
                }
                break;
            case 167:
                for (Tags tags : tags) {
                    if ("大师/名家经典作品".equals(tags.getName())) {
                        currentTags.add(tags);
                    }
                }
                break;
            case 168:
                for (Tags tags : tags) {
                    if ("雕塑".equals(tags.getName())) {
                        currentTags.add(tags);
                    }
                }
                break;
        }
    }

    private void setFiltrateRightTags(int position) {
        // position indexes currentTags, so it must fall within the left list's size.
        List<Tags> tags = currentTags.get(position).getSecondTags();
        if (mRightAdapter == null) {
            // The right adapter is created only once and receives checkedTags, the same list
            // object the confirm button reads.
            mRightAdapter = new FiltrateRightMenuAdapter(this, tags, checkedTags);
            lvFiltrateRight.setAdapter(mRightAdapter);
        } else {
            mRightAdapter.setDatas(tags);
        }
    }

    private void onSearchClick() {
        BaseFragment baseFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        baseFragment.searchEvent();
    }

    private void initAnim() {
        // Slides the panel in over 300 ms, from one full height above its place down to its own
        // position; mHiddenAction runs the reverse.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(300);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        mHiddenAction.setDuration(300);
    }

    private void onFiltrateClick() {
        if (isFiltrateShow) {
            filtrateView.startAnimation(mHiddenAction);
            filtrateView.setVisibility(View.GONE);
            isFiltrateShow = false;
        } else {
            filtrateView.startAnimation(mShowAction);
            filtrateView.setVisibility(View.VISIBLE);
            isFiltrateShow = true;
        }
        // Toggling in either direction drops any checks and redraws the left list.
        clearCheckedTags();
        if (leftMenuAdapter != null) {
            leftMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // When the filter panel is open, back closes it instead of leaving the screen. Checks are
        // cleared in both cases.
        if (isFiltrateShow) {
            filtrateView.startAnimation(mHiddenAction);
            filtrateView.setVisibility(View.GONE);
            isFiltrateShow = false;
        } else {
            super.onBackPressed();
        }
        clearCheckedTags();
    }

    @OnClick(R.id.bt_work_filtrate_sure)
    public void onClick() {
        // With nothing checked, the tag of the selected left row is used instead, as long as
        // leftLastPosition is inside the list. For example, with three rows and leftLastPosition
        // 2, row 2 is added.
        if (checkedTags == null || checkedTags.size() <= 0) {
            if (checkedTags == null) checkedTags = new ArrayList<>();
            if (leftMenuAdapter != null && leftMenuAdapter.getData() != null &&
                    leftLastPosition <= leftMenuAdapter.getData().size() - 1) {
                checkedTags.add(leftMenuAdapter.getData().get(leftLastPosition));
            }
        }
        if (isFiltrateShow) {
            filtrateView.startAnimation(mHiddenAction);
            filtrateView.setVisibility(View.GONE);
            isFiltrateShow = false;
        }
        // The fragment gets its own list because clearCheckedTags below empties checkedTags. The
        // tag objects themselves are shared, so their checked flags are reset as well.
        List<Tags> list = new ArrayList<>();
        list.clear();
        list.addAll(checkedTags);
        BaseFragment baseFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        baseFragment.setFiltrateTags(list);
        clearCheckedTags();
        if (mRightAdapter != null) {
            // Redraws the right list so the cleared checks no longer show.
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unchecks each chosen tag before emptying the list, so no tag object keeps its checked flag
     * after removal.
     */
    private void clearCheckedTags() {
        if (checkedTags != null && checkedTags.size() > 0) {
            for (Tags tags : checkedTags) {
                tags.setChecked(false);
            }
            checkedTags.clear();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_filtrate, R.id.iv_search, R.id.fl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // Reads the page from fragments, while search and confirm use
                // pagerAdapter.getItem; both are indexed by the current page.
                BaseFragment baseFragment = fragments.get(viewPager.getCurrentItem());
                baseFragment.drawerLayoutSwitch();
                break;
            case R.id.iv_filtrate:
                onFiltrateClick();
                break;
            case R.id.iv_search:
                onSearchClick();
                break;
            case R.id.fl_share:
                // When nothing has been chosen, or sharePosts is null outside share and pick
                // modes, this only shows a toast.
                if (sharePosts == null || sharePosts.size() <= 0) {
                    ToastUtil.showToast(this, "还没有选择要分享的图片");
                    return;
                }
                // In pick mode the chosen posts go back to the caller under "data". Otherwise
                // message 10087 reaches handleMessages, which builds the message result when
                // SHARE_MESSAGE is set.
                if (select()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) sharePosts);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    myHandler.sendEmptyMessage(10087);
                }
                break;
        }
    }

    /**
     * Creates ShareToClassUtil on first use and shares the posts only in share mode. With no posts
     * chosen, it shows the same toast as the share button.
     */
    private void preSharePosts() {
        if (sharePosts != null && sharePosts.size() > 0) {
            if (shareToClassUtil == null) {
                shareToClassUtil = new ShareToClassUtil();
            }
            if (SHARE_MESSAGE) {
                shareToClassUtil.shareMultiPic(this, R.layout.activity_book, sharePosts, myHandler, null);
            }
        } else {
            ToastUtil.showToast(this, "还没有选择要分享的图片");
        }
    }

    public void setCount(int count) {
        // Concatenation turns the int into text, so 3 becomes "3". Passing the int directly would
        // call the resource-id overload of setText instead.
        tvCount.setText(count + "");
    }

    /**
     * Toggles a post in the share list, comparing by Posts equality, and then updates the count.
     * Ignored when sharePosts or posts is null.
     */
    public void setPostsList(Posts posts) {
        if (sharePosts == null || posts == null) return;
        if (sharePosts.contains(posts)) {
            sharePosts.remove(posts);
        } else {
            sharePosts.add(posts);
        }
        setCount(sharePosts.size());
    }

    /**
     * Removes the post if it is present, updates the count and returns true. A false return means
     * nothing changed.
     */
    public boolean hasPosts(Posts posts) {
        if (sharePosts != null && posts != null && sharePosts.contains(posts)) {
            sharePosts.remove(posts);
            setCount(sharePosts.size());
            return true;
        }
        return false;
    }

    /**
     * Returns the field's own list, which is null outside share and pick modes.
     */
    public List<Posts> getSharePosts() {
        return sharePosts;
    }

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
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
        // Wraps the chosen posts into messages stored in MessageBucket, then closes with RESULT_OK
        // and an empty intent.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(1, CustomMessageBuilder.FROM_SYSTEM, sharePosts));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private SelectEntity selectEntity;
    List<Posts> sharePosts;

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

    private ShareToClassUtil shareToClassUtil;
    public String shareToUserName;
}
