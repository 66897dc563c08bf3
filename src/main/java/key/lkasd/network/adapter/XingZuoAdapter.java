/*
 * Binds each XingZuoModel into xingzuo_cell by copying its three title fields into the three
 * matching text views.
 */
package key.lkasd.network.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.entity.XingZuoModel;

@SuppressWarnings("all")
public class XingZuoAdapter extends BaseQuickAdapter<XingZuoModel, BaseViewHolder> {


    /**
     * The starting list may be null.
     */
    public XingZuoAdapter(@Nullable List<XingZuoModel> data) {
        super(R.layout.xingzuo_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XingZuoModel item) {
        holder.setText(R.id.title1, item.title1);
        holder.setText(R.id.title2, item.title2);
        holder.setText(R.id.title3, item.title3);
    }
}
