/*
 * Shows one circle post with its paged comment list, and lets the user like the post, comment on
 * it or reply to a comment. onCreate registers for EventBus login events. initView builds two
 * header views (post body and liker avatars) above the comment adapter. initData reads the "post"
 * extra, then asks CircleHelper for its detail and the first page of comments. Every network reply
 * lands in a callback that updates the shared post, the adapter and the header views. Likes and
 * new comments are applied to the local post after the server reports success, and that post is
 * handed back as the result on leaving.
 */
package cn.zenmedor.ipad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.adapter.CirclePictureAdapter;
import cn.zenmedor.ipad.adapter.CommentAdapter;
import cn.zenmedor.ipad.adapter.HeadPicAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.CircleHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Comments;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.event.LoginEvent;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleCommentActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_comment)
    EditText etComment;
    private List<Comments> comments;
    private Posts post;
    private CommentAdapter commentAdapter;
    /**
     * Data index of the comment last tapped; a sent reply is appended under the item at this
     * index.
     */
    private int lastCommentPosition;//上一次选中的位置
    /**
     * Comment being replied to; its id becomes the receiver of the next send while the hint is in
     * reply mode.
     */
    private Comments replyComment;
    private TextView tvLikeCount;
    private TextView tvCommentCount;
    private RecyclerView recyclerViewHeader;
    private RecyclerView recyclerViewHeaderLike;
    private SimpleDraweeView singleImage;
    private SimpleDraweeView ivIcon;
    private TextView tvName;
    private TextView tvTopic;
    private TextView tvTime;
    private HeadPicAdapter headPicAdapter;
    private View headerLikeView;
    private ImageView ivLikeHeaderIcon;
    private CircleHelper circleHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_comment);
        EventBus.getDefault().register(this);
        initToolbar(toolbar, false, true, "详情");
    }

    @Override
    protected void initView() {
        super.initView();
        // Post header: author, text, time, counters and either one image or an image grid.
        View headerView = View.inflate(this, R.layout.header_topic_comment, null);
        ivIcon = (SimpleDraweeView) headerView.findViewById(R.id.iv_icon);
        singleImage = (SimpleDraweeView) headerView.findViewById(R.id.iv);
        recyclerViewHeader = (RecyclerView) headerView.findViewById(R.id.recycler_view_header);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvTopic = (TextView) headerView.findViewById(R.id.tv_topic);
        tvTime = (TextView) headerView.findViewById(R.id.tv_time);
        tvLikeCount = (TextView) headerView.findViewById(R.id.tv_look_count);
        tvCommentCount = (TextView) headerView.findViewById(R.id.tv_comment_count);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post == null || post.getAuthor() == null) return;
                Intent intent = new Intent();
                intent.putExtra("member", post.getAuthor());
            }
        });

        //点赞
        headerLikeView = View.inflate(this, R.layout.header_topic_like, null);
        ivLikeHeaderIcon = (ImageView) headerLikeView.findViewById(R.id.iv_like);
        recyclerViewHeaderLike = (RecyclerView) headerLikeView.findViewById(R.id.recycler_view_like);
        recyclerViewHeaderLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; initLikeHeader fills it once the post detail arrives.
        headPicAdapter = new HeadPicAdapter(this, null);
        recyclerViewHeaderLike.setAdapter(headPicAdapter);
        headPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        commentAdapter = new CommentAdapter(this, null);
        // Both headers sit above the comments, so adapter positions run past the header count,
        // while item clicks are treated as indexes into getData().
        commentAdapter.addHeaderView(headerView);
        commentAdapter.addHeaderView(headerLikeView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        // Scrolling to the end calls onLoadMoreRequested, which fetches the next page.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addLike();
            }
        });
        singleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single image always opens the viewer at index 0.
                lookImages(0);
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                lastCommentPosition = position;
                // The field is made focusable before requestFocus so that showSoftInput has a
                // focused view to attach the keyboard to.
                etComment.setFocusable(true);
                etComment.setFocusableInTouchMode(true);
                etComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etComment, 0);
                // The tapped comment is kept for the send step. A hint of the form 回复:<nickname>
                // is what later switches the send into reply mode.
                Comments item = (Comments) adapter.getData().get(position);
                replyComment = item;
                String nickName = null;
                // Guards against a comment with no member. The hint then stays unchanged.
                try {
                    nickName = item.getMember().getNickName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(nickName)) {
                    etComment.setHint("回复:" + nickName);
                }
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // Created before any request, because every fetch and send below goes through this helper.
        circleHelper = new CircleHelper();
        // The intent's post serves as the request key until the detail reply replaces it.
        post = (Posts) getIntent().getSerializableExtra("post");
        getDetailPost(post);
        currentPage = 1;
        // The first page is requested with isLoadMore false, so a non-empty result replaces the
        // adapter's list instead of appending.
        getCommentList(currentPage, false);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Pre-increments the inherited page counter. If the request fails, onError steps it back,
        // so the same page is asked for again on the next load-more. Example: counter 1, page 2 is
        // requested and fails, and the counter returns to 1.
        getCommentList(++currentPage, true);
    }

    private void getDetailPost(Posts posts) {
        circleHelper.getDetailPost(posts, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Takes the "root" object of the reply body as the new post. Any parse failure
                    // leaves post as it was, still the intent's copy.
                    post = JSONObject.parseObject(JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString(), Posts.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (post == null) return;
                tvName.setText(post.getAuthor().getNickName());
                tvLikeCount.setText(String.valueOf(post.getLikeNumber()));
                tvCommentCount.setText(String.valueOf(post.getCommentsnum()));
                tvTopic.setText(post.getMemo());
                tvTime.setText(Formatter.formatDate_mm_dd2(post.getCreateTime()));
                try {
                    ivIcon.setImageURI(Uri.parse(post.getAuthor().getHeadPic()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Header parts are rebuilt only after post holds the server's copy, which carries
                // the like list and attachments.
                initLikeHeader();
                initHeaderImages();
                setLikeImage(checkLike());
            }
        });
    }


    //初始化头部点赞
    private void initLikeHeader() {
        // The liker row is hidden when the list is null or empty. Otherwise it shows the avatars
        // and an icon that reflects whether the current member is among them.
        if (post.getLikeMembers() != null && post.getLikeMembers().size() > 0) {
            headerLikeView.setVisibility(View.VISIBLE);
            headPicAdapter.setNewData(post.getLikeMembers());
            ivLikeHeaderIcon.setImageResource(checkLike() ? R.drawable.like_selected : R.drawable.like);
        } else {
            headerLikeView.setVisibility(View.GONE);
        }
    }

    //初始化头部大图或小图
    private void initHeaderImages() {
        // itemType 1 shows one image scaled to a 200dp-wide URL, falling back to hidden if there
        // is no attachment. itemType 2 shows a 3-column grid. Other values change neither view.
        switch (post.getItemType()) {
            case 1:
                try {
                    singleImage.setVisibility(View.VISIBLE);
                    String url = ImageViewUtils.getAutoImageSizeUrlByWidth(post.getAttachments().get(0).getFileRemotePath(), DensityUtil.dip2px(this, 200));
                    singleImage.setImageURI(Uri.parse(url));
                } catch (Exception e) {
                    e.printStackTrace();
                    singleImage.setVisibility(View.GONE);
                }
                break;
            case 2:
                recyclerViewHeader.setVisibility(View.VISIBLE);
                recyclerViewHeader.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
                recyclerViewHeader.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                CirclePictureAdapter picAdapter = new CirclePictureAdapter(this, post.getAttachments());
                recyclerViewHeader.setAdapter(picAdapter);
                picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the viewer at the tapped picture's index within the attachment
                        // list.
                        lookImages(position);
                    }
                });
                break;
        }
    }

    /**
     * Fetches one page of comments for the current post. isLoadMore chooses between appending with
     * load-more status and replacing the list.
     */
    public void getCommentList(int page, boolean isLoadMore) {
        circleHelper.getCommentList(post, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Reads root.comments from the body. A parse failure is treated as an empty
                    // page.
                    comments = JSONArray.parseArray(JSONObject.parseObject(response.body())
                            .getJSONObject("root").getJSONArray("comments").toJSONString(), Comments.class);
                } catch (Exception e) {
                    comments = null;
                    e.printStackTrace();
                }
                // An empty page ends load-more. On the first load it leaves the list untouched.
                if (null == comments || comments.size() <= 0) {
                    if (isLoadMore) commentAdapter.loadMoreEnd();
                } else {
                    if (isLoadMore) {
                        commentAdapter.addData(comments);
                        commentAdapter.loadMoreComplete();
                    } else {
                        commentAdapter.setNewData(comments);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only a failed load-more rolls back the page counter and marks the footer failed.
                // A failed first load changes nothing here.
                if (isLoadMore) {
                    currentPage--;
                    commentAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    @OnClick(R.id.bt_send)
    public void onClick() {
        // Blank or whitespace-only text is rejected before any login check.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入评论内容");
            return;
        }
        // Without a logged-in member, the send waits for login; the LoginEvent handler then fills
        // member, so tapping send again goes through.
        if (this.member == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            startActivity(intent);
            return;
        }
        int receiver_id;
        // The hint decides the mode. Any non-empty hint other than "评论" counts as a reply and
        // depends on replyComment having been set by the item tap that set that hint. An empty
        // hint, or "评论", sends a top-level comment with receiver 0.
        String hint = etComment.getHint().toString().trim();
        if (!TextUtils.isEmpty(hint) && !hint.equals("评论")) {
            receiver_id = replyComment.getId().intValue();
        } else {
            receiver_id = 0;
        }
        circleHelper.sendComment(member, post, receiver_id, etComment.getText().toString().trim(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (JSONObject.parseObject(response.body()).getString("result").equals("success")) {
                    etComment.setCursorVisible(false);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                    // The server result is not parsed back. A local Comments is built from the
                    // current member, the current time and the text still in the field.
                    Comments comment = new Comments();
                    comment.setMember(member);
                    comment.setCreateTime(new Date(System.currentTimeMillis()));
                    // The text is read here before the field is cleared further down, which is why
                    // the clearing comes last.
                    comment.setComment(etComment.getText().toString().trim());
                    String hint = etComment.getHint().toString().trim();
                    if (!TextUtils.isEmpty(hint) && !hint.equals("评论")) {
                        // A reply is nested under the tapped comment, creating its child list on
                        // first use. A full refresh then redraws the nested rows.
                        ArrayList<Comments> list = commentAdapter.getData().get(lastCommentPosition).getComments();
                        if (list == null) {
                            list = new ArrayList<>();
                            commentAdapter.getData().get(lastCommentPosition).setComments(list);
                        }
                        list.add(comment);
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        // A new top-level comment is inserted at data index 0, right under the
                        // headers.
                        commentAdapter.addData(0, comment);
                    }
                    etComment.setText("");
                    // The hint is cleared so the next send falls back to top-level mode, since an
                    // empty hint gives receiver 0.
                    etComment.setHint("");
                    // Only the local count is bumped, e.g. 4 becomes 5; the post is not fetched
                    // again.
                    post.setCommentsnum(post.getCommentsnum() + 1);
                    tvCommentCount.setText(String.valueOf(post.getCommentsnum()));
                } else {
                    ToastUtil.showToast(CircleCommentActivity.this, JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    //登录确定之后
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // Only a successful login reloads member from the local database, taking the record with
        // state 1.
        if (loginEvent.getLogin()) {
            member = new DBplayer<Member>(CircleCommentActivity.this, Member.class).queryByState(1);
        }
    }

    //点赞
    private void addLike() {
        // Liking needs a logged-in member and sends the user to LoginActivity otherwise.
        if (this.member == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isThisPage", false);
            startActivity(intent);
            return;
        }
        circleHelper.addLike(member, post, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The local state is updated first, so that checkLike afterwards reports the new
                // state for the icon and the liker row.
                updateLikeNumber();
                setLikeImage(checkLike());
                tvLikeCount.setText(String.valueOf(checkLike() ? post.getLikeNumber() : post.getLikeNumber()));
                initLikeHeader();
            }
        });
    }

    /**
     * Reports whether the current member's id appears in the post's like list. It is false when
     * there is no member or no list.
     */
    private boolean checkLike() {
        if (this.member == null || post.getLikeMembers() == null) return false;
        List<Member> likeList = post.getLikeMembers();
        boolean result = false;
        for (Member item : likeList) {
            if (item.getId().intValue() == this.member.getId().intValue()) {
                result = true;
            }
        }
        return result;
    }

    //更新点赞人数
    private void updateLikeNumber() {
        // Toggles the member's like locally. A missing list is created and stored on the post so
        // the add has somewhere to go.
        List<Member> likeList = post.getLikeMembers();
        if (likeList == null) {
            likeList = new ArrayList<>();
            post.setLikeMembers(likeList);
        }
        // If already liked, every entry with the member's id is removed and the count drops by one
        // per removal. Otherwise the member is appended and the count rises, e.g. 5 likes become
        // 6.
        if (checkLike()) {
            ListIterator<Member> likeIterator = likeList.listIterator();
            while (likeIterator.hasNext()) {
                Member item = likeIterator.next();
                if (item.getId().intValue() == member.getId().intValue()) {
                    likeIterator.remove();
                    post.setLikeNumber(post.getLikeNumber() - 1);
                }
            }
        } else {
            likeList.add(member);
            post.setLikeNumber(post.getLikeNumber() + 1);
        }
    }

    private void setLikeImage(boolean isLike) {
        Drawable drawableLeft = getResources().getDrawable(isLike ? R.drawable.like_selected : R.drawable.like);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without bounds nothing would be drawn. The icon goes on the right of the like
        // count.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvLikeCount.setCompoundDrawables(null, null, drawableLeft, null);
    }

    /**
     * Opens the picture viewer with the full attachment list and the index to start at. It does
     * nothing until post is set.
     */
    private void lookImages(int position) {
        if (post == null) return;
        Intent intent = new Intent(this, MultiplePictureActivity.class);
        // The cast expects the attachment list to be a Serializable implementation so it can
        // travel in the Intent.
        intent.putExtra("attachments", (Serializable) post.getAttachments());
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 显示底部弹出框
     */
    private void showBottomDialog() {
        List<String> list = new ArrayList<>();
        // "删除" is offered only when the logged-in member's id equals the author's id; "取消" is
        // always added.
        if (this.member != null && this.member.getId() != null && this.member.getId().intValue() == post.getAuthor().getId().intValue()) {
            list.add("删除");
        }
        list.add("取消");
        RecyclerView bottomSheetView = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bottomSheetView.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter adapter = new BottomSheetAdapter(list);
        bottomSheetView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen label is passed on as text, so the strings here must match the cases
                // in switchFunction.
                String function = (String) adapter.getData().get(position);
                switchFunction(function);
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Kept so that the "取消" choice can close the sheet shown last.
     */
    private BottomSheetDialog bottomSheetDialog;

    private void switchFunction(String function) {
        switch (function) {
            case "删除":
                delete();
                break;
            case "取消":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
                    bottomSheetDialog.cancel();
                break;
        }
    }

    private void delete() {
        // Removes the post on the server and closes this screen once that succeeds.
        circleHelper.removeMyDynamic(post.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CircleCommentActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hands the possibly updated post (likes, comment count) back with result code 1 before
        // the normal back handling.
        Intent intent = new Intent();
        intent.putExtra("post", post);
        setResult(1, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // LoginEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu:
                showBottomDialog();
                break;
            // The toolbar's up button sets the same result as back. The superclass handles the
            // item after that.
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("post", post);
                setResult(1, intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
