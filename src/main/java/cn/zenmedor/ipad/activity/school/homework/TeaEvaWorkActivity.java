/*
 * Lets a teacher mark up a student's homework image and upload the result. The homework arrives as
 * a serializable intent extra, and its attachment image is shown in ivTask. Each tap on ivMark
 * adds a numbered MarkLayout box over the image. The box is recorded in mComments (number to
 * layout) and worksProblems (number to StuHomeworkProblem), and the touch listeners move or resize
 * it and copy its position and size back into the matching record. Recording voice or posting text
 * writes into the record chosen by mCurrent. The score dialog receives the records and myHandler,
 * and a what-1 message with a comment string uploads all records.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.event.VoiceListener;
import cn.zenmedor.ipad.okgo.upload.UploadHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.StuHomeworkProblem;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.ui.MarkLayout;
import cn.zenmedor.ipad.ui.dialog.UpTeaCommentDialog;
import cn.zenmedor.ipad.ui.popu.MyPopupWindow;
import cn.zenmedor.ipad.util.MicRecord;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VoicePlayer;

import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class TeaEvaWorkActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_task)
    ImageView ivTask;
    @Bind(R.id.iv_mark)
    ImageView ivMark;
    @Bind(R.id.iv_score)
    ImageView ivScore;
    @Bind(R.id.rl_task)
    RelativeLayout rlTask;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Keyed by the mark number given at creation. A ConcurrentHashMap lets removeComment delete
     * entries while iterating the key set without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<Integer, MarkLayout> mComments = new ConcurrentHashMap<Integer, MarkLayout>();
    private int screenWidth = 0;
    private int screenHeight = 0;

    private int type = 1;
    private ArrayList<String> contents = new ArrayList<>();
    /**
     * The records sent on upload, keyed by the same creation number as mComments. The touch
     * listeners look up their record by that number.
     */
    private HashMap<Integer, StuHomeworkProblem> worksProblems = new HashMap<Integer, StuHomeworkProblem>();

    private StudentsHomework stuHomeWork;
    private Attachment attachment = null;
    @Bind(R.id.ib_change_speak)
    ImageButton ibChangeSpeak;
    @Bind(R.id.btn_speak)
    Button btnSpeak;
    @Bind(R.id.et_speak)
    EditText etSpeak;
    @Bind(R.id.btn_post)
    Button btnPost;
    @Bind(R.id.ll_et_speak)
    LinearLayout llEtSpeak;
    @Bind(R.id.include_speak)
    View includeSpeak;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    private InputMethodManager inputManager = null;

    protected float x1;
    protected float x2;
    protected float y1;
    protected float y2 = 0.0F;
    private View view = null;
    /**
     * When true, the next toggle switches to voice mode. The screen starts with the text row
     * visible.
     */
    private boolean isSpeak = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_myevaluation);
        // The fields must be bound here, before initView and initData use them.
        ButterKnife.bind(this);
    }

    @Override
    public void handleMessages(Message msg) {
        // The upload needs a String comment in msg.obj and at least one mark. Otherwise the
        // message is ignored.
        if (msg.what == 1 && msg.obj != null && worksProblems != null && worksProblems.size() > 0) {
            UploadHelper upHelper = new UploadHelper();
            String content = (String) msg.obj;
            // Snapshot of the records at this moment. Marks changed after this line are not part
            // of this upload.
            ArrayList<StuHomeworkProblem> markList = new ArrayList(worksProblems.values());
            uiSwitch(1);
            // uiSwitch(1) before the call is paired with uiSwitch(2) in both callbacks, so the
            // busy state ends whether the upload succeeds or fails.
            upHelper.upLoaderEvaWork(member, markList, content, stuHomeWork.getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    uiSwitch(2);
                    ToastUtil.showToast(TeaEvaWorkActivity.this, "上传成功");
                    // The screen closes only on success. On error it stays open so the teacher can
                    // retry.
                    finish();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    uiSwitch(2);
                    ToastUtil.showToast(TeaEvaWorkActivity.this, "上传失败");
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The soft-input mode is set before any input is shown, so the window resizes when the
        // keyboard opens for etSpeak.
        initSoftInputMethod();
        initToolbar(toolbar, false, true, "作业点评");
        // The comment input stays hidden until a mark is tapped, so text or voice always has a
        // mark to go to.
        includeSpeak.setVisibility(View.GONE);
        btnSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //点击按钮录音
                        VoicePlayer.stop();
                        // Showing the popup on DOWN guarantees micPopup exists before UP or CANCEL
                        // calls hideMicPopup.
                        showMicPopup();
                        MicRecord.getInstance().startRecordAndFile(TeaEvaWorkActivity.this);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        hideMicPopup();
                        // A null path means recording produced no file, and the current mark is
                        // left unchanged.
                        String filePath = MicRecord.getInstance().stopRecordAndFile();
                        if (filePath != null) {  //判断是否录音成功
                            ArrayList<String> selectList = new ArrayList<>();
                            selectList.add(filePath);
                            // Plays the clip back once right away so the teacher hears what was
                            // saved.
                            VoicePlayer.play(filePath, new VoiceListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onStop() {
                                }
                            });

                            // mCurrent is set when a mark is created or tapped, so the recording
                            // goes to that mark.
                            StuHomeworkProblem stuHomeworkProblem = worksProblems.get(mCurrent);
                            // Voice replaces text: type 2 with the file path, and the content is
                            // cleared.
                            stuHomeworkProblem.setVoiceUrl(filePath);
                            stuHomeworkProblem.setType(2);
                            stuHomeworkProblem.setContent(null);
                            includeSpeak.setVisibility(View.GONE);
                        }
                    default:
                        break;
                }
                // Returning false lets the button's normal touch handling run as well, so its
                // bound click still reaches onViewClicked, which has no case for btn_speak.
                return false;
            }
        });
    }

    private MyPopupWindow micPopup;

    /**
     * Relies on showMicPopup having run on the matching ACTION_DOWN. Without it micPopup would
     * still be null.
     */
    private void hideMicPopup() {
        if (micPopup.isShowing())
            micPopup.dismiss();
    }

    private void showMicPopup() {
        // The popup is built once and reused for every later recording.
        if (null == micPopup) {
            View view = getLayoutInflater().inflate(
                    R.layout.dia_mic, null);
            final ImageView iv_mic = (ImageView) view
                    .findViewById(R.id.iv_mic);
            micPopup = new MyPopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            micPopup.setBackgroundDrawable(dw);
            // With a fully transparent colour drawable, the alpha of 40 leaves the background
            // effectively invisible.
            micPopup.getBackground().setAlpha(40);
            micPopup.setCanceledOnTouchOutside(true);

            // The frame animation is started from a posted Runnable, so it runs after the view has
            // been attached to the popup.
            iv_mic.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable drawable = (AnimationDrawable) iv_mic
                            .getDrawable();
                    drawable.start();
                }
            });
        }

        // Skipping show when the popup is already visible avoids a second show on a repeated DOWN.
        if (!micPopup.isShowing())
            micPopup.show(findViewById(R.id.iv_task), Gravity.CENTER);
    }

    @Override
    protected void initData() {
        super.initData();


        contents.add("暂无局部评价");

        // The homework extra is required; every mark and the upload read its id.
        stuHomeWork = (StudentsHomework) getIntent().getSerializableExtra("homework");
        if (stuHomeWork.getAttachment() != null) {
            attachment = stuHomeWork.getAttachment();
        } else {
            attachment = stuHomeWork.getAttachment();
        }


        // Default mark size in pixels from dimension resources, stored on each new record until it
        // is resized or moved.
        defaultWidth = new Double(getResources().getDimension(R.dimen.x350));
        defaultHeight = new Double(getResources().getDimension(R.dimen.y200));

        // Without an attachment, no image loads, and onViewClicked will not create marks.
        if (attachment != null) {
            ImageLoader.getInstance().displayImage(attachment.getFileRemotePath(), ivTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private UpTeaCommentDialog upTeaDia;

    @OnClick({R.id.iv_mark, R.id.btn_post, R.id.iv_score, R.id.ib_change_speak, R.id.btn_speak})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_change_speak:

                // Starting from true, the first tap shows the record button and hides the text
                // row, and the next tap reverses that.
                if (isSpeak) {
                    ibChangeSpeak.setImageResource(R.drawable.voice);
                    btnSpeak.setVisibility(View.VISIBLE);
                    llEtSpeak.setVisibility(View.GONE);
                } else {
                    ibChangeSpeak.setImageResource(R.drawable.keyboard);
                    btnSpeak.setVisibility(View.GONE);
                    llEtSpeak.setVisibility(View.VISIBLE);
                }
                isSpeak = !isSpeak;
                break;
            case R.id.btn_post:
                // The text is trimmed, so input that is only spaces is saved as an empty string.
                String commentStr = etSpeak.getText().toString().trim();
                StuHomeworkProblem stuHomeworkProblem = worksProblems.get(mCurrent);
                // Text replaces voice: null voice, type 1, on the current mark.
                stuHomeworkProblem.setVoiceUrl(null);
                stuHomeworkProblem.setType(1);
                stuHomeworkProblem.setContent(commentStr);

                // The text is saved only on the local record and is sent with the later upload.
                ToastUtil.showToast(TeaEvaWorkActivity.this, "文字信息已保存");

                includeSpeak.setVisibility(View.GONE);
                break;
            case R.id.iv_mark:
                // Marks are only allowed once an image is present to mark on.
                if (attachment != null)
                    newHomeWork();
                break;
            case R.id.iv_score:
                ArrayList<StuHomeworkProblem> markList = null;
                // markList stays null when no marks exist, and the dialog receives that null.
                if (worksProblems != null && worksProblems.size() > 0) {
                    markList = new ArrayList(worksProblems.values());
                }
                String path = member.getHeadPic();

                // Returning here prevents a second dialog from stacking on an open one.
                if (upTeaDia != null && upTeaDia.isShowing())
                    return;

                // myHandler is handed to the dialog, which is how a what-1 message can reach
                // handleMessages.
                upTeaDia = new UpTeaCommentDialog(TeaEvaWorkActivity.this, markList, path, myHandler);
                upTeaDia.show();
                break;

        }
    }

    /**
     * Counter that supplies mark numbers. newHomeWork increments it, and the listener constructors
     * assign it again with the same value.
     */
    private int mNumBer = 0;

    /**
     * Number of the mark that text and voice comments go to.
     */
    private int mCurrent = 0;

    private void newHomeWork() {
        // Numbers start at 1 and keep rising. A number freed by removal is not reused, so keys
        // stay unique.
        mNumBer += 1;

        // Read at click time, because rlTask has no width until it has been laid out.
        screenWidth = rlTask.getWidth();

        MarkLayout markLayout = new MarkLayout(TeaEvaWorkActivity.this);

        markLayout.setmNumber(mNumBer);
        markLayout.setOnTouchListener(new markOnMoveTouch(mNumBer));
        markLayout.getmScaling().setOnTouchListener(new markOnResizeTouch(mNumBer));
        markLayout.getmShutdown().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeComment(v);
            }
        });


        rlTask.addView(markLayout);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams


                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // For example, a 900-pixel-wide rlTask gives leftMargin 300. screenHeight keeps its
        // initial 0 in this class, so topMargin is 0.
        relParams.leftMargin = screenWidth / 3;
        relParams.topMargin = screenHeight / 3;

        markLayout.setLayoutParams(relParams);

        // Both maps receive the same key, and the listeners use that key to find their record.
        mComments.put(mNumBer, markLayout);

        StuHomeworkProblem stuHomeworkProblem = new StuHomeworkProblem();
        stuHomeworkProblem.setStuHomeworkId(stuHomeWork.getId());
        stuHomeworkProblem.setWidth(new Float(defaultWidth));
        stuHomeworkProblem.setHeight(new Float(defaultHeight));
        // Takes its starting point from the layout's stored last position, the same values a later
        // tap is compared against.
        stuHomeworkProblem.setPointX(new Float(markLayout.getmLastx()));
        stuHomeworkProblem.setPointY(new Float(markLayout.getmLasty()));

        // sort carries the mark's creation number to the server.
        stuHomeworkProblem.setSort(mNumBer);

        worksProblems.put(mNumBer, stuHomeworkProblem);
        // The newest mark becomes the target for text and voice comments.
        mCurrent = mNumBer;
    }


    private Double defaultHeight;

    private Double defaultWidth;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any playback that is still running so audio doesn't outlive the screen.
        if (VoicePlayer.isPlaying())
            VoicePlayer.stop();
    }

    private void initSoftInputMethod() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens instead of letting it cover the
        // input row.
        this.getWindow().setSoftInputMode(
                android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /**
         *  获得软键盘管理器，管理显示隐藏
         */
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 删除点评
     *
     * @param v
     */
    private void removeComment(View v) {
        // The close button sits two levels inside its MarkLayout, so the grandparent is the mark
        // to remove.
        MarkLayout markLayout = (MarkLayout) v.getParent().getParent();
        rlTask.removeView(markLayout);

        // 同步删除集合中的数据，并更正存储的父View编号
        Integer removedKey = null;
        // The key is found by identity, because a layout's displayed number can differ from its
        // key after earlier removals.
        for (Integer ketSet : mComments.keySet()) {
            if (mComments.get(ketSet) == markLayout) removedKey = ketSet;
        }
        if (removedKey != null) {
            // Numbers shown above the removed one shift down by one. For example, with marks 1, 2
            // and 3, deleting 2 leaves the third layout showing 2 while its map key and listener
            // index remain 3.
            for (Integer ketSet : mComments.keySet()) {
                if (ketSet.intValue() == removedKey.intValue()) {
                    mComments.remove(ketSet);
                } else if (mComments.get(ketSet).getmNumber() > markLayout.getmNumber()) {
                    MarkLayout ml = mComments.get(ketSet);
                    ml.setmNumber(ml.getmNumber() - 1);
                }
            }
        }

        // Uses the removed layout's map key, found above.
        if (removedKey != null && worksProblems.containsKey(removedKey)) {
            worksProblems.remove(removedKey);
        }
    }


    /**
     * 拖动点评框
     */
    class markOnMoveTouch implements View.OnTouchListener {

        /**
         * Raw screen coordinates of the last handled point. They are updated after each applied
         * move so offsets stay incremental.
         */
        private Integer startX = 0;
        private Integer startY = 0;

        /**
         * Creation number of this mark, used to find its record in worksProblems.
         */
        private Integer index;

        public markOnMoveTouch(Integer index) {
            this.index = index;
            // At construction index equals mNumBer, so this assignment leaves the counter
            // unchanged.
            mNumBer = index;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are used because the view moves under the finger, which
                    // would shift view-relative coordinates.
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = 0;
                    int offsetY = 0;
                    /*
                     * 计算当前位置与按下位置的位移
                     */
                    offsetX = (int) event.getRawX() - startX;
                    // For example, DOWN at (100,100) and MOVE at (110,95) give an offset of
                    // (10,-5).
                    offsetY = (int) event.getRawY() - startY;
                    /*
                     * 获得控件的位置最为基准
                     */
                    int top = v.getTop();
                    int bottom = v.getBottom();
                    int left = v.getLeft();
                    int right = v.getRight();
                    /*
                     * 如果控件的坐标位置不能移动了就返回
                     */
                    if (left + offsetX < 0 || top + offsetY < 0
                            || right + offsetX > rlTask.getMeasuredWidth()
                            || bottom + offsetY > rlTask.getMeasuredHeight()) {
                        // A step that would push any edge outside rlTask is dropped, and the start
                        // point is not reset, so the offset keeps growing until it fits.
                        return true;
                    }
                    /*
                     * 移动控件
                     */
                    v.layout(left + offsetX, top + offsetY,
                            right + offsetX, bottom + offsetY);
                    /*
                     * 记录开始移动的标记位置
                     */
                    startX = (int) event.getRawX();
                    // Resetting the start point after each move makes the next offset relative to
                    // this position.
                    startY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    // v.layout only moved the view for this pass. Copying the position into the
                    // margins below makes it survive the next layout.
                    Integer x = v.getLeft();
                    Integer y = v.getTop();

                    MarkLayout markLayout = (MarkLayout) v;
                    // Landing exactly on the last stored position means the mark was tapped, not
                    // dragged, so it opens the comment input and becomes the current mark.
                    if (markLayout.getmLastx() == x.intValue() && markLayout.getmLasty() == y.intValue()) {
                        includeSpeak.setVisibility(View.VISIBLE);
                        mCurrent = index;
                    }
                    markLayout.setmLastx(x);
                    markLayout.setmLasty(y);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    lp.leftMargin = x;
                    lp.topMargin = y;
                    v.setLayoutParams(lp);
                    // Saves the final position and size on this mark's record for upload.
                    worksProblems.get(index).setPointX(new Float(x));
                    worksProblems.get(index).setPointY(new Float(y));
                    worksProblems.get(index).setWidth(new Float(v.getWidth()));
                    worksProblems.get(index).setHeight(new Float(v.getHeight()));
                    break;
            }
            return true;
        }
    }

    /**
     * 尺寸修改
     */
    class markOnResizeTouch implements View.OnTouchListener {

        private int startX = 0;
        private int startY = 0;

        private Integer index;

        /**
         * index is the creation number of the mark this handle resizes.
         */
        public markOnResizeTouch(Integer index) {
            this.index = index;
            mNumBer = index;
        }

        @Override
        public boolean onTouch(View scaling, MotionEvent event) {
            // The handle sits two levels inside its MarkLayout.
            MarkLayout markLayout = (MarkLayout) (scaling.getParent()
                    .getParent());

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are measured in raw screen coordinates from the last applied point.
                    int offsetX = (int) event.getRawX() - startX;
                    int offsetY = (int) event.getRawY() - startY;

                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) scaling
                            .getLayoutParams();
                    int l = linearParams.leftMargin;
                    int r = linearParams.rightMargin;
                    int t = linearParams.topMargin;
                    int b = linearParams.bottomMargin;

                    t = t + offsetY;
                    l = l + offsetX;

                    if (l < 0 || t < 0
                            || r + offsetX > rlTask.getMeasuredWidth()
                            || b + offsetY > rlTask.getMeasuredHeight()) {
                        // The handle is not allowed to move to a negative margin. When the step
                        // would move it there, the handle stays where it is.
                        return true;
                    }

                    // The handle keeps a fixed size; only its margins move.
                    linearParams.width = getResources()
                            .getDimensionPixelOffset(R.dimen.x71);
                    linearParams.height = getResources()
                            .getDimensionPixelOffset(R.dimen.y71);
                    linearParams.topMargin = t;
                    linearParams.leftMargin = l;
                    scaling.setLayoutParams(linearParams);
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();

                    // 修改画线
                    RelativeLayout.LayoutParams relativeParams = markLayout
                            .getWidthorHeight();
                    // The frame grows by the same offset: for example, a width of 350 dragged 20
                    // pixels right becomes 370, with fixed insets x20 and y20.
                    relativeParams = new RelativeLayout.LayoutParams(
                            relativeParams.width + offsetX,
                            relativeParams.height + offsetY);
                    relativeParams.leftMargin = getResources()
                            .getDimensionPixelOffset(R.dimen.x20);
                    relativeParams.topMargin = getResources()
                            .getDimensionPixelOffset(R.dimen.y20);

                    markLayout.setWidthorHeight(relativeParams);
                    break;
                case MotionEvent.ACTION_UP:

                    // Copies the layout's current size and position into the record once the
                    // finger lifts.
                    worksProblems.get(index).setWidth(new Float(markLayout.getWidth()));
                    worksProblems.get(index).setHeight(new Float(markLayout.getHeight()));
                    worksProblems.get(index).setPointX(new Float(markLayout.getLeft()));
                    worksProblems.get(index).setPointY(new Float(markLayout.getTop()));
                    break;
                default:
                    break;
            }
            return true;
        }
    }

}
