package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import nl.melnobex.blmschauffeur.services.ECMRCommunicationService;
import nl.melnobex.scanplatform.constants.Applications;
import nl.melnobex.scanplatform.services.GPSLocationTrackingService;
import nl.melnobex.scanplatform.services.StatusSendService;

	public final class BLMSServiceManager
	{

		public static void startGPSTracking(Activity activity,
				String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending start signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service...");

			Intent gpsServiceIntent = new Intent(activity, GPSLocationTrackingService.class);
			gpsServiceIntent.putExtra("externalUrl", externalUrl);
			gpsServiceIntent.putExtra("applicationCode", Applications.MELNOBEX_CHAUFFEUR_APP);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				try {
					activity.startForegroundService(gpsServiceIntent);
				} catch (Exception ex) {
					BLMSDebug.log(ex);
				}
			}
			else {
				activity.getApplication().startService(gpsServiceIntent);
			}

			Log.i("BLMSServiceManager", "Sended start signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service");

		}

		public static void startStatusCommunication(Activity activity, String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending start signal for '" + StatusSendService.class.getSimpleName() + "' service...");

			Intent statusSendServiceIntent = new Intent(activity, StatusSendService.class);
			statusSendServiceIntent.putExtra("externalUrl", externalUrl);
			statusSendServiceIntent.putExtra("applicationCode", Applications.MELNOBEX_CHAUFFEUR_APP);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					activity.startForegroundService(statusSendServiceIntent);
				} catch (Exception ex) {
					BLMSDebug.log(ex);
				}
			}
			else {
				activity.getApplication().startService(statusSendServiceIntent);
			}

			Log.i("BLMSServiceManager", "Sended start signal for '" + StatusSendService.class.getSimpleName() + "' service");
		}

		public static void startECMRCommunication(Activity activity)
		{
			Log.i("BLMSServiceManager", "Sending start signal for 'ECMRCommunicationService' service...");

			Intent statusSendServiceIntent = new Intent(activity, ECMRCommunicationService.class);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					activity.startForegroundService(statusSendServiceIntent);
				} catch (Exception ex) {
					BLMSDebug.log(ex);
				}
			}
			else {
				activity.getApplication().startService(statusSendServiceIntent);
			}

			Log.i("BLMSServiceManager", "Sended start signal for 'ECMRCommunicationService' service");
		}

		public static void stopECMRCommunication(Activity activity)
		{
			Log.i("BLMSServiceManager", "Sending stop signal for 'ECMRCommunicationService' service...");

			Intent statusSendServiceIntent = new Intent(activity, ECMRCommunicationService.class);

			try {
				activity.stopService(statusSendServiceIntent);
			}
			catch (Exception ex)
			{
				BLMSDebug.log(ex);
			}

			Log.i("BLMSServiceManager", "Sended stop signal for 'ECMRCommunicationService' service");
		}

		public static void stopGPSTracking(Activity activity, String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending stop signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service...");

			Intent gpsAppServiceIntent = new Intent(activity,
					GPSLocationTrackingService.class);
			gpsAppServiceIntent.putExtra("externalUrl", externalUrl);

			try {
				activity.stopService(gpsAppServiceIntent);
			}
			catch (Exception ex)
			{
				BLMSDebug.log(ex);
			}

			Log.i("BLMSServiceManager", "Sended stop signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service");

		}

		public static void stopScanSender(Activity activity, String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending stop signal for '" + StatusSendService.class.getSimpleName() + "' service...");

			Intent ss = new Intent(activity, StatusSendService.class);
			ss.putExtra("externalUrl", externalUrl);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					activity.stopService(ss);
				}
				catch (Exception ex) {
					BLMSDebug.log(ex);
				}
			}
			else {
				activity.getApplication().stopService(ss);
			}

			Log.i("BLMSServiceManager", "Sended stop signal for '" + StatusSendService.class.getSimpleName() + "' service");
		}

	}
