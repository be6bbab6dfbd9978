/*
 * Shows the school home screen: an organization header, the latest unread notice, a looping
 * banner, a teacher strip and a grid of modules and content. A SchoolHomePresenter loads the data,
 * which comes back through the SchoolHomeView callbacks. initView sets up layout managers, span
 * rules and item click routing. initData then creates the presenter and starts the first load
 * through onRefresh, which pull-to-refresh also calls. The camera and add buttons open popup menus
 * whose items depend on the member's role, and onMenuItemClick dispatches on the item title text.
 * Banner autoplay is started and stopped across resume, stop, visibility changes, refresh and view
 * teardown.
 */
package cn.zenmedor.ipad.modules.school.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.RecordVideoCameraActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.im.ui.activity.ImFastJoinGroupActivity;
import cn.zenmedor.ipad.modules.common.activity.TemporaryEntranceActivity;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.im.activity.CreateGroupWithClassActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.modules.manage.notice.adapter.NoticeAttachItemAdapter;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.mine.activity.PersonalHomePageActivity;
import cn.zenmedor.ipad.modules.school.activity.ScanQrCodeActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolContentListActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolImageContentActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolNewsContentActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolNewsListActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolWebContentActivity;
import cn.zenmedor.ipad.modules.school.activity.SignInQrCodeActivity;
import cn.zenmedor.ipad.modules.school.adapter.SchoolHomeBannerAdapter;
import cn.zenmedor.ipad.modules.school.adapter.SchoolHomeItemAdapter;
import cn.zenmedor.ipad.modules.school.adapter.SchoolHomeTeacherAdapter;
import cn.zenmedor.ipad.modules.school.edit.activity.SchoolHomeModulesEditActivity;
import cn.zenmedor.ipad.modules.school.entity.EntitySchoolHome;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeModuleBean;
import cn.zenmedor.ipad.modules.school.entity.SchoolNews;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolLiveListActivity;
import cn.zenmedor.ipad.modules.school.presenter.SchoolHomePresenter;
import cn.zenmedor.ipad.modules.school.teacher.activity.ExcellentTeacherActivity;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolHomeView;
import cn.zenmedor.ipad.modules.video.activity.VideoDetailsActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.NestedRecyclerView;
import cn.zenmedor.ipad.widget.banner.BannerIndicator;
import cn.zenmedor.ipad.widget.banner.BannerViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校模块
 */
public class MainSchoolFragment extends BaseFragmentLazy<SchoolHomePresenter> implements SchoolHomeView, PopupMenu.OnMenuItemClickListener, OnRefreshListener {

    @Bind(R.id.iv_org_icon)
    SimpleDraweeView ivOrgIcon;
    @Bind(R.id.tv_org_name)
    AppTextView tvOrgName;
    @Bind(R.id.iv_notice_head_author)
    SimpleDraweeView ivNoticeHeadAuthor;
    @Bind(R.id.tv_notice_author_name)
    AppTextView tvNoticeAuthorName;
    @Bind(R.id.tv_notice_time)
    AppTextView tvNoticeTime;
    @Bind(R.id.tv_notice_content)
    AppTextView tvNoticeContent;
    @Bind(R.id.recycler_view_notice)
    RecyclerView recyclerViewNotice;
    @Bind(R.id.tv_notice_attach_content)
    AppTextView tvNoticeAttachContent;
    @Bind(R.id.ib_close_notice)
    AppTextView ibCloseNotice;
    @Bind(R.id.container_notice)
    FrameLayout containerNotice;
    @Bind(R.id.view_pager_banner)
    BannerViewPager viewPagerBanner;
    @Bind(R.id.indicator_banner)
    BannerIndicator indicatorBanner;
    @Bind(R.id.container_banner)
    ConstraintLayout containerBanner;
    @Bind(R.id.recycler_view_teacher)
    RecyclerView recyclerViewTeacher;
    @Bind(R.id.container_teacher)
    ConstraintLayout containerTeacher;
    @Bind(R.id.recycler_view_modules)
    NestedRecyclerView recyclerViewModules;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both popup menus are built on first tap and dropped in onDestroyView, so a new fragment view
     * gets menus anchored to its own buttons.
     */
    PopupMenu addPopupMenu;
    PopupMenu cameraPopupMenu;
    /**
     * Created for the first non-empty banner list and reused for later lists through setNewData.
     */
    SchoolHomeBannerAdapter bannerAdapter;
    /**
     * Two-column grid for the module list; its span lookup reads each view type from itemAdapter.
     */
    GridLayoutManager gridLayoutManager;
    SchoolHomeItemAdapter<EntitySchoolHome> itemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_school;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh and the first load both go through onRefresh, so its expiry check
        // applies to both.
        refreshLayout.setOnRefreshListener(this);

