/*
 * Looks up a currency conversion on a web page. The user picks a source and target currency code
 * in two text views through a menu dialog, types an amount and taps the start image. onClick
 * checks the amount and shows progress. On a background thread it builds the query address from a
 * stored base, fetches and parses the page with Jsoup, and pulls out one table cell. That cell's
 * HTML is posted back to the UI thread as formatted text. Read and layout failures instead hide
 * progress and show a retry tip.
 */
package key.lkasd.network.activty;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.IOException;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HuiLvActivity extends AdActivity {

    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.tv_output)
    TextView tv_output;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.queryResult)
    TextView queryResult;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Last code picked in either dialog; the query reads the two text views, not this field.
     */
    private String selectedCurrency;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huilv;
    }

    @Override
    protected void initView() {
        //标题栏设置
        topBarLayout.setTitle("汇率计算");
        topBarLayout.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));


        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Bound to the start image by the binding class; an empty amount returns before progress is
     * shown, so there is nothing to dismiss.
     */
    @OnClick
    public void onClick(View view) {
        final String putStr = input.getText().toString();
        if (TextUtils.isEmpty(putStr)) {
            showInfoTip(topBarLayout, "请输入金额");
            return;
        }
        showProgress("正在查询...");
        // Jsoup's get blocks on the network, so the fetch runs here off the UI thread, and every
        // view change on both outcomes is posted back through topBarLayout.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The currency codes are read from the two text views, which show three-letter
                // codes once a currency has been picked; the amount is trimmed, not URL-encoded.
                // The rate page's base address is a setting, "rate_url" in the "settings" preferences.
                String base = getSharedPreferences("settings", MODE_PRIVATE).getString("rate_url", "https://qq.ip138.com/");
                String url = String.format(base + "hl.asp?from=%s&to=%s&q=%s", tv_input.getText().toString(), tv_output.getText().toString(), putStr.trim());
                try {
                    //网址
                    Document doc = Jsoup.connect(url).get();
                    //查找指定的 class名称的元素
                    Elements elementsByClass = doc.getElementsByClass("bd");
                    // Depends on the page layout: second "bd" block, first table, third row, third
                    // cell. A page without them throws an index error here, shown as a failure.
                    Element element = elementsByClass.get(1).getElementsByTag("table").get(0).getElementsByTag("tr").get(2).getElementsByTag("td").get(2);
                    // html() keeps the cell's inner markup, which Html.fromHtml later turns into
                    // styled text.
                    String result = element.html().trim();
                    Log.d("TAG", "result: " + result);
                    topBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            queryResult.setText(Html.fromHtml(result));
                        }
                    });

                } catch (IOException | IndexOutOfBoundsException e) {
                    // Network or read failures and pages without the result reach this branch;
                    // loading is hidden before the tip is shown.
                    topBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            showInfoTip(topBarLayout, "查询失败，请重试！");
                        }
                    });

                }
            }
        }.start();
    }

    @OnClick
    public void onViewClick(View v) {
        // Only the two currency views come here; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.tv_output:
                showCurrencyPicker(tv_output);
                break;
            case R.id.tv_input:
                showCurrencyPicker(tv_input);
                break;
        }
    }

    /**
     * The view passed in decides which side of the query the picked code fills: tv_input for from,
     * tv_output for to.
     */
    private void showCurrencyPicker(final TextView targetView) {
        final String[] currencies = new String[]{
                "CNY人民币",
                "HKD港元",
                "TWD台币",
                "EUR欧元",
                "USD美元",
                "GBP英镑",
                "AUD澳元",
                "KRW韩元",
                "JPY日元",
        };
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this);
        builder.addItems(currencies, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each entry starts with its three-letter code, so the first three characters are
                // kept, e.g. "USD美元" becomes "USD".
                selectedCurrency = currencies[which].substring(0, 3);
                targetView.setText(selectedCurrency);
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
