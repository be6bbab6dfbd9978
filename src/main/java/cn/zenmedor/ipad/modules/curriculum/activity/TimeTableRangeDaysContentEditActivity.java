/*
 * A dialog-style screen for editing the lessons of a set of dates: one row per section with a name
 * and a type, plus removable chips for the classes the lessons apply to. initData reads the batch
 * times, list position and time-range entity from the Intent, and the presenter answers through
 * showDateList and showSection. Confirm first sends the class ids and dates to the presenter's
 * repeat check. The answer comes back through showRepeat, which saves at once with replace type 2,
 * or through showRepeatList, whose dialog returns a type to onClickComplete(int). showSaveSuccess
 * posts a SaveTimeRangeEvent and closes the screen.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.EditSectionAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.TimeTableFlexClassAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHasRepeatEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumListEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumRepeatEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.SaveTimeRangeEvent;
import cn.zenmedor.ipad.modules.curriculum.entity.SectionEntity;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableCurriculumHasRepeatFragment;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableCurriculumTypeFragment;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableRangeDaysPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableRangeDaysContentView;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeTableRangeDaysContentEditActivity extends BaseCompatActivity<TimeTableRangeDaysPresenter> implements TimeTableRangeDaysContentView,
		TimeTableCurriculumTypeFragment.ConfirmListener, TimeTableCurriculumHasRepeatFragment.ReplaceType {

	/**
	 * Request code for the time-setting screen; its result reloads the section rows.
	 */
	private final static int REQUEST_SETTING_TIME = 103;
	/**
	 * Request code for the class picker; the picked classes come back through IntentHelper.
	 */
	public final static int REQUEST_CLASS = 123;
	@Bind(R.id.view_bg)
	View viewBg;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.iv_cancel)
	ImageView ivCancel;
	@Bind(R.id.recycler_view_section)
	RecyclerView recyclerViewSection;
	@Bind(R.id.tv_add_curriculum_hour)
	TextView tvAddCurriculumHour;
	@Bind(R.id.fl_sync)
	FrameLayout flSync;
	@Bind(R.id.recycler_view_classes)
	RecyclerView recyclerViewClasses;

	/**
	 * Set by showDateList and joined into openTimes in checkHasRepeat; while it is still null, an
	 * empty openTimes is sent.
	 */
	List<String> dateList;
	/**
	 * Read from the "BatchTimeEntity" extra and passed unchanged to the presenter when saving.
	 */
	List<BatchTimeEntity> batchTimeList;

	/**
	 * Holds the class chips; its data plus the stored class make up the class ids.
	 */
	TimeTableFlexClassAdapter mTimeTableFlexClassAdapter;
	/**
	 * Stays null until the first showSection, and both save paths and onClickComplete check for
	 * that.
	 */
	EditSectionAdapter mEditSectionAdapter;
	/**
	 * The class stored under "TIME_TABLE_CLASS", read again on every resume, so a class picked on
	 * another screen is still counted.
	 */
	private OrgClasses orgClasses;
	/**
	 * Defaults to -1 when the extra is missing, and is echoed back in SaveTimeRangeEvent so the
	 * receiver knows which entry was saved.
	 */
	private int position;
	/**
	 * Passed to getTotalSection both at start and after the time setting changes, to rebuild the
	 * sections.
	 */
	CurriculumTimeRangeEntity selectTimeRangEntity;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_time_table_range_days_content_edit;
	}

	@Override
	protected void initImmersionBar() {

	}

	@Override
	protected boolean whiteBackground() {
		return false;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		recyclerViewSection.setLayoutManager(new LinearLayoutManager(this));
		// A row flexbox with FLEX_START lays the chips left to right and wraps them onto new lines
		// as they fill the width.
		FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
		flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
		flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
		recyclerViewClasses.setLayoutManager(flexboxLayoutManager);
		mTimeTableFlexClassAdapter = new TimeTableFlexClassAdapter(null);
		mTimeTableFlexClassAdapter.bindToRecyclerView(recyclerViewClasses);
		mTimeTableFlexClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Any child click on a chip removes it, whichever child view was hit.
				mTimeTableFlexClassAdapter.remove(position);
				return true;
			}
		});
		mTimeTableFlexClassAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				// Returning false leaves long clicks unconsumed, so they do nothing here.
				return false;
			}
		});
	}

	@Override
	public void addSection(boolean isAdd) {

	}

	@Override
	protected void initData() {
		// The presenter must exist before the two requests below, which answer through the view
		// callbacks.
		mPresenter = new TimeTableRangeDaysPresenter(this);
		batchTimeList = getIntent().getParcelableArrayListExtra("BatchTimeEntity");
		position = getIntent().getIntExtra("position", -1);
		selectTimeRangEntity = (CurriculumTimeRangeEntity) getIntent().getSerializableExtra("selectTimeRangEntity");
		// The dates for the batch come back through showDateList.
		mPresenter.getDateList(batchTimeList);
		orgClasses = PrefUtils.getObject(TimeTableRangeDaysContentEditActivity.this, "TIME_TABLE_CLASS",
				OrgClasses.class);
		mPresenter.getTotalSection(selectTimeRangEntity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		orgClasses = PrefUtils.getObject(TimeTableRangeDaysContentEditActivity.this, "TIME_TABLE_CLASS",
				OrgClasses.class);

	}

	/**
	 * The first call creates the adapter and wires its listeners. Later calls only swap the data,
	 * so the listeners are set once.
	 */
	@Override
	public void showSection(List<SectionEntity> sectionEntityList) {
		if (mEditSectionAdapter == null) {
			mEditSectionAdapter = new EditSectionAdapter(TimeTableRangeDaysContentEditActivity.this, sectionEntityList);
			mEditSectionAdapter.bindToRecyclerView(recyclerViewSection);
			mEditSectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					switch (view.getId()) {
						case R.id.ib_delete:
							// Clearing a row resets its type and title and also blanks the text
							// cache, since saving reads each name from that cache, not from title.
							SectionEntity sectionEntity = mEditSectionAdapter.getItem(position);
							sectionEntity.curriculumColorsEntity = null;
							sectionEntity.title = "";
							mEditSectionAdapter.getmTextCache().put(position, "");
							mEditSectionAdapter.notifyItemChanged(position);
							break;
						case R.id.tv_curriculum_type:
						case R.id.iv_pull:
							// The type picker gets the row position; the chosen type comes back in
							// onClickComplete(CurriculumColorsTypeEntity, int), which sets it on
							// that row.
							TimeTableCurriculumTypeFragment.newInstance(position, true).show(getSupportFragmentManager(),
									"TimeTableCurriculumTypeFragment");
							break;
						case R.id.tv_section:
							Intent intent = new Intent();
							// Unlike the add-hour button, this opens the time setting without
							// asking for a result, so the rows are not reloaded on return.
							intent.setClass(TimeTableRangeDaysContentEditActivity.this, TimeTableTimeSettingActivity.class);
							startActivity(intent);
							break;
						default:
							break;
					}
					return true;
				}
			});
		} else {
			mEditSectionAdapter.setNewData(sectionEntityList);
		}
	}

	@Override
	public void showDateList(List<String> dateList) {
		this.dateList = dateList;

	}

	@Override
	public void showRepeatList(List<CurriculumHasRepeatEntity> curriculumHasRepeatEntityList) {
		// The dialog opens only for a non-empty list, and the list is handed over through
		// CurriculumIntentHelper, not through fragment arguments.
		if (curriculumHasRepeatEntityList != null && curriculumHasRepeatEntityList.size() > 0) {
			TimeTableCurriculumHasRepeatFragment.newInstance().show(getSupportFragmentManager(),
					"TimeTableCurriculumHasRepeatFragment");
			CurriculumIntentHelper.setIntentCurriculumHasRepeatEntity(curriculumHasRepeatEntityList);
		}
	}

	@Override
	public void showRepeat(boolean hasRepeat) {
		// With no conflicts, the save goes ahead at once with replace type 2; with conflicts,
		// showRepeatList is the path instead.
		if (!hasRepeat) {
			addCurriculumListToDataBase(2);
		}
	}

	@Override
	public void showSaveSuccess(boolean success) {
		// The success flag is always sent as true, together with the position read at start, and
		// the screen closes right after posting.
		SaveTimeRangeEvent event = new SaveTimeRangeEvent(true, position);
		EventBus.getDefault().post(event);
		finish();
	}

	@OnClick({R.id.view_bg, R.id.tv_sure, R.id.iv_cancel, R.id.tv_add_curriculum_hour, R.id.fl_sync})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// A tap on the dimmed background acts the same as the cancel icon.
			case R.id.view_bg:
			case R.id.iv_cancel:
				onBackPressed();
				break;
			case R.id.tv_sure:
				// Confirm does not save directly; it starts the repeat check, and the save follows
				// from the presenter's answer.
				checkHasRepeat();
				break;
			case R.id.tv_add_curriculum_hour:
				Intent intent = new Intent();
				intent.setClass(TimeTableRangeDaysContentEditActivity.this, TimeTableTimeSettingActivity.class);
				startActivityForResult(intent, REQUEST_SETTING_TIME);
				break;
			case R.id.fl_sync:
				Intent intentClass = new Intent();
				intentClass.setClass(TimeTableRangeDaysContentEditActivity.this, TimeTableClassListActivity.class);
				startActivityForResult(intentClass, REQUEST_CLASS);
				break;
		}
	}

	/**
	 * Builds comma-separated class ids and dates for the repeat check. For ids [5, 8],
	 * Arrays.toString gives "[5, 8]", and the substring drops the brackets to leave "5, 8". An
	 * empty array gives "[]", which becomes an empty string.
	 */
	private void checkHasRepeat() {
		Integer[] classesIdList = {};
		if (mTimeTableFlexClassAdapter != null) {
			List<OrgClasses> orgClassesList = mTimeTableFlexClassAdapter.getData();
			List<Integer> idList = new ArrayList<>();
			// The stored class is put first unless an equal one is already among the chips, so it
			// is counted once.
			if (orgClasses != null && !orgClassesList.contains(orgClasses)) {
				idList.add(orgClasses.getId());
			}
			if (orgClassesList != null && orgClassesList.size() > 0) {
				for (OrgClasses classes : orgClassesList) {
					idList.add(classes.getId());
				}
			}
			classesIdList = idList.toArray(new Integer[]{});
		}
		String[] selectTimeList = {};
		if (dateList != null && dateList.size() > 0) {
			selectTimeList = dateList.toArray(new String[]{});
		}
		String openTime = Arrays.toString(selectTimeList);
		// This strips the outer brackets; the same is done for the class ids below.
		openTime = openTime.substring(1, openTime.length() - 1);
		String classIds = Arrays.toString(classesIdList);
		classIds = classIds.substring(1, classIds.length() - 1);
		CurriculumRepeatEntity entity = new CurriculumRepeatEntity();
		entity.classIds = classIds;
		entity.openTimes = openTime;
		mPresenter.checkHasRepeat(entity);
	}


	/**
	 * Collects the class ids and one CurriculumListEntity per section row, then hands them to the
	 * presenter with the chosen replace type. The class ids are built the same way as in
	 * checkHasRepeat.
	 */
	private void addCurriculumListToDataBase(int replaceType) {
		Integer[] classesIdList = {};
		if (mTimeTableFlexClassAdapter != null) {
			List<OrgClasses> orgClassesList = mTimeTableFlexClassAdapter.getData();
			List<Integer> idList = new ArrayList<>();
			if (orgClasses != null && !orgClassesList.contains(orgClasses)) {
				idList.add(orgClasses.getId());
			}
			if (orgClassesList != null && orgClassesList.size() > 0) {
				for (OrgClasses classes : orgClassesList) {
					idList.add(classes.getId());
				}
			}
			classesIdList = idList.toArray(new Integer[]{});
		}
		ArrayList<CurriculumListEntity> curriculumList = null;
		if (mEditSectionAdapter != null) {
			List<SectionEntity> sectionList = mEditSectionAdapter.getData();
			SparseArray<String> mTextCache = mEditSectionAdapter.getmTextCache();
			curriculumList = new ArrayList<>();
			for (SectionEntity section : sectionList) {
				CurriculumListEntity curriculum = new CurriculumListEntity();
				curriculum.lessonId = section.id;
				// The name comes from the text cache, keyed by the row index that indexOf returns.
				curriculum.name = mTextCache.get(sectionList.indexOf(section));
				// Rows with no type chosen keep the entity's default typeId and typeName.
				if (section.curriculumColorsEntity != null) {
					curriculum.typeId = section.curriculumColorsEntity.id;
					curriculum.typeName = section.curriculumColorsEntity.name;
				}
				curriculumList.add(curriculum);
			}
		}
		// With no class at all, neither stored nor chipped, a toast is shown and nothing is saved.
		if (classesIdList.length <= 0) {
			showToast("未选择班级");
			return;
		}

		mPresenter.addCurriculumListToDataBase(this, classesIdList, curriculumList, batchTimeList, replaceType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_SETTING_TIME:
				//重新获取section时间
				if (data != null) {
					mPresenter.getTotalSection(selectTimeRangEntity);
				}
				break;
			case REQUEST_CLASS:
				// The picked classes come back through IntentHelper, not the result Intent, and are
				// cleared there once read. null keeps the current chips, and otherwise the whole
				// selection is replaced.
				List<OrgClasses> orgClasses = IntentHelper.getOrgClasses();
				IntentHelper.setOrgClasses(null);
				if (orgClasses != null) {
					mTimeTableFlexClassAdapter.setNewData(orgClasses);
				}
				break;
		}
	}

	/**
	 * Applies a type picked in the type dialog to the row at that position and redraws just that
	 * row; it does nothing before the first showSection.
	 */
	@Override
	public void onClickComplete(CurriculumColorsTypeEntity curriculumColorsEntity, int position) {
		if (mEditSectionAdapter != null) {
			List<SectionEntity> sectionList = mEditSectionAdapter.getData();
			sectionList.get(position).curriculumColorsEntity = curriculumColorsEntity;
			mEditSectionAdapter.notifyItemChanged(position);
		}
	}

	/**
	 * Called with the replace choice from the conflict dialog, which goes straight into the save.
	 */
	@Override
	public void onClickComplete(int replaceType) {
		addCurriculumListToDataBase(replaceType);
	}
}
