/*
 * Test helper that opens the editor along the real path. It starts Man_Suit_Image, answers its
 * picker with a 100×100 grey PNG written to the app's cache folder, and builds Men_Suit_Activity
 * from the intent the launcher started, so the editor finds the static picture and Uri set as in
 * the app.
 */
package com.nornevik.stickers.asvestas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Opens the editor as the app does: the launcher's picker answered with a picture file. */
final class EditorStart {

    static final int PICTURE_COLOUR = Color.GRAY;

    static Uri pictureFile() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE_COLOUR);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so each decoded pixel equals PICTURE_COLOUR.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static Men_Suit_Activity open() throws IOException {
        ShadowActivity launcher = shadowOf(Robolectric.buildActivity(Man_Suit_Image.class).setup().get());
        Intent pick = launcher.getNextStartedActivity();
        // This runs the launcher's onActivityResult, which queues the editor intent that is read
        // next.
        launcher.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile()));
        return Robolectric.buildActivity(Men_Suit_Activity.class, launcher.getNextStartedActivity()).setup().get();
    }
}
