/*
 * Shows downloaded offline content in two panes: a category list on the left built from a string
 * array, and a grid on the right whose adapter and layout are rebuilt for each category. Pictures
 * are read from folders on disk; videos, atlases, 3D items, multi-model items and cloud files are
 * read through DBplayer. Picking a category, from fragment arguments or a tap, sets `which` and
 * `typeCode` and calls the matching init method, which installs a fresh adapter and its listeners.
 * A long press turns on checkbox mode and shows the delete bar. Cancel, select-all and delete then
 * dispatch on `which`, deletions run in a DialogUtil.showWarn callback, and download-finished
 * events reload the list on screen.
 */
package cn.zenmedor.ipad.fragment.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookReadActivity;
import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.activity.picture.PicHasShareActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.activity.video.VideoHasSharePlayActivity;
import cn.zenmedor.ipad.adapter.DownTagAdapter;
import cn.zenmedor.ipad.adapter.LocalBookAdapter;
import cn.zenmedor.ipad.adapter.OfflineVideoChildAdapter;
import cn.zenmedor.ipad.adapter.picture.NewPicLocalAdapter;
import cn.zenmedor.ipad.adapter.picture.OfflineMulti3DThreeDAdapter;
import cn.zenmedor.ipad.adapter.picture.OfflinePictureThreeDAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;
import cn.zenmedor.ipad.cloud.ui.OfflineCloudFileAdapter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewX5Activity;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.DownOverEvent;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for taps on the category list (rvTab). The content list (recyclerView) is shared by
 * every category, and its layout manager and adapter are replaced on each switch.
 */
