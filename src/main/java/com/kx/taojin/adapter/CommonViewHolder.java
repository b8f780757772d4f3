/*
 * Caches the child views of one RecyclerView row and, when built with a HeaderFooterAdapter, wires
 * row taps to that adapter's click and long-click listeners. Positions sent to those listeners are
 * data positions: the adapter position minus the adapter's header count. findView looks each id up
 * once per holder and reuses the result on later binds.
 */
package com.kx.taojin.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder类
 */

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    /**
     * Maps a view id to the view found for it. A miss stores null, so a missing id is searched
     * again on the next call.
     */
    private SparseArray<View> views = new SparseArray<>();
    private HeaderFooterAdapter adapter;

    protected CommonViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * 添加点击事件
     */
    public <T> CommonViewHolder(final View itemView, final HeaderFooterAdapter<T> adapter) {
        super(itemView);
        this.itemView = itemView;
        if (adapter.getItemClickListener() != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts the adapter position to a data index by removing headers, for
                    // example position 3 with one header gives index 2.
                    adapter.getItemClickListener()
                            .onItemClick(view, getAdapterPosition() - adapter.getHeaderCount());
                }
            });
        }

        if (adapter.getItemLongClickListener() != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    adapter.getItemLongClickListener()
                            .onItemLongClick(view, getAdapterPosition() - adapter.getHeaderCount());
                    // Returning false leaves the long press unconsumed, so other handling of it
                    // can still run.
                    return false;
                }
            });
        }
        this.adapter = adapter;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked, so the declared type at the call site must match the real view class
     * or the assignment throws ClassCastException.
     */
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

}
