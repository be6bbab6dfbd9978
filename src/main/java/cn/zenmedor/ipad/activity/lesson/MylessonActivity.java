/*
 * Shows the current member's saved lessons and packs in a pull-to-refresh list, with search, type
 * filtering and deletion. Every load goes through getMyLesson, whose callback hands the JSON body
 * to setList to replace the rows. Refresh and the first load pass an empty type name, the search
 * box passes its trimmed text, and a FILTER_ART message passes the chosen ArtType's name. Art
 * types are fetched once and cached in list, so later taps on the type tab reuse them. A long
 * press confirms and deletes a row by position, and a tap opens the lesson or pack screen
 * according to the row's type.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.lesson.LessonCollectAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.LessonHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.LessonCollectModel;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.popu.LessonArtTypePopup;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MylessonActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Message code handled in handleMessages, where obj carries the chosen ArtType.
     */
    public static final int FILTER_ART = 333;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_type_two)
    TextView tvTypeTwo;
    @Bind(R.id.tv_type_from)
    TextView tvTypeFrom;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;

    LessonCollectAdapter lessonCollectAdapter;
    private MaterialDialog deleteDialog;
    private String searchText;
    /**
     * Art types from the server, null until the first fetch parses; onViewClicked uses null to
     * decide whether to request them.
     */
    private List<ArtType> list;
    /**
     * Stays true until the first empty result, so the adapter is bound to the RecyclerView only
     * once.
     */
    private boolean isFrist = true;

    @Override
    public void handleMessages(Message msg) {
        // Only FILTER_ART is handled: its ArtType's name becomes the course type for a fresh load,
        // and a message without obj is ignored.
        switch (msg.what) {
            case FILTER_ART:
                if (msg.obj != null) {
                    ArtType artType = (ArtType) msg.obj;
                    getMyLesson(artType.getName());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lesson);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "我的课程");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows before the first request; the success and error callbacks of
        // getMyLesson turn it off.
        setRefreshing(refreshLayout, true);
        // Starts with no data, so rows arrive only through setNewData in setList.
        lessonCollectAdapter = new LessonCollectAdapter(null);
        lessonCollectAdapter.openLoadAnimation(2);
        // The load animation replays each time a row comes back into view, not only on its first
        // appearance.
        lessonCollectAdapter.isFirstOnly(false);
        lessonCollectAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(lessonCollectAdapter);
        // A long press on a row's child view opens the delete confirmation for that row's
        // position.
        lessonCollectAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                deleteDialog("删除", position);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the ACTION_UP of Enter runs the search once per key press
                // instead of on both down and up. Text that is blank after trimming starts no
                // request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchText = etSearch.getText().toString().trim();
                    if (searchText != null && !"".equals(searchText)) {
                        getMyLesson(searchText);
                    }
                }
                //监听到返回true 其它函数不再接受改事件
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    /**
     * Results arrive asynchronously. Both callbacks clear the load-more state and stop the
     * spinner, so neither outcome leaves the spinner running.
     */
    public void getMyLesson(String courseTypeName) {
        LessonHelper.getMyLesson(member.getId(), courseTypeName, new StringHeaderCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                lessonCollectAdapter.loadMoreComplete();
                setRefreshing(refreshLayout, false);
                setList(response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                lessonCollectAdapter.loadMoreFail();
                setRefreshing(refreshLayout, false);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Replaces the whole list only when "result" equals "success" ignoring case and "root" is
     * present. Any other response leaves the rows as they were.
     */
    public void setList(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        // The result check ignores case, so "SUCCESS" and "success" both pass.
        if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success") && jsonObject.containsKey("root")) {
            List<LessonCollectModel> list = JSONObject.parseArray(jsonObject.getString("root"), LessonCollectModel.class);
            if (list != null && list.size() > 0) {
                lessonCollectAdapter.setNewData(list);
                setRefreshing(refreshLayout, false);
            } else {
                lessonCollectAdapter.setNewData(list);
                if (isFrist) {
                    // setEmptyView with a layout id inflates into the adapter's RecyclerView, so
                    // the adapter has to be bound to it first.
                    lessonCollectAdapter.bindToRecyclerView(recyclerView);
                }
                isFrist = false;
                lessonCollectAdapter.setEmptyView(R.layout.layout_empty);
                setRefreshing(refreshLayout, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh ignores the current search text and filter and asks for the list with an empty
        // type name.
        getMyLesson("");
    }

    public void getType() {
        // On success the types are cached and the popup opens; on error a toast is shown and
        // nothing is cached.
        LessonHelper.getLessonType(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setTypeList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setTypeList(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success") && jsonObject.containsKey("root")) {
            // Whatever parses is cached, even an empty list. Later taps skip the request whenever
            // this gave a non-null list.
            list = JSONObject.parseArray(jsonObject.getString("root"), ArtType.class);
            if (list != null && list.size() > 0) {
                setArtType(this.list);
            }
        }
    }

    private void setArtType(List<ArtType> list) {
        View contentView = getLayoutInflater().inflate(R.layout.popup_class1, null);
        // The popup is as wide as the type tab and receives the toolbar title and myHandler.
        LessonArtTypePopup popupWindow = new LessonArtTypePopup(this, contentView, list, tvTypeTwo.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, toolbarTitle, myHandler);
        if (!popupWindow.isShowing()) {
            // The horizontal offset, used with centre gravity, is half the difference between the
            // tab width and SCREEN_WIDTH. For example, a 200-pixel tab on a 1024-pixel screen
            // gives (200 - 1024) / 2 = -412.
            int popLeft = (int) ((tvTypeTwo.getWidth() - SCREEN_WIDTH) / 2.0F);
            popupWindow.showAsDropDown(tvTypeTwo, popLeft, 0, Gravity.CENTER_HORIZONTAL);
        } else {
            popupWindow.dismiss();
        }
    }

    @OnClick({R.id.tv_type_two, R.id.tv_type_from})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_two:
                // Cached types open the popup directly; otherwise getType fetches them and opens
                // the popup on success.
                if (list != null) {
                    setArtType(this.list);
                } else {
                    getType();
                }
                break;
        }
    }

    /**
     * course_name becomes the dialog's body text. The dialog can't be cancelled by back or by an
     * outside touch, so only its two buttons close it, and only the positive one deletes.
     */
    private void deleteDialog(String course_name, int position) {
        deleteDialog = new MaterialDialog.Builder(this)
                .title("删除？")
                .content(course_name)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteMylesson(position);
                    }
                })
                .show();
    }

    private void deleteMylesson(int position) {
        // The row is read before the request so that its course id and type can be sent. On
        // success the same position is removed locally instead of reloading the list.
        LessonCollectModel lessonCollectModel = lessonCollectAdapter.getItem(position);
        LessonHelper.deleteMyLesson(lessonCollectModel.getCourseId(), member.getId(), lessonCollectModel.getType(), new StringHeaderCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    ToastUtil.showToast(MylessonActivity.this, "删除成功");
                    lessonCollectAdapter.remove(position);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Type 2 rows open the lesson detail by courseId, and type 1 rows open the pack screen.
        // Other types do nothing, and returning true marks the click as handled.
        LessonCollectModel lessonCollectModel = lessonCollectAdapter.getData().get(position);
        if (lessonCollectModel.getType()==2){
            startActivity(new Intent(this, LessonDetailActivity.class).putExtra("courseId", lessonCollectModel.getCourseId()));
        }else if (lessonCollectModel.getType()==1){
            // PreLessonActivity reads the pack id under "packId"
            startActivity(new Intent(this, PreLessonActivity.class).putExtra("packId", lessonCollectModel.getCourseId()));
        }
        return true;
    }
}
