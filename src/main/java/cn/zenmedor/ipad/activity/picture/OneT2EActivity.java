/*
 * Shows two content panes fed from a horizontal strip of items, loaded from the server by an id
 * taken from the launching intent. A long press on an unused strip item starts a drag over the
 * touch overlay, and where the drag ends decides which pane receives it; a tap always sends the
 * item to the second pane. Every pane swap goes through updateElement, which marks the outgoing
 * item NOT, the incoming one TOP or BOTTOM, and refreshes both strip rows. Pane rectangles and
 * sizes come from one-shot layout listeners, so drops and showView depend on layout having
 * finished. Fullscreen toggles hide the strip and the other pane, and device rotation turns all
 * items only while neither pane is fullscreen.
 */
package cn.zenmedor.ipad.activity.picture;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.OneT2EMenuAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EDetailRoot;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EMenu;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一拖二
 */
public class OneT2EActivity extends BasicActivity implements View.OnDragListener {
    @Bind(R.id.recycler_view_element)
    RecyclerView recyclerViewElement;
    @Bind(R.id.container_two)
    FrameLayout containerTwo;
    @Bind(R.id.container_one)
    FrameLayout containerOne;
    @Bind(R.id.fl_touch_view)
    FrameLayout flTouchView;
    @Bind(R.id.iv_bt_one_fullscreen)
    ImageView ivBtOneFullscreen;
    @Bind(R.id.iv_bt_two_fullscreen)
    ImageView ivBtTwoFullscreen;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    /**
     * Used as the label of the ClipData built for each drag.
     */
    private String TAG = this.getClass().getName();
    private OneT2EMenuAdapter oneT2EMenuAdapter;
    private OneT2EHelper oneT2EHelper;
    /**
     * Set from the intent extra "id" in initData, where it defaults to 1 when the extra is
     * missing.
     */
    private int id;
    /**
     * Stays null until a response parses, and share and collect do nothing while it is null.
     */
    public OneT2EDetailRoot oneT2EDetailBean;//一拖二详情
    private Vibrator mVibrator;//震动
    /**
     * Updated on each ACTION_DRAG_LOCATION as reported for flTouchView, then read at
     * ACTION_DRAG_ENDED as the drop point.
     */
    private float dragX, dragY;//拖拽到的坐标
    /**
     * Holds {left, top, right, bottom} in screen coordinates after the first layout, and is null
     * before that, so isTouchPointInView rejects every point.
     */
    private int[] oneRect;//oneT2EMenu显示的区域
    private int[] twoRect;//oneT2EMenu显示的区域
    /**
     * Set by the most recent long press and read when the drag ends.
     */
    private OneT2EMenu waitMenu;//正在拖拽的oneT2EMenu
    /**
     * Holds the items currently shown in each pane. After loading these are the first two
     * contents.
     */
    private OneT2EMenu currentMenuOne;
    private OneT2EMenu currentMenuTwo;
    /**
     * 一拖二屏幕内容容器的初始宽高
     */
    private int oneContainerInitHeight;
    /**
     * Filled by containerRect and passed to showView, so pane content is sized to the pane's first
     * measured size; the value is 0 until layout.
     */
    private int oneContainerInitWidth;
    private int twoContainerInitHeight;
    private int twoContainerInitWidth;
    //全屏的容器
    private int contentContainerWidth, contentContainerHeight;

