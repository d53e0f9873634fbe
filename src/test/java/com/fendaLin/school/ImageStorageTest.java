/*
 * Checks that a bitmap saved by ImageStorage under a name is then found by that name, while a name
 * never saved is not.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fendaLin.school.Adapters.ImageStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets the 8 by 8 bitmap hold real blue pixels to save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageStorageTest {

    @Test
    public void savedImageIsFoundAndUnsavedIsNot() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The save reports success by returning the string "success".
        assertEquals("success", ImageStorage.saveToSdCard(bitmap, "notice_pic"));
        assertTrue(ImageStorage.checkifImageExists("notice_pic"));
        assertFalse(ImageStorage.checkifImageExists("never_saved"));
    }
}
