/*
 * Shows a member's collected exam content, split into types that are listed in a side column.
 * Picking a type marks it checked, retitles the screen and calls onRefresh, which asks GRKHelper
 * for page 1 of that type's collection. Load-more bumps currentPage and asks for that page
 * instead. Each response passes through setList, which chooses a list setter by the current
 * examType id. That setter attaches its lazily built adapter to the shared recyclerView and fills
 * it from the body's root array. Tapping an item opens the video player, the course web page or a
 * book reader for it.
 */
package cn.zenmedor.ipad.activity.grk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookOnLineActivity;
import cn.zenmedor.ipad.activity.book.BookReadActivity;
import cn.zenmedor.ipad.adapter.grk.GRKBookAdapter;
import cn.zenmedor.ipad.adapter.grk.GRKCourseAdapter;
import cn.zenmedor.ipad.adapter.grk.GRKPictureAdapter;
import cn.zenmedor.ipad.adapter.grk.GRKVideoAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.grk.ExamBook;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.grk.ExamType;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GRKCollectActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view_type)
    RecyclerView recyclerViewType;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * The type whose collection is shown. Its id selects both the request and the list setter in
     * setList.
     */
    private ExamType examType;
    /**
     * Read from the launching Intent, and 0 when that extra is absent.
     */
    private int memberId;
    private GRKHelper grkHelper;
    private GRKAreaItemAdapter grkAreaItemAdapter;
    private GRKPictureAdapter grkPictureAdapter;
    private GRKVideoAdapter grkVideoAdapter;
    private GRKCourseAdapter grkCourseAdapter;
    private GRKBookAdapter grkBookAdapter;
    /**
     * Looks up downloaded books so that a collected book can open from local storage.
     */
    private DBplayer<OffLineRes> play;
    /**
     * Kept so that setPictureList can remove the previous spacing before adding a new one;
     * otherwise every picture response would stack another gap.
     */
    private SpaceItemDecoration spaceItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grkcollect);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        memberId = getIntent().getIntExtra("memberId", 0);
        play = new DBplayer<>(this, OffLineRes.class);
        tvTitle.setText("联考收藏");

        recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, because initData supplies the type list.
        grkAreaItemAdapter = new GRKAreaItemAdapter(this, null);
        grkAreaItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ExamType> data = grkAreaItemAdapter.getData();
                tvTitle.setText("联考收藏-" + data.get(position).getName());
                examType = data.get(position);
                // Leaves exactly one type checked. For example, tapping position 2 of four sets
                // only index 2 to true, and the adapter then paints that row with the pressed
                // colour.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(i == position);
                }
                grkAreaItemAdapter.notifyDataSetChanged();
                // Reloads page 1 for the newly chosen examType.
                onRefresh();
            }
        });
        recyclerViewType.setAdapter(grkAreaItemAdapter);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        grkHelper = new GRKHelper();
        grkAreaItemAdapter.setNewData(grkHelper.getCollectTypeList());
        examType = grkAreaItemAdapter.getData().get(0);
        tvTitle.setText("联考收藏-" + examType.getName());
        onRefresh();
    }

    @Override
    public void onRefresh() {
        recyclerView.removeAllViews();
        setRefreshing(refreshLayout, true);
        currentPage = 1;
        findCollectionExamContentList(1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        findCollectionExamContentList(currentPage, true);
    }

    /**
     * isLoadMore is captured by the callback, so the response knows whether to append to the list
     * or replace it.
     */
    private void findCollectionExamContentList(int pageNo, boolean isLoadMore) {
        grkHelper.findCollectionExamContentList(memberId, examType.getId(), pageNo, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops on success and on error alike, before the list is touched.
                setRefreshing(refreshLayout, false);
                String body = response.body();
                setList(body, isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                    // Only the adapter currently attached gets the failure, which marks its
                    // load-more footer as failed. A failed refresh leaves the existing rows
                    // untouched.
                    if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        ((BaseQuickAdapter) recyclerView.getAdapter()).loadMoreFail();
                    }
                }
                super.onError(response);
            }
        });
    }

    private void setList(String body, boolean isLoadMore) {
        // Nothing is shown until a type is selected.
        if (examType == null) {
            return;
        }
        // Ids 1 and 2 share the picture grid, 3 shows videos, 4 shows courses and 5 shows books.
        // Any other id drops the body and leaves the adapter as it was.
        switch (examType.getId()) {
            case 1:
                setPictureList(body, isLoadMore);
                break;
            case 2:
                setPictureList(body, isLoadMore);
                break;
            case 3:
                setVideoList(body, isLoadMore);
                break;
            case 4:
                setCourseList(body, isLoadMore);
                break;
            case 5:
                setBookList(body, isLoadMore);
                break;
        }
    }

    private void setPictureList(String body, boolean isLoadMore) {
        // The adapter and its listeners are built only once and reused whenever a picture type is
        // shown again, so load-more stays registered on recyclerView.
        if (grkPictureAdapter == null) {
            grkPictureAdapter = new GRKPictureAdapter(this, null);
            grkPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            grkPictureAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        // The layout manager, decoration and adapter are reapplied on every response because the
        // shared recyclerView may be showing another type's list.
        if (spaceItemDecoration != null) {
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }
        // Three columns with a 1 dp gap, converted to pixels for the screen density.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(this, 1));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(grkPictureAdapter);
        grkPictureAdapter.setEmptyView(R.layout.layout_empty);

        List<Posts> list = null;
        // Expects a JSON object whose root field is an array. Malformed JSON or a missing root
        // throws here and is caught, which leaves list null.
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            String toJSONString = jsonArray.toJSONString();
            list = JSONArray.parseArray(toJSONString, Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On load-more, the footer is reset and the page is appended. Paging ends only when a page
        // comes back empty or cannot be parsed, so a non-empty last page leads to one more request
        // that returns nothing.
        if (isLoadMore) {
            grkPictureAdapter.loadMoreComplete();
            if (list != null) {
                grkPictureAdapter.addData(list);
            }
            if (list == null || list.size() <= 0) {
                grkPictureAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces every row with page 1, which is null when parsing failed.
            grkPictureAdapter.setNewData(list);
        }
    }

    private void setVideoList(String body, boolean isLoadMore) {
        // Built once, like the picture adapter. A tap passes the video id together with
        // FROM_COLLECT and content code 3.
        if (grkVideoAdapter == null) {
            grkVideoAdapter = new GRKVideoAdapter(this, null);
            grkVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ExamVideo> examVideoList = grkVideoAdapter.getData();
                    ExamVideo examVideo = examVideoList.get(position);
                    startActivity(new Intent(GRKCollectActivity.this, GRKVideoPlayActivity.class)
                            .putExtra("fromCode", CustomMessageBuilder.FROM_COLLECT)
                            .putExtra("contentFromCode", 3)
                            .putExtra("intentExamVideoId", examVideo.getId()));
                }
            });
            grkVideoAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        // Shows videos as a plain vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(grkVideoAdapter);
        grkVideoAdapter.setEmptyView(R.layout.layout_empty);

        List<ExamVideo> examVideoList = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            String toJSONString = jsonArray.toJSONString();
            examVideoList = JSONArray.parseArray(toJSONString, ExamVideo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same append and replace rules as the picture list.
        if (isLoadMore) {
            grkVideoAdapter.loadMoreComplete();
            if (examVideoList != null) {
                grkVideoAdapter.addData(examVideoList);
            }
            if (examVideoList == null || examVideoList.size() <= 0) {
                grkVideoAdapter.loadMoreEnd();
            }
        } else {
            grkVideoAdapter.setNewData(examVideoList);
        }
    }

    private void setCourseList(String body, boolean isLoadMore) {
        if (grkCourseAdapter == null) {
            grkCourseAdapter = new GRKCourseAdapter(this, null);
            grkCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ExamCourse> examVideoList = grkCourseAdapter.getData();
                    ExamCourse examCourse = examVideoList.get(position);
                    // The whole ExamCourse goes into the Intent, so it has to be Serializable or
                    // Parcelable.
                    startActivity(new Intent(GRKCollectActivity.this, GRKCourseWebActivity.class)
                            .putExtra("examCourse", examCourse)
                            .putExtra("fromCode", CustomMessageBuilder.FROM_COLLECT)
                            .putExtra("contentFromCode", 3)
                    );
                }
            });
            grkCourseAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(grkCourseAdapter);
        grkCourseAdapter.setEmptyView(R.layout.layout_empty);

        List<ExamCourse> examVideoList = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            String toJSONString = jsonArray.toJSONString();
            examVideoList = JSONArray.parseArray(toJSONString, ExamCourse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLoadMore) {
            grkCourseAdapter.loadMoreComplete();
            if (examVideoList != null) {
                grkCourseAdapter.addData(examVideoList);
            }
            if (examVideoList == null || examVideoList.size() <= 0) {
                grkCourseAdapter.loadMoreEnd();
            }
        } else {
            grkCourseAdapter.setNewData(examVideoList);
        }
    }

    private void setBookList(String body, boolean isLoadMore) {
        if (grkBookAdapter == null) {
            grkBookAdapter = new GRKBookAdapter(this, null);
            grkBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ExamBook> data = grkBookAdapter.getData();
                    ExamBook examBook = data.get(position);
                    ExamBook.ExamBookBean bookBean = examBook.getExamBook();
                    // Three checks each stop the tap with a toast before anything opens: missing
                    // book details, a goodId of 0, or an empty zipUrl. zipUrl is the key for the
                    // download lookup below, and goodId is copied into Goods.
                    if (bookBean == null) {
                        ToastUtil.showToast(GRKCollectActivity.this, "图集ExamBook缺失,暂时无法浏览");
                        return;
                    }
                    int goodId = bookBean.getGoodId();
                    if (goodId == 0) {
                        ToastUtil.showToast(GRKCollectActivity.this, "图集GoodId缺失,暂时无法浏览");
                        return;
                    }
                    String zipUrl = bookBean.getZipUrl();
                    if (TextUtils.isEmpty(zipUrl)) {
                        ToastUtil.showToast(GRKCollectActivity.this, "图集zipUrl缺失,暂时无法浏览");
                        return;
                    }
                    // a downloaded copy is read locally, otherwise the book opens online
                    OffLineRes offLineRes = play.queryDownBook(zipUrl);
                    // isGkID carries the collected item's own id, not the goodId.
                    if (offLineRes != null) {
                        Intent intent = new Intent();
                        intent.putExtra("isLocal", true);
                        intent.putExtra("offLineRes", offLineRes);
                        intent.putExtra("isGkID", examBook.getId());
                        intent.setClass(GRKCollectActivity.this, BookReadActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // Online reading receives a Goods built from the book's fields. When the
                    // response has no attachment, an empty Attachment is still set, so the Goods
                    // always holds a non-null one.
                    Goods goods = new Goods();
                    goods.setId(goodId);
                    goods.setZipUrl(zipUrl);
                    goods.setName(examBook.getTitle());
                    Attachment attachment = new Attachment();
                    if (examBook.getAttachment() != null) {
                        ExamBook.AttachmentBean attachmentBean = examBook.getAttachment();
                        attachment.setFileRemotePath(attachmentBean.getFileRemotePath());
                        attachment.setId(attachmentBean.getId());
                    }
                    goods.setAttachment(attachment);
                    Intent intent = new Intent();
                    intent.setClass(GRKCollectActivity.this, BookOnLineActivity.class);
                    intent.putExtra("goods", goods);
                    intent.putExtra("isGkID", examBook.getId());
                    startActivity(intent);
                }
            });
            // The activity acts as the load-more listener here too, as it does for the other
            // adapters.
            grkBookAdapter.setOnLoadMoreListener(GRKCollectActivity.this, recyclerView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(GRKCollectActivity.this));
        recyclerView.setAdapter(grkBookAdapter);
        grkBookAdapter.setEmptyView(R.layout.layout_empty);

        List<ExamBook> examVideoList = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            String toJSONString = jsonArray.toJSONString();
            examVideoList = JSONArray.parseArray(toJSONString, ExamBook.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLoadMore) {
            grkBookAdapter.loadMoreComplete();
            if (examVideoList != null) {
                grkBookAdapter.addData(examVideoList);
            }
            if (examVideoList == null || examVideoList.size() <= 0) {
                grkBookAdapter.loadMoreEnd();
            }
        } else {
            grkBookAdapter.setNewData(examVideoList);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

}
