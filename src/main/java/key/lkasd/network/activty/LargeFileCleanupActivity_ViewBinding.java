/*
 * Fills LargeFileCleanupActivity's six bound fields by finding each required view in the root by
 * id and checking its type. A view that is missing from the layout, or of another type, makes
 * construction fail. No click listeners are attached here; the activity sets its own in initView.
 * unbind releases nothing, so the fields keep their views.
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

public class LargeFileCleanupActivity_ViewBinding implements Unbinder {

  public LargeFileCleanupActivity_ViewBinding(LargeFileCleanupActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.recyclerLargeFile = Utils.findRequiredViewAsType(source, R.id.recycler_large_file, "field 'recyclerLargeFile'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_large_file, "field 'emptyView'", QMUIEmptyView.class);
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.qib_all_check, "field 'allCheck'", QMUIAlphaImageButton.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'clearBtn'", Button.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

}
