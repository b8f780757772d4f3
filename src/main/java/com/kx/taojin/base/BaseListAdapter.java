/*
 * Generic BaseAdapter base that keeps its rows in items and leaves getView to subclasses; each
 * item id is simply its position.
 */
package com.kx.taojin.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
  protected List<T> items = new ArrayList<>();

  @Override
  public int getCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public T getItem(int position) {
    return items == null || position >= items.size() ? null : items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public void clear() {
    if (items != null) {
      items.clear();
      notifyDataSetChanged();
    }
  }

  public void setItems(List<T> list) {
    // An empty list leaves the current items unchanged but still notifies. A non-empty list is
    // stored by reference, not copied.
    if (!list.isEmpty()) {
      items = list;
    }
    notifyDataSetChanged();
  }

  public List<T> getItems() {
    return items;
  }
}
