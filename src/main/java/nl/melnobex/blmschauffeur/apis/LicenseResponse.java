/*
 * Licence answer returned by both the licence GET and the licence POST: the organisation's name
 * and GLN, the registration time, a scan save timeout and whether a report is available. Gson
 * fills each field from the JSON key in its annotation.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LicenseResponse {
    @SerializedName("organisationName")
    private String organisationName;

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    /**
     * The JSON key is organisationGln while the field name ends in GLN; the annotation, not the
     * field name, decides the key.
     */
    @SerializedName("organisationGln")
    private String organisationGLN;

    public String getOrganisationGLN() {
        return organisationGLN;
    }

    public void setOrganisationGLN(String organisationGLN) {
        this.organisationGLN = organisationGLN;
    }

    @SerializedName("registrationDateTime")
    private Date registrationDateTime;

    public Date getRegistrationDateTime() {
        return registrationDateTime;
    }

    public void setRegistrationDateTime(Date registrationDateTime) {
        this.registrationDateTime = registrationDateTime;
    }

    /**
     * Primitive fields fall back to 0 and false when the response leaves them out, so a missing
     * timeout reads as 0 and a missing report flag as false.
     */
    @SerializedName("scanSaveTimeout")
    private int scanSaveTimeout;

    public int getScanSaveTimeout() {
        return scanSaveTimeout;
    }

    public void setScanSaveTimeout(int scanSaveTimeout) {
        this.scanSaveTimeout = scanSaveTimeout;
    }

    @SerializedName("reportAvailable")
    private boolean reportAvailable;

    public boolean isReportAvailable() {
        return reportAvailable;
    }

    public void setReportAvailable(boolean reportAvailable) {
        this.reportAvailable = reportAvailable;
    }
}
