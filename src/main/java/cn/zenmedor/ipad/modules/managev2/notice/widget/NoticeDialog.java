/*
 * Shows queued IM notice messages one at a time in a dialog. addNoticeMessage appends to the queue
 * and renders its head. The read button reports the head to the server as viewed, removes it, and
 * then renders the next message or dismisses once the queue is empty. Rendering fills the title
 * and memo and lays out the cover attachments in a three-column grid, where images take one cell
 * and every other type takes a full row.
 */
package cn.zenmedor.ipad.modules.managev2.notice.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomNoticeContent;
import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.notice.adapter.CustomCoverAttachItemAdapter;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class NoticeDialog extends BaseDialog {

    @Bind(R.id.tb_read)
    TextView tbRead;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.recycler_view_child)
    RecyclerView recyclerView;

    /**
     * Queue of pending notices; index 0 is always the one on screen and the one the read button
     * acts on.
     */
    private List<IMCustomNoticeMessage> noticeMessages = new ArrayList<>();

    public NoticeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Rendering always uses index 0, so adding while a notice is showing re-renders the current
     * head rather than the new message.
     */
    public void addNoticeMessage(IMCustomNoticeMessage noticeMessage) {
        try {
            noticeMessages.add(noticeMessage);
            showNextMessage();
        } catch (Exception e) {
        }
    }

    /**
     * A later showNextMessage overwrites this title with the next message's own title or the
     * fallback.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Only the head is read; if it has no custom content, the views keep whatever the previous
     * message put there.
     */
    private void showNextMessage() {
        try {
            IMCustomNoticeMessage noticeMessage = noticeMessages.get(0);
            if (noticeMessage.getCustomNormalContent() != null) {
                CustomNoticeContent customNoticeContent = noticeMessage.getCustomNormalContent();
                LogUtil.d(this, "customNormalContent:" + customNoticeContent.toString());
                if (!TextUtils.isEmpty(customNoticeContent.contentAttachment.title)) {
                    tvTitle.setText(customNoticeContent.contentAttachment.title);
                } else {
                    // Fallback title used when the title is null or empty.
                    tvTitle.setText("通知");
                }
                tvContent.setText(customNoticeContent.contentAttachment.memo);
                if (customNoticeContent.coverAttachments != null) {
                    recyclerView.setNestedScrollingEnabled(false);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // A new adapter is built for every rendered message and carries that message's
                    // notice id.
                    CustomCoverAttachItemAdapter noticeAttachItemAdapter = new CustomCoverAttachItemAdapter(getContext(), customNoticeContent.id, customNoticeContent.coverAttachments);
                    noticeAttachItemAdapter.bindToRecyclerView(recyclerView);
                    // 图片占一格，其它类型占整行
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            CustomCoverAttachment noticeAttachment = noticeAttachItemAdapter.getItem(position);
                            // With a span count of 3, an image takes 3 / 3 = 1 cell (three per
                            // row), and any other type takes all 3.
                            return noticeAttachment.fileType != 1 ? gridLayoutManager.getSpanCount() : gridLayoutManager.getSpanCount() / 3;
                        }
                    });
                } else {
                    // Clearing the adapter removes the previous message's attachments when this
                    // one has none.
                    recyclerView.setAdapter(null);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected int initWidth() {
        // Width is 90% of the screen; a 2048-pixel-wide screen gives (int) 1843.2 = 1843.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
    }

    @Override
    protected int initHeight() {
        // Height is 80% of the screen; 1536 pixels gives (int) 1228.8 = 1228.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_manage_notice_v2;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWindowAnimations() {
        return 0;
    }

    @OnClick({R.id.tb_read})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tb_read) {
            //标记已读
            try {
                Member member = MemberInfo.getInstance().getMember();
                // The server is told only when a member is logged in and the head has custom
                // content, but the head is removed either way.
                if (member != null && noticeMessages.size() > 0 && noticeMessages.get(0).getCustomNormalContent() != null) {
                    viewOrgNotice(member.getId(), noticeMessages.get(0).getCustomNormalContent().id);
                }
                // On an empty queue this throws, and the catch leaves the dialog unchanged.
                noticeMessages.remove(0);
                if (noticeMessages.size() > 0) {
                    showNextMessage();
                } else {
                    dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Posts memberId and orgNoticeId to the view-notice URL. Tagging with the dialog lets OkGo
     * cancel the request by that tag, and the response body is ignored.
     */
    public void viewOrgNotice(int memberId, int noticeId) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("orgNoticeId", noticeId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIEWORGNOTICE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        super.onError(response);
                    }
                });
    }
}
