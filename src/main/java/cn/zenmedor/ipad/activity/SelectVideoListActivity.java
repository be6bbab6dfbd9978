/*
 * Shows a paged two-column grid of videos that the user ticks, then returns the ticked ones to the
 * caller. initView wires the adapter, pull-to-refresh and load-more, and initData creates the
 * VideoHelper and starts the first refresh. Refresh and load-more both go through getVideoList,
 * which picks the sort or search request. Successful sort responses reach setVideoList, which
 * replaces or appends the adapter data and settles the refresh or load-more state. The confirm
 * menu action gathers the checked videos into the result intent and finishes.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoSelectChildAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频列表
 */
public class SelectVideoListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	private boolean isSearch;
	private String searchContent;
	private VideoHelper videoHelper;
	private VideoSelectChildAdapter videoListAdapter;
	/**
	 * Holds the most recently parsed page, or null after a parse failure.
	 */
	private List<Video> videos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_video_list);
	}

	@Override
	protected void initView() {
		super.initView();
		initToolbar(toolbar, false, true, "视频选择");
		// Two columns, scrolling vertically.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
		videoListAdapter = new VideoSelectChildAdapter(this, null);
		recyclerView.setAdapter(videoListAdapter);
		videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A tap only flips the item's checked flag and redraws that one row; the selection
				// is read later from the adapter data when the user confirms.
				Video video = videoListAdapter.getData().get(position);
				video.setChecked(!video.isChecked());
				videoListAdapter.notifyItemChanged(position);
			}
		});
		refreshLayout.setOnRefreshListener(this);
		videoListAdapter.setOnLoadMoreListener(this, recyclerView);

	}

	@Override
	protected void initData() {
		super.initData();
		videoHelper = new VideoHelper();
		// Shows the spinner before the first load because onRefresh is called directly here rather
		// than by a user pull.
		setRefreshing(refreshLayout, true);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1, and setVideoList then replaces the adapter data
		// instead of appending to it.
		currentPage = 1;
		getVideoList(currentPage, false);
	}

	@Override
	public void onLoadMoreRequested() {
		// Pre-increments currentPage, so the page being requested is already stored before the
		// response arrives.
		getVideoList(++currentPage, true);
	}

	/**
	 * 获取视频列表
	 */
	private void getVideoList(int pageNum, boolean isLoadMore) {
		if (isSearch) {
			getVideoListBySearch(pageNum, searchContent, isLoadMore);
		} else {
			getVideoListBySort(pageNum, isLoadMore);
		}
	}

	/**
	 * 根据分类获取视频列表
	 */
	private void getVideoListBySort(int pageNum, final boolean isLoadMore) {
		videoHelper.getVideoListBySort(member, pageNum, "", new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				setVideoList(response.body(), isLoadMore);
			}

			@Override
			public void onError(Response<String> response) {
				// Rolls back the pre-increment so the next load-more asks for the same page again.
				// For example, a failed request for page 3 sets currentPage back to 2, and the
				// next load-more requests page 3 again.
				if (isLoadMore) {
					currentPage--;
				}
				setRefreshing(refreshLayout, false);
				videoListAdapter.loadMoreFail();
				super.onError(response);
			}
		});
	}

	/**
	 * 根据搜索内容获取视频列表
	 */
	private void getVideoListBySearch(int pageNum, String search, final boolean isLoadMore) {
		videoHelper.getVideoListBySearch(pageNum, search, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {

			}
		});
	}

	/**
	 * Expects JSON with a "root" array of videos and settles either the refresh spinner or the
	 * adapter's load-more state.
	 */
	private void setVideoList(String result, boolean isLoadMore) {
		try {
			// Expects a JSON object whose "root" field is an array of videos. A parse failure is
			// logged and treated as an empty page.
			videos = JSONArray.parseArray(JSONObject.parseObject(result).getJSONArray("root").toJSONString(), Video.class);
		} catch (Exception e) {
			videos = null;
			e.printStackTrace();
			LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
		}
		if (videos != null && videos.size() > 0) {
			if (isLoadMore) {
				videoListAdapter.addData(videos);
				videoListAdapter.loadMoreComplete();
			} else {
				videoListAdapter.setNewData(videos);
				setRefreshing(refreshLayout, false);
			}
		} else {
			// An empty page during load-more ends paging, while an empty refresh only stops the
			// spinner and leaves the current adapter data in place.
			if (isLoadMore) {
				videoListAdapter.loadMoreEnd();
			} else {
				setRefreshing(refreshLayout, false);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sure_text, menu);
		menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the adapter's data, not the videos field, so every loaded page is scanned
				// rather than only the last one.
				List<Video> videos = videoListAdapter.getData();
				List<Video> selected = new ArrayList<Video>();
				if (videos != null && videos.size() > 0) {
					for (Video video : videos) {
						if (video.isChecked()) {
							// Each chosen video is flagged with setArtist(true) and unchecked
							// before it is returned as a Serializable list under "videos" with
							// RESULT_FIRST_USER.
							video.setArtist(true);
							video.setChecked(false);
							selected.add(video);
						}
					}
				}
				Intent intent = new Intent();
				intent.putExtra("videos", (Serializable) selected);
				setResult(RESULT_FIRST_USER, intent);
				finish();
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
}
