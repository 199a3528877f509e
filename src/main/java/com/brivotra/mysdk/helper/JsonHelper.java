/*
 * Wraps one Jackson ObjectMapper set to skip JSON properties the target class lacks, so extra
 * fields in server answers or asset files don't break parsing. mapFileFromAssetToList reads a JSON
 * array from the app's assets into an ArrayList of the given element type. mapJsonToObject parses
 * one object from a string. Malformed input throws IOException to the caller.
 */
package com.brivotra.mysdk.helper;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Maps JSON text and asset files to objects with Jackson; unknown fields are ignored.
 */
public class JsonHelper {
    private Context mContext;
    private ObjectMapper mObjectMapper;

    public JsonHelper(Context context) {
        mContext = context;
        mObjectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public <T> ArrayList<T> mapFileFromAssetToList(String assetPath, Class<T> c) throws IOException {
        InputStream in = mContext.getAssets().open(assetPath);
        try {
            return mObjectMapper.readValue(in, mObjectMapper.getTypeFactory().constructCollectionType(ArrayList.class, c));
        } finally {
            // Closing in finally releases the asset stream even when Jackson throws.
            in.close();
        }
    }

    public <T> T mapJsonToObject(String json, Class<T> c) throws IOException {
        return mObjectMapper.readValue(json, c);
    }
}
