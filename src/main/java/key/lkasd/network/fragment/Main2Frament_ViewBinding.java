package key.lkasd.network.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

/**
 * Sends clicks from db, screen and rate to target.onClick. The local variable names do not match
 * the ids they hold.
 */
public class Main2Frament_ViewBinding implements Unbinder {

    public Main2Frament_ViewBinding(final Main2Frament target, View rootView) {

        target.topbar = c.c(rootView, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

        View viewSize = c.b(rootView, R.id.db, "method 'onClick'");
        viewSize.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        View viewRate = c.b(rootView, R.id.screen, "method 'onClick'");
        viewRate.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        View viewDb = c.b(rootView, R.id.rate, "method 'onClick'");
        viewDb.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

}
