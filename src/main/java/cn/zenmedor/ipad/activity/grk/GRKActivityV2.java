/*
 * Shows a drawer list of exam categories beside six tabbed fragments (作品, 照片, 视频, 课件, 图书, 备课) and
 * pushes the chosen category and sub-category filters into them. initView builds the drawer
 * adapter and the pager over baseGRKFragments. initData then loads the categories, prepends a
 * synthetic "全部" entry when the first item is not one, selects index 0 and sends it to every
 * fragment. A drawer tap replaces the category for all fragments, while the filter button opens a
 * two-column picker that narrows only the fragment on the visible tab. The lesson-prep tab takes
 * its picker data from a separate request rather than from currentExamType's children.
 */
package cn.zenmedor.ipad.activity.grk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.GRKPagerAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.grk.BaseGRKFragment;
import cn.zenmedor.ipad.fragment.grk.GRKBookFragment;
import cn.zenmedor.ipad.fragment.grk.GRKCourseFragment;
import cn.zenmedor.ipad.fragment.grk.GRKPictureFragment;
import cn.zenmedor.ipad.fragment.grk.GRKVideoFragment;
import cn.zenmedor.ipad.fragment.grk.GRKWorkFragment;
import cn.zenmedor.ipad.fragment.grk.GrkLessonFragment;
import cn.zenmedor.ipad.okgo.LessonHelper;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.grk.ExamType;
import cn.zenmedor.ipad.pojo.record.RecordTimeUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 这个是之前的老界面，现在已停用
 */
