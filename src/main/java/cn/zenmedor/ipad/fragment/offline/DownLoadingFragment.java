/*
 * Shows the download tasks that are not yet saved, lets the user start, pause, restart or delete
 * each one, and reports how much of the main storage is used. initData reads the task list from
 * the DownloadManager and passes any finished tasks to downFinish. It then sets MyAdapter, whose
 * getView fills one ViewHolder per row and gives each task a new MyDownloadListener tagged with
 * that holder. Progress callbacks redraw the tagged holder. Finish callbacks run downFinish, which
 * saves the file for offline use according to its data type and removes the task once it is saved.
 * allTask and downloadManager are shared by the adapter, the holders and the listeners, and
 * onDestroyView detaches this fragment's listeners before the views are unbound.
 */
package cn.zenmedor.ipad.fragment.offline;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.NumberProgressBar;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.OfflineSave;
import cn.zenmedor.ipad.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.lzy.okserver.task.ExecutorWithListener;

import java.io.Serializable;
import java.util.List;

/**
 * 管理下载中心的"下载中"页面
 */

public class DownLoadingFragment extends BaseFragment implements View.OnClickListener, ExecutorWithListener.OnAllTaskEndListener {

    /**
     * ButterKnife.bind in initView fills these view fields and ButterKnife.unbind in onDestroyView
     * nulls them, so they are only usable between those two calls.
     */
    @Bind(R.id.lv_downing)
    ListView listView;
    //已用内存横条
    @Bind(R.id.pbProgress)
    NumberProgressBar pbProgress;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    private DownloadManager downloadManager;
    private MyAdapter adapter;
    /**
     * MyAdapter reads this list directly for its count and items, so each notifyDataSetChanged
     * shows whatever the list holds at that moment.
     */
    private List<DownloadInfo> allTask;
    @Bind(R.id.tv_warn)
    TextView tvWarn;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downing_manager, container, false);
        // Fills the @Bind fields from the inflated view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The same manager is used for every row action, for downFinish and for the executor
        // listener registration below.
        downloadManager = DownloadService.getDownloadManager();

        allTask = downloadManager.getAllTask();

        // Finished tasks are saved for offline use and dropped before the list is shown. i steps
        // back only when downFinish removed the entry, so the next task has moved into index i.
        for (int i = 0; i < allTask.size(); i++) {
            DownloadInfo d = allTask.get(i);
            if (d.getState() == DownloadManager.FINISH) {
                downFinish(d);
                if (i >= allTask.size() || allTask.get(i) != d) {
                    i--;
                }
            }
        }

        // Read again because downFinish may have removed finished tasks from the manager.
        allTask = downloadManager.getAllTask();
        // The warning is shown only for a non-null empty list; a null list hides it as well.
        if (allTask != null && allTask.size() < 1) {
            tvWarn.setVisibility(View.VISIBLE);
        } else {
            tvWarn.setVisibility(View.GONE);
        }

        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        // Registers onAllTaskEnd with the task executor; onDestroyView removes the registration
        // again.
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });

        //获取内存大小
        try {
            // Any exception from the permission call or the size queries is caught below and
            // leaves the bar and the text as they were.
            ImageUtil.getPremisson();
            long total = FileUtil.getPhoneTotalSize();
            long available = FileUtil.getPhoneAvailableSize();
            String sizeTotal = Formatter.formatFileSize(getActivity(), total);
            String sizeAvailable = Formatter.formatFileSize(getActivity(),
                    available);
            // countProgress turns the two byte counts into a used percentage for the storage bar,
            // while the text shows both sizes formatted.
            int progress = countProgress(total, available);
            pbProgress.setProgress(progress);
            tvCacheSize.setText("主存储:"
                    + sizeTotal + "/可用:" + sizeAvailable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAllTaskEnd() {
        for (DownloadInfo downloadInfo : allTask) {

        }
    }

    /**
     * 移除OnAllTaskEndListener监听
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Kept inside try so a failure here does not stop the listener cleanup and the
            // unbinding that follow.
            downloadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Row listeners hold ViewHolders of this view; getView sets new ones when the view returns.
        if (allTask != null) {
            for (DownloadInfo info : allTask) {
                // Only listeners of this fragment's own type are cleared; any other listener set
                // on a task is kept.
                if (info.getListener() instanceof MyDownloadListener) {
                    info.setListener(null);
                }
            }
        }
        ButterKnife.unbind(this);
    }

    /**
     * One is created on each getView call, and its user tag is the ViewHolder of the row it was
     * created for.
     */
    private class MyDownloadListener extends DownloadListener {
        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // A listener without a tagged holder has no row to update. refresh() draws the
            // holder's current downloadInfo, which after row recycling may be a different task
            // from the one reporting.
            if (getUserTag() == null) return;
            ViewHolder holder = (ViewHolder) getUserTag();
            holder.refresh();
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            try {
                // Exceptions are caught so that a failed save does not propagate back into the
                // download callback.
                downFinish(downloadInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        }
    }

    /**
     * 下载完成,处理可离线数据
     */
    private void downFinish(DownloadInfo downloadInfo) {
        Serializable data = downloadInfo.getData();//data为文件对应的实体类,若为CloudFileDownloadInfo表示其他文件类型
        OfflineSave offlineSave = new OfflineSave();
        boolean isSave = false;
        // The toast appears for every finished task, even when the data type matches no branch or
        // the save fails.
        ToastUtil.showToast(getActivity(), "下载完成");
        if (data instanceof Goods) {//如果是书籍类,调用的方法和其他类稍有不同
            isSave = offlineSave.saveBook(getContext(), (Goods) data, -1);
        } else if (data instanceof Posts) {//非书籍类
            isSave = offlineSave.save3D(getContext(), (Posts) data, downloadInfo.getTargetPath());
        } else if (data instanceof Video) {//video类
            isSave = offlineSave.saveVideo(getContext(), (Video) data, downloadInfo.getTargetPath());
        } else if (data instanceof CloudFileDownloadInfo) {
            isSave = offlineSave.saveCloudFile(getContext(), (CloudFileDownloadInfo) data, downloadInfo.getTargetPath());
        }

        // Only a saved task is removed. An unsaved one stays listed in FINISH state, and the next
        // run of initData passes it to downFinish again.
        if (isSave) {
            try {
                downloadManager.removeTask(downloadInfo.getUrl());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算已用内存比例
     */
    private int countProgress(long totalSize, long availableSize) {
        // The integer division by 3072 happens before the conversion to double, so each size is
        // already truncated to whole units and the floors below change nothing. Example: total
        // 30720 and available 7680 give 10 and 2 units, used is 8, and 8 / 10 * 100 = 80.
        double tatol = (double) (totalSize / 3072L);
        double available = (double) (availableSize / 3072L);

        double usedSize = Math.floor(tatol) - Math.floor(available);
        // usedSize is cast to int before dividing, and the result is floored to a whole percent
        // that lies between 0 and 100 when available does not exceed total.
        return (int) Math.floor((int) usedSize / Math.floor(tatol) * 100);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * One holder exists per inflated row and is stored as the row's tag, so recycled rows reuse
     * it. downloadInfo is the task the row currently shows, and getView replaces it on every call.
     */
    private class ViewHolder implements View.OnClickListener {
        private SimpleDraweeView sdwIcon;
        private TextView name;
        private TextView downloadSize, tvProgress;
        private TextView netSpeed;
        private NumberProgressBar pbProgress;
        private Button download;
        private ImageView remove;
        private DownloadInfo downloadInfo;
        private Button restart;

        public ViewHolder(View view) {
            sdwIcon = (SimpleDraweeView) view.findViewById(R.id.sdw_icon);
            name = (TextView) view.findViewById(R.id.name);
            downloadSize = (TextView) view.findViewById(R.id.downloadSize);
            tvProgress = (TextView) view.findViewById(R.id.tvProgress);
            netSpeed = (TextView) view.findViewById(R.id.netSpeed);
            pbProgress = (NumberProgressBar) view.findViewById(R.id.pbProgress);
            download = (Button) view.findViewById(R.id.start);
            remove = (ImageView) view.findViewById(R.id.remove);
            restart = (Button) view.findViewById(R.id.restart);
        }

        /**
         * getView calls this to rebind the holder to a task before drawing it, so the click
         * handler and onProgress act on that task.
         */
        public void refresh(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            refresh();
        }

        /**
         * 根据下载状态更新界面显示
         */
        private void refresh() {
            // Each state sets the speed label and the button caption. FINISH sets only the label,
            // so the caption keeps its previous text.
            String downLoadSize = Formatter.formatFileSize(getActivity(), downloadInfo.getDownloadLength());
            String totalSize = Formatter.formatFileSize(getActivity(), downloadInfo.getTotalLength());
            downloadSize.setText(downLoadSize + "/" + totalSize);
            if (downloadInfo.getState() == DownloadManager.NONE) {
                netSpeed.setText("停止");
                download.setText("下载");
            } else if (downloadInfo.getState() == DownloadManager.PAUSE) {
                netSpeed.setText("暂停中");
                download.setText("继续");
            } else if (downloadInfo.getState() == DownloadManager.ERROR) {
                netSpeed.setText("下载出错");
                download.setText("出错");
            } else if (downloadInfo.getState() == DownloadManager.WAITING) {
                netSpeed.setText("等待中");
                download.setText("等待");
            } else if (downloadInfo.getState() == DownloadManager.FINISH) {
                netSpeed.setText("下载完成");
            } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {
                String speed = Formatter.formatFileSize(getActivity(), downloadInfo.getNetworkSpeed());
                netSpeed.setText(speed + "/s");
                download.setText("暂停");
            }

            // Progress is rounded to two decimals: 0.1234 gives round(1234.0) = 1234, and 1234 *
            // 1.0f / 100 = 12.34%.
            tvProgress.setText(Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100 + "%");
            // The bar takes raw byte counts cast to int as its maximum and its position.
            pbProgress.setMax((int) downloadInfo.getTotalLength());
            pbProgress.setProgress((int) downloadInfo.getDownloadLength());
        }

        @Override
        public void onClick(View v) {
            // The action follows the task's current state. NONE, ERROR and PAUSE re-add the task
            // with its stored request and listener, DOWNLOADING pauses it, and WAITING and FINISH
            // fall through with no action.
            if (v.getId() == download.getId()) {
                switch (downloadInfo.getState()) {
                    case DownloadManager.NONE://停止
                    case DownloadManager.ERROR://出错
                        if (downloadInfo.getUrl() != null) {
                            downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                        }
                        break;
                    case DownloadManager.PAUSE://暂停中
                        if (downloadInfo.getUrl() != null) {
                            downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                        }
                        break;
                    case DownloadManager.DOWNLOADING://下载中
                        downloadManager.pauseTask(downloadInfo.getUrl());
                        break;
                    //等待中,下载完成不做处理
                }
                // Redraws at once so the caption and label reflect the state the manager now
                // reports.
                refresh();//按钮状态改变
            } else if (v.getId() == remove.getId()) {
                // Deletion runs only inside the dialog callback, and that callback does not read
                // the Result it receives.
                DialogUtil.showWarn(getActivity(), "删除", "确定删除要下载的任务吗？",
                        new Callback() {
                            @Override
                            public void onResult(Result result) {
                                try {
                                    String url = downloadInfo.getUrl();
                                    // A task without a url falls back to removing every task in
                                    // the manager.
                                    if (url != null) {
                                        downloadManager.removeTask(url);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        downloadManager.removeAllTask();
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else if (v.getId() == restart.getId()) {
                // Restart is handed to the manager by url; a task without a url is left unchanged.
                if (downloadInfo.getUrl() != null) {
                    downloadManager.restartTask(downloadInfo.getUrl());
                }
            } else if (v.getId() == download.getId()) {
                if (downloadInfo.getUrl() != null) {
                    downloadManager.restartTask(downloadInfo.getUrl());
                }
            }

        }
    }

    /**
     * Backed directly by allTask, so the count and items follow that list; item ids are simply
     * positions.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allTask.size();
        }

        @Override
        public DownloadInfo getItem(int position) {
            return allTask.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadInfo downloadInfo = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_downing, null);
                //1.减少View对象的创建
                holder = new ViewHolder(convertView);
                //2.减少查询次数
                convertView.setTag(holder);
            } else {
                // Recycled rows return the holder that was stored in their tag when they were
                // first inflated.
                holder = (ViewHolder) convertView.getTag();
            }
            // The holder is rebound and redrawn first; the per-type icon and name are then set for
            // the same task.
            holder.refresh(downloadInfo);

            //针对不同文件,设置显示内容,视频需要其它方式获取缩略图
            if (downloadInfo.getData() instanceof Goods) {
                Goods goods = (Goods) downloadInfo.getData();
                if (goods != null) {
                    // Goods rows request the image with 72, while the other types below use 48.
                    holder.sdwIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(goods.getAttachment().getFileRemotePath(), 72)));
                    holder.name.setText(goods.getName());
                } else {
                    holder.name.setText(downloadInfo.getFileName());
                }
            } else if (downloadInfo.getData() instanceof Posts) {
                Posts posts = (Posts) downloadInfo.getData();
                // Posts with a zip url show the main attachment and the title. Other posts prefer
                // the thumbnail attachment and fall back to the main attachment, naming the row by
                // that attachment's file name or the default text.
                if (posts != null && posts.getZipUrl() != null) {//显示3D封面
                    try {
                        if (posts.getAttachment() != null && posts.getAttachment().getFileRemotePath() != null) {
                            holder.sdwIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(posts.getAttachment().getFileRemotePath(), 48)));
                        }
                        holder.name.setText(posts.getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (posts != null) {//其它任务显示缩略图
                    try {
                        if (posts.getThumbAttachment() != null && posts.getThumbAttachment().getFileRemotePath() != null) {
                            holder.sdwIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(posts.getThumbAttachment().getFileRemotePath(), 48)));
                            if (posts.getThumbAttachment().getFileName() != null) {
                                holder.name.setText(posts.getThumbAttachment().getFileName());
                            } else {
                                holder.name.setText("图片");
                            }
                        } else if (posts.getAttachment() != null && posts.getAttachment().getFileRemotePath() != null) {
                            holder.sdwIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(posts.getAttachment().getFileRemotePath(), 48)));
                            if (posts.getAttachment().getFileName() != null) {
                                holder.name.setText(posts.getAttachment().getFileName());
                            } else {
                                holder.name.setText("图片");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (downloadInfo.getData() instanceof Video) {
                Video video = (Video) downloadInfo.getData();
                if (video != null) {
                    try {
                        // A video without a cover attachment throws here; the catch leaves the
                        // icon and name from the row's earlier use.
                        holder.sdwIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(video.getCoverAtta().getFileRemotePath(), 48)));
                        holder.name.setText(video.getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.name.setText(downloadInfo.getFileName());
                }
            } else if (downloadInfo.getData() instanceof CloudFileDownloadInfo) {
                CloudFileDownloadInfo cloudFileDownloadInfo = (CloudFileDownloadInfo) downloadInfo.getData();

                //设置文件名,若名字为空设置默认字段
                if (TextUtils.isEmpty(downloadInfo.getFileName())) {
                    holder.name.setText("个人文件");
                } else {
                    holder.name.setText(downloadInfo.getFileName());
                }

                //设置文件显示图片,若为图片文件显示,否则显示默认参数
                if ("image".equalsIgnoreCase(cloudFileDownloadInfo.contentType)) {//为图片文件
                    String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(cloudFileDownloadInfo.url, 48);
                    holder.sdwIcon.setImageURI(Uri.parse(autoImageSizeUrl));
                } else {//默认显示
                    // Non-image cloud files show the bundled file icon through an android.resource
                    // URI built from the package name and the resource id.
                    holder.sdwIcon.setImageURI(Uri.parse("android.resource://" + BasicApplication.getInstance().getPackageName() + "/" + R.mipmap.icon_file));
                }
            }

            // Click listeners are set again on every getView, and the holder's downloadInfo is now
            // the current task, so a recycled row acts on the task it now shows.
            holder.download.setOnClickListener(holder);
            holder.remove.setOnClickListener(holder);
            holder.restart.setOnClickListener(holder);
            // Replaces any earlier listener on this task with one tied to this holder;
            // onDestroyView clears these MyDownloadListener instances when the view is destroyed.
            DownloadListener downloadListener = new MyDownloadListener();
            downloadListener.setUserTag(holder);//绑定ViewHolder,用于刷新进度
            downloadInfo.setListener(downloadListener);
            return convertView;
        }
    }
}
