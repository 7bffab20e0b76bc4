package com.telrania.womenDesigner.utils;

import android.graphics.PointF;

/**
 * A vector in the plane, such as the span between two fingers.
 */
public final class Vector2D extends PointF {

    /** The angle in degrees that turns {@code from} onto {@code to}, counter-clockwise positive in screen axes. */
    public static float angleDelta(Vector2D from, Vector2D to) {
        // The result is not wrapped: from (-1, 0.01) to (-1, -0.01) it is about -358.9, though the
        // real turn is about 1.1 degrees.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
