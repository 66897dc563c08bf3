/*
 * Lists picked MediaItem files, each with name, path, formatted size, a Glide thumbnail and a
 * checkbox, and keeps a multi-selection that row taps toggle. selectedItems alone decides each
 * checkbox. convert reads the list; onItemClick and setSelectAll change it and refresh rows. After
 * each tap, a ClearFileSelectListener learns whether every row is now selected.
 */
package key.lkasd.network.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaItem;

import java.util.ArrayList;

import key.lkasd.network.R;

/**
 * 清理缓存文件的列表适配器
 */

@SuppressWarnings("all")
public class PhotoAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> implements OnItemClickListener {

    /**
     * Membership goes through MediaItem.equals in contains and remove, and the list keeps
     * selection order.
     */
    private final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    private ClearFileSelectListener selectListener;

    public PhotoAdapter() {
        super(R.layout.item_clear_file);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.tv_item2, item.getPath());
        // The raw size number is turned into display text by FileUtils.formatSize.
        holder.setText(R.id.tv_item3, FileUtils.formatSize(item.getSize()));

        ImageView img = holder.findView(R.id.img);
        // Glide loads the thumbnail straight from the item's file path, with no placeholder set.
        Glide.with(getContext())
                .load(item.getPath())
                .into(img);

        CheckBox cb = holder.getView(R.id.cb_item);
        // Set on every bind, so a recycled row never keeps another row's check state.
        cb.setChecked(selectedItems.contains(item));
    }

    /**
     * Returns the live list, not a copy, so caller changes show up in the rows after the next
     * refresh.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Replaces the selection with all or none of the current data and redraws every row; the
     * listener is not called.
     */
    public void setSelectAll(boolean selected) {
        selectedItems.clear();
        if (selected) {
            selectedItems.addAll(getData());
        }
        notifyDataSetChanged();
    }

    public PhotoAdapter setSelectListener(ClearFileSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaItem item = getItem(position);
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
            // True only when the selection size equals the item count. With 4 rows and 3 selected,
            // selecting the fourth gives 4 == 4, so true is reported.
            selectListener.onSelectionChanged(selectedItems.size() == this.getItemCount());
        }
    }

    public interface ClearFileSelectListener {
        void onSelectionChanged(boolean selectedAll);
    }
}
