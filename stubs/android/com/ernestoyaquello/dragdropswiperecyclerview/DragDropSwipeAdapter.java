/*
 * Holds and binds the list's rows; unlike the library's adapter, it never calls
 * getViewToTouchToDragItem, so no row gets a drag handle.
 */
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the drag-drop-swipe list's adapter (the library is not served): holds the items,
 * inflates the list's item layout and binds each row through the subclass.
 */
public abstract class DragDropSwipeAdapter<T, VH extends DragDropSwipeAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> dataSet;
    int itemLayoutId;

    public DragDropSwipeAdapter(List<T> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    public List<T> getDataSet() {
        return dataSet;
    }

    protected abstract VH getViewHolder(View itemView);

    protected abstract void onBindViewHolder(T item, VH viewHolder, int position);

    protected abstract View getViewToTouchToDragItem(T item, VH viewHolder, int position);

    public void insertItem(int position, T item) {
        dataSet.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        dataSet.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(dataSet.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
