package com.ernestoyaquello.dragdropswiperecyclerview.listener;

/**
 * Stand-in for the drag-drop-swipe list's drag listener (the library is not served).
 */
public interface OnItemDragListener<T> {
    void onItemDragged(int previousPosition, int newPosition, T item);

    void onItemDropped(int initialPosition, int finalPosition, T item);
}
