/*
 * Recursive file-system helpers: summing file sizes under a directory, deleting a tree bottom-up,
 * and turning a byte count into a short human-readable string.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils2 {
  private static final String TAG = FileUtils2.class.getSimpleName();


  public static long getFolderSize(java.io.File file) {
    long size = 0;
    try {
      // listFiles returns null for a non-directory or on an I/O error. The resulting exception is
      // caught and the total gathered so far is returned, so a plain file gives 0.
      java.io.File[] fileList = file.listFiles();
      for (int i = 0; i < fileList.length; i++) {
        // 如果下面还有文件
        if (fileList[i].isDirectory()) {
          size = size + getFolderSize(fileList[i]);
        } else {
          size = size + fileList[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }


  public static void deleteFile(String path, boolean idDeleteBuf) {
    try {
      if (TextUtils.isEmpty(path))
        return;
      File f = new File(path);
      if (f.isDirectory()) {
        File[] childFiles = f.listFiles();
        for (int i = 0; i < childFiles.length; i++) {
          deleteFile(childFiles[i].getAbsolutePath(), true);
        }
      }
      // Children are always deleted, but the starting path itself is removed only when idDeleteBuf
      // is true, so passing false empties a directory while keeping it. A directory is deleted
      // only once it has no entries left.
      if (idDeleteBuf) {
        if (!f.isDirectory()) {
          f.delete();
        } else if (f.listFiles().length == 0) {
          f.delete();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String formatSize(double size) {
    String formatSize = null;
    // Each step divides by 1024, and the first unit whose value is at least 1 is used, rounded
    // half-up to two places. For example, 1536 gives 1.50KB, while 512 stays in bytes as
    // 512.0Byte(s).
    double kiloByte = size / 1024;
    if (kiloByte < 1) {
      formatSize = size + "Byte(s)";
    } else {
      double megaByte = kiloByte / 1024;
      if (megaByte < 1) {
        BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
        formatSize = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "KB";
      } else {
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
          BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
          formatSize = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
              .toPlainString() + "MB";
        } else {
          double teraBytes = gigaByte / 1024;
          if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

            formatSize = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB";
          } else {
            BigDecimal result4 = new BigDecimal(teraBytes);

            formatSize = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
          }
        }
      }
    }
    return formatSize;

  }
}
