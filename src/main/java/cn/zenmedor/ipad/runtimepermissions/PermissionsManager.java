/*
 * Keeps one process-wide map from permission name to its latest granted or denied result, filled
 * from permission-request results.
 */
package cn.zenmedor.ipad.runtimepermissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录每项权限最近一次的申请结果
 */
public class PermissionsManager {

    private static PermissionsManager instance;

    private final Map<String, Permissions> states = new HashMap<>();

    /**
     * Created on first call; synchronized so two threads cannot each create an instance.
     */
    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * onRequestPermissionsResult 的结果
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Uses the shorter length so mismatched arrays never index out of range: three names with
        // two results record only the first two. A repeated name keeps the last result.
        int size = Math.min(permissions.length, grantResults.length);
        for (int i = 0; i < size; i++) {
            states.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED
                    ? Permissions.GRANTED : Permissions.DENIED);
        }
    }
}
