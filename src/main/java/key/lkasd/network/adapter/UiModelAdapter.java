/*
 * Binds UiModel rows into item_type: icon, title, description, and an amount from getJine(). The
 * amount is multiplied by a factor chosen by the exact title text, then shown with three decimals.
 */
package key.lkasd.network.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import key.lkasd.network.R;
import key.lkasd.network.entity.UiModel;

@SuppressWarnings("all")
public class UiModelAdapter extends BaseQuickAdapter<UiModel, BaseViewHolder> {

    public UiModelAdapter() {
        super(R.layout.item_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, UiModel item) {
        holder.setImageResource(R.id.img, item.img);
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.miaoshu, item.miaoshu);

        String title = item.title;
        String input = item.getJine();
        if (!input.isEmpty() || input != null) {
            // Input that does not parse leaves value at 0, which shows as 0.000.
            double value = 0;
            try {
                value = Double.parseDouble(input);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Each title matches at most one factor, and an unmatched title leaves the parsed
            // amount unchanged. For example, input "10" with title 美元 gives 10 × 0.1568 = 1.568.
            if (title.equals("美元"))
                value *= 0.1568;
            if (title.equals("欧元"))
                value *= 0.1385;
            if (title.equals("港币"))
                value *= 1.2211;
            if (title.equals("新台币"))
                value *= 4.3608;
            if (title.equals("澳门币"))
                value *= 1.257;
            // Always three decimals: 1.568 shows as 1.568 and 2 as 2.000. String.format uses the
            // default locale for the decimal mark.
            holder.setText(R.id.et_jine, String.format("%.3f", value));
        }

    }
}
