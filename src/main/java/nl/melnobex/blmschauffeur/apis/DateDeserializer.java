package nl.melnobex.blmschauffeur.apis;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's "yyyy-MM-dd'T'HH:mm:ss" dates, with or without fractional seconds and a zone.
 * A date without a zone is read as UTC, because the screens show these dates in GMT.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String text = json.getAsString();
        // An empty string yields null instead of a parse error.
        if (text.isEmpty())
            return null;
        // Fractional seconds are dropped, and a trailing Z stands for a zero offset.
        text = text.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        // After the rewrites, the bare date and time is 19 characters; a zone adds five more, as
        // +0000 or +0200.
        boolean hasZone = text.length() > 19;
        // A new format on every call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(hasZone ? "yyyy-MM-dd'T'HH:mm:ssZ" : "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // UTC applies only when there is no zone; a parsed offset takes precedence.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new JsonParseException("Unparseable date: " + json.getAsString(), e);
        }
    }
}
