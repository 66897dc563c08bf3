/*
 * First screen of the app. It asks ConsentDialog to show itself if needed, then moves on to
 * LauncherActivity either at once or after the user agrees; disagreeing just closes this screen.
 */
package key.lkasd.network.activty;

import android.content.Intent;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;
import key.lkasd.network.view.ConsentDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initView() {
        // When no consent dialog is shown, go straight on to the launcher
        if (!ConsentDialog.showIfNeeded(this, new ConsentDialog.ConsentListener() {
            @Override
            public void onAgree() {
                StartActivity.this.startActivity(new Intent(StartActivity.this.context, LauncherActivity.class));
                // Finishing here keeps this screen out of the back stack behind the launcher.
                StartActivity.this.finish();
            }

            @Override
            public void onDisagree() {
                StartActivity.this.finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
