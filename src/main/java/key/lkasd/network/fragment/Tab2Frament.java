/*
 * Shows a single-column list of articles from DatabaseHelper plus five tool buttons, and sends
 * every tap through an ad first. A tap only records what was chosen, a tool view in clickedView or
 * an article in selectedData, then calls showAd. When the ad finishes, onAdFinished opens the
 * matching screen and clears clickedView. A tool choice wins over an article choice because it is
 * checked first.
 */
package key.lkasd.network.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;
import key.lkasd.network.activty.AngleActivity;
import key.lkasd.network.activty.ArticleDetailActivity;
import key.lkasd.network.activty.GradienterActivity;
import key.lkasd.network.activty.MagnifierActivity;
import key.lkasd.network.activty.RulerActivity;
import key.lkasd.network.activty.UnitActivity;
import key.lkasd.network.ad.AdFragment;
import key.lkasd.network.adapter.ListAdapter;
import key.lkasd.network.d.GridSpacingDecoration;
import key.lkasd.network.e.DatabaseHelper;
import key.lkasd.network.entity.DataModel;

/**
 * @desc:  资讯
 */
public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private ListAdapter adapter;
    /**
     * Only overwritten by the next item tap; opening the detail does not reset it.
     */
    private DataModel selectedData;
    /**
     * Set by a tool-button tap and reset to null after each ad callback, so a later item tap is
     * not mistaken for a tool tap.
     */
    private View clickedView;

    private void initRecycler() {
        adapter = new ListAdapter(DatabaseHelper.queryArticles());
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // One column, with spacing values of 33 dp and 0 dp converted to pixels for the current
        // screen density.
        list.addItemDecoration(new GridSpacingDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 33), QMUIDisplayHelper.dp2px(getContext(), 0)));
        list.setAdapter(adapter);
        // The adapter and view arguments are forwarded but unused; only the position decides the
        // item.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        // Stores the tapped article so onAdFinished can open it once the ad is over.
        selectedData = adapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("资讯");
        initRecycler();
    }

    @Override
    protected void onAdFinished() {
        // Posting to the top bar defers navigation onto the main thread's queue, after the ad
        // callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    switch (clickedView.getId()) {
                        case R.id.fangda:
                            startActivity(new Intent(getContext(), MagnifierActivity.class));
                            break;
                        case R.id.shuipin:
                            startActivity(new Intent(getContext(), GradienterActivity.class));
                            break;
                        case R.id.liangjiao:
                            startActivity(new Intent(getContext(), AngleActivity.class));
                            break;
                        case R.id.zhichi:
                            startActivity(new Intent(getContext(), RulerActivity.class));
                            break;
                        case R.id.danwei:
                            startActivity(new Intent(getContext(), UnitActivity.class));
                            break;
                    }
                } else if (selectedData != null) {
                    // Reached only when no tool view was recorded; opens the detail for the last
                    // article chosen.
                    ArticleDetailActivity.start(getContext(), selectedData);
                }
                clickedView = null;
            }
        });
    }

    /**
     * All five tool ids funnel into this one handler, which delays the launch until the ad
     * finishes.
     */
    @OnClick({R.id.fangda, R.id.shuipin, R.id.liangjiao, R.id.zhichi, R.id.danwei})
    public void onClick(View view) {
        this.clickedView = view;
        showAd();
    }
}
