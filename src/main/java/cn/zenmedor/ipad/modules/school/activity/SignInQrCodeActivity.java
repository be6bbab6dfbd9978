/*
 * Runs a roll-call session screen that shows a class's sign-in QR code and the members who have
 * signed in. On start it asks the presenter to add a roll call; the user may continue an existing
 * one or open a new one. The activity then loads the roll call's classes, picks one, and renders a
 * QR code for it. The presenter drives each step by calling back showAddRollCallResult,
 * showRollCallClassList, showQrCode, showSignInMemberList and updateSignInMemberList. classId,
 * rollCallId, currentCheckAttenId and currentTotalNum carry state between those callbacks. Closing
 * the screen asks for confirmation and ends the roll call.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.adapter.SignInMemberHeadAdapter;
import cn.zenmedor.ipad.modules.school.entity.AddRollCallBean;
import cn.zenmedor.ipad.modules.school.entity.RollCallBody;
import cn.zenmedor.ipad.modules.school.entity.RollCallClassBean;
import cn.zenmedor.ipad.modules.school.presenter.SignInQrCodePresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.SignInQrCodeView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.List;

public class SignInQrCodeActivity extends BaseCompatActivity<SignInQrCodePresenter> implements SignInQrCodeView {

    @Bind(R.id.iv_image_qr_code)
    ImageView ivImageQrCode;
    @Bind(R.id.tv_class_name)
    AppTextView tvClassName;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tv_hint)
    AppTextView tvHint;
    @Bind(R.id.tv_sign_in_num)
    AppTextView tvSignInNum;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts as the intent's "classId" extra (0 when absent), which preselects a class, and
     * showQrCode later replaces it.
     */
    int classId;
    /**
     * Stays 0 until showRollCallClassList runs, and onBackPressed ends the roll call only when it
     * is above 0.
     */
    int rollCallId;
    int currentTotalNum;
    /**
     * The attendance record behind the current QR code; errorData resets it to 0, which stops the
     * sign-in count row from opening the list.
     */
    int currentCheckAttenId;
    SignInMemberHeadAdapter signInMemberHeadAdapter;
    List<RollCallClassBean> rollCallClassBeanList;
    RollCallClassBean rollCallClassBean;
    /**
     * Built on first use from the class list at that moment and reused on every later tap.
     */
    PopupMenu rollCallClassMenu;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The QR image stays hidden until showQrCode has an attendance id to encode.
        ivImageQrCode.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no data, and updateSignInMemberNumber counts null data as zero.
        signInMemberHeadAdapter = new SignInMemberHeadAdapter(this, null);
        signInMemberHeadAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        mPresenter = new SignInQrCodePresenter(this);
        // The first request passes 0, while the "开启新点名" button in showAddRollCallResult requests
        // again with 2.
        mPresenter.addRollCall(0);
        classId = this.getIntent().getIntExtra("classId", 0);
    }

    @OnClick({R.id.ib_close, R.id.tb_switch_class, R.id.layout_sign_in_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.tb_switch_class:
                showRollCallClassMenu(view);
                break;
            case R.id.layout_sign_in_num:
                // Opens the sign-in list only for a real attendance record, so the row does
                // nothing before a QR code is shown or after an error.
                if (currentCheckAttenId > 0) {
                    startActivity(new Intent(this, SignInListActivity.class).putExtra("checkAttendId", currentCheckAttenId));
                }
                break;
        }
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        progressBar.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText("获取失败");
        // Zeroing the counters and clearing the list makes the count read 0 of 0 and disables the
        // sign-in list until the next showQrCode.
        currentCheckAttenId = 0;
        currentTotalNum = 0;
        showSignInMemberList(null);
        mPresenter.stop();
    }

    @Override
    public void showAddRollCallResult(final DataResponse<AddRollCallBean> dataResponse) {
        String state = dataResponse.state;
        // A "hasRecord" state shows a dialog that cannot be dismissed. "继续" loads classes for the
        // existing record's id, and "开启新点名" asks for a new roll call with 2. Any other state goes
        // straight to the class list.
        if (!TextUtils.isEmpty(state) && "hasRecord".equals(state)) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage(dataResponse.message)
                    .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.findRollCallClassList(dataResponse.root.id);
                        }
                    })
                    .setPositiveButton("开启新点名", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.addRollCall(2);
                        }
                    }).show();
        } else {
            mPresenter.findRollCallClassList(dataResponse.root.id);
        }
    }

    @Override
    public void showRollCallClassList(int rollCallId, List<RollCallClassBean> rollCallClassBeanList) {
        this.rollCallClassBeanList = rollCallClassBeanList;
        this.rollCallId = rollCallId;
        if (rollCallClassBeanList != null && rollCallClassBeanList.size() > 0) {
            // Index 0 is the fallback, so the first class is used when classId is 0 or not in the
            // list; with classId 7 and class ids [3, 7], index becomes 1.
            int index = 0;
            if (classId > 0) {
                for (RollCallClassBean classBean : rollCallClassBeanList) {
                    if (classBean.id == classId) {
                        index = rollCallClassBeanList.indexOf(classBean);
                        break;
                    }
                }
            }
            rollCallClassBean = rollCallClassBeanList.get(index);
            tvClassName.setText(rollCallClassBean.className);
            mPresenter.findCheckAttendanceThird(rollCallClassBean.id, rollCallId);
        } else {
            // With no classes, the spinner gives way to a hint and no QR code is requested.
            progressBar.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText("没有可以点名的班级");
        }
    }

    @Override
    public void showRollCallClassMenu(View view) {
        // An empty or not-yet-loaded class list shows a toast instead of a menu.
        if (rollCallClassBeanList != null && rollCallClassBeanList.size() > 0) {
            if (rollCallClassMenu == null) {
                rollCallClassMenu = new PopupMenu(this, view);
                Menu menu = rollCallClassMenu.getMenu();
                for (RollCallClassBean classBean : rollCallClassBeanList) {
                    menu.add(classBean.className);
                }
                rollCallClassMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items carry only the class name, so the selection is matched back by
                        // name and the first class with that name wins.
                        String checkClassName = item.getTitle().toString();
                        tvClassName.setText(checkClassName);
                        for (RollCallClassBean rollCallClassBean : rollCallClassBeanList) {
                            if (rollCallClassBean.className.equals(checkClassName)) {
                                //切换班级
                                if (!rollCallClassBean.className.equals(SignInQrCodeActivity.this.rollCallClassBean.className)) {
                                    SignInQrCodeActivity.this.rollCallClassBean = rollCallClassBean;
                                    ivImageQrCode.setVisibility(View.GONE);
                                    tvHint.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    mPresenter.findCheckAttendanceThird(SignInQrCodeActivity.this.rollCallClassBean.id, rollCallId);
                                }
                                break;
                            }
                        }
                        // Returning false reports the click as not consumed, but the item has
                        // already been handled above.
                        return false;
                    }
                });
            }
            rollCallClassMenu.show();
        } else {
            showToast("没有可以选择的班级!");
        }
    }

    @Override
    public void showSignInMemberList(List<RollCallBody> rollCallBodyList) {
        signInMemberHeadAdapter.setNewData(rollCallBodyList);
        updateSignInMemberNumber();
    }

    @Override
    public void updateSignInMemberNumber() {
        // With 30 students and 12 entries in the adapter, the text reads "本次签到共 30 人,已签到 12 人".
        int signInNum = signInMemberHeadAdapter.getData() == null ? 0 : signInMemberHeadAdapter.getData().size();
        tvSignInNum.setText(String.format("%s%s%s%s%s", "本次签到共 ", currentTotalNum, " 人,已签到 ", signInNum, " 人"));
    }

    @Override
    public void showQrCode(final int classId,final int totalStuNum,final int checkAttenId) {
        // The ids are stored before the presenter starts and the member list is requested, so
        // later refreshes and the sign-in list tap use this record.
        this.currentCheckAttenId = checkAttenId;
        this.currentTotalNum = totalStuNum;
        this.classId = classId;
        mPresenter.start();
        // Clearing the list first keeps the previous class's members off screen while this
        // record's members load.
        showSignInMemberList(null);
        mPresenter.findOrgPunchCardListSecondOne(checkAttenId);
        ivImageQrCode.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The bitmap is sized to the view's measured size, so the QR code is built only after
        // layout. The listener removes itself so the code is generated once per showQrCode.
        ivImageQrCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivImageQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = ivImageQrCode.getMeasuredWidth();
                int height = ivImageQrCode.getMeasuredHeight();
                // The QR content is JSON such as
                // {"type":101,"data":{"classId":5,"checkAttenId":42}}, built from the final
                // parameters rather than the fields.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 101);
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put("classId", classId);
                jsonObjectData.put("checkAttenId", checkAttenId);
                jsonObject.put("data", jsonObjectData);
                String content = jsonObject.toJSONString();
                //生成二维码
                Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                // A margin of 0 lets the code's modules fill the whole image view with no quiet
                // zone.
                hints.put(EncodeHintType.MARGIN, "0");
                try {
                    BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                    // Pixels are row-major, so with width 300, position (2, 1) lands at index 1 ×
                    // 300 + 2 = 302.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            if (bitMatrix.get(x, y)) {
                                pixels[y * width + x] = Color.BLACK;
                            } else {
                                pixels[y * width + x] = Color.WHITE;
                            }
                        }
                    }
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    ivImageQrCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // An exception from encoding or from creating the bitmap is only printed, and
                    // the image view keeps its earlier content.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateSignInMemberList() {
        // Reloads the members for the QR code currently shown, using the id that showQrCode
        // stored.
        mPresenter.findOrgPunchCardListSecondOne(currentCheckAttenId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_qr_code;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示").setMessage("需要结束当前点名吗?")
                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The roll call is ended only once an id has arrived. The qualified super
                        // call then runs the default back behavior and skips this confirmation
                        // override.
                        if (rollCallId > 0) {
                            mPresenter.endRollCall(rollCallId);
                        }
                        SignInQrCodeActivity.super.onBackPressed();
                    }
                }).setNegativeButton("取消", null).show();
    }
}
