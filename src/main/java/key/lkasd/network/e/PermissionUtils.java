/*
 * Requests runtime permissions through XXPermissions and runs the caller's callback only when
 * every requested permission is granted. On a partial grant or a denial, it shows a QMUI dialog
 * that offers to open the system permission screen. Each request builds its own listener, so the
 * show-once guard applies per request, not per app.
 */
package key.lkasd.network.e;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class PermissionUtils {
    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity,
                                          PermissionCallback callback,
                                          String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
                    // This flag is shared by onGranted and onDenied, since a partial grant can
                    // reach both. Whichever comes first shows the dialog, and the other skips it.
                    boolean dialogShown = false;

                    @Override
                    public void onGranted(List<String> list, boolean allGranted) {
                        if (allGranted) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else if (!dialogShown) {  //防止重复弹窗
                            showSettingsDialog(activity, list);
                            dialogShown = true;
                        }
                    }

                    // The never flag is ignored, so the dialog appears whether or not the system
                    // would ask again.
                    @Override
                    public void onDenied(List<String> list, boolean never) {
                        if (!dialogShown) {
                            showSettingsDialog(activity, list);
                            dialogShown = true;
                        }
                    }
                });
    }

    private static void showSettingsDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        // Choosing no only dismisses the dialog, and the callback is not run for this request.
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    // Opens the system permission page for the given permissions. Nothing here
                    // reports the outcome back to the callback.
                    XXPermissions.startPermissionActivity(activity, permissions);
                });
        builder.show();
    }
}
