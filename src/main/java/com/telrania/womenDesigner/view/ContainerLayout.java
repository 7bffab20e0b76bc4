/*
 * A RelativeLayout that takes over its children's touch gestures whenever the static flag is true.
 */
package com.telrania.womenDesigner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ContainerLayout extends RelativeLayout {

	/**
	 * Static, so one call to setInterceptTouch switches every instance at once, including ones
	 * already on screen.
	 */
	public static boolean interceptTouch = false;
	Context context;

	public ContainerLayout(Context context) {
		super(context);
		this.context = context;
	}

	public ContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public static void setInterceptTouch(boolean b) {
		interceptTouch = b;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return interceptTouch;
	}
}
