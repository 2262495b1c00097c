package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.apis.BLMSChauffeurRestClient;
import nl.melnobex.blmschauffeur.apis.VersionResponse;
import nl.melnobex.blmschauffeur.tools.FileDownloader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BLMSUpdater {

    private Activity mainActivity;

    public BLMSUpdater(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Any exception thrown while building or queuing the request is caught and logged, so this
     * never throws to the caller. Failures of the request itself arrive in onFailure and are only
     * logged.
     */
    public void checkForUpdates() {

        try {
            final int installedVersion = BLMSUtils.getApplicationVersion(this.mainActivity);
            final String deviceId = BLMSSettings.getInstance().deviceId;

            BLMSChauffeurRestClient
                    .createApi(3000)
                    .getVersion(deviceId, BLMSConstants.API_APPLICATION_CODE)
                    .enqueue(new Callback<VersionResponse>() {
                        @Override
                        public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                            if (response.isSuccessful()) {

                                VersionResponse versionResponse = response.body();
                                // Example: installed 41 and server 42 shows the dialog; 42 against
                                // 42, or any lower server value, does nothing.
                                if(versionResponse.getVersion() > installedVersion) {
                                    showUpdateDialog(installedVersion, versionResponse.getVersion());
                                }

                            } else {
                                BLMSDebug.log("Unsuccesful version info request: " + response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<VersionResponse> call, Throwable t) {
                            BLMSDebug.log(t);
                        }
                    });

        } catch (Exception ex) {
            BLMSDebug.log(ex);
        }
    }

    /**
     * The dialog has only the install button, and because it cannot be cancelled, neither back nor
     * an outside tap dismisses it.
     */
    private void showUpdateDialog(int installedVersion, int newVersion) {

        AlertDialog.Builder updateDialog = new AlertDialog.Builder(this.mainActivity);
        updateDialog.setTitle("BLMS Chauffeur Update");
        updateDialog.setMessage(String.format("Er is een nieuwe versie van de applicatie beschikbaar.\n\nGeinstalleerde versie: %s\nNieuwste versie: %s", installedVersion, newVersion));
        updateDialog.setPositiveButton(this.mainActivity.getString(R.string.dialog_updateAvailable_install), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // downloads the latest app version and installs this new version
                downloadAndInstallLastVersion(newVersion);
            }
        });
        updateDialog.setIcon(R.mipmap.ic_launcher);

        Dialog dialog = updateDialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A new single-thread executor is made per call; shutdown right after execute lets the queued
     * download finish and then lets the thread end.
     */
    private void downloadAndInstallLastVersion(int newVersion) {

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            try {

                // The settings getter has already trimmed a trailing slash, so the path joins with
                // exactly one. Example: version 42 requests file name
                // melnobex_blms_chauffeur_42.apk.
                String downloadUrl = String.format("%s/api/scanners/v1/download?fileName=melnobex_blms_chauffeur_%d.apk", BLMSSettings.getInstance().getScanplatformUrl(), newVersion);

                FileDownloader downloader = new FileDownloader(mainActivity);
                FileDownloader.DownloadResult downloadResult = downloader.download(downloadUrl);

                if (downloadResult.isDownloaded == true) {

                    final File file = new File(downloadResult.destinationPath);
                    // Toasts and starting an activity must happen on the main thread, so every
                    // outcome is posted through the main-looper handler rather than run on the
                    // executor thread.
                    handler.post(() -> {
                        installLastApplicationVersion(file);
                    });
                }
                else {
                    BLMSDebug.log("Update application version, file not downloaded.", BLMSDebug.LogType.ERROR);

                    handler.post(() -> {
                        Toast.makeText(mainActivity, "Update kon niet uitgevoerd worden, omdat bestand niet is opgehaald.", Toast.LENGTH_LONG).show();
                    });
                }
            } catch (Exception ex) {
                BLMSDebug.log(ex);

                handler.post(() -> {
                    Toast.makeText(mainActivity, "Fout tijdens ophalen bestand.\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
        executor.shutdown();
    }

    /**
     * Opens the downloaded package through a content URI. The authority, package name plus
     * ".fileprovider", must match a FileProvider declared for this app, or getUriForFile throws.
     */
    private void installLastApplicationVersion(File file) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Uri uri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Added after setFlags, because setFlags replaces all flags. Putting this first would drop
        // the read grant, and the installer could not open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        mainActivity.startActivity(intent);
    }

}
