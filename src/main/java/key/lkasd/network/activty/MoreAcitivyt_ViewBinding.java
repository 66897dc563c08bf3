package key.lkasd.network.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

/**
 * Binds the top bar and routes taps on the five tool buttons to MoreAcitivyt.onClick. The ids here
 * must match the cases in onAdFinished.
 */
public class MoreAcitivyt_ViewBinding implements Unbinder {
  public MoreAcitivyt_ViewBinding(MoreAcitivyt target, View source) {
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    View view;
    // Each view found here is required; the description string names the binding in any error.
    view = c.b(source, R.id.shijian, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.riqi, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.jiaodu, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.daojishi, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * No state is kept, so unbinding has nothing to release.
   */
  @Override
  public void unbind() {
  }
}
