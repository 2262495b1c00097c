/*
 * Maps the Scans table onto ScanWrapper. Its assign override only defers to the wrapper's copy,
 * because Scan adds no fields of its own.
 */
package nl.melnobex.blmschauffeur.data;

import com.j256.ormlite.table.DatabaseTable;

import nl.melnobex.blmschauffeur.database.ScanWrapper;
import nl.melnobex.blmschauffeur.general.IAssignable;

@DatabaseTable (tableName = "Scans")
public class Scan extends ScanWrapper {
    @Override
    public void assign(IAssignable untypedOther) {
        super.assign(untypedOther);

        if (untypedOther instanceof Scan) {
            Scan other = (Scan) untypedOther;

            // No additional non SQLite property fields.
        }
    }
}
