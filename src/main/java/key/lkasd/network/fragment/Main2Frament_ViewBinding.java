/*
 * Wires Main2Frament to its layout: topbar is looked up by id and stored, type-checked, in the
 * fragment's field, and the three entries get debounced click listeners.
 */
package key.lkasd.network.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

/**
 * Sends clicks from db, screen and rate to target.onClick.
 */
public class Main2Frament_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if its id is missing from rootView, so all four views must exist in the
     * layout.
     */
    public Main2Frament_ViewBinding(final Main2Frament target, View rootView) {

        target.topbar = Utils.findRequiredViewAsType(rootView, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

        View viewDb = Utils.findRequiredView(rootView, R.id.db, "method 'onClick'");
        // The debouncing listener ignores a click that follows another one before the main thread
        // has re-enabled clicks.
        viewDb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View viewScreen = Utils.findRequiredView(rootView, R.id.screen, "method 'onClick'");
        viewScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View viewRate = Utils.findRequiredView(rootView, R.id.rate, "method 'onClick'");
        viewRate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty, so the listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
