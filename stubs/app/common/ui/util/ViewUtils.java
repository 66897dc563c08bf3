// Stand-in for app.common.ui.util.ViewUtils, a library the registry does not serve: only the
// member this app calls.
package app.common.ui.util;

import android.view.View;

public class ViewUtils {

    /** Makes the view take taps: clickable and focusable, so a tap reaches its click listener. */
    public static void handleClick(View view) {
        view.setClickable(true);
        view.setFocusable(true);
    }
}
