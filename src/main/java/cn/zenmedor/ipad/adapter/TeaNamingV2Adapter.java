/*
 * Drives a roll-call list where each student row has four status buttons, mapped to state codes 2,
 * 3, 4 and 6. convert fills in the name and head image and paints the buttons' left icons from the
 * row's current state through addNaming. It also wires each button to call setNaming, unless the
 * row already holds that state, in which case only a toast appears. setNaming sends the new state
 * to the server through SchoolHelper. Only on a successful result does it post to the supplied
 * Handler, store the state in the model and redraw the row.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StuNamingModel;
import cn.zenmedor.ipad.ui.GoodView;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeaNamingV2Adapter extends BaseQuickAdapter<StuNamingModel, BaseViewHolder> {
    GoodView mGoodView;
    Member member;
    /**
     * A single helper made per adapter and used for every attendance request.
     */
    SchoolHelper schoolHelper;
    /**
     * Gets one message for each change the server accepts, with the new state as what and the
     * previous state as the message object.
     */
    Handler handler;

    public TeaNamingV2Adapter(Context mContext, List<StuNamingModel> data, Member member, Handler handler) {
        super(R.layout.item_naming, data);
        this.mContext = mContext;
        this.member = member;
        mGoodView = new GoodView(mContext);
        schoolHelper = new SchoolHelper();
        this.handler = handler;

    }

    @Override
    protected void convert(BaseViewHolder helper, StuNamingModel item) {

        try {
            // A missing member or empty real name shows a fixed placeholder; the try block keeps a
            // failure here from stopping the rest of the row's binding.
            if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getTrueName()))
                helper.setText(R.id.tv_name, item.getMember().getTrueName());
            else
                helper.setText(R.id.tv_name, "未取名");

        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            SimpleDraweeView civ_head = helper.getView(R.id.iv_head);
            civ_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            // Without a head picture URL, the view gets a file URI built from the default-head
            // drawable's resource id.
            if (item.getMember() != null && item.getMember().getHeadPic() != null)
                civ_head.setImageURI(Uri.parse(item.getMember().getHeadPic()));
            else
                civ_head.setImageURI(Uri.parse("file://" + R.drawable.icon_default_head));
        } catch (Exception e) {
            e.printStackTrace();

        }

        final TextView rbCame = helper.getView(R.id.rb_come);
        final TextView rbLater = helper.getView(R.id.rb_later);
        final TextView rbLeave = helper.getView(R.id.rb_leave);
        final TextView rbNoCount = helper.getView(R.id.rb_no_come);


        // Icons are repainted from the model's current state on every bind, so a redraw after a
        // state change shows the new selection.
        addNaming(rbCame, rbLater, rbLeave, rbNoCount, item);
        // The listener captures the item bound at this moment; 2 is this button's code, and
        // clicking while the row is already 2 shows only a toast.
        rbCame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getState() != 2) {
                    setNaming(rbCame, rbLater, rbLeave, rbNoCount, item, 2);
                    // This redraw runs at once, before the server replies; the icons move only
                    // after setNaming's success path stores the new state and redraws again.
                    notifyItemChanged(getParentPosition(item));

                } else
                    ToastUtil.showToast(mContext, "点过到了！");
            }
        });

        // Same pattern as the first button, with state code 3.
        rbLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getState() != 3) {
                    setNaming(rbCame, rbLater, rbLeave, rbNoCount, item, 3);
                    notifyItemChanged(getParentPosition(item));

                } else
                    ToastUtil.showToast(mContext, "迟到啦");
            }
        });

        // Same pattern, with state code 4.
        rbLeave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getState() != 4) {
                    setNaming(rbCame, rbLater, rbLeave, rbNoCount, item, 4);
                    notifyItemChanged(getParentPosition(item));

                } else
                    ToastUtil.showToast(mContext, "请假啦");
            }
        });
        // Same pattern, with state code 6.
        rbNoCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.getState() != 6) {
                    setNaming(rbCame, rbLater, rbLeave, rbNoCount, item, 6);
                    notifyItemChanged(getParentPosition(item));

                } else
                    ToastUtil.showToast(mContext, "旷课啦");
            }
        });

    }

    /**
     * For states 2, 3, 4 and 6 exactly one button gets the selected icon; any state other than
     * those and 35 gives all four buttons the unselected icon.
     */
    private void addNaming(TextView rbCame, TextView rbLater, TextView rbLeave, TextView rbNoCount, StuNamingModel stuNamingModel) {
        final Drawable selected = mContext.getResources().getDrawable(R.drawable.ic_rb__naming_checked);
        final Drawable unSelected = mContext.getResources().getDrawable(R.drawable.ic_rb_naming_unchecked);

        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are first set
        // to the minimum size; without them the icons would have no usable size.
        selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
        unSelected.setBounds(0, 0, unSelected.getMinimumWidth(), unSelected.getMinimumHeight());
        switch (stuNamingModel.getState()) {

            case 2:
                rbCame.setCompoundDrawables(selected, null, null, null);
                rbLater.setCompoundDrawables(unSelected, null, null, null);
                rbLeave.setCompoundDrawables(unSelected, null, null, null);
                rbNoCount.setCompoundDrawables(unSelected, null, null, null);

                break;

            case 3:
                rbCame.setCompoundDrawables(unSelected, null, null, null);
                rbLater.setCompoundDrawables(selected, null, null, null);
                rbLeave.setCompoundDrawables(unSelected, null, null, null);
                rbNoCount.setCompoundDrawables(unSelected, null, null, null);


                break;
            case 4:
                rbCame.setCompoundDrawables(unSelected, null, null, null);
                rbLater.setCompoundDrawables(unSelected, null, null, null);
                rbLeave.setCompoundDrawables(selected, null, null, null);
                rbNoCount.setCompoundDrawables(unSelected, null, null, null);


                break;
            case 6:
                rbCame.setCompoundDrawables(unSelected, null, null, null);
                rbLater.setCompoundDrawables(unSelected, null, null, null);
                rbLeave.setCompoundDrawables(unSelected, null, null, null);
                rbNoCount.setCompoundDrawables(selected, null, null, null);


                break;

            // State 35 shows no icon on any of the four buttons, as a newly made row does.
            case 35:
                rbCame.setCompoundDrawables(null, null, null, null);
                rbLater.setCompoundDrawables(null, null, null, null);
                rbLeave.setCompoundDrawables(null, null, null, null);
                rbNoCount.setCompoundDrawables(null, null, null, null);
                break;
            default:

                rbCame.setCompoundDrawables(unSelected, null, null, null);
                rbLater.setCompoundDrawables(unSelected, null, null, null);
                rbLeave.setCompoundDrawables(unSelected, null, null, null);
                rbNoCount.setCompoundDrawables(unSelected, null, null, null);


                break;


        }

    }

    // 设置点名
    private void setNaming(final TextView rbCame, final TextView rbLater, final TextView rbLeave, final TextView rbNoCount,
                           final StuNamingModel stuNamingModel, final int state) {
        // Sends the member, the requested state and the row's check-attendance id; the callback
        // runs once the response arrives.
        schoolHelper.setPunchCardSecond(stuNamingModel.getMember(), state, stuNamingModel.getCheckAttenId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as a JSON object, and its "result" field decides success
                // through HttpSee.isSuccess.
                String result = JSONObject.parseObject(response.body()).getString("result");
                if (HttpSee.isSuccess(result)) {
                    // The message is built before setState, so its object still holds the old
                    // state; e.g. a change from 3 to 2 sends what 2 with object 3.
                    handler.sendMessage(handler.obtainMessage(state, stuNamingModel.getState()));
                    stuNamingModel.setState(state);
                    // indexOf finds the model by equals. The header count is added because adapter
                    // positions include header views, and a model no longer in the data (index -1)
                    // causes no redraw.
                    int position = getData().indexOf(stuNamingModel);
                    if (position >= 0)
                        notifyItemChanged(position + getHeaderLayoutCount());
                } else {
                    ToastUtil.showToast(mContext, "请求失败");


                }


            }

            @Override
            public void onError(Response<String> response) {
                // A failed request leaves the model's state and its icons unchanged.
                ToastUtil.showToast(mContext, "请求失败");
                super.onError(response);
            }
        });
    }


}
