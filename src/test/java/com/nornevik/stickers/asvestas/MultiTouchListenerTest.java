/*
 * Drives the overlay's MultiTouchListener through the editor's real view tree. After placing an
 * item, it builds finger events by hand and sends them to the ral1 layout, which passes them to
 * the overlay. It then checks translation, scale and rotation after a drag, a spread and a twist.
 */
package com.nornevik.stickers.asvestas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

    /**
     * Puts pointer index 1 in the action's index bits, so POINTER_DOWN and POINTER_UP name the
     * second finger.
     */
    private static final int SECOND_FINGER = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    private ViewGroup drawingLayout;
    private long eventTime;

    /** Sends one touch event to ral1, in its coordinates, with a finger at each x, y pair. */
    private void touch(int action, float... fingers) {
        int count = fingers.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[2 * i];
            coords[i].y = fingers[2 * i + 1];
        }
        // Event times rise by 10 ms so each event comes after the last; the down time stays 0.
        eventTime += 10;
        MotionEvent event = MotionEvent.obtain(0, eventTime, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Sent to ral1, which hit-tests the first finger and hands the event to the overlay in the
        // overlay's own coordinates.
        drawingLayout.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers come down at the first pair of points, move through the others, and lift. */
    private void twoFingers(float[]... steps) {
        float[] from = steps[0];
        float[] to = steps[steps.length - 1];
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        // POINTER_DOWN lists both fingers, so the listener measures the pair here and the first
        // move compares against it.
        touch(MotionEvent.ACTION_POINTER_DOWN | SECOND_FINGER, from);
        for (int i = 1; i < steps.length; i++) {
            touch(MotionEvent.ACTION_MOVE, steps[i]);
        }
        // POINTER_UP still lists both fingers; the listener leaves the lifted one out.
        touch(MotionEvent.ACTION_POINTER_UP | SECOND_FINGER, to);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
    }

    @Test
    public void overlayFollowsDragSpreadAndTwist() throws Exception {
        Men_Suit_Activity editor = EditorStart.open();
        editor.findViewById(R.id.suit_dress_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drawingLayout = editor.findViewById(R.id.ral1);
        View overlay = editor.findViewById(R.id.setimagemalitry);
        float x = (overlay.getLeft() + overlay.getRight()) / 2f;
        float y = (overlay.getTop() + overlay.getBottom()) / 2f;

        // Each gesture takes two steps, so the second is measured with the view already moved
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 15, y + 10);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        // Each move shifts the midpoint by 15, 10 in the fixed frame, even after the view has
        // moved, so the total is 30, 20.
        assertEquals(30, overlay.getTranslationX(), 0.01);
        assertEquals(20, overlay.getTranslationY(), 0.01);

        x += 30;
        y += 20;
        twoFingers(new float[] {x - 20, y, x + 20, y}, new float[] {x - 30, y, x + 30, y},
                new float[] {x - 40, y, x + 40, y});
        // Spread goes 40, 60, 80: the scale becomes 1 × 60/40 = 1.5, then 1.5 × 80/60 = 2.
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(2, overlay.getScaleY(), 0.01);

        // 40 / √2 ≈ 28.28 keeps the fingers 80 apart at 45°, so the angle goes 0°, 45°, 90° while
        // the spread and midpoint stay fixed.
        float diagonal = (float) (40 / Math.sqrt(2));
        twoFingers(new float[] {x - 40, y, x + 40, y}, new float[] {x - diagonal, y - diagonal, x + diagonal, y + diagonal},
                new float[] {x, y - 40, x, y + 40});
        assertEquals(90, overlay.getRotation(), 0.01);
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(30, overlay.getTranslationX(), 0.01);
        assertEquals(20, overlay.getTranslationY(), 0.01);
    }
}
