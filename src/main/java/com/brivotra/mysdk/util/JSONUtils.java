package com.brivotra.mysdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON checks.
 */
public class JSONUtils {
    /**
     * True for a JSON object or array, false for anything else including null.
     */
    public static boolean isJSONValid(String test) {
        if (test == null) {
            return false;
        }
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
