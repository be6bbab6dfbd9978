/*
 * Shows books as a paged grid with pull-to-refresh, load-more, keyword search and a side drawer of
 * tags. init builds both lists, starts the first refresh and fetches the tags. Every list load
 * goes through getBookData or searchBookList, which set currentPage and pass the response body to
 * setBookList. The shared fields currentPage, isSearchCode, tagCode and searchKeyword decide what
 * onRefresh and onLoadMoreRequested ask for next, so a fresh load of one kind clears the other's
 * state. Long-press offers delete or modify, a tap either picks the book for sharing or opens a
 * viewer, and a PublishBookEvent reruns init.
 */
package cn.zenmedor.ipad.fragment.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.book.BookInnerOnLineActivity;
import cn.zenmedor.ipad.activity.book.BookOnLineActivity;
import cn.zenmedor.ipad.activity.book.ModifyBookActivity;
import cn.zenmedor.ipad.adapter.BookSingleTagAdapter;
import cn.zenmedor.ipad.adapter.book.InnerBookAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.PublishBookEvent;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InnerBookFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemLongClickListener {

	@Bind(R.id.recyclerView)
	RecyclerView recyclerView;
	@Bind(R.id.refreshLayout)
	SwipeRefreshLayout refreshLayout;
	@Bind(R.id.layout_search)
	View viewSearch;
	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.tv_search)
	TextView tvSearch;
	@Bind(R.id.rv_menu)
	RecyclerView rvMenu;
	@Bind(R.id.drawer_layout)
	DrawerLayout drawerLayout;

	/**
	 * Page last requested; reset to 1 on fresh loads, raised before a load-more request and
	 * lowered again if it fails.
	 */
	private int currentPage;

	/**
	 * Holds only the most recent page parsed by setBookList, not the whole list shown.
	 */
	private List<Goods> goods;
	private boolean isSearchShow = false;
	private InnerBookAdapter bookAdapter;

	private String searchText;
	private Context context;

	/**
	 * Tag list from the server with a synthetic first entry of empty code.
	 */
	private ArrayList<ArtType> list;
	BookSingleTagAdapter bookSingleTagAdapter;
	private boolean isInitCache = false;
	/**
	 * Kept so the cancel button and checkPassword can dismiss the dialog built in showInputDialog.
	 */
	private AlertDialog secretDialog;
	/**
	 * Code of the last selected tag; used by onRefresh and load-more only while isSearchCode is
	 * true.
	 */
	private String tagCode;
	/**
	 * Becomes true once any drawer tag is chosen and is never reset here, so later refreshes keep
	 * the tag filter.
	 */
	private boolean isSearchCode = false;
	/**
	 * Non-empty only while paging through a keyword search; getBookData clears it so load-more
	 * returns to tag paging.
	 */
	private String searchKeyword;

	@Override
	public void onAttach(Context context) {
		// Stored for building layout managers in init, which needs a Context before the view
		// exists.
		this.context = context;
		super.onAttach(context);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_book, container, false);
		ButterKnife.bind(this, view);
		// The guard avoids a second registration when the view is recreated, because unregistering
		// happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(InnerBookFragment.this)) {
			EventBus.getDefault().register(InnerBookFragment.this);
		}
		// Locked closed so a swipe never opens the drawer; drawerLayoutSwitch opens it by code.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		return view;
	}

	//	发布图集完成，刷新图集列表页面
	@Subscribe
	public void onEventMainThread(PublishBookEvent event) {
		if (event.isPublish)
			initDataF();
	}

	private void initDataF() {
		init();
	}

	/**
	 * Builds adapters, starts the first refresh, wires search and tags. Everything is skipped when
	 * no member with state 1 is stored, and any exception only gets logged.
	 */
	private void init() {
		try {
			member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
			if (member == null)
				return;
			int size = DensityUtil.getScreenSize(getActivity());
			// Grid width follows the screen size value, e.g. 10 gives three columns and 5 gives
			// two.
			if (size >= 7) {
				recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
			} else if (size < 7) {
				recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
			}

			recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 4)));
			bookAdapter = new InnerBookAdapter(null, getActivity());
			bookAdapter.isFirstOnly(false);
			recyclerView.setAdapter(bookAdapter);

			refreshLayout.setColorSchemeColors(Color.GRAY);
			refreshLayout.setOnRefreshListener(this);
			bookAdapter.setOnItemChildClickListener(InnerBookFragment.this);
			bookAdapter.setOnItemLongClickListener(InnerBookFragment.this);
			bookAdapter.setOnItemChildLongClickListener(InnerBookFragment.this);
			/*注意这里是“recyclerView”,而不是“mRecyclerView”*/
			bookAdapter.setOnLoadMoreListener(InnerBookFragment.this, recyclerView);
			// The spinner is shown before onRefresh so it is visible while the first page loads;
			// setBookList or an error hides it.
			setRefreshing(refreshLayout, true);
			onRefresh();

			etSearch.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Action 1 is KeyEvent.ACTION_UP, so one Enter press starts one search, and a
					// blank trimmed text starts none. Returning false lets the key event continue
					// to the EditText.
					if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == 1) {
						searchText = etSearch.getText().toString().trim();
						if (searchText != null && !"".equals(searchText))
							searchBookList(searchText, false);
					}
					return false;
				}
			});
			getTags();

			LinearLayoutManager manager = new LinearLayoutManager(getActivity());
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			rvMenu.setLayoutManager(manager);
			bookSingleTagAdapter = new BookSingleTagAdapter(null);
			rvMenu.setAdapter(bookSingleTagAdapter);
			bookSingleTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					ArtType tag = bookSingleTagAdapter.getItem(position);
					// Tags with enableSecret 1 wait for a password, and other values load nothing.
					if (tag.getEnableSecret() == 0) {
						bookSingleTagAdapter.setSelectFlag(position);
						tagCode = bookSingleTagAdapter.getItem(position).getCode();
						isSearchCode = true;
						getBookData(false, tagCode);
					} else if (tag.getEnableSecret() == 1) {
						// 加密分类，密码校验通过后再加载
						showInputDialog(tag, position);
						return;
					}
					bookSingleTagAdapter.setSelectFlag(position);
					tagCode = bookSingleTagAdapter.getItem(position).getCode();
					isSearchCode = true;
					getBookData(false, tagCode);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch, so the user must press one of its
	 * two buttons. An empty password only shows a toast and keeps the dialog open.
	 */
	private void showInputDialog(final ArtType tag, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dia_innerdata_secret, null);
		Button button = (Button) view.findViewById(R.id.btn_sure);
		Button button1 = (Button) view.findViewById(R.id.btn_cancel);
		final EditText etName = (EditText) view.findViewById(R.id.et_name);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String json = etName.getText().toString().trim();
				if (!TextUtils.isEmpty(json)) {
					checkPassword(json, tag, position);
				} else {
					ToastUtil.showToast(getActivity(), "请输入密码");
				}
			}
		});
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (secretDialog != null) {
					secretDialog.dismiss();
					setRefreshing(refreshLayout, false);
				}
			}
		});
		builder.setTitle("请输入密码");
		builder.setView(view);
		builder.setCancelable(false);
		secretDialog = builder.show();
	}

	/**
	 * The dialog is closed before comparing, so a wrong password needs a fresh tap on the tag. A
	 * match selects the tag exactly as an open tag would.
	 */
	private void checkPassword(String input, ArtType tag, int position) {
		if (secretDialog != null)
			secretDialog.dismiss();
		if (input.equals(tag.getSecret())) {
			bookSingleTagAdapter.setSelectFlag(position);
			tagCode = bookSingleTagAdapter.getItem(position).getCode();
			isSearchCode = true;
			getBookData(false, tagCode);
		} else {
			ToastUtil.showToast(getContext(), "密码错误，请重试!");
		}
	}

	@Override
	protected void initData() {
		init();
	}

	/**
	 * Requests tag list type 2. On success an entry with empty code is inserted at index 0 and
	 * selected, so choosing it loads the same unfiltered list as onRefresh's empty code. A body
	 * without result "success" (case ignored) leaves the drawer unchanged.
	 */
	private void getTags() {
		BookHelper.getInnerBookTag(member, 2, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (response != null) {
					String body = response.body();
					JSONObject json = JSONObject.parseObject(body);
					boolean key = json.containsKey("result");
					if (key && json.getString("result").toLowerCase().equals("success")) {
						list = (ArrayList<ArtType>) JSON.parseArray(json.getJSONArray("root").toJSONString(), ArtType.class);
						ArtType goodClassify = new ArtType();
						goodClassify.setName("全部");
						goodClassify.setCode("");
						list.add(0, goodClassify);
						bookSingleTagAdapter.setNewData(list);
						bookSingleTagAdapter.setSelectFlag(0);
					}
				}
			}

			@Override
			public void onError(Response<String> response) {
				showToast("请求失败");
				super.onError(response);
			}
		});
	}

	/**
	 * A fresh search resets to page 1 and remembers the keyword for later load-more pages. For
	 * example page 2 becomes 3 on load-more, and drops back to 2 if that request fails.
	 */
	private void searchBookList(String keyWord, final boolean isLoadMore) {
		if (isLoadMore)
			currentPage += 1;
		else {
			currentPage = 1;
			searchKeyword = keyWord;
		}
		BookHelper.getInnerSerchBook(member, keyWord, currentPage, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				bookAdapter.loadMoreComplete();
				setBookList(response.body(), isLoadMore);
			}

			@Override
			public void onError(Response<String> response) {
				if (isLoadMore)
					currentPage--;
				bookAdapter.loadMoreFail();
				setRefreshing(refreshLayout, false);
				super.onError(response);
			}
		});
	}

	@OnClick(R.id.tv_search)
	public void onViewClicked() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Reloads page 1 of the current tag, or of all books when no tag has been chosen. Any active
	 * keyword search is dropped because getBookData clears searchKeyword.
	 */
	@Override
	public void onRefresh() {
		currentPage = 1;
		if (isSearchCode) {
			getBookData(false, tagCode);
		} else {
			getBookData(false, "");
		}
	}

	/**
	 * Picks what to page: an active keyword first, then the chosen tag, then all books.
	 */
	@Override
	public void onLoadMoreRequested() {
		if (!TextUtils.isEmpty(searchKeyword))
			searchBookList(searchKeyword, true);
		else if (isSearchCode)
			getBookData(true, tagCode);
		else getBookData(true, "");
	}

	/**
	 * Same paging as searchBookList, but a fresh load also clears searchKeyword so later pages
	 * stay on this tag. Errors roll back the page number and mark load-more as failed.
	 */
	private void getBookData(final boolean isLoadMore, String tagCode) {
		if (isLoadMore)
			currentPage += 1;
		else {
			currentPage = 1;
			searchKeyword = null;
		}
		BookHelper.getInnerBook(member, tagCode, "", currentPage, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				bookAdapter.loadMoreComplete();
				setBookList(response.body(), isLoadMore);
			}

			@Override
			public void onError(Response<String> response) {
				if (isLoadMore)
					currentPage--;
				bookAdapter.loadMoreFail();
				setRefreshing(refreshLayout, false);
				super.onError(response);
			}
		});
	}

	/**
	 * Reads the "root" array. An empty first page shows the empty layout and stops the spinner.
	 * Any empty page ends load-more so no further pages are asked for. A non-empty load-more page
	 * is appended, and a fresh page replaces the data. A parse exception only stops the spinner.
	 */
	private void setBookList(String json, boolean isLoadMore) {
		LogUtil.e("getBookList:", "Bood Data:" + json);
		try {
			JSONObject listJSON = JSONObject.parseObject(json);
			goods = JSONArray.parseArray(listJSON.getJSONArray("root").toJSONString(), Goods.class);
			// 没有返回数据时，页面加载结束
			if (goods == null || goods.size() <= 0) {
				if (!isLoadMore) {
					bookAdapter.setNewData(goods);
					bookAdapter.setEmptyView(R.layout.layout_empty);
					setRefreshing(refreshLayout, false);
				}
				bookAdapter.loadMoreEnd();
				return;
			}
			if (isLoadMore) {
				bookAdapter.addData(goods);
			} else {
				bookAdapter.getData().clear();
				bookAdapter.setNewData(goods);
				setRefreshing(refreshLayout, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			setRefreshing(refreshLayout, false);
		}
	}

	@Override
	public void searchEvent() {
		try {
			// isSearchShow mirrors the search bar's visibility, so each call flips it.
			if (isSearchShow) {
				viewSearch.setVisibility(View.GONE);
				isSearchShow = false;
			} else {
				viewSearch.setVisibility(View.VISIBLE);
				isSearchShow = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
		// Members with role id 2, or no member, get no edit menu.
		if (member == null || (member.getRoleId() != null && member.getRoleId().equals(2)))
			return;
		try {
			final Goods goods = bookAdapter.getItem(position);
			new MaterialDialog.Builder(getActivity())
					.items(R.array.modify_book)
					.title(goods.getName())
					.itemsCallback(new MaterialDialog.ListCallback() {
						@Override
						public void onSelection(MaterialDialog dialog, View itemView, int i, CharSequence charSequence) {
							Goods goodsL = bookAdapter.getItem(position);
							// Item 0 deletes and item 1 modifies, following the order in
							// R.array.modify_book.
							if (i == 0) {
								Snackbar.make(recyclerView, "正在删除！", Snackbar.LENGTH_SHORT).show();
								deleteBook(goods.getId(), position);
							} else if (i == 1) {
								// 修改
								if (goods.getType() == 2
										|| goods.getType() == 3) {
									Snackbar.make(recyclerView, "系统图集，修改功能暂未开放", Snackbar.LENGTH_SHORT).show();
									return;
								}
								Intent intent = new Intent();
								intent.setClass(getActivity(), ModifyBookActivity.class);
								intent.putExtra("bookId", goods.getId());
								startActivity(intent);
							}
						}
					})
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
		// Returning true consumes the long press on the item itself, so only child views get the
		// edit menu.
		return true;
	}

	@Override
	public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		Goods goods = bookAdapter.getData().get(position);
		// In share mode a tap collects the book in the host activity instead of opening it. Below
		// 6 collected books it is added and its row redrawn. At 6, only a book already collected
		// gets its row redrawn, and any other shows the limit message.
		if (SHARE_MESSAGE) {
			if (((InternalDataActivity) getActivity()).getCount() < 6) {
				((InternalDataActivity) getActivity()).setBookGoods(goods);
				bookAdapter.notifyItemChanged(position);
			} else if (((InternalDataActivity) getActivity()).getCount() >= 6) {
				if (((InternalDataActivity) getActivity()).hasBookGoods(goods)) {
					bookAdapter.notifyItemChanged(position);
				} else {
					Snackbar.make(refreshLayout, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
				}
			}
			return true;
		}
		Intent intent;
		// 类型为2时打开在线图集页面，否则打开内部图集页面
		if (goods.getType() == 2) {
			intent = new Intent();
			intent.setClass(getActivity(), BookOnLineActivity.class);
			goods.setId(goods.getGoodId());
			intent.putExtra("goods", goods);
			intent.putExtra("fromChat", isFromChat());
			if (!TextUtils.isEmpty(getToUserName())) {
				intent.putExtra("shareToUserName", getToUserName());
			}
			startActivity(intent);
		} else {
			intent = new Intent();
			intent.putExtra("isInner", true);
			intent.putExtra("id", goods.getId());
			intent.putExtra("goods", goods);
			intent.putExtra("fromChat", isFromChat());
			if (!TextUtils.isEmpty(getToUserName())) {
				intent.putExtra("shareToUserName", getToUserName());
			}
			intent.setClass(getActivity(), BookInnerOnLineActivity.class);
			startActivity(intent);
		}
		return true;
	}

	/**
	 * uiSwitch(1) runs before the request and uiSwitch(2) on both success and error, so the switch
	 * always returns to state 2. On success the row at the given position is removed, so it
	 * assumes the list did not change while the request ran.
	 */
	public void deleteBook(Integer bookId, final int position) {
		uiSwitch(1);
		BookHelper.getDeleteInnerBook(bookId, new StringHeaderCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				uiSwitch(2);
				JSONObject json = JSONObject.parseObject(response.body());
				String result = json.getString("result");
				boolean isSuccess = HttpSee.isSuccess(result);
				if (isSuccess) {
					bookAdapter.remove(position);
					Snackbar.make(recyclerView, "删除成功", Snackbar.LENGTH_SHORT).show();
				} else {
					Snackbar.make(recyclerView, "删除失败", Snackbar.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Response<String> response) {
				uiSwitch(2);
				showToast("删除失败");
				super.onError(response);
			}
		});
	}

	@Override
	public void drawerLayoutSwitch() {
		super.drawerLayoutSwitch();
		// Opens the drawer from the start edge if closed and closes it if open, as swiping is
		// locked.
		if (drawerLayout.isDrawerOpen(Gravity.START))
			drawerLayout.closeDrawer(Gravity.START);
		else if (!drawerLayout.isDrawerOpen(Gravity.START))
			drawerLayout.openDrawer(Gravity.START);
	}
}
