/*
 * A custom dislike dialog for the ad SDK. The constructor flattens the reasons in a DislikeInfo
 * into one list of leaf FilterWords. FilterWordAdapter shows each word as a centred text row in
 * the list view from the dialog's own layout. A tap closes the dialog and passes the tapped word
 * to the listener set with setListener, which must be set before the tap to receive it.
 */
package key.lkasd.network.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.R;

/**
 * 自定义的广告不感兴趣弹窗
 */
@SuppressWarnings("all")
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * These are set once in the constructor; filterWords holds only leaf words, so the adapter
     * never shows an entry that has sub-options.
     */
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    private FilterWordListener listener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Nested reasons are replaced by their leaf options here, so the adapter only indexes a
        // flat list. dislikeInfo must not be null, or this constructor throws.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Expands each word that has second-level options into those options, recursively and depth
     * first, keeping their order: [A, B{B1, B2}, C] gives [A, B1, B2, C]. A null list at any level
     * adds nothing.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> dislikeReasons) {
        List<FilterWord> result = new ArrayList<>();
        if (dislikeReasons == null) {
            return result;
        }
        for (FilterWord filterWord : dislikeReasons) {
            if (filterWord.hasSecondOptions()) {
                result.addAll(flattenFilterWords(filterWord.getOptions()));
            } else {
                result.add(filterWord);
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id must match the one returned by getTTDislikeListViewIds and must exist in
        // dlg_dislike_custom, or findViewById returns null.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the callback always sees it
                // closed. With no listener set, a tap only closes the dialog.
                dismiss();
                if (listener != null) {
                    FilterWord filterWord = null;
                    // If the lookup or cast fails, the listener still runs but receives null, so
                    // implementations must accept a null word.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    listener.onFilterWordSelected(filterWord);
                }
            }
        });
    }

    public void setDismissCallback(DismissListener listener) {
    }

    public void setListener(FilterWordListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Reports the dialog's list view to the base class, so it must stay in step with the id
        // used in onCreate.
        return new int[]{
                R.id.lv_dislike_custom
        };
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new TextView, not reusing convertView. The view has 40 pixels of
            // padding on every side and shows the word's name, black and centred.
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            int padding = 40;
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    /**
     * Called once per tap with the tapped word, or with null when the word could not be read from
     * the adapter.
     */
    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DismissListener {
    }
}
