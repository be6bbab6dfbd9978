/*
 * Lists the signed-in teacher's classes with pull-to-refresh. Tapping a class stores it under
 * "TIME_TABLE_CLASS" in preferences, where the edit screen reads it, and then opens
 * TimeTableByCalendarActivity. initData calls autoRefresh, which runs onRefresh; the presenter's
 * reply comes back through showClassList or errorData.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.TimeTableClassAdapter;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableTeacherClassListPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableTeacherClassListView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TimeTableTeacherClassListActivity extends BaseCompatActivity<TimeTableTeacherClassListPresenter> implements TimeTableTeacherClassListView, OnRefreshListener {

	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.refresh_layout)
	SmartRefreshLayout smartRefreshLayout;
	@Bind(R.id.tv_name)
	TextView tvName;
	TimeTableClassAdapter mTimeTableClassAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_list_base_black_back;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The shared list layout has a confirm button this screen does not use.
		tvSure.setVisibility(View.GONE);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		mTimeTableClassAdapter = new TimeTableClassAdapter(null);
		mTimeTableClassAdapter.bindToRecyclerView(recyclerView);
		smartRefreshLayout.setOnRefreshListener(this);
		mTimeTableClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				OrgClasses orgClasses = mTimeTableClassAdapter.getItem(position);
				// The class is handed on through preferences, not through the Intent, so later
				// screens read it from there.
				PrefUtils.putObject(TimeTableTeacherClassListActivity.this, "TIME_TABLE_CLASS", orgClasses);
				Intent intent = new Intent();
				intent.setClass(TimeTableTeacherClassListActivity.this, TimeTableByCalendarActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		mPresenter = new TimeTableTeacherClassListPresenter(this);
		// autoRefresh runs onRefresh, which makes the first load.
		smartRefreshLayout.autoRefresh();
		tvName.setText("班级列表");
		// The stored click date is reset each time this list opens.
		PrefUtils.putString(this, "TIME_TABLE_CLICK_DATE", "");
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked() {
		onBackPressed();
	}

	@Override
	public void showClassList(List<OrgClasses> classesList) {
		// The null check covers a reply that arrives after the views have been unbound.
		if (smartRefreshLayout != null) {
			smartRefreshLayout.finishRefresh();
		}
		// The fetched list replaces the old one rather than being added to it.
		mTimeTableClassAdapter.setNewData(classesList);
	}

	@Override
	public void errorData(String msg, boolean isLoadMore) {
		super.errorData(msg, isLoadMore);
		// Only errors reported with isLoadMore true stop the refresh indicator.
		if (isLoadMore) {
			if (smartRefreshLayout != null) {
				smartRefreshLayout.finishRefresh();
			}
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// The list is requested for the signed-in member's id.
		mPresenter.getClassList(MemberInfo.getInstance().getId(), false);
	}
}
