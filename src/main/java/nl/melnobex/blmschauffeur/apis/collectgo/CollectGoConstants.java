/*
 * Holds fixed numbers used with CollectGo: a communication timeout, nine status codes numbered 1
 * to 9 in the listed order, and three signature types numbered 1 to 3.
 */
package nl.melnobex.blmschauffeur.apis.collectgo;

public class CollectGoConstants {
    /*###########################################################################################
    * PUBLIC CONSTANTS
    ###########################################################################################*/

    public static final int COMMUNICATION_TIMEOUT = 10000;

    /**
     * Statuses are plain ints rising from 1 for created to 9 for unfinished, and nothing here
     * checks that a received value falls in that range.
     */
    public static final int STATUS_CREATED            = 1;
    public static final int STATUS_READY_FOR_SIGNING  = 2;
    public static final int STATUS_SIGNED_BY_SHIPPER  = 3;
    public static final int STATUS_SIGNED_BY_DRIVER   = 4;
    public static final int STATUS_SIGNED_BY_RECEIVER = 5;
    public static final int STATUS_MAILING            = 6;
    public static final int STATUS_CLOSED             = 7;
    public static final int STATUS_REMOVED            = 8;
    public static final int STATUS_UNFINISHED         = 9;

    public static final int SIGNATURETYPE_IMAGE    = 1;
    public static final int SIGNATURETYPE_TEXT     = 2;
    public static final int SIGNATURETYPE_PDF_FILE = 3;
}
