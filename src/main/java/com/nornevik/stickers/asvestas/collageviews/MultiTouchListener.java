/*
 * Turns touches on one view into changes of its translation, scale and rotation. Every event
 * refreshes a single shared measurement of up to two fingers: their midpoint, spread and angle,
 * mapped through the view's current matrix. A move applies the difference between the new
 * measurement and the previous one. Finger-down and pointer-up events only re-measure, so adding
 * or lifting a finger never makes the view jump.
 */
package com.nornevik.stickers.asvestas.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is attached to with one finger, and with two fingers also scales it by the
 * change of their distance and rotates it by the change of the angle between them.
 */
public class MultiTouchListener implements View.OnTouchListener {

    // The last measurement, in the parent's coordinates: midpoint, distance and angle in degrees
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_UP and ACTION_CANCEL change nothing; the next ACTION_DOWN measures afresh.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                measure(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger is still in this event: measure without it
                measure(view, event, event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                float x = lastX;
                float y = lastY;
                float distance = lastDistance;
                float angle = lastAngle;
                measure(view, event, -1);
                view.setTranslationX(view.getTranslationX() + lastX - x);
                view.setTranslationY(view.getTranslationY() + lastY - y);
                // One finger gives distance 0, so only the midpoint moves the view; the check also
                // keeps zero out of the divisor.
                if (event.getPointerCount() > 1 && distance > 0) {
                    // A spread going from 40 to 60 multiplies the scale by 1.5; Y is given the X
                    // scale.
                    float scale = view.getScaleX() * lastDistance / distance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(view.getRotation() + lastAngle - angle);
                }
                break;
        }
        return true;
    }

    /**
     * Maps the first two fingers, leaving out the one at skipIndex, to the parent's coordinates
     * through the view's matrix, and keeps their midpoint, distance and angle.
     */
    private void measure(View view, MotionEvent event, int skipIndex) {
        float[] points = new float[4];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != skipIndex) {
                points[count * 2] = event.getX(i);
                points[count * 2 + 1] = event.getY(i);
                count++;
            }
        }
        // Event points are in the view's own coordinates. The matrix applies the view's
        // translation, scale and rotation, so the measurement is taken in a frame that stays put
        // while the view changes under the fingers.
        view.getMatrix().mapPoints(points);
        // Copying after the mapping gives a single finger distance 0 and angle 0.
        if (count < 2) {
            points[2] = points[0];
            points[3] = points[1];
        }
        float dx = points[2] - points[0];
        float dy = points[3] - points[1];
        lastX = (points[0] + points[2]) / 2;
        lastY = (points[1] + points[3]) / 2;
        lastDistance = (float) Math.hypot(dx, dy);
        lastAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
