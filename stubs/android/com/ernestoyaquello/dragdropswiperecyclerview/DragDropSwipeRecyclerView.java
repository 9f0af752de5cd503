/*
 * Shows the adapter's rows and reports horizontal swipes; unlike the library, it never reorders
 * rows by dragging.
 */
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener;

/**
 * Stand-in for the drag-drop-swipe list (the library is not served): a RecyclerView showing a
 * DragDropSwipeAdapter's items in the layout named by app:item_layout, which reports a horizontal
 * swipe to its swipe listener and drops the item when the listener returns false.
 */
public class DragDropSwipeRecyclerView extends RecyclerView {

    public enum ListOrientation {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING;

        public enum DirectionFlag { LEFT, RIGHT }
    }

    private final int itemLayoutId;
    private int swipeDirections = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private OnItemSwipeListener<Object> swipeListener;
    /**
     * Stored only: no drag or drop ever reaches this listener, unlike the library, which reports
     * both.
     */
    private OnItemDragListener<Object> dragListener;
    /**
     * Stored only; unlike the library, it changes neither the layout nor how rows move.
     */
    private ListOrientation orientation;
    /**
     * Stored only; unlike the library, no layout is drawn behind a row while it is swiped.
     */
    private int behindSwipedItemLayoutId;

    public DragDropSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLayoutId = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "item_layout", 0);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, 0) {
            @Override
            public int getSwipeDirs(RecyclerView recyclerView, ViewHolder viewHolder) {
                return swipeDirections;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                // Refusing every move keeps rows in place, unlike the library, which moves the
                // dragged row.
                return false;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                onItemSwiped(viewHolder.getAdapterPosition(), direction);
            }
        }).attachToRecyclerView(this);
    }

    @SuppressWarnings("unchecked")
    void onItemSwiped(int position, int direction) {
        DragDropSwipeAdapter<Object, ?> adapter = (DragDropSwipeAdapter<Object, ?>) getAdapter();
        if (adapter == null || position < 0) return;
        Object item = adapter.getDataSet().get(position);
        OnItemSwipeListener.SwipeDirection swipeDirection = direction == ItemTouchHelper.LEFT
                ? OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT
                : OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT;
        if (swipeListener == null || !swipeListener.onItemSwiped(position, swipeDirection, item)) {
            adapter.removeItem(position);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof DragDropSwipeAdapter) {
            ((DragDropSwipeAdapter<?, ?>) adapter).itemLayoutId = itemLayoutId;
        }
        super.setAdapter(adapter);
    }

    public void disableSwipeDirection(ListOrientation.DirectionFlag direction) {
        swipeDirections &= ~(direction == ListOrientation.DirectionFlag.LEFT ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
    }

    public OnItemSwipeListener<?> getSwipeListener() {
        return swipeListener;
    }

    @SuppressWarnings("unchecked")
    public void setSwipeListener(OnItemSwipeListener<?> listener) {
        swipeListener = (OnItemSwipeListener<Object>) listener;
    }

    public OnItemDragListener<?> getDragListener() {
        return dragListener;
    }

    @SuppressWarnings("unchecked")
    public void setDragListener(OnItemDragListener<?> listener) {
        dragListener = (OnItemDragListener<Object>) listener;
    }

    public ListOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(ListOrientation orientation) {
        this.orientation = orientation;
    }

    public int getBehindSwipedItemLayoutId() {
        return behindSwipedItemLayoutId;
    }

    public void setBehindSwipedItemLayoutId(int layoutId) {
        behindSwipedItemLayoutId = layoutId;
    }
}
