/*
 * Packs files and directory trees into one zip archive. zipFiles opens the output and hands each
 * source to addToZip, which writes a file as one entry or recurses into a directory, passing the
 * growing entry path down. The read and write streams both use 1 MB buffers.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * 将存放在sourceFileList中文件打包成zipFile
     */
    @SuppressWarnings("resource")
    public static void zipFiles(Collection<File> sourceFileList, File zipFile) throws IOException {

        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1024 * 1024));
        for (File sourceFile : sourceFileList) {
            addToZip(sourceFile, zipOutputStream, "");
        }
        // Closing the stream writes the zip's central directory, so the archive is complete only
        // after every source has been added.
        zipOutputStream.close();
    }

    /**
     * 添加文件到Zip文件中
     */
    private static void addToZip(File inputFile, ZipOutputStream zos, String dir) throws FileNotFoundException, IOException {

        // Top-level entries have no prefix. Nested ones are joined with "/", as zip entry names are.
        String entryName = dir + (dir.trim().length() == 0 ? "" : "/") + inputFile.getName();

        // A directory gets no entry of its own, only its files do, so empty directories leave
        // nothing in the archive. A source folder logs holding a.txt and sub/b.txt yields the
        // entries logs/a.txt and logs/sub/b.txt.
        if (!inputFile.isDirectory()) {
            final int bufferSize = 1024 * 1024;
            /**
             * 如果是文件的话直接压缩
             */
            byte[] bufs = new byte[bufferSize];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(inputFile), bufferSize);

            // 此处不考虑对文件名进行转码
            zos.putNextEntry(new ZipEntry(entryName));

            int read = 0;
            // Copies in chunks of up to 1 MB until read returns -1 at end of file.
            while ((read = bis.read(bufs)) != -1) {
                zos.write(bufs, 0, read);
            }
            bis.close();
            zos.flush();
            zos.closeEntry();
        } else {
            /**
             * 如果是目录的话这里是不采取操作的 <br> 至于目录下的文件这里是遍历到了再进行的文件压缩
             */

            File[] files = inputFile.listFiles();
            for (File file : files) {
                addToZip(file, zos, entryName);
            }
        }
    }
}
