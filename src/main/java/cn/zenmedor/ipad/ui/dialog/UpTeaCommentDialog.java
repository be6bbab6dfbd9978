/*
 * Shows a dialog that lists StuHomeworkProblem items through TaskCommentAdapter, plays an item's
 * voice recording when it is tapped, and collects a score no greater than 100. The constructor
 * inflates the layout and initView wires the list, both buttons and the score text watcher. When
 * the confirm button is pressed with a non-empty score, the dialog closes and the caller's Handler
 * receives the score as message 1.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.homework.TaskCommentAdapter;
import cn.zenmedor.ipad.event.VoiceListener;
import cn.zenmedor.ipad.pojo.StuHomeworkProblem;
import cn.zenmedor.ipad.util.VoicePlayer;

import java.util.ArrayList;

public class UpTeaCommentDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher {


    private final View mContentView;

    private TextView tvCancel, tvSure;
    private EditText etScore;
    private ListView lvComment;
    TaskCommentAdapter mAdapter;
    ArrayList<StuHomeworkProblem> list;
    private Context mContext;
    private String url;
    private Handler handler;


    /**
     * The list and url are passed unchanged to the adapter in initView, and handler must not be
     * null because onClick sends the score through it.
     */
    public UpTeaCommentDialog(Context context, ArrayList<StuHomeworkProblem> list, String url, Handler handler) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//dialog无title
        setCancelable(true);//用户可以点击后退键关闭Dialog
        setCanceledOnTouchOutside(false);//禁止点击Dialog区域外关闭Dialog
        this.mContext = context;
        this.list = list;
        this.url = url;
        this.handler = handler;
        mContentView = View.inflate(context, R.layout.dia_up_tea_comment, null);
        setContentView(mContentView);

        // initView has to run after setContentView, because findViewById only searches the content
        // view that has already been set.
        initView();
    }

    private void initView() {
        tvSure = (TextView) findViewById(R.id.tv_up);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        etScore = (EditText) findViewById(R.id.et_score);
        lvComment = (ListView) findViewById(R.id.lv_comment);
        mAdapter = new TaskCommentAdapter(mContext);
        lvComment.setAdapter(mAdapter);
        lvComment.setOnItemClickListener(this);

        mAdapter.setList(list, url);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        etScore.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_up:
                // The text is trimmed, so a field that holds only spaces counts as empty and
                // triggers the toast instead.
                String score = etScore.getText().toString().trim();
                if (!score.equals("")) {
                    dismiss();
                    // The dialog is dismissed before the send, and the message carries what = 1
                    // with the score string as obj, still unparsed. Its range was already limited
                    // by afterTextChanged.
                    handler.sendMessage(handler.obtainMessage(1, score));
                } else {
                    Toast.makeText(mContext, "请填写作品得分", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
        StuHomeworkProblem info = mAdapter.getChatAudio(i);
        final ImageView iv = (ImageView) view.findViewById(R.id.tv_content_voice);
        // Rows without a voice URL ignore taps, and nothing is played for them.
        if ((info.getVoiceUrl() != null)) {
            VoicePlayer.play(info.getVoiceUrl(),
                    new VoiceListener() {
                        @Override
                        public void onStop() {
                            // The check keeps onStop from casting a static drawable, for example
                            // when playback stops before onStart has swapped in the animation.
                            if (iv.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) iv.getDrawable()).stop();
                                iv.setImageResource(R.drawable.ic_voice_right_3);
                            }
                        }

                        @Override
                        public void onStart() {
                            iv.setImageResource(R.drawable.animate_voice_right);
                            // The cast relies on animate_voice_right being an animation drawable,
                            // which onStart has just set on the same ImageView.
                            AnimationDrawable animationDrawable = (AnimationDrawable) iv
                                    .getDrawable();
                            animationDrawable.start();
                        }
                    });

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // For example, "101" parses to more than 100 and "1a" throws NumberFormatException. Both
        // are cleared with a toast, while "85" is kept, and so are negatives such as "-5".
        if (!str.equals("")) {
            boolean invalid;
            try {
                invalid = Integer.parseInt(str) > 100;
            } catch (NumberFormatException e) {
                invalid = true;
            }
            if (invalid) {
                // Clearing the field calls afterTextChanged again with "", and the empty check
                // ends that call, so the watcher does not loop.
                etScore.setText("");
                Toast.makeText(mContext, "请输入正确分数", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
