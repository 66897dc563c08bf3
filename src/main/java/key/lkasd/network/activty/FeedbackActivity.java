/*
 * Collects feedback text and hands it to whatever app the user picks from the system's send
 * chooser, with the subject built from the app name.
 */
package key.lkasd.network.activty;

import android.content.Intent;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;

/**
 * 意见反馈: the text the user writes goes out through the system's send intent.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText input = findViewById(R.id.input);
        findViewById(R.id.start).setOnClickListener(v -> {
            // The text is trimmed, so input made only of whitespace counts as empty and gets the
            // tip.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                showInfoTip(topBar, "请输入反馈内容");
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "意见反馈");
            send.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser lets the user pick the app that sends the text.
            startActivity(Intent.createChooser(send, "意见反馈"));
            // The screen closes right after the hand-off, whichever app is chosen or even if the
            // chooser is dismissed.
            finish();
        });
    }
}
