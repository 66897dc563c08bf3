/*
 * Lists LargeFileModel rows, each with name, path, size text and a checkbox, and keeps a
 * multi-selection that row taps toggle. selectedItems alone decides each checkbox. convert reads
 * the list; onItemClick and setSelectAll change it and refresh rows. After each tap, a
 * SelectAllListener learns whether every row is now selected.
 */
package key.lkasd.network.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import key.lkasd.network.R;
import key.lkasd.network.entity.LargeFileModel;

/**
 * 清理缓存文件的列表适配器
 */

@SuppressWarnings("all")
public class LargeFileAdapter extends BaseQuickAdapter<LargeFileModel, BaseViewHolder> implements OnItemClickListener {

    /**
     * Membership goes through LargeFileModel.equals in contains and remove, and the list keeps
     * selection order.
     */
    private final ArrayList<LargeFileModel> selectedItems = new ArrayList<>();
    private SelectAllListener selectListener;

    public LargeFileAdapter() {
        super(R.layout.item_large_file);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, LargeFileModel item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getPath());
        holder.setText(R.id.tv_item3, item.getSize());
        CheckBox cb = holder.getView(R.id.cb_item);
        // Set on every bind, so a recycled row never keeps another row's check state.
        cb.setChecked(selectedItems.contains(item));
    }

    /**
     * Returns the live list, not a copy, so caller changes show up in the rows after the next
     * refresh.
     */
    public ArrayList<LargeFileModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the selection with all or none of the current data and redraws every row; the
     * SelectAllListener is not called.
     */
    public void setSelectAll(boolean selected) {
        selectedItems.clear();
        if (selected) {
            selectedItems.addAll(getData());
        }
        notifyDataSetChanged();
    }

    public LargeFileAdapter setSelectListener(SelectAllListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LargeFileModel item = getItem(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
            notifyItemChanged(position);
            if (selectListener == null) {
                return;
            }
            // Any deselection means not everything is selected, so false is reported without
            // counting.
            selectListener.onSelectionChanged(false);
        } else {
            selectedItems.add(item);
            notifyItemChanged(position);
            if (selectListener == null) {
                return;
            }
            // True only when the selection size equals the item count. With 3 rows and 2 already
            // selected, selecting the third gives 3 == 3, so true is reported.
            selectListener.onSelectionChanged(selectedItems.size() == this.getItemCount());
        }
    }

    public interface SelectAllListener {
        void onSelectionChanged(boolean selectedAll);
    }
}
