/*
 * Shows one notice: the author's avatar and name, the creation time, the body text and a list of
 * attachments. The notice arrives whole as a serialized extra, so this screen makes no network
 * request of its own. Tapping an attachment opens a viewer chosen by its content type. For images,
 * the full set of image attachments goes through the static IntentHelper slot before the pager
 * activity starts, and NoticeImagePagerActivity reads it back from there.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.manage.notice.adapter.NoticeAttachDetailAdapter;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseCompatActivity {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_content)
    AppTextView tvContent;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Notice from the "notice" intent extra; it stays null when that extra is absent, and the
     * display code then does nothing.
     */
    NoticeBean noticeBean;
    /**
     * Created lazily on the first display and reused afterwards, so the click listener is attached
     * only once.
     */
    NoticeAttachDetailAdapter noticeAttachDetailAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Gap between attachment rows: 7.5 dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 7.5f)));

    }

    @Override
    protected void initData() {
        noticeBean = (NoticeBean)getIntent().getSerializableExtra("notice");
        showNoticeDetail(noticeBean);
    }

    private void showNoticeDetail(NoticeBean item){
        // Returns early when no notice was passed in, so the views keep their layout defaults.
        if(noticeBean==null){
            return;
        }
        // A dot and a space come before the formatted creation time; the %S conversions upper-case
        // both pieces, so any letters in the date show in capitals.
        tvTime.setText(String.format("%S%S", "· ", DateUtil.formatDate(item.createTime)));
        // When the notice has no member, the author name and avatar URL stay empty strings.
        String head = "";
        String name = "";
        if (item.member != null) {
            name = item.member.getName();
            head = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        tvAuthorName.setText(name);
        ivHeadAuthor.setImageURI(Uri.parse(head));
        tvContent.setText(item.content);

        // The adapter starts with no data and is bound to the list before the notice's attachments
        // are loaded into it.
        if(noticeAttachDetailAdapter==null){
            noticeAttachDetailAdapter = new NoticeAttachDetailAdapter(this, null);
            noticeAttachDetailAdapter.bindToRecyclerView(recyclerView);
            noticeAttachDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This local item is the tapped attachment, and it hides the method's item
                    // parameter inside the listener.
                    NoticeAttachmentBean item = noticeAttachDetailAdapter.getItem(position);
                    // Content type 1 opens the image pager, 2 plays video, 3 previews a file and 4
                    // loads a web page; any other value does nothing.
                    switch (item.contentType){
                        case 1:
                            // Example: attachments [image, video, image] with the last one tapped
                            // give a list of two images, and indexOf returns 1 as the starting
                            // page.
                            List<NoticeAttachmentBean> list = new ArrayList<>();
                            for(NoticeAttachmentBean data : noticeAttachDetailAdapter.getData()){
                                if(data.contentType==1){
                                    list.add(data);
                                }
                            }
                            // The list must be stored before the activity starts, because the
                            // pager reads it in its own initData.
                            IntentHelper.setNoticeAttachmentList(list);
                            startActivity(new Intent(NoticeDetailActivity.this,NoticeImagePagerActivity.class)
                                    .putExtra("position",list.indexOf(item))
                                    .putExtra("noticeId",noticeBean.id));
                            break;
                        case 2:
                            startActivity(new Intent(NoticeDetailActivity.this,VideoSharePlayActivity.class)
                                    .putExtra("videoUrl",item.attachment==null?"":item.attachment.getFileRemotePath()));
                            break;
                        case 3:
                            // A file preview needs the attachment's path, name and size, so it is
                            // not opened at all when the attachment is missing.
                            if (item.attachment == null) break;
                            startActivity(new Intent(NoticeDetailActivity.this, FileContentPreviewActivity.class)
                            .putExtra("fileUrl",item.attachment.getFileRemotePath())
                            .putExtra("fileName",item.attachment.getFileName())
                            .putExtra("fileSize",item.attachment.getFileSize()));
                            break;
                        case 4:
                            startActivity(new Intent(NoticeDetailActivity.this,NoticeWebContentActivity.class)
                            .putExtra("url",item.url));
                            break;
                    }
                }
            });
        }
        // Replaces the adapter's whole list with this notice's attachments each time a notice is
        // shown.
        noticeAttachDetailAdapter.setNewData(noticeBean.noticeAttachments);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    /**
     * Only the back button is routed here, and it behaves like the system back key.
     */
    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
