// Replacement for XXPermissions (com.hjq.permissions), which the registry does not serve: only the
// members this app calls. It asks the system through the activity and reports the answer.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
