/*
 * Base for the app's activities. onCreate fixes the startup order: status bar mode, context
 * fields, onPreCreate, layout, ButterKnife binding, then initView. It also sets slide animations
 * on entry and on finish. Subclasses get one-second tip dialogs, a loading dialog, a hook for
 * returning from the XXPermissions settings screen, and automatic EventBus unregistering. On
 * destroy, the latest tip and the progress dialog are cancelled.
 */
package key.lkasd.network.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import key.lkasd.network.R;

public abstract class BaseActivity extends QMUIActivity {


    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * This field and context both refer to this activity; they are set in onCreate before
     * onPreCreate, so subclass hooks can use them.
     */
    protected BaseActivity activity;

    protected Context context;

    protected void onPreCreate() {
    }

    /**
     * True selects light status bar mode and false dark mode; subclasses override this to switch.
     */
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // onPreCreate runs before setContentView, so work that must come before the layout belongs
        // there.
        onPreCreate();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views have to exist; initView then runs
        // with bound fields ready.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Holds only the most recently shown tip, for onDestroy. Earlier tips are still closed by
     * their own delayed tasks.
     */
    private QMUITipDialog tipDialog;

    private void dismissTipDialog(QMUITipDialog tipDialog) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showInfoTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(text);
        // The local copy ties the delayed dismiss to this dialog, so a later tip replacing the
        // field does not change which dialog the task closes.
        QMUITipDialog shown = tipDialog = builder.create();
        shown.show();
        // Each tip is closed one second after it is shown.
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showSuccessTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(text);
        QMUITipDialog shown = tipDialog = builder.create();
        shown.show();
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showFailTip(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        QMUITipDialog shown = tipDialog = builder.create();
        shown.show();
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    private QMUITipDialog progressDialog;

    /**
     * Each call replaces the field, so dismissProgress closes only the latest progress dialog.
     */
    protected void showProgress(String content) {
        progressDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(content);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void dismissProgress() {
        // Does nothing if no progress dialog was ever shown; after dismissing, the field still
        // refers to the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //返回系统权限设置界面
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so it applies to the exit transition of this finish.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回系统权限设置界面
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters subclasses that registered with EventBus, so they need not do it themselves;
        // registration is checked first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Only the latest tip and the progress dialog are cancelled and released here.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
