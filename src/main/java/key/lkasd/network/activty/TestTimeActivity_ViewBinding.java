/*
 * Looks up each view by id inside the given root view and assigns it to the matching activity
 * field, requiring the view to exist with the stated type. The quoted strings name the field for
 * the lookup's error message.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class TestTimeActivity_ViewBinding implements Unbinder {
    /**
     * The activity's fields must not be private, because they are written directly from here.
     */
    public TestTimeActivity_ViewBinding(TestTimeActivity activity, View view) {
        activity.showtime = Utils.findRequiredViewAsType(view, R.id.showtime, "field 'showtime'", TextView.class);
        activity.setTime = Utils.findRequiredViewAsType(view, R.id.settime, "field 'setTime'", TextView.class);
        activity.reset = Utils.findRequiredViewAsType(view, R.id.reset, "field 'reset'", ImageView.class);
        activity.start = Utils.findRequiredViewAsType(view, R.id.start, "field 'start'", TextView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
