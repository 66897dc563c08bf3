/*
 * Lists the saved RecorModel rows, read with LitePal, in a one-column grid and offers a delete-all
 * action in the top bar. initView loads every record once and hands them to a RecordAdapter, which
 * shows an empty layout when there are none. The delete button opens a confirm dialog whose delete
 * action clears the table and closes the screen. Banner ads fill two containers.
 */
package key.lkasd.network.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;
import key.lkasd.network.adapter.RecordAdapter;
import key.lkasd.network.d.GridSpacingDecoration;
import key.lkasd.network.entity.RecorModel;

import org.litepal.LitePal;

public class RecordActivity extends AdActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    private RecordAdapter adapter;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Cancel only closes the dialog; nothing is deleted.
     */
    private void showClearDialog() {
        new QMUIDialog.MessageDialogBuilder(this.context).setTitle("提示：").setMessage("确定要删除所有记录吗？").addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // Removes every RecorModel row, not just those shown. The screen is then finished
                // instead of refreshing the list, so the deleted rows are not displayed again.
                LitePal.deleteAll(RecorModel.class);
                RecordActivity.this.finish();
                Toast.makeText(RecordActivity.this.context, "删除成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }).show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        showClearDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        showBannerAds(this.bannerView, this.bannerView2);
        this.topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecordActivity.this.onBackClick(view);
            }
        });
        this.topbar.setTitle("测速记录");
        this.topbar.addRightTextButton("删除", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecordActivity.this.onClearClick(view);
            }
        });
        // Read once here, so records saved while this screen is open do not appear until it is
        // opened again.
        List<RecorModel> records = LitePal.findAll(RecorModel.class);
        this.adapter = new RecordAdapter(records);
        // One column makes the grid act as a plain list; the decoration adds 10 units of spacing,
        // converted by QMUIDisplayHelper.dp2px, between rows.
        this.list.setLayoutManager(new GridLayoutManager(this.context, 1));
        this.list.addItemDecoration(new GridSpacingDecoration(1, QMUIDisplayHelper.dp2px(this.context, 10), QMUIDisplayHelper.dp2px(this.context, 0)));
        this.list.setAdapter(this.adapter);
        // Set after the adapter is attached to the list; the empty layout appears when records is
        // empty.
        this.adapter.setEmptyView(R.layout.empty_record_ui);
    }
}
