/*
 * Butter Knife binding that fills the fields of PhotoOrVedioClearActivity from its inflated
 * layout. The constructor looks up six views by id, checks each one and casts it to the field's
 * type, and unbind releases nothing.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class PhotoOrVedioClearActivity_ViewBinding implements Unbinder {
    public PhotoOrVedioClearActivity_ViewBinding(PhotoOrVedioClearActivity photoOrVedioClearActivity, View view) {
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, and the quoted field text names the field in that error.
        photoOrVedioClearActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        photoOrVedioClearActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        photoOrVedioClearActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        photoOrVedioClearActivity.allCheck = Utils.findRequiredViewAsType(view, R.id.qib_all_check, "field 'allCheck'", QMUIAlphaImageButton.class);
        photoOrVedioClearActivity.clearBtn = Utils.findRequiredViewAsType(view, R.id.btn_clear, "field 'clearBtn'", Button.class);
        photoOrVedioClearActivity.emptyView = Utils.findRequiredViewAsType(view, R.id.empty_large_file, "field 'emptyView'", QMUIEmptyView.class);
    }

    /**
     * Empty, so every bound view stays assigned after unbind.
     */
    @Override
    public void unbind() {
    }
}
