/*
 * Compile-time switches and runtime values for the chat SDK setup, logging and friend or search
 * type codes. LOG_PATH is computed when the class is first loaded, from the external storage
 * directory at that moment.
 */
package cn.zenmedor.ipad.im.config;

import android.os.Environment;

public class IMChatConfig {

    public static final boolean ENABLE_LOG_PRINT = true;
    public static final boolean ENABLE_CRASH_REPORT = false;
    /**
     * The level is derived from the flag: with ENABLE_LOG_PRINT true, as set here, it is 6; with
     * the flag false it would be 0.
     */
    public static final int LOG_LEVEL = ENABLE_LOG_PRINT ? 6 : 0;
    /**
     * This evaluates Environment.getExternalStorageDirectory() once, during class initialization,
     * and appends a fixed folder name. Later changes to storage are not reflected.
     */
    public static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/zenmedor_imsdklogs/";

    public static final int IM_APP_ID = 0; // placeholder: IM service app id
    public static final String TEST_IDENTIFIER = "10010235";
    public static final String TEST_USERSIG = "YOUR_TEST_USERSIG";
    public static final String TEST_IDENTIFIER2 = "10010449";
    public static final String TEST_USERSIG2 = "YOUR_TEST_USERSIG2";
    public static final String TEST_IDENTIFIER3 = "10013230";
    public static final String TEST_USERSIG3 = "YOUR_TEST_USERSIG3";

    /**
     * TIM_FRIEND and SEARCH_FRIEND both equal 1, and SYSTEM_FRIEND and SEARCH_GROUP both equal 2.
     * So codes from the friend pair and the search pair cannot be told apart by value alone.
     */
    public static final int TIM_FRIEND = 1;

    public static final int SEARCH_FRIEND = 1;
    public static final int SEARCH_GROUP = 2;

    public static final int SYSTEM_FRIEND = 2;
}
