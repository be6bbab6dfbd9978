/*
 * Shows pictures in four tabbed fragments, with a slide-down tag filter panel and optional share
 * or selection modes. onCreate binds views and builds the panel animations. initView reads the
 * mode from the intent, and initData builds the pager and fetches filter tags for the current
 * type. Tapping a category in the left list fills the right list, and the sure button hands the
 * ticked tags to a list screen or to the current fragment. Other code toggles posts in sharePosts
 * through the public methods. The share button then returns them as a result or turns them into a
 * message.
 */
package cn.zenmedor.ipad.activity.picture;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WorkPictureFiltrateTypeActivity;
import cn.zenmedor.ipad.activity.WorkPictureSearchTextActivity;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateLeftMenuAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateRightMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.picture.Picture3DModelFragment;
import cn.zenmedor.ipad.fragment.picture.PictureMainFragment;
import cn.zenmedor.ipad.fragment.picture.PictureMultiThreeDFragment;
import cn.zenmedor.ipad.fragment.picture.PictureThreeDFragment;
import cn.zenmedor.ipad.im.config.ExtraMenuConfig;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.platform.activity.PlatformControllerActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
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

/**
 * Implements SelectView: selection mode is on exactly when a SelectEntity extra arrived with the
 * intent.
 */
