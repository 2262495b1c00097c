/*
 * Shows the active trip with its stop list and buttons to navigate to, or open, the first
 * unfinished stop. On each resume it makes the first unfinished stop the application's active
 * stop, sets it on its way, and resets any other on-its-way stop to to-do. The route-update
 * listener is registered only between onResume and onStop, and onStop recomputes the trip status
 * and stores the trip. StopActivity is opened with the active stop set on the application rather
 * than passed in the Intent.
 */
package nl.melnobex.blmschauffeur.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.data.Stop;
import nl.melnobex.blmschauffeur.data.Trip;
import nl.melnobex.blmschauffeur.database.BLMSChauffeurDB;
import nl.melnobex.blmschauffeur.database.TripDatabaseManager;
import nl.melnobex.blmschauffeur.databinding.ActivityTripBinding;
import nl.melnobex.blmschauffeur.dialogs.GeneralWarningDialog;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.stopOverview.StopOverviewAdapter;

public class TripActivity extends AppCompatActivity {

    // --- Private variables
    private ActivityTripBinding               binding;
    /**
     * Created once in onCreate, so the same instance is registered in onResume and unregistered in
     * onStop.
     */
    private BLMSApplication.onUpdateRoutesListener updateRoutesListener;
    /**
     * The first resume skips the list refresh because the adapter was just built in onCreate.
     */
    private boolean firstTimeOnResume = true;

    // --- Public and Private methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // --- Use ViewBinding to inflate the layout
        binding = ActivityTripBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        EdgeToEdge.enable(this);
        setContentView(root);
        setupToolbar();
        Trip trip = BLMSApplication.getInstance().getActiveTrip();
        // -- Show stops gui
        binding.tripLicensePlate.setText(trip.getAuto().getLicensePlate());
        binding.tripTimePeriod.setText(trip.getTimePeriodAsText());

        // -- Stop-Overview RecyclerView
        RecyclerView recyclerView = binding.stopsRecyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        StopOverviewAdapter stopOverviewAdapter = new StopOverviewAdapter(this, BLMSApplication.getInstance().getActiveTrip());
        recyclerView.setAdapter(stopOverviewAdapter);

        binding.tripInfoIcon.setOnClickListener(v -> btnTripInfoOnClick());

        // -- Buttons
        binding.btnStopNavigate.setOnClickListener(v -> btnStopNavigateOnClick());
        binding.btnStopDetails.setOnClickListener(v -> btnStopDetailsOnClick());

        // -- Listener for the onUpdateRoutes event (registered in onResume)
        updateRoutesListener = new BLMSApplication.onUpdateRoutesListener() {
            @Override
            public void onUpdateRoutes(BLMSApplication application) {
                applicationOnUpdateRoutes(application);
            }
        };

