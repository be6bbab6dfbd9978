/*
 * Shows a paged list of comments for the video passed in the "video" extra and lets the member
 * post a new one. initData sets up the list and loads page 1; the adapter's load-more hook asks
 * for later pages. getVideoComments keeps commentPage in step with what was actually loaded by
 * stepping it back on any failure. A successful post is inserted at the top of the list with the
 * id the server returns, without reloading.
 */
package cn.zenmedor.ipad.activity.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CommentV2Adapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Comments;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.ClearEditText;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.List;

public class VideoCommentActivity extends BasicActivity {
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_title_comment)
    TextView tvTitleComment;
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    @Bind(R.id.et_comment)
    ClearEditText etComment;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.ll_video_comment_edit)
    LinearLayout llVideoCommentEdit;
    private Video infoVideo;
    private List<Comments> commentsList;
    private CommentV2Adapter commentAdapter;
    private VideoHelper videoHelper;
    /**
     * Page last requested; it starts at 1 and goes back to 1 on each fresh load.
     */
    public int commentPage = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
    }

    @Override protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        infoVideo = (Video) getIntent().getSerializableExtra("video");
        if (videoHelper == null) videoHelper = new VideoHelper();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setNestedScrollingEnabled(false);
        commentAdapter = new CommentV2Adapter(this, null, member);
        rvComment.setAdapter(commentAdapter);
        // Passing rvComment lets the adapter fire this when the list is scrolled to its end; each
        // call asks for the next page.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getVideoComments(infoVideo, true);
            }
        }, rvComment);
        // The first load replaces the list rather than appending to it.
        getVideoComments(infoVideo, false);
    }

    private void getVideoComments(Video mVideo, final boolean isLoadMore) {
        // The page moves before the request. Example: after pages 1 and 2 a load-more asks for 3;
        // if that fails, the counter drops back to 2, so the retry asks for 3 again.
        if (isLoadMore) commentPage++;
        else commentPage = 1;
        videoHelper.getVideoCommentsV2(mVideo, member, commentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A parse failure is logged and the load is marked as failed, so it can be
                // requested again.
                try {
                    String resultString = response.body();
                    JSONObject baseJsonObject = JSONObject.parseObject(resultString);
                    // A body without a "root" array throws here and is handled in the catch below
                    // like any parse failure.
                    String jsonString = baseJsonObject.getJSONArray("root").toJSONString();
                    commentsList = JSONArray.parseArray(jsonString, Comments.class);
                    // Ends the loading state before the data is applied, for fresh loads and
                    // appended pages alike.
                    commentAdapter.loadMoreComplete();
                    if (isLoadMore) {
                        commentAdapter.addData(commentsList);
                        // An empty appended page marks the end so no more pages are requested; an
                        // empty first page does not.
                        if (commentsList == null || commentsList.size() == 0) {
                            commentAdapter.loadMoreEnd();
                        }
                    } else {
                        commentAdapter.setNewData(commentsList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) commentPage--;
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                // Mirrors the parse-failure path, so the same page is asked for again on retry.
                if (isLoadMore) commentPage--;
                commentAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.iv_delete, R.id.bt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                finish();
                break;
            case R.id.bt_send:
                publishVideoComments();
                break;
            default:
                break;
        }
    }

    private void publishVideoComments() {
        // Trimmed first, so input made only of spaces counts as empty and is not sent.
        String commentsString = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(commentsString)) {
            ToastUtil.showToast(this, "说点什么吧！");
        } else {
            videoHelper.addVideoComments(member, infoVideo, commentsString, 0, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    //软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Runs before the result is checked, so the keyboard is toggled even when the
                    // server rejects the comment.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    String result = jsonObject.getString("result");
                    if (HttpSee.isSuccess(result)) {
                        // On success "root" holds the new comment's id.
                        int id = jsonObject.getInteger("root");
                        Comments newComments = new Comments();
                        newComments.setId(id);
                        newComments.setCreateTime(new Date(System.currentTimeMillis()));
                        // The content is read from the field again, before it is cleared below, so
                        // the local copy shows the text still in the box.
                        newComments.setContent(etComment.getText().toString().trim());
                        newComments.setMember(member);
                        // Inserted at position 0 with the device's current time, so the new
                        // comment shows at the top without a reload.
                        commentAdapter.addData(0, newComments);
                        etComment.setCursorVisible(false);
                        etComment.clearFocus();
                        // Cleared only after the comment was built, since its content was read
                        // from this field.
                        etComment.setText("");
                    } else {
                        ToastUtil.showToast(VideoCommentActivity.this, "网络不畅，评论失败，请稍后重试！");
                    }
                }
            });
        }
    }
}
