/*
 * Shows one leave request from a list and lets the local member either edit it or reply to it,
 * depending on role. The constructor loads the member with state 1 from the local database and
 * fills the views from the leave. For role 2 with no reply yet, it unlocks the name, reason and
 * time fields; for role 1 with no reply yet, it unlocks the approve or reject reply controls. Text
 * edits and time picks set isUpdate, which turns button1 from a close action into an update.
 * updateLeave and replyLeave send the request through SchoolHelper, and on a "success" result they
 * write the new values into the shared leave object and refresh its row in the adapter at
 * position.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.StudentLeaveAdapter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgLeave;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;

public class StudentLeaveDialog extends Dialog implements
        View.OnClickListener, TextWatcher,
        RadioGroup.OnCheckedChangeListener
{


    /**
     * This is the same object the adapter shows at position; successful requests change it in
     * place and then call notifyItemChanged to redraw that row.
     */
    private OrgLeave leave;
    private View mContentView;
    private SimpleDraweeView mIvIcon;
    private EditText mEtName;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvDay;
    private EditText mEtReason;
    private LinearLayout mLlReply;
    private EditText mEtRePlay;
    private Button mButton1;
    private Button mButton2;
    private Context mContext;
    private StudentLeaveAdapter adapter;
    /**
     * Set when the name or reason differs from the leave or a time has been picked; button1
     * updates when it is true and dismisses when it is false.
     */
    private boolean isUpdate = false;
    /**
     * Its role id decides which controls are editable, and it is sent with both the update and the
     * reply request.
     */
    private Member member;
    /**
     * startTime and endTime hold the edited range in epoch milliseconds; they start from the leave
     * and are replaced by swithTime.
     */
    private long startTime;
    private long endTime;
    private int position;
    /**
     * -1 means no radio button has been chosen; onCheckedChanged sets 2 for yes and 3 for no, and
     * replyLeave refuses to send while it is still -1.
     */
    private int state=-1;
    private RadioGroup mRgReply;
    private RadioButton mRbYes;
    private RadioButton mRbNo;

    public StudentLeaveDialog(Context context, @StyleRes int theme, OrgLeave leave,
                              StudentLeaveAdapter adapter, int position) {
        super(context,theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // The back key can close the dialog, but a tap outside it cannot.
        setCanceledOnTouchOutside(false);
        this.leave = leave;
        this.mContext = context;
        this.adapter = adapter;
        this.position=position;
        member = new DBplayer<>(context, Member.class).queryByState(1);
        if (member == null && member.getOrgId() == null && member.getClassId() == null) {
            member.getId();
        }
        mContentView = View.inflate(context,R.layout.dialog_apply_leave,null);
        setContentView(mContentView);
        mIvIcon = (SimpleDraweeView)mContentView. findViewById(R.id.iv_icon);
        mEtName = (EditText) mContentView.findViewById(R.id.et_name);
        mTvStartTime = (TextView)mContentView.findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView)mContentView.findViewById(R.id.tv_end_time);
        mTvDay = (TextView)mContentView.findViewById(R.id.tv_day);
        mEtReason = (EditText) mContentView.findViewById(R.id.et_reason);
        mLlReply = (LinearLayout) mContentView.findViewById(R.id.ll_reply);
        mEtRePlay = (EditText)mContentView. findViewById(R.id.et_reply);
        mButton1 = (Button)mContentView. findViewById(R.id.button1);
        mButton2 = (Button)mContentView. findViewById(R.id.button2);
        mRgReply = (RadioGroup) mContentView.findViewById(R.id.rg_reply);
        mRbYes = (RadioButton) mContentView.findViewById(R.id.rb_yes);
        mRbNo = (RadioButton) mContentView.findViewById(R.id.rb_no);

        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mRgReply.setOnCheckedChangeListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);

        mIvIcon.setImageURI(leave.getMember().getHeadPic());
        // The local String endTime declared below shadows this long field, so the field keeps the
        // millisecond value and the local holds only the display text.
        startTime = leave.getBeginTime().getTime();
        endTime =  leave.getEndTime().getTime();
        String beginTime= DataCompareUtil.getDateTimeString(leave.getBeginTime(), "yyyy-MM-dd HH:mm");
        String endTime= DataCompareUtil.getDateTimeString(leave.getEndTime(), "yyyy-MM-dd HH:mm");
        mTvStartTime.setText(beginTime);
        mTvEndTime.setText(endTime);
        mTvDay.setText(leave.getDayCount());

        // The reply button (button2) appears only for role 1 while the leave has no reply content.
        if (member.getRoleId() != null && member.getRoleId() == 1 && TextUtils.isEmpty(leave.getReplyContent())) {
            mButton2.setVisibility(View.VISIBLE);
        } else {
            mButton2.setVisibility(View.GONE);
        }

        // In edit mode the values go in as real text, and the text watcher is attached after
        // setText so filling the fields does not trigger onTextChanged.
        if (TextUtils.isEmpty(leave.getReplyContent()) && this.member.getRoleId() != null && this.member.getRoleId() == 2 ){
            mEtReason.setText(leave.getReason());
            mEtReason.setFocusable(true);
            mEtReason.addTextChangedListener(this);
            mTvStartTime.setClickable(true);
            mTvEndTime.setClickable(true);
            mTvStartTime.setTextColor(Color.BLACK);
            mTvEndTime.setTextColor(Color.BLACK);
            mEtName.setText(leave.getMember().getTrueName());
            mEtName.setFocusable(true);
            mEtName.addTextChangedListener(this);
        }else {
            // setOnClickListener above made the time views clickable; setting them unclickable
            // here, after that call, is what keeps read-only users from opening the picker. Values
            // are shown only as hints.
            mEtReason.setHint(leave.getReason());
            mEtReason.setFocusable(false);
            mTvStartTime.setClickable(false);
            mTvEndTime.setClickable(false);
            mTvStartTime.setTextColor(Color.GRAY);
            mTvEndTime.setTextColor(Color.GRAY);
            mEtName.setHint(leave.getMember().getTrueName());
            mEtName.setFocusable(false);
        }

        // The reply section is shown read-only once a reply exists, and shown for role 1 even when
        // there is no reply yet.
        if (!TextUtils.isEmpty(leave.getReplyContent()) || (this.member.getRoleId() != null && this.member.getRoleId() == 1)){
            mLlReply.setVisibility(View.VISIBLE);
        }else{
            mLlReply.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(leave.getReplyContent()) && this.member.getRoleId() != null && this.member.getRoleId() == 1){
            mRbYes.setClickable(true);
            mRbNo.setClickable(true);
            mEtRePlay.setFocusable(true);
        }else{
            mRbYes.setClickable(false);
            mRbNo.setClickable(false);
            mEtRePlay.setFocusable(false);
        }

        // The radio listener is already attached, so checking yes or no here also sets state to 2
        // or 3; any other leave state leaves both buttons unchecked.
        if (!TextUtils.isEmpty(leave.getReplyContent())){
            if (leave.getState() == 2){
                mRbYes.setChecked(true);
            }else if (leave.getState() == 3){
                mRbNo.setChecked(true);
            }
            mEtRePlay.setText(leave.getReplyContent());
            mEtRePlay.setTextColor(Color.RED);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id to the reply state; any other id leaves state as it was.
        switch (checkedId){
            case R.id.rb_yes:
                state=2;
                break;
            case R.id.rb_no:
                state=3;
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The reason is trimmed on both sides, but the name is compared trimmed against the
        // untrimmed original. Only these two texts are checked, so changing the reason from "a" to
        // "b" gives isUpdate true and the modify label, while restoring "a" sets it back to false.
        if (mEtReason.getText().toString().trim().equals(leave.getReason().trim())
                && mEtName.getText().toString().trim().equals(leave.getMember().getTrueName())){
             isUpdate =false;
             mButton1.setText("取消");
        }else{
            isUpdate = true;
            mButton1.setText("修改");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button1:
                if (isUpdate){
                    updateLeave();
                }else{
                    dismiss();
                }
                break;
            case R.id.button2:
                replyLeave();
                break;
            case R.id.tv_start_time:
                swithTime(mTvStartTime,startTime);
                break;
            case R.id.tv_end_time:
                swithTime(mTvEndTime,endTime);
                break;

        }
    }

    private void updateLeave() {
        // An end time equal to the start time (a 0 ms range) is rejected along with any end time
        // that comes earlier.
        if (endTime-startTime<=0){
            ToastUtil.showToast(mContext,"同学,时间不对,请不到假哦!");
            return;
        }
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            // A shake: a 20 px horizontal move lasting 10 ms, repeated 7 times in reverse, gives 8
            // passes, about 80 ms in all. It then returns without sending anything.
            TranslateAnimation animation = new TranslateAnimation(0f, 20f, 0f, 0f);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setDuration(10);
            animation.setRepeatCount(7);
            animation.setRepeatMode(Animation.REVERSE);
            mEtName.startAnimation(animation);
            return;
        }
        if (TextUtils.isEmpty(mEtReason.getText().toString())) {
            TranslateAnimation animation = new TranslateAnimation(0f, 20f, 0f, 0f);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setDuration(10);
            animation.setRepeatCount(7);
            animation.setRepeatMode(Animation.REVERSE);
            mEtReason.startAnimation(animation);
            return;
        }
        // Sends the trimmed reason, the untrimmed name, the millisecond range and the day text
        // currently shown in mTvDay.
        SchoolHelper.updateLeave(member, leave, mEtReason.getText().toString().trim(),
                startTime, mEtName.getText().toString(),
                endTime, mTvDay.getText().toString().trim(), new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // Success means the body has a "result" key equal to "success",
                            // ignoring case; otherwise the server's "message" is shown and the
                            // leave stays unchanged.
                            if(jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success")){
                                dismiss();
                                // The local leave is changed only after the server confirms, so
                                // the list row matches what was saved.
                                leave.setReason(mEtReason.getText().toString().trim());
                                leave.setBeginTime(new Date(startTime));
                                leave.setEndTime(new Date(endTime));
                                leave.setDayCount(mTvDay.getText().toString());
                                leave.getMember().setTrueName(mEtName.getText().toString());
                                adapter.notifyItemChanged(position);
                            }else{
                                ToastUtil.showToast(mContext,jsonObject.getString("message"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.showToast(mContext,"修改失败");
                        super.onError(response);
                    }
                });

    }

    private void replyLeave() {
        // No approve or reject choice has been made yet, so the radio group shakes and nothing is
        // sent.
        if (state==-1){
            TranslateAnimation animation = new TranslateAnimation(0f, 20f, 0f, 0f);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setDuration(10);
            animation.setRepeatCount(7);
            animation.setRepeatMode(Animation.REVERSE);
            mRgReply.startAnimation(animation);
            return;
        }
        // The reply text is required, and whitespace alone counts as empty because of the trim.
        if (TextUtils.isEmpty(mEtRePlay.getText().toString().trim())) {
            TranslateAnimation animation = new TranslateAnimation(0f, 20f, 0f, 0f);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setDuration(10);
            animation.setRepeatCount(7);
            animation.setRepeatMode(Animation.REVERSE);
            mEtRePlay.startAnimation(animation);
            return;
        }
        SchoolHelper.replayLeave(leave, member, state, mEtRePlay.getText().toString().trim(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                if(jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success")){
                    dismiss();
                    leave.setReplyContent(mEtRePlay.getText().toString().trim());
                    // The reply time is the device clock at the moment the success response is
                    // handled, not a time taken from the server.
                    leave.setReplyTime(new Date(System.currentTimeMillis()));
                    leave.setReplyMember(member);
                    // State is only 2 or 3 at this point, which fits in the byte cast.
                    leave.setState((byte) state);
                    adapter.notifyItemChanged(position);
                }else{
                    ToastUtil.showToast(mContext,jsonObject.getString("message"));

                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(mContext,"批复失败");
                super.onError(response);
            }
        });
    }

    /**
     * Opens a date and time picker that starts at tm, split into fields in the default time zone
     * through Calendar, and stores the chosen moment in the field that matches the tapped view.
     */
    private void swithTime(final TextView view, long tm) {

        LogUtil.e("swithTime","swithTime");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tm);
        new DatePickerDialog(mContext, R.style.dialog, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onDateSet(DatePicker view1, TimePicker view2,
                                          int year, int month, int day, int hourOfDay, int minute) {

                        // Calendar.MONTH is zero-based and was passed to the picker as is, so
                        // month + 1 turns it into 1 to 12. The fields have no zero padding, and
                        // DateUtil.getLongDay parses this string back to milliseconds.
                        String time = String.format("%d-%d-%d %d:%d", year, month + 1, day, hourOfDay, minute);
                        // The view reference, not its id, decides whether startTime or endTime is
                        // replaced.
                        if (view == mTvStartTime) {
                            startTime = DateUtil.getLongDay(time);
                            view.setText(DataCompareUtil.getDateTimeString(new Date(startTime), "yyyy-MM-dd HH:mm"));
                        } else if(view==mTvEndTime) {
                            endTime = DateUtil.getLongDay(time);
                            view.setText(DataCompareUtil.getDateTimeString(new Date(endTime),"yyyy-MM-dd HH:mm"));
                        }
                        String dayCount = "";
                        // The range is truncated to whole hours: 90 minutes (5,400,000 ms) divided
                        // by 3,600,000 gives 1.
                        int HourCount = (int) ((endTime - startTime) * 1.0f / (1000 * 60 * 60));
                        LogUtil.e("Time", "Time:" + (endTime - startTime) + "endTime:" + endTime + ",startTime:" + startTime);
                        // v is the range in days as a float, for example 50 / 24 ≈ 2.08; the
                        // branches below show it as a whole number of days.
                        float v = HourCount * 1.0f / 24;
                        // Under 24 hours shows hours only. Otherwise it shows days plus HourCount
                        // % 24, so 50 hours shows 2 days and 2 hours.
                        if (v < 1) {
                            dayCount = HourCount + "小时";
                        } else if (v >= 1) {
                            dayCount = (int) v + "天" + (HourCount % 24) + "小时";
                        }
                        LogUtil.e("dayCount", "dayCount:" + dayCount);
                        mTvDay.setText(dayCount);
                        // Any pick marks the dialog as changed, even when the same time is chosen
                        // again, so button1 will then send an update.
                        isUpdate =true;
                        mButton1.setText("修改");
                    }

                }).show();
    }
}
