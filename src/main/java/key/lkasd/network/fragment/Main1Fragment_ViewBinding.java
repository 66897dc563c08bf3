package key.lkasd.network.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

/**
 * Wires the views and click listeners. Every click goes to target.onClick, so the ad gating
 * applies to all three buttons.
 */
public class Main1Fragment_ViewBinding implements Unbinder {

    public Main1Fragment_ViewBinding(final Main1Fragment target, View rootView) {

        target.topbar = c.c(rootView, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.upSpeed = c.c(rootView, R.id.tv1,"field 'upSpeed'", TextView.class);
        target.downSpeed = c.c(rootView, R.id.tv2, "field 'downSpeed'", TextView.class);
        target.packet = c.c(rootView, R.id.tv3,"field 'packet'", TextView.class);
        target.delayTime = c.c(rootView, R.id.tv4, "field 'delayTime'", TextView.class);
        target.curSpeed = c.c(rootView, R.id.curSpeed, "field 'curSpeed'", TextView.class);


        // The start view is looked up once, then cast to Button for the field.
        View viewSize = c.b(rootView, R.id.start,"field 'startBtn' and method 'onClick'");
        target.startBtn = c.a(viewSize,R.id.start,"field 'startBtn'",Button.class);
        viewSize.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });


        View viewMore = c.b(rootView, R.id.more,"field 'more' and method 'onClick'");
        target.more = c.a(viewMore,R.id.more,"field 'more'",QMUIAlphaImageButton.class);
        viewMore.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });

        // record has a listener but no field, so the fragment never holds that view.
        View viewRecord = c.b(rootView, R.id.record, "method 'onClick'");
        viewRecord.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });


    }

}
