package nl.melnobex.scanplatform.api.entities.licenseRequest;

import com.google.gson.annotations.SerializedName;

/**
 * Body of ScanplatformApi.postLicense, on the same keys as the app's own licence request.
 */
public final class LicenseRequest
{
	@SerializedName("scannerId")
	private String scannerId;

	/**
	 * This field is primitive, so Gson always writes it, as 0 when unset, while null strings are
	 * left out.
	 */
	@SerializedName("versionNumber")
	private int versionNumber;

	@SerializedName("comment")
	private String comment;

	@SerializedName("androidVersionNumber")
	private String androidVersionNumber;

	@SerializedName("applicationCode")
	private String applicationCode;
}
