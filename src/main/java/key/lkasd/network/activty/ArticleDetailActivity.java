/*
 * Shows one article passed in by start as a serialized extra: its title goes in the top bar and
 * its HTML content in a WebView.
 */
package key.lkasd.network.activty;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import key.lkasd.network.R;
import key.lkasd.network.base.BaseActivity;
import key.lkasd.network.entity.DataModel;

/**
 * One article of the news list: its title in the top bar and its HTML content below.
 */
public class ArticleDetailActivity extends BaseActivity {

    public static void start(Context context, DataModel data) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initView() {
        // The screen must be opened through start, so that the "data" extra is present.
        DataModel data = (DataModel) getIntent().getSerializableExtra("data");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(data.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // The HTML string loads with no base URL and as UTF-8, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
    }
}
