/*
 * Shows an exam course detail page in a web view and offers share and collect from the top menu.
 * loadWebUrl reads the ExamCourse extra, shows a draw-code label and builds the page address from
 * the course id, or falls back to the base URL when no course was passed. The menu opens a bottom
 * sheet whose labels route to sharing, which stages data in static buckets before opening the
 * share dialog, or to collecting, which posts the course id to the server.
 */
package cn.zenmedor.ipad.activity.grk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseWebActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SimpleBottomSheetDialog;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.ToastUtil;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GRKCourseWebActivity extends BaseWebActivity {
    /**
     * Set in loadWebUrl and stays null without the examCourse extra, in which case share and
     * collect stop with a toast.
     */
    private ExamCourse examCourse;
    /**
     * Built on the first menu click and reused; the click handler matches these exact strings, so
     * a label change must be made in the switch too.
     */
    private List<String> mList;
    @Bind(R.id.tv_draw_code)
    TextView tvDrawCode;

    @Override
    protected void initView() {
        // Defaults to FROM_GRK when the extra is missing; shareExamCourse compares it with
        // FROM_COLLECT.
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_GRK);
        tvTitle.setText("详情浏览");
        super.initView();
        ivMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public String loadWebUrl() {
        examCourse = (ExamCourse) getIntent().getSerializableExtra("examCourse");
        // The label joins 会画码-, 0018 and the id, so id 25 gives 会画码-001825, and the page address
        // gets ?id=25 before NetworkUrlSwitcher resolves it.
        if (examCourse != null) {
            tvDrawCode.setVisibility(View.VISIBLE);
            tvDrawCode.setText(String.format("%s%s%s", "会画码-", "0018", examCourse.getId()));
            return NetworkUrlSwitcher.getUrl(HttpServerURI.PAGE_EXAM_COURSE_DETAIL + "?id=" + examCourse.getId());
        }
        // Without a course, file access is turned off before deferring to the base class URL.
        webView.getSettings().setAllowFileAccess(false);
        return super.loadWebUrl();
    }

    @Override
    public void onJsAlert(String url) {
        super.onJsAlert(url);
        ToastUtil.showToast(this, "1111111:" + url);
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        if (mList == null || mList.size() <= 0) {
            mList = new ArrayList<>();
            mList.add("分享");
            mList.add("收藏");
            mList.add("取消");
        }
        SimpleBottomSheetDialog dialog = new SimpleBottomSheetDialog(this).init(mList);
        dialog.setOnItemClickListener(new SimpleBottomSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // Dispatch is by label text, not position; 取消 matches no case and does nothing
                // here.
                switch (text) {
                    case "分享":
                        shareExamCourse();
                        break;
                    case "收藏":
                        collectExamCourse();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 分享
     */
    private void shareExamCourse() {
        if (examCourse == null) {
            ToastUtil.showToast(this, "当前不支持分享!");
            return;
        }
        // Opened from the collection list, the course takes its origin from contentFromCode
        // (default 3) before it is packed into the message.
        if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
            int currentFromCode = getIntent().getIntExtra("contentFromCode", 3);
            examCourse.setContentFromCode(currentFromCode);
        }
        // Logs the share, then stages a one-course message list and a type-4 ModuleContent in
        // static buckets before the dialog opens.
        RecordHelper.recordDetailsWithGrkCourse(2, 2, examCourse);
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildGrkCourse(4, fromCode, Collections.singletonList(examCourse)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 4;
        moduleContent.title = examCourse == null ? webView.getTitle() : examCourse.getTitle();
        // A present attachment is marked file type 1 before becoming the thumb JSON.
        ExamCourse.AttachmentBean attachmentBean = examCourse.getAttachment();
        if (attachmentBean != null) {
            attachmentBean.setFileType(1);
        }
        moduleContent.thumb = AttachmentBuilder.buildJsonString(attachmentBean);
        ModuleContentBucket.setModuleContent(moduleContent);
        MessageShareChannelsHomeDialog dialog = new MessageShareChannelsHomeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "MessageShareChannelsHomeDialog");
    }

    /**
     * 收藏
     */
    private void collectExamCourse() {
        // Needs a logged-in member and a loaded course; either missing ends with a toast and no
        // request.
        if (member == null) {
            ToastUtil.showToast(this, "收藏失败,检查用户是否登录!");
            return;
        }
        if (examCourse == null) {
            ToastUtil.showToast(this, "收藏失败:Have no object ExamCourse!");
            return;
        }
        // On success checkJson reads the reply and shows the given message; on a network error a
        // toast comes before the default handling.
        RecordHelper.recordDetailsWithGrkCourse(3, 2, examCourse);
        GRKHelper.addGRKCollect(member, examCourse.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonFactory.checkJson(GRKCourseWebActivity.this, response.body(), "已收藏联考课件到个人收藏!");
            }

            @Override
            public void onError(Response<String> response) {
                GRKCourseWebActivity.this.showToast("收藏失败,请检查网络");
                super.onError(response);
            }
        });
    }

}