public class PictureActivityV2 extends BasicActivity implements SelectView {

    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.layout_filtrate)
    View layoutFiltrate;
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
    @Bind(R.id.tv_switch_version)
    TextView tvSwitchVersion;

    private PictureHelper pictureHelper;
    private FiltrateRightMenuAdapter mRightAdapter;
    private FiltrateLeftMenuAdapter leftMenuAdapter;
    private ArrayList<BaseFragment> fragments;
    /**
     * Stays null unless share or multi-select mode is on, and every method that reads it checks
     * for null first.
     */
    List<Posts> sharePosts;
    private TranslateAnimation mHiddenAction;
    /**
     * Tracks whether the filter panel is visible. Back, sure, page changes and the filter icon
     * each reset or flip it.
     */
    private boolean isFiltrateShow = false;
    private TranslateAnimation mShowAction;

    private ShareToClassUtil shareToClassUtil;
    private SelectEntity selectEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_net_work);
        ButterKnife.bind(this);
        // Builds the show and hide animations before any click can open the panel.
        initAnim();
    }

    @Override
    protected void initView() {
        super.initView();
        // In share-message mode the share button is shown and a fresh list starts collecting
        // picked posts.
        if (SHARE_MESSAGE) {
            flShare.setVisibility(View.VISIBLE);
            sharePosts = new ArrayList<>();
        }

        selectEntity = (SelectEntity) getIntent().getSerializableExtra("SelectEntity");
        // Multi-select mode relabels the share button as a confirm button. If share mode is also
        // on, sharePosts is replaced by a new empty list.
        if (selectEntity != null && selectEntity.multi) {
            flShare.setVisibility(View.VISIBLE);
            tvShare.setText("确定");
            sharePosts = new ArrayList<>();
        }

        tvSwitchVersion.setText("切换旧版");
    }

    @Override
    protected void initData() {
        super.initData();
        pictureHelper = new PictureHelper();
        fragments = new ArrayList<>();
        PictureMainFragment pictureMainFragment = new PictureMainFragment();
        pictureMainFragment.setTitle("照片");
        PictureThreeDFragment pictureThreeDFragment = new PictureThreeDFragment();
        pictureThreeDFragment.setTitle("3D照片");
        PictureMultiThreeDFragment pictureMultiThreeDFragment = new PictureMultiThreeDFragment();
        pictureMultiThreeDFragment.setTitle("3D多模型");
        Picture3DModelFragment picture3DModelFragment = new Picture3DModelFragment();
        picture3DModelFragment.setTitle("3D");
        fragments.add(pictureMainFragment);
        fragments.add(pictureThreeDFragment);
        fragments.add(pictureMultiThreeDFragment);
        fragments.add(picture3DModelFragment);
        for (BaseFragment fragment : fragments) {
            // Each fragment is told whether the screen is in share-message mode.
            fragment.setIsShareMessage(SHARE_MESSAGE);
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        // With a limit equal to the page count (4), no tab's fragment is destroyed when the user
        // moves away from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This fires only when the page actually changes, so opening on tab 0 leaves type
                // at its default of 1.
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        int itemId = ExtraMenuConfig.EXTRA_SYSTEM_PICTURE;
        // The "itemId" extra overrides the default picture id. In selection mode the entity's
        // itemId overrides both.
        itemId = getIntent().getIntExtra("itemId", itemId);
        if (select()) {
            if (selectEntity != null) {
                itemId = selectEntity.itemId;
            }
        }

        // This flag reaches only the 3D-photo and 3D-model fragments, and only when their tab is
        // chosen below.
        boolean isSingleSelection = getIntent().getBooleanExtra("singleSelection", false);

        // item id picks the initial tab
        switch (itemId) {
            // Page 2 is never chosen at start, and an id with no case leaves the pager on page 0.
            case ExtraMenuConfig.EXTRA_SYSTEM_PICTURE:
                viewPager.setCurrentItem(0);
                break;
            case ExtraMenuConfig.EXTRA_SYSTEM_3D_PICTURE:
                viewPager.setCurrentItem(1);
                pictureThreeDFragment.setSingleSelection(isSingleSelection);
                break;
            case ExtraMenuConfig.EXTRA_SYSTEM_3D_MODEL:
                viewPager.setCurrentItem(3);
                picture3DModelFragment.setSingleSelection(isSingleSelection);
                break;
        }
        // Runs after the switch so that a page change, which fires onPageSelected and so
        // selectPage, has already set type. Tags are fetched here for the type in effect at that
        // point, and again by selectPage whenever type changes.
        getFiltrateTagsData();
    }

    private List<Tags> tags;
    private List<Tags> secondTags;
    private List<Tags> checkedTags = new ArrayList<>();

    /**
     * The request is asynchronous. On success the left menu is rebuilt from the response. On error
     * only the base callback runs, so the previous menus stay.
     */
    private void getFiltrateTagsData() {
        pictureHelper.getPictureFiltrateTags(type, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setLeftFiltrateMenu(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Expects an object whose "root" array holds Tags. If parsing throws, tags keeps its previous
     * value. If the list is null or empty, neither menu is touched.
     */
    private void setLeftFiltrateMenu(String json) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            tags = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Tags.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tags != null && tags.size() > 0) {
            // A new left adapter and click listener are installed on every successful fetch.
            leftMenuAdapter = new FiltrateLeftMenuAdapter(tags, this);
            lvFiltrateLeft.setAdapter(leftMenuAdapter);

            lvFiltrateLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the already selected category does nothing, so its ticks survive.
                    // Switching category clears all ticks.
                    if (leftLastPosition == position) {
                        return;
                    }
                    leftLastPosition = position;
                    leftMenuAdapter.setSelectedPos(position);
                    setRightFiltrateMenu(position);
                    clearCheckedTags();
                }
            });
            // Shows the first category's children, matching leftLastPosition reset to 0.
            leftLastPosition = 0;
            setRightFiltrateMenu(0);
        }
    }

    private int leftLastPosition = 0;
    /**
     * position must be a valid index into tags. The right adapter is created once with checkedTags
     * and later only receives new data.
     */
    private void setRightFiltrateMenu(int position) {
        secondTags = tags.get(position).getSecondTags();
        if (mRightAdapter == null) {
            mRightAdapter = new FiltrateRightMenuAdapter(this, secondTags, checkedTags);
            lvFiltrateRight.setAdapter(mRightAdapter);
        } else {
            mRightAdapter.setDatas(secondTags);
            mRightAdapter.notifyDataSetChanged();
        }
    }

    private void initAnim() {
        // Moves from minus one own height to zero, so the panel slides down from above in 300 ms.
        // The hide animation runs the reverse path.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);

        mShowAction.setDuration(300);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);

        mHiddenAction.setDuration(300);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel instead of leaving the screen. Ticks are cleared in both
        // cases.
        if (isFiltrateShow) {
            layoutFiltrate.startAnimation(mHiddenAction);
            layoutFiltrate.setVisibility(View.GONE);
            isFiltrateShow = false;
        } else {
            finish();
        }
        clearCheckedTags();
    }

    private void clearCheckedTags() {
        // Each tag's checked flag is reset before the list is emptied, so adapters reading the
        // flag stop showing it as ticked.
        for (Tags t : checkedTags) {
            t.setChecked(false);
        }
        checkedTags.clear();
    }

    @OnClick({R.id.bt_work_filtrate_sure, R.id.fl_share, R.id.iv_back, R.id.iv_menu, R.id.iv_filtrate, R.id.iv_search, R.id.tv_switch_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_work_filtrate_sure:
                filtrateSure();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // The photo tab opens a separate type screen with type 1, not for a result. Other
                // tabs toggle their own drawer.
                BaseFragment baseFragment = fragments.get(viewPager.getCurrentItem());
                if (baseFragment instanceof PictureMainFragment) {
                    startActivity(new Intent(this, WorkPictureFiltrateTypeActivity.class).putExtra("type", 1).putExtra("forResult",false));
                } else {
                    fragments.get(viewPager.getCurrentItem()).drawerLayoutSwitch();
                }
                break;
            case R.id.iv_filtrate:
                showFiltrateView();
                break;
            case R.id.iv_search:
                BaseFragment baseFragment2 = fragments.get(viewPager.getCurrentItem());
                if (baseFragment2 instanceof PictureMainFragment) {
                    startActivity(new Intent(this, WorkPictureSearchTextActivity.class).putExtra("type", 1).putExtra("forResult", false));
                } else {
                    fragments.get(viewPager.getCurrentItem()).searchEvent();
                }
                break;
            case R.id.tv_switch_version:
                // Hands over to the platform screen at page 4 with pictureUseNew 0. It then
                // finishes this screen with no transition animation.
                Intent intent = new Intent(this, PlatformControllerActivity.class);
                intent.putExtra("pagePosition", 4);
                intent.putExtra("pictureUseNew", 0);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.fl_share:
                // With no picks a toast is shown. In selection mode the list is returned as the
                // "data" result. Otherwise message 10087 goes to myHandler and is handled in
                // handleMessages.
                if (sharePosts != null && sharePosts.size() > 0) {
                    if (select()) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("data", (Serializable) sharePosts);
                        setResult(RESULT_OK, intent2);
                        finish();
                    } else {
                        myHandler.sendEmptyMessage(10087);
                    }
                } else {
                    ToastUtil.showToast(this, "还没有选择要分享的图片");
                }
                break;
        }
    }

    /**
     * Applies the filter. If nothing is ticked, the whole current category is used: with left
     * position 2 and no ticks, checkedTags becomes [tags[2]]. The panel is then hidden without
     * animation.
     */
    private void filtrateSure() {
        if (checkedTags == null) {
            return;
        }
        if (checkedTags.size() <= 0) {
            if (tags != null && leftLastPosition < tags.size()) {
                checkedTags.add(tags.get(leftLastPosition));
            }
        }
        if (isFiltrateShow) {
            layoutFiltrate.setVisibility(View.GONE);
            isFiltrateShow = false;
        }
        BaseFragment baseFragment = fragments.get(viewPager.getCurrentItem());
        if (baseFragment != null) {
            if (baseFragment instanceof PictureMainFragment) {
                // A new ArrayList copy of the ticks goes into the intent, with catCode "picture".
                List list = new ArrayList<>();
                list.addAll(checkedTags);
                startActivity(new Intent(this, PictureFiltrateListActivity.class).putExtra("catCode", "picture").putExtra("tags", (Serializable) list));
            } else {
                baseFragment.setFiltrateTags(checkedTags);
            }
        }
        // Ticks are cleared after every apply, and the adapter is refreshed so the unticking
        // shows.
        clearCheckedTags();
        if (mRightAdapter != null) {
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the panel with the slide animations. Ticks are cleared either way, so a reopened
     * panel starts with none ticked.
     */
    private void showFiltrateView() {
        if (isFiltrateShow) {
            layoutFiltrate.startAnimation(mHiddenAction);
            layoutFiltrate.setVisibility(View.GONE);
            isFiltrateShow = false;
        } else {
            layoutFiltrate.startAnimation(mShowAction);
            layoutFiltrate.setVisibility(View.VISIBLE);
            isFiltrateShow = true;
        }
        clearCheckedTags();
        if (mRightAdapter != null) {
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Is 1 for the photo tab and 2 for the 3D-photo tab. Tabs 2 and 3 leave it unchanged, so they
     * show tags for whichever of the first two tabs was last selected.
     */
    private int type = 1;

    /**
     * Every page change closes the panel without animation and clears ticks. Tags are refetched
     * only when type changes: going from tab 1 (type 2) to tab 3 keeps type 2 and fetches nothing.
     */
    public void selectPage(int position) {
        int oldType = type;
        layoutFiltrate.setVisibility(View.GONE);
        clearCheckedTags();
        isFiltrateShow = false;
        switch (position) {
            case 0:
                type = 1;
                ivFiltrate.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
            case 1:
                type = 2;
                ivFiltrate.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivFiltrate.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivFiltrate.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
        }
        if (type != oldType) {
            getFiltrateTagsData();
        }
    }

    @Override
    public void handleMessages(Message msg) {
        // 10087 is the code sent by the share button. It builds a message only in share-message
        // mode.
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
        if (sharePosts != null && sharePosts.size() > 0) {
            MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(-1, CustomMessageBuilder.FROM_SYSTEM, sharePosts));
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    public void setCount(int size) {
        // Appending "" makes the count a string, so setText shows the number rather than looking
        // it up as a resource id.
        tvCount.setText(size + "");
    }

    /**
     * Toggles a post, relying on Posts equality: from empty, passing A gives [A] and count 1, and
     * passing A again gives [] and count 0. This is a no-op when sharePosts is null.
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

    public List<Posts> getSharePosts() {
        // Returns the live list itself, or null outside share and selection modes.
        return sharePosts;
    }

    /**
     * Removes the post and updates the count when it is present, returning true only then.
     * Otherwise the list is left unchanged.
     */
    public boolean hasPosts(Posts posts) {
        if (sharePosts != null && posts != null) {
            if (sharePosts.contains(posts)) {
                sharePosts.remove(posts);
                setCount(sharePosts.size());
                return true;
            }
        }
        return false;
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
        // Both this and selectItem report 0 when no selection entity was passed.
        return selectEntity == null ? 0 : selectEntity.maxNum;
    }

    @Override
    public int selectItem() {
        return selectEntity == null ? 0 : selectEntity.itemId;
    }

}
