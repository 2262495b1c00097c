package nl.melnobex.blmschauffeur.apis.collectgo;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Body of the signature posts: the CMR code, an optional comment and the signature, either as text
 * or as a Base64 image; signatureType says which (CollectGoConstants.SIGNATURETYPE_*).
 */
public class CollectGoSignatureApiData {
    @SerializedName("code")
    private String code;

    @SerializedName("comment")
    private String comment;

    @SerializedName("signature")
    private String signature;

    @SerializedName("signatureType")
    private int signatureType;

    public void setCode(String code) {
        this.code = code;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Whichever of setSignature or addSignatureImage is called last decides both the signature and
     * its type.
     */
    public void setSignature(String signature) {
        this.signature = signature;
        this.signatureType = CollectGoConstants.SIGNATURETYPE_TEXT;
    }

    /**
     * Reads the drawn signature; an unreadable file throws, and the caller then skips this note.
     */
    public void addSignatureImage(File file) throws IOException {
        // NO_WRAP keeps the Base64 on one line, so the JSON string holds no line breaks.
        this.signature = Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        this.signatureType = CollectGoConstants.SIGNATURETYPE_IMAGE;
    }
}
