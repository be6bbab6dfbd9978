/*
 * Shows a member's collected pictures of one category as a two-column grid, loaded page by page
 * from the server and parsed from the response's root array. The screen runs in one of three
 * modes. It is a picker when a SelectEntity extra is passed: a single pick returns one item, and a
 * multi pick gathers up to maxNum. It is a share mode when SHARE_MESSAGE is set, taking up to six
 * items that go through ShareToClassUtil and are then built into messages. Otherwise it is a
 * browser that opens a detail viewer on tap. Chosen items live in sharePosts, and their count is
 * mirrored in tvCount. Long-pressing outside share mode deletes an item after confirmation and
 * reloads the list.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailActivity;
import cn.zenmedor.ipad.adapter.mine.PictureCollectAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.RemoveCollectEvent;
import cn.zenmedor.ipad.pojo.onet2e.SelectEntity;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoCollectActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener, SelectView {

    /**
     * Read from the memberId extra, 0 when absent, and sent with both the list request and the
     * delete request.
     */
    private int memberId;
    /**
     * Category id from the intent. It also picks the typeCode: "2" gives 1, and anything else
     * gives 2.
     */
    private String catId;
    private String title;
    private PictureCollectAdapter pictureCollectAdapter;
    //分享
    private SelectEntity selectEntity;
    /**
     * Chosen posts in tap order. It is null unless share mode or multi-pick mode created it, and
     * every helper that touches it checks for null first.
     */
    private List<Posts> sharePosts;
    ShareToClassUtil shareToClassUtil;

    @Override
    protected void getNewDataList(boolean id) {
        getCollect(id);
    }

    @Override
    protected void getMoreDataList(boolean id) {
        getCollect(id);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        catId = getIntent().getStringExtra("catId");
        title = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true, title);
        memberId = getIntent().getIntExtra("memberId", 0);
        onRefresh();
        if (SHARE_MESSAGE)
            sharePosts = new ArrayList<>();
        selectEntity = (SelectEntity) getIntent().getSerializableExtra("SelectEntity");
        // A SelectEntity with multi set turns the share bar into a confirm button and starts an
        // empty selection list. Without it, share mode alone decides whether sharePosts exists.
        if (selectEntity != null) {
            if (selectEntity.multi) {
                flShare.setVisibility(View.VISIBLE);
                tvShare.setText("确定");
                sharePosts = new ArrayList<Posts>();
            }
        }
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.y10);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceSize));
        // The adapter starts with no data, and rows arrive later through setNewData or addData in
        // setList. isFirstOnly(false) replays the scale-in animation each time an item is shown
        // again. Child clicks and long clicks come back to this activity.
        pictureCollectAdapter = new PictureCollectAdapter(null);
        pictureCollectAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        pictureCollectAdapter.isFirstOnly(false);
        pictureCollectAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureCollectAdapter.setOnItemChildClickListener(this);
        pictureCollectAdapter.setOnItemChildLongClickListener(this);
        recyclerView.setAdapter(pictureCollectAdapter);
    }

    /**
     * 从网络获取收藏列表
     */
    private void getCollect(final boolean isMore) {
        // A refresh resets to page 1 and a load-more advances first, so the request carries the
        // page being fetched. For example, after pages 1 and 2 have loaded, a load-more asks for
        // page 3.
        if (isMore)
            currentPage++;
        else
            currentPage = 1;
        MineHelper.getCollect(
                memberId,
                catId,
                currentPage,
                new StringHeaderCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isMore)
                            pictureCollectAdapter.loadMoreComplete();
                        setList(response.body(), isMore);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Undo the advance so a retry asks for the same page. A failed page 3
                        // leaves currentPage at 2, and the next load-more requests 3 again.
                        if (isMore)
                            currentPage--;
                        pictureCollectAdapter.loadMoreFail();
                        pictureCollectAdapter.setEmptyView(R.layout.layout_empty);
                        super.onError(response);
                    }
                });
    }

    /**
     * 解析服务器结果
     */
    private void setList(String html, boolean isMore) {
        try {
            // Only entries of root that hold a post object become items, and other entries are
            // skipped. A malformed body or a missing root array throws, and the exception is only
            // printed.
            JSONObject collectObj = JSON.parseObject(html);
            JSONArray array = collectObj.getJSONArray("root");
            List<Posts> posts = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                if (array.getJSONObject(i).containsKey("post")) {
                    JSONObject postObj = array.getJSONObject(i).getJSONObject("post");
                    Posts post = JSON.parseObject(postObj.toJSONString(), Posts.class);
                    posts.add(post);
                }
            }

            // An empty page on refresh shows the empty layout and stops the spinner. In both the
            // refresh and load-more cases, loadMoreEnd then stops further paging.
            if (posts.size() <= 0) {
                if (!isMore) {
                    pictureCollectAdapter.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                pictureCollectAdapter.loadMoreEnd();
            } else {
                // A load-more appends to the list, while a refresh replaces the whole list and
                // stops the spinner.
                if (isMore) {
                    pictureCollectAdapter.loadMoreComplete();
                    pictureCollectAdapter.addData(posts);
                } else {
                    pictureCollectAdapter.setNewData(posts);
                    setRefreshing(refreshLayout, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap by mode and always consumes it. Picker mode toggles or returns the tapped
     * post, share mode toggles it under a cap of six, and otherwise the detail viewer opens at the
     * tapped position.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //向选择发送数据
        if (select()) {
            final Posts posts = pictureCollectAdapter.getItem(position);

            if (multi()) {
                if (sharePosts != null && sharePosts.size() < maxNum()) {
                    setSharePostsList(posts);
                    pictureCollectAdapter.notifyItemChanged(position);
                } else if (sharePosts != null && sharePosts.size() >= maxNum()) {
                    if (hasPosts(posts))
                        pictureCollectAdapter.notifyItemChanged(position);
                    else
                        Snackbar.make(flShare, "最多只能选择" + maxNum() + "个", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // A single pick returns the tapped post as the data extra with RESULT_OK and
                // closes the screen.
                Posts data = pictureCollectAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            if (SHARE_MESSAGE) {
                Posts posts = pictureCollectAdapter.getItem(position);
                if (sharePosts != null && sharePosts.size() < 6) {
                    setSharePostsList(posts);
                    pictureCollectAdapter.notifyItemChanged(position);
                } else if (sharePosts != null && sharePosts.size() == 6) {
                    if (hasPosts(posts))
                        pictureCollectAdapter.notifyItemChanged(position);
                    else
                        Snackbar.make(flShare, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                }
                // Share mode never opens the detail viewer.
                return true;
            }
            // The viewer receives the full loaded list through IntentHelper and only the index
            // through the intent, so position must refer to that same list.
            IntentHelper.setPosts(pictureCollectAdapter.getData());
            Intent intent = new Intent(this, PictureDetailActivity.class);
            intent.putExtra("position", position);
            int typeCode = 2;
            // Same mapping as in buildMessageResult: catId "2" gives 1, and "20" or any other
            // value gives 2.
            if ("2".equals(catId))
                typeCode = 1;
            else if ("20".equals(catId))
                typeCode = 2;
            intent.putExtra("typeCode", typeCode);
            intent.putExtra("fromCode", CustomMessageBuilder.FROM_COLLECT);
            intent.putExtra("contentFromCode", 1);
            startActivity(intent);
        }
        return true;
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Deletion is disabled while sharing. Otherwise the post at this position is removed only
        // after the warning dialog's callback runs.
        if (SHARE_MESSAGE) return;
        DialogUtil.showWarn(this, "删除", "删除这张作品？", new Callback() {

            @Override
            public void onResult(Result object) {
                removePic(position);
            }
        });
    }

    /**
     * Builds {"memberId": memberId, "collections": [{"id": post id}]}, where the post id is turned
     * into text by concatenating it with an empty string.
     */
    private void removePic(int postion) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("id", "" + pictureCollectAdapter.getItem(postion).getId());
        jsonArray.add(0, object);
        jsonObject.put("memberId", memberId);
        jsonObject.put("collections", jsonArray);
        removeCollect(jsonObject.toJSONString());
    }

    private void removeCollect(String webData) {
        // uiSwitch gets 1 before the request, then 2 when the request succeeds or 3 when it fails.
        uiSwitch(1);
        MineHelper.getRemoveCollect(
                webData,
                memberId,
                new StringHeaderCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        uiSwitch(2);
                        // On success, a RemoveCollectEvent flagged as removed is posted to the
                        // default EventBus for other subscribers, and the list reloads from page
                        // 1.
                        RemoveCollectEvent event = new RemoveCollectEvent();
                        event.setRemove(true);
                        EventBus.getDefault().post(event);
                        onRefresh();
                        showToast("删除成功");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        uiSwitch(3);
                        showToast("删除失败，稍后再试");
                        super.onError(response);
                    }
                });
    }

    @OnClick(R.id.fl_share)
    public void onViewClicked(View view) {
        // In picker mode the confirm button returns the whole selection as a Serializable data
        // extra, or warns when nothing has been chosen. In any other mode it starts sharing.
        if (view.getId() == R.id.fl_share) {
            if (select()) {
                if (sharePosts != null && sharePosts.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) sharePosts);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(this, "沒有选择任何内容");
                }
            } else {
                preShareVideo();
            }
        }
    }

    private void preShareVideo() {
        // The share helper is created on first use and then reused. Sharing needs at least one
        // chosen post, runs only in share mode, and hands myHandler to the helper.
        if (sharePosts != null && sharePosts.size() > 0) {
            if (shareToClassUtil == null)
                shareToClassUtil = new ShareToClassUtil();
            if (SHARE_MESSAGE) {
                shareToClassUtil.shareMultiPic(
                        this,
                        R.layout.activity_book,
                        sharePosts,
                        myHandler,
                        null);
            }
        } else {
            ToastUtil.showToast(this, "还没有选择要分享的图集");
        }
    }

    /**
     * Toggles membership using the list's contains and remove, so equality of Posts decides
     * whether a tap adds or removes. The counter is updated after each toggle.
     */
    private void setSharePostsList(Posts posts) {
        if (sharePosts != null && posts != null) {
            if (sharePosts.contains(posts))
                sharePosts.remove(posts);
            else
                sharePosts.add(posts);

            setCount(sharePosts.size());
        }
    }

    public List<Posts> getSharePostsList() {
        return sharePosts;
    }

    public void setCount(int count) {
        tvCount.setText("" + count);
    }

    /**
     * Checks and removes in one step. A post that is already chosen is deselected, the counter is
     * updated and true is returned. Anything else returns false and leaves the list as it was.
     */
    private boolean hasPosts(Posts posts) {
        if (sharePosts != null && posts != null) {
            if (sharePosts.contains(posts)) {
                sharePosts.remove(posts);
                setCount(sharePosts.size());
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleMessages(Message msg) {
        // Only message code 10087, and only in share mode, completes the share by building the
        // message result.
        if (msg.what == 10087) {
            if (SHARE_MESSAGE) {
                buildMessageResult();
            }
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        // typeCode follows the same catId mapping as the detail viewer. The chosen posts are then
        // turned into messages and stored in MessageBucket, and the screen closes with RESULT_OK
        // and an empty intent.
        int typeCode = 2;
        if ("2".equals(catId))
            typeCode = 1;
        else if ("20".equals(catId))
            typeCode = 2;
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, CustomMessageBuilder.FROM_COLLECT, sharePosts));
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The SelectEntity extra decides the picker state. Without it the screen is not a picker and
     * not multi, and both maxNum and selectItem are 0.
     */
    @Override
    public boolean select() {
        return selectEntity != null;
    }

    @Override
    public boolean multi() {
        return selectEntity != null && selectEntity.multi;
    }

    @Override
    public int maxNum() {
        return selectEntity == null ? 0 : selectEntity.maxNum;
    }

    @Override
    public int selectItem() {
        return selectEntity == null ? 0 : selectEntity.itemId;
    }
}
