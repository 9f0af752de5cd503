package com.ernestoyaquello.dragdropswiperecyclerview.listener;

/**
 * Stand-in for the drag-drop-swipe list's swipe listener (the library is not served).
 * Returning false lets the list remove the swiped item from its adapter.
 */
public interface OnItemSwipeListener<T> {
    enum SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT, DOWN_TO_UP, UP_TO_DOWN }

    boolean onItemSwiped(int position, SwipeDirection direction, T item);
}
