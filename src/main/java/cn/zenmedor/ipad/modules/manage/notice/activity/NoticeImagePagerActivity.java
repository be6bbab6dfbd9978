/*
 * Full-screen image pager for a notice's image attachments. The images come from the static
 * IntentHelper list that the detail screen fills, and the start page and notice id come from
 * intent extras. A presenter then loads the notice text and author, which arrive in
 * showNoticeContent. A tap on the image toggles the top and bottom bars, and a drag-out gesture
 * closes the screen with no animation. If asked to, the screen posts a NoticeShowDialogEvent when
 * it is destroyed.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.manage.notice.adapter.NoticeImagePagerAdapter;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeAttachmentBean;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.manage.notice.presenter.NoticeImagePagerPresenter;
import cn.zenmedor.ipad.modules.manage.notice.viewfeatures.NoticeImagePagerView;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeShowDialogEvent;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.ui.FixMultiViewPager;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：公告大图
 */
public class NoticeImagePagerActivity extends BaseCompatActivity<NoticeImagePagerPresenter> implements NoticeImagePagerView{

    @Bind(R.id.layout_title)
    FrameLayout layoutTitle;
    @Bind(R.id.view_pager)
    FixMultiViewPager viewPager;
    @Bind(R.id.tv_content)
    AppTextView tvContent;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_author_name)
    AppTextView tvAuthorName;
    @Bind(R.id.tv_time)
    AppTextView tvTime;
    @Bind(R.id.layout_bottom)
    ConstraintLayout layoutBottom;

    /**
     * Kept after setup so the drag and tap listener can be attached to it.
     */
    NoticeImagePagerAdapter noticeImagePagerAdapter;
    /**
     * 关闭时是否发送显示对话框事件
     */
    private boolean isShowDialog;

    /**
     * Stays false until the notice content has loaded, so toggling the bars cannot reveal an empty
     * bottom bar.
     */
    private boolean layoutBottomCanShow;
    /**
     * Defaults to 0 when the extra is missing, and that 0 is still passed to the presenter.
     */
    private int noticeId;
    /**
     * Whether the bars are meant to be visible; each tap on the image flips it.
     */
    private boolean layoutShow = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        // A window feature can only be requested before any content view exists, so both window
        // settings come before super.init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.init(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Filled by the calling screen just before it starts this one; the detail screen does not
        // pass isShowDialog, so it defaults to false there.
        List<NoticeAttachmentBean> noticeAttachmentList = IntentHelper.getNoticeAttachmentList();
        int position = getIntent().getIntExtra("position",0);
        noticeId = getIntent().getIntExtra("noticeId",0);
        isShowDialog = getIntent().getBooleanExtra("isShowDialog",false);
        viewPager.setAdapter(noticeImagePagerAdapter = new NoticeImagePagerAdapter(this, noticeAttachmentList));
        // Guards the jump to the start page, so a bad position is only logged and the pager keeps
        // its default page.
        try {
            viewPager.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        noticeImagePagerAdapter.setOnDragPhotoListener(new NoticeImagePagerAdapter.OnDragPhotoListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float x, float y, float w, float h) {
                // Passing zero for both animations closes the screen without a transition after
                // the photo is dragged away.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void ontTop(DragPhotoView dragPhotoView) {
                // Hiding always hides both bars, but showing brings back the bottom bar only after
                // the content has loaded.
                if (layoutShow){
                    layoutTitle.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                }else{
                    layoutTitle.setVisibility(View.VISIBLE);
                    if(layoutBottomCanShow){
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }
                layoutShow = !layoutShow;
            }
        });

        // The presenter is created here, after the pager is set up, and its result comes back
        // through showNoticeContent.
        mPresenter = new NoticeImagePagerPresenter(this);
        mPresenter.findNoticeContent(noticeId);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_image_pager;
    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only when the caller asked for it through the isShowDialog extra.
        if (isShowDialog) {
            EventBus.getDefault().post(new NoticeShowDialogEvent());
        }
    }

    @Override
    public void showNoticeContent(NoticeBean item) {
        // The bottom bar appears right away only if the user has not hidden the bars; otherwise
        // the next tap reveals it.
        if(layoutShow){
            layoutBottom.setVisibility(View.VISIBLE);
        }
        // From now on, a tap that shows the bars includes the bottom bar.
        layoutBottomCanShow = true;
        tvContent.setText(item.content);
        String head = "";
        String name = "";
        if(item.member!=null){
            name = item.member.getName();
            head = ImageUrlUtils.getImageUrlWithHeight(item.member.headPic, DensityUtil.dip2px(BasicApplication.getContext(), 30));
        }
        ivHeadAuthor.setImageURI(Uri.parse(head));
        tvAuthorName.setText(name);
        // Unlike the detail screen, this uses a lowercase %s and no space after the dot, so the
        // date text is not upper-cased.
        tvTime.setText(String.format("%s%s", "·", DateUtil.formatDate(item.createTime)));
    }
}
