/*
 * Lets a user buy or renew an account tied to a phone number and pay for it through the WeChat
 * SDK. Loading the product first fills in the price and reveals the pay button. Requesting an SMS
 * code starts a 60-second countdown on the send button. Pay then checks whether the number is
 * registered, asks to confirm a renewal if it is, creates an order and hands it to WeChat. The
 * payment result arrives later as an EventBus event, and the member data saved with the order
 * opens the account info screen.
 */
package cn.zenmedor.ipad.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.CommonHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.VipProductBean;
import cn.zenmedor.ipad.pojo.event.WXPayRespEvent;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通过手机号码付款购买帐号
 */
public class AccountToPurchaseActivity extends BasicActivity {

    /**
     * These fields are filled in by the generated view binder, which assigns them directly, so
     * they cannot be private.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_bt_close)
    TextView tvBtClose;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.tv_term)
    TextView tvTerm;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.view_code)
    View viewCode;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.view_code_line)
    View viewCodeLine;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_pay)
    Button btPay;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * Created in initData before the first request; every server call on this screen goes through
     * it.
     */
    private CommonHelper commonHelper;
    /**
     * Parsed from the "root" object of the product response; it stays null when parsing throws.
     */
    private VipProductBean vipProductBean;
    private Timer countDownTimer;//倒计时计时器
    /**
     * Holds the seconds left on the send-code countdown. The timer thread lowers it once per tick,
     * and the handler resets it to 60 when the countdown ends.
     */
    private int CURRENT_COUNT = 60;
    /**
     * The "member" object from the order response, kept until the payment-success event reads the
     * username and password from it.
     */
    private JSONObject memberObject;//帐号对象

