/*
 * Parses one JSON object from the reader, keeps it whole and exposes three optional fields from
 * it, each null when its key is missing.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse implements AdResponseLike {
    public final JSONObject json;
    public final String adHtml;
    public final String adBaseUrl;
    public final JSONObject adJson;

    public AdResponse(JsonReader jsonReader) throws IOException, JSONException {
        json = JsonReaders.readObject(jsonReader);
        adHtml = json.optString("ad_html", null);
        adBaseUrl = json.optString("ad_base_url", null);
        adJson = json.optJSONObject("ad_json");
    }
}
