/*
 * Shows a titled screen with a right-hand "选择" button that opens a picture picker through the
 * activity-result API. The launcher is registered in initView after the button's listener is
 * attached, which works because the listener only reads it on a later tap. onAdFinished does
 * nothing here.
 */
package key.lkasd.network.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdFragment;

/**
 * @desc: 语录
 */
public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Null until initView assigns it.
     */
    private ActivityResultLauncher<PickMediaOptions> resultLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");
        // The button's listener reads resultLauncher only when tapped, by which time initView has
        // assigned it.
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickMediaOptions options = new PickMediaOptions();
                options.pickPicture();
                // Request code 1 travels with the options and comes back in the picker result.
                options.setRequestCode(1);
                resultLauncher.launch(options);
            }
        });
        resultLauncher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public void onActivityResult(PickMediaResult result) {
                result.isPicked();
            }
        });
    }

    @Override
    protected void onAdFinished() {

    }
}
