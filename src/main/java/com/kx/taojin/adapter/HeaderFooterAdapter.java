/*
 * Lets a RecyclerView show header views, then data items, then footer views, with subclasses
 * supplying only layouts and binding for the data items. getItemViewType encodes a header or
 * footer's adapter position as position times 100000 and records it, and createViewHolderForType
 * divides that back out to pick the stored view, otherwise inflating the layout from getLayoutId.
 * Binding reaches bindView only for data positions, shifted down by the header count. The data
 * list belongs to the adapter and is replaced through setData.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T>
    extends RecyclerView.Adapter {
    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    /**
     * View types handed out for header and footer positions; createViewHolderForType checks these
     * to tell them apart from data types.
     */
    private ArrayList<Integer> headerViewTypes = new ArrayList<>();
    private ArrayList<Integer> footerViewTypes = new ArrayList<>();
    /**
     * Created as an ArrayList, which the cast in getData relies on.
     */
    protected List<T> data = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        this.bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    protected HeaderFooterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the adapter's own list and refreshes everything; a null list
     * leaves the adapter empty.
     */
    public void setData(List<T> list) {
        this.data.clear();
        if (list != null) {
            this.data.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it need a notify
     * call before they show.
     */
    public ArrayList<T> getData() {
        return (ArrayList<T>) data;
    }

    /**
     * With 2 headers, 5 data items and 1 footer: positions 0 and 1 get types 0 and 100000,
     * positions 2 to 6 get getItemType of data index 0 to 4, and position 7 gets 700000.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (headerViews.size() > 0 && position < headerViews.size()) {
            viewType = position * 100000;
            headerViewTypes.add(viewType);
        }
        else if (footerViews.size() > 0 && position > getDataCount() - 1 + headerViews.size()) {
            viewType = position * 100000;
            footerViewTypes.add(viewType);
        }
        else {
            if (headerViews.size() > 0) {
                viewType = getItemType(position - headerViews.size());
            }
            else {
                viewType = getItemType(position);
            }
        }
        return viewType;
    }

    /**
     * Default type for every data item; a subclass returns its own per-item types, which
     * getLayoutId maps to layouts.
     */
    public int getItemType(int position) {
        return 1;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindView(CommonViewHolder holder, int position,
                                 T model);

    private int getDataCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * 绑定条目
     */
    private void bindItem(CommonViewHolder holder, int position) {
        T model = this.data.get(position);
        bindView(holder, position, model);
    }

    protected CommonViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        View itemView = inflater.inflate(layoutId, parent, false);
        CommonViewHolder holder = new CommonViewHolder(itemView, this);
        return holder;
    }

    /**
     * A header's index is the type divided by 100000; a footer's index also subtracts the data and
     * header counts, so in the example 700000 gives 7 - 5 - 2 = 0.
     */
    public CommonViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;
        if (headerViewTypes.contains(viewType)) {
            holder = new HeaderViewHolder(headerViews.get(viewType / 100000));
        }
        else if (footerViewTypes.contains(viewType)) {
            holder = new FooterViewHolder(footerViews.get((viewType / 100000) - getDataCount() - headerViews.size()));
        }
        else {
            holder = inflateViewHolder(parent, viewType);
        }
        return holder;
    }

    class HeaderViewHolder
        extends CommonViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    class FooterViewHolder extends CommonViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header and footer positions pass through unbound because their views are supplied
     * ready-made; data positions lose the header offset before bindItem.
     */
    public void bindViewHolder(CommonViewHolder holder, int position) {
        if
            (footerViews.size() <= 0 || position <= getDataCount() - 1 + headerViews.size()) {
            if (headerViews.size() > 0) {
                if (position >= headerViews.size()) {
                    bindItem(holder, position - headerViews.size());
                }
            }
            else {
                bindItem(holder, position);
            }
        }
    }

    /**
     * The row count is data plus headers plus footers; each branch computes that sum with the
     * empty lists left out.
     */
    @Override
    public int getItemCount() {

        int extraItemCount = 0;
        if (headerViews.size() > 0 && footerViews.size() > 0) {
            extraItemCount = getDataCount() + headerViews.size() + footerViews.size();
        }
        else if (headerViews.size() > 0) {
            extraItemCount = getDataCount() + headerViews.size();
        }
        else if (footerViews.size() > 0) {
            extraItemCount = getDataCount() + footerViews.size();
        }
        else {
            extraItemCount = getDataCount();
        }


        return extraItemCount;
    }


    /**
     * Lets callers turn an adapter position into a data index by subtracting this count.
     */
    public int getHeaderCount() {
        return headerViews.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

}
