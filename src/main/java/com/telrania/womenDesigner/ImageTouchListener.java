/*
 * Turns touches on a view into drag, pinch-scale and twist-rotate changes to the view's
 * translation, scale and rotation properties. onTouch first drives a TwoFingerGestureDetector
 * through each pointer event, keeping which two pointer ids are tracked and calling the
 * TransformGestureListener. Its onScaleBegin records the starting focus and angle, and its onScale
 * applies scale, rotation and focus movement against them. The same event then feeds a one-finger
 * drag, which only moves the view while the detector has no gesture in progress. The public flags
 * and scale bounds are read on every event, so changing them affects the next move.
 */
package com.telrania.womenDesigner;

import android.view.MotionEvent;
import android.view.View;

import com.telrania.womenDesigner.utils.Vector2D;

public final class ImageTouchListener implements View.OnTouchListener {
	private float lastX;
	private float lastY;

	/**
	 * Each flag switches off only its own part of the transform and leaves the detector running;
	 * with scaling off, onScale uses a factor of 1.
	 */
	public boolean rotationEnabled = true;
	public boolean translationEnabled = true;
	public boolean scalingEnabled = true;

	/**
	 * Bounds for the absolute scale, applied in onScale; e.g. a scale of 2.8 times a factor of 1.2
	 * gives 3.36, which is cut to 3.0.
	 */
	public float minScale = 0.2f;
	public float maxScale = 3.0f;

