/*
 * Shows a title-less, cancelable dialog 300 dp wide that lists the classes of the member stored
 * locally with state 1 and reports which class is tapped. The constructor sets up the list and an
 * empty adapter, reads the member, and starts a request for its classes. When the reply arrives,
 * its "root" array is parsed into OrgClasses and handed to the adapter. A tap passes the dialog's
 * context and the chosen class to the listener and then dismisses the dialog. The listener is read
 * only at tap time, so it can be set after construction.
 */
package cn.zenmedor.ipad.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.ClassSelectionAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 班级选择对话框
 */
public class ClassSelectionDialog extends Dialog {

    private Context context;
    private View contentView;
    /**
     * Stays null until a reply parses; if parsing fails, the previous value (null at first) is
     * still handed to the adapter.
     */
    private List<OrgClasses> orgClassesList;
    private RecyclerView recyclerView;
    private ClassSelectionAdapter classSelectionAdapter;
    private OnClassSelectionListener onClassSelectionListener;

    public ClassSelectionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        contentView = View.inflate(context, R.layout.dialog_class_selection, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DensityUtil.dip2px(context, 300.0F);
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows appear only after the class request returns.
        classSelectionAdapter = new ClassSelectionAdapter(context, null);
        classSelectionAdapter.bindToRecyclerView(recyclerView);
        classSelectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgClasses orgClasses = classSelectionAdapter.getItem(position);
                if (onClassSelectionListener != null) {
                    onClassSelectionListener.onClassSelection(ClassSelectionDialog.this.context, orgClasses);
                }
                // Dismisses after every tap, whether or not a listener is set.
                dismiss();
            }
        });
        DBplayer<Member> dBplayer = new DBplayer<Member>(BasicApplication.getContext(), Member.class);
        // If no member has state 1, or the member has no id, findClass sends no request and the
        // list stays empty.
        Member member = dBplayer.queryByState(1);
        findClass(member);
    }

    private void findClass(Member member) {
        // 查询班级
        if (member != null && member.getId() != null) {
            PictureHelper.getClassIds(member, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        String jsonStr = jsonObject.getJSONArray("root").toJSONString();
                        // A body that is not a JSON object or has no "root" array throws here; the
                        // exception is printed and the list keeps its old value.
                        orgClassesList = JSONArray.parseArray(jsonStr, OrgClasses.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so the adapter is refreshed even when parsing failed.
                    classSelectionAdapter.setNewData(orgClassesList);
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained with show().
     */
    public ClassSelectionDialog setOnClassSelectionListener(OnClassSelectionListener onClassSelectionListener) {
        this.onClassSelectionListener = onClassSelectionListener;
        return this;
    }

    public interface OnClassSelectionListener {
        void onClassSelection(Context context, OrgClasses orgClasses);
    }
}
