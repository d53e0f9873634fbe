/*
 * Static helpers that save a bitmap as a JPEG in the root of external storage and look up files
 * there by name.
 */
package com.fendaLin.school.Adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The boolean returned by mkdir is not used, hence the suppression.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored"})
public class ImageStorage {
    private static File mediaStorageDir = new File(Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/");


    // Returns "success" once filename.jpg is written at JPEG quality 90 and synced to the device.
    // It returns null when that file already exists or when writing throws.
    public static String saveToSdCard(Bitmap bitmap, String filename) {

        String stored = null;

        File folder = new File(mediaStorageDir.getPath());

        folder.mkdir();

        File file = new File(folder.getAbsoluteFile(), filename + ".jpg");
        if (file.exists())
            return null;

        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.getFD().sync();

            stored = "success";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stored;
    }

    // Returns a File for the name under the storage root, or null if the root is missing; it does
    // not check that the file itself exists.
    public static File getImage(String imagename) {

        File mediaImage = null;
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root);
            if (!myDir.exists())
                return null;
            mediaImage = new File(myDir, imagename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaImage;
    }

    @SuppressWarnings("unused")
    public static boolean checkifImageExists(String imagename) {
        Bitmap b;
        String path = getImage("/" + imagename + ".jpg").getAbsolutePath();
        if (path != null)
            b = BitmapFactory.decodeFile(path);
        else
            b = null;
        return b != null && !b.equals("");
    }
}
