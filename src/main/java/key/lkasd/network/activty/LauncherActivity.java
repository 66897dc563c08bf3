/*
 * Runs the bottom tab bar. Selecting a tab calls showTab, which in one transaction hides every
 * created fragment except the chosen one and shows or adds it. The fragments array and the current
 * index are the shared state. Fragments are tagged with their titles, which lets initView pick
 * them up again after the activity is recreated.
 */
package key.lkasd.network.activty;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;
import key.lkasd.network.fragment.Main1Fragment;
import key.lkasd.network.fragment.Main2Frament;
import key.lkasd.network.fragment.SettingFragment;
import key.lkasd.network.fragment.Tab2Frament;
import key.lkasd.network.fragment.Tab3Frament;
import key.lkasd.network.fragment.Tab4Fragment;
import key.lkasd.network.fragment.TestFragment;

/**
 * The main screen: the app's fragments as tabs along the bottom. A tab's fragment is made the
 * first time the tab is chosen and then kept, hidden while another tab shows.
 */
public class LauncherActivity extends BaseActivity {
    /**
     * The titles also serve as fragment tags. Their count sets the number of tabs and the array
     * size, and their order must match the cases in newFragment.
     */
    static final String[] TITLES = {"测速", "资讯", "清理", "语录", "更多", "我的", "测试"};

    private final Fragment[] fragments = new Fragment[TITLES.length];
    /**
     * Starting at -1 ensures the first showTab call is not skipped by its guard.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        TabLayout tabs = findViewById(R.id.tabs);
        for (String title : TITLES) {
            // Tabs are added unselected, so no showTab call runs before the fragments array has
            // been filled.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After the activity is recreated, the fragment manager has restored the tabs' fragments:
        // pick them up by their tags and show the tab that was showing.
        int shown = 0;
        // On a fresh start nothing is found and shown stays 0. If several restored fragments are
        // visible, the last one wins.
        for (int i = 0; i < TITLES.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TITLES[i]);
            if (fragments[i] != null && !fragments[i].isHidden()) {
                shown = i;
            }
        }
        // The tabs were added unselected, so this selection fires onTabSelected, which calls
        // showTab.
        tabs.selectTab(tabs.getTabAt(shown));
    }

    /**
     * Positions 0 to 5 map one to one; 6 and any other value give TestFragment.
     */
    private static Fragment newFragment(int position) {
        switch (position) {
            case 0:
                return new Main1Fragment();
            case 1:
                return new Tab2Frament();
            case 2:
                return new Tab3Frament();
            case 3:
                return new Tab4Fragment();
            case 4:
                return new Main2Frament();
            case 5:
                return new SettingFragment();
            default:
                return new TestFragment();
        }
    }

    private void showTab(int position) {
        // Reselecting the tab that is already showing does nothing.
        if (position == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Hides every other fragment made so far, including those restored after recreation.
            if (i != position && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = newFragment(position);
            // The tag is the tab's title, which is what the lookup in initView searches for.
            transaction.add(R.id.container, fragments[position], TITLES[position]);
        } else {
            transaction.show(fragments[position]);
        }
        // commitNow applies the transaction before returning, so the hide and show have taken
        // effect by the time current is updated.
        transaction.commitNow();
        current = position;
    }
}
