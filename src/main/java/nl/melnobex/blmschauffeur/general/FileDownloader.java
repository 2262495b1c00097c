/*
 * Downloads a file from a URL into the app's external Downloads folder and reports the outcome as
 * a DownloadResult with a success flag and the destination path. Before each download, every name
 * in fileNames is deleted from that folder, so a fresh copy replaces the old one.
 */
package nl.melnobex.blmschauffeur.general;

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

  public FileDownloader(Activity activity) {
    this.activity = activity;
  }

  public DownloadResult download(String externalFileUrl, String internalFileName) {
    final DownloadResult downloadResult = new DownloadResult();
    final String destinationFilePath =
        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + internalFileName;
    // The path is set before any I/O, so callers get it even when the download fails.
    downloadResult.destinationPath = destinationFilePath;
    deleteAll();
    try {
      final URL url = new URL(externalFileUrl);
      final URLConnection connection = url.openConnection();
      connection.connect();
      // download the file
      try (final InputStream input = new BufferedInputStream(url.openStream());
           final OutputStream output = new FileOutputStream(destinationFilePath)) {
        // Copies in 1024-byte chunks until read returns -1, writing only count bytes of each chunk
        // because the last read is usually partial.
        byte data[] = new byte[1024];
        int count;
        while ((count = input.read(data)) != -1) {
          output.write(data, 0, count);
        }
        output.flush();
      }
      downloadResult.isDownloaded = true;
      return downloadResult;
    } catch (Exception e) {
      Log.wtf(this.getClass().getName(), e);
      downloadResult.isDownloaded = false;
      return downloadResult;
    }
  }

  public static class DownloadResult {

    public boolean isDownloaded;
    public String  destinationPath;

    @Override
    public String toString() {
      return "DownloadResult{" +
          "isDownloaded=" + isDownloaded +
          ", destinationPath='" + destinationPath + '\'' +
          '}';
    }
  }

  private static final String[] fileNames = {"melnobex_blms_chauffeur.apk"};

  private void deleteAll() {
    for (String fileName : fileNames) {
      delete(fileName);
    }
  }

  /**
   * Returns false both when the file is absent and when deletion throws; deleteAll ignores the
   * result.
   */
  private boolean delete(String fileName) {
    final String destinationFilePath =
        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;
    try {
      final File file = new File(destinationFilePath);
      return file.delete();
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * The argument is used as the source URL, and the file is saved under the name that deleteAll
   * clears.
   */
  public DownloadResult download(final String fileName) {
    return download(fileName, "melnobex_blms_chauffeur.apk");
  }

}
