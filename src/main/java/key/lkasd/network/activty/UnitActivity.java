/*
 * Converts a number typed into the input field from kilometres, square kilometres or kilograms
 * into eight other units and shows the results in a panel. The unit picked in a menu dialog is
 * kept in unitIndex. A click on the start view, wired up in UnitActivity_ViewBinding, parses the
 * text and fills eight label views and eight value views with the table for that unit. Each value
 * is the input times a fixed factor, computed through decimal arithmetic in multiplyPrecise.
 * initView also sets up the top bar and the unit picker, and asks AdActivity for banner ads.
 */
package key.lkasd.network.activty;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.common.ui.util.ViewUtils;

import java.math.BigDecimal;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;

public class UnitActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.tv_danwei)
    TextView tv_danwei;
    /**
     * The eight value views from mi to cun hold results for all three source units. The label
     * views danWei1 to danWei8 are rewritten in the same order on each conversion, so each label
     * stays beside its number.
     */
    @BindView(R.id.danwei_mi)
    TextView mi;
    @BindView(R.id.danwei_fenmi)
    TextView fenmi;
    @BindView(R.id.danwei_limi)
    TextView limi;
    @BindView(R.id.danwei_haomi)
    TextView haomi;
    @BindView(R.id.danwei_li)
    TextView li;
    @BindView(R.id.danwei_zhang)
    TextView zhang;
    @BindView(R.id.danwei_chi)
    TextView chi;
    @BindView(R.id.danwei_cun)
    TextView cun;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Raw text of the input field, read again on every click.
     */
    private String inputText;
    /**
     * Result panel. It is shown after a successful conversion and hidden again whenever a new unit
     * is picked, so numbers for the old unit do not stay on screen.
     */
    @BindView(R.id.ll_content)
    LinearLayout content;
    @BindView(R.id.danwei_mi1)
    TextView danWei1;
    @BindView(R.id.danwei_fenmi1)
    TextView danWei2;
    @BindView(R.id.danwei_limi1)
    TextView danWei3;
    @BindView(R.id.danwei_haomi1)
    TextView danWei4;
    @BindView(R.id.danwei_li1)
    TextView danWei5;
    @BindView(R.id.danwei_zhang1)
    TextView danWei6;
    @BindView(R.id.danwei_chi1)
    TextView danWei7;
    @BindView(R.id.danwei_cun1)
    TextView danWei8;
    /**
     * Position in the dialog's item array: 0 for 千米, 1 for 平方千米, 2 for 千克. It starts at 0, so
     * converting before any choice uses the first table.
     */
    private int unitIndex;

    /**
     * Set as the click handler of the top bar's right image button in initView; it closes the
     * screen.
     */
    private void onBackClick(View view){
        finish();
    }


    /**
     * 提供精确的乘法运算，任一参数为NaN时返回NaN。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @return 两个参数的积
     */
    public static double multiplyPrecise(double v1, double v2) {
        // NaN returns early because Double.toString(NaN) gives "NaN", which the BigDecimal
        // constructor rejects.
        if (Double.isNaN(v1) || Double.isNaN(v2)) {
            return Double.NaN;
        }
        // Going through Double.toString builds each BigDecimal from the short decimal form of the
        // double rather than its exact binary value, so 0.1 times 3 gives 0.3 instead of the
        // 0.30000000000000004 that plain double multiplication yields. An infinite argument
        // becomes "Infinity", which the constructor rejects with NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The exact decimal product is rounded back to the nearest double, so digits beyond double
        // precision are still lost.
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Shows a menu of the three source units. Picking one stores its position in unitIndex, writes
     * its name into textView and hides the result panel until the next conversion.
     */
    private void showUnitDialog(TextView textView) {
        String[] singleChoiceItems =  {"千米", "平方千米", "千克"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this);
        builder.addItems(singleChoiceItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unitIndex =which;
                textView.setText(singleChoiceItems[which]);
                content.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        builder.show();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_danwei;
    }

    @Override
    protected void initView() {
        topBarLayout.setTitle("单位换算");
        topBarLayout.addRightImageButton( R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        tv_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitDialog(tv_danwei);
            }
        });

        // Both banner containers are passed. showBannerAds first runs the interstitial flow once,
        // then loads a banner into each container.
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    private Double inputValue;

    @OnClick
    public void onViewClick() {
        inputText = input.getText().toString();
        ViewUtils.handleClick(start);

        // Empty text, and text that is not a number such as a lone "." or "-", are rejected.
        if (inputText.isEmpty()) showFailTip(topBarLayout, "请输入数字");
        else {
            try {
                inputValue = Double.parseDouble(inputText);
            } catch (NumberFormatException e) {
                showFailTip(topBarLayout, "请输入数字");
                return;
            }
            // Kilometre table: an input of 2.5 gives 2500.0 in the first value view and 5.0 in the
            // fifth, which uses factor 2.
            if(unitIndex==0||"千米".equals(tv_danwei.getText().toString())) {
                content.setVisibility(View.VISIBLE);
                //千米
                danWei1.setText("米(m)");
                danWei2.setText("分米(dm)");
                danWei3.setText("厘米(cm)");
                danWei4.setText("毫米(mm)");

                danWei5.setText("里");
                danWei6.setText("丈");
                danWei7.setText("尺");
                danWei8.setText("寸");

                inputValue = Double.parseDouble(inputText);
                // The + "" concatenation formats the number through Double.toString, so results of
                // ten million or more appear in exponent form. For example, 10 km times 1000000
                // shows as 1.0E7.
                mi.setText(multiplyPrecise(inputValue, 1000) + "");
                fenmi.setText(multiplyPrecise(inputValue, 10000) + "");
                limi.setText(multiplyPrecise(inputValue, 100000) + "");
                haomi.setText(multiplyPrecise(inputValue, 1000000) + "");
                li.setText(multiplyPrecise(inputValue, 2) + "");
                zhang.setText(multiplyPrecise(inputValue, 300) + "");
                chi.setText(multiplyPrecise(inputValue, 3000) + "");
                cun.setText(multiplyPrecise(inputValue, 30000) + "");


            }
            else if(1==unitIndex){
                content.setVisibility(View.VISIBLE);
                //平方千米
                danWei1.setText("公顷(ha)");
                danWei2.setText("公亩(are)");
                danWei3.setText("平方米(㎡)");
                danWei4.setText("平方分米(dm²)");

                danWei5.setText("顷");
                danWei6.setText("亩");
                danWei7.setText("分");
                danWei8.setText("平方尺");

                mi.setText(multiplyPrecise(inputValue, 100) + "");
                fenmi.setText(multiplyPrecise(inputValue, 10000) + "");
                limi.setText(multiplyPrecise(inputValue, 1000000) + "");
                haomi.setText(multiplyPrecise(inputValue, 100000000) + "");
                li.setText(multiplyPrecise(inputValue, 15) + "");
                zhang.setText(multiplyPrecise(inputValue, 1500) + "");
                chi.setText(multiplyPrecise(inputValue, 15000) + "");
                cun.setText(multiplyPrecise(inputValue, 9000000) + "");
            }
            else if(2==unitIndex){
                content.setVisibility(View.VISIBLE);
                //千克
                danWei1.setText("克(g)");
                danWei2.setText("毫克(mg)");
                danWei3.setText("微克(μg)");
                danWei4.setText("克拉(ct)");

                danWei5.setText("斤");
                danWei6.setText("两");
                danWei7.setText("钱");
                danWei8.setText("分");

                mi.setText(multiplyPrecise(inputValue, 1000) + "");
                fenmi.setText(multiplyPrecise(inputValue, 1000000) + "");
                limi.setText(multiplyPrecise(inputValue, 1000000000) + "");
                haomi.setText(multiplyPrecise(inputValue, 5000) + "");
                li.setText(multiplyPrecise(inputValue, 2) + "");
                zhang.setText(multiplyPrecise(inputValue, 20) + "");
                chi.setText(multiplyPrecise(inputValue, 200) + "");
                cun.setText(multiplyPrecise(inputValue, 2000) + "");
            }
            else{
                showFailTip(topBarLayout, "请入数字");
            }
        }
    }
}
