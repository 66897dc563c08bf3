/*
 * Connects Main1Fragment to its layout. Each view is looked up by id and stored, type-checked, in
 * the fragment's field, and clicks on start, more and record go to target.onClick. The record view
 * gets only a listener, not a field. The Utils lookups throw when a view is missing, so a layout
 * without any one of these ids fails as soon as the binding is created.
 */
package key.lkasd.network.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class Main1Fragment_ViewBinding implements Unbinder {

    public Main1Fragment_ViewBinding(final Main1Fragment target, View rootView) {

        target.topbar = Utils.findRequiredViewAsType(rootView, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.upSpeed = Utils.findRequiredViewAsType(rootView, R.id.tv1,"field 'upSpeed'", TextView.class);
        target.downSpeed = Utils.findRequiredViewAsType(rootView, R.id.tv2, "field 'downSpeed'", TextView.class);
        target.packet = Utils.findRequiredViewAsType(rootView, R.id.tv3,"field 'packet'", TextView.class);
        target.delayTime = Utils.findRequiredViewAsType(rootView, R.id.tv4, "field 'delayTime'", TextView.class);
        target.curSpeed = Utils.findRequiredViewAsType(rootView, R.id.curSpeed, "field 'curSpeed'", TextView.class);


        View viewStart = Utils.findRequiredView(rootView, R.id.start,"field 'startBtn' and method 'onClick'");
        target.startBtn = Utils.castView(viewStart,R.id.start,"field 'startBtn'",Button.class);
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap reaches onClick only
        // once.
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        View viewMore = Utils.findRequiredView(rootView, R.id.more,"field 'more' and method 'onClick'");
        target.more = Utils.castView(viewMore,R.id.more,"field 'more'",QMUIAlphaImageButton.class);
        viewMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View viewRecord = Utils.findRequiredView(rootView, R.id.record, "method 'onClick'");
        viewRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    /**
     * Does nothing, so the fields and click listeners set here stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
