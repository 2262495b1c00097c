package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import nl.melnobex.blmschauffeur.services.ECMRCommunicationService;
import nl.melnobex.scanplatform.constants.Applications;
import nl.melnobex.scanplatform.constants.Services;
import nl.melnobex.scanplatform.services.GPSLocationTrackingService;
import nl.melnobex.scanplatform.services.StatusSendService;

	public final class BLMSServiceManager
	{

		/**
		 * The service receives the URL and application code in its start intent. A service started
		 * through startForegroundService must promote itself to the foreground shortly afterwards,
		 * or the platform stops the app; that duty lies with the service.
		 */
		public static void startGPSTracking(Activity activity,
				String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending start signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service...");

			Intent gpsServiceIntent = new Intent(activity, GPSLocationTrackingService.class);
			gpsServiceIntent.putExtra(Services.EXTERNAL_URL_EXTRA, externalUrl);
			gpsServiceIntent.putExtra(Services.APPLICATION_CODE_EXTRA, Applications.MELNOBEX_CHAUFFEUR_APP);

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

		/**
		 * Same start sequence as startGPSTracking, aimed at the status sending service, with the
		 * same two extras.
		 */
		public static void startStatusCommunication(Activity activity, String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending start signal for '" + StatusSendService.class.getSimpleName() + "' service...");

			Intent statusSendServiceIntent = new Intent(activity, StatusSendService.class);
			statusSendServiceIntent.putExtra(Services.EXTERNAL_URL_EXTRA, externalUrl);
			statusSendServiceIntent.putExtra(Services.APPLICATION_CODE_EXTRA, Applications.MELNOBEX_CHAUFFEUR_APP);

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

		/**
		 * Starts the ECMR service with no extras, so that service cannot read a URL or application
		 * code from this intent.
		 */
		public static void startECMRCommunication(Activity activity)
		{
			Log.i("BLMSServiceManager", "Sending start signal for 'ECMRCommunicationService' service...");

			Intent ecmrServiceIntent = new Intent(activity, ECMRCommunicationService.class);

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					activity.startForegroundService(ecmrServiceIntent);
				} catch (Exception ex) {
					BLMSDebug.log(ex);
				}
			}
			else {
				activity.getApplication().startService(ecmrServiceIntent);
			}

			Log.i("BLMSServiceManager", "Sended start signal for 'ECMRCommunicationService' service");
		}

		public static void stopECMRCommunication(Activity activity)
		{
			Log.i("BLMSServiceManager", "Sending stop signal for 'ECMRCommunicationService' service...");

			Intent ecmrServiceIntent = new Intent(activity, ECMRCommunicationService.class);

			try {
				activity.stopService(ecmrServiceIntent);
			}
			catch (Exception ex)
			{
				BLMSDebug.log(ex);
			}

			Log.i("BLMSServiceManager", "Sended stop signal for 'ECMRCommunicationService' service");
		}

		/**
		 * The URL extra has no effect on stopping: stopService matches only the component and does
		 * not deliver the intent to the service.
		 */
		public static void stopGPSTracking(Activity activity, String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending stop signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service...");

			Intent gpsAppServiceIntent = new Intent(activity,
					GPSLocationTrackingService.class);
			gpsAppServiceIntent.putExtra(Services.EXTERNAL_URL_EXTRA, externalUrl);

			try {
				activity.stopService(gpsAppServiceIntent);
			}
			catch (Exception ex)
			{
				BLMSDebug.log(ex);
			}

			Log.i("BLMSServiceManager", "Sended stop signal for '" + GPSLocationTrackingService.class.getSimpleName() + "' service");

		}

		/**
		 * Stops the status sending service that startStatusCommunication started. Only the API 26+
		 * path catches exceptions. The older path goes through the application context and lets
		 * exceptions through.
		 */
		public static void stopScanSender(Activity activity, String externalUrl)
		{
			Log.i("BLMSServiceManager", "Sending stop signal for '" + StatusSendService.class.getSimpleName() + "' service...");

			Intent statusSendServiceIntent = new Intent(activity, StatusSendService.class);
			statusSendServiceIntent.putExtra(Services.EXTERNAL_URL_EXTRA, externalUrl);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					activity.stopService(statusSendServiceIntent);
				}
				catch (Exception ex) {
					BLMSDebug.log(ex);
				}
			}
			else {
				activity.getApplication().stopService(statusSendServiceIntent);
			}

			Log.i("BLMSServiceManager", "Sended stop signal for '" + StatusSendService.class.getSimpleName() + "' service");
		}

	}
