/*
 * Loads two JSON metadata assets once, at construction: one for an age model and one for a gender
 * model. It then answers ordinal-encoding lookups against them. Each metadata object is read for
 * an "encodings" object, holding per-group tables from value to number, and a "missing_values"
 * object, holding per-group fallbacks. lookupFeature picks the metadata by model type and returns
 * the stored number when the value is known, otherwise the group's fallback, otherwise -999.0. The
 * field initializers for gson and missingValuesType run before the constructor body, so both are
 * ready before any lookup.
 */
package com.norrilor.serendipity.internal.models;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import util.DebugFlags;
import org.json.JSONException;
import org.json.JSONObject;
import cache.ContextCache;

/**
 * Encodes features for the demographic models using their metadata
 */
public final class DemographicModels {

    public final Context context;
    /**
     * Both metadata objects stay as empty JSONObjects when their asset cannot be opened or parsed;
     * lookups against them then throw JSONException because "encodings" is absent.
     */
    public final JSONObject ageMetadata;
    public final JSONObject genderMetadata;

    public final ContextCache cache;

    /**
     * Both assets are read synchronously on the calling thread before the constructor returns.
     */
    public DemographicModels(final Context context, final PreferenceStore prefStore) {
        this.context = context;
        this.cache = new ContextCache(context, prefStore);

        // load demographic metadata from assets
        ageMetadata = loadAgeMetadataFromAssets();
        genderMetadata = loadGenderMetadataFromAssets();
    }

    /* Map of missing values from model json
     */
    public final Type missingValuesType = new MissingValuesTypeToken().getType();
    public final Gson gson = new Gson();

    private JSONObject loadAgeMetadataFromAssets() {
        // Load the model metadata from assets
        JSONObject metadata = new JSONObject();
        String filename = "lgbm-age-model-metadata.json";

        try {
            InputStream is = this.context.getAssets().open(filename);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[8192];
            // Copies the stream in 8192-byte chunks until read returns -1, so an asset of any size
            // is collected whole before parsing.
            while ((nRead = is.read(data, 0, data.length)) != -1) {
                byteArrayOutputStream.write(data, 0, nRead);
            }

            // Bytes are decoded as UTF-8 before parsing; any exception while reading or parsing
            // leaves metadata as the initial empty object.
            String metadataJson = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
            metadata = new JSONObject(metadataJson);
        } catch (IOException e) {
            int logLevel = DebugFlags.logLevel;
        } catch (JSONException e) {
            int logLevel = DebugFlags.logLevel;
        } catch (Exception e) {
            int logLevel = DebugFlags.logLevel;
        }
        return metadata;
    }

    /**
     * Same read-and-parse steps as the age loader, applied to the gender asset; failures likewise
     * yield an empty JSONObject.
     */
    private JSONObject loadGenderMetadataFromAssets() {
        // Load the model metadata from assets
        JSONObject metadata = new JSONObject();
        String filename = "lgbm-gender-model-metadata.json";

        try {
            InputStream is = this.context.getAssets().open(filename);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            int nRead;
            byte[] data = new byte[8192];
            while ((nRead = is.read(data, 0, data.length)) != -1) {
                byteArrayOutputStream.write(data, 0, nRead);
            }

            String metadataJson = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
            metadata = new JSONObject(metadataJson);
        } catch (IOException e) {
            int logLevel = DebugFlags.logLevel;
        } catch (JSONException e) {
            int logLevel = DebugFlags.logLevel;
        } catch (Exception e) {
            int logLevel = DebugFlags.logLevel;
        }
        return metadata;
    }

    /**
     * Lookup a feature value for a specific demographic model
     *
     * @param modelType         supports AGE_MODEL and GENDER_MODEL
     * @param featureGroup      feature group of the value
     * @param featureToEncode   value that should be ordinally-encoded
     * @return the encoded value, the group's missing value, or -999.0
     * @throws JSONException thrown if the features cannot be found
     */
    public double lookupFeature(String modelType, String featureGroup, String featureToEncode) throws JSONException {
        // Throws JSONException when the chosen metadata lacks "encodings", when featureGroup is
        // not an object inside it, or, on the fallback path, when "missing_values" is absent.
        JSONObject currentModelEncodings;

        if ("AGE_MODEL".equals(modelType)) {
            currentModelEncodings = ageMetadata.getJSONObject("encodings");
        } else if ("GENDER_MODEL".equals(modelType)) {
            currentModelEncodings = genderMetadata.getJSONObject("encodings");
        } else {
            // Any other model type, including null, falls back to the age metadata.
            currentModelEncodings = ageMetadata.getJSONObject("encodings");
        }

        // has checks only the value key; the group itself must exist, or getJSONObject throws.
        if (currentModelEncodings.getJSONObject(featureGroup).has(featureToEncode)) {
            if ("AGE_MODEL".equals(modelType)) {
                currentModelEncodings = ageMetadata.getJSONObject("encodings");
            } else if ("GENDER_MODEL".equals(modelType)) {
                currentModelEncodings = genderMetadata.getJSONObject("encodings");
            } else {
                currentModelEncodings = ageMetadata.getJSONObject("encodings");
            }
            // getDouble accepts numbers and numeric strings and throws JSONException on anything
            // else. Example: with encodings {"os": {"android": 2}}, group "os" and value "android"
            // return 2.0.
            return currentModelEncodings.getJSONObject(featureGroup).getDouble(featureToEncode);
        } else {
            Map<String, Double> missingValues;

            if ("AGE_MODEL".equals(modelType)) {
                // The missing_values object is re-serialized and parsed into a map by Gson on
                // every miss, so nothing is cached between calls.
                missingValues = gson.fromJson(ageMetadata.getJSONObject("missing_values").toString(), missingValuesType);
            } else if ("GENDER_MODEL".equals(modelType)) {
                missingValues = gson.fromJson(genderMetadata.getJSONObject("missing_values").toString(), missingValuesType);
            } else {
                missingValues = gson.fromJson(ageMetadata.getJSONObject("missing_values").toString(), missingValuesType);
            }

            // Example: with missing_values {"os": 0.5}, an unknown value in group "os" returns
            // 0.5. A value in a group without an entry returns -999.0, as does a null or NaN
            // entry.
            if (missingValues.containsKey(featureGroup)) {
                Double missingValue = missingValues.get(featureGroup);
                if (missingValue != null && !missingValue.isNaN()) {
                    return missingValue;
                }
            }
            return -999.0;
        }
    }
}
