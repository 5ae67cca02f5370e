/*
 * An Android screen for dressing up a picture: the user picks a suit, hat or glasses sticker into
 * an overlay view, confirms it, and the drawing layout is captured as a new base bitmap. onCreate
 * loads the starting picture from the static image and imgUri of Man_Suit_Image, then wires every
 * button to the single onClick dispatcher. Confirmed snapshots stack in bitmapHistory, which
 * change_back pops, and undoAvailable records whether an unconfirmed item sits on the overlay.
 * Saving writes the layout as a JPEG and records it in savedFile and saveCount, which sharing
 * needs, and an interstitial ad is offered on many picks and after each save.
 */
package com.nornevik.stickers.asvestas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nornevik.stickers.asvestas.collageviews.MultiTouchListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is its own click listener, so every view registered in initialization arrives at
 * onClick and is routed there by view id.
 */
public class Men_Suit_Activity extends Activity implements View.OnClickListener {

    /**
     * Shows the base picture; every confirmed snapshot and every undo step is written into it.
     */
    ImageView selectedImage;
    ImageView saveButton;
    ImageView doneButton;
    ImageView shareButton;
    ImageView changeBackButton;
    /**
     * Assigned only by saveBitmap after a successful write and read by createShareIntent; it stays
     * null until the first save succeeds.
     */
    File savedFile;
    ImageView hat5Image;
    ImageView hat6Image;
    ImageView hat7Image;
    ImageView hat8Image;
    ImageView hat9Image;
    ImageView hat10Image;

    ImageView suitDress13Image;
    ImageView suitDress14Image;
    ImageView suitDress15Image;
    ImageView suitDress16Image;
    ImageView suitDress17Image;
    ImageView suitDress18Image;
    ImageView suitDress19Image;
    ImageView suitDress20Image;
    ImageView suitDress21Image;
    ImageView suitDress22Image;
    ImageView categoryButton1;
    ImageView categoryButton2;
    ImageView categoryButton3;
    ImageView categoryButton4;

    RelativeLayout framesLayout;
    RelativeLayout dressesLayout;
    RelativeLayout glassesLayout;
    RelativeLayout hatsLayout;
    HorizontalScrollView suitDressScroll;
    HorizontalScrollView dresses2Scroll;
    HorizontalScrollView hatsScroll;
    HorizontalScrollView glassScroll;
    RelativeLayout drawingLayout;
    Animation buttonAnimation;
    Uri imageUri;
    /**
     * The bitmap treated as the current base; undo takes it from bitmapHistory or, once history
     * runs out, from Man_Suit_Image.image.
     */
    Bitmap currentBitmap;
    /**
     * The sticker view, found in onCreate before initialization attaches its touch listener to it.
     */
    ImageView overlayImage;
    /**
     * Replaced by showIntAdd after each show, so the listener of the ad being shown later loads
     * whichever instance the field holds by then.
     */
    InterstitialAd interstitialAd;

    ImageView suitDress1Image;
    ImageView suitDress2Image;
    ImageView suitDress3Image;
    ImageView suitDress4Image;
    ImageView suitDress5Image;
    ImageView suitDress6Image;
    ImageView suitDress7Image;
    ImageView suitDress8Image;
    ImageView suitDress9Image;
    ImageView suitDress10Image;
    ImageView hat1Image;
    ImageView hat2Image;
    ImageView hat3Image;
    ImageView hat4Image;
    ImageView glass1Image;
    ImageView glass2Image;
    ImageView glass3Image;
    ImageView glass4Image;
    ImageView glass5Image;
    ImageView glass6Image;
    ImageView glass7Image;
    ImageView glass8Image;
    ImageView glass9Image;
    ImageView glass10Image;
    /**
     * Counts successful saves only; a failed write leaves it unchanged, so share stays blocked
     * until one write succeeds.
     */
    int saveCount=0;
    float zoomLevel =0.0f;
    Matrix matrix=new Matrix();
    /**
     * One snapshot per done press, oldest first; after a confirm, the last entry is the picture on
     * screen.
     */
    ArrayList<Bitmap> bitmapHistory=new ArrayList<Bitmap>();
    /**
     * False while a picked item is on the overlay but not confirmed, true after done or
     * change_back; change_back reads it to choose between hiding the overlay and popping history.
     */
    boolean undoAvailable=false;

