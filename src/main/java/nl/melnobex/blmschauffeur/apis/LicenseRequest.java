/*
 * Request body for the licence registration POST. Each field is written under the JSON key named
 * in its annotation, and fields that are never set stay null, except the version number, which
 * stays 0.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LicenseRequest {
    @SerializedName("scannerId")
    private String scannerId;

    public String getScannerId() {
        return scannerId;
    }

    public void setScannerId(String scannerId) {
        this.scannerId = scannerId;
    }

    /**
     * A primitive, so Gson writes it as 0 when it was never set rather than leaving it out.
     */
    @SerializedName("versionNumber")
    private int versionNumber;

    public int getVersionNumber() { return versionNumber; }

    public void setVersionNumber(int versionNumber) { this.versionNumber = versionNumber; }
    @SerializedName("comment")
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @SerializedName("androidVersionNumber")
    private String androidVersionNumber;

    public String getAndroidVersionNumber() { return androidVersionNumber; }

    public void setAndroidVersionNumber(String androidVersionNumber) { this.androidVersionNumber = androidVersionNumber; }

    @SerializedName("applicationCode")
    private String applicationCode;

    public String getApplicationCode() { return applicationCode; }

    public void setApplicationCode(String applicationCode) { this.applicationCode = applicationCode; }

}
