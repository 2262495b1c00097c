/*
 * Base class for Robolectric tests that drive the app against a StandInServer listening on a free
 * local port. Before each test, startStandIn clears the app's static singletons and the
 * FileProvider cache by reflection, fakes a connected Wi-Fi network and points the scanPlatformUrl
 * preference at the server; after it, stopStandIn stops the server and turns an exception caught
 * by the default handler into a failure. The helpers work through the app's real screens and sync
 * (start, login, downloadRoutes), and waitFor pumps the main looper so callbacks of HTTP replies
 * posted there run.
 */
package nl.melnobex.blmschauffeur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;

import nl.melnobex.blmschauffeur.activities.LoginActivity;
import nl.melnobex.blmschauffeur.apis.BLMSChauffeurRestClient;
import nl.melnobex.blmschauffeur.apis.collectgo.CollectGoRestClient;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.scanplatform.tools.DeviceTools;
import standin.StandInServer;

/**
 * Base of the tests: the stand-in server on a free loopback port, the app's singletons reset (the
 * Robolectric sandbox keeps static state between tests) and the scanplatform URL setting pointed at
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // As on a device, Retrofit hands its callbacks to the main looper (it looks for Dalvik).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Started fresh for every test and stopped after it; its received lists hold what the app sent
     * and data() holds the JSON it answers from.
     */
    protected StandInServer standIn;
    protected Application app;
    /**
     * Set by start(); stays null in a test that never calls it.
     */
    protected ActivityController<LoginActivity> loginController;

    @Before
    public void startStandIn() throws Exception {
        // Nulls the static instance field of each class so no object from an earlier test in the
        // same sandbox is reused; a renamed field makes getDeclaredField throw
        // NoSuchFieldException and every test fails here.
        for (Class<?> type : new Class<?>[] {BLMSApplication.class, BLMSSettings.class, BLMSChauffeurDB.class,
                BLMSChauffeurRestClient.class, CollectGoRestClient.class})
            setStatic(type, "instance", null);
        setStatic(BLMSDebug.class, "callback", null);
        setStatic(BLMSApplication.class, "logDatabase", null);
        // FileProvider keeps its path setup in the static map sCache; clearing it keeps an entry
        // made with an earlier test's context from being reused.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        setStatic(DeviceTools.class, "deviceId", null);
        // Port 0 lets the system pick a free port; url() then reports the address that was
        // actually bound.
        standIn = new StandInServer(0, "stubs/data.json").start();
        app = RuntimeEnvironment.getApplication();
        // Connected Wi-Fi, with type names as a device gives them (Robolectric's default networks have none).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is registered as disconnected and Wi-Fi as connected and active, so a check of
        // the active network sees Wi-Fi with a type name filled in.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        // commit() writes before it returns, so the URL is in place before any activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("scanPlatformUrl", standIn.url() + "/").commit();
    }

    /**
     * Written by the uncaught-exception handler set in start(), possibly from another thread,
     * hence volatile; read and cleared once per test in stopStandIn.
     */
    private static volatile Throwable uncaught;

    @After
    public void stopStandIn() {
        standIn.stop();
        // Cleared before the throw so one failure does not also fail the next test.
        Throwable error = uncaught;
        uncaught = null;
        if (error != null)
            throw new AssertionError("uncaught exception", error);
    }

    /**
     * ShadowNetworkInfo.newInstance takes no type name, so the private mTypeName is set by
     * reflection; a CONNECTED state gives the CONNECTED detailed state, any other gives
     * DISCONNECTED.
     */
    private static NetworkInfo network(int type, String name, NetworkInfo.State state) throws Exception {
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
        Field typeName = NetworkInfo.class.getDeclaredField("mTypeName");
        typeName.setAccessible(true);
        typeName.set(info, name);
        return info;
    }

    /**
     * Works for private fields too; passing null as the target object is only valid because the
     * field is static.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (callbacks of the app's requests land there). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds; the sleep gives
        // background threads, such as HTTP calls, time to post their callbacks.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One final idle so a callback posted during the last sleep still counts before the
        // condition is judged.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean())
            throw new AssertionError("condition not reached");
    }

    protected boolean requested(String request) {
        // Compares the whole recorded text, such as "GET /api/scanners/v1/version", with equals,
        // so a longer path or another method does not match.
        return standIn.received("requests").stream().anyMatch(r -> r.get("request").getAsString().equals(request));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs the employee in through the login screen, behind the licence check (the test sets the organisation). */
    protected LoginActivity login(String employeeNumber, String pincode) throws InterruptedException {
        // The organisation is set after the activity is up and performOrganisationUpdate is called
        // before the button is pressed, so the login does not stop at the licence check.
        LoginActivity login = start();
        BLMSSettings.getInstance().organisationName = "Transport BV";
        BLMSSettings.getInstance().organisationGLN = standIn.data().get("organisationGLN").getAsString();
        BLMSSettings.getInstance().performOrganisationUpdate();
        ((EditText) login.findViewById(R.id.edEmployeeNumber)).setText(employeeNumber);
        ((EditText) login.findViewById(R.id.edPincode)).setText(pincode);
        // The helper waits only until the checkpin request has reached the server, not for the
        // login to finish; callers wait for activeEmployee themselves.
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> requested("GET /api/blms/v1/employee/checkpin"));
        return login;
    }

    /** Downloads the logged-in employee's routes through the app's own sync. */
    protected void downloadRoutes() throws InterruptedException {
        // A one-element array, because the lambda may only capture an effectively final local.
        boolean[] updated = {false};
        BLMSApplication.onUpdateRoutesListener listener = application -> updated[0] = true;
        BLMSApplication.getInstance().registerOnUpdateListener(listener);
        BLMSApplication.getInstance().updateRoutes();
        waitFor(() -> updated[0]);
        // Removed after the wait so listeners from earlier calls do not keep firing.
        BLMSApplication.getInstance().unregisterOnUpdateListener(listener);
    }

    /** The activities that the given one started, by class name. */
    protected static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Drains Robolectric's queue of started intents, so a second call returns only what was
        // started since; an intent with no component is listed by its action.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            names.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        return names;
    }

    /**
     * Points the app's connectivity probe (a fixed outside https address) at the stand-in, through a
     * URL handler; the tests reach no other machine.
     */
    protected void probeToStandIn() {
        // Updated on every call, so the handler, installed only once per JVM, always forwards to
        // the current test's server.
        System.setProperty("standin.url", standIn.url());
        // URL.setURLStreamHandlerFactory may be called once per JVM and throws an Error on a
        // second call, so a second system property records that it is done.
        if (System.getProperty("standin.probe") != null)
            return;
        System.setProperty("standin.probe", "installed");
        // Returning null for any protocol but https leaves it to the default handler, which is why
        // the plain http connection made below is not intercepted again.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Only the path of the https address is kept; its host, port and query string are
                // dropped.
                HttpURLConnection local = (HttpURLConnection) new URL(System.getProperty("standin.url") + url.getPath()).openConnection();
                // connect, getResponseCode and disconnect pass through to the plain connection;
                // the other members are fixed stubs, so nothing else of the reply is reachable.
                return new HttpsURLConnection(url) {
                    @Override public void connect() throws IOException { local.connect(); }
                    @Override public int getResponseCode() throws IOException { return local.getResponseCode(); }
                    @Override public void disconnect() { local.disconnect(); }
                    @Override public boolean usingProxy() { return false; }
                    @Override public String getCipherSuite() { return null; }
                    @Override public Certificate[] getLocalCertificates() { return null; }
                    @Override public Certificate[] getServerCertificates() { return null; }
                };
            }
        });
    }

    /** The rows that a list shows, laid out on a phone-sized screen. */
    protected static List<View> rows(RecyclerView list) {
        // Idles first so pending adapter updates are applied; the explicit 1080 by 4000 pixel
        // measure and layout then makes the RecyclerView create its row views, and rows that would
        // lie beyond 4000 pixels are not among the children returned.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The resource that an image view shows. */
    protected static int image(View view, int id) {
        // Robolectric's shadow records the resource id a drawable was created from, so the test
        // compares ids rather than images.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Logs in as the first employee and downloads the routes. */
    protected LoginActivity loggedInWithRoutes() throws InterruptedException {
        // Employee 1001 with pin 1234 is the login that BackendTest shows succeeding against the
        // test data.
        LoginActivity login = login("1001", "1234");
        waitFor(() -> BLMSSettings.getInstance().activeEmployee.isValid());
        downloadRoutes();
        return login;
    }

    /** The program's start: the launcher activity from the manifest. */
    protected LoginActivity start() {
        // Uses the manifest's launcher intent, so the activity receives the same intent as on a
        // real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        loginController = Robolectric.buildActivity(LoginActivity.class, launcher).setup();
        // The handler below is set only after setup(), so it replaces any default handler the app
        // installed while launching.
        LoginActivity login = loginController.get();
        // The app's crash handler ends the process; here an uncaught exception fails the test instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught = error);
        return login;
    }
}
