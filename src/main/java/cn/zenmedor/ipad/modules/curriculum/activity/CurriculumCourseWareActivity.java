/*
 * Edits a list of course-ware Posts. The list is loaded from CurriculumIntentHelper, grown with
 * posts returned by two chooser activities, and trimmed by long-press delete. A bottom sheet
 * offers the two choosers, and onActivityResult appends whatever they return to the adapter.
 * Pressing back writes the adapter's list back to CurriculumIntentHelper, sets result 104 and
 * finishes. initData depends on initView having created the adapter. When the RECORDS extra is
 * true, adding and deleting are turned off.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseChooseInActivity;
import cn.zenmedor.ipad.activity.course.CourseChooseOutActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.BottomSheetAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CourseWareAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CurriculumCourseWareActivity extends BaseCompatActivity {

    /**
     * Intent extra key; when true, the add button is hidden, no bottom sheet is built, and
     * long-press delete is ignored.
     */
    private final static String RECORDS = "RECORDS";
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 是否从历史记录来的
     */
    private boolean records;
    /**
     * Stays null in records mode because initBootSheetDialog is not called then, which is why its
     * users check for null.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Labels for the bottom sheet rows, built once and reused by later calls to
     * initBootSheetDialog.
     */
    private List<String> list;

    CourseWareAdapter mCourseWareAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvName.setText(getString(R.string.curriculum_course_ware));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; initData fills it from CurriculumIntentHelper.
        mCourseWareAdapter = new CourseWareAdapter(null);
        mCourseWareAdapter.bindToRecyclerView(recyclerView);
        mCourseWareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts item = mCourseWareAdapter.getItem(position);
                Intent intent = new Intent(CurriculumCourseWareActivity.this, CourseWebActivity.class);
                intent.putExtra("post", item);
                // Posts that are not artist posts are opened with fromType 2; artist posts are
                // sent with no fromType extra.
                if (!item.isArtist()) {
                    intent.putExtra("fromType", 2);
                }
                startActivity(intent);
            }
        });
        mCourseWareAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // records is read when the long-press happens, so it sees the value initData set
                // even though this listener was registered before that.
                if (records) return;
                // Only role id 1 is offered the delete menu; other roles get nothing on
                // long-press.
                if (MemberInfo.getInstance().getRoleId() == 1) {
                    PopupMenu popupMenu = new PopupMenu(CurriculumCourseWareActivity.this, view);
                    Menu menu = popupMenu.getMenu();
                    menu.add("删除");
                    menu.add("取消");
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Menu items are told apart by their title text, so these literals
                            // must match the titles added above.
                            switch (item.getTitle().toString()) {
                                case "删除":
                                    // Removes the row at the position captured when the long-press
                                    // occurred.
                                    mCourseWareAdapter.remove(position);
                                    break;
                                case "取消":
                                    break;
                                default:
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
        records = getIntent().getBooleanExtra(RECORDS, false);
        if (records) {
            tvAdd.setVisibility(View.GONE);
        } else {
            // Outside records mode, the chooser sheet opens right away when the screen loads.
            initBootSheetDialog();
            if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                bottomSheetDialog.show();
            }
        }
        // Loads the shared list that onBackPressed later writes back, so edits flow through the
        // same holder.
        mCourseWareAdapter.setNewData(CurriculumIntentHelper.getIntentCourseWare());

    }

    public void initBootSheetDialog() {
        // A fresh RecyclerView and dialog are created on every call, but the label list is built
        // only when it is null or empty.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
            list.add(getString(R.string.artist_course_ware));
            list.add(getString(R.string.internal_data_course_ware));
            list.add(getString(R.string.cancel));
        }
        RecyclerView view = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(manager);
        BottomSheetAdapter adapter = new BottomSheetAdapter(this, list);
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // switchFunction compares the clicked label against fixed literals, so a row only
                // acts when its resource text equals one of those cases.
                switchFunction((String) adapter.getData().get(position));
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
    }

    private void switchFunction(String functionName) {
        switch (functionName) {
            case "会画了-课件":
                switchCourse("artist");
                // The sheet is closed after the chooser is launched. This case does not null-check
                // the dialog, unlike the "取消" case.
                bottomSheetDialog.cancel();
                break;
            case "内部资料-课件":
                switchCourse("internalData");
                bottomSheetDialog.cancel();
                break;
            case "取消":
                if (bottomSheetDialog != null) {
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.cancel();
                    }
                }
                break;
            default:
                break;
        }
    }


    private void switchCourse(String courseType) {
        switch (courseType) {
            case "artist":
                // Request codes 1 and 2 identify the two choosers, although onActivityResult
                // handles both the same way.
                startActivityForResult(new Intent(this, CourseChooseOutActivity.class), 1);
                break;
            case "internalData":
                startActivityForResult(new Intent(this, CourseChooseInActivity.class), 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from either chooser goes to addCourse,
        // including one with a null intent.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                addCourse(data);
                break;
            case 2:
                addCourse(data);
                break;
            default:
                break;
        }
    }

    private void addCourse(Intent intent) {
        try {
            // An unchecked cast of the "posts" extra. Any exception here, such as from a null
            // intent or the wrong extra type, is caught and printed, and the list is left
            // unchanged.
            List<Posts> posts = (List<Posts>) intent.getSerializableExtra("posts");
            mCourseWareAdapter.addData(posts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_curriculum_preview_content_base;
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The on-screen back button goes through onBackPressed, so it saves the list just
                // as the system back key does.
                onBackPressed();
                break;
            case R.id.tv_add:
                if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the adapter's current list into the shared holder and returns result code 104
        // before finishing. This also happens in records mode.
        CurriculumIntentHelper.setIntentCourseWare(mCourseWareAdapter.getData());
        setResult(104);
        finish();
    }
}