	/**
	 * Pointer id the one-finger drag follows; between touches it is INVALID_POINTER_ID, so
	 * findPointerIndex returns -1 and moves are ignored.
	 */
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private TwoFingerGestureDetector scaleGestureDetector = new TwoFingerGestureDetector(new TransformGestureListener());

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TwoFingerGestureDetector detector = this.scaleGestureDetector;
		int actionMasked = event.getActionMasked();
		// A new touch always starts from a cleared detector, so no ids or saved events from an
		// earlier gesture carry over.
		if (actionMasked == MotionEvent.ACTION_DOWN) {
			detector.reset();
		}
		// Let the two-finger detector track scale and rotation gestures
		if (!detector.invalidGesture) {
			if (!detector.inProgress) {
				switch (actionMasked) {
					case MotionEvent.ACTION_DOWN:
						detector.activeId0 = event.getPointerId(0);
						detector.active0MostRecent = true;
						break;
					case MotionEvent.ACTION_UP:
						detector.reset();
						break;
					// A second finger starts the gesture: a copy of this event becomes the
					// previous event, and the new finger becomes the second tracked id; the old
					// copy is recycled first because obtained events are pooled.
					case MotionEvent.ACTION_POINTER_DOWN: {
						if (detector.prevEvent != null) {
							detector.prevEvent.recycle();
						}
						detector.prevEvent = MotionEvent.obtain(event);
						detector.timeDelta = 0L;
						int actionIndex = event.getActionIndex();
						int activeIndex0 = event.findPointerIndex(detector.activeId0);
						detector.activeId1 = event.getPointerId(actionIndex);
						// If the first id is gone from the event, or is the finger just added,
						// findNewActiveIndex supplies another index so the two tracked ids differ.
						if (activeIndex0 < 0 || activeIndex0 == actionIndex) {
							detector.activeId0 = event.getPointerId(
									TwoFingerGestureDetector.findNewActiveIndex(event, detector.activeId1, -1));
						}
						detector.active0MostRecent = false;
						detector.updateState(event);
						// The listener's answer decides whether later moves count as a gesture;
						// TransformGestureListener always answers true.
						detector.inProgress = detector.listener.onScaleBegin(detector);
						break;
					}
					default:
						break;
				}
			} else {
				switch (actionMasked) {
					case MotionEvent.ACTION_UP:
						detector.reset();
						break;
					case MotionEvent.ACTION_MOVE:
						detector.updateState(event);
						// A move is applied only while pressure stays above 67% of its previous
						// value; e.g. 0.9 falling to 0.5 gives 0.56, and the move is skipped.
						if (detector.currPressure / detector.prevPressure > 0.67f) {
							detector.listener.onScale(view, detector);
						}
						break;
					case MotionEvent.ACTION_CANCEL:
						detector.reset();
						break;
					// A third finger restarts the gesture: whichever tracked pointer is flagged
					// most recent stays, the new finger becomes the second id, and onScaleBegin
					// takes a fresh reference.
					case MotionEvent.ACTION_POINTER_DOWN: {
						int activeId0 = detector.activeId0;
						int activeId1 = detector.activeId1;
						detector.reset();
						detector.prevEvent = MotionEvent.obtain(event);
						detector.activeId0 = detector.active0MostRecent ? activeId0 : activeId1;
						detector.activeId1 = event.getPointerId(event.getActionIndex());
						detector.active0MostRecent = false;
						if (event.findPointerIndex(detector.activeId0) < 0
								|| detector.activeId0 == detector.activeId1) {
							detector.activeId0 = event.getPointerId(
									TwoFingerGestureDetector.findNewActiveIndex(event, detector.activeId1, -1));
						}
						detector.updateState(event);
						detector.inProgress = detector.listener.onScaleBegin(detector);
						break;
					}
					case MotionEvent.ACTION_POINTER_UP: {
						int pointerCount = event.getPointerCount();
						int actionIndex = event.getActionIndex();
						int pointerId = event.getPointerId(actionIndex);
						boolean gestureEnded;
						// With more than two fingers down, lifting a tracked finger swaps in a
						// replacement and restarts the gesture, while lifting an untracked one
						// only refreshes the stored event. With two fingers down, any lift ends
						// the gesture.
						if (pointerCount > 2) {
							if (pointerId == detector.activeId0) {
								int newIndex = TwoFingerGestureDetector.findNewActiveIndex(event, detector.activeId1, actionIndex);
								if (newIndex >= 0) {
									detector.activeId0 = event.getPointerId(newIndex);
									detector.active0MostRecent = true;
									detector.prevEvent.recycle();
									detector.prevEvent = MotionEvent.obtain(event);
									detector.updateState(event);
									detector.inProgress = detector.listener.onScaleBegin(detector);
									gestureEnded = false;
								} else {
									gestureEnded = true;
								}
							} else if (pointerId == detector.activeId1) {
								int newIndex = TwoFingerGestureDetector.findNewActiveIndex(event, detector.activeId0, actionIndex);
								if (newIndex >= 0) {
									detector.activeId1 = event.getPointerId(newIndex);
									detector.active0MostRecent = false;
									detector.prevEvent.recycle();
									detector.prevEvent = MotionEvent.obtain(event);
									detector.updateState(event);
									detector.inProgress = detector.listener.onScaleBegin(detector);
									gestureEnded = false;
								} else {
									gestureEnded = true;
								}
							} else {
								gestureEnded = false;
							}
							detector.prevEvent.recycle();
							detector.prevEvent = MotionEvent.obtain(event);
							detector.updateState(event);
						} else {
							gestureEnded = true;
						}
						// The focus moves onto the finger still down, and after the reset that
						// finger becomes the first tracked id, so a later second finger starts a
						// new gesture from there.
						if (gestureEnded) {
							// Keep tracking the remaining pointer as the only active one
							detector.updateState(event);
							int remainingId;
							if (pointerId == detector.activeId0) {
								remainingId = detector.activeId1;
							} else {
								remainingId = detector.activeId0;
							}
							int remainingIndex = event.findPointerIndex(remainingId);
							detector.focusX = event.getX(remainingIndex);
							detector.focusY = event.getY(remainingIndex);
							detector.reset();
							detector.activeId0 = remainingId;
							detector.active0MostRecent = true;
						}
						break;
					}
					default:
						break;
				}
			}
		}
		if (translationEnabled) {
			switch (event.getAction() & event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN: {
					lastX = event.getX();
					lastY = event.getY();
					activePointerId = event.getPointerId(0);
					break;
				}
				// lastX and lastY are set only on down because touch coordinates are local to the
				// view: once the view has followed the finger, x - lastX falls back toward zero,
				// so each move adds only the new offset.
				case MotionEvent.ACTION_MOVE: {
					// Find the index of the active pointer and fetch its position
					final int pointerIndex =
							event.findPointerIndex(activePointerId);
					if (pointerIndex != -1) {
						final float x = event.getX(pointerIndex);
						final float y = event.getY(pointerIndex);
						// Only move if the ScaleGestureDetector isn't processing a gesture.
						if (!scaleGestureDetector.inProgress) {
							translateView(view, x - lastX, y - lastY);
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					break;
				}
				// When the followed finger lifts, the other of the first two indices takes over
				// and its position becomes the reference, so the view does not jump; e.g. index 0
				// lifting hands over to index 1.
				case MotionEvent.ACTION_POINTER_UP: {
					// Extract the index of the pointer that left the touch sensor
					final int pointerIndex =
							(event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
									MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					final int pointerId = event.getPointerId(pointerIndex);
					if (pointerId == activePointerId) {
						// This was our active pointer going up. Choose a new
						// active pointer and adjust accordingly.
						final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						lastX = event.getX(newPointerIndex);
						lastY = event.getY(newPointerIndex);
						activePointerId = event.getPointerId(newPointerIndex);
					}
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					break;
				}
			}
		}
		// Returning true consumes every event, ACTION_DOWN included, so the view keeps receiving
		// the rest of each touch sequence.
		return true;
	}

	/**
	 * Converts a delta in the view's own coordinates into parent coordinates through the view's
	 * matrix, which applies scale and rotation but not translation to vectors; e.g. at scale 2, a
	 * 10 px drag adds 20 to translationX.
	 */
	private static void translateView(View view, float dx, float dy) {
		float[] translationVector = {dx, dy};
		view.getMatrix().mapVectors(translationVector);
		view.setTranslationX(view.getTranslationX() + translationVector[0]);
		view.setTranslationY(view.getTranslationY() + translationVector[1]);
	}

	/**
	 * Holds, for a single onScale call, the values it derives before applying them.
	 */
	private final class TransformState{
		public float scale;
		public float rotation, pivotX, pivotY, translateX, translateY;
		public float minScale, maxScale;
	}

	/**
	 * lastVector and the last focus fields hold the reference captured in onScaleBegin, and
	 * onScale measures rotation and focus movement against them.
	 */
	private final class TransformGestureListener extends TwoFingerGestureDetector.GestureListener {
		private Vector2D lastVector;
		private float lastFocusX;
		private float lastFocusY;
		TransformGestureListener(){
			this.lastVector = new Vector2D();
		}
		@Override
		public boolean onScale(View view, TwoFingerGestureDetector detector) {
			float targetScale;
			TransformState state = new TransformState();
			if (ImageTouchListener.this.scalingEnabled) {
				// Vector lengths and the scale factor are computed once and cached on the detector
				if (detector.scaleFactor == -1.0f) {
					if (detector.vectorLength == -1.0f) {
						detector.vectorLength = (float) Math.sqrt((detector.vectorX * detector.vectorX) + (detector.vectorY * detector.vectorY));
					}
					float currVectorLength = detector.vectorLength;

					if (detector.prevVectorLength == -1.0f) {
						detector.prevVectorLength = (float) Math.sqrt((detector.prevVectorX * detector.prevVectorX)
								+ (detector.prevVectorY * detector.prevVectorY));
					}

					detector.scaleFactor = currVectorLength / detector.prevVectorLength;
				}
				targetScale = detector.scaleFactor;

			} else {
				targetScale = 1.0f;
			}
			state.scale = targetScale;
			// The rotation step is the value Vector2D.angleDelta reports between the stored
			// reference vector and the detector's current angle.
			state.rotation = rotationEnabled ?
					Vector2D.angleDelta(lastVector, detector.angle) : 0.0f;

			state.translateX = translationEnabled ?
					detector.focusX - lastFocusX : 0f;

			state.translateY = translationEnabled ?
					detector.focusY - lastFocusY : 0f;

			state.pivotX = lastFocusX;
			state.pivotY = lastFocusY;
			state.minScale = minScale;
			state.maxScale = maxScale;

			// Moving the pivot changes where the matrix puts the content, so the origin is mapped
			// before and after and the shift is taken out of the translation. E.g. at scale 2,
			// moving pivotX from 0 to 100 maps the origin from 0 to -100, so translationX grows by
			// 100 and the view stays put.
			if (view.getPivotX() != state.pivotX
					|| view.getPivotY() != state.pivotY) {

				float[] mappedPivot = new float[]{0, 0};
				view.getMatrix().mapPoints(mappedPivot);
				view.setPivotX(state.pivotX);
				view.setPivotY(state.pivotY);
				float[] newMappedPivot = new float[]{0, 0};
				view.getMatrix().mapPoints(newMappedPivot);
				float dx = newMappedPivot[0] - mappedPivot[0];
				float dy = newMappedPivot[1] - mappedPivot[1];
				view.setTranslationX(view.getTranslationX() - dx);
				view.setTranslationY(view.getTranslationY() - dy);
			}
			translateView(view, state.translateX, state.translateY);
			// scaleX alone feeds both axes, so the view keeps its aspect ratio while being
			// clamped.
			float targetScaleX = Math.max(state.minScale, Math.min(state.maxScale, view.getScaleX() * state.scale));
			view.setScaleX(targetScaleX);
			view.setScaleY(targetScaleX);

			float nextRotation = view.getRotation() + state.rotation;
			// Keeps rotation within -180..180; e.g. 170 plus 20 gives 190, stored as -170.
			if (nextRotation > 180.0f) {
				nextRotation -= 360.0f;
			} else if (nextRotation < -180.0f) {
				nextRotation += 360.0f;
			}
			view.setRotation(nextRotation);
			// onTouch does not read this return value.
			return false;
		}

		@Override
		public boolean onScaleBegin(TwoFingerGestureDetector detector) {
			// The focus and angle at gesture start become the reference that every later onScale
			// call measures against.
			this.lastFocusX = detector.focusX;
			this.lastFocusY = detector.focusY;
			this.lastVector.set(detector.angle);
			return true;
		}
	}
}
