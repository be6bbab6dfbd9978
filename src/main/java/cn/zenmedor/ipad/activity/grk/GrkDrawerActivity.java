/*
 * Shows a tabbed pager of five resource pages beside a drawer of exam types that filters all pages
 * at once. initView builds the drawer list and the five fragments, and initData asks GRKHelper for
 * the exam types. The response fills the drawer, puts a "全部" entry first when it is missing and
 * hands the selected type to every fragment. Tapping a drawer row makes it the only checked one,
 * updates the title and every fragment, then closes the drawer. The two type buttons open a filter
 * on whichever page is showing.
 */
package cn.zenmedor.ipad.activity.grk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.grk.ExamType;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Also serves as the drawer list's item click listener, so row taps arrive in onItemClick.
 */
@Deprecated
public class GrkDrawerActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_drawer_switch)
    ImageView ivDrawerSwitch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.tv_type_two)
    TextView tvTypeTwo;
    @Bind(R.id.tv_type_three)
    TextView tvTypeThree;

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.ll_type)
    LinearLayout llType;

    /**
     * Created on demand in initData and kept for the activity's life.
     */
    private GRKHelper grkHelper;

    private GRKPagerAdapter<BaseGRKFragment> grkPagerAdapter;
    /**
     * Filled once in initView; findAllExamTypes and onItemClick loop over it, so it must exist
     * before either runs.
     */
    private List<BaseGRKFragment> baseGRKFragments;

    private GRKAreaItemAdapter grkAreaItemAdapter;

    /**
     * Assigned only by a successful parse in findAllExamTypes; it stays null if the request fails
     * or the body cannot be parsed.
     */
    private List<ExamType> examTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grk_drawer);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The null check keeps one helper if initData runs again.
        if (grkHelper == null) grkHelper = new GRKHelper();
        findAllExamTypes();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; findAllExamTypes fills it through setNewData once the response
        // arrives.
        grkAreaItemAdapter = new GRKAreaItemAdapter(this, null);
        grkAreaItemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(grkAreaItemAdapter);
        //关闭加载更多
        grkAreaItemAdapter.setEnableLoadMore(false);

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

        // Works, photos, videos, courseware, books: this list index is the page index, which
        // onTypeTwoClick and onTypeThreeClick rely on.
        baseGRKFragments.add(grkWorkFragment);
        baseGRKFragments.add(grkPictureFragment);
        baseGRKFragments.add(grkVideoFragment);
        baseGRKFragments.add(grkCourseFragment);
        baseGRKFragments.add(grkBookFragment);

        grkPagerAdapter = new GRKPagerAdapter<>(getSupportFragmentManager(), baseGRKFragments);
        viewPager.setAdapter(grkPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the tabs follow the list order
        // above.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void findAllExamTypes(){
        // The callback reads baseGRKFragments and grkAreaItemAdapter, which initView creates, so
        // the response must arrive after initView has run.
        grkHelper.findAllExamTypes(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    // The body must be a JSON object whose "root" member is an array; the array is
                    // written back to text and parsed into ExamType objects. Any failure, such as
                    // a missing "root", is printed and leaves examTypes as it was.
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    examTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ExamType.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Example: root [A, B] becomes [全部, A, B], with 全部 checked, shown as the title and
                // sent to all five fragments. A list that already starts with 全部 keeps its order,
                // and that first entry is selected.
                if (examTypes != null && examTypes.size() > 0) {
                    if(examTypes.get(0) != null && !examTypes.get(0).getName().equals("全部")){
                        ExamType examType = new ExamType();
                        examType.setName("全部");
                        examTypes.add(0, examType);
                    }
                    examTypes.get(0).setChecked(true);
                    tvTitle.setText(examTypes.get(0).getName());
                    for (BaseGRKFragment gfrag : baseGRKFragments) gfrag.setNewType(examTypes.get(0));
                }
                // Runs even when the list is empty or null, so the drawer always shows whatever
                // the parse produced.
                grkAreaItemAdapter.setNewData(examTypes);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only reaches the parent callback; the drawer keeps its current
                // rows.
                super.onError(call, response, e);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_drawer_switch, R.id.tv_type_two, R.id.tv_type_three})
    public void onClick(View view) {
        // Clicks arrive here from the debounced listeners set for the four ids in the annotation.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_drawer_switch: //切换侧边抽屉
                // Toggles the start-side drawer, with animation, based on its current state.
                if(drawerLayout.isDrawerOpen(Gravity.START)){
                    drawerLayout.closeDrawer(Gravity.START, true);
                }else{
                    drawerLayout.openDrawer(Gravity.START, true);
                }
                break;
            case R.id.tv_type_two:  //双重类别选择
                onTypeTwoClick(llType);
                break;
            case R.id.tv_type_three://三重类别选择
                onTypeThreeClick(llType);
                break;
        }
    }

    // 作品类别二级选择
    private void onTypeTwoClick(View view) {
        // The pager's current index picks the visible page's fragment, and llType is passed as the
        // anchor view for its filter.
        BaseGRKFragment fragment = baseGRKFragments.get(viewPager.getCurrentItem());
        fragment.showTwoExamTypeFiltrate(view, true);
    }

    // 作品类别三级选择
    private void onTypeThreeClick(View view) {
        // Same lookup as onTypeTwoClick, but opens the three-level filter.
        BaseGRKFragment fragment = baseGRKFragments.get(viewPager.getCurrentItem());
        fragment.showThreeExamTypeFiltrate(view, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: tapping position 2 of [全部, A, B] checks B and unchecks 全部 and A, then
        // notifyDataSetChanged redraws every row.
        List<ExamType> tempList = grkAreaItemAdapter.getData();
        tvTitle.setText(tempList.get(position).getName());

        for (int i = 0, len = tempList.size(); i < len; i++) {
            ExamType temp = tempList.get(i);
            temp.setChecked(i == position);
        }
        grkAreaItemAdapter.notifyDataSetChanged();

        // Every page, not just the visible one, switches to the tapped type.
        for (BaseGRKFragment grkFragment : baseGRKFragments) {
            grkFragment.setNewType(tempList.get(position));
        }

        // The drawer is closed only when it is open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START, true);
        }
    }
}
