/*
 * Gson reads the reply's JSON "version" number into the version field.
 */
package nl.melnobex.scanplatform.api.entities.version;

import com.google.gson.annotations.SerializedName;

public final class VersionResponse
{
	@SerializedName("version")
	private int version;

	public int getVersion()
	{
		return this.version;
	}
}
