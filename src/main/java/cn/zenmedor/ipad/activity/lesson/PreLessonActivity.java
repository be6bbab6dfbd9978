/*
 * Shows the lessons inside one pack, identified by the packId extra, with the pack owner's name
 * and avatar above the list. initData reads the extras, fills the header from the optional
 * serialized lessonPack and starts the first load. Each load goes through getLessonList and then
 * setLessonList, which replaces the rows. The add button saves the whole pack with type 1, a row's
 * child view saves that single lesson with type 2, a row tap opens its detail, and the return
 * button shares the pack. These type values match the ones MylessonActivity uses to route saved
 * items back to this screen or to LessonDetailActivity.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.lesson.LessonAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.LessonHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.LessonModel;
import cn.zenmedor.ipad.pojo.LessonPackModel;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.JsonFactory;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;

public class PreLessonActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_icon)
    SimpleDraweeView ivIcon;
    @Bind(R.id.tv_author_name)
    TextView tvAuthorName;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_return)
    TextView tvReturn;
    @Bind(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * True until the first empty result, so bindToRecyclerView runs only once.
     */
    boolean isFrist = true;
    LessonAdapter lessonAdapter;
    /**
     * The pack id from the intent, 0 when the extra is absent. It is sent as is in both the list
     * request and the add-pack request.
     */
    private int packId;
    /**
     * May be null; the header and sharing are skipped without it.
     */
    private LessonPackModel lessonPack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_lesson);
        // Binds the view fields against the layout that was just set, which must be in place
        // first.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        super.initData();
        packId = getIntent().getIntExtra("packId", 0);
        lessonPack = (LessonPackModel) getIntent().getSerializableExtra("lessonPack");
        // Without a pack or its member, the header keeps its layout defaults.
        if (lessonPack != null && lessonPack.getMember() != null) {
            if (lessonPack.getMember().getTrueName() != null) {
                tvAuthorName.setText(lessonPack.getMember().getTrueName());
            }
            if (lessonPack.getMember().getHeadPic() != null) {
                String headPic = lessonPack.getMember().getHeadPic();
                // Requests a version of the head image sized for a width of 300.
                ivIcon.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(headPic, 300));
            } else {
                ivIcon.setImageURI("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head);
            }
        }
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "课程");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows until the first reply; both callbacks in getLessonList turn it off.
        setRefreshing(refreshLayout, true);
        lessonAdapter = new LessonAdapter(null);
        lessonAdapter.openLoadAnimation(2);
        lessonAdapter.isFirstOnly(false);
        lessonAdapter.setOnItemClickListener(this);
        lessonAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(lessonAdapter);
    }

    @Override
    public void onRefresh() {
        getLessonList();
    }

    /**
     * The spinner stops on any reply. Rows change only when HttpSee.isSuccess accepts the result
     * and setLessonList's own checks also pass.
     */
    public void getLessonList() {
        LessonHelper.getLessonList(packId, member.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    setLessonList(response.body());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                setRefreshing(refreshLayout, false);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setLessonList(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success") && jsonObject.containsKey("root")) {
            List<LessonModel> list = JSONObject.parseArray(jsonObject.getString("root"), LessonModel.class);
            if (list != null && list.size() > 0) {
                lessonAdapter.setNewData(list);
                setRefreshing(refreshLayout, false);
            } else {
                if (isFrist) {
                    // setEmptyView with a layout id needs the adapter bound to its RecyclerView
                    // first.
                    lessonAdapter.bindToRecyclerView(recyclerView);
                }
                isFrist = false;
                lessonAdapter.loadMoreEnd();
                lessonAdapter.setEmptyView(R.layout.layout_empty);
                setRefreshing(refreshLayout, false);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's LessonModel id is passed under courseId, the same key MylessonActivity uses
        // for type 2 items.
        LessonModel lessonModel = lessonAdapter.getData().get(position);
        startActivity(new Intent(this, LessonDetailActivity.class).putExtra("courseId", lessonModel.getId()));
    }

    public void addMyLesson(int id, int type) {
        // With no member, nothing is sent and no message appears.
        if (member != null) {
            LessonHelper.addToMyLesson(id, member.getId(), type, new StringHeaderCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    // JsonFactory.checkJson is given the success text to show for this reply.
                    JsonFactory.checkJson(PreLessonActivity.this, response.body(), "添加到我的课程成功！");
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    showToast("请求失败");
                    super.onError(response);
                }
            });
        }
    }

    @Override
    public boolean onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        LessonModel lessonModel = lessonAdapter.getData().get(position);
        // Type 2 marks a single lesson, the type that MylessonActivity opens in
        // LessonDetailActivity.
        addMyLesson(lessonModel.getId(), 2);
        return true;
    }

    @OnClick({R.id.tv_add, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Type 1 marks the whole pack, identified by packId, which MylessonActivity later
                // reopens on this screen.
                addMyLesson(packId, 1);
                break;
            case R.id.tv_return:
                // Sharing needs the serialized pack from the intent; without it the tap does
                // nothing.
                if (lessonPack!=null) {
                    shareLesson(lessonPack);
                }
                break;
        }
    }
    private void shareLesson(LessonPackModel lessonPack) {
        // The pack is wrapped in a single-element list, built into a message and stored in
        // MessageBucket before the dialog opens.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildGrkLessonPack(29,CustomMessageBuilder.FROM_SYSTEM,
                Collections.singletonList(lessonPack)));
        MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
        Bundle bundle = new Bundle();
        // hintNav2Chat is passed as true in the dialog's arguments.
        bundle.putBoolean("hintNav2Chat",true);
        messageShareChannelsDialog.setArguments(bundle);
        messageShareChannelsDialog.show(getSupportFragmentManager(),"MessageShareChannelsDialog");
    }
}
