/*
 * Builds and shows the app's dialogs: a loading spinner, confirm prompts and course-edit prompts,
 * a score input, an item menu, resume prompts for the last video or post saved in preferences, and
 * a homework reminder. Each dialog method builds a Dialog or AlertDialog.Builder and shows it at
 * once. A button tap either goes back through the shared Callback interface wrapped in a Result,
 * or starts an activity with the chosen item passed in Intent extras. The resume prompts read
 * their entry through PrefUtils, and the post prompt clears that entry when the user declines. The
 * class has no fields, so no state carries over between calls.
 */
package cn.zenmedor.ipad.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.video.VideoPlayActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.timetable.model.PutCourseInfo;

import com.facebook.drawee.view.SimpleDraweeView;

public class DialogUtil {

    /**
     * Returns the dialog already shown, so the caller can dismiss it when its work ends. The back
     * key cancels it, but a touch outside does not.
     */
    public static Dialog showProgressDialog(Context context) {
        Dialog loadingDia = new Dialog(context, R.style.Dialog);
        loadingDia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDia.setCancelable(true);
        loadingDia.setCanceledOnTouchOutside(false);
        // The layout is inflated with a null parent, so its root layout attributes are not applied
        // and the window settings below decide the size.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.progressdialog, null);
        loadingDia.setContentView(dialogView);
        loadingDia.show();
        // This runs after show(), and it makes the window wrap the progress layout.
        setDiaSize(context, loadingDia, 0.7f);
        return loadingDia;
    }

