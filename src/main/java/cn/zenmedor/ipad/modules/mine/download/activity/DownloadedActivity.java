/*
 * Lists finished downloads in groups, filtered by a type picked from tabs, and lets the user open,
 * select, share or delete them. DownloadedPresenter loads the ProgressRoot groups for the current
 * type and returns them through showProgresses. The list is reloaded on tab change, after delete
 * and on restart. A long press enters edit mode, where taps toggle download tags in a list the
 * adapter shares, and the bottom bar shares or deletes the checked downloads. Outside edit mode, a
 * tap opens a viewer chosen by the class of the object stored in the download's extra1.
 */
package cn.zenmedor.ipad.modules.mine.download.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.mine.download.adapter.DownloadedProgressAdapter;
import cn.zenmedor.ipad.modules.mine.download.adapter.DownloadedRootAdapter;
import cn.zenmedor.ipad.modules.mine.download.entity.ProgressRoot;
import cn.zenmedor.ipad.modules.mine.download.presenter.DownloadedPresenter;
import cn.zenmedor.ipad.modules.mine.download.viewfeatures.DownloadedView;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadedActivity extends BaseCompatActivity<DownloadedPresenter> implements DownloadedView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.container_edit)
    ConstraintLayout containerEdit;

    @Bind(R.id.tb_function)
    TextView tbFunction;
    @Bind(R.id.tb_check_all)
    TextView tbCheckAll;
    @Bind(R.id.tb_delete)
    TextView tbDelete;

    /**
     * Holds the ProgressRoot groups. Item clicks are acted on only when they come from an inner
     * DownloadedProgressAdapter.
     */
    private DownloadedRootAdapter downloadedRootAdapter;

    /**
     * Changed only by enterEditMode and exitEditMode, which also switch the tabs, the bottom bar
     * and the adapter to match.
     */
    private boolean isEditMode = false;

    /**
     * The same list instance is given to the adapter in initView and is never reassigned, so
     * changes made here are what the adapter sees when it redraws. Tags are added only after a
     * contains check, so it holds no duplicates.
     */
    private List<String> checkedProgressTags = new ArrayList<>();

    /**
     * Starts at -1, which the tab listener uses for the first title. It is set from the selected
     * tab's title and passed to the presenter on every reload.
     */
    private int type = -1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first tab is styled as selected by hand here, because the listener below is added
        // only afterwards and does not see the default selection.
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                // The tab text is copied into the custom view, because onTabSelected picks the
                // type from this TextView's text, so it must match the switch labels.
                textView.setText(tab.getText());
                if (i == 0) {
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_radius150_solid_orange_fb6f00);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.shape_radius150_solid_orange_fb6f00);
                    String text = textView.getText().toString();
                    // An unknown tab title keeps the current type
                    switch (text) {
                        case "全部":
                            type = -1;
                            break;
                        case "图":
                            type = 1;
                            break;
                        case "3D照片":
                            type = 2;
                            break;
                        case "视频":
                            type = 3;
                            break;
                        case "图集":
                            type = 4;
                            break;
                        case "文件":
                            type = 5;
                            break;
                        default:
                            break;
                    }
                    // The reload runs even when the title matched no case, using whatever type was
                    // already set.
                    mPresenter.getFinishedProgresses(type);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                // Tabs without a custom view are left unstyled.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_name);
                    textView.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGray7E848C));
                    textView.setBackgroundResource(R.drawable.shape_radius150_solid_gray_e9eef3);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations makes notifyItemChanged in edit mode rebind the row in
        // place, without the change crossfade.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The adapter starts with no data; showProgresses fills it once the presenter answers.
        downloadedRootAdapter = new DownloadedRootAdapter(null);
        downloadedRootAdapter.setCheckedProgressTags(checkedProgressTags);
        downloadedRootAdapter.setOnItemLongClickListener(this);
        downloadedRootAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(downloadedRootAdapter);


    }

    @Override
    protected void initData() {
        mPresenter = new DownloadedPresenter(this);
        // The first load uses type -1, the value the first tab also maps to.
        mPresenter.getFinishedProgresses(type);
    }

    @Override
    public void showProgresses(List<ProgressRoot> progressRootList) {
        // The checked tags are kept across reloads, so the labels are recomputed against the new
        // total.
        downloadedRootAdapter.setNewData(progressRootList);
        updateCheckedSize();
    }

    @Override
    public void previewImages(int startIndex, List<ImageBody> imageBodies) {
        // A null or empty list opens nothing. The images go through the ImageBodyDataHolder
        // singleton, and only the start index and holder name go in the intent.
        if (imageBodies != null && imageBodies.size() > 0) {
            //切换页面
            ImageBodyDataHolder.getInstance().setData(imageBodies);
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", startIndex)
                    .putExtra("holderName", "imageBody"));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!(adapter instanceof DownloadedProgressAdapter)) {
            return;
        }
        DownloadedProgressAdapter downloadedProgressAdapter = (DownloadedProgressAdapter) adapter;

        // position indexes into the inner progress adapter, not into the root list of groups.
        Progress progress = downloadedProgressAdapter.getItem(position);
        if (progress == null) {
            return;
        }
        String checkedProgressTag = progress.tag;
        if (isEditMode) {
            // Toggles the tag. For example, with tags [a], tapping a gives [], and then tapping b
            // gives [b].
            if (checkedProgressTags.contains(checkedProgressTag)) {
                checkedProgressTags.remove(checkedProgressTag);
            } else {
                checkedProgressTags.add(checkedProgressTag);
            }
            // Any exception from the row refresh is ignored, so the button labels are still
            // updated.
            try {
                downloadedProgressAdapter.notifyItemChanged(position);
            } catch (Exception e) {
            }
            updateCheckedSize();
        } else {
            Serializable serializable = progress.extra1;
            if (serializable instanceof ImageBody) {
                // Image downloads are not opened directly: the presenter gathers the related image
                // downloads and calls back into previewImages.
                mPresenter.correlateImageProgressesToPreview(progress.tag);
            } else if (serializable instanceof Resource) {
                Resource resource = (Resource) serializable;
                // Category ids 17 and 25 rebuild a Posts object for the 3D picture screen; tdPhoto
                // and attachment are copied only when present. A resource with any catId other
                // than 17, 25, 3 or 4 opens nothing.
                if (resource.catId == 17 || resource.catId == 25) {
                    Posts posts = new Posts();
                    posts.setId(resource.id);
                    posts.setTitle(resource.title);
                    posts.setCatId(resource.catId);
                    if (resource.tdPhoto != null) {
                        posts.setBestAngle(resource.tdPhoto.bestAngle);
                        posts.setZipUrl(resource.tdPhoto.zipUrl);
                    }
                    if (resource.attachment != null) {
                        posts.setAttachment(resource.attachment);
                        posts.setThumb(resource.attachment.getId());
                    }
                    startActivity(new Intent(this, PictureThreeDActivity.class).putExtra("post", posts));
                } else if (resource.catId == 3) {
                    // Videos and books are opened from the local file path of the download, not
                    // from a remote address.
                    startActivity(new Intent(this, VideoSharePlayActivity.class)
                            .putExtra("videoUrl", progress.filePath));
                } else if (resource.catId == 4) {
                    startActivity(new Intent(this, BookPreviewActivity.class)
                            .putExtra("offline", true)
                            .putExtra("offlineResource", resource)
                            .putExtra("filePath", progress.filePath)
                            .putExtra("title", resource.title)
                    );
                }
            } else if (serializable instanceof CustomCloudFileContent) {
                CustomCloudFileContent customCloudFileContent = (CustomCloudFileContent) serializable;
                // A "video" plays the local file. A "file" passes the content key as fileUrl,
                // together with its name and size. Any other contentType opens nothing.
                if ("video".equals(customCloudFileContent.contentType)) {
                    startActivity(new Intent(this, VideoSharePlayActivity.class)
                            .putExtra("videoUrl", progress.filePath));
                } else if ("file".equals(customCloudFileContent.contentType)) {
                    startActivity(new Intent(this, FileContentPreviewActivity.class)
                            .putExtra("fileUrl", customCloudFileContent.key)
                            .putExtra("fileName", customCloudFileContent.fileName)
                            .putExtra("fileSize", customCloudFileContent.fileSize)
                    );
                }
            }
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Always returns true, so the long press is consumed. Edit mode is entered only from a
        // progress item, and only when not already in it.
        if (!(adapter instanceof DownloadedProgressAdapter)) {
            return true;
        }
        if (isEditMode) {
            return true;
        }
        enterEditMode();
        return true;
    }

    @OnClick({R.id.ib_back, R.id.tb_function, R.id.tb_check_all, R.id.tb_share, R.id.tb_delete})
    public void onViewClicked(View view) {
        // tb_function doubles as the cancel button in edit mode; otherwise it opens
        // DownloadingActivity.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_function:
                if (isEditMode) {
                    exitEditMode();
                } else {
                    startActivity(new Intent(this, DownloadingActivity.class));
                }
                break;
            case R.id.tb_check_all:
                checkAll();
                break;
            case R.id.tb_share:
                share();
                break;
            case R.id.tb_delete:
                delete();
                break;
        }
    }

    private void enterEditMode() {
        isEditMode = true;
        // The tabs are disabled so the type cannot change while selections are held.
        tabLayout.setEnabled(false);
        setTabsEnabled(false);
        tbFunction.setText("取消");
        containerEdit.setVisibility(View.VISIBLE);
        downloadedRootAdapter.setEditMode(isEditMode);
        updateCheckedSize();
    }

    private void exitEditMode() {
        // The selections are cleared before the adapter leaves edit mode, so no checked state is
        // left over for the next session.
        isEditMode = false;
        tabLayout.setEnabled(true);
        setTabsEnabled(true);
        tbFunction.setText("正在下载");
        containerEdit.setVisibility(View.GONE);
        try {
            checkedProgressTags.clear();
        } catch (Exception e) {
        }

        downloadedRootAdapter.setEditMode(isEditMode);
        updateCheckedSize();
    }

    private void setTabsEnabled(boolean enabled) {
        // The TabLayout's first child holds the tab views; each one is enabled or disabled,
        // because enabling a ViewGroup does not change its children. If that child is not a
        // ViewGroup, nothing happens.
        View strip = tabLayout.getChildAt(0);
        if (strip instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) strip;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    private void checkAll() {
        List<ProgressRoot> progressRoots = downloadedRootAdapter.getData();
        if (progressRoots == null || progressRoots.size() <= 0) {
            return;
        }
        // Counts every progress in every group. For example, groups of 3 and 2 give 5. If 5 tags
        // are checked, all are cleared; if 2 are checked, the other 3 are added.
        int size = 0;
        for (ProgressRoot progressRoot : progressRoots) {
            List<Progress> progresses = progressRoot.progresses;
            if (progresses == null) {
                continue;
            }
            size += progresses.size();
        }

        // The comparison uses counts only, so it relies on every checked tag belonging to the
        // loaded data.
        if (checkedProgressTags.size() == size) {
            try {
                checkedProgressTags.clear();
            } catch (Exception e) {
            }
        } else {
            for (ProgressRoot progressRoot : progressRoots) {
                List<Progress> progresses = progressRoot.progresses;
                if (progresses == null || progresses.size() <= 0) {
                    continue;
                }
                for (Progress progress : progresses) {
                    if (!checkedProgressTags.contains(progress.tag)) {
                        checkedProgressTags.add(progress.tag);
                    }
                }
            }
        }
        // A full redraw is used because any row in any group may have changed.
        downloadedRootAdapter.notifyDataSetChanged();
        updateCheckedSize();
    }

    private void share() {
        // Nothing happens when nothing is checked. Each checked tag is looked up in
        // DownloadManager and restored into a task to reach its extra1 object.
        if (checkedProgressTags.size() <= 0) {
            return;
        }
        List<TIMMessage> timMessages = new ArrayList<>();
        for (String checkedProgressTag : checkedProgressTags) {
            Progress progress = DownloadManager.getInstance().get(checkedProgressTag);
            DownloadTask task = OkDownload.restore(progress);
            Serializable serializable = task.progress.extra1;
            if (serializable instanceof ImageBody) {
                timMessages.add(CustomMessageBuilder.buildImageBodyMessage((ImageBody) serializable));
            } else if (serializable instanceof Resource) {
                Resource resource = (Resource) serializable;
                if (resource.catId == 17 || resource.catId == 25) {
                    Posts posts = new Posts();
                    posts.setId(resource.id);
                    posts.setTitle(resource.title);
                    posts.setCatId(resource.catId);
                    if (resource.tdPhoto != null) {
                        posts.setBestAngle(resource.tdPhoto.bestAngle);
                        posts.setZipUrl(resource.tdPhoto.zipUrl);
                    }
                    if (resource.attachment != null) {
                        posts.setAttachment(resource.attachment);
                        posts.setThumb(resource.attachment.getId());
                    }
                    // The first argument depends only on whether catId is 25. A null result from
                    // any builder adds nothing.
                    List<TIMMessage> messages = CustomMessageBuilder.buildWorksOrPictures(resource.catId == 25 ? 666 : 6, 1, Collections.singletonList(posts));
                    if (messages != null) {
                        timMessages.addAll(messages);
                    }
                } else if (resource.catId == 3) {
                    List<TIMMessage> messages = CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1101);
                    if (messages != null) {
                        timMessages.addAll(messages);
                    }
                } else if (resource.catId == 4) {
                    List<TIMMessage> messages = CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1102);
                    if (messages != null) {
                        timMessages.addAll(messages);
                    }
                }
            } else if (serializable instanceof CustomCloudFileContent) {
                List<TIMMessage> messages = CustomMessageBuilder.buildCloudFileMessage(Collections.singletonList((CustomCloudFileContent) serializable));
                if (messages != null) {
                    timMessages.addAll(messages);
                }
            }
        }
        // The messages are stored in MessageBucket before the conversation picker starts. The
        // checked tags stay checked.
        MessageBucket.setTimMessageList(timMessages);
        startActivity(new Intent(this, ChooseConversationActivity.class));

    }

    private void delete() {
        if (checkedProgressTags.size() <= 0) {
            return;
        }
        for (String checkedProgressTag : checkedProgressTags) {
            Progress progress = DownloadManager.getInstance().get(checkedProgressTag);
            // Each checked download is restored into a task and removed with remove(true).
            DownloadTask task = OkDownload.restore(progress);
            task.remove(true);
        }
        try {
            // After removal, the tags are cleared and the list is reloaded for the current type;
            // edit mode stays on.
            checkedProgressTags.clear();
        } catch (Exception e) {
        }
        updateCheckedSize();
        mPresenter.getFinishedProgresses(type);
    }

    private void updateCheckedSize() {
        // With 3 tags checked, the delete label reads "删除(3)"; with none, it reads "删除" alone.
        if (checkedProgressTags.size() <= 0) {
            tbDelete.setText("删除");
        } else {
            tbDelete.setText(String.format("删除(%s)", checkedProgressTags.size()));
        }
        try {
            List<ProgressRoot> progressRoots = downloadedRootAdapter.getData();
            if (progressRoots != null && downloadedRootAdapter.getData().size() > 0) {
                int size = 0;
                for (ProgressRoot progressRoot : downloadedRootAdapter.getData()) {
                    List<Progress> progresses = progressRoot.progresses;
                    if (progresses == null) {
                        continue;
                    }
                    size += progresses.size();
                }
                // The label becomes "取消全选" only when the checked count equals the total count of
                // progresses. An empty or null list always shows "全选". Any exception here is
                // ignored.
                tbCheckAll.setText(checkedProgressTags.size() == size ? "取消全选" : "全选");
            } else {
                tbCheckAll.setText("全选");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // The list is reloaded with the current type each time the activity restarts after
            // being stopped, for example after returning from DownloadingActivity.
            mPresenter.getFinishedProgresses(type);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, the first back press only leaves edit mode; the next one closes the
        // screen.
        if (isEditMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded;
    }

}
