package key.lkasd.network.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class TestTimeActivity_ViewBinding implements Unbinder {
    /**
     * Binds every annotated field by view id. Each lookup passes a description of the field and
     * the type the view is expected to have, and the field name in that description must match the
     * activity.
     */
    public TestTimeActivity_ViewBinding(TestTimeActivity activity, View view) {
        activity.showtime = c.c(view, R.id.showtime, "field 'showtime'", TextView.class);
        activity.setTime = c.c(view, R.id.settime, "field 'setTime'", TextView.class);
        activity.reset = c.c(view, R.id.reset, "field 'reset'", ImageView.class);
        activity.start = c.c(view, R.id.start, "field 'start'", TextView.class);
        activity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Nothing is released here, so the bound fields keep their views after unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
