/*
 * Model strings compared with Build.MODEL to choose the hardware scanner engine.
 */
package nl.melnobex.blmschauffeur.scanner;

public final class DeviceTypes {

    public static final String NEWLAND_MT90 = "NLS-MT90";

    public static final String NEWLAND_MT65W = "NLS-MT65W";

    private DeviceTypes() {

    }
}
