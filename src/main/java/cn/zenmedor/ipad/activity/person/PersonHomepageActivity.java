/*
 * Shows a member's profile page: a header with avatar, name, keywords, mood text and a cover
 * image, plus a ViewPager with tabs. initView inflates four pages from one layout and attaches
 * them through an inline PagerAdapter. initData reads the memberId extra and fetches the profile
 * through MineHelper. setPersonInfo parses the "root" object into the personZoom field and posts
 * message 1 to myHandler. handleMessages then calls setView, which fills the header and the first
 * page's description. That last step needs mTvPersonDesc, which initView assigns.
 */
package cn.zenmedor.ipad.activity.person;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.PersonZoom;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class PersonHomepageActivity extends BasicActivity {

    /**
     * Page views in tab order. Its size is the pager's page count.
     */
    ArrayList<View> viewContainter = new ArrayList();
    /**
     * Looked up by page position in getPageTitle.
     */
    ArrayList<String> titleContainer = new ArrayList();//标题
    public String TAG = "expandTag";
    @Bind(R.id.photowall)
    ImageView photowall;
    @Bind(R.id.ib_work_back)
    ImageButton ibWorkBack;
    @Bind(R.id.sdw_head)
    SimpleDraweeView sdwHead;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.keywords)
    TextView keywords;
    @Bind(R.id.descri)
    TextView descri;
    @Bind(R.id.tv_add_concern)
    TextView tvAddConcern;
    @Bind(R.id.tabstrip)
    PagerTabStrip tabstrip;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private TextView tvConcern;
    /**
     * Taken from the "memberId" extra, and 0 when the extra is absent.
     */
    private int perSonId;
    /**
     * Assigned in setPersonInfo before message 1 is posted, so setView can read it.
     */
    private PersonZoom personZoom;

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    // setView reads the personZoom field, not this local cast.
                    PersonZoom personZoom = (PersonZoom) msg.obj;
                    setView();
                }
                break;
        }
    }

    private void setView(){
        // When the viewed id equals member's id, the follow label shows a notice that you cannot
        // follow yourself.
        if(perSonId == member.getId()){
            tvAddConcern.setText("自己不能关注自己");
        }
        if(personZoom.getHeadPic()!=null){
            sdwHead.setImageURI(Uri.parse(personZoom.getHeadPic()));
        }else{
            sdwHead.setImageURI(Uri.parse("file://"+R.drawable.mine_default));
        }
        // Falls back to the nick name when the real name is null.
        if(personZoom.getTrueName()!=null){
            username.setText(personZoom.getTrueName());
        }else{
            username.setText(personZoom.getNickName());
        }
        if(personZoom.getKeywords()!=null){
            keywords.setText(personZoom.getKeywords());
        }
        if(personZoom.getMoodDesc()!=null){
            descri.setText(personZoom.getMoodDesc());
        }
        if (personZoom.getThumbAttachment()!=null&&personZoom.getThumbAttachment().getFileRemotePath()!=null){
            // The image URL is built from the remote path, the screen width and the y640
            // dimension, then loaded into photowall by Universal Image Loader.
            ImageLoader.getInstance().displayImage(ImageViewUtils.getImageURL(personZoom.getThumbAttachment().getFileRemotePath(),(int)SCREEN_WIDTH,(int)getResources().getDimension(R.dimen.y640),30),photowall);
        }

        initPersonDesc();
    }
    private TextView mTvPersonDesc;
    /**
     * 初始化人物信息
     */
    private void initPersonDesc() {
        if (personZoom == null) {
            return;
        }
        String moodDesc = personZoom.getMoodDesc();
        // Both null and empty descriptions get the placeholder text.
        if (TextUtils.isEmpty(moodDesc)) {
            mTvPersonDesc.setText("暂无作者相关信息");
        } else {
            mTvPersonDesc.setText(moodDesc);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_homepage);
        // bind must follow setContentView so the views exist when the ids are looked up.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Looks up views already bound by Butter Knife again by id; both lookups return the same
        // views.
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tabstrip = (PagerTabStrip) findViewById(R.id.tabstrip);
        ibWorkBack = (ImageButton) findViewById(R.id.ib_work_back);

        tabstrip.setDrawFullUnderline(false); // 是否在下标下显示全下划线
        tabstrip.setBackgroundColor(getResources().getColor(R.color.white));  //设置背景颜色
        tabstrip.setTabIndicatorColor(getResources().getColor(R.color.black)); // 设置单个Tab指示器的颜色
        // The spacing value is in pixels.
        tabstrip.setTextSpacing(200); // 设置标题之间的间距

        // Each page is inflated with no parent; instantiateItem adds it to the pager later.
        View view0 = LayoutInflater.from(this).inflate(R.layout.item_person_homepage, null);
        mInfoView = view0;
        mTvPersonDesc = (TextView) view0.findViewById(R.id.tv_person_desc);

        View view1 = LayoutInflater.from(this).inflate(R.layout.item_person_homepage, null);
        mWorksView = view1;

        View view2 = LayoutInflater.from(this).inflate(R.layout.item_person_homepage, null);
        mSkillsView = view2;

        View view3 = LayoutInflater.from(this).inflate(R.layout.item_person_homepage, null);
        mVideosView = view3;
        viewContainter.add(view0);
        viewContainter.add(view1);
        viewContainter.add(view2);
        viewContainter.add(view3);
        // Five titles are added for four pages, and the fifth is never read because getCount
        // follows viewContainter.
        titleContainer.add(getString(R.string.person_intro_duce));
        titleContainer.add(getString(R.string.person_work));
        titleContainer.add(getString(R.string.person_tech));
        titleContainer.add(getString(R.string.person_book));
        titleContainer.add(getString(R.string.person_video));
        setViewPagerAdapter();
    }

    private View mInfoView;
    private View mWorksView;
    private View mSkillsView;
    private View mVideosView;
    public void setViewPagerAdapter() {
        viewpager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // Four views are added in initView, so this returns 4.
                return viewContainter.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
               ((ViewPager) container).removeView(viewContainter.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(viewContainter.get(position));
                // The page view doubles as its own key, which isViewFromObject checks by identity.
                return viewContainter.get(position);
            }

            @Override
            public int getItemPosition(Object object) {

                // The default returns POSITION_UNCHANGED, so notifyDataSetChanged never rebuilds
                // existing pages.
                return super.getItemPosition(object);
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return titleContainer.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {

                return arg0 == arg1;
            }
        });
        // Every callback is empty, so page changes trigger no extra work.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        perSonId = getIntent().getIntExtra("memberId",0);
        getPersonInfo(perSonId);
    }

    private void getPersonInfo(int memberId){
       // The profile JSON arrives as a string in onSuccess.
       MineHelper.getPersonInfo(memberId, new StringCallback() {
           @Override
           public void onSuccess(String s, Call call, Response response) {
               setPersonInfo(s);
           }

           @Override
           public void onError(Call call, Response response, Exception e) {
               // On failure only the default handling runs, and the header stays unfilled.
               super.onError(call, response, e);
           }
       });
    }

    /**
     * Expects the profile under a "root" object. A reply without it leaves jsonObject null and
     * is ignored.
     */
    private void setPersonInfo(String s){
        // JSON.parseObject gives back null for empty input, and getJSONObject is called on the
        // result right away.
        JSONObject jsonObject = JSON.parseObject(s);
        jsonObject= jsonObject.getJSONObject("root");
        if (jsonObject == null) {
            return;
        }
        personZoom = JSON.parseObject(jsonObject.toJSONString(),PersonZoom.class);
        // The PersonZoom travels as msg.obj with what = 1, the only case handleMessages handles.
        myHandler.sendMessage(myHandler.obtainMessage(1,personZoom));
    }
    @OnClick({R.id.ib_work_back, R.id.tv_add_concern})
    public void onViewClicked(View view) {
        // Only the back button has a case here; it closes the activity.
        switch (view.getId()) {
            case R.id.ib_work_back:
                finish();
                break;
        }
    }
}