	/**
	 * 警告对话框
	 *
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 * @param callback
	 *            返回参数值
	 */
	public static AlertDialog.Builder showWarn(Context context, String title,
											   String message, final Callback callback) {
		// Only the confirm button reports back, with a Result carrying true; cancel just closes
		// the dialog without calling the callback. The returned builder has already shown its
		// dialog, so calling show() on it again would open a second one.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title).setMessage(message)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onResult(new Result(9999, true));
					}
				}).setNegativeButton(R.string.cancel, null).show();
		return alert;
	}


    /**
     * 警告对话框
     *
     * @param title
     *            标题
     * @param message
     *            内容
     * @param callback
     *            返回参数值
     */
    public static AlertDialog.Builder show(Context context, String title,
                                           String message, final PutCourseInfo putCourseInfo, final Callback callback) {
        // The callback tells the three buttons apart by which, one of
        // DialogInterface.BUTTON_NEUTRAL, BUTTON_POSITIVE or BUTTON_NEGATIVE. Clear-course and
        // confirm also hand back putCourseInfo, but cancel does not, so a receiver must not expect
        // the course on a negative result.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.clear_course,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(new Result(9999, which,putCourseInfo));
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(new Result(9999, which,putCourseInfo));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(new Result(9999, which));
                    }
                }).show();
        return alert;
    }

    /**
     * 课程更改对话框
     *
     * @param title
     *            标题
     * @param message
     *            内容
     * @param callback
     *            返回参数值
     */
    public static AlertDialog.Builder showChange(Context context, String title,
                                           String message, final PutCourseInfo putCourseInfo, final Callback callback) {
        // This follows the same three-button flow as the course overload of show, except that the
        // neutral button uses the cancle_course label. The callback again separates the buttons by
        // which, and it gets putCourseInfo only for neutral and confirm.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title)
                .setMessage(message)
                .setNeutralButton(R.string.cancle_course,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(new Result(9999, which,putCourseInfo));
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(new Result(9999, which,putCourseInfo));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(new Result(9999, which));
                    }
                }).show();
        return alert;
    }



	/**
	 * 警告对话框
	 *
	 * @param title
	 *            标题
	 * @param message
	 *            内容
	 * @param callback
	 *            返回参数值
	 */
	public static AlertDialog.Builder show(Context context, String title,
											   String message, final Callback callback) {
		// All three buttons report only which, so the callback alone decides what clear, confirm
		// and cancel mean.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title)
				.setMessage(message)
				.setNeutralButton(R.string.clear_course,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onResult(new Result(9999, which));
					}
				})
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onResult(new Result(9999, which));
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onResult(new Result(9999, which));
					}
				}).show();
		return alert;
	}

	/**
	 * 警告对话框
	 *
	 * @param title
	 *            标题
	 * @param callback
	 *            返回参数值
	 */
	public static AlertDialog.Builder showInput(Context context, String title, final Callback callback) {
		// The view is inflated before the builder so that the confirm listener can capture the
		// EditText and read it at click time.
		View view = LayoutInflater.from(context).inflate(R.layout.item_input_score, null);
		final EditText etScore = (EditText) view.findViewById(R.id.et_score);
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title)
				.setView(view)
				.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is trimmed, so an entry of only spaces counts as empty.
						String score = etScore.getText().toString().trim();
						// On an empty entry the callback is skipped, and the dialog still closes
						// as it does on any button tap.
						if (score == null || "".equals(score)) {
							alert.setCancelable(true);
						} else {
							// The score goes back as text, and any parsing is left to the
							// callback.
							callback.onResult(new Result(9999, score));
						}
					}
				})
				.setNegativeButton(R.string.cancel, null).show();
		return alert;
	}

	/**
	 * The long-press menu of an old chat message: the items of the string array itemsId; the
	 * tapped item's index goes to the callback as Result.data.
	 */
	public static void setEaseMenu(Context context, int itemsId, final Callback callback) {
		// Picking an item closes the menu; dismissing it without a pick sends nothing.
		new AlertDialog.Builder(context)
				.setItems(itemsId, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onResult(new Result(1, which));
					}
				}).show();
	}

	public static void showVideoHistoryDialog(Context context) {
        // The last watched Video is read back from preferences under the key videoHistory, and
        // when none is saved no dialog appears.
        final Video videoHistory = PrefUtils.getObject(context,"videoHistory", Video.class);
        if(videoHistory==null){
        	return;
        }
        View dialogView = View.inflate(context, R.layout.dialog_video_history,null);
        SimpleDraweeView ivIcon = (SimpleDraweeView) dialogView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) dialogView.findViewById(R.id.tv_desc);
        // A missing field, such as a null cover attachment, throws here. It is only logged, so the
        // dialog still shows whatever was filled in before the failure.
        try {
			tvName.setText(videoHistory.getTitle());
            tvDesc.setText(videoHistory.getKeywords());
            ivIcon.setImageURI(Uri.parse(videoHistory.getCoverAtta().getFileRemotePath()));
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Cancel has no listener and leaves the saved video in preferences, unlike
        // showCourseHistoryDialog, whose cancel clears its key.
        new AlertDialog.Builder(context)
                .setView(dialogView)
                .setPositiveButton("继续观看", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The saved Video goes to the player as the video extra.
                        Intent intent = new Intent(context, VideoPlayActivity.class);
                        intent.putExtra("video", videoHistory);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

	/**
	 * key names the preference that holds the saved Posts. type 3 triggers the custom-page
	 * handling, and type, toUserName and fromChat are all forwarded to CourseWebActivity.
	 */
	public static void showCourseHistoryDialog(Context context, final String key, final int type, final String toUserName, final boolean fromChat) {
        final Posts posts = PrefUtils.getObject(context, key, Posts.class);
        if (posts == null) {
            return;
        }
        View dialogView = View.inflate(context, R.layout.dialog_video_history, null);
        SimpleDraweeView ivIcon = (SimpleDraweeView) dialogView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) dialogView.findViewById(R.id.tv_desc);
        try {
            tvName.setText(posts.getTitle());
            // The description falls back from keywords to memo; when both are empty, the layout's
            // own text stays.
            if (!TextUtils.isEmpty(posts.getKeywords())) {
                tvDesc.setText(posts.getKeywords());
            } else if (!TextUtils.isEmpty(posts.getMemo())) {
                tvDesc.setText(posts.getMemo());
            }
			// The icon source is tried in order: thumbnail, then original attachment, and for type
			// 3 the first attachment overrides both. For example, a type 3 post with a thumbnail
			// and two attachments shows attachments.get(0).
			String iconUrl = "";
            if (posts.getThumbAttachment() != null) {
                iconUrl = posts.getThumbAttachment().getFileRemotePath();
            } else if (posts.getOrgAttachment() != null) {
                iconUrl = posts.getOrgAttachment().getFileRemotePath();
            }
			/*3自定义网页*/
			if (type == 3 && posts.getAttachments() != null && posts.getAttachments().size() > 0) {
				iconUrl = posts.getAttachments().get(0).getFileRemotePath();
				// For type 3 the URL is first sized to a third of SCREEN_WIDTH, and then, like
				// every non-empty URL, passed through the 80dp width sizing below.
				iconUrl = ImageViewUtils.getAutoImageSizeUrl(iconUrl, (int) (BasicActivity.SCREEN_WIDTH / 3.0f));
			}
			ivIcon.setImageURI(Uri.parse(TextUtils.isEmpty(iconUrl) ? "res://cn.zenmedor.ipad/" + R.drawable.icon_default_news_cover
					: ImageViewUtils.getAutoImageSizeUrlByWidth(iconUrl, DensityUtil.dip2px(context, 80))));
        } catch (Exception e) {
            // Any failure while filling the view is only logged, and the dialog is shown anyway.
            e.printStackTrace();
        }
        new AlertDialog.Builder(context)
                .setView(dialogView)
                .setPositiveButton("继续浏览", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, CourseWebActivity.class);
						/*3自定义网页*/
						if (type == 3) {
							intent.putExtra("isCollect", true);
							if (!TextUtils.isEmpty(posts.getTitle())) {
								intent.putExtra("title", posts.getTitle());
							}
							if (!TextUtils.isEmpty(posts.getUrl())) {
								intent.putExtra("url", posts.getUrl());
							}
						}
                        // The whole Posts object and fromType are sent for every type.
                        intent.putExtra("post", posts);
                        intent.putExtra("fromType", type);
                        // shareToUserName is left out when empty, so the receiver finds it absent
                        // rather than blank.
                        if (!TextUtils.isEmpty(toUserName)) {
                            intent.putExtra("shareToUserName", toUserName);
                        }
                        intent.putExtra("fromChat", fromChat);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining overwrites the saved entry under key with null; confirming or
						// tapping outside leaves the entry in place.
						PrefUtils.putObject(context, key, null);
					}
				})
                .show();
    }

	/**
	 * 学生作业提醒对话框
	 *
	 * @param member 当前用户
	 * @param homework 作业实体类
	 * @param classes 班级实体类
	 */
	public static void showStuHomeWorkDialog(Context context, Member member, Homework homework, OrgClasses classes) {
		// This reuses the history layout: the name shows the homework author's real name, the
		// description shows the memo, and the icon shows the attachment sized to width 300.
		View view = View.inflate(context, R.layout.dialog_video_history, null);
        SimpleDraweeView ivIcon = (SimpleDraweeView) view.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        try {
			tvName.setText(homework.getMember().getTrueName());
			if (homework.getMemo() != null) {
				tvDesc.setText(homework.getMemo());
			}
			ivIcon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(homework.getAttachment().getFileRemotePath(), 300)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setView(view);
		// The null check comes first because getRoleId() returns a boxed value, and == 2 on null
		// would unbox it and throw. Students get a button that opens the completion page with the
		// class from MemberInfo, and studentSubmitted is true when getStuHomework() is non-null.
		// Roles other than 1 and 2 get a dialog with no buttons.
		if (member.getRoleId() != null && member.getRoleId() == 2) {
			/*学生*/
			dialog.setPositiveButton("查看", (dialog1, which) -> context.startActivity(new Intent(context, HomeworkCompletionStatusActivity.class)
					.putExtra("homeworkId", homework.getId())
					.putExtra("classId", MemberInfo.getInstance().getClassId())
					.putExtra("isStudent", true)
					.putExtra("studentSubmitted", homework.getStuHomework() != null)));
			dialog.setNegativeButton(R.string.cancel, null);
		} else if (member.getRoleId() != null && member.getRoleId() == 1) {
			/*老师*/
			if (homework.getMember().getId().equals(member.getId())) {
				/*是该老师布置的作业*/
				dialog.setPositiveButton("查看完成情况", (dialog1, which) -> {
					Intent intent = new Intent();
					intent.putExtra("homeworkId", homework.getId());
					intent.setClass(context, HomeworkCompletionStatusActivity.class);
					// classId is added only when a class was passed; without one, the activity
					// gets only homeworkId.
					if (classes != null) {
						intent.putExtra("classId", classes.getId());
					}
					context.startActivity(intent);
				});
				dialog.setNegativeButton(R.string.cancel, null);
			} else {
				// A teacher looking at homework set by someone else gets only cancel.
				dialog.setNegativeButton(R.string.cancel, null);
			}
		}
		dialog.show();
	}

	/**
	 * 设置窗口显示
	 *
	 * @param context
	 *            上下文句柄
	 * @param dialog
	 *            对话框
	 * @param ratio
	 *            显示比例
	 */
	public static void setDiaSize(Context context, Dialog dialog, float ratio) {
		// Both dimensions become WRAP_CONTENT, so the dialog takes the size of its content. The
		// attributes are fetched, changed and written back with setAttributes so that the window
		// applies them.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams useLp = window.getAttributes();

		useLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		useLp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setAttributes(useLp);
	}
}
