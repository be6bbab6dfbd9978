/*
 * Hosts a four-page picture browser with a tag filter panel and an optional select or share flow.
 * initData builds the pages into a tabbed ViewPager, picks the opening page from intent extras and
 * fetches filter tags for the current type. Page changes go through selectPage, which closes the
 * panel and refetches tags when the type changes. Fetched tags fill a left group list and a right
 * sub-tag list whose adapter shares the checkedTags list, and the confirm button hands checked
 * tags to the visible page. Pages report picked posts through setPostsList and hasPosts, and the
 * share control returns them as a result or turns them into messages.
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
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateLeftMenuAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateRightMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.picture.Picture3DModelFragment;
import cn.zenmedor.ipad.fragment.picture.PictureFragment;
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
 * Implements SelectView by answering select, multi, maxNum and selectItem from the optional
 * SelectEntity passed in the intent; all four fall back to false or 0 when it is absent.
 */
public class PictureNetWorkActivity extends BasicActivity implements SelectView {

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

    /**
     * Posts picked for sharing or returning. It stays null unless share messages are on or a
     * multi-select SelectEntity arrived, so getSharePosts may return null.
     */
    List<Posts> sharePosts;

    /**
     * True while the filter panel is open; selectPage, onBackPressed, showFiltrateView and
     * filtrateSure keep it in step with the panel's visibility.
     */
    private boolean isFiltrateShow = false;
    private ArrayList<BaseFragment> fragments;
    private FiltrateLeftMenuAdapter leftMenuAdapter;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private FiltrateRightMenuAdapter mRightAdapter;
    /**
     * The right menu adapter receives this same list instance, so the adapter and the activity
     * share one set of checked tags; it is emptied in place, never replaced, which keeps that link
     * intact.
     */
    private List<Tags> checkedTags = new ArrayList<>();
    /**
     * Tag category sent with the tag request: 1 on page 0 and 2 on page 1. Pages 2 and 3 keep
     * whatever value was set last.
     */
    private int type = 1;
    private List<Tags> tags;
    private PictureHelper pictureHelper;
    private SelectEntity selectEntity;
    /**
     * Index of the selected left group, reset to 0 for each new tag list; filtrateSure falls back
     * to this group when no sub-tag is checked.
     */
    private int leftLastPosition = 0;
    private List<Tags> secondTags;
    private ShareToClassUtil shareToClassUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_net_work);
        ButterKnife.bind(this);
        initAnim();
    }

    @Override
    protected void initView() {
        super.initView();
        // With share messages enabled the share control is shown and an empty pick list is
        // created; a multi-select entity does the same and also relabels the control.
        if (SHARE_MESSAGE) {
            flShare.setVisibility(View.VISIBLE);
            sharePosts = new ArrayList<>();
        }
        selectEntity = (SelectEntity) getIntent().getSerializableExtra("SelectEntity");
        if (selectEntity != null && selectEntity.multi) {
            flShare.setVisibility(View.VISIBLE);
            tvShare.setText("确定");
            sharePosts = new ArrayList<>();
        }
        tvSwitchVersion.setText("切换新版");
    }

    @Override
    protected void initData() {
        super.initData();
        pictureHelper = new PictureHelper();
        // Page order fixes the indexes used elsewhere: 0 photos, 1 3D photos, 2 multi-model, 3 3D
        // model. selectPage and the opening-page switch below depend on it.
        fragments = new ArrayList<>();
        PictureFragment pictureFragment = new PictureFragment();
        pictureFragment.setTitle("照片");
        PictureThreeDFragment picture3DFragment = new PictureThreeDFragment();
        picture3DFragment.setTitle("3D照片");
        PictureMultiThreeDFragment pictureMultiThreeDFragment = new PictureMultiThreeDFragment();
        pictureMultiThreeDFragment.setTitle("3D多模型");
        Picture3DModelFragment picture3DModelFragment = new Picture3DModelFragment();
        picture3DModelFragment.setTitle("3D");
        fragments.add(pictureFragment);
        fragments.add(picture3DFragment);
        fragments.add(pictureMultiThreeDFragment);
        fragments.add(picture3DModelFragment);
        for (BaseFragment baseFragment : fragments) {
            baseFragment.setIsShareMessage(SHARE_MESSAGE);
        }
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so all four pages stay loaded and keep their
        // state while the user moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        tab.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Tab taps and swipes both arrive here, so selectPage is the one place that adjusts
            // the toolbar icons, closes the panel and refetches tags.
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认选中第一个
        int selectItem = getIntent().getIntExtra("itemId", ExtraMenuConfig.EXTRA_SYSTEM_PICTURE);
        // In select mode the SelectEntity's itemId overrides the itemId extra. An id that matches
        // no case leaves the pager on its first page, and page 2 cannot be opened from here.
        if (select() && selectEntity != null) {
            selectItem = selectEntity.itemId;
        }
        boolean singleSelection = getIntent().getBooleanExtra("singleSelection", false);
        switch (selectItem) {
            case ExtraMenuConfig.EXTRA_SYSTEM_PICTURE:
                viewPager.setCurrentItem(0);
                break;
            case ExtraMenuConfig.EXTRA_SYSTEM_3D_PICTURE:
                viewPager.setCurrentItem(1);
                // singleSelection is forwarded for the 3D photo and 3D model pages; the photo case
                // does not use it.
                picture3DFragment.setSingleSelection(singleSelection);
                break;
            case ExtraMenuConfig.EXTRA_SYSTEM_3D_MODEL:
                viewPager.setCurrentItem(3);
                picture3DModelFragment.setSingleSelection(singleSelection);
                break;
        }

        // Tags are requested for the type set at this point, and again by selectPage whenever type
        // changes.
        getFiltrateTagsData();
    }

    /**
     * Requests the tags for the current type. A successful body goes to setLeftFiltrateMenu; an
     * error is left to the base callback, and the existing menus stay as they were.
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
     * Expects a JSON object whose root array holds Tags. If parsing throws, the tags field keeps
     * its previous list and the menus are rebuilt from it; if the list is null or empty, nothing
     * changes. Otherwise a new left adapter and click listener replace the old ones, and the right
     * menu shows the first group's sub-tags.
     */
    private void setLeftFiltrateMenu(String responseData) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(responseData);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            tags = JSONArray.parseArray(jsonArray.toJSONString(), Tags.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tags != null && tags.size() > 0) {
            leftMenuAdapter = new FiltrateLeftMenuAdapter(tags, this);
            lvFiltrateLeft.setAdapter(leftMenuAdapter);
            lvFiltrateLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击同一个item不做任何操作
                    if (leftLastPosition == position) {
                        return;
                    }
                    // Switching to another group swaps the right list to that group's sub-tags and
                    // clears the checked tags, so checks never span two groups.
                    leftLastPosition = position;
                    leftMenuAdapter.setSelectedPos(position);
                    setRightFiltrateMenu(position);
                    clearCheckedTags();
                }
            });
            //默认第一个item被选中
            leftLastPosition = 0;
            setRightFiltrateMenu(0);
        }
    }

    /**
     * Shows the sub-tags of the group at position. The right adapter is built once with the shared
     * checkedTags list; later calls only swap its data and refresh it, so the link to checkedTags
     * survives group changes and tag reloads.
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

    /**
     * Both animations move the panel by its own full height over 300 ms. Showing slides it from
     * one height above its place down into view, and hiding slides it up by one height.
     */
    private void initAnim() {
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(300);
    }

    /**
     * The first back press closes an open filter panel, and only a press made while the panel is
     * closed finishes the activity. Checked tags are cleared in both cases.
     */
    @Override
    public void onBackPressed() {
        if (isFiltrateShow) {
            layoutFiltrate.startAnimation(mHiddenAction);
            layoutFiltrate.setVisibility(View.GONE);
            isFiltrateShow = false;
        } else {
            finish();
        }
        clearCheckedTags();
    }

    /**
     * Unchecks each tag before emptying the list, because the Tags objects themselves also stay in
     * the menu data.
     */
    private void clearCheckedTags() {
        for (Tags tags : checkedTags) {
            tags.setChecked(false);
        }
        checkedTags.clear();
    }

    /**
     * Applies the filter to the visible page. With no sub-tag checked, the whole selected left
     * group becomes the filter: for example, with group 2 selected and nothing checked, the list
     * sent holds tags.get(2). The panel is hidden without animation, then the checks are cleared
     * and the right list is refreshed.
     */
    private void filtrateSure() {
        if (checkedTags == null) {
            return;
        }
        if (checkedTags.size() <= 0 && tags != null && leftLastPosition < tags.size()) {
            checkedTags.add(tags.get(leftLastPosition));
        }

        if (isFiltrateShow) {
            layoutFiltrate.setVisibility(View.GONE);
            isFiltrateShow = false;
        }
        fragments.get(viewPager.getCurrentItem()).setFiltrateTags(checkedTags);
        clearCheckedTags();
        if (mRightAdapter != null) {
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the filter panel with the slide animations, and each opening or closing starts with
     * no checked tags.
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
     * Sets the toolbar and filter state for the page at position. Pages 0 and 1 set type to 1 and
     * 2 and show the filter icon, with search shown only on page 0. Pages 2 and 3 hide both icons
     * and leave type unchanged. Each of the four cases closes the panel without animation and
     * clears the checks.
     */
    public void selectPage(int position) {
        int oldType = type;
        switch (position) {
            case 0:
                ivFiltrate.setVisibility(View.VISIBLE);
                type = 1;
                layoutFiltrate.setVisibility(View.GONE);
                isFiltrateShow = false;
                ivFiltrate.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                clearCheckedTags();
                break;
            case 1:
                ivFiltrate.setVisibility(View.VISIBLE);
                type = 2;
                layoutFiltrate.setVisibility(View.GONE);
                isFiltrateShow = false;
                ivSearch.setVisibility(View.GONE);
                ivFiltrate.setVisibility(View.VISIBLE);
                clearCheckedTags();
                break;
            case 2:
                layoutFiltrate.setVisibility(View.GONE);
                isFiltrateShow = false;
                clearCheckedTags();
                ivFiltrate.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                break;
            case 3:
                layoutFiltrate.setVisibility(View.GONE);
                isFiltrateShow = false;
                clearCheckedTags();
                ivFiltrate.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                break;
        }
        // Tags are fetched only when type actually changes. Moving from page 0 to page 2 keeps
        // type 1 and sends nothing, while going on to page 1 sets type 2 and triggers a request.
        if (type != oldType) {
            getFiltrateTagsData();
        }
    }

    /**
     * Dispatches by view id; menu and search are handled by whichever fragment is the current
     * page.
     */
    @OnClick({R.id.bt_work_filtrate_sure, R.id.fl_share, R.id.iv_menu, R.id.iv_filtrate, R.id.iv_search, R.id.tv_switch_version, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                fragments.get(viewPager.getCurrentItem()).drawerLayoutSwitch();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                fragments.get(viewPager.getCurrentItem()).searchEvent();
                break;
            case R.id.iv_filtrate:
                showFiltrateView();
                break;
            case R.id.bt_work_filtrate_sure:
                filtrateSure();
                break;
            case R.id.tv_switch_version:
                // Hands over to PlatformControllerActivity with pagePosition 4 and pictureUseNew
                // 1, then finishes this activity with no transition animation.
                Intent intent = new Intent(this, PlatformControllerActivity.class);
                intent.putExtra("pagePosition", 4);
                intent.putExtra("pictureUseNew", 1);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.fl_share:
                // An empty or absent pick list only shows a toast. In select mode the posts go
                // back as the data extra of RESULT_OK; otherwise message 10087 is sent to
                // myHandler, and handleMessages below acts on that code.
                if (sharePosts != null && sharePosts.size() > 0) {
                    if (select()) {
                        Intent shareIntent = new Intent();
                        shareIntent.putExtra("data", (Serializable) sharePosts);
                        setResult(RESULT_OK, shareIntent);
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
     * Shows the number of picked posts; setPostsList and hasPosts call it after every change they
     * make.
     */
    public void setCount(int count) {
        tvCount.setText(count + "");
    }

    /**
     * Toggles a post in the pick list: a post not yet present is added, and one already present is
     * removed, with membership decided by Posts.equals. Two calls with the same post take the
     * count from 0 to 1 and back to 0. Nothing happens while the list is null.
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
        return sharePosts;
    }

    /**
     * Although it returns a yes-or-no answer, this removes the post when it is in the list and
     * updates the count before returning true; otherwise nothing changes and it returns false.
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
     * Only message 10087 is acted on, and only while share messages are enabled; other codes are
     * ignored.
     */
    @Override
    public void handleMessages(Message message) {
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
        if (sharePosts != null && sharePosts.size() > 0) {
            MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(-1, CustomMessageBuilder.FROM_SYSTEM, sharePosts));
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Select mode means a SelectEntity was passed in; without one, maxNum and selectItem return 0.
     */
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
