/*
 * Shows a list of UiModel rows with an amount field, and lets a top-bar button copy that amount
 * into the rows after a full-screen ad. onCalcClick checks the input and sets jine on every model
 * from UiModel.getui(). It parks that list in pendingItems, then starts the ad. onAdFinished later
 * hands the parked list to the adapter and clears it, so the rows change only once the ad is over.
 */
package key.lkasd.network.activty;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;
import key.lkasd.network.adapter.UiModelAdapter;
import key.lkasd.network.entity.UiModel;

public class HlActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.et_put)
    EditText et_put;
    private UiModelAdapter adapter;
    /**
     * Set by onCalcClick and used by onAdFinished; null means nothing is waiting, so an ad that
     * finishes without a calculation leaves the list unchanged.
     */
    private List<UiModel> pendingItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hl;
    }

    @Override
    protected void initView() {
        //标题栏设置
        topbar.setTitle("汇率计算");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        setupRecycler();
        topbar.addRightTextButton("计算", R.id.topbar_right_btn).setOnClickListener(v -> onCalcClick(v));
        showBannerAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // The adapter update goes through the list's message queue on the UI thread; clearing
        // afterwards applies each prepared list at most once.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (pendingItems != null) {
                    adapter.setList(pendingItems);
                }
                pendingItems = null;
            }
        });
    }


    private void setupRecycler() {
        adapter = new UiModelAdapter();
        // 设置数据列表
        adapter.setList(UiModel.getui());
        // 绑定特定控件
        adapter.addChildClickViewIds(R.id.et_jine, R.id.iv_to);
        // 设置布局管理器
        list.setLayoutManager(new LinearLayoutManager(activity));
        // 设置适配器
        list.setAdapter(adapter);
    }


    /**
     * 返回
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 计算
     */
    private void onCalcClick(View v) {
        //计算
        String putStr = et_put.getText().toString();
        Log.d("TAG", "putStr: --->" + putStr);
        // Only an empty string is rejected; input made of spaces passes on as it is.
        if (putStr.isEmpty()) {
            showInfoTip(topbar, "请输入金额");
            return;
        }
        pendingItems = UiModel.getui();
        for (UiModel model : pendingItems) {
            model.setJine(putStr);
        }
        // pendingItems must already be set here, because onAdFinished reads it when the ad ends.
        showFullScreenAd();
    }


}
