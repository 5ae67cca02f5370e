/*
 * Checks the launcher through ShadowActivity, which records started intents and hands results back
 * without a real picker. It confirms that the pick request is for any image, that an OK answer
 * stores the Uri and the decoded picture and opens an editor showing it, and that a cancel
 * finishes with nothing started.
 */
package com.nornevik.stickers.asvestas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ManSuitImageTest {

    @Test
    public void pickedPictureOpensTheEditorOnIt() throws Exception {
        Man_Suit_Image launcher = Robolectric.buildActivity(Man_Suit_Image.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri picture = EditorStart.pictureFile();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The very Uri object from the result intent is kept.
        assertSame(picture, Man_Suit_Image.imgUri);
        // Centre pixel of the 100×100 grey picture, read back from the decoded bitmap.
        assertEquals(EditorStart.PICTURE_COLOUR, Man_Suit_Image.image.getPixel(50, 50));
        // finish is called in onActivityResult itself, before the editor is built here.
        assertTrue(launcher.isFinishing());

        Intent open = shadow.getNextStartedActivity();
        assertEquals(Men_Suit_Activity.class.getName(), open.getComponent().getClassName());
        Men_Suit_Activity editor = Robolectric.buildActivity(Men_Suit_Activity.class, open).setup().get();
        ImageView shown = editor.findViewById(R.id.selected_image);
        assertEquals(EditorStart.PICTURE_COLOUR, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(50, 50));
    }

    @Test
    public void cancelledPickFinishesWithoutTheEditor() {
        Man_Suit_Image launcher = Robolectric.buildActivity(Man_Suit_Image.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // A null result intent is fine here because the cancel branch never reads data.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
        // The picker intent was already taken off the queue above, so null means no editor intent
        // was queued.
        assertNull(shadow.getNextStartedActivity());
    }
}