public class NewDownLoadOverFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.rv_tab)
    RecyclerView rvTab;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Category labels from R.array.all_down. Their order matches the rows of downTagAdapter, and
     * the label text picks the branch in onItemClick.
     */
    List<String> list;
    /**
     * Set only by initBook, which picks its column count from the screen size.
     */
    private GridLayoutManager layoutManager;
    DownTagAdapter downTagAdapter;
    private LocalBookAdapter localBookAdapter;
    private OfflinePictureThreeDAdapter localPic3DAdapter;
    OfflineMulti3DThreeDAdapter offlineMulti3DThreeDAdapter;
    private NewPicLocalAdapter picLocalAdapter;
    private OfflineVideoChildAdapter videoListLocalAdapter;

    //判断现在的列表 1是作品 2是视频 3是图书 4是3D 5是3D多模型 6云文件
    private int which = 2;
    //传给浏览页的类型码
    private int typeCode = 3;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_choice_all)
    TextView tvChoiceAll;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    //删除对象数组
    private List<File> deletePics;
    //本地离线资源 视频 图书集合依据自己的情况定

    private List<OffLineRes> deleteOfflines;
    /**
     * Filled from the cloud adapter's getDelete when delete is tapped in mode 6, and read back
     * later by deleteCloudFile's dialog callback.
     */
    public List<CloudFileDownloadInfo> deleteCloudFileOfflines;

    /**
     * filePath and oldPath keep the two folders from the last initPic call, so cancel and the
     * reload after deleting pictures rebuild the same picture list.
     */
    private String filePath;
    private String oldPath;
    /**
     * Absolute paths of the current picture list, in the same order as the adapter's files: the
     * first folder's images, then the old folder's. The viewer gets this list together with the
     * tapped position as an index into it.
     */
    private ArrayList<String> imgLists;
    private OfflineCloudFileAdapter offlineCloudFileAdapter;


    /**
     * Binds the views and registers with EventBus. The isRegistered check avoids EventBus's
     * already-registered error if the view is created again while still registered. onDestroyView
     * undoes both steps.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_down_over2, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Builds the category list first, so that setDownBg can highlight a row, then opens either the
     * category named in the arguments or the video list.
     */
    @Override
    protected void initData() {
        list = Arrays.asList(getActivity().getResources().getStringArray(R.array.all_down));
        downTagAdapter = new DownTagAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTab.setLayoutManager(linearLayoutManager);
        rvTab.setAdapter(downTagAdapter);
        downTagAdapter.setOnItemClickListener(this);
        // "down" is the category row to highlight and "name" is the label that selects the
        // content. A missing "down" defaults to 0 and still loads; only a negative value skips
        // setDownBg. A name matching no case only highlights and resets the bar.
        Bundle arguments = getArguments();
        if (null != arguments) {
            int intValue = arguments.getInt("down", 0);
            String localPic = arguments.getString("name", "");
            if (intValue >= 0) {
                setDownBg(intValue, localPic);
            }

        } else {
            initVideos();
        }
    }

    /**
     * Loads the records of type 2 from the database into a two-column grid; for example, 5 videos
     * fill 3 rows. The assignment to videoListLocalAdapter must come before setInfoRv, which works
     * on that field.
     */
    private void initVideos() {
        DBplayer bplayer = new DBplayer<>(getActivity(), OffLineRes.class);
        List<OffLineRes> list = bplayer.queryDownLoadVideoByType(2);
        videoListLocalAdapter = new OfflineVideoChildAdapter(getActivity(), list);
        // This local layoutManager hides the field of the same name; the field keeps whatever
        // initBook last set.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        setInfoRv(videoListLocalAdapter, layoutManager);
    }

    /**
     * Installs the item animator, the given layout and the adapter, then attaches the video
     * listeners. The animation calls and setVideoAdapter act on videoListLocalAdapter, whatever
     * adapter is passed, so that field must already hold the new video adapter.
     */
    public void setInfoRv(RecyclerView.Adapter adapter, LinearLayoutManager linearLayoutManager) {
        //item动画的设置
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //列表布局的设置
        recyclerView.setLayoutManager(linearLayoutManager);
        videoListLocalAdapter.openLoadAnimation(2);
        //动画不只播放一次
        videoListLocalAdapter.isFirstOnly(false);
        //给recyclerview设置适配器
        recyclerView.setAdapter(adapter);
        setVideoAdapter();
    }

    private void deleteVideo(final int position) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "删除" + videoListLocalAdapter.getItem(position).getResName(), new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    String localPath = videoListLocalAdapter.getItem(position).getLocalPath();
                    OffLineRes offLineRes = videoListLocalAdapter.getItem(position);
                    FileUtil.deleteFile(localPath.substring(0, localPath.lastIndexOf("/")));
                    DBplayer bplayer = new DBplayer<OffLineRes>(getActivity(), OffLineRes.class);
                    HashMap<String, Object> children = new HashMap<>();
                    children.put("resName", offLineRes.getResName());
                    bplayer.delete(children);
                    videoListLocalAdapter.remove(position);
                    videoListLocalAdapter.notifyDataSetChanged();
                    Snackbar.make(rvTab, "删除成功", Snackbar.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the records of type 1 into a grid. Tapping an item opens the reader, and a long press
     * turns on selection.
     */
    public void initBook() {
        DBplayer bplayer = new DBplayer<>(getActivity(), OffLineRes.class);
        List<OffLineRes> bookList = bplayer.queryDownLoadBookByType(1);

        int size = DensityUtil.getScreenSize(getActivity());
        // The column count comes from DensityUtil.getScreenSize: 7 or more gives three columns
        // (for example 10 gives 3), anything below 7 gives two. The two branches cover every
        // value, so layoutManager is always set before it is used.
        if (size >= 7) {
            layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);

        } else if (size < 7) {
            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        }

        localBookAdapter = new LocalBookAdapter(bookList);
        localBookAdapter.isFirstOnly(false);
        localBookAdapter.openLoadAnimation(2);
        localBookAdapter.isFirstOnly(false);
        //列表布局的设置
        recyclerView.setLayoutManager(layoutManager);
        //给recyclerview设置适配器
        recyclerView.setAdapter(localBookAdapter);
        // Without this call the new adapter has no listeners, so items would neither open nor
        // become selectable.
        setBookAdapter();
    }


    /**
     * Loads the records of type 3 into a two-column staggered grid. The "3D照片" and "动态照片"
     * categories both come here and run the same query; they differ only in the typeCode set
     * beforehand.
     */
    public void init3D() {
        DBplayer bplayer = new DBplayer<>(getActivity(), OffLineRes.class);
        List<OffLineRes> pic3Ds = bplayer.queryDownLoadBookByType(3);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        localPic3DAdapter = new OfflinePictureThreeDAdapter(pic3Ds);

        recyclerView.setAdapter(localPic3DAdapter);
        setThreedAdapter();
    }

    /**
     * Loads every cloud-file download record into a three-column grid. Unlike the other
     * categories, its listeners are attached inline here rather than in a separate set method.
     */
    private void initCloudFile() {
        DBplayer bplayer = new DBplayer<>(BasicApplication.getContext(), CloudFileDownloadInfo.class);
        List<CloudFileDownloadInfo> list = bplayer.queryAllDownloadCloudFile();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        offlineCloudFileAdapter = new OfflineCloudFileAdapter(getActivity(), list);
        recyclerView.setAdapter(offlineCloudFileAdapter);
        // In checkbox mode a tap toggles the row's checkbox. Otherwise the file opens by
        // contentType, compared ignoring case: "image" goes to the picture viewer, "video" to the
        // player, and anything else to the file preview.
        offlineCloudFileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // getCb is true once a long press has turned on selection mode for this
                    // adapter.
                    boolean cb = offlineCloudFileAdapter.getCb();

                    // The checkbox is looked up in the on-screen row for this position, by the
                    // R.id.checkBox id used by this adapter's layout.
                    CheckBox checkBox = (CheckBox)baseQuickAdapter.getViewByPosition(recyclerView,position,R.id.checkBox);
                    if(cb){
                        if(checkBox.isChecked()){
                            checkBox.setChecked(false);
                        }else{
                            checkBox.setChecked(true);
                        }
                    }else{
                        CloudFileDownloadInfo offLineRes = offlineCloudFileAdapter.getItem(position);
                        if("image".equalsIgnoreCase(offLineRes.contentType)){
                            // When the tapped record is an image, every loaded record's path is
                            // added in adapter order, so the tapped position points at the same
                            // item inside imgList.
                            List<CloudFileDownloadInfo> data = offlineCloudFileAdapter.getData();
                            ArrayList imgList = new ArrayList();
                            for (CloudFileDownloadInfo info:data) {
                                if("image".equalsIgnoreCase(offLineRes.contentType)){
                                    imgList.add(info.localPath);
                                }
                            }

                            Intent intent = new Intent(getActivity(), PicHasShareActivity.class);
                            intent.putExtra("imgList", imgList);
                            intent.putExtra("local", true);
                            intent.putExtra("position", position);
                            intent.putExtra("typeCode", typeCode);
                            intent.putExtra("fromCode", CustomMessageBuilder.FROM_DOWNLOAD);
                            startActivity(intent);
                        }else if("video".equalsIgnoreCase(offLineRes.contentType)){
                            File file = new File(offLineRes.localPath);
                            // A missing local file shows a toast and stops here, returning the
                            // click as handled without starting the player.
                            if(!file.exists()){
                                ToastUtil.showToast(BasicApplication.getContext(),"文件不存在!");
                                return true;
                            }
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), VideoHasSharePlayActivity.class);
                            intent.putExtra("videoUrl", offLineRes.localPath);
                            intent.putExtra("name", new File(offLineRes.localPath).getName());
                            intent.putExtra("typeCode", 41);
                            startActivity(intent);
                        }else{
                            // Any other content type opens in the file preview. The same existence
                            // check as for videos applies first.
                            File file = new File(offLineRes.localPath);
                            if(!file.exists()){
                                ToastUtil.showToast(BasicApplication.getContext(),"文件不存在!");
                                return true;
                            }
                            startActivity(new Intent(getContext(), FileContentPreviewX5Activity.class)
                                    .putExtra("filePath",offLineRes.localPath));
                        }
                    }
                }catch (Exception e){
                    // Any exception is printed and swallowed; the click is still reported as
                    // handled.
                    e.printStackTrace();
                }
                return  true;
            }
        });

        // A long press on a child view turns on checkbox mode and shows the delete bar. Setting
        // which = 6 sends the bar's buttons to the cloud-file branches of onViewClicked.
        offlineCloudFileAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                offlineCloudFileAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
                which = 6;
            }
        });
    }
    /**
     * Opens a category given its label, highlighting row i. Used for the category passed in the
     * fragment arguments; onItemClick repeats the same mapping for taps.
     */
    public void setDownBg(int i,String localPic) {
        downTagAdapter.setBg(i);
        // Hiding the delete bar and resetting the select-all label first keeps a selection from
        // the previous category from carrying over.
        rlDelete.setVisibility(View.GONE);
        tvChoiceAll.setText("全选");

        // A Java switch on a String compares labels with equals, so they must match exactly. A
        // label with no case leaves the previous list, which and typeCode as they were.
        switch (localPic) {
            case "图集":
                which = 3;
                typeCode = 5;
                initBook();
                break;
            case "照片":
                which = 1;
                typeCode = 2;
                initPic(CommonUtils.getPicPath(), CommonUtils.getPicPathV1());
                break;
            case "作品":
                which = 1;
                typeCode = 1;

                initPic(CommonUtils.getWorkPath(), CommonUtils.getWorkPathV1());
                break;
            case "起形照片":
                which = 1;
                typeCode = 2;

                // This category reads the "goPic" folder under the app's internal files directory
                // and passes no old folder.
                initPic(getActivity().getFilesDir().getAbsolutePath() + File.separator + "goPic", "");
                break;
            case "作业":
                which = 1;
                typeCode = 1;

                initPic(CommonUtils.getPicSingleHomewworkPic(), CommonUtils.getPicSingleHomewworkPicOldPath());
                break;
            case "课件单页":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getCourseSinglePath(), CommonUtils.getCourseSingleOldPath());
                break;
            case "图集单页":
                which = 1;
                typeCode = 8;
                initPic(CommonUtils.getBookSinglePath(), CommonUtils.getBookSingleOldPath());
                break;
            case "微信分享":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getShareSinglePath(), CommonUtils.getShareSingleOldPath());
                break;
            case "其他":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getOtherPath(), CommonUtils.getOtherOldPath());
                break;
            case "视频":
                which = 2;
                typeCode = 3;
                initVideos();
                break;
            // The 3D photo and dynamic photo labels share which = 4, so selection, cancel and
            // delete handle them the same way.
            case "3D照片":
                which = 4;
                typeCode = 6;
                init3D();
                break;
            case "动态照片":
                which = 4;
                typeCode = 666;
                init3D();
                break;
            case "3D多模型":
                which = 5;
                typeCode = 7;

                initMulti3D();
                break;
            case "云文件":
                // Cloud files use typeCode 41, which the cloud video branch also passes to the
                // player.
                which = 6;
                typeCode = 41;
                initCloudFile();
                break;
        }
    }

    /**
     * Handles a tap on a category row. It reads the label at that position, highlights the row,
     * leaves any selection mode and loads that category, using the same label-to-which/typeCode
     * mapping as setDownBg.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The label text, not the row index, decides the branch, so reordering R.array.all_down
        // does not change the mapping.
        String item = downTagAdapter.getItem(position);
        downTagAdapter.setBg(position);
        rlDelete.setVisibility(View.GONE);
        tvChoiceAll.setText("全选");

        switch (item) {
            case "视频":
                which = 2;
                typeCode = 3;
                initVideos();
                break;
            case "图集":
                which = 3;
                typeCode = 5;
                initBook();
                break;
            case "照片":
                which = 1;
                typeCode = 2;
                initPic(CommonUtils.getPicPath(), CommonUtils.getPicPathV1());
                break;
            case "作品":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getWorkPath(), CommonUtils.getWorkPathV1());
                break;
            case "作业":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getPicSingleHomewworkPic(), CommonUtils.getPicSingleHomewworkPicOldPath());
                break;
            case "课件单页":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getCourseSinglePath(), CommonUtils.getCourseSingleOldPath());
                break;
            case "图集单页":
                which = 1;
                typeCode = 8;
                initPic(CommonUtils.getBookSinglePath(), CommonUtils.getBookSingleOldPath());
                break;
            case "起形照片":
                which = 1;
                typeCode = 2;
                initPic(getActivity().getFilesDir().getAbsolutePath() + File.separator + "goPic", "");
                break;
            case "微信分享":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getShareSinglePath(), CommonUtils.getShareSingleOldPath());
                break;
            case "3D照片":
                which = 4;
                typeCode = 6;

                init3D();
                break;
            case "动态照片":
                which = 4;
                typeCode = 666;

                init3D();
                break;
            case "3D多模型":
                which = 5;
                typeCode = 7;

                initMulti3D();
                break;
            case "其他":
                which = 1;
                typeCode = 1;
                initPic(CommonUtils.getOtherPath(), CommonUtils.getOtherOldPath());
                break;
            case "云文件":
                which = 6;
                typeCode = 41;
                initCloudFile();
                break;
        }
    }

    /**
     * Loads the records of type 5 into a two-column staggered grid. Tapping an item opens the
     * multi-model viewer.
     */
    private void initMulti3D() {
        DBplayer bplayer = new DBplayer<>(getActivity(), OffLineRes.class);
        List<OffLineRes> threeDs = bplayer.queryDownLoadBookByType(5);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        offlineMulti3DThreeDAdapter = new OfflineMulti3DThreeDAdapter(threeDs);
        //动画不只播放一次
        offlineMulti3DThreeDAdapter.isFirstOnly(false);
        //给列表动画
        offlineMulti3DThreeDAdapter.openLoadAnimation(2);
        recyclerView.setAdapter(offlineMulti3DThreeDAdapter);
        setMultiAdapter();

    }

    /**
     * The whole-item click and long-click handlers do nothing, so all interaction goes through the
     * child-view listeners below.
     */
    private void setMultiAdapter() {
        offlineMulti3DThreeDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });

        offlineMulti3DThreeDAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                return false;
            }
        });

        offlineMulti3DThreeDAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // The same toggle-or-open pattern as the other lists: in selection mode only
                    // the checkbox changes.
                    boolean cb = offlineMulti3DThreeDAdapter.getCb();
                    CheckBox checkBox = (CheckBox) baseQuickAdapter.getViewByPosition(recyclerView, position, R.id.cb);

                    if (cb) {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }
                    } else {
                        OffLineRes offLineRes = offlineMulti3DThreeDAdapter.getItem(position);
                        // The viewer gets a Posts object built from the record's name and post id.
                        // Its attachment list is read from PrefUtils under the post id as a
                        // string; for example, post id 12 uses key "12".
                        Posts posts = new Posts();
                        posts.setTitle(offLineRes.getResName());
                        posts.setId(offLineRes.getPostId());
                        //获取本地保存的附件列表
                        ArrayList list = PrefUtils.getObject(getActivity(), String.valueOf(offLineRes.getPostId()), ArrayList.class);
                        posts.setTdphotoAttaList(list);
                        Intent intent = new Intent();
                        intent.putExtra("post", posts);
                        intent.setClass(getActivity(), Multi3DPictureActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, and the child click still returns
                    // true.
                    e.printStackTrace();
                }
                return true;
            }
        });

        //长按进入多选删除模式
        offlineMulti3DThreeDAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Setting which = 5 sends the delete bar's buttons to the multi-model branches of
                // onViewClicked.
                offlineMulti3DThreeDAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
                which = 5;
            }
        });
    }

    private void deleteMulti3DPic(final int position) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "删除3D多模型！", new Callback() {
            @Override
            public void onResult(Result result) {
                String picMulti3dPath = CommonUtils.deletePicMulti3dPath(String.valueOf(offlineMulti3DThreeDAdapter.getItem(position).getPostId()));
                OffLineRes offLineRes = offlineMulti3DThreeDAdapter.getItem(position);

                FileUtil.deleteFile(picMulti3dPath.substring(0, picMulti3dPath.lastIndexOf("/")));
                Snackbar.make(rvTab, "删除成功", Snackbar.LENGTH_SHORT).show();
                offlineMulti3DThreeDAdapter.notifyDataSetChanged();
                DBplayer bplayer = new DBplayer<OffLineRes>(getActivity(), OffLineRes.class);
                HashMap<String, Object> children = new HashMap<>();
                children.put("postId", offLineRes.getPostId());
                bplayer.delete(children);
                offlineMulti3DThreeDAdapter.remove(position);
            }
        });
    }

    /**
     * Collects images from both folders, remembers the folders for later reloads, and shows them
     * four to a row. getFile also rebuilds imgLists in the same pass, so the viewer's path list
     * lines up with the adapter's positions.
     */
    private void initPic(String path, String oldPath) {
        ArrayList<File> file = getFile(path, oldPath);
        filePath = path;
        this.oldPath = oldPath;
        // A fresh layout manager and adapter are made on every call. This is how cancel and delete
        // drop the old selection state.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        picLocalAdapter = new NewPicLocalAdapter(file);
        picLocalAdapter.openLoadAnimation(2);
        //动画不只播放一次
        picLocalAdapter.isFirstOnly(false);

        recyclerView.setAdapter(picLocalAdapter);
        setPicAdapter();

    }

    /**
     * The video list's item click and long click do nothing. Child taps toggle the checkbox in
     * selection mode or start playback, and a child long press turns on selection.
     */
    public void setVideoAdapter() {
        videoListLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        //长按事件return false
        videoListLocalAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                return false;
            }
        });

        videoListLocalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                boolean cb = videoListLocalAdapter.getCb();
                CheckBox checkBox = (CheckBox) adapter.getViewByPosition(recyclerView, position, R.id.cb);

                if (cb) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                } else {
                    // The player gets the record's local path as videoUrl, its resName as name,
                    // and the whole record.
                    OffLineRes offLineRes = videoListLocalAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), VideoHasSharePlayActivity.class);
                    intent.putExtra("videoUrl", videoListLocalAdapter.getItem(position).getLocalPath());
                    intent.putExtra("name", videoListLocalAdapter.getItem(position).getResName());
                    intent.putExtra("offLineRes", offLineRes);
                    startActivity(intent);
                }

                return true;
            }
        });

        //长按进入多选删除模式
        videoListLocalAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Setting which = 2 sends the delete bar's buttons to the video branches of
                // onViewClicked.
                videoListLocalAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
                which = 2;
            }
        });
    }

    /**
     * Wires the atlas list: a child tap toggles selection or opens BookReadActivity with the
     * record and an isLocal flag, and a child long press turns on selection.
     */
    public void setBookAdapter() {
        localBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        localBookAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                return false;
            }
        });

        localBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                boolean cb = localBookAdapter.getCb();
                CheckBox checkBox = (CheckBox) adapter.getViewByPosition(recyclerView, position, R.id.cb);
                if (cb) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("isLocal", true);

                    // The cast picks the Serializable overload of putExtra; it throws
                    // ClassCastException if the item is not Serializable.
                    intent.putExtra("offLineRes", (Serializable) localBookAdapter.getItem(position));
                    intent.setClass(getActivity(), BookReadActivity.class);
                    startActivity(intent);
                }

                return true;
            }
        });
        //长按进入多选删除模式
        localBookAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Setting which = 3 sends the bar's buttons to the atlas branches.
                localBookAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
                which = 3;
            }
        });
    }

    /**
     * Wires the 3D list. A child tap toggles selection or opens PictureThreeDActivity with the
     * record, an isLocal flag and fromCode FROM_DOWNLOAD. A child long press turns on selection.
     */
    private void setThreedAdapter() {
        localPic3DAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        //长按事件return false
        localPic3DAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                return false;
            }
        });

        localPic3DAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    boolean cb = localPic3DAdapter.getCb();
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(recyclerView, position, R.id.cb);
                    if (cb) {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        } else {
                            checkBox.setChecked(true);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("isLocal", true);
                        intent.putExtra("offLineRes", (Serializable) localPic3DAdapter.getItem(position));
                        intent.putExtra("fromCode", CustomMessageBuilder.FROM_DOWNLOAD);
                        intent.setClass(getActivity(), PictureThreeDActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Exceptions are printed and the tap still reports handled.
                    e.printStackTrace();
                }
                return true;
            }
        });

        localPic3DAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Setting which = 4 covers both the 3D photo and dynamic photo categories.
                localPic3DAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
                which = 4;
            }
        });
    }

    /**
     * Wires the picture grid. A child tap toggles selection or opens PicHasShareActivity at the
     * tapped image, and a child long press turns on selection.
     */
    private void setPicAdapter() {
        picLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        picLocalAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                return false;
            }
        });

        picLocalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                boolean cb = picLocalAdapter.getCb();
                CheckBox checkBox = (CheckBox) adapter.getViewByPosition(recyclerView, position, R.id.cb);
                if (cb) {
                    if (checkBox.isChecked()) {

                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);

                    }
                } else {
                    Intent intent = new Intent();

                    // The whole imgLists goes to the viewer along with the tapped position, so it
                    // can page through every image. Its typeCode is whichever value the current
                    // category set.
                    intent.putExtra("imgList", imgLists);
                    intent.putExtra("local", true);
                    intent.putExtra("position", position);
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("fromCode", CustomMessageBuilder.FROM_DOWNLOAD);

                    intent.setClass(getActivity(), PicHasShareActivity.class);
                    startActivity(intent);

                }
                return true;
            }
        });
        picLocalAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Setting which = 1 covers every folder-based picture category.
                picLocalAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
                which = 1;
            }
        });
    }

    /**
     * Returns the images of path followed by those of oldPath, and rebuilds imgLists as their
     * absolute paths in the same order. For example, a.jpg and b.png in path plus c.jpg in oldPath
     * give files [a, b, c] and matching paths. Any exception is printed and the method returns
     * null.
     */
    public ArrayList<File> getFile(String path, String oldPath) {
        try {
            ArrayList<File> initImages = initImage(path);
            ArrayList<File> imageOld = initImage(oldPath);
            imgLists = new ArrayList<>();
            // initImage never returns null, but either list may be empty, in which case nothing is
            // added from it.
            if (null != initImages && initImages.size() > 0) {
                for (File values : initImages) {
                    imgLists.add(values.getAbsolutePath());
                }
            }
            if (null != imageOld && imageOld.size() > 0) {
                for (File string : imageOld) {
                    imgLists.add(string.getAbsolutePath());
                }
            }
            // The old folder's files are appended after both path loops, so the path list and the
            // file list end up in the same order.
            if (null != imageOld && imageOld.size() > 0) {
                initImages.addAll(imageOld);
            }
            return initImages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists the direct children of a folder whose lowercased path ends in .jpg, .jpeg or .png, so
     * "IMG.JPG" matches too. A path that is not a directory, or cannot be listed, gives an empty
     * list. The order is whatever File.listFiles returns, with no sorting.
     */
    public ArrayList<File> initImage(String path) {
        ArrayList<File> images = new ArrayList<>();
        File file = new File(path);
        if (file.isDirectory()) {
            File[] f = file.listFiles();
            if (f != null && f.length > 0) {
                for (File tempf : f) {
                    String absolutePath = tempf.getAbsolutePath().toLowerCase();
                    if (absolutePath.toLowerCase().endsWith(".jpg") || absolutePath.toLowerCase().endsWith(".jpeg") || absolutePath.toLowerCase().endsWith(".png")) {
                        images.add(tempf);
                    }
                }
            }
        }
        return images;
    }

    /**
     * Unregisters before the view goes away, pairing with the registration in initView, then
     * clears the bound views through ButterKnife.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches on the tapped view's id, then on which, so every button works on the list that is
     * currently shown.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_delete, R.id.tv_choice_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel rebuilds the current list with a fresh adapter, replacing the one whose
            // selection mode was on, then hides the delete bar and resets the select-all label.
            case R.id.tv_cancel:
                switch (which) {
                    case 1:
                        initPic(filePath, oldPath);
                        rlDelete.setVisibility(View.GONE);
                        tvChoiceAll.setText("全选");
                        break;
                    case 2:
                        initVideos();
                        rlDelete.setVisibility(View.GONE);
                        tvChoiceAll.setText("全选");

                        break;
                    case 3:
                        initBook();
                        rlDelete.setVisibility(View.GONE);
                        tvChoiceAll.setText("全选");
                        break;
                    case 4:
                        init3D();
                        rlDelete.setVisibility(View.GONE);
                        tvChoiceAll.setText("全选");
                        break;
                    case 5:
                        initMulti3D();
                        rlDelete.setVisibility(View.GONE);
                        tvChoiceAll.setText("全选");
                        break;
                    case 6:
                        initCloudFile();
                        rlDelete.setVisibility(View.GONE);
                        tvChoiceAll.setText("全选");
                        break;
                }


                break;
            // Delete copies the chosen items into a shared field, which the dialog callback reads
            // later. If nothing is chosen, a toast appears instead of the dialog.
            case R.id.tv_delete:
                switch (which) {
                    case 1:
                        deletePics = picLocalAdapter.getDelete();
                        if (null != deletePics && deletePics.size() > 0) {
                            deletePics(deletePics.size());
                        } else {
                            ToastUtil.showToast(getActivity(), "一个文件都没选");
                        }
                        break;
                    case 2:
                        deleteOfflines = videoListLocalAdapter.getDelete();
                        if (null != deleteOfflines && deleteOfflines.size() > 0) {
                            // The which passed along tells deleteOfflines whether to reload the
                            // videos (2) or the atlases (3).
                            deleteOfflines(deleteOfflines.size(), 2);
                        } else {
                            ToastUtil.showToast(getActivity(), "一个文件都没选");
                        }

                        break;
                    case 3:
                        deleteOfflines = localBookAdapter.getDelete();
                        if (null != deleteOfflines && deleteOfflines.size() > 0) {
                            deleteOfflines(deleteOfflines.size(), 3);
                        } else {
                            ToastUtil.showToast(getActivity(), "一个文件都没选");
                        }
                        break;
                    case 4:
                        deleteOfflines = localPic3DAdapter.getDelete();
                        if (null != deleteOfflines && deleteOfflines.size() > 0) {
                            delete3d(deleteOfflines.size());
                        } else {
                            ToastUtil.showToast(getActivity(), "一个文件都没选");
                        }

                        break;
                    case 5:
                        deleteOfflines = offlineMulti3DThreeDAdapter.getDelete();
                        if (null != deleteOfflines && deleteOfflines.size() > 0) {
                            deleteMulti3d(deleteOfflines.size());
                        } else {
                            ToastUtil.showToast(getActivity(), "一个文件都没选");
                        }

                        break;
                    case 6:
                        deleteCloudFileOfflines = offlineCloudFileAdapter.getDelete();
                        if (null != deleteCloudFileOfflines && deleteCloudFileOfflines.size() > 0) {
                            deleteCloudFile(deleteCloudFileOfflines.size());
                        } else {
                            ToastUtil.showToast(getActivity(), "一个文件都没选");
                        }

                        break;
                }
                break;
            // Select-all uses the button's own text as its state. With "全选" it sets flag[i] for
            // every data item and switches the text to "全不选"; otherwise it clears the flags and
            // switches back. For example, 3 items give flag[0..2] = true. notifyDataSetChanged
            // then redraws the checkboxes.
            case R.id.tv_choice_all:
                switch (which) {
                    case 1:
                        if (tvChoiceAll.getText().toString().equals("全选")) {
                            for (int i = 0; i < picLocalAdapter.getData().size(); i++) {
                                picLocalAdapter.flag[i] = true;
                            }
                            tvChoiceAll.setText("全不选");
                        } else {
                            for (int i = 0; i < picLocalAdapter.getData().size(); i++) {
                                picLocalAdapter.flag[i] = false;
                            }
                            tvChoiceAll.setText("全选");
                        }
                        picLocalAdapter.notifyDataSetChanged();

                        break;
                    case 2:
                        if (tvChoiceAll.getText().toString().equals("全选")) {
                            for (int i = 0; i < videoListLocalAdapter.getData().size(); i++) {
                                videoListLocalAdapter.flag[i] = true;
                            }
                            tvChoiceAll.setText("全不选");
                        } else {
                            for (int i = 0; i < videoListLocalAdapter.getData().size(); i++) {
                                videoListLocalAdapter.flag[i] = false;
                            }
                            tvChoiceAll.setText("全选");
                        }
                        videoListLocalAdapter.notifyDataSetChanged();

                        break;
                    case 3:
                        if (tvChoiceAll.getText().toString().equals("全选")) {
                            for (int i = 0; i < localBookAdapter.getData().size(); i++) {
                                localBookAdapter.flag[i] = true;
                            }
                            tvChoiceAll.setText("全不选");
                        } else {
                            for (int i = 0; i < localBookAdapter.getData().size(); i++) {
                                localBookAdapter.flag[i] = false;
                            }
                            tvChoiceAll.setText("全选");
                        }
                        localBookAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        if (tvChoiceAll.getText().toString().equals("全选")) {
                            for (int i = 0; i < localPic3DAdapter.getData().size(); i++) {
                                localPic3DAdapter.flag[i] = true;
                            }
                            tvChoiceAll.setText("全不选");
                        } else {
                            for (int i = 0; i < localPic3DAdapter.getData().size(); i++) {
                                localPic3DAdapter.flag[i] = false;
                            }
                            tvChoiceAll.setText("全选");
                        }
                        localPic3DAdapter.notifyDataSetChanged();

                        break;
                    case 5:
                        if (tvChoiceAll.getText().toString().equals("全选")) {
                            for (int i = 0; i < offlineMulti3DThreeDAdapter.getData().size(); i++) {
                                offlineMulti3DThreeDAdapter.flag[i] = true;
                            }
                            tvChoiceAll.setText("全不选");
                        } else {
                            for (int i = 0; i < offlineMulti3DThreeDAdapter.getData().size(); i++) {
                                offlineMulti3DThreeDAdapter.flag[i] = false;
                            }
                            tvChoiceAll.setText("全选");
                        }
                        offlineMulti3DThreeDAdapter.notifyDataSetChanged();

                        break;
                    case 6:
                        if (tvChoiceAll.getText().toString().equals("全选")) {
                            for (int i = 0; i < offlineCloudFileAdapter.getData().size(); i++) {
                                offlineCloudFileAdapter.flag[i] = true;
                            }
                            tvChoiceAll.setText("全不选");
                        } else {
                            for (int i = 0; i < offlineCloudFileAdapter.getData().size(); i++) {
                                offlineCloudFileAdapter.flag[i] = false;
                            }
                            tvChoiceAll.setText("全选");
                        }
                        offlineCloudFileAdapter.notifyDataSetChanged();

                        break;
                }
                break;
        }
    }

    /**
     * Each selected cloud record's database row is matched by localPath and removed, then its
     * local file is deleted. The cloud list is then reloaded from the database. The size shown in
     * the dialog and snackbar is the count taken when delete was tapped.
     */
    private void deleteCloudFile(final int size) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "是否删除这" + size + "个文件", new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    for(CloudFileDownloadInfo info:deleteCloudFileOfflines){
                        DBplayer bplayer = new DBplayer<CloudFileDownloadInfo>(getActivity(), CloudFileDownloadInfo.class);
                        HashMap<String, Object> children = new HashMap<>();
                        children.put("localPath", info.localPath);
                        bplayer.delete(children);
                        FileUtil.deleteFile(info.localPath);
                        Snackbar.make(rvTab, size + "项删除已删除", Snackbar.LENGTH_SHORT).show();
                        rlDelete.setVisibility(View.GONE);
                        initCloudFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each chosen video or atlas record, deletes the folder containing localPath and the
     * database rows matching its resName. For example, "/a/b/v.mp4" removes "/a/b". A path with no
     * "/" makes substring throw, which ends the loop in the catch below.
     */
    private void deleteOfflines(final int size, final int which) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "是否删除这" + size + "个文件", new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    for (int i = 0; i < deleteOfflines.size(); i++) {
                        String localPath = deleteOfflines.get(i).getLocalPath();
                        OffLineRes offLineRes = deleteOfflines.get(i);
                        FileUtil.deleteFile(localPath.substring(0, localPath.lastIndexOf("/")));
                        DBplayer bplayer = new DBplayer<OffLineRes>(getActivity(), OffLineRes.class);
                        HashMap<String, Object> children = new HashMap<>();
                        children.put("resName", offLineRes.getResName());
                        bplayer.delete(children);
                    }
                    Snackbar.make(rvTab, size + "项删除已删除", Snackbar.LENGTH_SHORT).show();
                    rlDelete.setVisibility(View.GONE);

                    // This which is the parameter, not the field; any value other than 2 or 3
                    // leaves the list as it was.
                    switch (which) {
                        case 2:
                            initVideos();
                            break;
                        case 3:
                            initBook();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the containing folder of each chosen 3D record's localPath, matches the database
     * rows by thumb, then reloads the 3D list.
     */
    private void delete3d(final int size) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "是否删除这" + size + "个文件", new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    for (int i = 0; i < deleteOfflines.size(); i++) {
                        String localPath = deleteOfflines.get(i).getLocalPath();
                        OffLineRes offLineRes = deleteOfflines.get(i);
                        FileUtil.deleteFile(localPath.substring(0, localPath.lastIndexOf("/")));
                        DBplayer bplayer = new DBplayer<OffLineRes>(getActivity(), OffLineRes.class);
                        HashMap<String, Object> children = new HashMap<>();
                        children.put("thumb", offLineRes.getThumb());

                        bplayer.delete(children);
                    }
                    Snackbar.make(rvTab, size + "项删除已删除", Snackbar.LENGTH_SHORT).show();
                    rlDelete.setVisibility(View.GONE);
                    init3D();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each chosen multi-model record's folder is the parent of CommonUtils.deletePicMulti3dPath
     * for its post id. The database rows are matched by postId.
     */
    private void deleteMulti3d(final int size) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "是否删除这" + size + "个文件", new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    for (int i = 0; i < deleteOfflines.size(); i++) {
                        String localPath = CommonUtils.deletePicMulti3dPath(String.valueOf(deleteOfflines.get(i).getPostId()));
                        OffLineRes offLineRes = deleteOfflines.get(i);
                        localPath = localPath.substring(0, localPath.lastIndexOf("/"));
                        FileUtil.deleteFile(localPath);
                        DBplayer bplayer = new DBplayer<OffLineRes>(getActivity(), OffLineRes.class);
                        HashMap<String, Object> children = new HashMap<>();
                        children.put("postId", offLineRes.getPostId());

                        bplayer.delete(children);
                    }

                    Snackbar.make(rvTab, size + "项删除已删除", Snackbar.LENGTH_SHORT).show();
                    rlDelete.setVisibility(View.GONE);
                    initMulti3D();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes each selected picture file by its absolute path; pictures have no database rows. It
     * then rereads the two remembered folders, which also rebuilds imgLists.
     */
    private void deletePics(final int size) {
        DialogUtil.showWarn(getActivity(), getString(R.string.delete), "是否删除这" + size + "个文件", new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    for (int i = 0; i < deletePics.size(); i++) {
                        FileUtil.deleteFile(deletePics.get(i).getAbsolutePath());
                    }
                    Snackbar.make(rvTab, size + "项删除已删除", Snackbar.LENGTH_SHORT).show();
                    rlDelete.setVisibility(View.GONE);
                    initPic(filePath, oldPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(DownOverEvent event) {
        // Reloads only when a finished download's type matches the category on screen. Types 2 to
        // 6 line up with the which values; any other type, including picture categories, is
        // ignored.
        if (event.isOver) {
            switch (event.type) {
                case 2:
                    if (which == 2) {
                        initVideos();
                    }
                    break;
                case 3:
                    if (which == 3) {
                        initBook();
                    }
                    break;
                case 4:
                    if (which == 4) {
                        init3D();
                    }
                    break;
                case 5:
                    if (which == 5) {
                        initMulti3D();
                    }
                    break;
                case 6:
                    if (which == 6) {
                        initCloudFile();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
