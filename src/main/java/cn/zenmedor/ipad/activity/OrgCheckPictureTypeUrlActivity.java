package cn.zenmedor.ipad.activity;

/**
 * School web page for choosing the category of an internal work or picture (the "url" and "title" extras). It
 * talks through alert() as CheckTagActivity does: the chosen categories go back as the "tags" extra.
 */
public class OrgCheckPictureTypeUrlActivity extends CheckTagActivity {
}
