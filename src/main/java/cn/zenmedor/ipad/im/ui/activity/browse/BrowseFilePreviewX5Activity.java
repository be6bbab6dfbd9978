/*
 * Shows a local document inside the activity with a TbsReaderView and offers a menu to forward the
 * related messages or to open the file in another app. initData takes the message list left in
 * MessageBucket and the "path" extra. It stops with a blocking dialog when the path is empty or
 * the file is missing, and otherwise builds the reader view and adds it to the container. The
 * copied message list goes back into MessageBucket when forwarding, and the reader is stopped in
 * onDestroy.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.im.util.FileMessageUtil;

import com.tencent.imsdk.TIMMessage;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档预览 使用腾讯X5SDK
 */
public class BrowseFilePreviewX5Activity extends BaseBrowseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Own copy of the messages taken from MessageBucket; it stays null when the bucket was empty,
     * and forwarding then leaves the bucket alone.
     */
    private List<TIMMessage> timMessageList;
    private String path;
    TbsReaderView readerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_file_preview_x5);
        ButterKnife.bind(this);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("文件预览");

    }

    @Override
    protected void initData() {
        super.initData();
        // The bucket is copied into a fresh list before it is cleared, so the copy survives the
        // clear; a null or empty bucket leaves timMessageList null.
        List<TIMMessage> timMessages = MessageBucket.getTimMessageList();
        if (timMessages!=null&&timMessages.size()>0){
            timMessageList = new ArrayList<>();
            timMessageList.addAll(timMessages);
        }
        MessageBucket.clear();

        path = getIntent().getStringExtra("path");

        // Both failure paths return before any reader view is created, so readerView stays null
        // and onDestroy skips onStop.
        if (TextUtils.isEmpty(path)){
            alertInterdictDialog("文件路径为空");
            return;
        }
        File file = new File(path);
        if (!file.exists()){
            alertInterdictDialog("文件不存在");
            return;
        }

        openDocumentWithTbs(path);

    }

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity, so the user
     * cannot stay on a screen that has nothing to show.
     */
    private void alertInterdictDialog(String msg) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("提示");
         builder.setCancelable(false);
         builder.setMessage(msg);
         builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 finish();
             }
         });
         builder.show();
    }

    private void openDocumentWithTbs(String filePath) {
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("filePath",filePath);
        // Passes the app-specific external "Temp" files directory as the reader's tempPath
        // alongside the file path.
        bundle.putString("tempPath", BasicApplication.getContext().getExternalFilesDir("Temp").getAbsolutePath());
        String fileType = getFileType(filePath);

        // openFile runs only when preOpen accepts the extension, but the view is added to the
        // container either way.
        if (readerView.preOpen(fileType,false)){
            readerView.openFile(bundle);
        }
        flContainer.addView(readerView);

    }

    /**
     * Returns the text after the last dot, e.g. "/sdcard/docs/report.pdf" gives "pdf"; an empty
     * path or one with no dot gives "". With "/a.b/file" the last dot is in the directory, so the
     * result is "b/file".
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return "";
        }
        int position = filePath.lastIndexOf('.');
        if (position<=-1){
           return "";
        }
        return filePath.substring(position+1);

    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                moreClick(view);
                break;
        }
    }

    private void moreClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();
        // The listener below dispatches on these exact title strings, so a title changed here must
        // also be changed in the switch.
        menu.add("转发");
        menu.add("使用其他应用打开");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getTitle().toString()) {
                    case "转发":
                        forwardMessage();
                        break;
                    case "使用其他应用打开":
                        previewExternal();
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Puts a fresh copy of the messages back into MessageBucket before the conversation picker
     * opens; with no messages the bucket is left as it is.
     */
    private void forwardMessage() {
        if (timMessageList!=null&&timMessageList.size()>0){
            List<TIMMessage> list = new ArrayList<>();
            list.addAll(timMessageList);
            MessageBucket.setTimMessageList(list);
        }
        startActivity(new Intent(this,ChooseConversationActivity.class));
    }

    private void previewExternal() {
        FileMessageUtil.openFileWithExternal(this,path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView is set only once openDocumentWithTbs has run, so it is null when initData
        // stopped at a dialog.
        if (readerView!=null){
            readerView.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
