package nl.melnobex.blmschauffeur.general;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's Application (named in the manifest). It remembers the activity in front, so dialogs
 * that are raised from callbacks can be built on it.
 */
public class CustomApplication extends Application {
    /**
     * This field is only written from lifecycle callbacks, which run on the main thread.
     */
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Set on resume, so it holds the activity the user last brought to the front.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Kept while paused or stopped; only a destroyed activity is let go.
                if (currentActivity == activity)
                    currentActivity = null;
            }
        });
    }

    /**
     * This is null before any activity has resumed and after the last resumed one is destroyed. It
     * may be a paused or stopped activity.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
