/*
 * Contract each scanner backend implements: power on and off, symbology setup, an optional preview
 * view, and, when usesBroadcast is true, the result intent action and its decoding.
 */
package nl.melnobex.blmschauffeur.scanner;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

public interface IBISITScannerEngine {

    String getIntentFilterAction();

    void setupSymbologiesConfiguration(ArrayList<SymbologyType> symbologyTypes);

    ScannerScan getScanFromIntent(Intent intent);

    void enableEngine();

    void disableEngine();

    void setPreviewView(View view);

    boolean usesBroadcast();
}
