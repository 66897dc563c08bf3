// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch), which the registry does not serve:
// only the members this app calls.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        doOnBackPressed();
    }

    /** What a back press does; subclasses may take it over and call super to leave. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
