/*
 * Maps rows of the ORMLite table Settings, with one persisted column holding the scan platform
 * URL; assign copies that URL from another instance of this class into this one.
 */
package nl.melnobex.blmschauffeur.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable(tableName = "Settings")
public class SettingsWrapper extends BaseWrapper implements IAssignable {

    @Override
    public void assign(IAssignable source) {

        // Check source is wrapper
        if (!(source instanceof SettingsWrapper)) {

            // A null or foreign source fails the instanceof test and leaves this object unchanged.
            return;

        }

        // Cast source
        SettingsWrapper wrapper = (SettingsWrapper)source;

        // Assign source to current instance
        this.scanplatformUrl = wrapper.getScanplatformUrl();

    }

    @DatabaseField(columnName = "ScanplatformUrl")
    private String scanplatformUrl;
    public String getScanplatformUrl() {
        return this.scanplatformUrl;
    }
    public void setScanplatformUrl(String value) {
        this.scanplatformUrl = value;
    }

}
