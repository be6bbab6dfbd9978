package cn.zenmedor.ipad.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.zenmedor.ipad.ui.dialog.PermissionsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers. The instance methods request through the system directly. The static
 * methods route missing permissions through a single PermissionsDialog.
 */
public class PermissionsUtils {
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 200;
    public static final int REQUEST_PERMISSION_CODE = 100;

    Activity context;

    public PermissionsUtils(Activity context) {
        this.context = context;
    }


    /**
     * for 6.0or above
     *
     * @param PermissionCode permissions
     */
    public void needPermission(int PermissionCode) {

        // Below API 23, permissions are granted at install, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        //Request all permission
        requestAllPermissions(PermissionCode);

    }

    /**
     * Asks for all four at once without checking which are already granted. Results arrive in the
     * activity's onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CALL_PHONE.
     */
    private void requestAllPermissions(int requestCode) {

        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                , Manifest.permission.GET_ACCOUNTS, Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }


    /**
     * request phone permission
     *
     * @param requestCode prompt activity can change request code
     */
    private boolean requesCallPhonePermissions(int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts a request
        // and returns false, and the answer arrives later in onRequestPermissionsResult with code
        // 200. The other private check methods below follow the same rule.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        }
        return true;
    }



    /**
     * request for read SD card permissions
     *
     * @param requestCode prompt activity can change request code
     */
    private boolean requestReadSDCardPermissions(int requestCode) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        }
        return true;
    }


    /**
     * request camera permission
     *
     * @param requestCode prompt activity can change request code
     */
    private boolean requestCamerPermissions(int requestCode) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        }
        return true;
    }

    /**
     * read/write SD card permission
     *
     * @param activity Activity
     * @param requestCode prompt activity can change request code
     */
    public static boolean requestReadAndWriteSDCardPermissions(Activity activity, int requestCode) {
        return checkAndRequestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * read/write SD card and camera permission
     *
     * @param activity Activity
     * @param requestCode prompt activity can change request code
     */
    public static boolean requestReadAndWriteSDCardAndCameraPermissions(Activity activity, int requestCode) {
        return checkAndRequestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * camera permission
     *
     * @param activity Activity
     * @param requestCode prompt activity can change request code
     */
    public static boolean requestCameraPermissions(Activity activity, int requestCode) {
        return checkAndRequestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }


    /**
     * request for read contacts permission
     *
     * @param requestCode prompt activity can change request code
     */
    private boolean requestReadConstantPermissions(int requestCode) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CONTACTS},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        }
        return true;
    }


    /**
     * request for read Account permission
     *
     * @param requestCode prompt activity can change request code
     */
    private boolean requestGET_ACCOUNTSPermissions(int requestCode) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.GET_ACCOUNTS},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        }
        return true;
    }

    /**
     * 1 Request for location permission
     * <p/>
     * 2 prompt activity can change request code
     */
    private boolean requestLocationPermissions(int requestCode) {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
            return false;
        }
        return true;
    }

    /**
     * This is static, so at most one dialog is tracked across activities. hidePermissionsDialog
     * clears it.
     */
    private static PermissionsDialog permissionsDialog;

    /**
     * read/write permission
     *
     * @param activity activity
     * @param permissions permission
     * @param requestCode request code
     * @return return false if there is no permission
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Only permissions not yet granted go to the dialog, so it never lists ones the user has
        // already allowed.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // Returns true without a dialog when all are granted, including for an empty array. False
        // means the caller must wait for the result under requestCode before going on.
        if (!permissionList.isEmpty()) {//If permission is not all available
            requestAllPermissions(activity, permissionList.toArray(new String[permissionList.size()]), requestCode);
            return false;
        }
        return true;
    }



    /**
     * Shut Down Dialog
     */
    public static void hidePermissionsDialog() {
        if (permissionsDialog != null) {
            permissionsDialog.dismiss();
            permissionsDialog = null;
        }
    }

    public static void requestAllPermissions(Activity activity, String[] permissions, int requestCode) {
        // Dismisses any earlier dialog first, so two never stack and the static field never loses
        // track of one that is still shown.
        hidePermissionsDialog();
        permissionsDialog = new PermissionsDialog.Builder(activity).setPermissions(permissions, requestCode).show().builder();
    }



}
