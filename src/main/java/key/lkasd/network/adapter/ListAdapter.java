/*
 * Binds DataModel rows into item_tab2: a title, up to two images loaded with Glide, and a date
 * line. The adapter starts from a list the caller supplies, which may be null. Each image view is
 * shown or hidden on every bind, so recycled rows match their current item.
 */
package key.lkasd.network.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.entity.DataModel;

@SuppressWarnings("all")
public class ListAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ListAdapter(@Nullable List<DataModel> data) {
        super(R.layout.item_tab2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.getTitle());
        // A null image hides its view. Otherwise the view is shown again, since a recycled row may
        // have hidden it, and Glide loads the image with default_icon as the placeholder.
        if (item.getImg1() != null) {
            ImageView img1 = holder.findView(R.id.img1);
            img1.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getImg1())
                    .placeholder(R.mipmap.default_icon)
                    .into(img1);
        } else {
            holder.getView(R.id.img1).setVisibility(View.GONE);
        }

        // img2 follows the same hide, show and load rule as img1.
        if (item.getImg2() != null) {
            ImageView img2 = holder.findView(R.id.img2);
            img2.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getImg2())
                    .placeholder(R.mipmap.default_icon)
                    .into(img2);
        } else {
            holder.getView(R.id.img2).setVisibility(View.GONE);
        }
        // The date shown is today's date at bind time, formatted year-month-day, not a value from
        // the item. A new formatter is made on each bind.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = dateFormat.format(new Date());
        holder.setText(R.id.date, nowDate);
    }
}
