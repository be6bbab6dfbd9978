/*
 * Shows a local document inside the screen using the Tencent TBS reader. initData takes the path
 * from the filePath extra, and a missing file raises a blocking dialog that ends the activity.
 * Otherwise openDocumentWithTbs builds a TbsReaderView, opens the file when preOpen accepts its
 * extension, and places the view in flContainer. The more button offers opening the same path in
 * another app, and onDestroy stops the reader if one was created.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.util.FileMessageUtil;
import cn.zenmedor.ipad.widget.AppTextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileContentPreviewX5Activity extends BaseCompatActivity {

    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    TbsReaderView readerView;
    private String filePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_content_preview_x5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText("文件预览");
    }

    @Override
    protected void initData() {

        // The extra must be present, because new File throws NullPointerException for a null path.
        filePath = getIntent().getStringExtra("filePath");
        File file = new File(filePath);
        if (!file.exists()) {
            alertInterdictDialog("文件不存在");
            return;
        }
        openDocumentWithTbs(filePath);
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

    /**
     * The single menu item is matched by its title, so the text added here and the case label must
     * stay identical.
     */
    private void moreClick(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenu().add("使用其他应用打开");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getTitle().toString()) {
                    case "使用其他应用打开":
                        previewExternal();
                        break;
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        menu.show();
    }

    private void previewExternal() {
        FileMessageUtil.openFileWithExternal(this, filePath);
    }

    private void openDocumentWithTbs(String filePath) {
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The reader is given a scratch folder named Temp in the app's external files directory,
        // alongside the document path.
        bundle.putString("tempPath", BasicApplication.getContext().getExternalFilesDir("Temp").getAbsolutePath());
        // The file is opened only when preOpen accepts its type, but the reader view is added to
        // the container either way.
        if (readerView.preOpen(getFileType(filePath), false)) {
            readerView.openFile(bundle);
        }
        flContainer.addView(readerView);
    }

    /**
     * Returns the text after the last dot, so /x/report.docx gives docx. A null or empty path, or
     * one with no dot, gives an empty string.
     */
    private String getFileType(String filePath) {
        String str = "";

        if (TextUtils.isEmpty(filePath)) {
            return str;
        }
        int i = filePath.lastIndexOf('.');
        if (i <= -1) {
            return str;
        }
        str = filePath.substring(i + 1);
        return str;
    }


    /**
     * Back presses and outside taps cannot dismiss this dialog; its only button finishes the
     * activity.
     */
    private void alertInterdictDialog(String message) {
        AlertDialog.Builder bd = new AlertDialog.Builder(this);
        bd.setTitle("提示");
        bd.setCancelable(false);
        bd.setMessage(message);
        bd.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        bd.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView stays null when initData returned early for a missing file, which is why it
        // is checked here.
        if (readerView != null)
            readerView.onStop();
    }
}
