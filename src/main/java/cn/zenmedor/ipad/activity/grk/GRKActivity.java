/*
 * Shows a list of exam types loaded from the server next to a tabbed pager of six content
 * fragments. onCreate sets the layout, initView builds the list adapter, the fragments and the
 * tabs, and initData starts the request. The response callback marks the first type as chosen,
 * shows its name in tvTitle and passes it to every fragment. Tapping a row repeats this for that
 * row. The two filter buttons open a filter on whichever fragment the pager shows, so the request
 * callback and click handlers rely on the adapter and fragment list that initView builds.
 */
package cn.zenmedor.ipad.activity.grk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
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

@Deprecated
public class GRKActivity extends BasicActivity implements BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.ll_black)
    LinearLayout llBlack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.tv_type_two)
    TextView tvTypeTwo;
    @Bind(R.id.tv_type_three)
    TextView tvTypeThree;
    @Bind(R.id.ll_grk_title)
    LinearLayout llGrkTitle;

    /**
     * Created lazily in initData, so a repeated initData call reuses the same helper.
     */
    private GRKHelper grkHelper;
    private GRKAreaItemAdapter grkAreaItemAdapter;

    /**
     * Set from the server response and handed to the list adapter; onItemClick reads the adapter's
     * data, not this field.
     */
    private List<ExamType> examTypes;
    /**
     * List order is the tab order, and index i in this list is the pager page i that
     * getCurrentItem returns in the filter handlers.
     */
    private List<BaseGRKFragment> baseGRKFragments;
    private GRKPagerAdapter<BaseGRKFragment> grkPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grk);
    }

    @Override
    public void immersionBarOptions() {
        // Runs before the base options are applied; llGrkTitle must already be bound here because
        // it is passed as the title bar.
        immersionBar.fitsSystemWindows(false);
        immersionBar.titleBar(llGrkTitle);
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the rows arrive in findAllExamTypes. Load-more is switched off
        // because the whole type list comes in one response.
        grkAreaItemAdapter = new GRKAreaItemAdapter(this, null);
        grkAreaItemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(grkAreaItemAdapter);
        grkAreaItemAdapter.setEnableLoadMore(false);

        baseGRKFragments = new ArrayList<>();
        GRKWorkFragment workFragment = new GRKWorkFragment();
        workFragment.setTitle("作品");
        GRKPictureFragment pictureFragment = new GRKPictureFragment();
        pictureFragment.setTitle("照片");
        GRKVideoFragment videoFragment = new GRKVideoFragment();
        videoFragment.setTitle("视频");
        GRKCourseFragment courseFragment = new GRKCourseFragment();
        courseFragment.setTitle("课件");
        GRKBookFragment bookFragment = new GRKBookFragment();
        bookFragment.setTitle("图书");
        GrkLessonFragment lessonFragment = new GrkLessonFragment();
        lessonFragment.setTitle("备课");

        baseGRKFragments.add(workFragment);
        baseGRKFragments.add(pictureFragment);
        baseGRKFragments.add(videoFragment);
        baseGRKFragments.add(courseFragment);
        baseGRKFragments.add(bookFragment);
        baseGRKFragments.add(lessonFragment);

        // The pager adapter receives the same list, which keeps tab positions aligned with
        // baseGRKFragments indexes.
        grkPagerAdapter = new GRKPagerAdapter<>(getSupportFragmentManager(), baseGRKFragments);
        viewPager.setAdapter(grkPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();

        if (grkHelper == null) {
            grkHelper = new GRKHelper();
        }
        findAllExamTypes();
    }

    @OnClick(R.id.ll_black)
    public void onClick() {
        onBackPressed();
    }


    private void findAllExamTypes() {
        grkHelper.findAllExamTypes(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The response is expected to be a JSON object whose "root" member is an array
                    // of exam types. If parsing throws, the error is only printed and examTypes
                    // keeps its previous value, which is null on first load.
                    JSONObject object = JSONObject.parseObject(s);
                    examTypes = JSONArray.parseArray(object.getJSONArray("root").toJSONString(), ExamType.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (examTypes != null && examTypes.size() > 0) {

                    //自己构造一个全部类型
                    if (examTypes.get(0) != null && !examTypes.get(0).getName().equals("全部")) {
                        ExamType examType = new ExamType();
                        examType.setName("全部");
                        examTypes.add(0, examType);
                    }

                    //默认选中第一个
                    examTypes.get(0).setChecked(true);
                    tvTitle.setText(examTypes.get(0).getName());
                    for (BaseGRKFragment fragment : baseGRKFragments) {
                        //设置默认题材
                        fragment.setNewType(examTypes.get(0));
                    }

                }

                // Runs even when the list is null or empty, so the adapter always gets the latest
                // parse result.
                grkAreaItemAdapter.setNewData(examTypes);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only delegates to the base callback, so a failed request leaves the list
                // unfilled and the fragments without a type.
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final List<ExamType> examTypes = grkAreaItemAdapter.getData();

        tvTitle.setText(examTypes.get(position).getName());
        //刷新类型
        for (int i = 0; i < examTypes.size(); i++) {
            if (i == position) {//选中状态
                examTypes.get(i).setChecked(true);
            } else {//未选中状态
                examTypes.get(i).setChecked(false);
            }
        }
        // Refreshes the whole list, because both the old and the new row change state.
        grkAreaItemAdapter.notifyDataSetChanged();

        //刷新
        for (BaseGRKFragment fragment : baseGRKFragments) {
            fragment.setNewType(examTypes.get(position));
        }
    }

    @OnClick({R.id.tv_type_two, R.id.tv_type_three})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_type_two:
                // The pager is passed as the view argument; the helper still picks the fragment
                // from the pager's current page.
                onTypeTwoClick(viewPager);
                break;

            case R.id.tv_type_three:
                onTypeThreeClick(viewPager);
                break;

            default:
                break;
        }
    }


    private void onTypeTwoClick(View view) {
        // getCurrentItem indexes baseGRKFragments directly, which works because the same list
        // backs the pager adapter.
        BaseGRKFragment baseGRKFragment = baseGRKFragments.get(viewPager.getCurrentItem());
        baseGRKFragment.showTwoExamTypeFiltrate(view, false);
    }

    private void onTypeThreeClick(View view) {
        BaseGRKFragment baseGRKFragment = baseGRKFragments.get(viewPager.getCurrentItem());
        baseGRKFragment.showThreeExamTypeFiltrate(view, false);
    }


}
