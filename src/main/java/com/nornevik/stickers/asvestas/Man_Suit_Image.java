/*
 * Picks one picture through the system content picker, decodes it into the public static fields
 * and then starts Men_Suit_Activity, which reads them. The launcher finishes as soon as the picker
 * answers, whether a picture came back or not.
 */
package com.nornevik.stickers.asvestas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher: asks the system picker for one picture and opens Men_Suit_Activity on it.
 */
public class Man_Suit_Image extends Activity {

    /**
     * The picked picture and its Uri, read by Men_Suit_Activity.
     */
    public static Bitmap image;
    public static Uri imgUri;

    private static final int PICK_IMAGE = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, PICK_IMAGE);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick skips the editor. requestCode needs no check, as this activity makes
        // only one request.
        if (resultCode == RESULT_OK) {
            imgUri = data.getData();
            try {
                InputStream in = getContentResolver().openInputStream(imgUri);
                image = BitmapFactory.decodeStream(in);
                in.close();
                // Runs only after both statics are set; if reading the picture throws, the editor
                // is never started.
                startActivity(new Intent(this, Men_Suit_Activity.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