    /**
     * Builds a send intent for the most recently saved JPEG. The authority is the package name
     * plus .provider, which must match a FileProvider the app registers, and savedFile must lie in
     * a path that provider exposes, or getUriForFile throws. The share case calls this only after
     * saveCount shows a save succeeded, so savedFile is set here.
     */
    private Intent createShareIntent() {
        Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider", savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setType("image/*");
        String shareBody = "Selfie With Triple H \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Selfie With Triple H");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }

    /**
     * Creates an unloaded interstitial with the app's ad unit id; onCreate and showIntAdd use it
     * to get a fresh instance.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // loadIntAdd works on the field, not on this ad. Trace: showIntAdd shows ad A and
                // swaps the field to a new ad B; when A closes, this loads B, so B can be ready
                // for the next showIntAdd.
                loadIntAdd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }


        });
        return interstitialAd;
    }

    /**
     * Looks up every sticker, category and action view from activity_main and registers this
     * activity as their click listener. An id missing from the layout makes findViewById return
     * null and the following setOnClickListener throw. overlayImage must already be assigned, as
     * onCreate does, because the last step attaches a touch listener to it.
     */
    private void initialization() {
        suitDress1Image = (ImageView) findViewById(R.id.suit_dress_1);
        suitDress1Image.setOnClickListener(this);
        suitDress2Image = (ImageView) findViewById(R.id.suit_dress_2);
        suitDress2Image.setOnClickListener(this);
        suitDress3Image = (ImageView) findViewById(R.id.suit_dress_3);
        suitDress3Image.setOnClickListener(this);
        suitDress4Image = (ImageView) findViewById(R.id.suit_dress_4);
        suitDress4Image.setOnClickListener(this);
        suitDress5Image = (ImageView) findViewById(R.id.suit_dress_5);
        suitDress5Image.setOnClickListener(this);
        suitDress6Image = (ImageView) findViewById(R.id.suit_dress_6);
        suitDress6Image.setOnClickListener(this);
        suitDress7Image = (ImageView) findViewById(R.id.suit_dress_7);
        suitDress7Image.setOnClickListener(this);
        suitDress8Image = (ImageView) findViewById(R.id.suit_dress_8);
        suitDress8Image.setOnClickListener(this);
        suitDress9Image = (ImageView) findViewById(R.id.suit_dress_9);
        suitDress9Image.setOnClickListener(this);
        suitDress10Image = (ImageView) findViewById(R.id.suit_dress_10);
        suitDress10Image.setOnClickListener(this);
        doneButton = (ImageView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        changeBackButton = (ImageView) findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);
        categoryButton1 = (ImageView) findViewById(R.id.image_1);
        categoryButton1.setOnClickListener(this);
        categoryButton2 = (ImageView) findViewById(R.id.image_2);
        categoryButton2.setOnClickListener(this);
        categoryButton3 = (ImageView) findViewById(R.id.image_3);
        categoryButton3.setOnClickListener(this);
        categoryButton4 = (ImageView) findViewById(R.id.image_4);
        categoryButton4.setOnClickListener(this);
        // The four sticker panels that the category buttons switch between; after any category
        // click exactly one of them is visible.
        framesLayout = (RelativeLayout) findViewById(R.id.frames);
        dressesLayout = (RelativeLayout) findViewById(R.id.dresses_2);
        glassesLayout = (RelativeLayout) findViewById(R.id.frames_glass);
        hatsLayout = (RelativeLayout) findViewById(R.id.frames_hats);
        suitDress1Image = (ImageView) findViewById(R.id.suit_dress_1);
        suitDress1Image.setOnClickListener(this);
        suitDress2Image = (ImageView) findViewById(R.id.suit_dress_2);
        suitDress2Image.setOnClickListener(this);
        suitDress3Image = (ImageView) findViewById(R.id.suit_dress_3);
        suitDress3Image.setOnClickListener(this);
        suitDress4Image = (ImageView) findViewById(R.id.suit_dress_4);
        suitDress4Image.setOnClickListener(this);
        suitDress5Image = (ImageView) findViewById(R.id.suit_dress_5);
        suitDress5Image.setOnClickListener(this);
        suitDress6Image = (ImageView) findViewById(R.id.suit_dress_6);
        suitDress6Image.setOnClickListener(this);
        suitDress7Image = (ImageView) findViewById(R.id.suit_dress_7);
        suitDress7Image.setOnClickListener(this);
        suitDress8Image = (ImageView) findViewById(R.id.suit_dress_8);
        suitDress8Image.setOnClickListener(this);
        suitDress9Image = (ImageView) findViewById(R.id.suit_dress_9);
        suitDress9Image.setOnClickListener(this);
        suitDress10Image = (ImageView) findViewById(R.id.suit_dress_10);
        suitDress10Image.setOnClickListener(this);
        
        suitDress13Image = (ImageView) findViewById(R.id.suit_dress_13);
        suitDress13Image.setOnClickListener(this);
        suitDress14Image = (ImageView) findViewById(R.id.suit_dress_14);
        suitDress14Image.setOnClickListener(this);
        suitDress15Image = (ImageView) findViewById(R.id.suit_dress_15);
        suitDress15Image.setOnClickListener(this);
        suitDress16Image = (ImageView) findViewById(R.id.suit_dress_16);
        suitDress16Image.setOnClickListener(this);
        
        suitDress17Image = (ImageView) findViewById(R.id.suit_dress_17);
        suitDress17Image.setOnClickListener(this);
        suitDress18Image = (ImageView) findViewById(R.id.suit_dress_18);
        suitDress18Image.setOnClickListener(this);
        suitDress19Image = (ImageView) findViewById(R.id.suit_dress_19);
        suitDress19Image.setOnClickListener(this);
        suitDress20Image = (ImageView) findViewById(R.id.suit_dress_20);
        suitDress20Image.setOnClickListener(this);
        suitDress21Image = (ImageView) findViewById(R.id.suit_dress_21);
        suitDress21Image.setOnClickListener(this);
        suitDress22Image = (ImageView) findViewById(R.id.suit_dress_22);
        suitDress22Image.setOnClickListener(this);

        hat1Image = (ImageView) findViewById(R.id.hats_1);
        hat1Image.setOnClickListener(this);
        hat2Image = (ImageView) findViewById(R.id.hats_2);
        hat2Image.setOnClickListener(this);
        hat3Image = (ImageView) findViewById(R.id.hats_3);
        hat3Image.setOnClickListener(this);
        hat4Image = (ImageView) findViewById(R.id.hats_4);
        hat4Image.setOnClickListener(this);
        hat5Image = (ImageView) findViewById(R.id.hats_5);
        hat5Image.setOnClickListener(this);
        hat6Image = (ImageView) findViewById(R.id.hats_6);
        hat6Image.setOnClickListener(this);
        hat7Image = (ImageView) findViewById(R.id.hats_7);
        hat7Image.setOnClickListener(this);
        hat8Image = (ImageView) findViewById(R.id.hats_8);
        hat8Image.setOnClickListener(this);
        hat9Image = (ImageView) findViewById(R.id.hats_9);
        hat9Image.setOnClickListener(this);
        hat10Image = (ImageView) findViewById(R.id.hats_10);
        hat10Image.setOnClickListener(this);

        glass1Image = (ImageView) findViewById(R.id.glass_1);
        glass1Image.setOnClickListener(this);
        glass2Image = (ImageView) findViewById(R.id.glass_2);
        glass2Image.setOnClickListener(this);
        glass3Image = (ImageView) findViewById(R.id.glass_3);
        glass3Image.setOnClickListener(this);
        glass4Image = (ImageView) findViewById(R.id.glass_4);
        glass4Image.setOnClickListener(this);
        glass5Image = (ImageView) findViewById(R.id.glass_5);
        glass5Image.setOnClickListener(this);
        glass6Image = (ImageView) findViewById(R.id.glass_6);
        glass6Image.setOnClickListener(this);
        glass7Image = (ImageView) findViewById(R.id.glass_7);
        glass7Image.setOnClickListener(this);
        glass8Image = (ImageView) findViewById(R.id.glass_8);
        glass8Image.setOnClickListener(this);
        glass9Image = (ImageView) findViewById(R.id.glass_9);
        glass9Image.setOnClickListener(this);
        glass10Image = (ImageView) findViewById(R.id.glass_10);
        glass10Image.setOnClickListener(this);

        overlayImage.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Finds the scroll views and the drawing layout; onClick's tail shows suitDressScroll, and
     * done and takeScreenshot capture drawingLayout.
     */
    private void layoutInitial() {
        suitDressScroll = (HorizontalScrollView) findViewById(R.id.layout_suit_dress_1);
        dresses2Scroll = (HorizontalScrollView) findViewById(R.id.layout_dresses_2);
        hatsScroll = (HorizontalScrollView) findViewById(R.id.layout_hats);
        glassScroll = (HorizontalScrollView) findViewById(R.id.layout_glass);
        drawingLayout = (RelativeLayout) findViewById(R.id.ral1);
    }

    /**
     * Requests a new ad into whatever instance interstitialAd holds at the moment; onCreate calls
     * it once at start and the close listener calls it after each shown ad.
     */
    private void loadIntAdd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows an ad only when one is already loaded; otherwise it returns at once, so a pick or a
     * save never waits on an ad. After a show the field is swapped for a new unloaded instance,
     * which the closing listener of the shown ad then loads.
     */
    private void showIntAdd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            loadIntAdd();
            interstitialAd = createNewIntAd();
        }
    }

