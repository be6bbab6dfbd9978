/*
 * Shows a list of book categories fetched from the server and opens a filtered listing when one is
 * picked. The intent's "type" extra sets the toolbar title and is passed on unchanged to
 * BookFiltrateActivity. The adapter is handed this activity's handler, and a message with what 6
 * carrying the chosen ArtType becomes the launch intent. mAdapter is created in initView and
 * filled from the network callback in initData, so that callback relies on initView having run
 * first.
 */
package cn.zenmedor.ipad.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.book.ClassificationAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.ui.NestingListView;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图书分类与小书分类
 */
@Deprecated
public class BookMenuActivity extends BasicActivity{

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lv_classifica)
    NestingListView lvClassifica;

    ClassificationAdapter mAdapter;

    private ArrayList<ArtType> list;

    /**
     * 1 means books and any other value means small books. It is read from the intent in initView
     * and forwarded as the "type" extra.
     */
    int type=1;

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 6:  //分类接口
                // A message without an ArtType in obj is ignored, so no screen is opened.
                if (msg.obj != null) {
                    ArtType mValue = (ArtType) msg.obj;
                    Intent mIntent =new Intent();
                    mIntent.putExtra("name",mValue.getName());
                    mIntent.putExtra("code",mValue.getId());
                    //图书为1，否则为小书
                    mIntent.putExtra("type",type);
                    mIntent.setClass(BookMenuActivity.this,BookFiltrateActivity.class);
                    startActivity(mIntent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_filtrate_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra falls back to 1, so the book-library title is shown by default.
        type = getIntent().getIntExtra("type",1);
        if(type==1){
            initToolbar(toolbar, false, true, "书库分类");
        }else {
            initToolbar(toolbar, false, true, "小书分类");
        }
        // The adapter receives myHandler so it can post selection messages back to this activity.
        mAdapter = new ClassificationAdapter(BookMenuActivity.this,myHandler);
        lvClassifica.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        /**以下是分类的数据逻辑*/
        BookHelper.getBookClassica(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response != null) {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    // The "result" key is checked first so that getString is never asked for a
                    // missing key before toLowerCase. Only a case-insensitive "success" fills the
                    // list; any other body leaves the adapter unchanged.
                    boolean flag = jsonObject.containsKey("result");
                    if (flag && jsonObject.getString("result").toLowerCase().equals("success")) {
                        //通过JSON.parseArray 可以将json字符串转换为一个List集合 ， 还可以封装到某一个javabean的集合中返回
                        list =(ArrayList<ArtType>) JSON.parseArray(jsonObject.getJSONArray("root").toJSONString() , ArtType.class);
                        // A null parse result is skipped, so the adapter keeps its previous list.
                        if (list != null) {
                            mAdapter.setClassificationList(list);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Any exception thrown while building or showing the toast is caught and printed,
                // so the error callback itself cannot crash the activity.
                try {
                    ToastUtil.showToast(BookMenuActivity.this, e.getMessage());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }
}
