/*
 * Filled by Gson from the licence endpoint's JSON; ScanplatformApi returns this type from both the
 * GET and the POST licence calls. When a key is missing, primitive fields keep 0 or false and
 * object fields stay null, so callers must handle those defaults.
 */
package nl.melnobex.scanplatform.api.entities.licenseRequest;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Entity class for the license response
 */
public final class LicenseResponse
{
	//region properties
	@SerializedName("organisationName")
	private String organisationName;
	/**
	 * The JSON key is spelled "organisationGln", unlike the field name; the annotation keeps the
	 * mapping, so renaming the field does not change the wire format.
	 */
	@SerializedName("organisationGln")
	private String organisationGLN;
	/**
	 * Gson parses this Date using whatever date format its Gson instance is configured with, since
	 * this class sets none.
	 */
	@SerializedName("registrationDateTime")
	private Date registrationDateTime;
	/**
	 * Stays 0 when the key is absent.
	 */
	@SerializedName("scanSaveTimeout")
	private int scanSaveTimeout;
	/**
	 * This flag and the two login flags below read false whenever the server omits them.
	 */
	@SerializedName("reportAvailable")
	private boolean reportAvailable;
	@SerializedName("loginEnabled")
	private boolean loginEnabled;
	@SerializedName("loginLocationEnabled")
	private boolean loginLocationEnabled;
	/**
	 * Stays null when the server omits the key.
	 */
	@SerializedName("terminalIdentification")
	private String terminalIdentification;
	//endregion

	//region getters/setters
	public String getOrganisationName()
	{
		return this.organisationName;
	}

	public void setOrganisationName(String organisationName)
	{
		this.organisationName = organisationName;
	}

	public String getOrganisationGLN()
	{
		return this.organisationGLN;
	}

	public void setOrganisationGLN(String organisationGLN)
	{
		this.organisationGLN = organisationGLN;
	}

	public Date getRegistrationDateTime()
	{
		return this.registrationDateTime;
	}

	public void setRegistrationDateTime(Date registrationDateTime)
	{
		this.registrationDateTime = registrationDateTime;
	}

	public int getScanSaveTimeout()
	{
		return this.scanSaveTimeout;
	}

	public void setScanSaveTimeout(int scanSaveTimeout)
	{
		this.scanSaveTimeout = scanSaveTimeout;
	}

	public boolean isReportAvailable()
	{
		return this.reportAvailable;
	}

	public void setReportAvailable(boolean reportAvailable)
	{
		this.reportAvailable = reportAvailable;
	}

	public boolean isLoginEnabled()
	{
		return this.loginEnabled;
	}

	public void setLoginEnabled(boolean loginEnabled)
	{
		this.loginEnabled = loginEnabled;
	}

	public boolean isLoginLocationEnabled()
	{
		return this.loginLocationEnabled;
	}

	public void setLoginLocationEnabled(boolean loginLocationEnabled)
	{
		this.loginLocationEnabled = loginLocationEnabled;
	}

	public String getTerminalIdentification()
	{
		return terminalIdentification;
	}

	public void setTerminalIdentification(String terminalIdentification)
	{
		this.terminalIdentification = terminalIdentification;
	}

	//endregion

}
