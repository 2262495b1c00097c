/*
 * Downloads a file from a URL into the app's external Downloads folder and reports whether it
 * worked and where it went. Before each download, the fixed list of known file names is deleted
 * from that folder.
 */
package nl.melnobex.blmschauffeur.tools;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    private final Activity activity;
    /**
     * Files cleared by deleteAll before every download, whatever file name that download uses.
     */
    private static final String[] fileNames = new String[] { "melnobex_blms_chauffeur.apk" };

    public FileDownloader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the response into the destination path; any exception is logged and gives
     * isDownloaded false, though destinationPath is still filled in.
     */
    public DownloadResult download(String url, String fileName) {
        DownloadResult result = new DownloadResult();
        result.destinationPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;

        // Runs before the request, so an earlier copy is removed even when this download then
        // fails.
        deleteAll();

        try {
            URL fileUrl = new URL(url);

            URLConnection connection = fileUrl.openConnection();
            connection.connect();

            // download the file
            try (InputStream input = new BufferedInputStream(fileUrl.openStream());
                 OutputStream output = new FileOutputStream(result.destinationPath)) {

                byte[] data = new byte[1024];

                int count;
                // read returns -1 at end of stream; each pass writes only the count bytes actually
                // read into the 1024-byte buffer.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();
            }

            result.isDownloaded = true;
        } catch (Exception e) {
            Log.wtf(this.getClass().getName(), e);
            result.isDownloaded = false;
        }

        return result;
    }

    /**
     * Uses the default file name, which is also the one deleteAll removes.
     */
    public DownloadResult download(String url) {
        return download(url, "melnobex_blms_chauffeur.apk");
    }

    private void deleteAll() {
        for (String fileName : fileNames) {
            delete(fileName);
        }
    }

    /**
     * Returns false when the file is absent, cannot be deleted, or an exception occurs.
     */
    private boolean delete(String fileName) {
        boolean result;
        String filePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
        try {
            File file = new File(filePath);
            result = file.delete();
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static class DownloadResult {
        public boolean isDownloaded;
        public String destinationPath;

        @Override
        public String toString() {
            return "DownloadResult{" +
                    "isDownloaded=" + isDownloaded +
                    ", destinationPath='" + destinationPath + '\'' +
                    '}';
        }
    }
}
