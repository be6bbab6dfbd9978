/*
 * A dialog that shows upload progress. onCreateView inflates its layout and binds the bar and
 * text, callers push values through updateProgress, and onDestroyView unbinds so the fields return
 * to null.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudUploadProgressDialog extends BaseCloudDialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_line1)
    View viewLine1;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot dismiss it, so the caller must dismiss it when
        // the upload ends.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cloud_upload_progress, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Before the view exists or after it is destroyed, the bound fields are null and the update is
     * dropped. Example: max 10 and progress 4 fill the bar to 40 percent, and content replaces the
     * text.
     */
    public void updateProgress(int max, int progress, String content) {
        if (progressBar != null && tvProgress != null) {
            progressBar.setMax(max);
            progressBar.setProgress(progress);
            tvProgress.setText(content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