    /**
     * Back never closes the screen directly: finish runs only on Yes, and the No button's null
     * listener just dismisses the dialog, keeping the editor open.
     */
    public void onBackPressed() {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Editor").setMessage("Are you sure you want to close Selfie With Triple H?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }

        }).setNegativeButton("No", null).show();
    }

    /**
     * Routes every click by view id. Action and category cases return early, sticker cases break
     * out of the switch into the shared tail that reveals the done button, and ids not listed
     * return through default without touching any state.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_back:
            {
                // Undo the last applied item, or just hide the overlay if nothing was applied yet
                if(undoAvailable)
                {
                    // Trace with history [b1, b2, b3]: b3 is dropped and b2 shown. With only [b1],
                    // or an empty list, the else branch restores the original picture and empties
                    // the history, so further undos keep showing the original.
                    if(bitmapHistory.size()>1)
                    {

                        bitmapHistory.remove(bitmapHistory.size()-1);
                        currentBitmap=bitmapHistory.get(bitmapHistory.size()-1);
                        selectedImage.setImageBitmap(currentBitmap);
                    }
                    else{
                        currentBitmap = Man_Suit_Image.image;
                        selectedImage.setImageBitmap(currentBitmap);
                        bitmapHistory.clear();
                    }
                }
                else {
                    overlayImage.setVisibility(View.GONE);
                }
                // Set even when only the overlay was hidden, so the next press steps back through
                // confirmed snapshots.
                undoAvailable=true;
                return;
            }
            case R.id.done:
            {
                // Bake the overlay into the picture and remember it for undo
                drawingLayout.setDrawingCacheEnabled(true);
                drawingLayout.buildDrawingCache(true);
                // The cache is copied before caching is switched off, because disabling the
                // drawing cache destroys the cache bitmap the view owns.
                Bitmap b = Bitmap.createBitmap(drawingLayout.getDrawingCache());
                selectedImage.setImageBitmap(b);
                drawingLayout.setDrawingCacheEnabled(false);
                // The drop animation holds its end frame, so it is cleared before the button is
                // hidden; the next pick starts it again from the tail.
                doneButton.clearAnimation();
                doneButton.setVisibility(View.GONE);
                // INVISIBLE keeps the overlay view and its last image in place while the snapshot,
                // now on selectedImage, holds the confirmed item.
                overlayImage.setVisibility(View.INVISIBLE);
                // Each confirm appends exactly one entry, which is the entry change_back removes
                // first.
                bitmapHistory.add(b);
                undoAvailable=true;
                return;
            }
            case R.id.save:
            {
                // The save runs only on Yes: the layout is captured and written first, and the ad
                // is offered after the file write.
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Save").setMessage("Are you sure you want to save it?\nSDCard/Selfie With Triple H").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // takeScreenshot returns the view's own cache bitmap, which saveBitmap
                        // compresses at once, before anything can rebuild or drop that cache.
                        saveBitmap(takeScreenshot());
                        showIntAdd();
                    }

                }).setNegativeButton("No", null).show();
                return;
            }
            case R.id.share:
            {
                // The share intent is built from savedFile, which only saveBitmap assigns. The
                // count holds back sharing until a save has written its file.
                if(saveCount >= 1) {
                    startActivity(createShareIntent());
                }else {
                    Toast.makeText(this,"First save picture then click to share !",Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case R.id.image_1:
            {
                // Category buttons show one panel and hide the other three with INVISIBLE, which
                // keeps their space in the layout; each also leaves drawingLayout's drawing cache
                // enabled.
                framesLayout.setVisibility(View.VISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;
            }
            case R.id.image_2:
            {
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.VISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;
            }
            case R.id.image_3:
            {
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.VISIBLE);
                hatsLayout.setVisibility(View.INVISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;
            }
            case R.id.image_4:
            {
                framesLayout.setVisibility(View.INVISIBLE);
                dressesLayout.setVisibility(View.INVISIBLE);
                glassesLayout.setVisibility(View.INVISIBLE);
                hatsLayout.setVisibility(View.VISIBLE);
                drawingLayout.setDrawingCacheEnabled(true);
                return;
            }
            // Sticker picks load a drawable into the overlay and break to the tail. Picks that
            // call showIntAdd first may put an ad on screen before the item appears; which picks
            // do so is fixed case by case.
            case R.id.suit_dress_1:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a1);
                break;
            }
            case R.id.suit_dress_2:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a2);
                break;
            }
            case R.id.suit_dress_3:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a3);
                break;
            }
            case R.id.suit_dress_4:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a4);
                break;
            }
            case R.id.suit_dress_5:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a5);
                break;
            }
            case R.id.suit_dress_6:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a6);
                break;
            }
            case R.id.suit_dress_7:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a7);
                break;
            }
            case R.id.suit_dress_8:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a8);
                break;
            }
            case R.id.suit_dress_9:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a9);
                break;
            }
            case R.id.suit_dress_10:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a10);
                break;
            }
            
            // From this case on, the drawable numbers continue on from the earlier picks rather
            // than following the view ids, e.g. suit_dress_13 shows a11.
            case R.id.suit_dress_13:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a11);
                break;
            }
            case R.id.suit_dress_14:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a12);
                break;
            }
            case R.id.suit_dress_15:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a13);
                break;
            }
            case R.id.suit_dress_16:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a14);
                break;
            }

             case R.id.suit_dress_17:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a15);
                break;
            }
            case R.id.suit_dress_18:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a16);
                break;
            }
            case R.id.suit_dress_19:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a17);
                break;
            }
            case R.id.suit_dress_20:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a18);
                break;
            }
            case R.id.suit_dress_21:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a19);
                break;
            }
            case R.id.suit_dress_22:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a20);
                break;
            }
            case R.id.hats_1:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a31);
                break;
            }
            case R.id.hats_2:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a32);
                break;
            }
            case R.id.hats_3:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a33);
                break;
            }
            case R.id.hats_4:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a34);
                break;
            }
            case R.id.hats_5:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a35);
                break;
            }
            case R.id.hats_6:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a36);
                break;
            }
            case R.id.hats_7:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a37);
                break;
            }
            case R.id.hats_8:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a38);
                break;
            }
            case R.id.hats_9:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a39);
                break;
            }
            case R.id.hats_10:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a40);
                break;
            }

            case R.id.glass_1:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a21);
                break;
            }
            case R.id.glass_2:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a22);
                break;
            }
            case R.id.glass_3:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a23);
                break;
            }
            case R.id.glass_4:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a24);
                break;
            }
            case R.id.glass_5:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a25);
                break;
            }
            case R.id.glass_6:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a26);
                break;
            }
            case R.id.glass_7:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a27);
                break;
            }
            case R.id.glass_8:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a28);
                break;
            }
            case R.id.glass_9:
            {
                showIntAdd();
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a29);
                break;
            }
            case R.id.glass_10:
            {
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a30);
                break;
            }
            // Clicks from any other view end here and skip the tail, leaving the done button and
            // the undo state as they were.
            default:
                return;
        }
        // An item was placed on the overlay: prompt the user to confirm it
        doneButton.setVisibility(View.VISIBLE);
        // Starting the animation again on every pick replays the drop even when the button is
        // already showing.
        doneButton.startAnimation(buttonAnimation);
        suitDressScroll.setVisibility(View.VISIBLE);
       // Marks the overlay as holding an unconfirmed item, so change_back will hide it instead of
       // undoing a snapshot.
       undoAvailable=false;
    }

    /**
     * Order matters here: the ad is created before its first load, and overlayImage is found
     * before initialization, which attaches a touch listener to it. The button animation is loaded
     * last, which works because only later clicks use it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAd = createNewIntAd();
        loadIntAdd();
        overlayImage = (ImageView) findViewById(R.id.setimagemalitry);
        selectedImage = (ImageView) findViewById(R.id.selected_image);
        // currentBitmap keeps the passed-in bitmap as the undo baseline, while setImageURI just
        // below replaces what selectedImage displays with the image behind imgUri.
        currentBitmap = Man_Suit_Image.image;
        selectedImage.setImageBitmap(currentBitmap);
        imageUri = Man_Suit_Image.imgUri;
        selectedImage.setImageURI(imageUri);
        initialization();
        layoutInitial();
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        buttonAnimation.reset();
        // Fill-after keeps the done button at the animation's last frame instead of snapping back
        // to where it started.
        buttonAnimation.setFillAfter(true);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder under the external storage root,
     * creating the folder when absent. If the folder cannot be created, the stream constructor
     * throws and the catch shows the failure toast. savedFile and saveCount change only after
     * compress reports success, so a failed save leaves the last good file as the share target.
     */
    public void saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/Selfie With Triple H/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The millisecond timestamp gives each save a new file name. savedFile points at the
        // latest save that was written, and that is the file share sends.
        File imageFile=new File(file,"IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // compress reports failure by returning false rather than throwing; turning that into
            // an IOException sends it through the same catch, so savedFile and saveCount keep
            // their last good values.
            if (!written) {
                throw new IOException("Could not write " + imageFile);
            }
            savedFile=imageFile;
            saveCount ++;
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "could not save picture", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Enables the layout's drawing cache and returns the cached bitmap, which getDrawingCache
     * builds when it is missing or stale. The bitmap belongs to the view and is not copied, so the
     * caller must use it before the cache is rebuilt or disabled; the cache is left enabled
     * afterwards.
     */
    public Bitmap takeScreenshot() {
        drawingLayout.setDrawingCacheEnabled(true);
        return drawingLayout.getDrawingCache();
    }
}
