// Plain stand-in for the AndroidX compat permission helper, under the names the app's code calls, so that code runs.
package c.i.b;

import android.app.Activity;
import android.os.Process;

/** Checks each permission with the activity and hands the results to onRequestPermissionsResult. */
public class a implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public a(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
