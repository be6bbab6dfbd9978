/*
 * Static checks that sort IM account ids into fixed system accounts and ordinary users.
 */
package cn.zenmedor.ipad.modules.im.entity;

import java.util.regex.Pattern;

public class SystemOfficer {
    public final static String U_ARTIST_OFFICER = "10000000";
    public static final String U_ARTIST_ADMIN = "zenmedorAdmin";
    public static final String DYNAMIC_OFFICER = "dynamicOfficer";
    public static final String ROLL_CALL_OFFICER = "rollCallOfficer";

    /**
     * A null id throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public static boolean isSystemOfficer(String id) {
        switch (id) {
            case U_ARTIST_OFFICER:
            case DYNAMIC_OFFICER:
            case ROLL_CALL_OFFICER:
            case U_ARTIST_ADMIN:
                return true;
            default:
                // Optional sign, then any run of digits, the empty run included. The pattern is
                // compiled again on every call.
                Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
                // Any id that is not all digits counts as an officer. For example, "abc" gives
                // true, while "12345", "-7" and "" match the pattern and give false. "10000000" is
                // numeric, so it needs its explicit case above.
                return !pattern.matcher(id).matches();
        }
    }

    public static boolean isConversationOfficer(String id) {
        return U_ARTIST_OFFICER.equals(id);
    }

    public static boolean isNotifyOfficer(String id) {
        return U_ARTIST_OFFICER.equals(id) || DYNAMIC_OFFICER.equals(id);
    }

    public static boolean isZenmeDorOfficer(String id) {
        return U_ARTIST_OFFICER.equals(id);
    }

    public static boolean isRollCallOfficer(String id) {
        return ROLL_CALL_OFFICER.equals(id);
    }

    public static boolean isDynamicOfficer(String id) {
        return DYNAMIC_OFFICER.equals(id);
    }
}
