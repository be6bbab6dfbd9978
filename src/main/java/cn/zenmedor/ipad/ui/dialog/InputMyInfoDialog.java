/*
 * Two-step dialog for entering the user's own details. The first step shows a name field with a
 * next button, and the second shows a head picture area with back and save buttons; clicks swap
 * the steps by toggling visibility. Saving hands the trimmed name to the caller's Handler as a
 * message. Tapping the avatar launches an image picker, whose result goes to the hosting Activity
 * rather than to this dialog.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.InputEditTextUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class InputMyInfoDialog extends Dialog implements View.OnClickListener {

    View mContentView;
    EditText etName;
    TextView tvUp;
    public CircleImageView civHead;
    LinearLayout llHeadPic, llPre;
    TextView tvNext, tvPre, tvSave;
    private Context context;

    /**
     * Request code used when starting the image picker; the hosting Activity sees it in
     * onActivityResult.
     */
    private int IMAGE_PICKER = 12;
    /**
     * The what value of the message that carries the saved name to the handler.
     */
    private int SAVE_MY_INFO = 121312;
    private Context mContext;

    private Handler handler;
    public InputMyInfoDialog(Context mContext, Handler handler) {
        super(mContext);
        this.context = mContext;
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.mContext = mContext;
        this.handler = handler;
        mContentView = View.inflate(mContext, R.layout.item_input_my_info, null);
        setContentView(mContentView);
        initView();
    }

    private void initView() {
        etName = mContentView.findViewById(R.id.et_name);
        // Input restrictions from InputEditTextUtil are attached to the name field before any text
        // is typed.
        InputEditTextUtil.setEditTextInhibitInputSpeChat(etName);
        InputEditTextUtil.setEditTextInhibitInputSpace(etName);

        tvUp = mContentView.findViewById(R.id.tv_up);
        civHead = mContentView.findViewById(R.id.civ_head);
        llHeadPic = mContentView.findViewById(R.id.ll_head_pic);
        llPre = mContentView.findViewById(R.id.ll_pre);
        tvNext = mContentView.findViewById(R.id.tv_next);
        tvPre = mContentView.findViewById(R.id.tv_pre);
        tvSave = mContentView.findViewById(R.id.tv_save);

        tvUp.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        civHead.setOnClickListener(this);
        tvPre.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up:
                dismiss();
                break;
            case R.id.tv_next:
                etName.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                llHeadPic.setVisibility(View.VISIBLE);
                llPre.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pre:
                etName.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                llHeadPic.setVisibility(View.GONE);
                llPre.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                // The name is read even though its field is hidden in the second step. An empty or
                // all-space entry only shows a toast and keeps the dialog open.
                String s = etName.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(mContext, "未输入真实姓名！", Toast.LENGTH_LONG).show();
                } else {
                    // The Message carries SAVE_MY_INFO as what and the name as obj. The dialog
                    // stays open, leaving dismissal to the caller.
                    handler.sendMessage(handler.obtainMessage(SAVE_MY_INFO, s));
                }
                break;
            case R.id.civ_head:
                ImageUtil.getPremisson();

                Intent intent = new Intent(mContext, ImageGridActivity.class);
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                // These settings are applied to the shared ImagePicker instance before launching,
                // so they also stay in effect for later users of that instance.
                imagePicker.setCrop(true);
                ((Activity) mContext).startActivityForResult(intent, IMAGE_PICKER);
                break;
        }
    }
}
