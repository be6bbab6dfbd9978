/*
 * Shows an organisation's internal content in five paged tabs (course files, videos, works,
 * pictures, books), and can also act as a picker that returns items to the caller. Intent extras
 * choose the mode. A SelectEntity puts it in select mode, the inherited SHARE_MESSAGE flag puts it
 * in share mode, and "itemId" chooses the tab that opens first. Fragments toggle items into the
 * per-kind lists through the set/has methods, and each change refreshes the count label. The share
 * button then ends the screen. Select mode returns the chosen works or pictures in the result
 * intent, while share mode turns every list into IM messages handed over through MessageBucket.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.OssPublishBookActivity;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.Constant;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.book.InnerBookFragment;
import cn.zenmedor.ipad.fragment.internal.InternalCourseFragment;
import cn.zenmedor.ipad.fragment.internal.InternalPictureFragment;
import cn.zenmedor.ipad.fragment.internal.InternalVideoFragment;
import cn.zenmedor.ipad.fragment.internal.InternalWorkFragment;
import cn.zenmedor.ipad.im.config.ExtraMenuConfig;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.onet2e.SelectEntity;
import cn.zenmedor.ipad.pojo.record.RecordTimeUtils;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.NoSmoothViewpager;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.util.ToastUtil;

import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InternalDataActivity extends BasicActivity implements PopupMenu.OnMenuItemClickListener, SelectView {

    @Bind(R.id.tab_layout)
    TabLayout tab;
    @Bind(R.id.viewPager)
    NoSmoothViewpager viewPager;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    @Bind(R.id.ib_menu)
    ImageView ibMenu;
    @Bind(R.id.ib_add)
    ImageView ibAdd;

    /**
     * The order of adds in initView fixes the page indices: 0 course, 1 video, 2 work, 3 picture,
     * 4 book. The tab switch in initView and the refresh in onActivityResult both depend on it.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * A null list means that kind of item is not being collected: its toggle methods do nothing,
     * and setCount, getCount and buildMessageResult skip it.
     */
    private List<Posts> coursePosts;
    private List<Posts> workPosts;
    private List<Posts> picPosts;
    private List<Goods> bookGoods;
    private List<Video> shareVideos;
    /**
     * Holds the tab to open first; -1 means none was given.
     */
    private int itemId;

    public List<Posts> getCoursePosts() {
        return coursePosts;
    }

    public List<Posts> getPicPosts() {
        return picPosts;
    }

    public List<Posts> getWorkPosts() {
        return workPosts;
    }

    public List<Goods> getBookGoods() {
        return bookGoods;
    }

    public List<Video> getShareVideos() {
        return shareVideos;
    }

    /**
     * Non-null only when the caller passed a SelectEntity extra, and every SelectView method below
     * reads its mode from this field.
     */
    private SelectEntity selectEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_data);
        // Binding has to come before the next line, because ibMenu stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        ibMenu.setVisibility(View.VISIBLE);
        // Paired with RecordTimeUtils.end in onDestroy.
        RecordTimeUtils.start(45);
    }

    @Override
    protected void initView() {
        super.initView();
        // The add button is hidden for role id 2 and shown for every other role.
        ibAdd.setVisibility(MemberInfo.getInstance().getRoleId() == 2 ? View.GONE : View.VISIBLE);

        itemId = getIntent().getIntExtra("itemId", -1);

        selectEntity = (SelectEntity) getIntent().getSerializableExtra("SelectEntity");
        if (selectEntity != null) {
            // Only multi-select creates a list, and only for item ids 301 and 302. Otherwise the
            // lists stay null and toggles record nothing.
            if (selectEntity.multi) {
                flShare.setVisibility(View.VISIBLE);
                tvShare.setText("确定");
                if (selectEntity.itemId == ExtraMenuConfig.EXTRA_INTERNAL_WORK) {//作品多选
                    workPosts = new ArrayList<>();
                } else if (selectEntity.itemId == ExtraMenuConfig.EXTRA_INTERNAL_PICTURE) {//照片的多选
                    picPosts = new ArrayList<>();
                }
            }
        }

        // In select mode the SelectEntity's item id wins over the "itemId" extra, so the picker
        // always opens on the tab it selects from.
        if (select()) {
            if (selectEntity != null) {
                itemId = selectEntity.itemId;
            }
        }

        // Share mode creates all five lists and replaces any list made above, so items can be
        // collected from every tab at once.
        if (SHARE_MESSAGE) {
            flShare.setVisibility(View.VISIBLE);
            coursePosts = new ArrayList<>();
            workPosts = new ArrayList<>();
            picPosts = new ArrayList<>();
            shareVideos = new ArrayList<>();
            bookGoods = new ArrayList<>();
        }

        // The titles set here double as keys: switchFunction maps the current fragment back to a
        // content type by comparing these exact strings.
        InternalCourseFragment internalCourseFragment = new InternalCourseFragment();
        internalCourseFragment.setTitle("课件");

        InternalVideoFragment internalVideoFragment = new InternalVideoFragment();
        internalVideoFragment.setTitle("视频");

        InternalWorkFragment internalWorkFragment = new InternalWorkFragment();
        internalWorkFragment.setTitle("作品");

        InternalPictureFragment internalPictureFragment = new InternalPictureFragment();
        internalPictureFragment.setTitle("照片");

        InnerBookFragment innerBookFragment = new InnerBookFragment();
        innerBookFragment.setTitle("图集");


        fragments.add(internalCourseFragment);
        fragments.add(internalVideoFragment);
        fragments.add(internalWorkFragment);
        fragments.add(internalPictureFragment);
        fragments.add(innerBookFragment);

        for (BaseFragment baseFragment : fragments) {
            // Each fragment gets the share flag so it can offer item toggling while in share mode.
            baseFragment.setIsShareMessage(SHARE_MESSAGE);
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        tab.setupWithViewPager(viewPager);

        //选择时定位到指定的Fragment
        if (itemId != -1) {
            // Item ids that match no case leave the pager on page 0.
            switch (itemId) {
                case ExtraMenuConfig.EXTRA_INTERNAL_WORK:
                    viewPager.setCurrentItem(2);
                    break;
                case ExtraMenuConfig.EXTRA_INTERNAL_PICTURE:
                    viewPager.setCurrentItem(3);
                    break;
                case ExtraMenuConfig.EXTRA_INTERNAL_VIDEO:
                    viewPager.setCurrentItem(1);//视频
                    break;
                case ExtraMenuConfig.EXTRA_INTERNAL_COURSE:
                    viewPager.setCurrentItem(0);
                    // Only the course tab receives the single-selection extra; it defaults to
                    // false when absent.
                    internalCourseFragment.setSingleSelection(getIntent().getBooleanExtra("singleSelection", false));
                    break;
                case ExtraMenuConfig.EXTRA_INTERNAL_BOOK:
                    viewPager.setCurrentItem(4);//图集
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }


    @OnClick({R.id.ib_add, R.id.ib_back, R.id.ib_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_menu:
                // The menu button does nothing itself and asks the fragment on the visible page to
                // open or close its drawer.
                fragments.get(viewPager.getCurrentItem()).drawerLayoutSwitch();
                break;
            case R.id.ib_add:
                switchFunction();
                break;
        }
    }

    /**
     * 菜单筛选
     */
    private void switchFunction() {
        // The popup is anchored under the add button, and this activity handles its item clicks in
        // onMenuItemClick.
        PopupMenu popup = new PopupMenu(this, ibAdd);
        Menu menu = popup.getMenu();
        popup.setOnMenuItemClickListener(this);
        boolean isTeacher = MemberInfo.getInstance().isTeacher();

        CourseType courseType = CourseType.NONE;
        // If a fragment title no longer matches one of these strings, courseType stays NONE, no
        // items are added, and the popup opens empty.
        switch (fragments.get(viewPager.getCurrentItem()).getTitle()) {
            case "课件":
                courseType = CourseType.COURSE;
                break;
            case "视频":
                courseType = CourseType.Video;
                break;
            case "作品":
                courseType = CourseType.WORK;
                break;
            case "照片":
                courseType = CourseType.PIC;
                break;
            case "图集":
                courseType = CourseType.BOOK;
                break;
            default:
                break;
        }
        // The upload entries for videos, works, pictures and books appear only for teachers, while
        // the edit entries always appear; the course case adds both items for everyone.
        switch (courseType) {
            case COURSE:
                menu.add("新增课件");
                menu.add("编辑课件大纲");
                break;
            case Video:
                if (isTeacher) {
                    menu.add("上传视频");
                }
                menu.add("编辑视频分类");
                break;
            case WORK:
                if (isTeacher) {
                    menu.add("上传作品");
                }
                menu.add("编辑分类");
                break;
            case PIC:
                if (isTeacher) {
                    menu.add("上传照片");
                }
                menu.add("编辑分类");
                break;
            case BOOK:
                if (isTeacher) {
                    menu.add("上传图集");
                }
                menu.add("编辑图集分类");
                break;
        }
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Dispatch is by the visible title text, so each case string must match, character for
        // character, the text added in switchFunction.
        switch (item.getTitle().toString()) {
            case "新增课件":
                // The memberId parameter is appended after NetworkUrlSwitcher.getUrl has processed
                // the rest of the URL.
                startActivity(new Intent(this, OrgAddCourseUrlActivity.class)
                        .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_ADD_ORG_COURSE + "?dataOrigin=lessonFile" + "&orgId=" + member.getOrgId()) + "&memberId=" + member.getId()));
                break;
            case "上传视频":
                // Request code 1005 is what makes onActivityResult refresh the video tab once the
                // upload screen returns.
                startActivityForResult(new Intent(this, UploadNewVideoActivity.class), 1005);
                break;
            case "上传作品":
                // The same upload screen serves works and pictures, told apart by "type": 1 for
                // works, 2 for pictures.
                startActivity(new Intent(this, UploadNewWorkActivity.class).putExtra("type", 1));
                break;
            case "上传照片":
                startActivity(new Intent(this, UploadNewWorkActivity.class).putExtra("type", 2));
                break;
            case "编辑课件大纲":
                startActivity(new Intent(this, OrgDataUrlActivity.class)
                        .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_EDIT_INTERNAL_PICTURE_WORK_TYPE + "?dataOrigin=lessonFile" + "&orgId=" + member.getOrgId() + "&roleId=" + member.getRoleId()))
                        .putExtra("title", "编辑分类"));
                break;
            case "编辑视频分类":
                startActivity(new Intent(this, OrgDataUrlActivity.class)
                        .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_EDIT_INTERNAL_PICTURE_WORK_TYPE + "?dataOrigin=video" + "&orgId=" + member.getOrgId() + "&roleId=" + member.getRoleId() + "&type=0"))
                        .putExtra("title", "编辑视频分类"));
                break;
            // The work and picture menus both add this same title, so both land here and open the
            // editor with dataOrigin=works.
            case "编辑分类":
                startActivity(new Intent(this, OrgDataUrlActivity.class)
                        .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_EDIT_INTERNAL_PICTURE_WORK_TYPE + "?dataOrigin=works" + "&orgId=" + member.getOrgId() + "&roleId=" + member.getRoleId()))
                        .putExtra("title", "编辑分类"));
                break;
            case "上传图集":
                Intent intent = new Intent();
                intent.setClass(this, OssPublishBookActivity.class);
                startActivity(intent);
                break;
            case "编辑图集分类":
                intent = new Intent();
                intent.setClass(this, CheckTagActivity.class);
                intent.putExtra("title", "图集分类");
                intent.putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_EDIT_INTERNAL_PICTURE_WORK_TYPE + "?dataOrigin=book" + "&orgId="
                        + member.getOrgId() + "&roleId=" + member.getRoleId()) + "&type=0");
                // Request code 232 is not matched in onActivityResult here, so its result goes
                // straight to the superclass.
                startActivityForResult(intent, 232);
                break;
        }
        return false;
    }

    /**
     * Content kind of the visible tab, derived from its title in switchFunction; NONE means the
     * title was not recognised.
     */
    enum CourseType {
        NONE, COURSE, Video, WORK, PIC, BOOK
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the fragment at index 1 whatever the result code, so it relies on the video
        // fragment staying second in the list; the instanceof check skips the refresh if another
        // fragment sits there.
        if (requestCode == 1005) {
            BaseFragment fragment = fragments.get(1);
            if (fragment != null && fragment instanceof InternalVideoFragment) {
                fragment.refreshEvent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sums the sizes of every non-null selection list into the count label. For example, with 2
     * works and 1 picture selected and the other lists null, the label shows "3".
     */
    public void setCount() {
        int count = 0;
        if (coursePosts != null) {
            count += coursePosts.size();
        }
        if (picPosts != null) {
            count += picPosts.size();
        }
        if (workPosts != null) {
            count += workPosts.size();
        }
        if (bookGoods != null) {
            count += bookGoods.size();
        }
        if (shareVideos != null) {
            count += shareVideos.size();
        }
        tvCount.setText(count + "");
    }

    /**
     * Gives the same total as setCount without touching the view, so fragments can check the count
     * against limits such as maxNum.
     */
    public int getCount() {
        int count = 0;
        if (coursePosts != null) {
            count += coursePosts.size();
        }
        if (picPosts != null) {
            count += picPosts.size();
        }
        if (workPosts != null) {
            count += workPosts.size();
        }
        if (bookGoods != null) {
            count += bookGoods.size();
        }
        if (shareVideos != null) {
            count += shareVideos.size();
        }
        return count;
    }

    /**
     * Toggles the item: removes it if the list already contains it (by equals), adds it otherwise.
     * A toggle with a null list or null item changes nothing but still refreshes the label.
     */
    public void setCoursePosts(Posts posts) {
        if (coursePosts != null && posts != null) {
            if (coursePosts.contains(posts)) {
                coursePosts.remove(posts);
            } else {
                coursePosts.add(posts);
            }
        }
        setCount();
    }

    /**
     * Removes the item if present, refreshes the count and returns true; returns false and changes
     * nothing when the list is null, the item is null or the item is absent.
     */
    public boolean hasCoursePosts(Posts posts) {
        if (coursePosts != null && posts != null && coursePosts.contains(posts)) {
            coursePosts.remove(posts);
            setCount();
            return true;
        }
        return false;
    }

    /**
     * Same toggle as setCoursePosts, applied to the picture list.
     */
    public void setPicPosts(Posts posts) {
        if (picPosts != null && posts != null) {
            if (picPosts.contains(posts)) {
                picPosts.remove(posts);
            } else {
                picPosts.add(posts);
            }
        }
        setCount();
    }

    /**
     * Same remove-if-present behaviour as hasCoursePosts, for pictures.
     */
    public boolean hasPicPosts(Posts posts) {
        if (picPosts != null && posts != null && picPosts.contains(posts)) {
            picPosts.remove(posts);
            setCount();
            return true;
        }
        return false;
    }

    /**
     * Same toggle as setCoursePosts, applied to the work list.
     */
    public void setWorkPosts(Posts posts) {
        if (workPosts != null && posts != null) {
            if (workPosts.contains(posts)) {
                workPosts.remove(posts);
            } else {
                workPosts.add(posts);
            }
        }
        setCount();
    }

    /**
     * Same remove-if-present behaviour as hasCoursePosts, for works.
     */
    public boolean hasWorkPosts(Posts posts) {
        if (workPosts != null && posts != null && workPosts.contains(posts)) {
            workPosts.remove(posts);
            setCount();
            return true;
        }
        return false;
    }

    /**
     * Same toggle as setCoursePosts, applied to the book list.
     */
    public void setBookGoods(Goods goods) {
        if (bookGoods != null && goods != null) {
            if (bookGoods.contains(goods)) {
                bookGoods.remove(goods);
            } else {
                bookGoods.add(goods);
            }
        }
        setCount();
    }

    /**
     * Same remove-if-present behaviour as hasCoursePosts, for books.
     */
    public boolean hasBookGoods(Goods goods) {
        if (bookGoods != null && goods != null && bookGoods.contains(goods)) {
            bookGoods.remove(goods);
            setCount();
            return true;
        }
        return false;
    }

    /**
     * Same toggle as setCoursePosts, applied to the video list.
     */
    public void setShareVideos(Video video) {
        if (shareVideos != null && video != null) {
            if (shareVideos.contains(video)) {
                shareVideos.remove(video);
            } else {
                shareVideos.add(video);
            }
        }
        setCount();
    }

    /**
     * Same remove-if-present behaviour as hasCoursePosts, for videos.
     */
    public boolean hasShareVideos(Video video) {
        if (shareVideos != null && video != null && shareVideos.contains(video)) {
            shareVideos.remove(video);
            setCount();
            return true;
        }
        return false;
    }

    @OnClick(R.id.fl_share)
    public void onViewClicked() {
        // In select mode only the work and picture item ids return anything; any other selectItem
        // value leaves the screen open with no feedback.
        if (select()) {
            if (selectItem() == ExtraMenuConfig.EXTRA_INTERNAL_WORK) {
                if (workPosts != null && workPosts.size() > 0) {
                    Intent intent = new Intent();
                    // The cast holds because the list was created as an ArrayList, which is
                    // Serializable; the caller reads it back from the "data" extra.
                    intent.putExtra("data", (Serializable) workPosts);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(this, "没有选择任何内容");
                }
            } else if (selectItem() == ExtraMenuConfig.EXTRA_INTERNAL_PICTURE) {
                if (picPosts != null && picPosts.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) picPosts);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // An empty or missing list shows a toast and keeps the screen open instead of
                    // returning an empty result.
                    ToastUtil.showToast(this, "没有选择任何内容");
                }
            }
        } else {
            // Outside select mode the share button always builds messages, even when every list is
            // empty or null.
            buildMessageResult();
        }
    }


    @Override
    public void handleMessages(Message msg) {
        // Message 10087 builds the share result too, but only in share mode; in any other mode it
        // is ignored.
        if (msg.what == 10087) {
            if (SHARE_MESSAGE) {
                buildMessageResult();
            }
        }
    }

    @Override
    protected void buildMessageResult() {
        // The superclass runs first. The message list is then built in a fixed order (works,
        // pictures, course files, videos, books), and each builder gets its own type number with
        // the FROM_INTERNAL source.
        super.buildMessageResult();
        List<TIMMessage> timMessages = new ArrayList<>();
        if (workPosts != null && workPosts.size() > 0) {
            List<TIMMessage> list = CustomMessageBuilder.buildWorksOrPictures(1, CustomMessageBuilder.FROM_INTERNAL, workPosts);
            // A builder that returns null or an empty list adds nothing, so the total can be
            // smaller than getCount.
            if (list != null && list.size() > 0) {
                timMessages.addAll(list);
            }
        }
        if (picPosts != null && picPosts.size() > 0) {
            List<TIMMessage> list = CustomMessageBuilder.buildWorksOrPictures(2, CustomMessageBuilder.FROM_INTERNAL, picPosts);
            if (list != null && list.size() > 0) {
                timMessages.addAll(list);
            }
        }
        if (coursePosts != null && coursePosts.size() > 0) {
            List<TIMMessage> list = CustomMessageBuilder.buildCourse(4, CustomMessageBuilder.FROM_INTERNAL, coursePosts);
            if (list != null && list.size() > 0) {
                timMessages.addAll(list);
            }
        }
        if (shareVideos != null && shareVideos.size() > 0) {
            List<TIMMessage> list = CustomMessageBuilder.buildVideo(3, CustomMessageBuilder.FROM_INTERNAL, shareVideos);
            if (list != null && list.size() > 0) {
                timMessages.addAll(list);
            }
        }
        if (bookGoods != null && bookGoods.size() > 0) {
            List<TIMMessage> list = CustomMessageBuilder.buildBook(5, CustomMessageBuilder.FROM_INTERNAL, bookGoods);
            if (list != null && list.size() > 0) {
                timMessages.addAll(list);
            }
        }
        // The messages travel through the static MessageBucket rather than the intent; the result
        // intent is empty, so the caller must read MessageBucket after RESULT_OK.
        MessageBucket.setTimMessageList(timMessages);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the timing that onCreate started before the superclass tears the activity down.
        RecordTimeUtils.end();
        super.onDestroy();
    }

    @Override
    public boolean select() {
        // Select mode is defined only by whether a SelectEntity extra was received.
        return selectEntity != null;
    }

    @Override
    public boolean multi() {
        return selectEntity != null && selectEntity.multi;
    }

    @Override
    public int maxNum() {
        // Returns 0 when not in select mode; otherwise returns the limit carried by the
        // SelectEntity.
        return selectEntity == null ? 0 : selectEntity.maxNum;
    }

    @Override
    public int selectItem() {
        // Returns 0 when not in select mode, so the item-id comparisons in onViewClicked only
        // match while a SelectEntity is present.
        return selectEntity == null ? 0 : selectEntity.itemId;
    }
}
