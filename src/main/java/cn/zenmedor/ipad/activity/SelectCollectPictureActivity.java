package cn.zenmedor.ipad.activity;

/**
 * Picks collected works or photos (the "catId" and "title" extras) for a school web page, a
 * curriculum or an upload; the ticked Posts go back as the "posts" list, as
 * PushTaskAddPicFromCollectActivity returns them.
 */
public class SelectCollectPictureActivity extends PushTaskAddPicFromCollectActivity {
}
