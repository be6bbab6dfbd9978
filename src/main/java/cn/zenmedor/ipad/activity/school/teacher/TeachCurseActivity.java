/*
 * Lists the current member's teaching courses page by page and opens one in CourseWebActivity when
 * it is tapped. initData starts a refresh and shows a history dialog. Both the refresh path and
 * the load-more path call getMyCurse, which sets currentPage and requests that page through
 * MineHelper. setCurseList parses a successful response into CurseModel items that either replace
 * or extend the adapter's data, while an error rolls the page back.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.adapter.MyCollectCurseAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.CurseModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.DialogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeachCurseActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in setRecyclerViewAdapter; every response handler uses it, so that setup has to run
     * before any page request returns.
     */
    private MyCollectCurseAdapter teaCurseAdapter;
    /**
     * Holds only the items parsed from the latest response; each call to setCurseList replaces it.
     */
    List<CurseModel> list;
    private CurseModel item;

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
        showCourseHistory();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, getString(R.string.teach_curse));
    }

    /**
     * 查看历史记录
     */
    private void showCourseHistory() {
        // Shown right after the first page request starts; toUserName comes from the base class,
        // and the other arguments are passed as DialogUtil expects.
        DialogUtil.showCourseHistoryDialog(TeachCurseActivity.this, "CollectCourse", 3, toUserName, false);
    }


    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Starts with no data; setNewData or addData fill it once pages arrive.
        teaCurseAdapter = new MyCollectCurseAdapter(null);
        teaCurseAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        teaCurseAdapter.isFirstOnly(false);
        // Registers this activity for the adapter's load-more requests on this recycler view.
        teaCurseAdapter.setOnLoadMoreListener(this, recyclerView);
        teaCurseAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(teaCurseAdapter);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getMyCurse(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getMyCurse(isLoadMore);
    }


    public void getMyCurse(final boolean isLoadMore) {
        // A refresh always restarts at page 1, while load more asks for the next page, for example
        // 2 becomes 3. If that load-more request fails, onError lowers the page back to 2, so a
        // retry asks for 3 again.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        MineHelper.getMyCurse(member.getId(), 63, currentPage, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    teaCurseAdapter.loadMoreComplete();
                }
                setCurseList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                // Failures in these view updates are swallowed so that super.onError still runs.
                try {
                    setRefreshing(refreshLayout, false);
                    if (isLoadMore) {
                        teaCurseAdapter.loadMoreFail();
                    }
                    // The empty layout is set on every failure, whether it came from a refresh or
                    // from load more.
                    teaCurseAdapter.setEmptyView(R.layout.layout_empty, recyclerView);
                } catch (Exception e) {

                }
                super.onError(response);
            }
        });
    }

    /**
     * 设置教学课程的数据
     *
     * @param response
     */
    public void setCurseList(String response, boolean isLoadMore) {
        try {
            // Expects an object whose root array holds entries that each contain a post object. A
            // post must carry id, memo, title, keywords, news.url and an attachments array, while
            // thumbAttachment and news.coverAttachment are optional.
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONArray root = jsonObject.getJSONArray("root");
            list = new ArrayList<>();
            for (int i = 0; i < root.size(); i++) {
                JSONObject j = root.getJSONObject(i);
                CurseModel curseModel = new CurseModel();
                try {
                    // A missing thumbnail is skipped and one that fails to parse is only logged;
                    // the item is kept either way.
                    if (j.getJSONObject("post").containsKey("thumbAttachment")) {
                        curseModel.setImgUrl(j.getJSONObject("post").getJSONObject("thumbAttachment").getString("fileRemotePath"));
                        curseModel.setAttaId(j.getJSONObject("post").getJSONObject("thumbAttachment").getIntValue("id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These reads have no inner guard: if post, news or attachments is missing, the
                // outer catch abandons the whole response and the refresh and adapter steps below
                // are skipped.
                curseModel.setId(j.getJSONObject("post").getInteger("id"));
                curseModel.setMemo(j.getJSONObject("post").getString("memo"));
                curseModel.setTitle(j.getJSONObject("post").getString("title"));
                curseModel.setKeyWorkd(j.getJSONObject("post").getString("keywords"));
                curseModel.setUrl(j.getJSONObject("post").getJSONObject("news").getString("url"));
                List<Attachment> attachmentsList = JSONArray.parseArray(j.getJSONObject("post").getJSONArray("attachments").toJSONString(), Attachment.class);
                curseModel.setAttachments(attachmentsList);
                try {
                    curseModel.setCoverAttachment(JSON.parseObject(j.getJSONObject("post").getJSONObject("news").getJSONObject("coverAttachment").toString(), Attachment.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(curseModel);
            }
            setRefreshing(refreshLayout, false);
            if (list != null && list.size() > 0) {
                // addData appends a further page, while setNewData replaces the list after a
                // refresh.
                if (isLoadMore) {
                    teaCurseAdapter.loadMoreComplete();
                    teaCurseAdapter.addData(list);
                } else {
                    teaCurseAdapter.setNewData(list);
                }

            } else {
                // An empty page shows the empty layout only on a refresh, so earlier pages stay
                // visible during load more. Either way, loadMoreEnd tells the adapter there is
                // nothing more to fetch.
                if (!isLoadMore) {
                    teaCurseAdapter.setEmptyView(R.layout.layout_empty);
                }
                teaCurseAdapter.loadMoreEnd();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies title, keywords and url into the Posts object only when they are non-empty. It
     * attaches the thumbnail only if the item has an image url and a positive attachment id. It
     * then opens CourseWebActivity with isCollect true and fromType 3.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            item = teaCurseAdapter.getItem(position);
            Posts posts = new Posts();
            posts.setId(item.getId());
            if (!TextUtils.isEmpty(teaCurseAdapter.getItem(position).getTitle()))
                posts.setTitle(teaCurseAdapter.getItem(position).getTitle());
            if (!TextUtils.isEmpty(teaCurseAdapter.getItem(position).getKeyWorkd()))
                posts.setKeywords(teaCurseAdapter.getItem(position).getKeyWorkd());
            if (!TextUtils.isEmpty(teaCurseAdapter.getItem(position).getUrl()))
                posts.setUrl(teaCurseAdapter.getItem(position).getUrl());
            if (item.getImgUrl() != null && item.getAttaId() > 0) {
                Attachment attachment = new Attachment();
                attachment.setFileRemotePath(item.getImgUrl());
                attachment.setId(item.getAttaId());
                posts.setThumbAttachment(attachment);
            }
            Intent intent = new Intent();
            intent.putExtra("isCollect", true);
            // Unlike the Posts fields, the title and url extras are passed even when they are
            // empty.
            intent.putExtra("title", teaCurseAdapter.getItem(position).getTitle());
            intent.putExtra("url", teaCurseAdapter.getItem(position).getUrl());
            intent.putExtra("post", posts);
            intent.putExtra("fromType",3);
            intent.setClass(TeachCurseActivity.this, CourseWebActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
