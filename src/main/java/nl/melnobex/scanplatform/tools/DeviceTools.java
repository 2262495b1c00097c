package nl.melnobex.scanplatform.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

import nl.melnobex.scanplatform.constants.DeviceTypes;

/**
 * Device tools
 *
 */
public final class DeviceTools
{
    // ****************************************************************************************
    // Private fields
    // ****************************************************************************************
    private static String deviceId;

    // ****************************************************************************************
    // Public methods
    // ****************************************************************************************

    /**
     * Gets the device id
     *
     * @param   context                     The application context
     *
     * @return                              The device id if any; otherwise an empty string
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method returns "" at once, before the cache is checked.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        } // if

        try {
            // The first non-empty id found is cached for the life of the process; an empty or null
            // result is looked up again on the next call.
            if (deviceId != null && !deviceId.isEmpty()) {
                return DeviceTools.deviceId;
            } // if

            // Check android version
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || ArrayTools.contains(DeviceTypes.ZEBRA_MODELS, Build.MODEL)) {
                DeviceTools.deviceId = DeviceTools.getApplicationSecureId(context);
            } else {
                DeviceTools.deviceId = telephonyManager.getDeviceId();

                if (DeviceTools.deviceId == null || DeviceTools.deviceId.equalsIgnoreCase("")) {
                    // getImei is the fallback when getDeviceId gives nothing; both values can
                    // still be null.
                    DeviceTools.deviceId = telephonyManager.getImei();
                } // if
            } // if/else

            // Can return null here even though the doc comment promises an empty string.
            return DeviceTools.deviceId;
        } catch (Exception exception) {
            Log.wtf("DeviceTools.getDeviceId", exception);
            return "";
        } // try/catch
    }

    private static String getApplicationSecureId(Context context)
    {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
            Log.wtf("DeviceTools.getApplicationSecureId", exception);
            return null;
        } // try/catch
    }

    /**
     * Checks if the device has a network connection
     *
     * @param   connectivityManager         The connectivity manager
     *
     * @return                              True is a network connection is available; otherwise false
     */
    public static boolean hasNetworkConnection(final ConnectivityManager connectivityManager)
    {
        boolean hasWifiConnection = false;
        boolean hasMobileConnection = false;
        // Any of these type names counts as a mobile connection, compared case-sensitively, while
        // "WIFI" is compared ignoring case.
        String[] mobileNetworkTypes = {"MOBILE", "MOBILE_MMS", "MOBILE_SUPL", "MOBILE_DUN", "MOBILE_HIPRI", "MOBILE_FOTA", "MOBILE_IMS", "MOBILE_CBS", "MOBILE_EMERGENCY"};

        // Uses the deprecated NetworkInfo API; other types, such as ETHERNET, are never counted as
        // a connection.
        NetworkInfo[] networkInformationArray = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo networkInformation : networkInformationArray) {
            if (networkInformation.getTypeName().equalsIgnoreCase("WIFI") && networkInformation.isConnected()) {
                hasWifiConnection = true;
            } // if

            if (ArrayTools.contains(mobileNetworkTypes, networkInformation.getTypeName()) && networkInformation.isConnected()) {
                hasMobileConnection = true;
            } // if
        } // for each

        return hasWifiConnection || hasMobileConnection;
    }

    /**
     * Gets the type names of all connected or connecting networks
     *
     * @param   connectivityManager         The connectivity manager
     *
     * @return                              The comma separated type names; null on error
     */
    public static String getCurrentNetworkConnectionTypeName(final ConnectivityManager connectivityManager)
    {
        try {
            boolean first = true;
            StringBuilder builder = new StringBuilder();

            NetworkInfo[] networkInformationArray = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo networkInformation : networkInformationArray) {
                // Networks that are still connecting are included too, so the result is a list
                // such as "WIFI,MOBILE", or "" when there are none.
                if (networkInformation.isConnectedOrConnecting()) {
                    if (!first) {
                        builder.append(",");
                    } // if

                    builder.append(networkInformation.getTypeName());
                    first = false;
                } // if
            } // for each

            return builder.toString();
        } catch (Exception exception) {
            return null;
        } // try/catch
    } // getCurrentNetworkConnectionTypeName()

    /**
     * Gets the application version
     *
     * @param   packageManager              The package manager
     * @param   packageName                 The name of the package
     *
     * @return                              The current application version if any; otherwise 0
     */
    public static int getApplicationVersion(final PackageManager packageManager, final String packageName)
    {
        try {
            PackageInfo packageInformation = packageManager.getPackageInfo(
                packageName,
                0);
            // Reads the legacy int versionCode; any lookup failure gives 0.
            return packageInformation.versionCode;
        } catch (Exception exception) {
            return 0;
        } // try/catch
    }

    /**
     * Kills the application
     *
     * @param   runFinalizers           Shuts down the application the regular way (if true) or force kill the application (if false)
     */
    public static void killApp(boolean runFinalizers)
    {
        if (runFinalizers) {
            System.exit(0);
        } else {
            // Kills this process; System.exit is only reached if the kill has not yet taken
            // effect.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } // if/else
    }

    public static String getSerialNumber()
    {
        try {
          // SystemProperties is a hidden class, so it is reached by reflection; any reflection
          // failure gives null.
          Class<?> clazz = Class.forName("android.os.SystemProperties");
          Method method = clazz.getMethod("get", String.class);

          // Properties are tried in order; the next is read only while the result so far is empty,
          // and a null result stops the chain.
          String serial = (String)method.invoke(clazz,"gsm.sn1");

          if (serial != null) {
              if (serial.isEmpty()) {
                  serial = (String)method.invoke(clazz,"ril.serialnumber");
              } // if
          } // if

          if (serial != null) {
              if (serial.isEmpty()) {
                  serial = (String)method.invoke(clazz,"ro.serialno");
              } // if
          } // if

          if (serial != null) {
              if (serial.isEmpty()) {
                  serial = (String)method.invoke(clazz,"sys.serialnumber");
              } // if
          } // if

          if (serial != null) {
              if (serial.isEmpty()) {
                  serial = Build.SERIAL;
              } // if
          } // if

          if (serial != null) {
             // Build.UNKNOWN is returned as null, so callers see a single "no serial" value.
             if (serial.equals(Build.UNKNOWN)) {
                 return null;
             } // if
          } // if

          return serial;
        } catch (Exception exception) {
            return null;
        } // try/catch
    } // getSerialNumber()

} // DeviceTools
