/*
 * display asks CollectGo for the PDF of one CMR code, using a freshly built client at the
 * CollectGo timeout, and returns at once. The reply is handled in Retrofit's callbacks. A
 * successful body is written to CMR_<code>.pdf in the app's downloads folder, replacing an earlier
 * copy with that name. It is then handed to ViewPdfFile as a content URI. A failed reply or a
 * network failure shows a message carrying the code, while errors during saving or opening are
 * only logged.
 */
package nl.melnobex.blmschauffeur.tools;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoConstants;
import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoRestClient;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the PDF of a CMR: fetched from CollectGo in the background, stored in the downloads folder
 * that the FileProvider shares, and opened with ViewPdfFile.
 */
public final class CMRUtils {
    /**
     * Static helper only; it cannot be instantiated.
     */
    private CMRUtils() {
    }

    public static void display(final Activity activity, final String cmrCode) {
        try {
            Call<ResponseBody> call = CollectGoRestClient.createApi(CollectGoConstants.COMMUNICATION_TIMEOUT).getPDF(cmrCode, false, false);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // try-with-resources closes the body on every path, including the early
                    // return.
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            BLMSUtils.showMessage(activity, "CMR " + cmrCode + ": " + response.code() + " " + response.message());
                            return;
                        }
                        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "CMR_" + cmrCode + ".pdf");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            // body.bytes() reads the whole PDF into memory before it is written
                            // out.
                            out.write(body.bytes());
                        }
                        // The authority, package name plus ".fileprovider", must match the
                        // FileProvider declared for the app, or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        ViewPdfFile.execute(activity, uri);
                    } catch (Exception e) {
                        BLMSDebug.log("CMRUtils.display", e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    BLMSDebug.log("CMRUtils.display onFailure", t);
                    BLMSUtils.showMessage(activity, "CMR " + cmrCode + ": " + t.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches failures while building the client or the call, before anything is queued.
            BLMSDebug.log("CMRUtils.display", e);
            BLMSUtils.showMessage(activity, e.getMessage());
        }
    }
}
