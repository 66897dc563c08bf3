/*
 * Connects UnitActivity's annotated fields to views in the inflated layout and attaches the start
 * view's click listener. The constructor looks up each id under source, checks its type and
 * assigns the view straight to the target's field. That is why those fields are package-private
 * and this class sits in the same package. A missing view, or a view of the wrong type, makes
 * ButterKnife's Utils throw an error that quotes the field description given here. So every id
 * listed must exist in the layout with the widget type shown. The class name must stay the target
 * name plus _ViewBinding for ButterKnife to find it.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;

public class UnitActivity_ViewBinding implements Unbinder{

  public  UnitActivity_ViewBinding(UnitActivity target, View source){
        target.topBarLayout = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBarLayout'", QMUITopBarLayout.class);
        // The start view is looked up untyped first because the same View gets both the field
        // assignment and the click listener.
        View view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClick'");
        target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
        // After a click, the debouncing listener ignores further clicks until the main thread has
        // run the re-enable it posts, so a fast double tap runs onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tv_danwei'", TextView.class);
        target.mi = Utils.findRequiredViewAsType(source, R.id.danwei_mi, "field 'mi'", TextView.class);
        target.fenmi = Utils.findRequiredViewAsType(source, R.id.danwei_fenmi, "field 'fenmi'", TextView.class);
        target.limi = Utils.findRequiredViewAsType(source, R.id.danwei_limi, "field 'limi'", TextView.class);
        target.haomi = Utils.findRequiredViewAsType(source, R.id.danwei_haomi, "field 'haomi'", TextView.class);
        target.li = Utils.findRequiredViewAsType(source, R.id.danwei_li, "field 'li'", TextView.class);
        target.zhang = Utils.findRequiredViewAsType(source, R.id.danwei_zhang, "field 'zhang'", TextView.class);
        target.chi = Utils.findRequiredViewAsType(source, R.id.danwei_chi, "field 'chi'", TextView.class);
        target.cun = Utils.findRequiredViewAsType(source, R.id.danwei_cun, "field 'cun'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'content'", LinearLayout.class);
        target.danWei1 = Utils.findRequiredViewAsType(source, R.id.danwei_mi1, "field 'danWei1'", TextView.class);
        target.danWei2 = Utils.findRequiredViewAsType(source, R.id.danwei_fenmi1, "field 'danWei2'", TextView.class);
        target.danWei3 = Utils.findRequiredViewAsType(source, R.id.danwei_limi1, "field 'danWei3'", TextView.class);
        target.danWei4 = Utils.findRequiredViewAsType(source, R.id.danwei_haomi1, "field 'danWei4'", TextView.class);
        target.danWei5 = Utils.findRequiredViewAsType(source, R.id.danwei_li1, "field 'danWei5'", TextView.class);
        target.danWei6 = Utils.findRequiredViewAsType(source, R.id.danwei_zhang1, "field 'danWei6'", TextView.class);
        target.danWei7 = Utils.findRequiredViewAsType(source, R.id.danwei_chi1, "field 'danWei7'", TextView.class);
        target.danWei8 = Utils.findRequiredViewAsType(source, R.id.danwei_cun1, "field 'danWei8'", TextView.class);
    }

    /**
     * Does nothing: the target's fields and the start listener stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
