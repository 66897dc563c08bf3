/*
 * Fills HlActivity's three view fields by looking up each required view in the root by id and
 * checking its type; a missing or wrong-typed view makes construction fail. unbind releases
 * nothing, so the fields keep their views.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class HlActivity_ViewBinding implements Unbinder {

    public HlActivity_ViewBinding(HlActivity target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.et_put = Utils.findRequiredViewAsType(source, R.id.et_put, "field 'et_put'", EditText.class);
    }

    @Override
    public void unbind() {
        // Nothing to release.
    }

}
