/*
 * Shows a paged welcome gallery fetched from the server for the installed version code, then moves
 * on to SplashActivity. onCreate binds the views and sends the request. A reply with attachments
 * fills the ViewPager, while a rejected reply or a network error goes straight to the splash
 * screen. The start button also opens SplashActivity and closes this screen, and the page listener
 * shows it only once the last image is reached.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.SplashActivity;
import cn.zenmedor.ipad.adapter.picture.PictureWelcomeAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.main.MainHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.VersionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class WelcomActivity extends BasicActivity {

    @Bind(R.id.vp_wel)
    ViewPager vpWel;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Remote image paths, one per attachment in reply order; stays null until a non-empty
     * attachment list arrives.
     */
    ArrayList<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(toolbar, false).init();

        getUpadteIntro();
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        Intent intent =new Intent();
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    public void getUpadteIntro(){
        // The request carries the installed version code, and the result arrives in either
        // onSuccess or onError below.
        MainHelper.getWelcome(VersionUtil.getVerCode(this), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null root from checkJsonObjectRoot skips the gallery and opens the splash
                // screen instead.
                JSONObject jsonObject = JsonFactory.checkJsonObjectRoot(WelcomActivity.this, response.body());
                if(jsonObject!=null){
                    JSONArray jsArray = jsonObject.getJSONArray("attachments");
                    // A missing attachments key gives null, which initImages treats like an empty
                    // list.
                    ArrayList<Attachment> attachments = jsArray == null ? null : (ArrayList<Attachment>) JSON.parseArray(jsArray.toString(), Attachment.class);
                    initImages(attachments);
                }else{
                    Intent intent =new Intent();
                    intent.setClass(WelcomActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Intent intent =new Intent();
                intent.setClass(WelcomActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
                super.onError(response);
            }
        });
    }

    /**
     * Copies each attachment's remote path into list and gives it to the adapter. For a null or
     * empty list it returns early, leaving the pager without an adapter or page listener.
     */
    private void initImages(ArrayList<Attachment> attachments) {
        if(attachments!=null && attachments.size() > 0){
            list = new ArrayList<>();
            for(Attachment attachmnet : attachments){
                list.add(attachmnet.getFileRemotePath());
            }
        }else{
            return;
        }
        if(list == null && list.size() <=0){
            return;
        }
        PictureWelcomeAdapter adapter = new PictureWelcomeAdapter(this, list);
        vpWel.setAdapter(adapter);
        // onPageScrolled reports the leftmost visible page. With three images, while swiping from
        // page 1 to page 2, position stays 1 and the button stays hidden until position becomes 2,
        // the last index. Swiping back hides it at once.
        vpWel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(list !=null && list.size() > 0){
                    // The start button is only shown on the last page
                    if(position == (list.size() -1)){
                        button.setVisibility(View.VISIBLE);
                    } else{
                        button.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
