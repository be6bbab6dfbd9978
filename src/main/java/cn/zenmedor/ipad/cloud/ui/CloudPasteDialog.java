/*
 * A dialog that cannot be cancelled and shows a progress bar, a title and a path during a file
 * copy or move. The title and path may be set before the views exist. setTitle and setPath keep
 * the values in fields and write them to the views only when those views are bound. onShow writes
 * the stored values again, so text set early still appears. An empty or null title falls back to a
 * fixed default string.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudPasteDialog extends BaseCloudDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_line1)
    View viewLine1;
    @Bind(R.id.progressBar2)
    ProgressBar progressBar2;
    @Bind(R.id.tv_path)
    TextView tvPath;

    private String title;
    private String path;

    public void setTitle(String title) {
        this.title = title;

        if (tvTitle != null) tvTitle.setText(TextUtils.isEmpty(title) ? "文件复制/移动" : title);

    }

    public void setPath(String path) {
        this.path = path;

        if (tvPath != null) tvPath.setText(path);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches cannot close the dialog, so it stays up until code
        // dismisses it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cloud_paste, container);
        ButterKnife.bind(this, view);

        return view;
    }



    @Override
    public void onShow(DialogInterface dialog) {

        if (tvTitle != null) tvTitle.setText(TextUtils.isEmpty(title) ? "文件复制/移动" : title);
        if (tvPath != null) tvPath.setText(path);


        super.onShow(dialog);
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
