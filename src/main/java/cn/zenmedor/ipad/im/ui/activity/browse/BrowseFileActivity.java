/*
 * Shows a file sent in a chat message and lets the user download it into the public Downloads
 * folder, then open it inside the app or with another app. initData takes the first message from
 * MessageBucket, fills in name, size and icon, and picks the button state from where a local copy
 * exists. buttonStatus is the shared state: updateBtStatus sets the button's look from it, and
 * downloadClick chooses the action from it. startDownload hides the button while the SDK fetches
 * the file and sets the next state from the callback.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.util.FileMessageUtil;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class BrowseFileActivity extends BaseBrowseActivity {


    /**
     * 文件状态
     */
    private enum FileStatus {
        /**
         * 文件初始状态
         */
        NORMAL,
        /**
         * 文件阅读中
         */
        READING,
        /**
         * 文件下载中
         */
        DOWNLOADING,
        /**
         * 文件下载失败
         */
        DOWNLOAD_FAILED,
    }

    /**
     * 按钮状态
     */
    private enum ButtonStatus {
        /**
         * 按钮初始状态
         */
        NORMAL,
        /**
         * 开始下载
         */
        START_DOWNLOAD,
        /**
         * 重新下载
         */
        RE_DOWNLOAD,
        /**
         * 内部预览
         */
        PREVIEW_INTERNAL,
        /**
         * 外部预览
         */
        PREVIEW_EXTERNAL,
    }


    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_icon)
    ImageView ivIcon;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_size)
    TextView tvSize;

    @Bind(R.id.bt_download)
    Button btDownload;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private TIMMessage timMessage;

    private TIMFileElem timFileElem;

    private FileStatus fileStatus = FileStatus.NORMAL;

    /**
     * Current button state, starting at NORMAL. downloadClick reads it, so it must match what the
     * button shows, which is why it is changed only through updateBtStatus.
     */
    private ButtonStatus buttonStatus = ButtonStatus.NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.activity_browse_file);
        ButterKnife.bind(this);
        tvTitle.setText("文件预览");
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only a non-empty list is used and then cleared. Only the first message and its first
        // element are read, and a non-file element leaves name, size, icon and button unset.
        List<TIMMessage> timMessageList = MessageBucket.getTimMessageList();
        if (timMessageList != null && timMessageList.size() > 0) {
            MessageBucket.clear();
            timMessage = timMessageList.get(0);
            TIMElem timElem = timMessage.getElement(0);
            if (timElem != null && timElem instanceof TIMFileElem) {
                timFileElem = (TIMFileElem) timElem;
                tvName.setText(timFileElem.getFileName());
                tvSize.setText(FileUtil.formatFileSize(timFileElem.getFileSize()));
                ivIcon.setImageResource(FileMessageUtil.getIconResId(timFileElem));
                // Without writable external storage, the name, size and icon are shown but the
                // button stays in its NORMAL state, so no download or preview is offered.
                if (!FileUtil.isExternalStorageWritable()) {
                    return;
                }
                // For the user's own messages the path held by the file element is checked first,
                // then the Downloads copy; for others only the Downloads copy counts. A found file
                // gives PREVIEW_INTERNAL when FileMessageUtil accepts the suffix and
                // PREVIEW_EXTERNAL otherwise, and no file gives START_DOWNLOAD.
                if (timMessage.getSender().equals(MemberInfo.getInstance().getUserName())) {
                    //自己发送的文件消息
                    if (!TextUtils.isEmpty(timFileElem.getPath()) && new File(timFileElem.getPath()).exists()) {
                        //应用缓存路径有文件
                        if (FileMessageUtil.isInternalSupportSuffix(timFileElem)) {
                            updateBtStatus(ButtonStatus.PREVIEW_INTERNAL);
                        } else {
                            updateBtStatus(ButtonStatus.PREVIEW_EXTERNAL);
                        }
                    } else {
                        //判断外部下载目录中文件是否存在
                        if (FileUtil.isExternalFileExist(localFileName(timFileElem), Environment.DIRECTORY_DOWNLOADS)) {
                            if (FileMessageUtil.isInternalSupportSuffix(timFileElem)) {
                                updateBtStatus(ButtonStatus.PREVIEW_INTERNAL);
                            } else {
                                updateBtStatus(ButtonStatus.PREVIEW_EXTERNAL);
                            }
                        } else {
                            //自己发送的文件消息没有下载且应用缓存路径没有文件，则提供下载
                            updateBtStatus(ButtonStatus.START_DOWNLOAD);

                        }
                    }
                } else {
                    //判断外部下载目录中文件是否存在
                    if (FileUtil.isExternalFileExist(localFileName(timFileElem), Environment.DIRECTORY_DOWNLOADS)) {
                        if (FileMessageUtil.isInternalSupportSuffix(timFileElem)) {
                            updateBtStatus(ButtonStatus.PREVIEW_INTERNAL);
                        } else {
                            updateBtStatus(ButtonStatus.PREVIEW_EXTERNAL);
                        }
                    } else {
                        //别人发送的文件消息没有下载且本地没有文件，则提供下载
                        updateBtStatus(ButtonStatus.START_DOWNLOAD);
                    }
                }

            }
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateBtStatus(ButtonStatus buttonStatus) {
        // Repeating the current state returns before touching the button. The switch covers every
        // ButtonStatus value, so each other call sets both visibility and label.
        if (this.buttonStatus == buttonStatus) return;
        switch (buttonStatus) {
            case NORMAL:
                // NORMAL hides the button, which is how startDownload keeps it from being tapped
                // while a download runs.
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


    @OnClick({R.id.iv_back, R.id.bt_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_download:
                downloadClick(view);
                break;
        }
    }


    /**
     * 下载点击
     */
    private void downloadClick(View view) {
        // NORMAL has no case, so a click in that state does nothing.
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

    /**
     * 应用内打开
     */
    private void previewInternal() {
        // The message is put into MessageBucket again because initData emptied it. The preview
        // screen gets the path from FileMessageUtil.getFilePath with the sender, as a "path"
        // extra.
        MessageBucket.setTimMessageList(Collections.singletonList(timMessage));
        String path = FileMessageUtil.getFilePath(timMessage.getSender(), timFileElem);
        LogUtil.i("BrowseFileActivity PreviewInternal", "path:" + path);
        startActivity(new Intent(this, BrowseFilePreviewX5Activity.class).putExtra("path", path));
    }

    /**
     * 使用其他应用打开
     */
    private void previewExternal() {
        // Uses the same path lookup as previewInternal and leaves opening the file to
        // FileMessageUtil.
        FileMessageUtil.openFileWithExternal(this, FileMessageUtil.getFilePath(timMessage.getSender(), timFileElem));
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // Checked again here because storage can become unavailable after initData ran; on this
        // return the button stays as it was.
        if (!FileUtil.isExternalStorageWritable()) {
            ToastUtil.showToast(BasicApplication.getContext(), "外部存储不可用,请检查SD卡是否插入!");
            return;
        }
        fileStatus = FileStatus.DOWNLOADING;
        progressBar.setVisibility(View.VISIBLE);
        // Switching to NORMAL hides the button, so the download cannot be started twice while it
        // runs.
        updateBtStatus(ButtonStatus.NORMAL);
        // The target uses localFileName, the same name initData looks for, so a finished download
        // is found in Downloads the next time this screen opens.
        String path = FileUtil.getExternalFilePath(localFileName(timFileElem), Environment.DIRECTORY_DOWNLOADS);
        timFileElem.getToFile(path, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // A failure offers RE_DOWNLOAD, which runs startDownload again from the start.
                fileStatus = FileStatus.DOWNLOAD_FAILED;
                progressBar.setVisibility(View.GONE);
                updateBtStatus(ButtonStatus.RE_DOWNLOAD);
                ToastUtil.showToast(BasicApplication.getContext(), "下载出错!");
            }

            @Override
            public void onSuccess() {
                fileStatus = FileStatus.READING;
                progressBar.setVisibility(View.GONE);
                // Success picks the preview state by suffix, the same rule initData uses for a
                // file already on disk.
                if (FileMessageUtil.isInternalSupportSuffix(timFileElem)) {
                    updateBtStatus(ButtonStatus.PREVIEW_INTERNAL);
                } else {
                    updateBtStatus(ButtonStatus.PREVIEW_EXTERNAL);
                }

            }
        });
    }

    /**
     * 重新下载
     */
    private void reDownload() {
        startDownload();
    }

    /**
     * 文件的 uuid 加文件名中最后一段，不含目录部分
     */
    private static String localFileName(TIMFileElem elem) {
        // A null name gives null. A name such as "a/b/report.pdf" of uuid "u1" becomes
        // "u1_report.pdf", stored directly in Downloads, so files of the same name stay apart.
        if (elem.getFileName() == null) {
            return null;
        }
        // initData and startDownload both use this name: the first to look for a copy in
        // Downloads, the second as the download target.
        return elem.getUuid() + "_" + new File(elem.getFileName()).getName();
    }

}
