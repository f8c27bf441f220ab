/*
 * Loads an image file into a Bitmap shrunk toward a requested size, and writes a Bitmap to a fixed
 * camera folder as PNG or JPEG. decodeSampledBitmap reads the file twice: the first pass reads
 * only its dimensions, and the second decodes it with a subsampling factor derived from them.
 */
package zl.fszl.yt.cn.rentcar.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapDecodeUtil {
    private static String tag = BitmapDecodeUtil.class.getName();

    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions

        if (reqWidth <= 0 || reqHeight <= 0) {
            // If either requested side is zero or negative, the target falls back to 512 by 512.
            reqWidth = 512;
            reqHeight = 512;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight in options, and
        // its returned bitmap is ignored.
        BitmapFactory.decodeFile(pathName, options);


        options.inJustDecodeBounds = false;

        // Calculate inSampleSize

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        // Only the longer side is compared against its own bound, and a square image takes the
        // width branch. For a 4000 by 3000 photo at 512 by 512, 4000 / 512 is 7 by integer
        // division, so inSampleSize becomes 7.
        if (outWidth >= outHeight && outWidth > reqWidth) {

            int widthRatio = options.outWidth / reqWidth;
            inSampleSize = widthRatio;

        } else if (outWidth < outHeight && outHeight > reqHeight) {
            int heightRatio = options.outHeight / reqHeight;
            inSampleSize = heightRatio;
        }

        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(pathName, options);
    }


    /**
     * Creates the folder if needed, writes imageName plus suffixName there at quality 40 and
     * returns the absolute path. If the suffix is not .png, .jpg or .jpeg (case ignored), nothing
     * is compressed and an empty file is left.
     */
    public static String saveBitmap(Bitmap bm, String imageName, String suffixName) throws IOException {

        File file = new File("./sdcard/DCIM/Camera/");
        if (!file.exists()) {
            file.mkdirs();
        }

        File imageFile = new File("./sdcard/DCIM/Camera/" + imageName + suffixName);
        // createNewFile returns false when the file already exists, and opening the stream below
        // then truncates it, so the old content is overwritten.
        imageFile.createNewFile();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);

            if (suffixName.equalsIgnoreCase(".png")) {
                bm.compress(Bitmap.CompressFormat.PNG, 40, out);
            } else if (suffixName.equalsIgnoreCase(".jpeg") ||
                    suffixName.equalsIgnoreCase(".jpg")) {
                bm.compress(Bitmap.CompressFormat.JPEG, 40, out);
            }
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The exception is rethrown after logging so the caller sees the failure, and the
            // finally block still closes the stream.
            throw e;
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Logs the written size in whole kilobytes, rounded down.
        Log.e(tag, (imageFile.length() / 1024) + "");
        return imageFile.getAbsolutePath();

    }
}
