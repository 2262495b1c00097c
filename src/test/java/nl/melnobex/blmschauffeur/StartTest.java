/*
 * Robolectric tests of the launch screen. Each test starts LoginActivity through start() and
 * checks several things: which controls stay locked while no organisation is known, which
 * background services the launch starts and with which URL, and how a licence request is posted to
 * the standIn server and then confirmed. The tests also cover the permission button, the hidden
 * toolbar, and the dialog shown after a crash restart. The screen unlocks only once BLMSSettings
 * holds an organisation, and the licence call cannot supply one because the server refuses it.
 */
package nl.melnobex.blmschauffeur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nl.melnobex.blmschauffeur.activities.InformationActivity;
import nl.melnobex.blmschauffeur.activities.LoginActivity;
import nl.melnobex.blmschauffeur.activities.SettingsActivity;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

/** The program's start, the licence check in front of the login, and the login screen's parts. */
public class StartTest extends AppTest {
    @Test
    public void launcherShowsLockedLoginStartsServicesAndIsRefusedALicence() throws Exception {
        LoginActivity login = start();

        // With no organisation in BLMSSettings, the screen shows the fallback carrier text and
        // disables employee number entry. It also hides the login button and leaves only the
        // licence request button visible.
        assertEquals("Vervoerder onbekend", text(login, R.id.tvCarrierName));
        assertFalse(login.findViewById(R.id.edEmployeeNumber).isEnabled());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnRequestLicense).getVisibility());
        List<String> services = new ArrayList<>();
        // Each getNextStartedService call pops one intent, so the loop empties the queue and stops
        // at null. A missing externalUrl extra is concatenated as the text "null", which is what
        // the middle entry expects.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; )
            services.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("externalUrl"));
        // The list comparison also checks the order the services were started in. The two
        // scanplatform services get the server's base URL and the app's own ECMR service gets
        // none. Its leading dot comes from getShortClassName, which shortens a class that lies
        // inside the app's package.
        assertEquals(List.of("nl.melnobex.scanplatform.services.GPSLocationTrackingService " + standIn.url(),
                ".services.ECMRCommunicationService null",
                "nl.melnobex.scanplatform.services.StatusSendService " + standIn.url()), services);
        // The licence check is answered asynchronously. waitFor polls until the server has logged
        // the GET, and idling the main looper then runs any posted result before the settings are
        // read.
        waitFor(() -> requested("GET /api/scanners/v1/licence"));
        shadowOf(Looper.getMainLooper()).idle();
        // The server answers every licence call with 403, so no organisation name is stored and
        // the entry field stays disabled.
        assertEquals("", BLMSSettings.getInstance().organisationName);
        assertFalse(login.findViewById(R.id.edEmployeeNumber).isEnabled());
    }

    @Test
    public void licenceRequestIsPostedAndConfirmed() throws Exception {
        LoginActivity login = start();
        // The device id is set after start(), so both the confirmation dialog and the posted body
        // can be checked for this exact value.
        BLMSSettings.getInstance().deviceId = "device-42";
        login.findViewById(R.id.btnRequestLicense).performClick();
        // Moves the paused main looper 1.6 s forward so that delayed work queued by the click
        // runs. waitFor then covers a dialog that appears later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("device-42"));

        // Confirming posts the request. The test waits until a newer dialog replaces the first
        // one; that newer dialog is the confirmation.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        // The server stores the body of each POST to the licence path, so index 0 is this request.
        // Its scannerId carries the device id and its applicationCode is "BLMS".
        assertEquals("device-42", standIn.received("licenceRequests").get(0).get("scannerId").getAsString());
        assertEquals("BLMS", standIn.received("licenceRequests").get(0).get("applicationCode").getAsString());
        // The server answers this POST with 403 too, so the processing message shown here does not
        // depend on a success status.
        assertEquals("De licentieaanvraag wordt verwerkt.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void knownOrganisationUnlocksTheLogin() {
        LoginActivity login = start();
        // The organisation is set directly because the licence call always refuses. The GLN is
        // taken from the server data so that the device settings path, which the server matches on
        // that GLN, is found. performOrganisationUpdate then updates the open screen without
        // rebuilding it.
        BLMSSettings.getInstance().organisationName = "Transport BV";
        BLMSSettings.getInstance().organisationGLN = standIn.data().get("organisationGLN").getAsString();
        BLMSSettings.getInstance().performOrganisationUpdate();

        assertEquals("Transport BV", text(login, R.id.tvCarrierName));
        assertTrue(login.findViewById(R.id.edEmployeeNumber).isEnabled());
        assertTrue(login.findViewById(R.id.edPincode).isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.btnRequestLicense).getVisibility());
    }

    @Test
    public void permissionsButtonAsksForTheMissingPermissions() {
        LoginActivity login = start();
        View button = login.findViewById(R.id.btnCheckPermissions);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Under Robolectric the click only records a permission request. The test checks that
        // READ_PHONE_STATE, never granted in this test, is among the permissions asked for.
        button.performClick();
        assertTrue(List.of(shadowOf(login).getLastRequestedPermission().requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
    }

    @Test
    public void longPressOnTheLogoShowsTheToolbarWithSettingsAndInfo() {
        LoginActivity login = start();
        Toolbar toolbar = login.findViewById(R.id.toolbarLogin);
        // The toolbar starts out GONE, and only a long press on the logo makes it visible.
        assertEquals(View.GONE, toolbar.getVisibility());

        login.findViewById(R.id.blmsLogo).performLongClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // performIdentifierAction runs a menu item's handler as a tap would.
        // getNextStartedActivity pops each started intent, so the second check sees only the
        // information screen.
        toolbar.getMenu().performIdentifierAction(R.id.actSettings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.actInfo, 0);
        assertEquals(InformationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartAfterACrashShowsTheError() {
        // Builds the intent a crash restart delivers: the SEND_LOG action plus the crash flag and
        // the error name and message extras, which the dialog must echo.
        Intent intent = new Intent(app, LoginActivity.class).setAction("melnobex.intent.action.SEND_LOG")
                .putExtra("melnobex.intent.extra.APPLICATION_CRASHED", true)
                .putExtra("melnobex.intent.extra.ERROR_NAME", "java.lang.IllegalStateException")
                .putExtra("melnobex.intent.extra.ERROR_MESSAGE", "kapot");
        // setup() runs create, start and resume, so the dialog already exists when it returns.
        Robolectric.buildActivity(LoginActivity.class, intent).setup();

        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message.startsWith("De applicatie is na een fout opnieuw gestart."));
        assertTrue(message.contains("java.lang.IllegalStateException") && message.contains("kapot"));
    }

    @Test
    public void startWithoutACrashShowsNoDialog() {
        start();
        // Robolectric clears its latest-dialog record for each test, so null means that this
        // ordinary start showed no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
