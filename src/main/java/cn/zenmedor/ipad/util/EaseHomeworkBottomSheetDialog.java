/*
 * Bottom sheet with three labels for homework actions on one class: publish through SchoolHelper,
 * open TeaHomeWorkActivity with the class, or cancel. The constructor builds the vertical list and
 * routes taps by label text to switchFunction, which closes the sheet after every choice.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EaseHomeworkBottomSheetDialog extends BottomSheetDialog {
    private Context context;
    private Member member;
    /**
     * May be null; both homework actions then show a toast instead of going on.
     */
    private OrgClasses orgClasses;
    private Intent intent;
    /**
     * Created once per sheet in the constructor and used only by the publish action.
     */
    private SchoolHelper schoolHelper;

    public EaseHomeworkBottomSheetDialog(@NonNull Context context, Member member, OrgClasses orgClasses) {
        super(context);
        this.context = context;
        this.member = member;
        this.orgClasses = orgClasses;
        final List<String> mListSelect = new ArrayList<>();
        if (mListSelect.size() <= 0) {
            // The label texts must match the case strings in switchFunction exactly, or a tap only
            // dismisses.
            mListSelect.add("发布作业");
            mListSelect.add("批复作业");
            mListSelect.add("取消");
        }
        schoolHelper = new SchoolHelper();
        RecyclerView recyclerViewImage = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewImage.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter bottomImageSheetAdapter = new BottomSheetAdapter(mListSelect);
        recyclerViewImage.setAdapter(bottomImageSheetAdapter);
        bottomImageSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchFunction((String) adapter.getData().get(position));
            }
        });
        setContentView(recyclerViewImage);
    }

    private void switchFunction(String function) {
        switch (function) {
            case "发布作业":
                if (orgClasses != null) {
                    // Only the class id is passed along with the context and member; the
                    // publishing itself happens in SchoolHelper.
                    schoolHelper.quickPublishHomework(context, member, orgClasses.getId());
                } else {
                    ToastUtil.showToast(context, "没有班级");
                }
                break;
            case "批复作业":
                if (orgClasses != null) {
                    this.intent = new Intent();
                    this.intent.setClass(context, TeaHomeWorkActivity.class);
                    // The whole class object goes as the orgClass extra, whereas publishing sends
                    // only its id.
                    this.intent.putExtra("orgClass", orgClasses);
                    context.startActivity(this.intent);
                } else {
                    ToastUtil.showToast(context, "没有班级");
                }
                break;
            case "取消":
                break;
            default:
                break;
        }
        // Reached for every label, including the null-class toasts, so the sheet always closes
        // after a tap.
        dismiss();
    }
}
