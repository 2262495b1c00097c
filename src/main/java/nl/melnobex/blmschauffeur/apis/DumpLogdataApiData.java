/*
 * Builds the request body for the log dump endpoint: a single JSON list under "logdata", filled
 * from stored log entries and from ECMR notes and appended in call order.
 */
package nl.melnobex.blmschauffeur.apis;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.melnobex.blmschauffeur.data.ECMRNote;
import nl.melnobex.blmschauffeur.data.Logdata;

public class DumpLogdataApiData {
    @SerializedName("logdata")
    private ArrayList<LogdataApiData> logdata;

    public DumpLogdataApiData()
    {
        logdata = new ArrayList<>();
    }

    /**
     * Appends one converted entry per log item and keeps the existing entries, so calling it twice
     * with the same list adds duplicates. An empty list adds nothing.
     */
    public void assign(List<Logdata> src)
    {
        for(Logdata logItem : src)
        {
            LogdataApiData logdataApiData = new LogdataApiData();
            logdataApiData.assign(logItem);
            logdata.add(logdataApiData);
        }
    }

    public void assignECMRNotes(List<ECMRNote> ecmrNotes)
    {
        for(ECMRNote ecmrNote : ecmrNotes)
        {
            LogdataApiData logdataApiData = new LogdataApiData();

            // Each note is serialized whole into the message by a default Gson instance and tagged
            // with the JSON.OBJECT:ECMRNote log type. The entry gets ID 0 and the time of this
            // call.
            String jsonString = new Gson().toJson(ecmrNote);

            logdataApiData.setLogdataID(0L);
            logdataApiData.setLogDateTime(new Date());
            logdataApiData.setLogType("JSON.OBJECT:ECMRNote");
            logdataApiData.setMessage(jsonString);

            logdata.add(logdataApiData);
        }
    }
}