    @Override
    public void immersionBarOptions() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is added, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_one_t2_e_l);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        mVibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);//震动
        // Every drag event used to place items arrives through the overlay's onDrag.
        flTouchView.setOnDragListener(this);
        // Only created here; onStart enables it and onStop disables it.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example when
                // the device lies flat.
                if (orientation == -1) return;
                LogUtil.e("onOrientationChanged", "onOrientationChanged:" + orientation);
                // While a pane is fullscreen, readings are ignored and currentOrientation keeps
                // its last value.
                if (containerOneViewStatus == ContainerViewStatus.FULLSCREEN || containerTwoViewStatus == ContainerViewStatus.FULLSCREEN) {
                    LogUtil.e("onOrientationChanged", "The container is in fullscreen and no rotation is allowed");
                    return;
                }
                /** 设置Y轴翻转角度在 340°到360°或者0°到20°的范围内 */
                if (((orientation >= 340) && (orientation <= 360)) || ((orientation >= 0) && (orientation <= 20))) {
                    // The three bands are 340–360 or 0–20 mapping to 0, 241–299 mapping to 90, and
                    // 71–109 mapping to -90. A reading of 275 gives 90, while 45 or 180 changes
                    // nothing. Readings arrive repeatedly, so rotationItem is called again with
                    // the same angle.
                    currentOrientation = 0;
                    rotationItem(0);
                }
                /**设置指定的固定的角度旋转 */
                else if ((orientation > 240) && (orientation < 300)) {
                    // 当角度为 270 即X轴翻转270度时
                    currentOrientation = 90;
                    rotationItem(90);
                } else if ((orientation > 70) && (orientation < 110)) {
                    // 当角度为 90 即X轴翻转90度时
                    currentOrientation = -90;
                    rotationItem(-90);
                }
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout listeners are registered before the first layout pass, so the measurements
        // arrive once the views are laid out.
        containerRect();
        recyclerViewElement.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts without data and is filled by setNewData once the detail loads.
        oneT2EMenuAdapter = new OneT2EMenuAdapter(this, null);
        recyclerViewElement.setAdapter(oneT2EMenuAdapter);
        oneT2EMenuAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                //开始拖拽，组件跟随任意位置
                OneT2EMenu item = oneT2EMenuAdapter.getItem(position);
                // Items already showing in a pane have an orientation other than NOT and cannot be
                // dragged.
                if (item.orientation != OneT2EMenu.Orientation.NOT) return;
                //长按震动
                mVibrator.vibrate(50);
                // The view tag is cast to String and becomes the clip text. The drop logic uses
                // waitMenu, not the clip.
                ClipData.Item dragItem = new ClipData.Item((String) view.getTag());
                ClipData dragData = new ClipData(TAG, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, dragItem);
                // startDrag is skipped once the activity is finishing or destroyed, but waitMenu
                // is still set.
                if (!isDestroyed() && !isFinishing()) {
                    view.startDrag(dragData, new View.DragShadowBuilder(view), null, 0);
                }
                waitMenu = item;
            }
        });
        oneT2EMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OneT2EMenu item = oneT2EMenuAdapter.getItem(position);
                if (item.orientation != OneT2EMenu.Orientation.NOT) return;
                // A tap always replaces the second pane's item.
                updateElement(containerTwo, item);
            }
        });
    }

    /**
     * Each listener removes itself after its first call, so the values reflect the first layout
     * only. Later size changes, such as entering fullscreen, do not update them.
     */
    private void containerRect() {
        ViewTreeObserver vto = containerOne.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                containerOne.getLocationOnScreen(location);
                // For example, location (100,200) with a 400×300 pane gives {100,200,500,500}.
                oneRect = new int[]{location[0], location[1], location[0] + containerOne.getMeasuredWidth(), location[1] + containerOne.getMeasuredHeight()};
                oneContainerInitWidth = containerOne.getMeasuredWidth();
                oneContainerInitHeight = containerOne.getMeasuredHeight();
                containerOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        vto = containerTwo.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                containerTwo.getLocationOnScreen(location);
                twoRect = new int[]{location[0], location[1], location[0] + containerTwo.getMeasuredWidth(), location[1] + containerTwo.getMeasuredHeight()};
                twoContainerInitWidth = containerTwo.getMeasuredWidth();
                twoContainerInitHeight = containerTwo.getMeasuredHeight();
                containerTwo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        vto = contentContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentContainerWidth = contentContainer.getMeasuredWidth();
                contentContainerHeight = contentContainer.getMeasuredHeight();
                contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (oneT2EHelper == null) {
            oneT2EHelper = new OneT2EHelper();
        }
        // The request below uses this id, and falls back to 1 when the extra is missing.
        id = getIntent().getIntExtra("id", 1);
        findIntegrationTeachById();
        // The dialog is shown after the request is issued and is hidden in both callbacks.
        showDefaultLoadingDialog("请稍候···");
    }

    private void findIntegrationTeachById() {
        oneT2EHelper.findIntegrationTeachById(id, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                // A parse failure is only printed, and oneT2EDetailBean keeps its previous value,
                // which is null on the first load.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    JSONObject root = jsonObject.getJSONObject("root");
                    oneT2EDetailBean = JSONObject.parseObject(root.toJSONString(), OneT2EDetailRoot.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (oneT2EDetailBean == null)
                    return;
                List<OneT2EMenu> contents = oneT2EDetailBean.contents;
                // Each pane needs its own item, so fewer than two contents leaves the strip and
                // panes empty.
                if (contents == null || contents.size() < 2) return;
                oneT2EMenuAdapter.setNewData(contents);
                // currentMenuOne is already set here, so updateElement calls destroy on this same
                // item, marks it NOT and then TOP again. Both refreshed indexes are 0, and
                // likewise 1 for pane two.
                currentMenuOne = contents.get(0);
                currentMenuTwo = contents.get(1);
                updateElement(containerOne, currentMenuOne);
                updateElement(containerTwo, currentMenuTwo);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("获取详情失败");
                hideDefaultLoadingDialog();
                super.onError(response);
            }
        });
    }

    /**
     * 更新item
     *
     * @param oneT2EMenu
     */
    private void updateElement(ViewGroup viewGroup, OneT2EMenu oneT2EMenu) {
        // indexBottom is the strip position of the outgoing item and indexTop that of the incoming
        // one. A value of -1, meaning none or not in the list, skips the refresh.
        int indexTop = -1;
        int indexBottom = -1;
        // Comparison is by identity, so any other ViewGroup changes nothing and shows nothing. For
        // example, dropping item 3 on pane one while it shows item 0 destroys item 0 and marks it
        // NOT, marks item 3 TOP, refreshes rows 0 and 3, and shows item 3 at the first measured
        // pane size.
        if (viewGroup == containerOne) {
            if (currentMenuOne != null) {
                currentMenuOne.destroy(containerOne);
                currentMenuOne.orientation = OneT2EMenu.Orientation.NOT;
                indexBottom = oneT2EMenuAdapter.getData().indexOf(currentMenuOne);
            }
            currentMenuOne = oneT2EMenu;
            currentMenuOne.orientation = OneT2EMenu.Orientation.TOP;
            indexTop = oneT2EMenuAdapter.getData().indexOf(currentMenuOne);
        } else if (viewGroup == containerTwo) {
            if (currentMenuTwo != null) {
                currentMenuTwo.destroy(containerTwo);
                currentMenuTwo.orientation = OneT2EMenu.Orientation.NOT;
                indexBottom = oneT2EMenuAdapter.getData().indexOf(currentMenuTwo);
            }
            currentMenuTwo = oneT2EMenu;
            currentMenuTwo.orientation = OneT2EMenu.Orientation.BOTTOM;
            indexTop = oneT2EMenuAdapter.getData().indexOf(currentMenuTwo);
        }
        if (indexBottom >= 0) {
            oneT2EMenuAdapter.notifyItemChanged(indexBottom);
        }
        if (indexTop >= 0) {
            oneT2EMenuAdapter.notifyItemChanged(indexTop);
        }
        // Passing currentOrientation makes a newly shown item match the current rotation.
        if (viewGroup == containerOne) {
            oneT2EMenu.showView(OneT2EActivity.this, viewGroup, oneContainerInitWidth, oneContainerInitHeight, currentOrientation);
        } else if (viewGroup == containerTwo) {
            oneT2EMenu.showView(OneT2EActivity.this, viewGroup, twoContainerInitWidth, twoContainerInitHeight, currentOrientation);
        }
    }

    /*判断触摸点是否在区域内*/
    private boolean isTouchPointInView(int[] location, float x, float y) {
        // Edges count as inside. A null or short array, as before layout, always gives false.
        if (location != null && location.length >= 4) {
            if (x >= location[0] && y >= location[1] && x <= location[2] && y <= location[3]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Pane content stops taking touches for the whole drag and gets them back at
                // ACTION_DRAG_ENDED.
                if (currentMenuOne != null)
                    currentMenuOne.touchEnable(false);
                if (currentMenuTwo != null)
                    currentMenuTwo.touchEnable(false);
                // Only clips that carry plain text are accepted.
                return event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
            case DragEvent.ACTION_DRAG_LOCATION:
                // The drop event's own coordinates are not read, so the last location report
                // counts as the drop point.
                dragX = event.getX();
                dragY = event.getY();
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                return true;
            case DragEvent.ACTION_DROP:
                return true;
            // This branch runs whether or not a drop happened, so releasing over a pane's
            // rectangle swaps its item. Pane one is tested first.
            case DragEvent.ACTION_DRAG_ENDED:
                if (currentMenuOne != null)
                    currentMenuOne.touchEnable(true);
                if (currentMenuTwo != null)
                    currentMenuTwo.touchEnable(true);

                if (isTouchPointInView(oneRect, dragX, dragY) && waitMenu != null) {
                    updateElement(containerOne, waitMenu);
                } else if (isTouchPointInView(twoRect, dragX, dragY) && waitMenu != null) {
                    updateElement(containerTwo, waitMenu);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first, and when it does, nothing else happens.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        // Back leaves pane fullscreen the same way the toggle's exit branch does, and closes the
        // activity only when neither pane is fullscreen.
        if (containerOneViewStatus != ContainerViewStatus.FULLSCREEN && containerTwoViewStatus != ContainerViewStatus.FULLSCREEN) {
            super.onBackPressed();
        } else {
            if (containerOneViewStatus == ContainerViewStatus.FULLSCREEN) {//第一个容器处在全屏
                recyclerViewElement.setVisibility(View.VISIBLE);
                containerTwo.setVisibility(View.VISIBLE);
                if (currentMenuOne != null) {
                    currentMenuOne.exitFullscreen();
                }
                containerOneViewStatus = ContainerViewStatus.NORMAL;
                ivBtOneFullscreen.setImageResource(R.drawable.icon_enter_fullscreen_white48);//退出全屏，显示全屏图标
            } else {
                recyclerViewElement.setVisibility(View.VISIBLE);
                containerOne.setVisibility(View.VISIBLE);
                if (currentMenuTwo != null) {
                    currentMenuTwo.exitFullscreen();
                }
                containerTwoViewStatus = ContainerViewStatus.NORMAL;
                ivBtTwoFullscreen.setImageResource(R.drawable.icon_enter_fullscreen_white48);//退出全屏，显示全屏图标
            }
        }
    }

    @Override
    protected void onStop() {
        // Releasing the player here stops playback when the activity leaves the screen, and
        // disabling the listener stops sensor callbacks until onStart.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onStop();
    }

    /**
     * The strip items and both pane items all receive the same angle.
     */
    private void rotationItem(float angle) {
        if (oneT2EMenuAdapter != null && oneT2EMenuAdapter.getData() != null)
            oneT2EMenuAdapter.rotation(angle);
        if (currentMenuOne != null)
            currentMenuOne.rotation(containerOne, angle);
        if (currentMenuTwo != null)
            currentMenuTwo.rotation(containerTwo, angle);
    }

    /**
     * The binder's click listeners route these three ids here.
     */
    @OnClick({R.id.iv_bt_one_fullscreen, R.id.iv_bt_two_fullscreen, R.id.iv_bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_one_fullscreen:
                containerOneFullScreenSwitch();
                break;
            case R.id.iv_bt_two_fullscreen:
                containerTwoFullScreenSwitch();
                break;
            case R.id.iv_bt_more://收藏，分享
                moreFunction(view);
                break;
        }
    }

    /**
     * The popup is rebuilt on each click, and choices are dispatched by comparing item titles.
     */
    private void moreFunction(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();
        menu.add("收藏");
        menu.add("分享");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String btName = menuItem.getTitle().toString();
                if ("收藏".equals(btName)) {
                    collect();
                } else if ("分享".equals(btName)) {
                    share();
                }
                return false;
            }
        });
        popupMenu.show();
    }


    private void share() {
        if (oneT2EDetailBean == null) return;
        // A one-element message list built from the detail is stored in MessageBucket, and then
        // ChooseConversationActivity is opened.
        MessageBucket.setTimMessageList(CustomMessageBuilder.builcComparisonMessage(Collections.singletonList(oneT2EDetailBean)));
        Intent intent = new Intent(OneT2EActivity.this, ChooseConversationActivity.class);
        startActivity(intent);
    }

    private void collect() {
        if (oneT2EHelper != null && oneT2EDetailBean != null) {
            // Uses the id from the loaded detail rather than the intent id.
            oneT2EHelper.collectIntegrationTeach(oneT2EDetailBean.id);
        }
    }


    private enum ContainerViewStatus {
        NORMAL, FULLSCREEN
    }

    /**
     * Each pane starts NORMAL. Only the fullscreen toggles and onBackPressed change these values.
     */
    private ContainerViewStatus containerOneViewStatus = ContainerViewStatus.NORMAL;
    private ContainerViewStatus containerTwoViewStatus = ContainerViewStatus.NORMAL;
    private OrientationEventListener orientationEventListener;
    /**
     * Holds the last angle chosen by the orientation listener (0, 90 or -90), which showView
     * applies to newly shown items.
     */
    private int currentOrientation = 0;

    @Override
    protected void onStart() {
        // Enabled on every start, paired with disable in onStop.
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
        super.onStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Listeners see each event that reaches the activity's own onTouchEvent, before super
        // handles it.
        if (onActivityTouchEventListenerList != null && onActivityTouchEventListenerList.size() > 0) {
            for (OnActivityTouchEventListener onActivityTouchEventListener : onActivityTouchEventListenerList) {
                onActivityTouchEventListener.onActivityTouchEvent(event);
            }
        }
        // Exceptions from super are printed and the event is reported as unhandled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // An exception while dispatching drops that event instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lets other code observe touches the activity receives, through
     * addOnActivityTouchEventListener.
     */
    public interface OnActivityTouchEventListener {
        void onActivityTouchEvent(MotionEvent event);
    }


    /**
     * The fullscreen size is the content container's size from its first layout, and the toggle
     * flips between NORMAL and FULLSCREEN.
     */
    private void containerOneFullScreenSwitch() {
        if (containerOneViewStatus == ContainerViewStatus.NORMAL) {
            recyclerViewElement.setVisibility(View.GONE);
            containerTwo.setVisibility(View.GONE);
            if (currentMenuOne != null) {
                currentMenuOne.enterFullscreen(containerOne, contentContainerWidth, contentContainerHeight);
            }
            containerOneViewStatus = ContainerViewStatus.FULLSCREEN;
            ivBtOneFullscreen.setImageResource(R.drawable.icon_exit_fullscreen_white48);//全屏，显示退出全屏图标
        } else if (containerOneViewStatus == ContainerViewStatus.FULLSCREEN) {
            recyclerViewElement.setVisibility(View.VISIBLE);
            containerTwo.setVisibility(View.VISIBLE);
            if (currentMenuOne != null) {
                currentMenuOne.exitFullscreen();
            }
            containerOneViewStatus = ContainerViewStatus.NORMAL;
            ivBtOneFullscreen.setImageResource(R.drawable.icon_enter_fullscreen_white48);//退出全屏，显示全屏图标
        }
    }

    /**
     * Mirrors containerOneFullScreenSwitch with the two panes swapped.
     */
    private void containerTwoFullScreenSwitch() {
        if (containerTwoViewStatus == ContainerViewStatus.NORMAL) {
            recyclerViewElement.setVisibility(View.GONE);
            containerOne.setVisibility(View.GONE);
            if (currentMenuTwo != null) {
                currentMenuTwo.enterFullscreen(containerTwo, contentContainerWidth, contentContainerHeight);
            }
            containerTwoViewStatus = ContainerViewStatus.FULLSCREEN;
            ivBtTwoFullscreen.setImageResource(R.drawable.icon_exit_fullscreen_white48);//全屏，显示退出全屏图标
        } else if (containerTwoViewStatus == ContainerViewStatus.FULLSCREEN) {
            recyclerViewElement.setVisibility(View.VISIBLE);
            containerOne.setVisibility(View.VISIBLE);
            if (currentMenuTwo != null) {
                currentMenuTwo.exitFullscreen();
            }
            containerTwoViewStatus = ContainerViewStatus.NORMAL;
            ivBtTwoFullscreen.setImageResource(R.drawable.icon_enter_fullscreen_white48);//退出全屏，显示全屏图标
        }
    }

    /**
     * Created lazily and null until the first add.
     */
    public List<OnActivityTouchEventListener> onActivityTouchEventListenerList;

    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    public void addOnActivityTouchEventListener(OnActivityTouchEventListener onActivityTouchEventListener) {
        if (onActivityTouchEventListenerList == null) {
            onActivityTouchEventListenerList = new ArrayList<>();
        }
        onActivityTouchEventListenerList.add(onActivityTouchEventListener);
    }

    /**
     * Removes one occurrence, and does nothing if the list was never created.
     */
    public void removeOnActivityTouchEventListener(OnActivityTouchEventListener onActivityTouchEventListener) {
        if (onActivityTouchEventListenerList != null) {
            onActivityTouchEventListenerList.remove(onActivityTouchEventListener);
        }
    }


}
