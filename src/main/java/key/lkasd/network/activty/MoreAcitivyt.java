/*
 * Menu of small tools that shows a full-screen ad before opening the chosen tool. A click stores
 * the tapped view and shows the ad; onAdFinished then opens the matching activity, or closes the
 * menu for cancel.
 */
package key.lkasd.network.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;

public class MoreAcitivyt extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * View tapped last, held until the ad finishes; null when no choice is pending.
     */
    private View clickedView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        topbar.setTitle("小工具");
        showBannerAds(findViewById(R.id.bannerView),findViewById(R.id.bannerView2));

    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Navigation is posted to the top bar's queue and runs on the UI thread. The pending view
        // is cleared afterwards, so a later ad finish does not repeat the navigation.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.shijian:
                            startActivity(new Intent(context, TimeActivity.class));
                            break;
                        case R.id.riqi:
                            startActivity(new Intent(context, RiQiActivity.class));
                            break;
                        case R.id.jiaodu:
                            startActivity(new Intent(context, AngleJiaoduActivity.class));
                            break;
                        case R.id.daojishi:
                            startActivity(new Intent(context, TestTimeActivity.class));
                            break;
                        case R.id.cancel:
                            finish();
                            break;
                    }
                }
                clickedView=null;
            }
        });
    }
    /**
     * Bound to the five tool views by the generated binding class.
     */
    @OnClick
    public void onClick(View view){
        clickedView=view;
        showFullScreenAd();
    }

}
