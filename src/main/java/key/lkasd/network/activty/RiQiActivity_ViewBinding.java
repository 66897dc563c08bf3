/*
 * Butter Knife binding for RiQiActivity. The constructor assigns the two date labels, the start
 * button, topBar, the days label, the list and bannerView from the layout, casting each to its
 * field type. A missing id or wrong view type throws, with the quoted field text in the error, and
 * unbind leaves the fields set.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class RiQiActivity_ViewBinding implements Unbinder {
    public RiQiActivity_ViewBinding(RiQiActivity riQiActivity, View view) {
        riQiActivity.startDate = Utils.findRequiredViewAsType(view, R.id.tv_kaishiriqi, "field 'startDate'", TextView.class);
        riQiActivity.start = Utils.findRequiredViewAsType(view, R.id.start, "field 'start'", TextView.class);
        riQiActivity.endDate = Utils.findRequiredViewAsType(view, R.id.tv_jieshuriqi, "field 'endDate'", TextView.class);
        riQiActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        riQiActivity.days = Utils.findRequiredViewAsType(view, R.id.tv_tianshu, "field 'days'", TextView.class);
        riQiActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        // The second banner container is not bound here; RiQiActivity finds it by id itself.
        riQiActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
