/*
 * Runs the driver login screen and starts the app's process-wide machinery. onCreate installs the
 * crash handler, initialises the BLMSApplication and BLMSSettings singletons, starts the update
 * check and the background services, and registers callbacks through which those singletons later
 * update this screen. The login fields are unlocked only once an organisation name is known,
 * either at start-up or through the organisation-update callback. A login sends the employee
 * number and a pincode hash through Retrofit; a valid answer is stored as the active employee
 * before TripsActivity opens. The processLogin flag blocks a second submission until a failure
 * path or onResume clears it.
 */
package nl.melnobex.blmschauffeur.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.apis.BLMSChauffeurApi;
import nl.melnobex.blmschauffeur.apis.BLMSChauffeurRestClient;
import nl.melnobex.blmschauffeur.apis.EmployeeCheck;
import nl.melnobex.blmschauffeur.databinding.ActivityLoginBinding;
import nl.melnobex.blmschauffeur.dialogs.GeneralErrorDialog;
import nl.melnobex.blmschauffeur.dialogs.RequestLicenseDialog;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSCrashHandler;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSServiceManager;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.general.BLMSUpdater;
import nl.melnobex.blmschauffeur.general.BLMSUtils;
import nl.melnobex.blmschauffeur.scanner.ScannerScan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity
{
    private ActivityLoginBinding binding;
    /**
     * Set before the request is queued. Only the failure paths and onResume clear it, so the
     * success path keeps the button blocked until this screen is resumed again.
     */
    private boolean processLogin = false;
    private Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Installed first so that failures during the initialisation below also go to
        // BLMSCrashHandler. It replaces the default handler for every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(new BLMSCrashHandler(this));

        BLMSApplication.initInstance(this);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        EdgeToEdge.enable(this);
        setContentView(view);

        setupToolbar();

        // The sign-out listener registered next is called from BLMSApplication, so it must be set
        // on the instance that initialize() has just prepared.
        BLMSApplication.getInstance().initialize();
        BLMSApplication.getInstance().setOnSignoutListener(this::applicationOnSignout);

        BLMSSettings.getInstance().setOnOrganisationUpdateListener(this::settingsOnOrganisationUpdate);

        binding.tvCarrierName.setText(getString(R.string.activity_login_defaultCarrierName));

        binding.btnCheckPermissions.setOnClickListener(v -> btnCheckPermissionsOnClick());
        binding.btnRequestLicense.setOnClickListener(v -> btnRequestLicenseOnClick());
        binding.btnLogin.setOnClickListener(v -> btnLoginOnClick());
        binding.blmsLogo.setOnLongClickListener(v -> ivBlmsLogoOnLongClick());

        // Login starts locked and the license button visible. The block below reverses both once
        // an organisation name is stored.
        binding.edEmployeeNumber.setEnabled(false);
        binding.edPincode.setEnabled(false);
        binding.btnLogin.setVisibility(View.INVISIBLE);
        binding.btnCheckPermissions.setVisibility(View.GONE);

        if (!Objects.equals(BLMSSettings.getInstance().organisationName, ""))
        {
            binding.tvCarrierName.setText(BLMSSettings.getInstance().organisationName);
            binding.btnRequestLicense.setVisibility(View.GONE);
            binding.edEmployeeNumber.setEnabled(true);
            binding.edPincode.setEnabled(true);
            binding.btnLogin.setVisibility(View.VISIBLE);
        }

        // The permission button stays hidden unless a needed permission is missing. Its click
        // handler hides it again once everything is granted.
        if (!BLMSUtils.hasNeededPermissions(this))
            binding.btnCheckPermissions.setVisibility(View.VISIBLE);

        new BLMSUpdater(this).checkForUpdates();

        // GPS tracking and status communication both get the scanplatform URL as it stands at this
        // moment, so a URL changed later is not passed to these two calls.
        BLMSServiceManager.startGPSTracking(this, BLMSSettings.getInstance().getScanplatformUrl());
        BLMSServiceManager.startECMRCommunication(this);
        BLMSServiceManager.startStatusCommunication(this, BLMSSettings.getInstance().getScanplatformUrl());

        // The container view must be a ViewGroup, or this call throws.
        setupWindowInsets(findViewById(R.id.container));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        Intent intent = getIntent();
        // getIntent() keeps returning the launch intent, because onNewIntent below does not call
        // setIntent. So this crash dialog is shown on every onStart of an activity that was
        // started by the crash handler. The message is the base text followed by "\n" + name +
        // "\n" and "\n" + message + "\n", each part only when its extra is present.
        if (intent.getBooleanExtra(BLMSConstants.INTENT_EXTRA_APPLICATION_CRASHED, false))
        {
            String message = getString(R.string.error_fatalcrashAppRestarted);

            String name = intent.getStringExtra(BLMSConstants.INTENT_EXTRA_ERROR_NAME);
            if (name != null)
                message += "\n" + name + "\n";

            String errorMessage = intent.getStringExtra(BLMSConstants.INTENT_EXTRA_ERROR_MESSAGE);
            if (errorMessage != null)
                message += "\n" + errorMessage + "\n";

            GeneralErrorDialog dialog = new GeneralErrorDialog(this, message, null);
            dialog.show();
        }
        if (intent.getAction() != null)
        {
            if (intent.getAction().equals(BLMSConstants.INTENT_ACTION_SEND_LOG))
            {
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The sign-out menu item of every other screen returns to this one (launchMode singleTask
        // with CLEAR_TOP): the driver is signed out and the fields are emptied.
        BLMSApplication.getInstance().signout();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Clears the double-submit guard when the driver comes back to this screen, for example
        // after TripsActivity, because a successful login never clears it.
        processLogin = false;
    }

    private void setupToolbar()
    {
        binding.toolbarLogin.getRoot().inflateMenu(R.menu.menu_main);
        binding.toolbarLogin.toolbarTitle.setText("");
        binding.toolbarLogin.toolbar.setNavigationOnClickListener(this::btnNavigationOnClick);
        binding.toolbarLogin.toolbar.setOnMenuItemClickListener(this::btnMenuItemOnClick);
    }

    private void setupWindowInsets(@NonNull final ViewGroup group)
    {
        // Each side gets the larger of the cutout inset and the system-bar inset. For example,
        // with a 90 px top cutout and a 63 px status bar, the top padding is 90. Returning
        // CONSUMED stops the insets from reaching child views, so they don't pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(group, (v, insets) ->
        {
            final Insets cutoutInsets   = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
            final Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(
                    Math.max(cutoutInsets.left,statusBarInsets.left),
                    Math.max(cutoutInsets.top,statusBarInsets.top),
                    Math.max(cutoutInsets.right,statusBarInsets.right),
                    Math.max(cutoutInsets.bottom,statusBarInsets.bottom));
            return WindowInsetsCompat.CONSUMED;

        });
    }

    /**
     * Multiplies by the display density and rounds. At density 2.75, 16 dp gives round(44.0) = 44
     * px, and 3 dp gives round(8.25) = 8 px.
     */
    private int dpToPx(int dp)
    {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    //region Buttonclicks

    private void btnCheckPermissionsOnClick()
    {
        // Permissions are checked again right after the request. If the user answers the request
        // later, the button stays visible until it is tapped again.
        BLMSUtils.checkPermissions(this);
        if (BLMSUtils.hasNeededPermissions(this))
            binding.btnCheckPermissions.setVisibility(View.GONE);
    }

    private void btnRequestLicenseOnClick()
    {
        // A device id is created only when none is stored yet, so the id already stored is used
        // for the organisation lookup.
        if (Objects.equals(BLMSSettings.getInstance().deviceId, ""))
            BLMSSettings.getInstance().initializeDeviceId();
        BLMSApplication.getInstance().getOrganisationInfo();

        // The dialog waits 1500 ms, and showRequestLicenseDialog reads organisationName again at
        // that point. If an organisation name has arrived by then, no dialog appears.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showRequestLicenseDialog();
            }
        }, 1500);
    }

    private void btnLoginOnClick()
    {
        if (processLogin) //Prevent handling twice
            return;

        processLogin = true;

        try
        {
            // An empty employee number is rejected here. Non-numeric or out-of-range text makes
            // Long.parseLong below throw NumberFormatException, which ends in the catch block, so
            // the flag is cleared and the error is logged without a message to the driver.
            if (binding.edEmployeeNumber.getText().toString().isEmpty())
            {
                processLogin = false;
                binding.edEmployeeNumber.setError(getString(R.string.errortext_loginincorrect));
                return;
            }

            BLMSChauffeurApi api = BLMSChauffeurRestClient.createApi(3000);

            // The hash is built from the employee number and the pincode together, so the same
            // pincode gives a different hash for each employee.
            String pincode = BLMSUtils.pincodeHash(binding.edEmployeeNumber.getText().toString(), binding.edPincode.getText().toString());

            Call<EmployeeCheck> call = api.getEmployeeCheckPin(BLMSSettings.getInstance().deviceId, Long.parseLong(binding.edEmployeeNumber.getText().toString()), pincode);
            call.enqueue(new Callback<EmployeeCheck>()
            {
                @Override
                public void onResponse(@NonNull Call<EmployeeCheck> call, @NonNull Response<EmployeeCheck> response)
                {
                    if (response.isSuccessful())
                    {
                        EmployeeCheck employeeCheck = response.body();
                        // An answer with HTTP success but an invalid check counts as a wrong
                        // pincode. A transport or HTTP error instead leads to a toast about failed
                        // communication.
                        if (employeeCheck.isValid())
                        {
                            // Stored before TripsActivity starts, because other screens read the
                            // name from activeEmployee, for example the SignatureActivity toolbar.
                            BLMSSettings.getInstance().activeEmployee = employeeCheck;
                            doAfterSuccesfulLogin();
                        }
                        else
                        {
                            processLogin = false;
                            binding.edPincode.setError(getString(R.string.errortext_loginincorrect));
                            return;
                        }
                    }
                    else
                    {
                        processLogin = false;
                        BLMSDebug.log("Unsuccesful license info request: " + response.message());
                        doToastMessage(getString(R.string.errortext_communication_failed));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<EmployeeCheck> call, @NonNull Throwable t)
                {
                    processLogin = false;
                    BLMSDebug.log(t);
                    doToastMessage(getString(R.string.errortext_logincall_failed));
                }
            });
        }
        catch (Exception e)
        {
            processLogin = false;
            BLMSDebug.log(e);
        }
    }

    private boolean btnMenuItemOnClick(MenuItem menuItem)
    {
        if (menuItem.getItemId() == R.id.actSettings)
        {
            BLMSApplication.getInstance().showSettings();
            return true;
        }
        else if (menuItem.getItemId() == R.id.actInfo)
        {
            BLMSApplication.getInstance().showInformation();
            return true;
        }
        else
        {
            // Items not handled here, including sign-out, go to the activity's default options
            // handling.
            return super.onOptionsItemSelected(menuItem);
        }
    }

    private void btnNavigationOnClick(View view)
    {
        finish();
    }

    private boolean ivBlmsLogoOnLongClick()
    {
        // Nothing in this class hides the toolbar again. Returning true consumes the long click.
        binding.toolbarLogin.getRoot().setVisibility(View.VISIBLE);
        return true;
    }

    //endregion

    //region callbacks

    private void settingsOnOrganisationUpdate(BLMSSettings settings)
    {
        // Only ever unlocks the login. An empty name leaves the current state unchanged rather
        // than locking the fields again.
        if (!Objects.equals(settings.organisationName, ""))
        {
            binding.tvCarrierName.setText(settings.organisationName);
            binding.btnRequestLicense.setVisibility(View.GONE);
            binding.edEmployeeNumber.setEnabled(true);
            binding.edPincode.setEnabled(true);
            binding.btnLogin.setVisibility(View.VISIBLE);
        }
    }

    private void applicationOnSignout(BLMSApplication application)
    {
        // Runs after BLMSApplication.signout(). It shows the stored organisation name again and
        // empties both fields, so the next driver starts fresh.
        binding.tvCarrierName.setText(BLMSSettings.getInstance().organisationName);
        binding.edEmployeeNumber.setText("");
        binding.edPincode.setText("");
        binding.edEmployeeNumber.requestFocus();
    }

    private void scannerOnReceiveScan(ScannerScan scan)
    {
        binding.tvCarrierName.setText(scan.getData());
    }

    //endregion

    private void doAfterSuccesfulLogin()
    {
        try
        {
            // Device settings and database data are requested before TripsActivity starts. Any
            // exception from either stops the navigation and releases the login guard.
            BLMSApplication.getInstance().getRemoteDeviceSettings();
            BLMSApplication.getInstance().loadFromDatabase();

            //Start here the trip activity
            Intent intent = new Intent(this, TripsActivity.class);
            startActivity(intent);
        }
        catch (Exception e)
        {
            processLogin = false;
            BLMSDebug.log(e);
        }
    }

    private void doToastMessage(String message)
    {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    private void showRequestLicenseDialog()
    {
        // Reads the name at the moment the delayed call runs, not when the button was clicked.
        if (Objects.equals(BLMSSettings.getInstance().organisationName, ""))
        {
            RequestLicenseDialog requestLicenseDialog = new RequestLicenseDialog(this);
            requestLicenseDialog.show();
        }
    }

}
