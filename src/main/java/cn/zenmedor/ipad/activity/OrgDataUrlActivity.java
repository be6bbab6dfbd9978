package cn.zenmedor.ipad.activity;

/**
 * School web page for editing or choosing internal-material categories (the "url" and "title" extras). It talks
 * through alert() as CheckTagActivity does: the chosen categories go back as the "tags" extra.
 */
public class OrgDataUrlActivity extends CheckTagActivity {
}