        // The manager and adapter are kept in fields because the span lookup below and
        // showNoticeData reach them later. The adapter starts with no data until showNoticeData
        // fills it.
        recyclerViewNotice.setLayoutManager(noticeGridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerViewNotice.setAdapter(noticeAttachItemAdapter = new NoticeAttachItemAdapter(getContext(), 0, null));
        // Nested scrolling is switched off on this list and the two below, so none of them starts
        // nested scrolls of its own inside the page.
        recyclerViewNotice.setNestedScrollingEnabled(false);
        noticeGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has three spans. An item with contentType 1 takes one span, so three
                // fit on a row; every other item takes all three spans and gets its own row.
                if (noticeAttachItemAdapter.getItem(position).contentType != 1) {
                    return noticeGridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        recyclerViewTeacher.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTeacher.setNestedScrollingEnabled(false);

        recyclerViewModules.setLayoutManager(gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerViewModules.setNestedScrollingEnabled(false);
        // Created with null data, because the modules arrive only in showModuleListData;
        // bindToRecyclerView attaches the adapter to the list.
        itemAdapter = new SchoolHomeItemAdapter<>(getContext(), true, null);
        itemAdapter.bindToRecyclerView(recyclerViewModules);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans, view type 3 gets 2 / 2 = 1 span, so two such items sit side by
                // side; every other type fills the whole row.
                int itemViewType = itemAdapter.getItemViewType(position);
                // 图片项占半行，其余占整行
                if (itemViewType != 3) {
                    return gridLayoutManager.getSpanCount();
                }
                return gridLayoutManager.getSpanCount() / 2;
            }
        });

        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing is by the entity's item type, and the cast in each case assumes that
                // type belongs to the named class. Types not listed do nothing.
                EntitySchoolHome entity = itemAdapter.getItem(position);
                switch (entity.getItemType()) {
                    case 2:
                        SchoolHomeModuleBean module = (SchoolHomeModuleBean) entity;
                        // A module with contentType 8 opens the news list. Any other module opens
                        // the generic content list with its id, name and content type.
                        if (module.contentType == 8) {
                            startActivity(new Intent(getContext(), SchoolNewsListActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), SchoolContentListActivity.class)
                                    .putExtra("moduleId", module.id)
                                    .putExtra("moduleName", module.name)
                                    .putExtra("contentType", module.contentType));
                        }
                        break;
                    case 3:
                        SchoolHomeContent schoolHomeContent = (SchoolHomeContent) entity;
                        // 收集与点击项相邻的连续图片内容用于预览
                        List<SchoolHomeContent> previewList = new ArrayList<>();
                        // Example: positions 3 to 6 hold SchoolHomeContent and position 5 is
                        // tapped. The first loop stops at 2, which is moved forward to 3, and the
                        // second loop stops at 7. Items 3 to 6 are collected, and the clicked one
                        // sits at index 2.
                        int startIndex = position;
                        while (itemAdapter.getItem(startIndex) instanceof SchoolHomeContent) {
                            startIndex--;
                        }
                        startIndex = startIndex + 1;
                        while (itemAdapter.getItem(position) instanceof SchoolHomeContent) {
                            position++;
                        }
                        // position now serves as the exclusive end of the run, which is why the
                        // clicked item was saved in schoolHomeContent before the scan.
                        while (startIndex < position) {
                            previewList.add((SchoolHomeContent) itemAdapter.getData().get(startIndex));
                            startIndex++;
                        }
                        // The list is handed over through IntentHelper rather than the intent, so
                        // it must be set before startActivity. Only the clicked item's index in
                        // that list travels as the extra.
                        IntentHelper.setSchoolHomeContentList(previewList);
                        startActivity(new Intent(getContext(), SchoolImageContentActivity.class)
                                .putExtra("position", previewList.indexOf(schoolHomeContent)));
                        break;
                    case 5:
                        SchoolHomeContent entityWebLink = (SchoolHomeContent) entity;
                        startActivity(new Intent(getContext(), SchoolWebContentActivity.class)
                                .putExtra("contentId", entityWebLink.id));
                        break;
                    case 4:
                        SchoolHomeContent entityVideo = (SchoolHomeContent) entity;
                        startActivity(new Intent(getContext(), VideoDetailsActivity.class)
                                .putExtra("contentId", entityVideo.id));
                        break;
                    case 6:
                        SchoolNews schoolNews = (SchoolNews) entity;
                        startActivity(new Intent(getContext(), SchoolNewsContentActivity.class)
                                .putExtra("id", schoolNews.id));
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The presenter must exist before onRefresh below, because onRefresh calls it.
        mPresenter = new SchoolHomePresenter(this);
        tvOrgName.setText(MemberInfo.getInstance().getOrgName());
        String orgHeadPic = MemberInfo.getInstance().getOrgHeadPic();
        if (orgHeadPic != null && !TextUtils.isEmpty(orgHeadPic)) {
            // The icon URL asks for 35dp converted to pixels. With no stored picture, the icon is
            // left as it is.
            ivOrgIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(orgHeadPic, DensityUtil.dip2px(35))));
        }
        onRefresh(refreshLayout);
    }

    @OnClick({R.id.ib_camera, R.id.ib_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_camera:
                // An expired account gets a toast and no menu; the same check guards the add
                // button and refresh.
                if (MemberInfo.getInstance().isExpired()) {
                    showToast("账号已过期");
                    return;
                }

                // The menu is built once per fragment view. The role check therefore runs only
                // on the first tap, and later taps reuse the same items.
                if (cameraPopupMenu == null) {
                    cameraPopupMenu = new PopupMenu(view.getContext(), view);
                    Menu menu = cameraPopupMenu.getMenu();
                    menu.add("拍照");
                    // A null role id still shows 录制, and only a role id of exactly 2 hides it. The
                    // || short-circuits, so the Integer is unboxed only after the null check.
                    if (MemberInfo.getInstance().getMember().getRoleId() == null || MemberInfo.getInstance().getMember().getRoleId() != 2) {
                        menu.add("录制");
                    }
                    menu.add("直播");
                    cameraPopupMenu.setOnMenuItemClickListener(this);
                }
                cameraPopupMenu.show();
                break;
            case R.id.ib_add:
                if (MemberInfo.getInstance().isExpired()) {
                    showToast("账号已过期");
                    return;
                }
                // Items appear in the order added. Example: role 4 sees 添加动态, 发布通告, 快速进群, 扫一扫 and
                // 首页板块编辑, while role 1 also gets 创建群组, 创建班级群 and 二维码签到.
                if (addPopupMenu == null) {
                    addPopupMenu = new PopupMenu(view.getContext(), view);
                    Menu menu = addPopupMenu.getMenu();
                    menu.add("添加动态");
                    if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                        menu.add("发布通告");
                    }
                    menu.add("快速进群");
                    if (MemberInfo.getInstance().getRoleId() == 1) {
                        menu.add("创建群组");
                        menu.add("创建班级群");
                        menu.add("二维码签到");
                    }
                    menu.add("扫一扫");
                    if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                        menu.add("首页板块编辑");
                    }
                    addPopupMenu.setOnMenuItemClickListener(this);
                }
                addPopupMenu.show();
                break;
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are matched by their visible title, so each case string must equal the text added
        // in onViewClicked exactly. A title with no matching case does nothing.
        switch (item.getTitle().toString()) {
            case "拍照":
                // The picker instance is set to show the camera and skip cropping before
                // ImageGridActivity opens with the TAKE extra, and its result returns under
                // request code 1112.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setShowCamera(true);
                imagePicker.setCrop(false);
                Intent intent = new Intent(getContext(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 1112);
                break;
            case "录制":
                startActivity(new Intent(getActivity(), RecordVideoCameraActivity.class));
                break;
            case "直播":
                startActivity(new Intent(getContext(), SchoolLiveListActivity.class));
                break;
            case "添加动态":
                // One release screen serves both items: releaseType 1 for 添加动态 and 2 for 发布通告.
                startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType", 1));
                break;
            case "发布通告":
                startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType", 2));
                break;
            case "创建群组":
                startActivity(new Intent(getContext(), CreateGroupWithClassActivity.class));
                break;
            case "创建班级群":
                // Uses the same activity as 创建群组, told apart only by the classGroup extra.
                startActivity(new Intent(getContext(), CreateGroupWithClassActivity.class).putExtra("classGroup", true));
                break;
            case "二维码签到":
                startActivity(new Intent(getContext(), SignInQrCodeActivity.class));
                break;
            case "扫一扫":
                // Without camera permission the request goes out with code 100, which
                // onRequestPermissionsResult handles. A grant does not open the scanner from here,
                // so the scanner opens on the next tap of 扫一扫.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    PermissionsUtils.checkAndRequestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    startActivity(new Intent(getContext(), ScanQrCodeActivity.class));
                }
                break;
            case "首页板块编辑":
                startActivity(new Intent(getActivity(), SchoolHomeModulesEditActivity.class));
                break;
            case "快速进群":
                startActivity(new Intent(getActivity(), ImFastJoinGroupActivity.class));
                break;
            case "创意工厂":
                startActivity(new Intent(getActivity(), TemporaryEntranceActivity.class));
                break;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog is hidden for every result, before the request code is checked.
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case 100:
                // An empty result array counts as denied, the same as a refusal.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) { // 没有获取到权限
                    showToast("需要权限!");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void showNoticeData(final NoticeBean notice) {
        // A null notice and a notice the user already closed both hide the card.
        if (notice == null) {
            containerNotice.setVisibility(View.GONE);
            return;
        }
        // Only the id of the last closed notice is stored, so any notice with a different id shows
        // again. With nothing stored, the default 0 is compared.
        int readId = PrefUtils.getInt(getContext(), "READ_NOTICE_ID", 0);
        if (readId == notice.id) {
            containerNotice.setVisibility(View.GONE);
            return;
        }
        containerNotice.setVisibility(View.VISIBLE);
        // Each call sets the listener again, replacing the previous one rather than adding
        // another.
        containerNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NoticeListActivity.class));
            }
        });
        noticeAttachItemAdapter.setNoticeId(notice.id);
        // Without a member, the author name is empty and the avatar gets an empty URI.
        String authorName = "";
        String imageUrlWithHeight = "";
        if (notice.member != null) {
            authorName = notice.member.getName();
            imageUrlWithHeight = ImageUrlUtils.getImageUrlWithHeight(notice.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivNoticeHeadAuthor.setImageURI(Uri.parse(imageUrlWithHeight));
        tvNoticeAuthorName.setText(authorName);
        tvNoticeTime.setText(String.format("%s%s", "·", DateUtil.formatDate(notice.createTime)));
        tvNoticeContent.setText(notice.content);
        // The text is set even when empty, and in that case the view is hidden so it leaves no
        // gap.
        tvNoticeContent.setVisibility(TextUtils.isEmpty(notice.content) ? View.GONE : View.VISIBLE);

        List<NoticeAttachmentBean> noticeAttachments = notice.noticeAttachments;
        List<NoticeAttachmentBean> attachImages = new ArrayList<>();
        List<NoticeAttachmentBean> attachVideos = new ArrayList<>();
        List<NoticeAttachmentBean> attachLinks = new ArrayList<>();
        List<NoticeAttachmentBean> attachFiles = new ArrayList<>();
        // Attachments are split by item type. Types 1 and 2 go to the grid, types 4 and 3 are only
        // counted in the summary line, and any other type is dropped.
        if (noticeAttachments != null && noticeAttachments.size() > 0) {
            for (NoticeAttachmentBean noticeAttachmentBean : noticeAttachments) {
                if (noticeAttachmentBean.getItemType() == 1) {
                    attachImages.add(noticeAttachmentBean);
                } else if (noticeAttachmentBean.getItemType() == 2) {
                    attachVideos.add(noticeAttachmentBean);
                } else if (noticeAttachmentBean.getItemType() == 4) {
                    attachLinks.add(noticeAttachmentBean);
                } else if (noticeAttachmentBean.getItemType() == 3) {
                    attachFiles.add(noticeAttachmentBean);
                }
            }
        }
        // Images come first and videos after them, whatever their order in the notice.
        List<NoticeAttachmentBean> adapterData = new ArrayList<>();
        if (attachImages.size() > 0) {
            adapterData.addAll(attachImages);
        }
        if (attachVideos.size() > 0) {
            adapterData.addAll(attachVideos);
        }

        // Example: 2 links and 1 file give 该通知包含:2个链接,1个文件, and 3 files alone give 该通知包含:3个文件.
        // With neither, the text is still built, but the view is gone.
        tvNoticeAttachContent.setVisibility((attachLinks.size() <= 0 && attachFiles.size() <= 0) ? View.GONE : View.VISIBLE);
        String content = "该通知包含:";
        if (attachLinks.size() > 0) {
            content = content + attachLinks.size() + "个链接";
        }
        if (attachFiles.size() > 0) {
            // The comma is added only when a link count was written first, which the 链接 check
            // detects.
            if (content.contains("链接")) {
                content = content + ",";
            }
            content = content + attachFiles.size() + "个文件";
        }
        tvNoticeAttachContent.setText(content);
        noticeAttachItemAdapter.setNewData(adapterData);
        ibCloseNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stores the id of the notice captured by the final parameter, so later
                // calls hide that notice until a different id arrives.
                PrefUtils.putInt(getContext(), "READ_NOTICE_ID", notice.id);
                containerNotice.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showBannerData(List<SchoolHomeContent> schoolBannerList) {
        // An empty banner list hides the block and stops autoplay. The size check also keeps the
        // modulo below from dividing by zero.
        if (schoolBannerList == null || schoolBannerList.size() <= 0) {
            containerBanner.setVisibility(View.GONE);
            viewPagerBanner.stop();
            return;
        }
        containerBanner.setVisibility(View.VISIBLE);

        if (bannerAdapter == null) {
            bannerAdapter = new SchoolHomeBannerAdapter(getContext(), schoolBannerList);
            // The listener reads bannerAdapter.getData() at click time, so after setNewData it
            // sees the current list. contentType 1 opens the image viewer over all image banners,
            // 2 opens a video and 4 a web page; other types do nothing.
            bannerAdapter.setItemClickListener(new SchoolHomeBannerAdapter.OnBannerItemClickListener() {
                @Override
                public void onBannerItemClick(SchoolHomeContent schoolHomeContent, View view, int position) {
                    switch (schoolHomeContent.contentType) {
                        case 1:
                            List<SchoolHomeContent> previewList = new ArrayList<>();
                            for (SchoolHomeContent homeContent : bannerAdapter.getData()) {
                                if (homeContent.contentType == 1) {
                                    previewList.add(homeContent);
                                }
                            }
                            IntentHelper.setSchoolHomeContentList(previewList);
                            startActivity(new Intent(getContext(), SchoolImageContentActivity.class)
                                    .putExtra("position", previewList.indexOf(schoolHomeContent)));
                            break;
                        case 2:
                            startActivity(new Intent(getContext(), VideoDetailsActivity.class)
                                    .putExtra("contentId", schoolHomeContent.id));
                            break;
                        case 4:
                            startActivity(new Intent(getContext(), SchoolWebContentActivity.class)
                                    .putExtra("contentId", schoolHomeContent.id));
                            break;
                    }

                }
            });
            viewPagerBanner.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setNewData(viewPagerBanner, schoolBannerList);
        }
        // 从中间位置开始，以便可以向两侧无限滑动
        viewPagerBanner.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % schoolBannerList.size());
        // Autoplay restarts here after onRefresh stopped it, and the indicator is set up again
        // with the new count on every call.
        viewPagerBanner.start();
        indicatorBanner.setupWithBannerViewPager(viewPagerBanner, schoolBannerList.size());
    }

    @Override
    public void showTeachersListData(List<SimpleMember> teacherList) {
        if (teacherList == null || teacherList.size() <= 0) {
            containerTeacher.setVisibility(View.GONE);
            return;
        }
        containerTeacher.setVisibility(View.VISIBLE);
        containerTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ExcellentTeacherActivity.class));
            }
        });
        // Each call creates a new adapter and click listener; the tapped member is read back from
        // the adapter passed to the callback.
        SchoolHomeTeacherAdapter teacherAdapter = new SchoolHomeTeacherAdapter(getContext(), teacherList);
        recyclerViewTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimpleMember member = ((SchoolHomeTeacherAdapter) adapter).getItem(position);
                startActivity(new Intent(getContext(), PersonalHomePageActivity.class)
                        .putExtra("viewMemberId", member.id));
            }
        });
    }

    @Override
    public void showModuleListData(List<EntitySchoolHome> menuGridItemList) {
        // Replaces the whole grid; the span rules and click routing set in initView apply to the
        // new items.
        itemAdapter.setNewData(menuGridItemList);
    }

    @Override
    public void finishRefresh() {
        // onRefresh leaves the refresh indicator running, except on the expired path, so this call
        // is what ends it after a load.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view fields are null while the layout is unbound, hence the null checks in these
        // lifecycle methods.
        if (null != viewPagerBanner) {
            viewPagerBanner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != viewPagerBanner) {
            // Autoplay halts whenever the fragment stops and starts again in onResume.
            viewPagerBanner.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible) {
            // setUserVisibleHint can arrive before the view exists, so the pager may still be null
            // here.
            if (null != viewPagerBanner) {
                viewPagerBanner.start();
            }
        } else {
            if (null != viewPagerBanner) {
                viewPagerBanner.stop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (null != viewPagerBanner) {
            // Cleanup runs before super.onDestroyView, while the pager reference is still set.
            viewPagerBanner.destroy();
        }
        cameraPopupMenu = null;
        addPopupMenu = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (viewPagerBanner != null) {
            // Autoplay is stopped while data reloads. showBannerData starts it again, but an empty
            // banner list leaves it stopped.
            viewPagerBanner.stop();
        }
        // The refreshLayout parameter shadows the field; initData passes the field itself.
        if (MemberInfo.getInstance().isExpired()) {
            showToast("账号已过期");
            refreshLayout.finishRefresh();
            return;
        }
        mPresenter.getOrgHomePageData();
    }

    /**
     * Declared here but created in initView. showNoticeData uses both, so notice data must not
     * arrive before initView has run.
     */
    NoticeAttachItemAdapter noticeAttachItemAdapter;
    GridLayoutManager noticeGridLayoutManager;

    @Override
    public int getTabResId() {
        // The layout for the navigation tab, separate from the content layout returned by
        // getLayoutId.
        return R.layout.tab_navigation_main_school;
    }

}
