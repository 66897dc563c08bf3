package key.lkasd.network.e;

import android.app.Activity;

import java.util.List;

public class PermissionUtils {
    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity,
                                          PermissionCallback callback,
                                          String... permissions) {
        g.d.a.j_2 request = g.d.a.j_2.m(activity);
        request.g(permissions);
        request.h(new g.d.a.d_2() {
                    boolean dialogShown = false;

                    @Override
                    public void a(List<String> list, boolean z) {
                        if (z) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else if (!dialogShown) {  //防止重复弹窗
                            showSettingsDialog(activity, list);
                            dialogShown = true;
                        }
                    }

                    @Override
                    public void b(List<String> list, boolean z) {
                        if (!dialogShown) {
                            showSettingsDialog(activity, list);
                            dialogShown = true;
                        }
                    }
                });
    }

    private static void showSettingsDialog(Activity activity, List<String> permissions) {
        com.qmuiteam.qmui.widget.dialog.b.c builder = new com.qmuiteam.qmui.widget.dialog.b.c(activity);
        builder.B("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.c("否", (dialog1, index) -> dialog1.dismiss());
        builder.c("是", (dialog12, index) -> {
                    dialog12.dismiss();
                    g.d.a.j_2.k(activity, permissions);
                });
        builder.v();
    }
}
