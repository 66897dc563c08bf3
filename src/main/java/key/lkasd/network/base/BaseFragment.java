/*
 * Base for the app's QMUI fragments. onCreateView inflates the subclass layout, binds it with
 * ButterKnife and calls initView every time a view is built. initViews runs only on the first
 * onViewCreated of the instance. It also offers one-second info and fail tips, a hook for
 * returning from the XXPermissions settings screen, EventBus unregistering and dialog cleanup on
 * destroy.
 */
package key.lkasd.network.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected abstract int getLayoutId();

    /**
     * activity and mContext are set in onCreateView from getActivity() and getContext(), before
     * initView runs.
     */
    protected FragmentActivity activity;
    protected Context mContext;
    private QMUITipDialog tipDialog;
    private QMUITipDialog dialog;
    /**
     * Cleared after the first onViewCreated, so initViews runs once per fragment instance even
     * when the view is built again.
     */
    private boolean firstShow = true;

    /**
     * Runs on every view creation with bound views ready, unlike initViews.
     */
    protected void initView() {
    }

    /**
     * ButterKnife binds views before initView, so subclasses can use bound views there.
     * The layout is inflated with no parent.
     */
    @Override
    protected View onCreateView() {
        activity = getActivity();
        mContext = getContext();
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (firstShow) {
            initViews();
            firstShow = false;
        }
    }

    protected void initViews() {
    }

    private void dismissTipDialog(QMUITipDialog tipDialog) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void showInfoTip(View fragmentView, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(text);
        // The local copy ties each delayed dismiss to its own dialog; the field keeps only the
        // latest, for onDestroy.
        QMUITipDialog shown = tipDialog = builder.create();
        shown.show();
        // Each tip is closed one second after it is shown, through the view's message queue.
        fragmentView.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showFailTip(View fragmentView, String text) {
        // The dialog is built on getActivity(), so this must be called while the fragment is
        // attached.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        QMUITipDialog shown = tipDialog = builder.create();
        shown.show();
        fragmentView.postDelayed(() -> dismissTipDialog(shown), 1000);
    }


    //返回系统权限设置界面
    protected void onSystemPermissionBack() {
        // By default this only prints a line; subclasses override it to react when the settings
        // screen returns.
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
    public void onDestroy() {
        // Unregisters subclasses that registered with EventBus; registration is checked first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Only the most recent tip is cancelled here; earlier ones rely on their delayed dismiss.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
