/*
 * Presents a three-level course outline as up to three side-by-side list columns, each a third of
 * the screen wide, and opens CourseListActivity for the chosen leaf entry. initData inflates the
 * three column views, wires their click handlers and requests the outline, whose response fills
 * the first column. Picking an entry loads its children into the next column and removes deeper
 * columns, so only the current path stays visible. The level lists and adapters are shared fields
 * that each click handler reads from the level above.
 */
package cn.zenmedor.ipad.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.course.CourseOutLineAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.course.CourseHelper;
import cn.zenmedor.ipad.pojo.Syllabus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class CourseOutlineActivity extends BasicActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    private View oneView;
    private View twoView;
    private View threeView;

    private ListView oneListView;
    private ListView twoListView;
    private ListView threeListView;

    /**
     * Holds the first level, then the children of the selected first- and second-level entries.
     * twolist and threelist are replaced on each click.
     */
    private List<Syllabus> onelist, twolist,threelist;
    /**
     * Each adapter is created the first time its column gets data and is later refilled through
     * setDatas, so each ListView keeps one adapter.
     */
    private CourseOutLineAdapter oneAdapter,twoAdapter,threeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_outline);
        ButterKnife.bind(this);//绑定
        initToolbar(toolbar,false,true,"课件");//设置标题
    }
    @Override
    protected void initData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        oneView = inflater.inflate(R.layout.layout_course_outline, null);
        twoView = inflater.inflate(R.layout.layout_course_outline, null);
        threeView = inflater.inflate(R.layout.layout_course_outline, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The width is overwritten to a third of SCREEN_WIDTH, e.g. 1536 gives 512 per column,
        // while the height stays MATCH_PARENT. One params object is shared by all three views.
        params.width = (int) (SCREEN_WIDTH / 3f);

        oneView.setLayoutParams(params);
        twoView.setLayoutParams(params);
        threeView.setLayoutParams(params);

        oneListView = (ListView) oneView.findViewById(R.id.list_view);
        twoListView = (ListView) twoView.findViewById(R.id.list_view);
        threeListView = (ListView) threeView.findViewById(R.id.list_view);

        oneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                oneListViewOnItemClick(parent, view, position, id);
            }
        });

        twoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                twoListViewOnItemClick(parent,view,position,id);
            }
        });

        threeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                threeListViewOnItemClick(parent,view,position,id);
            }
        });
        getCourseOutLineData();//开始数据获取
    }
    /**获取课程大纲*/
    private void getCourseOutLineData() {
        new CourseHelper().getCourseOutLineData(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A parse failure is swallowed and leaves onelist unchanged, and initOneMenu then
                // returns early if it is still null.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    onelist = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Syllabus.class);
                } catch (Exception e) {
                }
                initOneMenu();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
    /**填充一级菜单*/
    private void initOneMenu() {
        if (onelist == null) return;
        // The first column is added only when the container is empty, so a repeated load swaps the
        // adapter without adding a second copy.
        if (llContainer.getChildAt(0) == null) {
            llContainer.addView(oneView);
        }
        oneAdapter = new CourseOutLineAdapter(this, onelist);
        oneListView.setAdapter(oneAdapter);
    }
    /**一级菜单点击事件并填充二级菜单*/
    private void oneListViewOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The third column is removed before the second is ensured. Afterwards the container holds
        // at most two columns, and no third column from the old selection remains.
        if (llContainer.getChildAt(2) != null) {
            llContainer.removeViewAt(2);
        }
        if (llContainer.getChildAt(1) == null) {
            llContainer.addView(twoView);
        }
        if (oneAdapter != null) {
            oneAdapter.setSelectedPos(position);
        }
        if (twoAdapter != null) {
            // The second column's selection is reset to -1 because its rows are about to belong to
            // a different parent.
            twoAdapter.setSelectedPos(-1);
        }
        if (onelist != null && onelist.size() > 0) {
            twolist = onelist.get(position).getChildren();
        }
        // When the chosen entry has no children, the second column added above is removed again,
        // leaving only the first column.
        if (twolist != null && twolist.size() > 0) {
            if (twoAdapter == null) {
                twoAdapter = new CourseOutLineAdapter(this, twolist);
                twoListView.setAdapter(twoAdapter);
            } else {
                twoAdapter.setDatas(twolist);
                twoAdapter.notifyDataSetChanged();
            }
        } else if (llContainer.getChildAt(1) != null) {
            llContainer.removeViewAt(1);
        }
    }

    /**
     * 二级菜单点击事件
     */
    private void twoListViewOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the first-level handler, the third column is added before checking for children,
        // and it is removed again below if the entry has none.
        if (llContainer.getChildAt(2) == null) {
            llContainer.addView(threeView);
        }
        if (twoAdapter != null) {
            twoAdapter.setSelectedPos(position);
        }
        if (threeAdapter != null) {
            threeAdapter.setSelectedPos(-1);
        }
        if (twolist != null && twolist.size() > 0) {
            threelist = twolist.get(position).getChildren();
        }
        if (threelist != null && threelist.size() > 0) {
            if (threeAdapter == null) {
                threeAdapter = new CourseOutLineAdapter(this, threelist);
                threeListView.setAdapter(threeAdapter);
            } else {
                threeAdapter.setDatas(threelist);
                threeAdapter.notifyDataSetChanged();
            }
        } else {
            // A second-level entry without children counts as a leaf, so the third column is
            // dropped and that entry itself opens the course list.
            if (llContainer.getChildAt(2) != null) {
                llContainer.removeViewAt(2);
            }
            if (twolist != null && twolist.size() > 0) {
                startIntent(twolist.get(position));
            }
        }
    }
    /**三级菜单点击事件*/
    private void threeListViewOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Third-level entries are never checked for children. Each click highlights the row and
        // opens the course list for it.
        if (threeAdapter != null) {
            threeAdapter.setSelectedPos(position);
        }
        if (threelist != null && threelist.size() > 0) {
            startIntent(threelist.get(position));
        }
    }
    /**
     * 跳转到课程列表
     */
    private void startIntent(Syllabus mSyllabus) {
        Intent mIntent = new Intent(CourseOutlineActivity.this, CourseListActivity.class);
        // Syllabus travels as an intent extra, so it must be a type that putExtra accepts,
        // Serializable or Parcelable.
        mIntent.putExtra("syllabus", mSyllabus);
        startActivity(mIntent);
    }


}
