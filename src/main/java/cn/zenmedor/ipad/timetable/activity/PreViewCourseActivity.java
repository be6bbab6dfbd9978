/*
 * A course preview screen that lists ChooseItemNew entries and lets the user add, open,
 * multi-select and remove them before returning the list to its caller. Items enter from the
 * "chooseItemNew" intent extra and from three picker activities whose results are converted in
 * addCourse or addPersonalCourse. A bottom sheet chooses which picker to start. Delete mode is
 * driven by isDelete and deleteItems: taps toggle membership and tvCount mirrors its size. Role id
 * 2 and viewing another member's resources both make the screen read-only. The list is handed back
 * through setResult(1, ...) under the "chooseItemNews" key.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseChooseInActivity;
import cn.zenmedor.ipad.activity.course.CourseChooseOutActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.PersonalCoursewareListActivity;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.timetable.adapter.ChooseNewItemAdapter;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreViewCourseActivity extends BasicActivity {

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
    ChooseNewItemAdapter adapter;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Labels for the bottom sheet. switchFunction matches on these exact strings, so editing one
     * here without editing it there makes that row do nothing.
     */
    private List<String> mListSelect;
    /**
     * Holds the list passed in by the caller. The adapter is built from it, so it is the same list
     * the user edits.
     */
    ArrayList<ChooseItemNew> initChooseItemNews;
    /**
     * Items currently checked for deletion. getDeleteItems() returns this same list, not a copy.
     */
    ArrayList<ChooseItemNew> deleteItems;


    /**
     * True while the delete bar is shown. It makes a row tap toggle selection instead of opening
     * the item.
     */
    boolean isDelete = false;

    /**
     * Defaults to 0 when the extra is absent. 0 counts as the current member's own resources,
     * because only values above 0 are compared with member.getId().
     */
    private int memberId;//查询资源的持有者，如果是拿别人的资源作为课表，则会有很多限制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // memberId has to be read before the listeners below and before initData, since both
        // consult it.
        memberId = getIntent().getIntExtra("memberId", 0);
        // The dialog must exist before initData, which may show it straight away.
        initBottomImageDialog();
        tvEdit.setText("添加");
        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        int spacingInPx = getResources().getDimensionPixelSize(R.dimen.y10);
        rvCourse.addItemDecoration(new SpaceItemDecoration(spacingInPx));
        // A missing extra gives null, so the adapter is then created with null data.
        initChooseItemNews = (ArrayList<ChooseItemNew>) getIntent().getSerializableExtra("chooseItemNew");
        if (initChooseItemNews != null) {
            adapter = new ChooseNewItemAdapter(this, initChooseItemNews);
        } else {
            adapter = new ChooseNewItemAdapter(this, null);
        }
        adapter.isFirstOnly(false);
        rvCourse.setAdapter(adapter);
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Role id 2, and anyone viewing another member's resources, may not enter delete mode.
                if (member != null && member.getRoleId() != null && member.getRoleId() == 2)
                    return;
                // Example: memberId 7 while member.getId() is 3 means another member's resources,
                // so the long press is ignored. memberId 0 never blocks.
                if (member != null && memberId > 0 && memberId != member.getId())
                    return;
                // The inner parameter named adapter hides the field, so the field is reached
                // through PreViewCourseActivity.this.
                ChooseItemNew cin = PreViewCourseActivity.this.adapter.getItem(position);
                isDelete = true;
                rlDelete.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                // Passing false lets this first press select the item. A press on an item that is
                // already selected deselects it.
                setCourseList(cin, false);
                // Only this row is redrawn, to show its new checked state.
                PreViewCourseActivity.this.adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "";
                ChooseItemNew cin = PreViewCourseActivity.this.adapter.getItem(position);
                // In delete mode a tap toggles selection just like a long press, and nothing is
                // opened.
                if (isDelete) {
                    setCourseList(cin, false);
                    PreViewCourseActivity.this.adapter.notifyItemChanged(position);
                } else {
                    // A stored url wins. Type 11 urls are used as they are, and any other type
                    // gets "/mobile/interface/" put in front. Without a url the type picks a page.
                    // For example, type 2 with id 5 gives
                    // "/mobile/interface/pageOrgSyllabusContent.do?syllaId=5". Types come from the
                    // request codes in addCourse (1, 2) and addPersonalCourse (11).
                    if (cin.getUrl() != null) {
                        url = cin.getType() == 11 ? cin.getUrl() : ("/mobile/interface/" + cin.getUrl());
                    } else if (cin.getType() == 2) {
                        url = "/mobile/interface/pageOrgSyllabusContent.do?syllaId=" + cin.getId();
                    } else if (cin.getType() == 1) {
                        url = "/mobile/interface/pageNewsEdit.do?newsId=" + cin.getId();
                    } else if (cin.getType() == 11) {
                        url = cin.getUrl();
                    }
                    Intent intent = new Intent();
                    intent.setClass(PreViewCourseActivity.this, SchoolURLActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", cin.getName());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        deleteItems = new ArrayList<>();
        tvTitle.setText("课件");
        // Read-only users lose both ways of adding. Everyone else sees the source picker as soon
        // as the screen opens.
        if ((member.getRoleId()!=null&&member.getRoleId()==2)||(memberId>0&&memberId!=member.getId())){
            btnAdd.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }else {
            bottomSheetDialog.show();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_cancel, R.id.tv_choice_all, R.id.tv_count, R.id.tv_delete, R.id.rl_delete, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back handling picks the first match. Read-only viewers close without a
                // result. A non-empty list triggers a warning dialog that closes on its callback
                // without setting a result. An empty list is returned with result code 1.
                ArrayList<ChooseItemNew> chooseItemNews = (ArrayList<ChooseItemNew>) adapter.getData();
                if (member != null && member.getRoleId() != null && member.getRoleId() == 2){
                    finish();
                }else if(memberId>0&&memberId!=member.getId()){
                    finish();
                }else if (chooseItemNews != null && chooseItemNews.size() > 0) {
                    warnAndFinish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("chooseItemNews", (ArrayList<ChooseItemNew>) adapter.getData());
                    setResult(1, intent);
                    finish();
                }
                break;
            case R.id.tv_edit:
                bottomSheetDialog.show();
                break;
            case R.id.tv_cancel:
                rlDelete.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                isDelete = false;
                // Each item is unchecked, and setCourseList is called with isReset true so that it
                // only removes from deleteItems and never adds. The count therefore ends at 0.
                List<ChooseItemNew> data = adapter.getData();
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setChecked(false);
                        setCourseList(adapter.getData().get(i), true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_choice_all:
                List<ChooseItemNew> data2 = adapter.getData();
                // The label text itself records the toggle state: "全选" means the next tap selects
                // everything.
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
                // This is the deleteItems list itself. It must be cleared after removeAll on the
                // adapter data, because clearing first would leave nothing to remove. removeAll
                // matches by ChooseItemNew equality.
                ArrayList<ChooseItemNew> items = getDeleteItems();
                if(items!=null&&items.size()>0){
                    ArrayList<ChooseItemNew> items1 = (ArrayList<ChooseItemNew>) adapter.getData();
                    items1.removeAll(items);
                    items.clear();
                    // The adapter gets back the same, now shortened list to redraw.
                    adapter.setNewData(items1);
                }
                break;
            case R.id.rl_delete:
                break;
            case R.id.btn_add:
                Intent intent = new Intent();
                intent.putExtra("chooseItemNews", (ArrayList<ChooseItemNew>) adapter.getData());
                setResult(1, intent);
                finish();
                break;
        }
    }

    private void initBottomImageDialog() {
        // Labels are filled only when absent, so a second call would not duplicate them. A new
        // RecyclerView and dialog are still built on every call.
        if (null == mListSelect || mListSelect.size() == 0) {
            mListSelect = new ArrayList<>();
            mListSelect.add("会画了-课件");
            mListSelect.add("内部资料-课件");
            mListSelect.add("我的-课件");
            mListSelect.add("取消");
        }

        RecyclerView recyclerView = new RecyclerView(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter(mListSelect);
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's label text is all switchFunction receives.
                String string = (String) adapter.getData().get(position);
                switchFunction(string);
            }
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(recyclerView);
    }

    private void switchFunction(String str) {
        // The label maps to a status, and the status maps to a picker source. A label not listed
        // leaves -1, which matches no case, so nothing happens.
        int status = -1;
        switch (str) {
            case "会画了-课件":
                status = 0;
                break;
            case "内部资料-课件":
                status = 1;
                break;
            case "我的-课件":
                status = 2;
                break;
            case "取消":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                switchCourse("systemlessonFile");
                bottomSheetDialog.cancel();
                break;
            case 1:
                switchCourse("schoolDatalessonFile");
                bottomSheetDialog.cancel();
                break;
            case 2:
                switchCourse("personalDatalessonFile");
                bottomSheetDialog.cancel();
                break;
            case 3:
                // Cancel checks that the dialog is showing before closing it. The picker cases
                // cancel it unconditionally after starting the next activity.
                if (null != bottomSheetDialog && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
        }

    }

    /**
     * Each source starts its picker with its own request code: system 1, school 2, personal 11.
     * onActivityResult switches on those codes, and addCourse/addPersonalCourse store the code as
     * the item type.
     */
    private void switchCourse(String state) {
        switch (state) {
            case "systemlessonFile":
                startActivityForResult(new Intent(this, CourseChooseOutActivity.class), 1);
                break;
            case "schoolDatalessonFile":
                startActivityForResult(new Intent(this, CourseChooseInActivity.class), 2);
                break;
            case "personalDatalessonFile":
                startActivityForResult(new Intent(this, PersonalCoursewareListActivity.class).putExtra("isSelMyCourse", true), 11);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are dispatched by request code. The result code is not checked, so a cancelled
        // picker still reaches the add methods, and an empty or null result there adds nothing.
        switch (requestCode) {
            case 1: {
                addCourse(data, 1);
                break;
            }
            case 2: {
                addCourse(data, 2);
            }
            case 11: {
                addPersonalCourse(data, 11);
            }

            default: {
                break;
            }
        }
    }

    private void addPersonalCourse(Intent data, int i) {
        List<Resource> info = null;
        // A null data makes this call throw, and the catch absorbs it, leaving info null so
        // nothing is added.
        try {
            info = (List<Resource>) data.getSerializableExtra("Resources");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != info && info.size() > 0) {
            List<ChooseItemNew> list = new ArrayList();
            for (Resource posts : info) {
                ChooseItemNew chooseItemNew = new ChooseItemNew();
                // The personal attachment is preferred, and orgAttachment is used only when it is
                // null. With neither, the item keeps no attachment id or path.
                if (posts.attachment != null) {
                    chooseItemNew.setAttId(posts.attachment.getId());
                    chooseItemNew.setFileRemotePath(posts.attachment.getFileRemotePath());
                } else if (posts.orgAttachment != null) {
                    chooseItemNew.setAttId(posts.orgAttachment.getId());
                    chooseItemNew.setFileRemotePath(posts.orgAttachment.getFileRemotePath());
                }
                // The resource id fills both postIds and id.
                chooseItemNew.setPostIds(posts.id);
                chooseItemNew.setId(posts.id);
                chooseItemNew.setName(posts.title);
                chooseItemNew.setMemo(posts.memo);
                chooseItemNew.setUrl(posts.url);
                chooseItemNew.setType(i);
                list.add(chooseItemNew);
            }
            // The new items are appended after the existing ones. Duplicates of items already in
            // the list are not filtered out.
            adapter.addData(list);
        }
    }

    private void addCourse(Intent data, int i) {
        List<Posts> info;
        try {
            // The "posts" extra is read here. A missing extra or null data leaves info null, so no
            // items are added.
            info = (List<Posts>) data.getSerializableExtra("posts");
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        if (null != info && info.size() > 0) {
            List<ChooseItemNew> list = new ArrayList();
            for (Posts posts : info) {
                ChooseItemNew chooseItemNew = new ChooseItemNew();
                // The thumbnail attachment is preferred over the org attachment.
                if (posts.getThumbAttachment() != null) {
                    chooseItemNew.setAttId(posts.getThumbAttachment().getId());
                    chooseItemNew.setFileRemotePath(posts.getThumbAttachment().getFileRemotePath());
                } else if (posts.getOrgAttachment() != null) {
                    chooseItemNew.setAttId(posts.getOrgAttachment().getId());
                    chooseItemNew.setFileRemotePath(posts.getOrgAttachment().getFileRemotePath());
                }
                chooseItemNew.setPostIds(posts.getId());
                chooseItemNew.setId(posts.getId());
                chooseItemNew.setName(posts.getTitle());
                chooseItemNew.setMemo(posts.getMemo());
                chooseItemNew.setUrl(posts.getUrl());
                chooseItemNew.setType(i);
                list.add(chooseItemNew);
            }
            adapter.addData(list);
        }
    }

    /**
     * 选择单个课件
     *
     * @param posts
     * @param isReset
     */
    public void setCourseList(ChooseItemNew posts, boolean isReset) {
        if (posts == null) return;
        // The lookup uses contains, so a selection matches by ChooseItemNew's equals. The checked
        // flag is kept in step with membership in deleteItems.
        if (deleteItems.contains(posts)) {
            posts.setChecked(false);
            deleteItems.remove(posts);
        } else {
            // isReset only suppresses adding. An item that is already selected is still removed.
            if (!isReset) {
                posts.setChecked(true);
                deleteItems.add(posts);
            }
        }
        // The counter is refreshed after every toggle, so tvCount always shows the current size of
        // deleteItems.
        setCount(deleteItems.size());
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Clearing first stops duplicates. With three rows, one of them already selected, the list
        // ends at 3 entries, not 4.
        deleteItems.clear();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChooseItemNew posts = adapter.getData().get(i);
            adapter.getData().get(i).setChecked(true);
            deleteItems.add(posts);
        }
        setCount(deleteItems.size());
    }

    /**
     * 取消全选
     */
    public void removeAll() {
        // Every row is unchecked before the list is cleared, so no row stays drawn as checked.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setChecked(false);
        }
        deleteItems.clear();
        setCount(deleteItems.size());
    }

    /**
     * 设置数量
     *
     * @param size
     */
    public void setCount(int size) {
        // Example: size 2 shows "已选2张".
        tvCount.setText("已选" + size + "张");
    }

    /**
     * 获取选择的课件
     *
     * @return
     */
    public ArrayList<ChooseItemNew> getDeleteItems() {
        return deleteItems;
    }
    private void warnAndFinish() {
        // finish is called only from the dialog's callback, so closing happens after the user
        // responds to the warning.
        DialogUtil.showWarn(this, "警告？", "课件若修改需保存!", new Callback() {
            @Override
            public void onResult(Result result) {
                finish();
            }
        });
    }

}
