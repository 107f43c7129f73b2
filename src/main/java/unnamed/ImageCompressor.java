/*
 * Shrinks an image file in three steps. decodeSampledBitmap decodes it subsampled toward 720 x
 * 1280, and compressToJpeg re-encodes it as JPEG until it is at most 500 KB. saveToExternalStorage
 * then writes the bytes to a new file under data/hotelapp/image_compress on external storage.
 * compressImage runs the steps in that order and returns null if decoding or saving fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCompressor {
    private static final String TAG = ImageCompressor.class.getSimpleName();
    private static String appDirName = "hotelapp";

    public static File compressImage(String sourceImagePath) {
        //获取压缩后Bitmap
        Bitmap compressedBitmap = decodeSampledBitmap(sourceImagePath);
        if (compressedBitmap == null) {
            return null;
        }
        //写入指定路径
        String targetFilePath = saveToExternalStorage(compressToJpeg(compressedBitmap));
        if (targetFilePath == null) {
            return null;
        }

        return new File(targetFilePath);
    }

    private static ByteArrayOutputStream compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int option = 100;
        // The first encode uses quality 100. Each loop pass encodes again at option, which starts
        // at 100 and drops by 10, so the qualities tried are 100, 100, 90, 80 and so on. The loop
        // stops once the truncated KB count is 500 or less, so 500.9 KB already passes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        //压缩到500kb以下
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
            option -= 10;
        }
        // The input bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();

        return baos;
    }

    //采样获取Bitmap
    private static Bitmap decodeSampledBitmap(String srcIamgePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the first decode only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;

        //decodeFile只解析出长宽
        BitmapFactory.decodeFile(srcIamgePath, options);

        // The sample factor is the truncated ratio of the long side to 720 (landscape) or to 1280
        // (portrait): 4000 x 3000 gives 5, and 3000 x 4000 gives 3. A square image over the limit
        // uses height / 1280, so 1500 x 1500 gives 1. A factor below 1 becomes 1.
        int be = 1;
        float screenWidth = 720f;
        float screenHeight = 1280f;
        if (options.outWidth > options.outHeight && options.outWidth > screenWidth) {
            be = (int) (options.outWidth / screenWidth);
        } else if (options.outWidth < options.outHeight && options.outHeight > screenHeight) {
            be = (int) (options.outHeight / screenHeight);
        } else if (options.outWidth > screenWidth || options.outHeight > screenHeight) {
            be = (int) (options.outHeight / screenHeight);
        }
        if (be <= 0) {
            be = 1;
        }

        LogUtils.logError(TAG, "压缩比： " + be);

        //重新设置压缩比
        options.inSampleSize = be;
        // The second decode applies the factor and returns the pixels, or null if the file cannot
        // be decoded.
        options.inJustDecodeBounds = false;

        //返回
        return BitmapFactory.decodeFile(srcIamgePath, options);
    }

    private static String saveToExternalStorage(ByteArrayOutputStream baos) {
        String dirPath;
        String fileName;
        String imgFilePath = null;
        try {
            // Returns null when external storage is not mounted; any I/O failure is logged and
            // also yields null.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return imgFilePath;
            }

            File imageCompressDir = new File(Environment.getExternalStorageDirectory(), "data/" + appDirName + "/image_compress");
            if (!imageCompressDir.exists()) {
                imageCompressDir.mkdirs();
            }

            dirPath = imageCompressDir.getAbsolutePath();
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            // The name holds the formatted time plus the raw milliseconds, so calls made in
            // different milliseconds write different files.
            fileName = "compress-" + format.format(new Date(currentTimeMillis)) + currentTimeMillis + ".jpg";
            FileOutputStream fos = new FileOutputStream(dirPath + File.separator + fileName);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            imgFilePath = dirPath + File.separator + fileName;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return imgFilePath;
    }
}
