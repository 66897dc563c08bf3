/*
 * Binds each RecorModel record into item_record with one text view per value: upload and download
 * speed, delay, packet value, current speed and time. The values are set exactly as the model
 * returns them, with no formatting.
 */
package key.lkasd.network.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.entity.RecorModel;

@SuppressWarnings("all")
public class RecordAdapter extends BaseQuickAdapter<RecorModel, BaseViewHolder> {


    public RecordAdapter(@Nullable List<RecorModel> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecorModel item) {
        holder.setText(R.id.upSpeed, item.getUpSpeed());
        holder.setText(R.id.down, item.getDownSpeed());
        holder.setText(R.id.doudong, item.getDelayTime());
        holder.setText(R.id.packet, item.getPacket());
        holder.setText(R.id.speed, item.getCurSpeed());
        holder.setText(R.id.time, item.getTime());
    }
}
