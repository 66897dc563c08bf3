/*
 * Finds and deletes large files on external storage. initView sets up the list with both buttons
 * disabled, then asks for all-files access. Once access is granted, startScan walks the storage
 * tree on a worker thread, collecting files of at least 20 MB, and gives them to the adapter on
 * the UI thread. The select-all icon and per-row selection stay in step through the
 * SelectAllListener callback. After a confirm dialog, clearing deletes the selected files on a
 * worker thread and removes each row after its delete call. updateButtonState ties the empty view
 * and both buttons to whether the adapter has any items.
 */
package key.lkasd.network.activty;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.FileUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;
import key.lkasd.network.adapter.LargeFileAdapter;
import key.lkasd.network.entity.LargeFileModel;

@SuppressLint("NonConstantResourceId")
public class LargeFileCleanupActivity extends AdActivity implements LargeFileAdapter.SelectAllListener {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.recycler_large_file)
    RecyclerView recyclerLargeFile;
    @BindView(R.id.empty_large_file)
    QMUIEmptyView emptyView;
    @BindView(R.id.qib_all_check)
    QMUIAlphaImageButton allCheck;
    @BindView(R.id.btn_clear)
    Button clearBtn;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Filled by the scan thread and shown by the adapter once the walk ends; startScan clears it
     * first, so a rescan does not list files twice.
     */
    private final ArrayList<LargeFileModel> largeFiles = new ArrayList<>();
    private LargeFileAdapter fileAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_file_cleanup;
    }

    @Override
    protected void initView() {
        topBar.setTitle("大文件清理");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
        fileAdapter = new LargeFileAdapter();
        fileAdapter.setSelectListener(this);
        recyclerLargeFile.setLayoutManager(new LinearLayoutManager(this));
        recyclerLargeFile.setAdapter(fileAdapter);
        ((SimpleItemAnimator) recyclerLargeFile.getItemAnimator()).setSupportsChangeAnimations(false);
        // Both buttons stay disabled until a scan finds at least one file.
        allCheck.setEnabled(false);
        clearBtn.setEnabled(false);
        XXPermissions permission = XXPermissions.with(this);
        permission.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permission.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only part of the request was granted, which counts as refused.
                if (all) {
                    startScan();
                } else {
                    showPermissionDenied();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                showPermissionDenied();
            }
        });
        allCheck.setOnClickListener(this::onAllCheckClick);
        clearBtn.setOnClickListener(this::onClearClick);
    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        // Scans again on coming back from the settings screen, once the permission is held.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            emptyView.show(true, "正在加载", null, null, null);
            startScan();
        }
    }

    private void showPermissionDenied() {
        // The "去授权" action opens the permission settings screen; coming back from it triggers
        // onSystemPermissionBack.
        emptyView.show(false, "未授予访问存储权限，无法访问手机文件！", "", "去授权", this::requestPermission);
    }

    private void requestPermission(View v) {
        XXPermissions.startPermissionActivity(this);
    }

    private void startScan() {
        largeFiles.clear();
        new Thread(this::scanStorage).start();
    }

    private void scanStorage() {
        // The walk visits every file, so it runs off the UI thread; the list reaches the adapter
        // only after the whole tree is done.
        scanDirectory(Environment.getExternalStorageDirectory());
        runOnUiThread(this::refreshFileList);
    }

    private void scanDirectory(File dir) {
        String[] list = dir.list();
        // list() gives null for an unreadable folder or a non-folder; both that and an empty
        // folder end this branch of the walk.
        if (list == null || list.length <= 0) {
            return;
        }
        for (String s : list) {
            File temp = new File(dir.getAbsoluteFile(), s);
            if (!temp.isHidden() && !s.startsWith(".")) {
                if (!temp.isDirectory()) {
                    long length = temp.length();
                    // files of at least 20 MB
                    if (length >= 20971520L) {
                        LargeFileModel file = new LargeFileModel();
                        file.setName(s);
                        file.setPath(temp.getAbsolutePath());
                        // Only the formatted size text is kept; the byte count is not stored on
                        // the model.
                        file.setSize(FileUtils.formatSize(length));
                        largeFiles.add(file);
                    }
                } else {
                    // Recurses into every visible subfolder, so the depth of the walk follows the
                    // depth of the folder tree.
                    scanDirectory(temp);
                }
            }
        }
    }

    private void refreshFileList() {
        fileAdapter.setList(largeFiles);
        updateButtonState();
    }

    private void updateButtonState() {
        if (fileAdapter.getItemCount() > 0) {
            emptyView.hide();
            allCheck.setEnabled(true);
            clearBtn.setEnabled(true);
        } else {
            emptyView.show(false, "暂无可清理的大文件", null, null, null);
            allCheck.setEnabled(false);
            clearBtn.setEnabled(false);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAllCheckClick(View v) {
        // Flips the selection, pushes it to every row, then tints the icon with the primary colour
        // when selected and grey otherwise.
        allCheck.setSelected(!allCheck.isSelected());
        fileAdapter.setSelectAll(allCheck.isSelected());
        if (allCheck.isSelected()) {
            allCheck.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
        }
    }

    private void onClearClick(View v) {
        // With nothing selected, a tip is shown instead of the confirm dialog.
        if (fileAdapter.getSelectedItems().size() > 0) {
            showClearConfirmDialog();
        } else {
            showFailTip(topBar, "未选择文件！");
        }
    }

    private void showClearConfirmDialog() {
        QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(this);
        dialog.setMessage("确定清理选中文件吗？");
        dialog.addAction("取消", (dialogView, index) -> dialogView.dismiss());
        dialog.addAction("确定", this::onClearConfirmed);
        dialog.show();
    }

    private void onClearConfirmed(QMUIDialog dialog, int index) {
        dialog.dismiss();
        showProgress("正在清理...");
        new Thread(this::clearSelectedFiles).start();
    }

    private void clearSelectedFiles() {
        // Each row is removed through runOnUiThread, because adapter changes must happen on the UI
        // thread while deletion stays on this worker.
        for (LargeFileModel select : fileAdapter.getSelectedItems()) {
            FileUtils.deleteFile(select.getPath());
            runOnUiThread(() -> removeFileItem(select));
        }
        // The selection is emptied so that a later clear starts from nothing.
        fileAdapter.getSelectedItems().clear();
        runOnUiThread(this::onClearFinished);
    }

    /**
     * Resets the select-all icon to grey; updateButtonState then shows the empty view and disables
     * the buttons if no rows are left.
     */
    private void onClearFinished() {
        dismissProgress();
        showSuccessTip(topBar, "清理完成");
        allCheck.setSelected(false);
        allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
        updateButtonState();
    }

    private void removeFileItem(LargeFileModel file) {
        fileAdapter.remove(file);
    }

    @Override
    public void onSelectionChanged(boolean isAllSelected) {
        allCheck.setSelected(isAllSelected);
        if (allCheck.isSelected()) {
            allCheck.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
        }
    }

}
