/*
 * Opens a picked file URI in an external viewer by trying PDF view intents in a fixed order:
 * Google Drive, then any app registered for application/pdf, then Acrobat Reader. The `||` chain
 * stops at the first attempt that starts an activity. Only when all three fail does execute fall
 * back to a wildcard-typed view intent, which first grants read access to every matching activity.
 * If even that intent resolves to nothing, a long toast reports that no PDF app is installed.
 */
package nl.melnobex.blmschauffeur.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSUtils;

public class ViewPdfFile {
    /**
     * Returns true only after startActivity has run. Returns false when no activity resolves or
     * when any exception is thrown; the exception is logged with the package name.
     */
    private static boolean openPdfWithPackage(Context context, Uri uri, String packageName) {
        try {
            Intent openAsIntent = new Intent(Intent.ACTION_VIEW);
            openAsIntent.setDataAndType(uri, "application/pdf");
            openAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Needed when the context is not an Activity.
            openAsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // A null or empty package leaves the intent implicit, so any PDF handler can match it.
            // A named package pins the target and gets its own read grant on the URI.
            if (!TextUtils.isEmpty(packageName)) {
                openAsIntent.setPackage(packageName);

                // Make sure this app is able to use it...
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // Checking resolution first avoids calling startActivity when the pinned package is
            // not installed.
            if (openAsIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(openAsIntent);
                return true;
            }
        } catch (Exception e) {
            BLMSDebug.log("openPdfWithPackage (" + packageName + ")", e);
        }

        return false;
    }

    private static boolean openWithAcrobat(Context context, Uri uri) {
        return openPdfWithPackage(context, uri, BLMSConstants.PACKAGES_ADOBE_ACROBAT_READER);
    }

    private static boolean openWithGoogleDrive(Context context, Uri uri) {
        return openPdfWithPackage(context, uri, BLMSConstants.PACKAGES_GOOGLE_DRIVE_DOCS);
    }


    public static void execute(Context context, Uri pickedfile) {

        // Try if the user has installed publicly available packages.
        if (! (openWithGoogleDrive(context, pickedfile) ||
               openPdfWithPackage(context, pickedfile, "") ||
               openWithAcrobat(context, pickedfile)) ) {

            Intent openFile = new Intent(Intent.ACTION_VIEW);
            // The wildcard MIME type lets activities match without declaring application/pdf.
            openFile.setDataAndType(pickedfile, "*/*");
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openFile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Every default-category match gets read permission up front, because the system
            // rather than this code picks which activity finally opens the file.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(openFile, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, pickedfile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (openFile.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(openFile);
            } else {
                BLMSUtils.showMessage(context, "Geen applicatie geinstalleerd om PDFs weer te geven.", Toast.LENGTH_LONG);
            }
        }
    }
}