    /**
     * The handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and may touch views; msg.what carries the seconds left.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The timer posts 60, 59, … 1 one second apart, then 0 after sixty seconds. That last
            // tick cancels and drops the Timer, so the next sendCode builds a new one, because a
            // cancelled Timer cannot be scheduled again. It also restores the button and resets
            // the count.
            if (msg.what <= 0) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                tvSendCode.setText("发送验证码");
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_item_pressed_new));
                CURRENT_COUNT = 60;
            } else {
                tvSendCode.setText(String.format("%s%s%s", "已发送(", msg.what, ")"));
                // The button stays unclickable while counting, so a second tap cannot schedule
                // another task on the running timer.
                tvSendCode.setClickable(false);
                tvSendCode.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_text_gray));
            }
        }
    };

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_account_to_purchase);
        ButterKnife.bind(this);

        // The isRegistered check avoids a second register call, which EventBus rejects for the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        // The helper must exist before getVipProductData, which uses it at once.
        commonHelper = new CommonHelper();
        getVipProductData();
    }

    /**
     * 获取服务器最新的支付信息
     */
    private void getVipProductData() {
        // The loading dialog is hidden in both the success and the error callback.
        showDefaultLoadingDialog("正在获取支付信息···");
        commonHelper.getVipProduct(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                try {
                    JSONObject object = JSONObject.parseObject(response.body());
                    vipProductBean = JSONObject.parseObject(object.getJSONObject("root").toJSONString(), VipProductBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The pay button is shown only when a product with a "good" entry was parsed; a
                // price of 30 is shown as "30元".
                if (vipProductBean != null && vipProductBean.good != null) {
                    VipProductBean.GoodBean goodBean = vipProductBean.good;
                    tvPrice.setText(String.format("%s%s", goodBean.price, "元"));
                    btPay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(BasicApplication.getContext(), "获取支付信息失败!");
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.tv_bt_close, R.id.tv_send_code, R.id.bt_pay})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any of the three actions runs.
        hideSoftInputFromWindow();
        switch (view.getId()) {
            case R.id.tv_bt_close:
                onBackPressed();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.bt_pay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posts the event; the method
     * name does not choose the thread.
     */
    @Subscribe
    public void onEventMainThread(final WXPayRespEvent wxPayRespEvent) {
        // Only errCode 0 is handled; any other code leaves the screen unchanged with no message.
        if (wxPayRespEvent.errCode == 0) {//支付成功
            AlertDialog.Builder builder = new AlertDialog.Builder(AccountToPurchaseActivity.this);
            builder.setTitle("支付提示");
            builder.setMessage("支付成功!");
            // The dialog cannot be dismissed by tapping outside or pressing back, so the user has
            // to take the button.
            builder.setCancelable(false);
            builder.setPositiveButton("查看账号信息", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the order response carried no member, the button just closes the dialog
                    // and nothing opens.
                    if (memberObject == null) return;
                    Intent intent = new Intent(AccountToPurchaseActivity.this, AccountToPurchaseInfoActivity.class);
                    intent.putExtra("username", memberObject.getString("userName"));
                    // A password extra is added only when the member object has a non-empty one.
                    if (!TextUtils.isEmpty(memberObject.getString("password"))) {
                        intent.putExtra("password", memberObject.getString("password"));
                    }
                    startActivity(intent);
                    // Finishing means back from the info screen does not return to this purchase
                    // form.
                    AccountToPurchaseActivity.this.finish();
                }
            });
            builder.show();
        }
    }

    private void sendCode() {
        // Only emptiness of the trimmed number is checked here; the server decides whether the
        // format is valid.
        String phoneNumber = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            etTel.setError("请输入手机号码!");
            return;
        }
        //设置倒计时60秒
        if (countDownTimer == null) {
            countDownTimer = new Timer();
        }
        // A zero delay with a 1000 ms period makes the first tick fire at once, so the button
        // shows 60 immediately.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // The post-decrement sends the current value and then lowers it: the first message
                // carries 60 and leaves the count at 59.
                msg.what = CURRENT_COUNT--;
                handler.sendMessage(msg);
            }
        }, 0, 1000);

        // The countdown has already started when this request goes out, so it keeps running even
        // if sending fails; on success the raw response body is shown as a toast.
        commonHelper.sendSmsCodeV2(phoneNumber, "register", new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(AccountToPurchaseActivity.this,response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 支付
     */
    private void pay() {
        String phoneNumber = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            etTel.setError("请输入手机号码!");
            return;
        }
        // Unlike the phone number, the code is not trimmed before the empty check.
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            etCode.setError("请输入验证码!");
            return;
        }

        checkMobile(phoneNumber, code);
    }

    /**
     * 验证手机号是否已经注册
     *
     * @param mobile
     * @param code
     */
    private void checkMobile(final String mobile, final String code) {
        showDefaultLoadingDialog("正在验证是否已注册···");
        commonHelper.checkMobile(mobile, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject object = null;
                try {
                    object = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    // The result is compared ignoring case. A non-empty "root" means the number
                    // already has an account, and that string is passed on as the username shown
                    // in the dialog.
                    if ("success".equalsIgnoreCase(object.getString("result"))) {
                        if (!TextUtils.isEmpty(object.getString("root"))) {//已注册弹窗提示
                            alertRegisteredDialog(mobile, code, object.getString("root"));
                        } else {//未注册
                            buyMemberByMobile(mobile, code);
                        }
                    } else {
                        ToastUtil.showToast(BasicApplication.getContext(), "验证失败:" + object.getString("message"));
                    }
                } else {
                    // This case is reached when the body could not be parsed as JSON.
                    ToastUtil.showToast(BasicApplication.getContext(), "手机号码验证失败,请稍后再试!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(BasicApplication.getContext(), "手机号码验证失败!");
                super.onError(response);
            }
        });
    }

    /**
     * 提示已注册帐号弹窗
     *
     * @param mobile
     * @param code
     * @param username
     */
    private void alertRegisteredDialog(final String mobile, final String code, String username) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("该手机号码已经关联账号 " + username + " 继续支付将为该账号进行续费");
        builder.setPositiveButton("立即续费", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                buyMemberByMobile(mobile, code);
            }
        });
        // A null listener on the negative button just dismisses the dialog, so no order is
        // created.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 根据手机号码购买帐号
     *
     * @param mobile
     * @param code
     */
    private void buyMemberByMobile(final String mobile, String code) {
        showDefaultLoadingDialog("正在生成支付订单···");
        // The code goes through Integer.valueOf, so it must be a decimal integer string. The
        // number 3 is passed to the helper as it stands.
        commonHelper.buyMemberByMobile(mobile, Integer.valueOf(code), 3, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject object = null;
                try {
                    object = JSONObject.parseObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object == null || !"success".equalsIgnoreCase(object.getString("result"))) {
                    // A null object gets a generic message; a non-success result shows the
                    // server's own "message".
                    ToastUtil.showToast(BasicApplication.getContext(), object == null ? "发生意外错误" : object.getString("message"));
                    return;
                }
                JSONObject root = object.getJSONObject("root");
                // A missing root ends here quietly, after the loading dialog is already hidden.
                if (root == null) return;
                // The member is stored before wxPay so the payment-success event can find it
                // later.
                memberObject = root.getJSONObject("member");
                wxPay(root.getJSONObject("orderInfo"));
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(BasicApplication.getContext(), "获取支付订单失败!");
                super.onError(response);
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(JSONObject orderInfoObject) {
        if (orderInfoObject == null) {
            ToastUtil.showToast(BasicApplication.getContext(), "无效的支付订单!");
            return;
        }
        // An order without "prepayid" cannot be paid and only shows a toast.
        if (orderInfoObject.containsKey("prepayid")) {

            // The API is created without an app id and registered before sendReq. The request is
            // handed to WeChat, and the outcome comes back through WXPayRespEvent, not through a
            // return value.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            final PayReq payReq = new PayReq();
            // Every request field is copied from the server's order keys under their lowercase
            // names; none is computed on the device.
            payReq.appId = orderInfoObject.getString("appid");
            payReq.partnerId = orderInfoObject.getString("partnerid");
            payReq.prepayId = orderInfoObject.getString("prepayid");
            payReq.nonceStr = orderInfoObject.getString("noncestr");
            payReq.timeStamp = orderInfoObject.getString("timestamp");
            payReq.packageValue = orderInfoObject.getString("package");
            payReq.sign = orderInfoObject.getString("sign");
            payReq.extData = "app data";
            api.sendReq(payReq);
        } else {
            ToastUtil.showToast(BasicApplication.getContext(), "无效的支付订单!");
        }
    }
}
