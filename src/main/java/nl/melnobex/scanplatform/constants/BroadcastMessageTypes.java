package nl.melnobex.scanplatform.constants;

/**
 * Berichts types die worden verzonden vanuit deze applicatie.
 */
public final class BroadcastMessageTypes {
  /**
   * Intent action strings. Senders and receivers must use exactly these values or the broadcasts
   * are not matched.
   */
  public static final String ACTION_SEND_GPS = "action_send_gps";
  public static final String ACTION_SEND_STATUS = "action_send_status";
  public static final String ACTION_SENT_STATUSES = "action_sent_statuses";
}
