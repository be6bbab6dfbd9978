/*
 * Preview screen for an image about to be sent. It loads the file path passed in the intent into a
 * Fresco view and lets the user choose between sending the original and a thumbnail. On send it
 * returns the path and the isOri flag as a RESULT_OK result and finishes. Cancel goes back without
 * setting a result here. onCreate binds the views before initView and initData, which both use
 * them.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class IMChatImagePreviewActivity extends AppCompatActivity{
    @Bind(R.id.fresco_image)
    SimpleDraweeView frescoImage;
    @Bind(R.id.ib_send_cancel)
    ImageButton ibSendCancel;
    @Bind(R.id.check_box_ori)
    AppCompatCheckBox checkBoxOri;
    @Bind(R.id.ib_send_ok)
    ImageButton ibSendOk;
    private String path;
    private boolean showOriBox;
    /**
     * Mirrors the checkbox and stays false unless the user ticks it.
     */
    private boolean isOri = false;//默认发送缩略图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_image_preview);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {

        checkBoxOri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOri = isChecked;
            }
        });
    }

    /**
     * 获取传递过来的数据
     */
    private void initData() {

        path = getIntent().getStringExtra("path");

        frescoImage.setImageURI(Uri.parse("file://"+path));

        // Defaults to true, so a caller that omits the extra still sees the original-image
        // checkbox.
        showOriBox = getIntent().getBooleanExtra("showOriBox",true);

        if(showOriBox == false){
            checkBoxOri.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ib_send_cancel, R.id.ib_send_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_send_cancel:
                onBackPressed();
                break;
            case R.id.ib_send_ok:

                Intent intent = new Intent();
                intent.putExtra("path",path);
                intent.putExtra("isOri",isOri);
                // The caller reads path and isOri back from this intent in its activity result.
                setResult(Activity.RESULT_OK,intent);

                finish();
                break;
        }
    }
}
