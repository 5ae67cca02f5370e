/*
 * Exercises the editor as a person would use it, on the grey test picture. Tabs switch which
 * category of thumbnails shows. A thumbnail puts its item on the overlay and reveals done, which
 * bakes the item into the picture and into bitmapHistory; change_back drops the pending item or
 * steps back one baked picture. Save asks first and writes a JPEG, share sends the saved file as a
 * content Uri, and the back key asks before closing. Ads are the stub InterstitialAd, whose
 * callbacks run only when the main looper is idled.
 */
package com.nornevik.stickers.asvestas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenSuitActivityTest {

    private Men_Suit_Activity editor;

    @Before
    public void openEditor() throws Exception {
        // Every test starts from an editor opened by the real launch path, so Man_Suit_Image.image
        // holds the original picture.
        editor = EditorStart.open();
    }

    /** A click, then the frame a person would see before the next one. */
    private void click(int id) {
        editor.findViewById(id).performClick();
        // Idling runs work posted to the main thread, such as the stub ad's onAdLoaded and
        // onAdClosed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap shown(int imageViewId) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    private Bitmap drawable(int drawableId) {
        return ((BitmapDrawable) editor.getDrawable(drawableId)).getBitmap();
    }

    /** The colour at the middle of ral1, where the overlay sits. */
    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void eachTabShowsOnlyItsOwnCategory() {
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] categories = {R.id.frames, R.id.dresses_2, R.id.frames_glass, R.id.frames_hats};
        // Going from the last tab to the first, each click must hide the category that the
        // previous click showed.
        for (int tab = tabs.length - 1; tab >= 0; tab--) {
            click(tabs[tab]);
            for (int category = 0; category < categories.length; category++) {
                assertEquals(category == tab, editor.findViewById(categories[category]).getVisibility() == View.VISIBLE);
            }
        }
    }

    private void assertPlaces(String thumbnailName, String itemName) {
        // Ids and drawables are looked up by name so that the loop can build them from numbers.
        int thumbnail = editor.getResources().getIdentifier(thumbnailName, "id", editor.getPackageName());
        Bitmap item = drawable(editor.getResources().getIdentifier(itemName, "drawable", editor.getPackageName()));
        click(thumbnail);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.setimagemalitry).getVisibility());
        // sameAs compares pixels, so both the overlay and the tapped thumbnail must show exactly
        // the item's drawable.
        assertTrue(shown(R.id.setimagemalitry).sameAs(item));
        assertTrue(shown(thumbnail).sameAs(item));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.done).getVisibility());
    }

    @Test
    public void everyThumbnailPlacesItsMappedItemAndPromptsDone() {
        for (int i = 1; i <= 10; i++) {
            // The mapping traced for i = 3: suit_dress_3 to a3, suit_dress_15 to a13, glass_3 to
            // a23 and hats_3 to a33.
            assertPlaces("suit_dress_" + i, "a" + i);
            assertPlaces("suit_dress_" + (i + 12), "a" + (i + 10));
            assertPlaces("glass_" + i, "a" + (i + 20));
            assertPlaces("hats_" + i, "a" + (i + 30));
        }
    }

    @Test
    public void loadedAdIsShownItemStillAppliedAndNextAdLoadsOnClose() {
        InterstitialAd shownAd = editor.interstitialAd;
        // The stub's loadAd sets loaded at once, so the ad made at start is ready.
        assertTrue(shownAd.isLoaded());
        // No idle yet. The item must be placed, and a new, still unloaded ad put in place, before
        // the stub's posted onAdClosed runs; the idle below runs it and the new ad loads.
        editor.findViewById(R.id.suit_dress_1).performClick();
        assertTrue(shown(R.id.setimagemalitry).sameAs(drawable(R.drawable.a1)));
        assertNotSame(shownAd, editor.interstitialAd);
        assertFalse(editor.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.interstitialAd.isLoaded());
    }

    @Test
    public void doneBakesEachPlacedItemIntoThePictureAndHistory() {
        click(R.id.suit_dress_2);
        click(R.id.done);
        Bitmap first = shown(R.id.selected_image);
        // Only the centre is compared, because that is where the item sits over the grey picture.
        assertEquals(middle(drawable(R.drawable.a2)), middle(first));
        // Each done appends the baked picture to bitmapHistory, in order.
        assertEquals(Arrays.asList(first), editor.bitmapHistory);
        // After done the overlay is INVISIBLE, while change_back on a pending item makes it GONE.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.setimagemalitry).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.done).getVisibility());

        click(R.id.glass_2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.done).getVisibility());
        click(R.id.done);
        Bitmap second = shown(R.id.selected_image);
        assertEquals(middle(drawable(R.drawable.a22)), middle(second));
        assertEquals(Arrays.asList(first, second), editor.bitmapHistory);
    }

    @Test
    public void changeBackHidesThePendingItemThenStepsBackToTheOriginal() {
        click(R.id.suit_dress_2);
        click(R.id.change_back);
        assertEquals(View.GONE, editor.findViewById(R.id.setimagemalitry).getVisibility());
        assertTrue(editor.bitmapHistory.isEmpty());

        click(R.id.suit_dress_2);
        click(R.id.done);
        Bitmap first = shown(R.id.selected_image);
        click(R.id.hats_2);
        click(R.id.done);
        click(R.id.change_back);
        // Stepping back restores the earlier bitmap object itself and drops the latest one from
        // history.
        assertSame(first, shown(R.id.selected_image));
        assertEquals(Arrays.asList(first), editor.bitmapHistory);
        click(R.id.change_back);
        // The last step back lands on the launcher's decoded picture and leaves history empty.
        assertSame(Man_Suit_Image.image, shown(R.id.selected_image));
        assertTrue(editor.bitmapHistory.isEmpty());
    }

    @Test
    public void saveWritesAJpegOnYesAndNothingOnNo() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Selfie With Triple H");
        click(R.id.save);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Answering No writes nothing, not even the folder, so list gives null.
        assertNull(folder.list());

        // An empty file where the folder should be makes the save fail. This lets the test check
        // the error toast and a share with nothing saved.
        Files.write(folder.toPath(), new byte[0]);
        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("could not save picture", ShadowToast.getTextOfLatestToast());
        click(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Removing the file lets the next save create the folder.
        Files.delete(folder.toPath());

        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // Every JPEG starts with the bytes FF D8, so this checks the format without decoding.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
    }

    @Test
    public void shareAsksForASaveFirstThenSendsTheSavedFile() throws Exception {
        click(R.id.share);
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        click(R.id.save);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A declined save still leaves nothing to share.
        click(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(R.id.share);
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file goes out as a content Uri under the app's provider authority, not as a file
        // Uri.
        assertEquals("com.nornevik.stickers.asvestas.provider", stream.getAuthority());
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            // Reading the Uri back must give the bytes of savedFile, the last saved picture.
            assertArrayEquals(Files.readAllBytes(editor.savedFile.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void backKeyAsksAndOnlyYesClosesTheEditor() {
        // Down and up are both sent, as a real key press does; the editor must answer with a
        // dialog rather than close.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());

        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
