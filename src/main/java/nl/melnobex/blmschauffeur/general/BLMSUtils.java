/*
 * Static helpers shared across the app: building and checking the runtime permission set for the
 * running Android version, hashing text to lowercase hex SHA-256, probing network connectivity,
 * reading device and package details, classifying scanned barcode strings by length and fixed
 * substrings, and showing toasts from any thread. The methods keep no mutable state. Both the
 * permission check and the permission request take their list from neededPermissions(), so the two
 * paths always work on the same set.
 */
package nl.melnobex.blmschauffeur.general;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import nl.melnobex.blmschauffeur.scanner.ScanObjectType;
import nl.melnobex.blmschauffeur.scanner.ScannerScan;
import nl.melnobex.blmschauffeur.scanner.SymbologyType;

public class BLMSUtils {
    private static final String LOG_TAG = "BLMSUtils";
    /**
     * Request code passed to requestPermissions so the activity's result callback can match the
     * answer to this request.
     */
    private static final int REQUEST_PERMISSION = 1234;

    /**
     * Builds the list fresh on each call. From API 33 (TIRAMISU), image media access replaces the
     * two external-storage permissions, so older devices get five entries and newer ones four.
     */
    private static String[] neededPermissions() {
        String[] neededPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            neededPermissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        } else {
            neededPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        }
        return neededPermissions;
    }

    /**
     * Returns true only when every entry from neededPermissions() is granted. The first missing
     * one ends the loop with false, and any exception from the check is also treated as not
     * granted.
     */
    public static boolean hasNeededPermissions(Activity activity) {
        try {
            for (String request : neededPermissions()) {
                if (ContextCompat.checkSelfPermission(activity, request) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On API 26+ it first opens the system screen that allows installs from this package, if that
     * is not yet allowed, and then requests only the permissions still missing. The result is the
     * number requested, or -1 if the request throws. For example, 0 means all were already granted
     * and 2 means only the two location permissions were missing. The grant outcome arrives later
     * through the activity's permission callback, with REQUEST_PERMISSION as the code.
     */
    public static int checkPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                .setData(Uri.parse(String.format("package:%s", activity.getPackageName())))
                );
            }
        }
        List<String> request = new ArrayList<String>();
        for (String perm : neededPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                request.add(perm);
            }
        }
        try {
            // Skips the system dialog entirely when nothing is missing.
            if (request.size() >= 1)
                ActivityCompat.requestPermissions(activity, request.toArray(new String[request.size()]), REQUEST_PERMISSION);
            return request.size();

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Digests the input's bytes with SHA-256 and renders the 32-byte result as 64 lowercase hex
     * characters. If the digest cannot be computed, including when input is null, the failure is
     * logged and an empty string is returned instead of null.
     */
    public static String hashBySHA256(String input) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            digest = md.digest(input.getBytes());

        } catch (Exception e) {
            BLMSDebug.log("Can't calculate SHA-256", e);
        }
        if (digest != null) {
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so toHexString never
                // produces the eight-character form of a negative int. A byte of 0x0A gives "a",
                // which is padded below to "0a", while -1 gives "ff".
                String h = Integer.toHexString(0xFF & digest[i]);
                if (h.length() == 1) {
                    hexString.append("0");
                    hexString.append(h.charAt(h.length() - 1));
                } else {
                    hexString.append(h.substring(h.length() - 2));
                }
            }
            return hexString.toString();
        }
        return "";
    }

    /**
     * Fixed separator placed between the pincode and the gcmID; changing it changes every hash
     * that pincodeHash produces.
     */
    private static final String PINCODE_HASH_PREFIX = "|226688|";

    /**
     * Deterministic: the same pincode and gcmID always give the same 64-character hex string, so
     * results can be compared for equality.
     */
    public static String pincodeHash(String pincode, String gcmID) {
        return hashBySHA256(pincode + PINCODE_HASH_PREFIX + gcmID);
    }

    /**
     * Works from the active network's capabilities; no active network yields null capabilities and
     * false. Otherwise it needs internet capability, validation and a not-suspended state all at
     * once. A network that is present but not yet validated returns false, even after "Device
     * Online" has been logged.
     */
    public static Boolean isDeviceOnline(Activity activity) {
        ConnectivityManager connMgr = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network nw = connMgr.getActiveNetwork();
        NetworkCapabilities actNw = connMgr.getNetworkCapabilities(nw);
        if (actNw == null) {
            BLMSDebug.log("Device Offline", BLMSDebug.LogType.VERBOSE);
            return false;
        }
        BLMSDebug.log("Device Online", BLMSDebug.LogType.VERBOSE);

        if (actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)) {
            BLMSDebug.log("Connected to Internet", BLMSDebug.LogType.VERBOSE);
            return true;
        }
        BLMSDebug.log("Not connected to Internet", BLMSDebug.LogType.VERBOSE);
        return false;
    }

    /**
     * Performs a real HTTPS request and treats only an HTTP 204 answer as connectivity; any other
     * status gives false. Connect and read each time out after 1000 ms, and any exception yields
     * false.
     */
    public static Boolean isInternetAvailable() {
        try {
            HttpsURLConnection urlc = (HttpsURLConnection) (new URL("https://clients3.google.com/generate_204").openConnection());
            urlc.setRequestProperty("User-Agent", "Android");
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(1000);
            urlc.setReadTimeout(1000);
            urlc.connect();
            return (urlc.getResponseCode() == 204);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Either coarse or fine location is enough for true.
     */
    public static Boolean isLocationPermissionGranted(Activity activity) {
        return ((ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Returns an empty string when READ_PHONE_STATE is not granted. On API 29+ the value comes
     * from the Android ID setting. On older versions the telephony device id is used, falling back
     * to the IMEI when that is null or empty. Exceptions are logged, and the method returns
     * whatever value was set before the failure.
     */
    public static String getDeviceId(Activity activity) {
        String deviceId = "";
        TelephonyManager telephonyManager = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return deviceId;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                deviceId = telephonyManager.getDeviceId();
                if (deviceId != null && !deviceId.equalsIgnoreCase(""))
                    return deviceId;
                else
                    return telephonyManager.getImei();
            }
        } catch (Exception e) {
            BLMSDebug.log("BLMSUtils.getDeviceId", e);
        }
        return deviceId;
    }

    /**
     * Returns the package's versionCode, or 0 when the lookup fails.
     */
    public static int getApplicationVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only NameNotFoundException maps to false; other exceptions from the package manager
     * propagate to the caller.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Classifies raw scan text by its length and by fixed positions, and data must not be null. A
     * 20-character value is a DISTRIBUTIEBON, a 26-character value is checked further, and
     * anything else stays ONBEKEND.
     */
    public static ScanObjectType guessByScanData(SymbologyType symbologyType, String data) {
        ScanObjectType scanObjectType = ScanObjectType.ONBEKEND;
        if (data.length() == 20) {
            scanObjectType = ScanObjectType.DISTRIBUTIEBON;
        }
        if (data.length() == 26) {
            // Characters 0–13 must equal one of two accepted prefixes, and characters 14–16 select
            // the type. For example, a 26-character code starting with 80030871302207 followed by
            // 785 becomes MELNOBEX_PALLET, while an unlisted three-character part leaves it
            // ONBEKEND.
            String sSSCC = data.substring(0, 14);
            String typeKwaliteit = data.substring(14, 17);
            if (sSSCC.equalsIgnoreCase("80030871302200") || sSSCC.equalsIgnoreCase("80030871302207")) {
                // Each branch compares against distinct codes, so at most one matches and the
                // order of the checks does not matter.
                if (typeKwaliteit.equalsIgnoreCase("761") || typeKwaliteit.equalsIgnoreCase("762") || typeKwaliteit.equalsIgnoreCase("763") || typeKwaliteit.equalsIgnoreCase("764") || typeKwaliteit.equalsIgnoreCase("771")) {
                    scanObjectType = ScanObjectType.STAPELWAGEN;
                }
                if (typeKwaliteit.equalsIgnoreCase("781")) {
                    scanObjectType = ScanObjectType.MELNOBEX_CC_DC;
                }
                if (typeKwaliteit.equalsIgnoreCase("782")) {
                    scanObjectType = ScanObjectType.MELNOBEX_KOOIKAR;
                }
                if (typeKwaliteit.equalsIgnoreCase("783")) {
                    scanObjectType = ScanObjectType.MELNOBEX_COLLI;
                }
                if (typeKwaliteit.equalsIgnoreCase("784")) {
                    scanObjectType = ScanObjectType.MELNOBEX_HALVE_STAPELWAGEN;
                }
                if (typeKwaliteit.equalsIgnoreCase("785")) {
                    scanObjectType = ScanObjectType.MELNOBEX_PALLET;
                }
                if (typeKwaliteit.equalsIgnoreCase("786")) {
                    scanObjectType = ScanObjectType.MELNOBEX_VEL_KAR;
                }
                if (typeKwaliteit.equalsIgnoreCase("766")) {
                    scanObjectType = ScanObjectType.SLOTPLAAT;
                }
            }
        }
        return scanObjectType;
    }

    /**
     * Convenience overload that unpacks a ScannerScan into its symbology and data.
     */
    public static ScanObjectType guessByScanData(ScannerScan scan) {
        return guessByScanData(scan.getSymbologyType(), scan.getData());
    }

    /**
     * Treats both null and "" as absent and returns null for them.
     */
    public static String nullIfEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * Uses the short toast duration.
     */
    public static void showMessage(final Context context, final String message) {
        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Toasts are shown on the main thread. For an Activity it posts through runOnUiThread, but
     * skips the message entirely when the activity is finishing or destroyed. Any other context
     * posts to the main looper and uses the application context. Errors while creating or showing
     * the toast are logged, not thrown.
     */
    public static void showMessage(final Context context, final String message, final int duration) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Toast.makeText(context, message, duration).show();
                                } catch (Exception e) {
                                    BLMSDebug.log("ToastError", e);
                                }
                            }
                        }
                );
            }
        } else {
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context.getApplicationContext(), message, duration).show();
                            } catch (Exception e) {
                                BLMSDebug.log("ToastError", e);
                            }
                        }
                    }
            );
        }
    }
}
