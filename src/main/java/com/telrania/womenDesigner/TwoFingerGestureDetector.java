package com.telrania.womenDesigner;

import android.view.MotionEvent;
import android.view.View;

import com.telrania.womenDesigner.utils.Vector2D;

/**
 * The state of a two-finger gesture, which ImageTouchListener drives event by event: the two
 * tracked pointers, the span between them now and at the gesture's start event, its focus and
 * its angle. Lengths and the scale factor are left at -1 for the listener to compute once.
 */
final class TwoFingerGestureDetector {
    final GestureListener listener;
    boolean inProgress;
    boolean invalidGesture;
    MotionEvent prevEvent;
    /**
     * -1 means that no pointer is tracked; reset sets both ids back to it.
     */
    int activeId0 = -1;
    int activeId1 = -1;
    boolean active0MostRecent;
    long timeDelta;
    float focusX;
    float focusY;
    float prevVectorX;
    float prevVectorY;
    float vectorX;
    float vectorY;
    /**
     * -1 marks a value not yet computed for the current event, and updateState clears it again
     * each time.
     */
    float prevVectorLength = -1f;
    float vectorLength = -1f;
    float scaleFactor = -1f;
    float prevPressure;
    float currPressure;
    final Vector2D angle = new Vector2D();

    TwoFingerGestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    abstract static class GestureListener {
        public abstract boolean onScale(View view, TwoFingerGestureDetector detector);

        public abstract boolean onScaleBegin(TwoFingerGestureDetector detector);
    }

    /** The index of a pointer other than the other tracked one and the one going up, or -1. */
    static int findNewActiveIndex(MotionEvent event, int otherActiveId, int excludedIndex) {
        // If the other tracked pointer is not in this event, this is -1 and only excludedIndex is
        // skipped.
        int otherIndex = event.findPointerIndex(otherActiveId);
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != excludedIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    void reset() {
        // The stored start event is recycled here and then nulled, so a second reset does not
        // recycle it again.
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
        invalidGesture = false;
        activeId0 = -1;
        activeId1 = -1;
    }

    /** Measures the tracked pair in this event against the gesture's start event. */
    void updateState(MotionEvent event) {
        // Cleared first, so values from an earlier event are never reused, not even when the
        // gesture is dropped below.
        prevVectorLength = -1f;
        vectorLength = -1f;
        scaleFactor = -1f;
        // prevEvent must be set before this is called.
        MotionEvent prev = prevEvent;
        int prevIndex0 = prev.findPointerIndex(activeId0);
        int prevIndex1 = prev.findPointerIndex(activeId1);
        int index0 = event.findPointerIndex(activeId0);
        int index1 = event.findPointerIndex(activeId1);
        // If a tracked pointer is missing from either event, the gesture ends as invalid and the
        // vectors keep their old values.
        if (prevIndex0 < 0 || prevIndex1 < 0 || index0 < 0 || index1 < 0) {
            invalidGesture = true;
            inProgress = false;
            return;
        }
        prevVectorX = prev.getX(prevIndex1) - prev.getX(prevIndex0);
        prevVectorY = prev.getY(prevIndex1) - prev.getY(prevIndex0);
        vectorX = event.getX(index1) - event.getX(index0);
        vectorY = event.getY(index1) - event.getY(index0);
        angle.set(vectorX, vectorY);
        // The focus is the midpoint: pointers at (100, 50) and (300, 150) give a vector of (200,
        // 100) and a focus of (200, 100).
        focusX = event.getX(index0) + vectorX * 0.5f;
        focusY = event.getY(index0) + vectorY * 0.5f;
        timeDelta = event.getEventTime() - prev.getEventTime();
        // The pressures of both fingers are summed, once for each event.
        prevPressure = prev.getPressure(prevIndex0) + prev.getPressure(prevIndex1);
        currPressure = event.getPressure(index0) + event.getPressure(index1);
    }
}
