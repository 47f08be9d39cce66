/*
 * Holds tab titles in a list and renders each one as the TextView root of tab_item, marking the
 * one at selectedPosition with setSelected. A tap asks the OnTabListener first and moves the
 * selection only if it returns true. setSelectedPosition can also be called from outside so the
 * row follows another view.
 */
package com.valsarix.slack.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsarix.slack.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of tab titles; the selected one shows in the accent colour.
 */
public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> titles = new ArrayList<>();
    private int selectedPosition;
    private OnTabListener listener;
    /**
     * Set on attach and passed back to the listener; it is null before the adapter is attached.
     */
    private RecyclerView recyclerView;

    public TabAdapter(Context context, int type, boolean fixed) {
        this.context = context;
    }

    public void addItem(String title) {
        titles.add(title);
        notifyItemInserted(titles.size() - 1);
    }

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh rebinds every tab, so the old tab clears its selected state as the new
        // one gains it.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The adapter installs its own horizontal layout manager, replacing any set on the
        // RecyclerView before attach.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass. The root of tab_item must be
        // a TextView for the cast below.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.tab_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView title = (TextView) holder.itemView;
        title.setText(titles.get(position));
        title.setSelected(position == selectedPosition);
        title.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, since positions
            // shift after inserts.
            int tapped = holder.getBindingAdapterPosition();
            if (listener != null && listener.onTabSelected(recyclerView, tapped)) {
                setSelectedPosition(tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public interface OnTabListener {
        /** Returns true when the tab may show as selected. */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
