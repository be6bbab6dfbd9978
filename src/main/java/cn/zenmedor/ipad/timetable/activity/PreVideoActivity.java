/*
 * Shows a list of videos passed in through the intent, lets the user add more from three sources,
 * delete items in a selection mode, and send the list back as a result. initView reads the extras
 * and builds the adapter and the source sheet. Picking a source in the sheet goes through
 * switchFunction and switchCourse to startActivityForResult, and onActivityResult turns what comes
 * back into Video items appended to the adapter. deleteItems holds the selection and is kept in
 * step with each Video's checked flag by setCourseList, selectAll, removeAll and the cancel
 * button. initData uses the dialog and deleteItems list that initView and initData create, so
 * initView must have run first.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectOrgVideoActivity;
import cn.zenmedor.ipad.activity.SelectVideoListActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudSelectHomeActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.timetable.adapter.ChooseVideoAdapter;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程预览
 */

public class PreVideoActivity extends BasicActivity {
    @Bind(R.id.rv_course)
    RecyclerView rvCourse;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_choice_all)
    TextView tvChoiceAll;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    /**
     * Its data list is the one that is trimmed on delete and returned under "videos".
     */
    ChooseVideoAdapter adapter;
    /**
     * True after a long press and false after cancel; it decides whether a tap on a row toggles
     * selection or plays the video.
     */
    boolean isDelete = false;
    /**
     * Created in initData; setCourseList, selectAll and removeAll all need it to be non-null.
     */
    ArrayList<Video> deleteItems;
    private ArrayList<Video> videos;
    /**
     * 0 when the extra is absent, and that counts as the user's own resources; a positive id
     * different from member.getId() means viewing another member's list, which blocks adding and
     * deleting.
     */
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        memberId = getIntent().getIntExtra("memberId", 0);
        initBottomImageDialog();

        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing comes from a dimension resource, converted to whole pixels.
        int dimension = getResources().getDimensionPixelSize(R.dimen.y10);
        rvCourse.addItemDecoration(new SpaceItemDecoration(dimension));

        ArrayList<Video> videos = (ArrayList<Video>) getIntent().getSerializableExtra("videos");
        if (videos != null) {
            adapter = new ChooseVideoAdapter(PreVideoActivity.this, videos);
        } else {
            adapter = new ChooseVideoAdapter(PreVideoActivity.this, null);
        }
        //每次显示条目时都播放动画
        adapter.isFirstOnly(false);
        rvCourse.setAdapter(adapter);

        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Role 2, and anyone viewing another member's resources, can never enter selection mode,
                // so they cannot delete items.
                if (member != null && member.getRoleId() != null && member.getRoleId() == 2) {
                    return;
                }
                if (member != null && memberId > 0 && memberId != member.getId()) {
                    return;
                }
                // A long press enters selection mode and toggles the pressed item, e.g. an
                // unselected item is checked and added, and the count shows 1.
                Video item = PreVideoActivity.this.adapter.getItem(position);
                isDelete = true;
                rlDelete.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                setCourseList(item,false);
                // Only this row is redrawn, so its checked state shows.
                PreVideoActivity.this.adapter.notifyItemChanged(position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Video item = PreVideoActivity.this.adapter.getItem(position);
                // In selection mode a tap toggles the item, so tapping a selected item unchecks it
                // and removes it from deleteItems.
                if (isDelete) {
                    setCourseList(item,false);
                    PreVideoActivity.this.adapter.notifyItemChanged(position);
                } else {
                    Intent intent = new Intent(PreVideoActivity.this, VideoSharePlayActivity.class);
                    // The attachment's remote path is preferred; the item's own path is used when
                    // the attachment is missing or its path is empty.
                    if (item.getVideoAtta() != null && !TextUtils.isEmpty(item.getVideoAtta().getFileRemotePath()))
                        intent.putExtra("videoUrl", item.getVideoAtta().getFileRemotePath());
                    else
                        intent.putExtra("videoUrl", item.getFileRemotePath());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        deleteItems = new ArrayList<>();
        tvTitle.setText("视频");
        tvEdit.setText("添加");
        // The source sheet opens at once only under the same rule as the long-press guard: not
        // role 2, and memberId is 0 or less or equals the user's own id.
        if ((member.getRoleId() == null || member.getRoleId() != 2) && (memberId <= 0 || memberId == member.getId())) {
            bottomSheetDialog.show();
        } else {
            //学生或查看他人的资源时，隐藏按钮和添加功能
            btnAdd.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.btn_add, R.id.tv_cancel, R.id.tv_choice_all, R.id.tv_count, R.id.tv_delete, R.id.rl_delete})
    public void onViewClicked(View view) {
        // Every bound view's click arrives here and is dispatched by its id.
        switch (view.getId()) {
            case R.id.iv_back:
                //根据角色，如果是学生，则直接返回，其他角色，判断是否有编辑动作
                if (member != null && member.getRoleId() != null && member.getRoleId() == 2) {
                    finish();
                    return;
                }
                // For another member's list the screen closes without setting a result.
                if (memberId > 0 && memberId != member.getId()) {
                    finish();
                    return;
                } else {
                    // A non-empty list only warns and then closes without a result, so btn_add is
                    // the one path that returns a non-empty list; an empty list is returned at
                    // once with result code 3.
                    ArrayList<Video> items = (ArrayList<Video>) adapter.getData();
                    if (items != null && items.size() > 0) {
                        warnAndFinish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("videos", (ArrayList<Video>) adapter.getData());
                        setResult(3, intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_edit:
                //显示视频来源选择框
                bottomSheetDialog.show();
                break;
            case R.id.btn_add:
                // Returns the current adapter list, including additions and minus deletions, under
                // "videos" with result code 3.
                Intent intent = new Intent();
                intent.putExtra("videos", (ArrayList<Video>) adapter.getData());
                setResult(3, intent);
                finish();
                break;

            case R.id.tv_cancel:
                // Leaves selection mode. Each shown item is unchecked and passed with onlyClear
                // true, which removes it from deleteItems but never adds it, and the count label
                // follows the remaining size.
                rlDelete.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                isDelete = false;
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setChecked(false);
                        setCourseList(adapter.getData().get(i), true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_choice_all:
                // The label decides the action and is then switched, so the next tap reverses it.
                if (tvChoiceAll.getText().toString().equals("全选")) {
                    selectAll();
                    tvChoiceAll.setText("全不选");
                } else {
                    removeAll();
                    tvChoiceAll.setText("全选");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_count:
                break;
            case R.id.tv_delete:
                ArrayList<Video> selectedVideos = getDeleteItems();
                if (selectedVideos != null && selectedVideos.size() > 0) {
                    ArrayList<Video> items = (ArrayList<Video>) adapter.getData();
                    // Removal uses Video.equals. selectedVideos is the deleteItems field itself, so
                    // clearing it also resets the selection.
                    items.removeAll(selectedVideos);
                    selectedVideos.clear();
                    // Hands the trimmed list back to the adapter so the list is redrawn.
                    adapter.setNewData(items);
                }
                break;
        }
    }

    private List<String> mListSelect;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * The option list is filled only when empty, so calling this again adds no duplicate options,
     * but each call builds a new RecyclerView and dialog.
     */
    private void initBottomImageDialog() {
        if (mListSelect == null || mListSelect.size() <= 0) {
            mListSelect = new ArrayList<>();
            mListSelect.add("云盘-视频");
            mListSelect.add("会画了-视频");
            mListSelect.add("内部资料-视频");
            mListSelect.add("取消");
        }
        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(mListSelect);
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped option's label is passed on, and switchFunction maps it to an action.
                String text = (String) adapter.getData().get(position);
                switchFunction(text);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(recyclerView);

    }

    private void switchFunction(String text) {
        // The label is first turned into an index and the index then picks the action. An unknown
        // label stays at -1 and does nothing; options 0 to 2 launch a picker and close the sheet,
        // and option 3 only closes it if it is showing.
        int pos = -1;
        switch (text) {
            case "云盘-视频":
                pos = 0;
                break;
            case "会画了-视频":
                pos = 1;
                break;
            case "内部资料-视频":
                pos = 2;
                break;
            case "取消":
                pos = 3;
                break;
        }

        switch (pos) {
            case 0:
                switchCourse("yunpan");
                bottomSheetDialog.cancel();
                break;
            case 1:
                switchCourse("systemvideo");
                bottomSheetDialog.cancel();
                break;
            case 2:
                switchCourse("schoolDatavideo");
                bottomSheetDialog.cancel();
                break;
            case 3:
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
                    bottomSheetDialog.cancel();
                break;
        }
    }

    private void switchCourse(String classify) {
        // Maps the key to a picker and request code: "yunpan" starts CloudSelectHomeActivity with
        // metadataType "video" and code 15, "systemvideo" starts SelectVideoListActivity with 5,
        // and "schoolDatavideo" starts SelectOrgVideoActivity with 8. Any other key starts
        // nothing.
        int pos = -1;
        switch (classify) {
            case "yunpan":
                pos = 0;
                break;
            case "systemvideo":
                pos = 1;
                break;
            case "schoolDatavideo":
                pos = 2;
                break;
        }
        switch (pos) {
            case 0:
                startActivityForResult(new Intent(PreVideoActivity.this, CloudSelectHomeActivity.class).putExtra("metadataType", "video"), 15);
                break;
            case 1:
                startActivityForResult(new Intent(PreVideoActivity.this, SelectVideoListActivity.class), 5);
                break;
            case 2:
                startActivityForResult(new Intent(PreVideoActivity.this, SelectOrgVideoActivity.class), 8);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the converter and the type tag put on each item: 5 gives videos
        // tagged 4, 8 gives videos tagged 8, and 15 gives posts tagged 21. resultCode is not
        // checked.
        switch (requestCode) {
            //会画了
            case 5:
                addVideosContent(data, 4);
                break;
            //内部资料
            case 8:
                addVideosContent(data, 8);
                break;
            //云盘
            case 15:
                addPostsContent(data, 21);
                break;
        }
    }

    /**
     * 资源是posts类型
     */
    private void addPostsContent(Intent data, int from) {
        List<Posts> posts = null;
        // When a picker returns no data, the null intent makes this call throw inside the try; the
        // exception is caught, posts stays null and nothing is added. The same happens when the
        // extra has the wrong type.
        try {
            posts = (List<Posts>) data.getSerializableExtra("posts");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (posts != null && posts.size() > 0) {
            List<Video> video = new ArrayList<>();
            for (Posts post : posts) {
                Video v = new Video();
                // The path comes from the thumbnail attachment first, then the plain attachment,
                // then the post's own path.
                if (post.getThumbAttachment() != null) {
                    v.setId(post.getThumbAttachment().getId());
                    v.setFileRemotePath(post.getThumbAttachment().getFileRemotePath());
                } else if (post.getAttachment() != null) {
                    v.setId(post.getAttachment().getId());
                    v.setFileRemotePath(post.getAttachment().getFileRemotePath());
                } else
                    v.setFileRemotePath(post.getFileRemotePath());
                v.setId(post.getId());
                // Each post becomes a Video carrying the caller's type tag, the post's cover, its
                // title, and its content as the description.
                v.setType(from);
                v.setCoverAtta(post.getCover());
                v.setTitle(post.getTitle());
                v.setDesc(post.getContent());
                video.add(v);
            }
            // The converted items are appended after the existing rows.
            adapter.addData(video);
        }
    }

    /**
     * 资源是视频类型
     */
    private void addVideosContent(Intent data, int from) {
        List<Video> videos = null;
        try {
            videos = (List<Video>) data.getSerializableExtra("videos");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videos != null && videos.size() > 0) {
            for (Video video : videos) {
                // Incoming videos are unchecked so they never arrive looking selected, and each
                // gets the source's type tag.
                video.setChecked(false);
                video.setType(from);
            }
            adapter.addData(videos);
        }
    }
    /**
     * @param video     数据
     * @param onlyClear 只做移除
     */
    public void setCourseList(Video video,boolean onlyClear) {
        // Toggles the video's membership in deleteItems: if it is already there it is unchecked
        // and removed; otherwise it is checked and added unless onlyClear is set. For example,
        // onlyClear true on an unselected item changes nothing. The count label is refreshed on
        // every non-null call.
        if (video==null)
            return;
        if (video == null)
            return;
        // Membership is tested with Video.equals.
        if (deleteItems.contains(video)) {
            video.setChecked(false);
            deleteItems.remove(video);
        } else {
            if (!onlyClear){
                video.setChecked(true);
                deleteItems.add(video);
            }

        }
        setCount(deleteItems.size());
    }

    public void selectAll() {
        // The list is cleared first so each shown item appears once; with 5 rows the count ends at
        // 5.
        deleteItems.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Video video = adapter.getData().get(i);
            adapter.getData().get(i).setChecked(true);
            deleteItems.add(video);
        }
        setCount(deleteItems.size());
    }

    public void removeAll() {
        // Only shown items are unchecked and removed, one occurrence each.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Video video = adapter.getData().get(i);
            video.setChecked(false);
            deleteItems.remove(video);
        }
        setCount(deleteItems.size());
    }

    public void setCount(int count) {
        // For example, a count of 3 shows "已选3张".
        tvCount.setText("已选" + count + "张");
    }

    public ArrayList<Video> getDeleteItems() {
        // The live list is returned, so a caller that changes it changes the selection itself.
        return deleteItems;
    }

    private void warnAndFinish() {
        // finish runs from the dialog's callback with no setResult on this path, so the caller
        // receives no list from it.
        DialogUtil.showWarn(this, "警告？", "视频若修改，需保存！", new Callback() {
            @Override
            public void onResult(Result result) {
                finish();
            }
        });
    }
}
