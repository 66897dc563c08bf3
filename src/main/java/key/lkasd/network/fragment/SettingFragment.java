/*
 * Shows the settings screen: feedback, a personalised-recommendation switch and two privacy pages.
 * The switch icon follows RecommendConfig.isPersonalAdsEnabled when the view is set up. Each tap
 * flips that setting, swaps the icon and shows a toast with the new state.
 */
package key.lkasd.network.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;
import key.lkasd.network.ad.RecommendConfig;
import key.lkasd.network.activty.FeedbackActivity;
import key.lkasd.network.activty.PrivacyActivity;
import key.lkasd.network.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        // The icon is read from the stored setting each time the view is set up, rather than kept
        // in the fragment.
        if (RecommendConfig.isPersonalAdsEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick({R.id.feedback, R.id.qib_user_notice, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            case R.id.qib_user_notice:
                String tips;
                // In both branches the icon is switched just before the setting is written, so the
                // icon always shows the state the toast names.
                if (RecommendConfig.isPersonalAdsEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    RecommendConfig.setPersonalAds(false);
                    tips = "个性化推荐已关闭";
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    RecommendConfig.setPersonalAds(true);
                    tips = "个性化推荐已开启";
                }
                Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
                break;

            case R.id.layoutPrivacy:
                // layoutPrivacy and policy open the same activity and are told apart only by the
                // second argument, 0 or 1.
                PrivacyActivity.start(getContext(), 0);
                break;

            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
        }
    }
}
