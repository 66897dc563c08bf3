/*
 * Shows the "More" screen with three entries, db, screen and rate, and each opens its own
 * activity. A click only saves the view and shows an ad. When the ad finishes, onAdFinished posts
 * a task to the top bar that picks the activity from the saved view's id and then clears the saved
 * view. An ad that ends without a new click therefore opens nothing.
 */
package key.lkasd.network.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;
import key.lkasd.network.activty.DbTestActivity;
import key.lkasd.network.activty.HuiLvActivity;
import key.lkasd.network.activty.PmjcActivity;
import key.lkasd.network.ad.AdFragment;

public class Main2Frament extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("更多");
    }


    /**
     * Holds the last clicked entry until the ad ends; a second click before then replaces it.
     */
    private View clickedView;

    @OnClick({R.id.db, R.id.screen,R.id.rate})
    public void onClick(View v) {
        clickedView = v;
        showAd();
    }
    @Override
    protected void onAdFinished() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.db:
                            startActivity(new Intent(getContext(), DbTestActivity.class));
                            break;
                        case R.id.screen:
                            startActivity(new Intent(getContext(), PmjcActivity.class));
                            break;

                        case R.id.rate:
                            startActivity(new Intent(getContext(), HuiLvActivity.class));
                            break;
                    }
                }
                clickedView = null;
            }
        });
    }

}
