/*
 * Shows the app's cache size on a screen and lets the user clear it after confirming. The size is
 * read once when the screen's data is set up and kept in two fields, the raw count and its
 * formatted text. The click handler checks both fields to choose between a toast, a confirmation
 * dialog and a snackbar. Confirming sends the size in a broadcast, deletes the cache and closes
 * the screen.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.DataCleanManager;
import cn.zenmedor.ipad.util.ToastUtil;

public class ClearDataActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.tv_clear_data)
    TextView tvClearData;

    /**
     * Raw cache size from DataCleanManager; it stays 0 if the first lookup throws, which the click
     * handler treats as nothing to clear.
     */
    long totalCacheSize;
    /**
     * Formatted size that is shown to the user and used as the dialog message; it is set to "0K"
     * when either lookup fails.
     */
    String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleardata);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            data = DataCleanManager.getFormatSize(totalCacheSize);
            // Only reached when both lookups succeed; on failure tvData keeps its layout text.
            tvData.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
            data = "0K";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, getString(R.string.clear_data));
    }

    @OnClick(R.id.tv_data)
    public void onViewClicked() {
        // A zero size ends here with a toast. A non-zero size whose text reads "0K" only gets the
        // snackbar, for example when formatting threw after the size was read. Any other size asks
        // for confirmation first.
        if (totalCacheSize == 0) {
            ToastUtil.showToast(ClearDataActivity.this, "没有缓存数据");
        } else {
            if (!"0K".equals(data)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.clear_data)
                        .setMessage(data)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearData();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                Snackbar.make(toolbar, "清理完成", Snackbar.LENGTH_SHORT).show();
            }
        }

    }

    private void clearData() {
        Intent intent = new Intent();
        intent.setAction("cn.zenmedor.cleandata");
        try {
            // The size is measured again before clearing, so the broadcast carries the amount
            // about to be removed rather than the value read when the screen opened.
            intent.putExtra("dataSize", DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            intent.putExtra("dataSize", 0.00);
        }
        sendBroadcast(intent);
        DataCleanManager.clearAllCache(ClearDataActivity.this);
        tvData.setText("0K");
        ToastUtil.showToast(ClearDataActivity.this, "清理完成");
        finish();
    }
}
