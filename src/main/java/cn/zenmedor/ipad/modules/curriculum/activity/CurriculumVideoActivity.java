/*
 * Edits a list of videos that the caller stores in CurriculumIntentHelper and hands the list back
 * the same way on exit. Rows play in VideoSharePlayActivity on a child click, and role 1 users can
 * delete a row by long press. New videos come from one of two picker activities chosen in a bottom
 * sheet, and each picker's result is appended to the adapter. The RECORDS extra makes the screen
 * read-only by hiding the add button, skipping the sheet and ignoring long presses.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectOrgVideoActivity;
import cn.zenmedor.ipad.activity.SelectVideoListActivity;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.BottomSheetAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumVideoAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CurriculumVideoActivity extends BaseCompatActivity {
    /**
     * Key of a boolean extra: when it is true the screen is read-only.
     */
    private static final String RECORDS="RECORDS";
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    CurriculumVideoAdapter mCurriculumVideoAdapter;
    /**
     * Labels for the bottom sheet. switchFunction matches the same strings, so the two must change
     * together.
     */
    private List<String> list;
    /**
     * Stays null in read-only mode, and the tv_add click handler checks for that.
     */
    private BottomSheetDialog bottomSheetDialog;
    private boolean records;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_preview_content_base;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvName.setText(getString(R.string.curriculum_video));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCurriculumVideoAdapter = new CurriculumVideoAdapter(null);
        mCurriculumVideoAdapter.bindToRecyclerView(recyclerView);
        mCurriculumVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Video video = mCurriculumVideoAdapter.getItem(position);
                // A row without a video attachment does nothing. Otherwise its remote file path is
                // passed to the player.
                if (video!=null && video.getVideoAtta()!=null) {
                    Intent intent =new Intent(CurriculumVideoActivity.this, VideoSharePlayActivity.class);
                    intent.putExtra("videoUrl",video.getVideoAtta().getFileRemotePath());
                    startActivity(intent);
                }
                return false;
            }
        });
        mCurriculumVideoAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                if (records) {
                    return;
                }
                // Only role 1 may remove videos
                if (MemberInfo.getInstance().getRoleId()==1) {
                    // The click listener below matches menu items by title text, so the strings
                    // added here and the switch cases must stay identical.
                    PopupMenu popup = new PopupMenu(CurriculumVideoActivity.this, view);
                    Menu menu=popup.getMenu();
                    menu.add("删除");
                    menu.add("取消");
                    popup.show();
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getTitle().toString()) {
                                case "删除":
                                    // Uses the position captured when the long press happened, at
                                    // the moment the menu item is picked.
                                    mCurriculumVideoAdapter.remove(position);
                                    break;
                                case "取消":
                                    break;
                            }

                            return true;
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        records=getIntent().getBooleanExtra(RECORDS,false);
        if (records) {
            tvAdd.setVisibility(View.GONE);
        } else {
            // In edit mode the picker sheet opens straight away so the user can add videos on
            // entry.
            initBootSheetDialog();
            if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        }
        // Relies on the adapter created in initView. The starting rows are whatever the caller
        // stored in CurriculumIntentHelper.
        mCurriculumVideoAdapter.setNewData(CurriculumIntentHelper.getIntentVideos());
    }

    public void initBootSheetDialog() {
        // The label list is built only when it is null or empty, but each call still creates a new
        // RecyclerView and dialog.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
            list.add("会画了-视频");
            list.add("内部资料-视频");
            list.add("取消");
        }
        RecyclerView mCourseRecyclerView = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCourseRecyclerView.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter adapter = new BottomSheetAdapter(this, list);
        mCourseRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = adapter.getData();
                // Passes on the tapped label itself, so dispatch depends on the text and not on
                // the position.
                switchFunction(data.get(position));
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(mCourseRecyclerView);
    }

    private void switchFunction(String function) {
        switch (function) {
            case "取消":
                // Cancel closes the sheet only if it is showing. The two video labels start a
                // picker and then close the sheet.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
            case "会画了-视频":
                switchCourse("systemVideo");
                bottomSheetDialog.cancel();
                break;
            case "内部资料-视频":
                switchCourse("schoolDataVideo");
                bottomSheetDialog.cancel();
                break;
        }
    }

    private void switchCourse(String course) {
        switch (course) {
            case "systemVideo":
                // Request codes 5 and 8 tie each picker to its result, and onActivityResult
                // matches these same numbers.
                Intent intent = new Intent(this, SelectVideoListActivity.class);
                startActivityForResult(intent, 5);
                break;
            case "schoolDataVideo":
                Intent intent1 = new Intent(this, SelectOrgVideoActivity.class);
                startActivityForResult(intent1, 8);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are handled alike and resultCode is not checked, so only a null data Intent
        // stops the append.
        switch (requestCode) {
            case 5:
                addVideosContent(data);
                break;
            case 8:
                addVideosContent(data);
                break;
        }
    }

    private void addVideosContent(Intent data) {
        if (data != null) {
            // The picker's selection arrives as a serializable list under "videos" and is appended
            // after the existing rows, not merged with them.
            List<Video> videos = (List<Video>) data.getSerializableExtra("videos");
            mCurriculumVideoAdapter.addData(videos);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // Reopens the sheet only if it exists and is closed.
                if (bottomSheetDialog!=null && !bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
        }
    }

    // Hands the current video list back to the caller
    @Override
    public void onBackPressed() {
        CurriculumIntentHelper.setIntentVideos(mCurriculumVideoAdapter.getData());
        // The list travels through CurriculumIntentHelper, so the result carries code 103 and no
        // Intent. It is set before super so it is in place when the activity finishes.
        setResult(103);
        super.onBackPressed();
    }
}
