/*
 * Detects single taps on a RecyclerView's children by passing each intercepted touch event to a
 * GestureDetector whose listener returns true only on a single tap-up. When that tap lands over a
 * child, the callback gets the child view and its adapter position, and the event is consumed.
 * Every other event goes on to the list, so scrolling and flinging still work.
 */
package com.renvoto.tshirtidea.AppAdapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a grid item into onItemClick with that item's adapter position; other
 * gestures pass through to the list.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The child check runs first, so a tap in the gaps between items never reaches the
        // detector.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            // Returning true claims the gesture for this listener, whose onTouchEvent does nothing
            // with it.
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