        setupWindowInsets(binding.tripRootLayout);

    }

    private void setupToolbar() {
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_main);
        BLMSSettings settings = BLMSSettings.getInstance();
        // Falls back to a question mark as the title when no settings instance is available.
        if (settings != null) {
            binding.toolbar.toolbarTitle.setText(BLMSSettings.getInstance().activeEmployee.getName());
        } else {
            binding.toolbar.toolbarTitle.setText("?");
        }
        binding.toolbar.toolbar.setNavigationOnClickListener(view -> btnNavigationOnClick(view));
        binding.toolbar.toolbar.setOnMenuItemClickListener(item -> btnMenuItemOnClick(item));
    }

    private void setupWindowInsets(ViewGroup rootLayout) {
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view, windowInsets) -> {
            Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets sysBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets insets = Insets.max(cutout, sysBars);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }


    // -- Event-Handlers
    private void btnNavigationOnClick(View view) {
        finish();
    }

    private boolean btnMenuItemOnClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.actSettings) {
            BLMSApplication.getInstance().showSettings();
            return true;
        }
        if (menuItem.getItemId() == R.id.actInfo) {
            BLMSApplication.getInstance().showInformation();
            return true;
        }
        if (menuItem.getItemId() == R.id.actSignOut) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BLMSApplication.getInstance().registerOnUpdateListener(updateRoutesListener);
        // The comparison is by reference. If there is no unfinished stop, the active stop is left
        // unchanged.
        Stop firstUnfinishedStop = BLMSApplication.getInstance().getActiveTrip().findFirstUnfinishedStop();
        if ((firstUnfinishedStop != null) && (firstUnfinishedStop != BLMSApplication.getInstance().getActiveStop())) {
            // We have a new stop
            for (Stop stop: BLMSApplication.getInstance().getActiveTrip().getStops()) {
                // Every stop currently on its way is reset to to-do, so at most the newly chosen
                // stop ends up on its way.
                if (stop.getStatusID() == BLMSConstants.STOP_STATUS_ONITSWAY) {
                    stop.setStatusID(BLMSConstants.STOP_STATUS_TODO);
                }
            }
            // Only a stop at or below to-do is promoted. For example, a next stop with status
            // to-do becomes on its way, while a stop already past on its way keeps its status.
            if (firstUnfinishedStop.getStatusID() <= BLMSConstants.STOP_STATUS_TODO) {
                firstUnfinishedStop.setStatusID(BLMSConstants.STOP_STATUS_ONITSWAY);
            }
            BLMSApplication.getInstance().setActiveStop(firstUnfinishedStop);
        }

        // A later resume usually follows a return from StopActivity, where statuses may have
        // changed, so the list is redrawn.
        if (!firstTimeOnResume) {
            // -- Update list when we are back from a Stop
            binding.stopsRecyclerView.getAdapter().notifyDataSetChanged();
        }
        firstTimeOnResume = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onResume, so route updates are not
        // delivered while the screen is stopped.
        BLMSApplication.getInstance().unregisterOnUpdateListener(updateRoutesListener);
        // --- Update and Save trip (status etc.)
        Trip trip = BLMSApplication.getInstance().getActiveTrip();
        // Without an active trip, nothing is stored.
        if (trip != null) {
            trip.updateStatus();
            BLMSChauffeurDB db = BLMSChauffeurDB.getInstance(this);
            TripDatabaseManager tripDatabaseManager = new TripDatabaseManager(db);
            tripDatabaseManager.storeTrip(trip);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity is destroyed, every stop is marked read and a route update is
        // triggered.
        BLMSApplication.getInstance().activeTrip.markAllStopsAsRead();
        BLMSApplication.getInstance().updateRoutes();
    }

    private void btnStopNavigateOnClick() {
        Stop stop = BLMSApplication.getInstance().activeTrip.findFirstUnfinishedStop();
        if (stop != null) {
            try {
                String locationDescription = stop.getLocation().getAsSearchDescription();
                String gps = stop.getLocation().getGpsAsString();
                // A geo URI is used when the location has a GPS string. Otherwise a navigation
                // query is built from the URL-encoded search description, where encoding turns a
                // space into a plus, e.g. "Main St 1" becomes "Main+St+1".
                String uriText = (gps != null) ? "geo:" + gps : "google.navigation:q=" + URLEncoder.encode(locationDescription, StandardCharsets.UTF_8.name());
                Uri gmmIntentUri = Uri.parse(uriText);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // The intent is limited to the navigation package, and the resolveActivity check
                // means nothing happens when that package has no matching activity.
                mapIntent.setPackage(BLMSConstants.PACKAGE_NAVIGATION);
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            } catch (UnsupportedEncodingException exception) {
                BLMSDebug.log(exception);
            }
        }
    }

    private void btnStopDetailsOnClick() {
        Stop stop = BLMSApplication.getInstance().activeTrip.findFirstUnfinishedStop();
        // The active stop is set, possibly to null, and stops are marked read before the null
        // check. With no unfinished stop, a warning dialog is shown instead of opening
        // StopActivity.
        BLMSApplication.getInstance().setActiveStop(stop);
        BLMSApplication.getInstance().activeTrip.markAllStopsAsRead();
        if (stop == null) {
            new GeneralWarningDialog(TripActivity.this, getString(R.string.dialog_noStopAvailableWarning), null).show();
        }
        else {
            Intent intent = new Intent(TripActivity.this, StopActivity.class);
            startActivity(intent);
        }
    }

    private void btnTripInfoOnClick() {
        Intent intent = new Intent(TripActivity.this, TripInfoActivity.class);
        startActivity(intent);
    }

    // -- RouteUpdate
    private void applicationOnUpdateRoutes(BLMSApplication application) {
        binding.stopsRecyclerView.getAdapter().notifyDataSetChanged();
    }

}