@Deprecated
public class GRKActivityV2 extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_drawer_switch)
    ImageView ivDrawerSwitch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.iv_bt_filtrate)
    ImageView ivBtFiltrate;
    private GRKHelper grkHelper;
    private GRKAreaItemAdapter grkAreaItemAdapter;

    private GRKPagerAdapter<BaseGRKFragment> grkPagerAdapter;
    private List<BaseGRKFragment> baseGRKFragments;

    /**
     * Categories parsed by findAllExamTypes; after a non-empty load, index 0 is the "全部" entry and
     * starts out checked.
     */
    private List<ExamType> examTypes;
    /**
     * Category last chosen in the drawer, or the first one after loading; it stays null until
     * categories arrive, and its children feed the filter picker.
     */
    private ExamType currentExamType;

    /**
     * Lesson-prep categories from the latest successful getType reply, replaced on every such
     * reply.
     */
    private List<ExamType> list;
    /**
     * Second-column data for the lesson picker and for the general picker respectively, rebuilt
     * each time the matching picker opens.
     */
    private List<List<ExamType>> artTypeOpions2;
    private List<List<ExamType>> examTypeOptions2;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_grk);
        ButterKnife.bind(this);
        // Paired with RecordTimeUtils.end in onDestroy.
        RecordTimeUtils.start(132);
    }

    @Override protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the category list arrives later through setNewData in
        // findAllExamTypes.
        grkAreaItemAdapter = new GRKAreaItemAdapter(this, null);
        grkAreaItemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(grkAreaItemAdapter);
        // Paging is off because the drawer only ever receives a whole list through setNewData.
        grkAreaItemAdapter.setEnableLoadMore(false);

        // The insertion order here fixes the tab order. onClick and both picker callbacks index
        // this list by viewPager.getCurrentItem(), so the lesson fragment must stay at index 5.
        baseGRKFragments = new ArrayList<>();
        GRKWorkFragment grkWorkFragment = new GRKWorkFragment();
        grkWorkFragment.setTitle("作品");
        GRKPictureFragment grkPictureFragment = new GRKPictureFragment();
        grkPictureFragment.setTitle("照片");
        GRKVideoFragment grkVideoFragment = new GRKVideoFragment();
        grkVideoFragment.setTitle("视频");
        GRKCourseFragment grkCourseFragment = new GRKCourseFragment();
        grkCourseFragment.setTitle("课件");
        GRKBookFragment grkBookFragment = new GRKBookFragment();
        grkBookFragment.setTitle("图书");
        GrkLessonFragment grkLessonFragment = new GrkLessonFragment();
        grkLessonFragment.setTitle("备课");
        //作品，照片，视频，课件，图书，备课
        baseGRKFragments.add(grkWorkFragment);
        baseGRKFragments.add(grkPictureFragment);
        baseGRKFragments.add(grkVideoFragment);
        baseGRKFragments.add(grkCourseFragment);
        baseGRKFragments.add(grkBookFragment);
        baseGRKFragments.add(grkLessonFragment);

        // The pager and the tabs are built over baseGRKFragments, so a tab position is also the
        // index of its fragment in that list.
        grkPagerAdapter = new GRKPagerAdapter<>(getSupportFragmentManager(), baseGRKFragments);
        viewPager.setAdapter(grkPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override protected void initData() {
        super.initData();
        // The helper is created only once, so a repeated initData reuses it before requesting the
        // categories.
        if (grkHelper == null) {
            grkHelper = new GRKHelper();
        }
        findAllExamTypes();
    }

    @OnClick({R.id.iv_back, R.id.iv_bt_filtrate, R.id.iv_drawer_switch}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_bt_filtrate:
                // 如果当前界面是备课的模块
                if (viewPager.getCurrentItem() == 5) {
                    // Lesson prep (page 5) fetches its own category tree on every tap; the other
                    // tabs reuse the children of currentExamType.
                    getType();
                } else {
                    showOptionsPickerView();
                }
                break;
            case R.id.iv_drawer_switch:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START, true);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START, true);
                }
                break;
        }
    }

    /**
     * Requests the lesson categories. On success setTypeList parses them and may open the picker;
     * on failure the exception text is shown as a toast.
     */
    public void getType() {
        LessonHelper.getLessonType(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setTypeList(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(GRKActivityV2.this, e.toString());
            }
        });
    }

    private void setTypeList(String s) {
        JSONObject jsonObject = JSONObject.parseObject(s);
        // A reply is used only when its result equals "success" ignoring letter case and it also
        // carries root; any other reply is dropped without feedback.
        if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success")
                && jsonObject.containsKey("root")) {
            list = JSONObject.parseArray(jsonObject.getString("root"), ExamType.class);

            // A null or empty root shows neither a picker nor a message.
            if (list != null && list.size() > 0) {
                //显示分类弹框
                showOptionsLessonPickerView(list);
            }
        }
    }

    private void findAllExamTypes() {
        grkHelper.findAllExamTypes(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                // Parse failures are caught and printed. examTypes then keeps its earlier value,
                // which is null before the first load, and the code below still runs.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    String jsonArrayString = jsonArray.toJSONString();
                    examTypes = JSONArray.parseArray(jsonArrayString, ExamType.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (examTypes != null && examTypes.size() > 0) {
                    //如果没有全部，则添加全部大类
                    if (examTypes.get(0) != null && !examTypes.get(0).getName().equals("全部")) {
                        // The entry is inserted only when the first item is not already "全部". For
                        // example, a reply [A, B] becomes [全部, A, B], while a reply that starts
                        // with 全部 is left as is.
                        ExamType examType = new ExamType();
                        examType.setName("全部");
                        examTypes.add(0, examType);
                    }
                    // The first entry becomes the initial selection: it is checked in the drawer,
                    // shown as the title, sent to every fragment and stored as currentExamType.
                    examTypes.get(0).setChecked(true);
                    tvTitle.setText(examTypes.get(0).getName());
                    for (BaseGRKFragment baseGRKFragment : baseGRKFragments) {
                        baseGRKFragment.setNewType(examTypes.get(0));
                    }

                    currentExamType = examTypes.get(0);
                }

                // This is called even when parsing failed or the list was empty, so the drawer
                // shows whatever examTypes currently holds.
                grkAreaItemAdapter.setNewData(examTypes);
            }

            // After a failed first load the drawer stays empty and currentExamType stays null, so
            // the filter button only shows the no-category toast.
            @Override public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
            }
        });
    }

    /**
     * Single-selects the tapped row. position indexes the adapter's data, and every checked flag
     * is rewritten so that exactly one is true; for example, tapping 2 in a list of four gives
     * false, false, true, false.
     */
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ExamType> currentTypeItems = grkAreaItemAdapter.getData();
        tvTitle.setText(currentTypeItems.get(position).getName());
        for (int i = 0, len = currentTypeItems.size(); i < len; i++) {
            currentTypeItems.get(i).setChecked(i == position);
        }
        grkAreaItemAdapter.notifyDataSetChanged();

        // Unlike the filter picker, a drawer choice resets the category for every fragment, not
        // only the visible one.
        for (BaseGRKFragment baseGRKFragment : baseGRKFragments) {
            baseGRKFragment.setNewType(currentTypeItems.get(position));
        }

        currentExamType = currentTypeItems.get(position);

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        }
    }

    /**
     * Builds a two-level picker from currentExamType's children. Column one lists the level-2
     * categories, and column two lists each one's children with "全部" prepended by getOptionItems2.
     */
    private void showOptionsPickerView() {
        // 分类尚未加载时没有当前大类
        List<ExamType> examTypes = currentExamType != null ? currentExamType.getChildren() : null;
        // A missing current category, or one without children, gives a toast instead of a picker.
        if(examTypes != null && examTypes.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    try {
                        // options1 and options2 index the same lists passed to setPicker, so
                        // column two's index 0 is the inserted 全部. For example, options1=1 with
                        // options2=0 calls setL2NewType(children[1]), while options2=2 passes the
                        // second real sub-category to setL2L3NewType.
                        ExamType artType = currentExamType.getChildren().get(options1);
                        ExamType artType2 = artType.getChildren().get(options2);
                        if("全部".equals(artType2.getName())) {
                            // Only the fragment on the visible tab receives this filter.
                            baseGRKFragments.get(viewPager.getCurrentItem()).setL2NewType(artType);
                        } else {
                            baseGRKFragments.get(viewPager.getCurrentItem()).setL2L3NewType(artType, artType2);
                        }

                    } catch (Exception e) {
                        // When the picked level-2 item has null or empty children, the index
                        // lookup throws; the exception is printed and the selection is dropped.
                        e.printStackTrace();
                    }
                }
            })
                    .setCancelColor(getResources().getColor(R.color.color_item_pressed_new))
                    .setSubmitColor(getResources().getColor(R.color.color_item_pressed_new))
                    .build();
            /*二级联动效果*/
            pvOptions.setPicker(examTypes, getOptionItems2(examTypes));
            pvOptions.show();
        } else {
            ToastUtil.showToast(this, "暂无相关分类!");
        }
    }

    //备课
    private void showOptionsLessonPickerView(final List<ExamType> artTypes) {
        // Same picker as showOptionsPickerView, but the columns come from the freshly fetched
        // artTypes and not from currentExamType.
        if(artTypes != null && artTypes.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    try {
                        ExamType artType = artTypes.get(options1);
                        ExamType artType2 = artType.getChildren().get(options2);
                        if("全部".equals(artType2.getName())) {
                            baseGRKFragments.get(viewPager.getCurrentItem()).setL2NewType(artType);
                        } else {
                            baseGRKFragments.get(viewPager.getCurrentItem()).setL2L3NewType(artType, artType2);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
                    .setCancelColor(getResources().getColor(R.color.color_item_pressed_new))
                    .setSubmitColor(getResources().getColor(R.color.color_item_pressed_new))
                    .build();
            /*二级联动效果*/
            pvOptions.setPicker(artTypes, getOptionLessonItems2(artTypes));
            pvOptions.show();
        } else {
            ToastUtil.showToast(this, "暂无相关分类!");
        }
    }

    /**
     * 备课分类
     */
    private List<List<ExamType>> getOptionLessonItems2(List<ExamType> artTypes) {
        // Builds column two for the lesson picker and keeps it in artTypeOpions2. Each child list
        // is modified in place, with 全部 inserted at index 0 unless it is already there.
        artTypeOpions2 = new ArrayList<>();
        for(ExamType artType : artTypes) {
            List<ExamType> artTypeItems = artType.getChildren();
            // The index-0 check keeps repeated calls on the same objects from inserting 全部 twice.
            // Null or empty child lists are left untouched.
            if(artTypeItems != null && artTypeItems.size() > 0 && !"全部".equals(artTypeItems.get(0).getName())) {
                ExamType artType2 = new ExamType();
                artType2.setName("全部");
                artTypeItems.add(0, (artType2));
            }
            // A null child list is still added, so index i of the result matches index i of
            // artTypes, as the linked columns require.
            artTypeOpions2.add(artTypeItems);
        }
        return artTypeOpions2;
    }

    /**
     * 跟新二级分类
     */
    private List<List<ExamType>> getOptionItems2(List<ExamType> types) {
        // Same rule applied to currentExamType's children. Those objects persist between openings,
        // so the index-0 check is what stops 全部 being prepended again on every tap of the filter
        // button.
        examTypeOptions2 = new ArrayList<>();
        for(ExamType examType : types) {
            List<ExamType> examTypes = examType.getChildren();
            if(examTypes != null && examTypes.size() > 0 && !"全部".equals(examTypes.get(0).getName())) {
                ExamType artType2 = new ExamType();
                artType2.setName("全部");
                examTypes.add(0, (artType2));
            }
            examTypeOptions2.add(examTypes);
        }
        return examTypeOptions2;
    }

    @Override protected void onDestroy() {
        // Ends the timing started in onCreate before the base teardown runs.
        RecordTimeUtils.end();
        super.onDestroy();
    }
}
