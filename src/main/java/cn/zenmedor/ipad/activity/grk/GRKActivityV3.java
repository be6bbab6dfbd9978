/*
 * Shows a tabbed exam browser with one fixed tab and a second tab that appears only when the
 * server's function list contains an entry with id 168. initData asks the helper for that list,
 * setModel builds the fragments and pager, and then a top-level type list is fetched for each
 * fragment that exists. The label above the pager shows the current top-level type of the page
 * under the pager. Tapping the label opens a three-column picker whose columns are built once per
 * tab by initExamTypeOptions. The chosen entries are forwarded to that tab's fragment as a
 * level-1, level-2 or level-2 plus level-3 filter.
 */
package cn.zenmedor.ipad.activity.grk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.grk.LianKaoFragment;
import cn.zenmedor.ipad.fragment.grk.XiaoKaoFragment;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.grk.ExamType;
import cn.zenmedor.ipad.pojo.record.RecordTimeUtils;
import cn.zenmedor.ipad.ui.NoScrollViewPager;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GRKActivityV3 extends BasicActivity {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    private LianKaoFragment lianKaoFragment;
    private XiaoKaoFragment xiaoKaoFragment;

    private GRKHelper grkHelper;
    private List<BaseFragment> fragments;
    /**
     * The three lists for each tab line up by index: level-2 list i holds the children of level-1
     * entry i, and level-3 list i, j holds the children of level-2 entry j under it. Level 1 is
     * filled by the type request, and the other two are filled when the picker first opens.
     */
    private List<ExamType> lianKao1ExamTypes;
    private List<List<ExamType>> lianKao2ExamTypes;
    private List<List<List<ExamType>>> lianKao3ExamTypes;

    private List<ExamType> xiaoKao1ExamTypes;
    private List<List<ExamType>> xiaoKao2ExamTypes;
    private List<List<List<ExamType>>> xiaoKao3ExamTypes;

    /**
     * These are the last picker positions for each tab, passed back to setSelectOptions so the
     * picker reopens on the previous choice. They start at 0, the first entry of each column.
     */
    private int lianKaoSelected1;
    private int lianKaoSelected2;
    private int lianKaoSelected3;

    private int xiaoKaoSelected1;
    private int xiaoKaoSelected2;
    private int xiaoKaoSelected3;

    /**
     * This is the level-1 type last pushed to each fragment. It is compared by reference in the
     * picker listeners and read on page scroll to refresh the label.
     */
    private ExamType currentLianKaoExamType;
    private ExamType currentXiaoKaoExamType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grkv3);
        ButterKnife.bind(this);
        // This call is paired with RecordTimeUtils.end in onDestroy.
        RecordTimeUtils.start(132);
    }



    @Override
    protected void initView() {
        super.initView();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on each scroll callback and picks the label from the page at
                // getCurrentItem. Before setModel runs, fragments is null, and before the type
                // request returns, the current type is null. Both cases throw inside the try and
                // are printed, leaving the label unchanged.
                try {
                    BaseFragment baseFragment = fragments.get(viewPager.getCurrentItem());
                    if (baseFragment == null) return;
                    if (baseFragment instanceof LianKaoFragment) {
                        setTypeText(currentLianKaoExamType.getName());
                    } else if (baseFragment instanceof XiaoKaoFragment) {
                        setTypeText(currentXiaoKaoExamType.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    protected void initData() {
        super.initData();
        // The helper is created once, and later calls keep the same instance.
        if (grkHelper == null) {
            grkHelper = new GRKHelper();
        }
        initModel();
    }


    private void initModel() {
        // The dialog is hidden in both callbacks. On a failed request the activity falls back to
        // the single-tab layout.
        showDefaultLoadingDialog("正在查询模块数据···");grkHelper.findBakFunctions(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                boolean showXiaoKao = false;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    JSONArray bakFunctions = jsonObject.getJSONArray("bakFunctions");
                    // The loop scans every entry without breaking out, and one match is enough to
                    // enable the second tab. A parse failure leaves the flag false, so a malformed
                    // response also gives one tab.
                    if (bakFunctions != null && bakFunctions.size() > 0) {
                        for (int i = 0; i < bakFunctions.size(); i++) {
                            JSONObject object = bakFunctions.getJSONObject(i);
                            if (object.getIntValue("id") == 168) {
                                showXiaoKao = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs even after a parse error, so the pager is built whenever the request
                // succeeds.
                setModel(showXiaoKao);
                hideDefaultLoadingDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDefaultLoadingDialog();
                setModel(false);
            }
        });
    }

    private void setModel(boolean hasXiaoKao1) {
        // The order of additions fixes the page indexes. Page 0 is always the first fragment, and
        // page 1 exists only when the second tab is enabled. The tab-position checks in the type
        // callbacks rely on this order.
        fragments = new ArrayList<>();

        lianKaoFragment = new LianKaoFragment();
        lianKaoFragment.setTitle("联考");
        fragments.add(lianKaoFragment);

        // When the flag is false, xiaoKaoFragment stays null, so initModelType skips its type
        // request.
        if (hasXiaoKao1) {
            xiaoKaoFragment = new XiaoKaoFragment();
            xiaoKaoFragment.setTitle("校考");
            fragments.add(xiaoKaoFragment);
        }
        tvType.setVisibility(View.VISIBLE);
        for (BaseFragment fragment : fragments) {
            // The activity's fromChat and toUserName values are passed on to every page.
            fragment.setFromChat(fromChat);
            fragment.setToUserName(toUserName);
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myPagerAdapter);
        // A limit equal to the page count keeps the second page loaded alongside the first when it
        // exists.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // This must follow fragment creation because initModelType decides which requests to send
        // from which fragments are non-null.
        initModelType();
    }

    private void initModelType() {
        if (lianKaoFragment != null) {
            findLianKaoAllExamTypes();
        }
        if (xiaoKaoFragment != null) {
            findXiaoKaoAllExamTypes();
        }
    }
    private void setTypeText(String s) {
        tvType.setText(s);
    }



    private void findLianKaoAllExamTypes() {
        // The list for the first tab is requested with argument 1, and the second tab's list uses
        // 2.
        grkHelper.findAllExamTypeList(1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    // The root array is re-serialised and parsed into ExamType objects. A missing
                    // root or bad JSON leaves the field unchanged, null on the first call, and the
                    // check below then returns early.
                    lianKao1ExamTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ExamType.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (lianKao1ExamTypes == null || lianKao1ExamTypes.size() <= 0) return;
                // A synthetic entry named 全部 is put first unless the server already sent one.
                // Example: a response of [A, B] becomes [全部, A, B], and 全部 becomes the default
                // type for the fragment.
                if (lianKao1ExamTypes.get(0) != null && !lianKao1ExamTypes.get(0).getName().equals("全部")) {
                    ExamType examType = new ExamType();
                    examType.setName("全部");


                    lianKao1ExamTypes.add(0, examType);
                }
                ExamType currentExamType = lianKao1ExamTypes.get(0);
                // The label is updated only if the first tab is selected. Either way, the fragment
                // and the cached current type get the default.
                if (tabLayout.getSelectedTabPosition() == 0) setTypeText(currentExamType.getName());
                currentLianKaoExamType = currentExamType;
                lianKaoFragment.setExamTypeL1(currentExamType);
            }
        });
    }

    private void findXiaoKaoAllExamTypes() {
        grkHelper.findAllExamTypeList(2, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    xiaoKao1ExamTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ExamType.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (xiaoKao1ExamTypes == null || xiaoKao1ExamTypes.size() <= 0) return;
                if (xiaoKao1ExamTypes.get(0) != null && !xiaoKao1ExamTypes.get(0).getName().equals("全部")) {
                    ExamType examType = new ExamType();
                    examType.setName("全部");

                    xiaoKao1ExamTypes.add(0, examType);
                }
                ExamType currentExamType = xiaoKao1ExamTypes.get(0);
                // Position 1 is the second tab, which exists only when this fragment was created.
                if (tabLayout.getSelectedTabPosition() == 1) setTypeText(currentExamType.getName());
                currentXiaoKaoExamType = currentExamType;
                xiaoKaoFragment.setExamTypeL1(currentExamType);
            }
        });
    }


    @OnClick({R.id.tv_type, R.id.iv_back})
    public void onViewClicked(View view) {
        // Both ids reach this method through the listeners attached by the generated binder.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_type:
                showExamTypePickerView();
                break;
        }
    }

    private void showExamTypePickerView() {
        // This guard covers taps that arrive before setModel has built the pages.
        if (fragments == null || fragments.size() <= 0) {
            return;
        }

        // The picker is chosen by the type of the fragment on the current page, not by the tab
        // index.
        BaseFragment baseFragment = fragments.get(viewPager.getCurrentItem());

        if (baseFragment instanceof LianKaoFragment) {
            showLianKaoExamTypePickerView();
        } else if (baseFragment instanceof XiaoKaoFragment) {
            showXiaoKaoExamTypePickerView();
        }
    }

    private void showLianKaoExamTypePickerView() {
        // A toast is shown when the type request has not returned or produced no entries.
        if (lianKao1ExamTypes == null || lianKao1ExamTypes.size() <= 0) {
            ToastUtil.showToast(this, "暂无相关分类");
            return;
        }
        // The option lists are built only on the first open for this tab, and later opens reuse
        // them.
        if (lianKao2ExamTypes == null || lianKao3ExamTypes == null) {
            lianKao2ExamTypes = new ArrayList<>();
            lianKao3ExamTypes = new ArrayList<>();
            initExamTypeOptions(lianKao1ExamTypes, lianKao2ExamTypes, lianKao3ExamTypes);
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The positions are saved so the next open starts from this choice.
                lianKaoSelected1 = options1;
                lianKaoSelected2 = option2;
                lianKaoSelected3 = options3;

                ExamType examTypeL1 = lianKao1ExamTypes.get(options1);
                // Compared by reference. Reselecting the same top-level entry resets the fragment
                // only when the level-2 choice is "全部".
                if (currentLianKaoExamType != examTypeL1 || "全部".equals(lianKao2ExamTypes.get(options1).get(option2).getName())) {
                    lianKaoFragment.setExamTypeL1(examTypeL1);
                    currentLianKaoExamType = examTypeL1;
                    setTypeText(currentLianKaoExamType.getName());

                }

                // Example: choosing A, then B, then 全部 calls setExamTypeL2(B). Choosing A, B, C
                // calls setExamTypeL2L3(B, C). Choosing 全部 at level 2 sends nothing beyond the
                // level-1 update above.
                ExamType examTypeL2 = lianKao2ExamTypes.get(options1).get(option2);
                ExamType examTypeL3 = lianKao3ExamTypes.get(options1).get(option2).get(options3);
                // Exceptions from the name checks or the fragment setters are printed and dropped.
                try {
                    if (!"全部".equals(examTypeL2.getName()) && "全部".equals(examTypeL3.getName())) {
                        lianKaoFragment.setExamTypeL2(examTypeL2);

                    } else if (!"全部".equals(examTypeL2.getName()) && !"全部".equals(examTypeL3.getName())) {
                        lianKaoFragment.setExamTypeL2L3(examTypeL2, examTypeL3);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setCancelColor(getResources().getColor(R.color.color_item_pressed_new))
                .setSubmitColor(getResources().getColor(R.color.color_item_pressed_new))
                .build();
        // The saved positions are applied after setPicker because they index into the lists just
        // set.
        optionsPickerView.setPicker(lianKao1ExamTypes, lianKao2ExamTypes, lianKao3ExamTypes);
        optionsPickerView.setSelectOptions(lianKaoSelected1, lianKaoSelected2, lianKaoSelected3);
        optionsPickerView.show();
    }


    /**
     * This mirrors the first tab's picker but uses the second tab's lists, saved positions,
     * current type and fragment.
     */
    private void showXiaoKaoExamTypePickerView() {
        if (xiaoKao1ExamTypes == null || xiaoKao1ExamTypes.size() <= 0) {
            ToastUtil.showToast(this, "暂无相关分类");
            return;
        }
        if (xiaoKao2ExamTypes == null || xiaoKao3ExamTypes == null) {
            xiaoKao2ExamTypes = new ArrayList<>();
            xiaoKao3ExamTypes = new ArrayList<>();
            initExamTypeOptions(xiaoKao1ExamTypes, xiaoKao2ExamTypes, xiaoKao3ExamTypes);
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                xiaoKaoSelected1 = options1;
                xiaoKaoSelected2 = option2;
                xiaoKaoSelected3 = options3;


                ExamType examTypeL1 = xiaoKao1ExamTypes.get(options1);
                // Like the first tab, the check compares by reference, so reselecting the same
                // top-level entry resets only when the level-2 choice is 全部.
                if (currentXiaoKaoExamType != examTypeL1 || "全部".equals(xiaoKao2ExamTypes.get(options1).get(option2).getName())) {
                    xiaoKaoFragment.setExamTypeL1(examTypeL1);
                    currentXiaoKaoExamType = examTypeL1;
                    setTypeText(currentXiaoKaoExamType.getName());
                }
                // The level-2 and level-3 choices are dispatched by the same rules as the first
                // tab.
                ExamType examTypeL2 = xiaoKao2ExamTypes.get(options1).get(option2);
                ExamType examTypeL3 = xiaoKao3ExamTypes.get(options1).get(option2).get(options3);
                try {
                    if (!"全部".equals(examTypeL2.getName()) && "全部".equals(examTypeL3.getName())) {
                        xiaoKaoFragment.setExamTypeL2(examTypeL2);

                    } else if (!"全部".equals(examTypeL2.getName()) && !"全部".equals(examTypeL3.getName())) {
                        xiaoKaoFragment.setExamTypeL2L3(examTypeL2, examTypeL3);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setCancelColor(getResources().getColor(R.color.color_item_pressed_new))
                .setSubmitColor(getResources().getColor(R.color.color_item_pressed_new))
                .build();
        optionsPickerView.setPicker(xiaoKao1ExamTypes, xiaoKao2ExamTypes, xiaoKao3ExamTypes);
        optionsPickerView.setSelectOptions(xiaoKaoSelected1, xiaoKaoSelected2, xiaoKaoSelected3);
        optionsPickerView.show();
    }

    /**
     * The method walks the level-1 list and, for each entry, appends its child list to the level-2
     * output and a list of grandchild lists to the level-3 output, so indexes line up. Every
     * level-2 and level-3 list starts with a 全部 entry, and an entry without children gets a list
     * holding only 全部. Example: A with children [B, C], where B has [D] and C has none, gives
     * level 2 [全部, B, C] and level 3 [[全部], [全部, D], [全部]].
     */
    private void initExamTypeOptions(List<ExamType> examTypesL1, List<List<ExamType>> examTypesL2, List<List<List<ExamType>>> examTypesL3) {

        for (ExamType examTypeL1 : examTypesL1) {

            List<ExamType> examTypeL2s = examTypeL1.getChildren();
            if (examTypeL2s == null || examTypeL2s.size() == 0) {
                examTypeL2s = new ArrayList<>();
                ExamType examType = new ExamType();
                examType.setName("全部");

                examTypeL2s.add(examType);
            } else if (examTypeL2s.size() > 0 && !"全部".equals(examTypeL2s.get(0).getName())) {
                ExamType examType = new ExamType();
                examType.setName("全部");

                examTypeL2s.add(0, examType);
            }

            examTypesL2.add(examTypeL2s);


            List<List<ExamType>> examTypeL3s = new ArrayList<>();
            // The synthetic 全部 entry at level 2 is new and has no children set, so its level-3
            // list is just [全部].
            for (ExamType examTypeL2 : examTypeL2s) {

                List<ExamType> examTypes = examTypeL2.getChildren();
                if (examTypes == null || examTypes.size() == 0) {
                    examTypes = new ArrayList<>();
                    ExamType examType = new ExamType();
                    examType.setName("全部");

                    examTypes.add(examType);
                } else if (examTypes.size() > 0 && !"全部".equals(examTypes.get(0).getName())) {
                    ExamType examType = new ExamType();
                    examType.setName("全部");

                    examTypes.add(0, examType);
                }
                examTypeL3s.add(examTypes);
            }
            examTypesL3.add(examTypeL3s);

        }
    }

    @Override
    protected void onDestroy() {
        // The timing started in onCreate is closed before the base teardown runs.
        RecordTimeUtils.end();
        super.onDestroy();
    }
}
