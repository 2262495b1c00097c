/*
 * Captures a driver signature on a SignaturePad and returns the saved image path to the caller.
 * The pad's sign and clear events enable or disable both buttons, so saving needs something drawn.
 * Saving draws the signature bitmap over a white background, writes it as a JPEG to a "Signatures"
 * folder under the app's private files directory with a millisecond timestamp in the name, and
 * finishes with RESULT_OK and the path in INTENT_EXTRA_SIGNATURE_FILENAME. If saving fails, the
 * activity stays open and only logs the error. An SVG writer following the same naming pattern is
 * also present.
 */
package nl.melnobex.blmschauffeur.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import nl.melnobex.blmschauffeur.R;
import nl.melnobex.blmschauffeur.databinding.ActivitySignatureBinding;
import nl.melnobex.blmschauffeur.general.BLMSApplication;
import nl.melnobex.blmschauffeur.general.BLMSConstants;
import nl.melnobex.blmschauffeur.general.BLMSDebug;
import nl.melnobex.blmschauffeur.general.BLMSSettings;

public class SignatureActivity extends AppCompatActivity
{
    private ActivitySignatureBinding binding;
    /**
     * Stays empty until a save succeeds. Only a successful write assigns it, so a failed attempt
     * never sends an old or partial path back.
     */
    private String signatureFileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = ActivitySignatureBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        setupToolbar();

        binding.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener()
        {
            @Override
            public void onStartSigning()
            { }

            @Override
            public void onSigned()
            {
                // Both buttons follow the pad's state. Drawing enables them and clearing disables
                // them again.
                binding.btnClear.setEnabled(true);
                binding.btnSaveAndClose.setEnabled(true);
            }

            @Override
            public void onClear()
            {
                binding.btnClear.setEnabled(false);
                binding.btnSaveAndClose.setEnabled(false);
            }
        });

        binding.btnSaveAndClose.setOnClickListener(v -> btnSaveOnClick());
        binding.btnClear.setOnClickListener(v -> binding.signaturePad.clear());
    }

    private void setupToolbar()
    {
        binding.toolbar.toolbar.inflateMenu(R.menu.menu_main);
        // When the settings instance exists, activeEmployee must already be set by a successful
        // login, since its name is read here.
        if (BLMSSettings.getInstance() != null)
            binding.toolbar.toolbarTitle.setText(BLMSSettings.getInstance().activeEmployee.getName());
        else
            binding.toolbar.toolbarTitle.setText("?");

        binding.toolbar.toolbar.setNavigationOnClickListener(this::btnNavigationOnClick);
        binding.toolbar.toolbar.setOnMenuItemClickListener(this::btnMenuItemOnClick);
    }

    //region Buttonclicks
    private void btnNavigationOnClick(View view)
    {
        finish();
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
        else if (menuItem.getItemId() == R.id.actSignOut)
        {
            // Brings the existing LoginActivity forward and closes the activities above it. Its
            // onNewIntent then signs the driver out.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(menuItem);
        }
    }
    //endregion

    private boolean addSvgSignatureToGallery()
    {
        boolean result = false;
        try
        {
            File path = getSignatureStorageDir("Signatures");
            File file = new File(path, String.format("Signature_%d.svg", System.currentTimeMillis()));

            String svg = binding.signaturePad.getSignatureSvg();
            // Nothing is written for a null or empty SVG, and the method returns false.
            if (svg != null && !svg.isEmpty())
            {
                OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(file));
                stream.write(svg);
                stream.close();

                signatureFileName = file.getPath();

                result = true;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private boolean addSignatureToGallery(Bitmap bitmap)
    {
        boolean result = false;
        try
        {
            // File names use the current time in milliseconds, so each save creates a new file
            // rather than overwriting an older signature.
            File photo = new File(getSignatureStorageDir("Signatures"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(bitmap, photo);

            signatureFileName = photo.getPath();

            result = true;
        }
        catch (IOException e)
        {
            BLMSDebug.log("addSignatureToGallery", e);
        }
        return result;
    }

    private void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException
    {
        // JPEG has no transparency, so the signature is drawn onto a copy filled with white,
        // giving dark strokes on white. The copy has the same width and height as the pad bitmap.
        // The JPEG is written at quality 80.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    private File getSignatureStorageDir(String name)
    {
        File file = new File(getFilesDir(), name);
        // mkdirs() also returns false when the folder already exists, so exists() separates that
        // normal case from a real failure. The File is returned either way. If the folder is
        // missing, the later write throws IOException, which the caller catches.
        if (!file.mkdirs())
        {
            if (!file.exists())
            {
                BLMSDebug.log("SignaturePad, Directory not created or already exists", BLMSDebug.LogType.ERROR);
            }
        }
        return file;
    }

    private void btnSaveOnClick()
    {
        Bitmap bitmap = binding.signaturePad.getSignatureBitmap();
        // A null bitmap leaves the activity open without saving or logging.
        if (bitmap != null)
        {
            if (addSignatureToGallery(bitmap))
            {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                returnIntent.putExtra(BLMSConstants.INTENT_EXTRA_SIGNATURE_FILENAME, signatureFileName);
                finish();
            }
            else
            {
                BLMSDebug.log("Failed to save signature", BLMSDebug.LogType.ERROR);
            }
        }
    }
}
