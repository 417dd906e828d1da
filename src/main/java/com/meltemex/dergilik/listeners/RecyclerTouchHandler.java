/*
 * Keeps a RecyclerView's horizontal drags from being taken over by its parent. Both listeners
 * share lastX: the touch listener records each touch's X, and the item listener measures the new X
 * against it. Once a move shifts X by 5 pixels or more, the parent is asked to stop intercepting.
 * Neither listener consumes events.
 */
package com.meltemex.dergilik.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchHandler {

    private float lastX = 0f;

    private RecyclerView recyclerView;

    public RecyclerTouchHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Nothing is registered until this runs.
     */
    public void attachListeners() {
        recyclerView.addOnItemTouchListener(itemTouchListener);
        recyclerView.setOnTouchListener(touchListener);
    }

    private final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getAction();

            // Moves under 5 pixels still update lastX, for example from 100 to 103. The next event
            // is then measured from 103, not from 100.
            if (Math.abs(e.getX() - lastX) < 5) {
                lastX = e.getX();
                return false;
            }

            if (action == MotionEvent.ACTION_MOVE) {
                // This holds for the rest of the current gesture, so the RecyclerView keeps the
                // drag.
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }

            lastX = e.getX();

            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Empty
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // Empty
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            lastX = event.getX();
            return false;
        }
    };
}
