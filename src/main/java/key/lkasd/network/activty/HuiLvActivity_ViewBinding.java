/*
 * Connects HuiLvActivity's views to its fields and click methods. Each field is filled by finding
 * a required view in the root by id and checking its type. Debouncing listeners forward taps on
 * the start image to onClick and taps on both currency text views to onViewClick. unbind releases
 * nothing, so fields and listeners stay attached.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class HuiLvActivity_ViewBinding implements Unbinder {

  public HuiLvActivity_ViewBinding(final HuiLvActivity target, View source) {
    target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    View view;
    // One local view is reused for each clickable id: the view found is cast into its field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
    // The debouncing listener ignores taps that come in quick succession, so a double tap starts
    // one query rather than two threads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both currency views share onViewClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_output, "field 'tv_output' and method 'onViewClick'");
    target.tv_output = Utils.castView(view, R.id.tv_output, "field 'tv_output'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.queryResult = Utils.findRequiredViewAsType(source, R.id.queryResult, "field 'queryResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_input, "field 'tv_input' and method 'onViewClick'");
    target.tv_input = Utils.castView(view, R.id.tv_input, "field 'tv_input'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

}
