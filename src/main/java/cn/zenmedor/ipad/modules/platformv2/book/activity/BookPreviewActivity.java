/*
 * Shows the pages of one book in a three-column grid, loaded either from the server by content id
 * or, in offline mode, from a serialized resource and a file path in the launching intent. The
 * presenter reports back through showBookPages or showOfflineBookPages, showCollectionInfo,
 * showContentInfo and errorData, which fill the adapters and the shared fields. Those fields are
 * contentId, collectionId and resource, and the click handler then reads them to collect or
 * uncollect, download the book zip, or share the book as a chat message. Tapping a page hands the
 * page list to a singleton holder and opens a full-screen preview, whose result code scrolls the
 * grid back to a page.
 */
package cn.zenmedor.ipad.modules.platformv2.book.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.book.adapter.BookOfflinePageAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.adapter.BookPageAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.presenter.BookPreviewPresenter;
import cn.zenmedor.ipad.modules.platformv2.book.viewfeatures.BookPreviewView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.util.PermissionsUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class BookPreviewActivity extends BaseCompatActivity<BookPreviewPresenter> implements BookPreviewView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ib_collect)
    ImageView ibCollect;
    @Bind(R.id.ib_download)
    ImageView ibDownload;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    BookPageAdapter bookPageAdapter;
    BookOfflinePageAdapter bookOfflinePageAdapter;

    int contentId;
    int collectionId;
    Resource resource;

    /**
     * Read in initView and used by initData to choose between local pages and server loading.
     */
    boolean offline = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        offline = getIntent().getBooleanExtra("offline", false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        // Disabled until showCollectionInfo reports the real state, so a tap cannot act on the
        // default collectionId of 0.
        ibCollect.setClickable(false);
    }


    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent; in offline mode it is replaced by the resource's
        // id.
        contentId = getIntent().getIntExtra("contentId", 0);

        mPresenter = new BookPreviewPresenter(this);
        if (offline) {
            resource = (Resource) getIntent().getSerializableExtra("offlineResource");
            // If the offline resource is missing, no pages load and no dialog shows, but
            // queryCollection still runs with the intent's contentId.
            if (resource != null) {
                contentId = resource.id;
                // The loading dialog is shown only for offline loading; showOfflineBookPages or
                // errorData hides it.
                showDefaultDialog();
                mPresenter.getOfflineBookPages(resource, getIntent().getStringExtra("filePath"));
            }
        } else {
            // Pages and content details are fetched separately; resource stays null until
            // showContentInfo runs, so share and download do nothing before then.
            mPresenter.getBookPages(contentId);
            mPresenter.findContent(contentId);
        }

        //query
        mPresenter.queryCollection(contentId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_book_preview;
    }


    @OnClick({R.id.ib_collect, R.id.ib_download, R.id.iv_back, R.id.ib_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ib_collect:
                // A positive collectionId means the book is already collected: 42 calls
                // cancelCollect(42), while 0 calls collect(contentId).
                if (collectionId > 0) {
                    mPresenter.cancelCollect(collectionId);
                } else {
                    mPresenter.collect(contentId);
                }
                break;
            case R.id.ib_download:
                download();
                break;
            case R.id.ib_share:
                if(resource == null) return;
                // The single resource is wrapped as a message with type code 1102 and stored in
                // MessageBucket before the conversation picker opens.
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(resource), 1102));
                startActivity(new Intent(this, ChooseConversationActivity.class));
                break;
        }
    }

    /**
     * Needs both storage permissions. Without them it requests both with code 100 and returns, so
     * the user must tap download again after granting. With them it checks the zip URL and
     * storage, reuses or creates a task keyed by the zip URL, starts it and opens the downloads
     * screen.
     */
    private void download() {
        int writePermission = ActivityCompat.checkSelfPermission(BookPreviewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(BookPreviewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        //判断是否具有权限
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            if(resource == null) return;
            //权限通过
            Resource.BookBean book = resource.book;
            //判断是否支持下载
            if (book == null || TextUtils.isEmpty(book.zipUrl)) {
                showToast("该资源暂不支持下载");
                return;
            }

            //判断是否可用
            if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
                showToast("当前设备外部存储不可用,无法下载");
                return;
            }

            // App-specific external folder "Downloads/book"; null when external storage cannot be
            // used.
            final File file = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/book");
            if (file == null) {
                showToast("当前设备外部存储不可用,无法下载");
                return;
            }

            GetRequest<File> request;
            DownloadTask task;
            // A saved progress record for the same URL restores that task instead of creating a
            // duplicate, so repeated taps restart the one task.
            Progress progress = DownloadManager.getInstance().get(book.zipUrl);
            if (progress == null) {
                request = OkGo.get(book.zipUrl);
                task = OkDownload.request(book.zipUrl, request);
                // The resource travels with the task as extra data, and save stores the task's
                // record before it starts.
                task.extra1(resource);
                task.folder(file.getAbsolutePath());
                task.save();
            } else {
                task = OkDownload.restore(progress);
            }

            task.start();
            showToast("已加入下载列表");
            //到下载界面
            startActivity(new Intent(this, DownloadedActivity.class));
        } else {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void showBookPages(List<Resource> data) {
        // The adapter and its click listener are created once; later calls only swap the data.
        if (bookPageAdapter == null) {
            recyclerView.setAdapter(bookPageAdapter = new BookPageAdapter(data));
            bookPageAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<Resource> lists = bookPageAdapter.getData();
                // The list goes through a singleton holder rather than the intent, and holderName
                // "resource" names that holder. seriesCode prefixes "10" to contentId, so 57
                // becomes "1057".
                ResourceDataHolder.getInstance().setData(lists);
                startActivityForResult(new Intent(this, ImageResourcePreviewActivity.class)
                        .putExtra("position", position)
                        .putExtra("seriesCode", String.format("10%s", contentId))
                        .putExtra("holderName", "resource"), 100);

            });
        } else {
            bookPageAdapter.setNewData(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        // Only code 100 is handled, and only the first result, the read permission, is checked; an
        // empty or denied result shows a toast, with no retry.
        if (requestCode == 100) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //如果不允许权限，则将你知道不允许
                showToast("需要权限!");
            }
        }
    }

    @Override
    public void showOfflineBookPages(List<ImageBody> data) {
        hideDefaultDialog();
        if (bookOfflinePageAdapter == null) {
            recyclerView.setAdapter(bookOfflinePageAdapter = new BookOfflinePageAdapter(data));
            // Offline pages open the same preview with extra operations disabled, the "imageBody"
            // holder and no seriesCode.
            bookOfflinePageAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<ImageBody> lists = bookOfflinePageAdapter.getData();
                ImageBodyDataHolder.getInstance().setData(lists);
                startActivityForResult(new Intent(this, ImageResourcePreviewActivity.class)
                        .putExtra("extraOperateEnable", false)
                        .putExtra("position", position)
                        .putExtra("holderName", "imageBody"), 100);

            });
        } else {
            bookOfflinePageAdapter.setNewData(data);
        }
    }

    @Override
    public void showCollectionInfo(int collectionId) {
        // Clicks are enabled once the state is known, and the icon reflects it: icon_like_books_s
        // when collected, icon_like_books_n when not.
        ibCollect.setClickable(true);
        this.collectionId = collectionId;
        ibCollect.setImageResource(collectionId > 0 ? R.drawable.icon_like_books_s : R.drawable.icon_like_books_n);
    }

    @Override
    public void showContentInfo(Resource resource) {
        // Replaces any resource; in online mode this is what makes share and download work.
        this.resource = resource;
    }

    @Override
    public void errorData(String errorMsg, boolean isLoadMore) {
        super.errorData(errorMsg, isLoadMore);
        // Hides the offline loading dialog after the base error handling.
        hideDefaultDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any preview result other than RESULT_OK is taken as a page position, so resultCode 5
        // scrolls to page 5; a cancelled result, 0, scrolls to the first page. Exceptions are
        // ignored.
        if (requestCode == 100 && resultCode != Activity.RESULT_OK) {
            try {
                // 滚动到指定位置
                recyclerView.scrollToPosition(resultCode);
            } catch (Exception ignore) {
            }
        }
    }
}
