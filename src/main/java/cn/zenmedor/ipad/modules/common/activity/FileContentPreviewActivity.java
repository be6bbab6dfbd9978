/*
 * Shows a file's name, size and type icon from intent extras and drives one action button through
 * download and open. initData reads the extras and picks the first button state from whether the
 * file already exists in the external Downloads location. onViewClicked sends button taps to
 * downloadClick, which acts on the current ButtonStatus. startDownload fetches fileUrl with OkGo,
 * and its callback moves the button to an open state or to re-download. buttonStatus is the shared
 * state that updateBtStatus writes and downloadClick reads, and onDestroy cancels requests tagged
 * with this activity.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.util.FileMessageUtil;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.widget.AppTextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class FileContentPreviewActivity extends BaseCompatActivity {

    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    AppTextView tvName;
    @Bind(R.id.tv_size)
    AppTextView tvSize;
    @Bind(R.id.bt_download)
    Button btDownload;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private String fileUrl;
    private String fileName;
    private long fileSize;

    /**
     * Tracks the download lifecycle: startDownload sets DOWNLOADING, a successful callback sets
     * READING and a failed one sets DOWNLOAD_FAILED.
     */
    private enum FileStatus {
        NORMAL, READING, DOWNLOADING, DOWNLOAD_FAILED
    }

    private FileStatus fileStatus = FileStatus.NORMAL;

    /**
     * Each value decides what btDownload shows and what a tap on it does. NORMAL hides the button,
     * and downloadClick has no case for it, so a tap in that state does nothing.
     */
    private enum ButtonStatus {
        NORMAL, START_DOWNLOAD, RE_DOWNLOAD, PREVIEW_INTERNAL, PREVIEW_EXTERNAL
    }

    private ButtonStatus buttonStatus = ButtonStatus.NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_content_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("文件预览");
    }

    @Override
    protected void initData() {

        fileUrl = getIntent().getStringExtra("fileUrl");
        fileName = baseFileName(getIntent().getStringExtra("fileName"));
        // A missing size extra falls back to 0, which is passed to formatFileSize as is.
        fileSize = getIntent().getLongExtra("fileSize", 0);

        tvName.setText(fileName);
        tvSize.setText(FileUtil.formatFileSize(fileSize));
        ivIcon.setImageResource(FileMessageUtil.getIconResId(fileName));

        // When external storage is not writable, the button state stays NORMAL, so btDownload
        // keeps the layout's own setup and taps on it are ignored.
        if (!FileUtil.isExternalStorageWritable()) {
            return;
        }

        // A file already present under this name in Downloads skips the download and goes straight
        // to an open state: internal preview for suffixes FileMessageUtil supports, and another
        // app otherwise.
        if (!FileUtil.isExternalFileExist(fileName, Environment.DIRECTORY_DOWNLOADS)) {
            updateBtStatus(ButtonStatus.START_DOWNLOAD);
        } else {
            if (FileMessageUtil.isInternalSupportSuffix(fileName))
                updateBtStatus(ButtonStatus.PREVIEW_INTERNAL);
            else updateBtStatus(ButtonStatus.PREVIEW_EXTERNAL);
        }
    }

    /**
     * Keeps only the last path segment, so docs/a/report.pdf becomes report.pdf for the icon, the
     * existence check and the saved file name; null stays null.
     */
    private static String baseFileName(String name) {
        if (name == null) return null;
        return new File(name).getName();
    }

    private void updateBtStatus(ButtonStatus buttonStatus) {
        // Setting the current state again does nothing. Because the field starts at NORMAL, a
        // first call with NORMAL leaves the screen unchanged.
        if (this.buttonStatus == buttonStatus) return;
        switch (buttonStatus) {
            case NORMAL:
                btDownload.setVisibility(View.GONE);
                break;
            case RE_DOWNLOAD:
                btDownload.setVisibility(View.VISIBLE);
                btDownload.setText("重新下载");
                break;
            case START_DOWNLOAD:
                btDownload.setVisibility(View.VISIBLE);
                btDownload.setText("开始下载");
                break;
            case PREVIEW_EXTERNAL:
                btDownload.setVisibility(View.VISIBLE);
                btDownload.setText("使用其他应用打开");
                break;
            case PREVIEW_INTERNAL:
                btDownload.setVisibility(View.VISIBLE);
                btDownload.setText("立即打开");
                break;
        }
        this.buttonStatus = buttonStatus;
    }

    @OnClick({R.id.bt_download, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_download:
                downloadClick(view);
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Acts on the state last set by updateBtStatus. NORMAL has no case here, so taps in that state
     * do nothing.
     */
    private void downloadClick(View view) {
        switch (buttonStatus) {
            case RE_DOWNLOAD:
                reDownload();
                break;
            case START_DOWNLOAD:
                startDownload();
                break;
            case PREVIEW_EXTERNAL:
                previewExternal();
                break;
            case PREVIEW_INTERNAL:
                previewInternal();
                break;
        }
    }

    String filePath;

    /**
     * Opens the copy found by the Downloads path lookup in FileContentPreviewX5Activity, passing
     * it as the filePath extra that activity reads.
     */
    private void previewInternal() {
        LogUtil.i("FileCallback", "SUCCESS:" + filePath);
        String externalFilePath = FileUtil.getExternalFilePath(fileName, Environment.DIRECTORY_DOWNLOADS);
        startActivity(new Intent(this, FileContentPreviewX5Activity.class)
                .putExtra("filePath", externalFilePath)
        );
    }

    private void previewExternal() {
        FileMessageUtil.openFileWithExternal(this, FileUtil.getExternalFilePath(fileName, Environment.DIRECTORY_DOWNLOADS));
    }

    private void startDownload() {
        if (!FileUtil.isExternalStorageWritable()) {
            ToastUtil.showToast(BasicApplication.getContext(), "外部存储不可用,请检查SD卡是否插入!");
            return;
        }
        // Moving to NORMAL hides the button for the length of the download, so it cannot be tapped
        // to start a second request.
        fileStatus = FileStatus.DOWNLOADING;
        progressBar.setVisibility(View.VISIBLE);
        updateBtStatus(ButtonStatus.NORMAL);

        // tag(this) links the request to this activity so that onDestroy can cancel it by the same
        // tag. The file is written to the app's external files Downloads directory under fileName.
        OkGo.<File>get(fileUrl)
                .tag(this)
                .execute(new FileCallback(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        filePath = file.getAbsolutePath();
                        LogUtil.i("FileCallback", "SUCCESS:" + filePath);
                        fileStatus = FileStatus.READING;
                        progressBar.setVisibility(View.GONE);
                        if (FileMessageUtil.isInternalSupportSuffix(fileName))
                            updateBtStatus(ButtonStatus.PREVIEW_INTERNAL);
                        else updateBtStatus(ButtonStatus.PREVIEW_EXTERNAL);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        fileStatus = FileStatus.DOWNLOAD_FAILED;
                        progressBar.setVisibility(View.GONE);
                        updateBtStatus(ButtonStatus.RE_DOWNLOAD);
                        ToastUtil.showToast(BasicApplication.getContext(), "下载出错!");
                        super.onError(response);
                    }
                });
    }

    private void reDownload() {
        startDownload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so a pending download is stopped
        // once the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
