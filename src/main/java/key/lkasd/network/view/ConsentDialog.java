package key.lkasd.network.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import key.lkasd.network.R;

/**
 * Asks on the first start for consent to the user agreement and privacy policy. An agreement is
 * remembered, so later starts go straight on; a refusal is not, so the next start asks again.
 */
public class ConsentDialog {
    private static final String PREFS = "consent";
    private static final String AGREED = "agreed";

    public interface ConsentListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the dialog unless the user agreed before.
     *
     * @return true when the dialog is shown, false when consent was already given
     */
    public static boolean showIfNeeded(Activity activity, ConsentListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Only a stored agreement skips the dialog; a refusal stores nothing.
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        String appName = activity.getString(R.string.app_name);
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用" + appName + "！请在使用前阅读并同意《用户协议》和《隐私政策》。"
                        + "同意后即可使用全部功能；不同意将退出应用。协议全文可随时在“我的”页面查看。")
                .addAction("不同意", (d, index) -> {
                    d.dismiss();
                    listener.onDisagree();
                })
                .addAction(0, "同意", QMUIDialogAction.ACTION_PROP_POSITIVE, (d, index) -> {
                    // Saved before the dialog closes and the listener runs, so consent stays
                    // recorded whatever onAgree does next.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    d.dismiss();
                    listener.onAgree();
                })
                .setCanceledOnTouchOutside(false)
                .create();
        // Neither an outside touch nor the back key closes it, so one of the two buttons must be
        // pressed.
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }
}
