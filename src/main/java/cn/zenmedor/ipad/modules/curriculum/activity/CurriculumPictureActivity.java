/*
 * Shows a four-column grid of picture posts, filled in initData from CurriculumIntentHelper. On
 * back it writes the adapter's current list back to that helper and sets result 102. Unless the
 * RECORDS extra is true, a bottom sheet of six picture sources opens at start and can be reopened
 * with the add button. Each source starts a picker for a result, and a result under any of the six
 * matching request codes appends the returned "posts" list to the grid. Tapping an item opens a
 * viewer over all non-empty image URLs. Long-pressing offers deletion only when not in records
 * mode and only for role id 1.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectCollectPictureActivity;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectOrgPictureActivity;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.BottomSheetAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumPictureAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 课程活动
 */
public class CurriculumPictureActivity extends BaseCompatActivity {

    /**
     * These fields are filled by the ViewBinder and stay null until its bind has run.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_add)
    TextView tvAdd;

    /**
     * Intent extra key. When it is true the screen is read-only: the add button is hidden, no
     * bottom sheet is built and long-press does nothing.
     */
    private static final String RECORDS = "RECORDS";

    /**
     * Set in initData and read by the long-press listener each time it fires.
     */
    private boolean records;

    CurriculumPictureAdapter mCurriculumPictureAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_preview_content_base;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvName.setText(getString(R.string.curriculum_picture));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data; initData supplies the list through setNewData.
        mCurriculumPictureAdapter = new CurriculumPictureAdapter(null);
        mCurriculumPictureAdapter.bindToRecyclerView(recyclerView);
        mCurriculumPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<Posts> data = mCurriculumPictureAdapter.getData();
                ArrayList<String> imgList = new ArrayList<>();
                // Records where the tapped item falls in imgList, which skips posts with empty
                // URLs. Example: URLs [a, "", c, d] and a tap on position 2. At i=2 imgList is
                // [a], so index is 1, and the final list [a, c, d] has c at index 1. If the tapped
                // post has no URL, index lands on the next non-empty URL.
                int index = 0;
                for (int i = 0; i < data.size(); i++) {
                    Posts posts = data.get(i);
                    if (i == position) {
                        // This is taken before the current URL is added, so it is the slot that
                        // URL is about to fill.
                        index = imgList.size();
                    }
                    if (!TextUtils.isEmpty(posts.getImageUrl())) {
                        imgList.add(posts.getImageUrl());
                    }
                }
                Intent intent = new Intent(CurriculumPictureActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", imgList);
                // This is the index of the tapped item within imgList, not its adapter position.
                intent.putExtra("position", index);
                startActivity(intent);
                return true;
            }
        });
        mCurriculumPictureAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-press is ignored in records mode and for any role id other than 1.
                if (records) {
                    return;
                }
                if (MemberInfo.getInstance().getRoleId() != 1) {
                    return;
                }
                PopupMenu mPopupMenu = new PopupMenu(CurriculumPictureActivity.this, view);
                Menu mMenu = mPopupMenu.getMenu();
                mMenu.add("删除");
                mMenu.add("取消");
                mPopupMenu.show();

                // The listener is attached after show(), which works because menu clicks only
                // arrive later.
                mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getTitle().toString()) {
                            case "删除":
                                // Uses the position captured when the long press happened.
                                mCurriculumPictureAdapter.remove(position);
                                break;
                            case "取消":
                                break;
                        }
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, which means editable mode.
        records = getIntent().getBooleanExtra(RECORDS, false);
        if (records) {
            tvAdd.setVisibility(View.GONE);
        } else {
            // The dialog is built only in editable mode, so in records mode bottomSheetDialog
            // stays null and the null checks elsewhere skip it.
            initBootSheetDialog();
            if (null != bottomSheetDialog) {
                bottomSheetDialog.show();
            }
        }
        // Replaces the adapter contents with the helper's pictures; picker results are later
        // appended to this list.
        mCurriculumPictureAdapter.setNewData(CurriculumIntentHelper.getIntentPictures());
    }

    /**
     * Bottom sheet labels, built once and reused while non-empty. The same strings are the cases
     * in switchFunction, so both must change together.
     */
    ArrayList<String> list;

    private BottomSheetDialog bottomSheetDialog;

    public void initBootSheetDialog() {
        if (null == list || list.size() <= 0) {
            list = new ArrayList<>();
            list.add("会画了-作品");
            list.add("会画了-照片");
            list.add("收藏-作品");
            list.add("收藏-照片");
            list.add("内部资料-作品");
            list.add("内部资料-照片");
            list.add("取消");
        }
        // The sheet's content is a vertical RecyclerView created in code rather than inflated.
        RecyclerView view = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
        BottomSheetAdapter adapter = new BottomSheetAdapter(this, list);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped label's text is the key that switchFunction matches on.
                String info = (String) adapter.getData().get(position);
                switchFunction(info);
            }
        });
        // Each call creates a new dialog and replaces the previous reference.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

    }

    /**
     * Maps a sheet label to a source key and closes the sheet for each of the six sources. The
     * cancel label closes it only if it is showing, and unknown labels do nothing.
     */
    private void switchFunction(String info) {
        switch (info) {
            case "会画了-作品":
                switchCourse("systemWorks");
                bottomSheetDialog.cancel();
                break;
            case "会画了-照片":
                switchCourse("systemPhoto");
                bottomSheetDialog.cancel();
                break;
            case "收藏-作品":
                switchCourse("collectWorks");
                bottomSheetDialog.cancel();
                break;
            case "收藏-照片":
                switchCourse("collectPhoto");
                bottomSheetDialog.cancel();
                break;
            case "内部资料-作品":
                switchCourse("schoolDataWorks");
                bottomSheetDialog.cancel();
                break;
            case "内部资料-照片":
                switchCourse("schoolDataPhoto");
                bottomSheetDialog.cancel();
                break;
            case "取消":
                if (null != bottomSheetDialog && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;

        }
    }


    /**
     * Each source uses its own request code, and onActivityResult accepts exactly these six.
     * Adding a source means adding its code there too. The collect and org pickers also receive
     * the code as a "requestCode" extra.
     */
    private void switchCourse(String type) {
        switch (type) {
            case "systemWorks":
                // This intent variable is declared in the first case and reused by the later
                // cases, since all cases share one switch scope.
                Intent intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 4);
                break;
            case "systemPhoto":
                intent = new Intent(this, SelectFilterActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 3);
                break;
            case "collectWorks":
                intent = new Intent(this, SelectCollectPictureActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("catId", "2");
                intent.putExtra("multi", true);
                intent.putExtra("title", "选择收藏作品");
                intent.putExtra("requestCode", 24);
                startActivityForResult(intent, 24);
                break;
            case "collectPhoto":
                intent = new Intent(this, SelectCollectPictureActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("catId", "20");
                intent.putExtra("multi", true);
                intent.putExtra("title", "选择收藏照片");
                intent.putExtra("requestCode", 23);
                startActivityForResult(intent, 23);
                break;
            case "schoolDataWorks":
                intent = new Intent(this, SelectOrgPictureActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("multi", true);
                intent.putExtra("requestCode", 34);
                startActivityForResult(intent, 34);
                break;
            case "schoolDataPhoto":
                intent = new Intent(this, SelectOrgPictureActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("multi", true);
                intent.putExtra("requestCode", 33);
                startActivityForResult(intent, 33);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so for these codes any non-null data is passed on.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
            case 4:
            case 23:
            case 24:
            case 33:
            case 34:
                addPostsContent(data);
                break;
            default:
                break;
        }
    }

    private void addPostsContent(Intent data) {
        if (data != null) {
            // Unchecked cast: the "posts" extra is expected to be a serializable List of Posts.
            List<Posts> posts = (List<Posts>) data.getSerializableExtra("posts");
            // Appends after the existing items rather than replacing them.
            mCurriculumPictureAdapter.addData(posts);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // The null check covers records mode, where the dialog was never built.
                if (null != bottomSheetDialog && !bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the current list, including deletions and picker additions, to the helper before
        // the activity finishes.
        CurriculumIntentHelper.setIntentPictures(mCurriculumPictureAdapter.getData());
        setResult(102);
        super.onBackPressed();
    }

}
