package nl.melnobex.scanplatform.api.entities.status.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to a scans post: the ids (scanId) of the statuses that the platform accepted.
 */
public final class StatusResult
{
	/**
	 * Null when the reply carries no "scans" field, since Gson then leaves it unset.
	 */
	@SerializedName("scans")
	private List<Integer> statuses;

	public List<Integer> getStatuses()
	{
		return this.statuses;
	}
}
