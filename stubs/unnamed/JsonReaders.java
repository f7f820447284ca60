// Stands in for the ad SDK's helper that turns a streamed JSON object into an org.json object.
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReaders {

    public static JSONObject readObject(JsonReader reader) throws IOException, JSONException {
        JSONObject object = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            object.put(reader.nextName(), readValue(reader));
        }
        reader.endObject();
        return object;
    }

    private static Object readValue(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readValue(reader));
                }
                reader.endArray();
                return array;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            case NUMBER:
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            default:
                return reader.nextString();
        }
    }
}
