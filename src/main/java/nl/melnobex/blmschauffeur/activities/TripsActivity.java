/*
 * Shows the trips held in the application's shared routes collection as a list and keeps that list
 * current while the screen is in use. onCreate builds the list, the toolbar and a self-repeating
 * runnable on a main-thread handler. onResume prunes outdated entries, registers for route updates
 * and starts polling; onPause stops polling and onStop unregisters. Route updates from the
 * application refresh the whole list, and when the activity is destroyed every trip is marked as
 * read. The toolbar menu opens settings, information or the login screen.
 */
package nl.melnobex.blmschauffeur.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.databinding.ActivityTripsBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSSettings;
import nl.melnobex.blmschauffeur.tripOverview.TripOverviewAdapter;

public class TripsActivity extends AppCompatActivity {
    private ActivityTripsBinding binding;
    /**
     * Lets onResume skip the refresh on the first resume, because the adapter was just built in
     * onCreate with the current data.
     */
    private boolean firstTimeOnResume = true;
    private Handler handler = null;
    /**
     * Created in onCreate on the main looper, posted in onResume and removed in onPause, so route
     * fetching runs only between those two calls.
     */
    private Runnable runnableUpdateRoutes = null;
    private BLMSApplication.onUpdateRoutesListener updateRoutesListener;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        EdgeToEdge.enable(this);
        setContentView(view);
        setupToolbar();

        RecyclerView tripsRecyclerView = binding.tripsRecyclerView;

        tripsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        tripsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the application's routes object itself, and later refreshes only
        // call notifyDataSetChanged without replacing the adapter.
        tripsRecyclerView.setAdapter(new TripOverviewAdapter(this,BLMSApplication.getInstance().routes));

        updateRoutesListener = new BLMSApplication.onUpdateRoutesListener() {
            @Override
            public void onUpdateRoutes(BLMSApplication application) {
                applicationOnUpdateRoutes(application);
            }
        };

        setupWindowInsets(binding.tripsRootLayout);

        handler = new Handler(Looper.getMainLooper());
        // Fetches routes and then posts itself again after the interval, so one post from onResume
        // starts a loop that repeats until onPause removes it; a second post without a removal in
        // between would run two loops.
        runnableUpdateRoutes = new Runnable() {
            public void run() {
                BLMSApplication.getInstance().updateRoutes();
                handler.postDelayed(this, BLMSConstants.ROUTES_INTERVAL_FETCH_DELAY_IN_MILLISECONDS);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        BLMSApplication.getInstance().registerOnUpdateListener(updateRoutesListener);

        // Prunes before the refresh below, so the redrawn list reflects the pruned collection.
        BLMSApplication.getInstance().routes.removeOutdatedObjects();

        if (!firstTimeOnResume)
        {
            binding.tripsRecyclerView.getAdapter().notifyDataSetChanged();
        }
        firstTimeOnResume = false;

        // The first fetch waits for the on-resume delay rather than running at once; later fetches
        // follow the interval set inside the runnable.
        handler.postDelayed(runnableUpdateRoutes, BLMSConstants.ROUTES_ONRESUME_DELAY_IN_MILLISECONDS);
    }

    @Override
    protected void onPause() {
        super.onPause();

        handler.removeCallbacks(runnableUpdateRoutes);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Registered in onResume and released here, so route updates that arrive while the
        // activity is paused but not yet stopped still refresh the list.
        BLMSApplication.getInstance().unregisterOnUpdateListener(updateRoutesListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs once, when the activity is destroyed, so every trip in the shared collection counts
        // as read from then on.
        BLMSApplication.getInstance().routes.markAllTripsAsRead();
    }

    private void setupToolbar() {
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_main);

        // Requires an active employee: if activeEmployee is null, this line throws a
        // NullPointerException before the menu listener is set.
        binding.toolbar.toolbarTitle.setText(BLMSSettings.getInstance().activeEmployee.getName());
        binding.toolbar.toolbar.setOnMenuItemClickListener(this::btnMenuItemOnClick);
        binding.toolbar.toolbar.setNavigationIcon(null);
    }

    private void setupWindowInsets(ViewGroup viewGroup) {
        // Pads the root by the larger of the display-cutout inset and the system-bar inset on each
        // side. For example, a 63 px status bar under an 80 px notch gives a top padding of 80 px.
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup, (v, insets) -> {
            androidx.core.graphics.Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
            androidx.core.graphics.Insets sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(Math.max(cutoutInsets.left, sysInsets.left),
                    Math.max(cutoutInsets.top, sysInsets.top),
                    Math.max(cutoutInsets.right, sysInsets.right),
                    Math.max(cutoutInsets.bottom, sysInsets.bottom) );
            // Consuming the insets stops them from reaching child views, so the padding is applied
            // only once.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void btnNavigationOnClick(View view) {
        BLMSApplication.getInstance().signout();
        finish();
    }

    private boolean btnMenuItemOnClick(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.actSettings)
        {
            BLMSApplication.getInstance().showSettings();
            return true;
        }
        else if (item.getItemId() == R.id.actInfo)
        {
            BLMSApplication.getInstance().showInformation();
            return true;
        }
        else if (item.getItemId() == R.id.actSignOut)
        {
            Intent intent = new Intent(TripsActivity.this,LoginActivity.class);
            // With CLEAR_TOP, an existing LoginActivity in the back stack is brought forward and
            // the activities above it, this one included, are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        else
        {
            // Items not handled above fall back to the framework's default handling, which returns
            // whether the item was consumed.
            return super.onOptionsItemSelected(item);
        }
    }

    private void applicationOnUpdateRoutes(BLMSApplication application) {
        // Redraws every row, because the callback does not say which trips changed.
        binding.tripsRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
