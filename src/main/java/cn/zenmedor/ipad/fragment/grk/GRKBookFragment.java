/*
 * Shows a paged, pull-to-refresh list of exam books for the category held by the base fragment,
 * and opens a tapped book either from a stored offline record or online. initData builds the
 * adapter and calls onRefresh. onRefresh and onLoadMoreRequested both derive the filters from
 * firstType, secondType and thirdType and send them through findExamContentList, whose callback
 * passes the body to setVideoList. The inherited pageNum is set to 1 on refresh, raised before
 * each load-more and lowered again if that request fails. onItemClick validates the entry, looks
 * up an offline record by zip URL and starts the reader or the online viewer.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookOnLineActivity;
import cn.zenmedor.ipad.activity.book.BookReadActivity;
import cn.zenmedor.ipad.adapter.grk.GRKBookAdapter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.grk.ExamBook;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GRKBookFragment extends BaseGRKFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_type_all)
    TextView tvTypeAll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private GRKBookAdapter grkBookAdapter;
    /**
     * Holds only the page parsed last and is replaced on every response; the adapter keeps all
     * rows shown.
     */
    private List<ExamBook> examBookList;
    /**
     * Offline resource store, looked up by zip URL in onItemClick to choose between local and
     * online reading.
     */
    private DBplayer<OffLineRes> play;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grk_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        play = new DBplayer<>(getActivity(), OffLineRes.class);
        // Loads the Member with state 1 into the inherited member field; nothing in this class
        // reads it afterwards.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with a null list; page 1 arrives through the onRefresh call at the end of
        // initData.
        grkBookAdapter = new GRKBookAdapter(getActivity(), null);
        // Registers this fragment so the adapter calls onLoadMoreRequested for the next page.
        grkBookAdapter.setOnLoadMoreListener(this, recyclerView);
        grkBookAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(grkBookAdapter);
        // A pull gesture reaches this class's onRefresh, the same path initData takes below.
        refreshLayout.setOnRefreshListener(this);
        grkBookAdapter.setEmptyView(R.layout.layout_empty);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no first-level type, nothing is requested and the spinner is not started.
        if (firstType == null) return;
        int secondId = thirdType != null ? thirdType.getId() : -1;
        // firstCode takes the second-level code first, or else the first-level code, unless that
        // type is named '全部' (all), which leaves it null. For example, firstType with code 'a' and
        // no secondType gives 'a', while '全部' with no secondType gives null. When thirdType is
        // unset, -1 is sent as its id.
        String firstCode = null;
        if (secondType != null) {
            firstCode = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            firstCode = firstType.getCode();
        }
        setRefreshing(refreshLayout, true);
        // A refresh always restarts at page 1 with isLoadMore false, so the result replaces the
        // rows.
        pageNum = 1;
        findExamContentList(secondId, firstCode, null, pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (firstType == null) return;
        // Uses the same filter derivation as onRefresh; only the page step and the append mode
        // differ.
        int secondId = thirdType != null ? thirdType.getId() : -1;
        String firstCode = null;
        if (secondType != null) {
            firstCode = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            firstCode = firstType.getCode();
        }
        setRefreshing(refreshLayout, true);
        // Raised before the request; onError lowers it again. After pages 1 and 2, a failed page 3
        // leaves pageNum at 2, so the next scroll asks for page 3 again.
        pageNum++;
        findExamContentList(secondId, firstCode, null, pageNum, true);
    }

    /**
     * Both callers pass a null searchKey. The pageNum parameter hides the field, which is why
     * onError writes through GRKBookFragment.this.
     */
    private void findExamContentList(int secondId, String firstCode, String searchKey, int pageNum, final boolean isLoadMore) {
        grkHelper.findExamContentList(areaType, type, secondId, firstCode, searchKey, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Only a failed load-more rolls the page back and marks the footer as failed; a
                // failed refresh leaves the current rows as they are.
                if (isLoadMore) {
                    GRKBookFragment.this.pageNum--;
                    grkBookAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setVideoList(String json, boolean isLoadMore) {
        // Any failure, such as a null body or a missing 'root' array, is caught and leaves the
        // list null.
        try {
            examBookList = JSONArray.parseArray(JSONObject.parseObject(json).getJSONArray("root").toJSONString(), ExamBook.class);
        } catch (Exception e) {
            examBookList = null;
            e.printStackTrace();
        }
        if (isLoadMore) {
            // Clears the loading state first; an empty or unparsed page then calls loadMoreEnd to
            // mark the end of the list.
            grkBookAdapter.loadMoreComplete();
            if (examBookList != null) {
                grkBookAdapter.addData(examBookList);
            }
            if (examBookList == null || examBookList.size() <= 0) {
                grkBookAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces all rows, with null after a parse failure.
            grkBookAdapter.setNewData(examBookList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's accumulated data, not examBookList.
        ExamBook examBook = grkBookAdapter.getData().get(position);
        // Called before the checks below, so it runs even for entries that they reject.
        RecordHelper.recordDetailsWithGrkBook(1, 2, examBook);
        ExamBook.ExamBookBean examBookBean = examBook.getExamBook();
        if (examBookBean == null) {
            ToastUtil.showToast(getActivity(), "图集ExamBook缺失,暂时无法浏览");
            return;
        }
        int goodId = examBookBean.getGoodId();
        // A goodId of 0 is treated as missing.
        if (goodId == 0) {
            ToastUtil.showToast(getActivity(), "图集GoodId缺失,暂时无法浏览");
            return;
        }
        String zipUrl = examBookBean.getZipUrl();
        if (TextUtils.isEmpty(zipUrl)) {
            ToastUtil.showToast(getActivity(), "图集zipUrl缺失,暂时无法浏览");
            return;
        }
        // A non-null record is opened locally in the reader; null falls through to the online
        // viewer.
        OffLineRes offLineRes = play.queryDownBook(zipUrl);

        //若goods下载完毕--则直接打开
        if (offLineRes != null) {
            Intent intent = new Intent();
            intent.putExtra("isLocal", true);
            intent.putExtra("offLineRes", offLineRes);
            intent.putExtra("fromChat", isFromChat());
            // The share target is added only when it is non-empty.
            if (!TextUtils.isEmpty(getToUserName())) {
                intent.putExtra("shareToUserName", getToUserName());
            }
            // isGkID carries the list entry's own id, not goodId.
            intent.putExtra("isGkID", examBook.getId());
            intent.setClass(getActivity(), BookReadActivity.class);
            startActivity(intent);
            return;
        }
        //否则在线查看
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
        // An Attachment is always set; it stays a fresh empty object when the entry has none.
        goods.setAttachment(attachment);
        Intent intent = new Intent();
        intent.setClass(getActivity(), BookOnLineActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("fromChat", isFromChat());
        if (!TextUtils.isEmpty(getToUserName())) {
            intent.putExtra("shareToUserName", getToUserName());
        }
        intent.putExtra("isGkID", examBook.getId());
        startActivity(intent);
    }
}
