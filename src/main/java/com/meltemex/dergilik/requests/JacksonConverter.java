/*
 * Converts Retrofit request and response bodies to and from JSON with a single Jackson
 * ObjectMapper that the constructors configure and both directions share. Responses are read into
 * the reflective type Retrofit asks for, then a short summary is sent to Crashlytics. Requests are
 * serialized to UTF-8 JSON bytes tagged with the JSON MIME type.
 */
package com.meltemex.dergilik.requests;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * A {@link Converter} which uses Jackson for reading and writing entities.
 */
public class JacksonConverter implements Converter {
    /**
     * Content type attached to every body toBody builds; its charset matches the getBytes encoding
     * used there.
     */
    private static final String MIME_TYPE = "application/json; charset=UTF-8";
    private final ObjectMapper objectMapper;

    /**
     * Delegates so the default mapper gets the same unknown-property setting as a supplied one.
     */
    public JacksonConverter() {
        this(new ObjectMapper());
    }

    public JacksonConverter(ObjectMapper objectMapper) {
        // Changes the passed-in mapper itself, so any other code sharing it also stops failing on
        // JSON fields that the target class lacks.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.objectMapper = objectMapper;
    }

    /**
     * Malformed JSON, mapping and I/O errors are logged and become a ConversionException.
     */
    @Override public Object fromBody(TypedInput body, Type type) throws ConversionException {
        Object object = null;
        try {
            // Converting Retrofit's Type into a JavaType keeps generic parameters, so a declared
            // List<String> is read with String elements rather than as a raw list.
            JavaType javaType = objectMapper.getTypeFactory().constructType(type);
            object = objectMapper.readValue(body.in(), javaType);

            // Crashlytics log
            try{
                // The parsed object is serialized again with Gson, because the body stream has
                // already been read; the log shows the response type and size only.
                Gson gson = new Gson();
                String jsonResponse = gson.toJson(object);
                // Only the type and the character count of Gson's output go into the message; an
                // empty object serialized as "{}" gives length=2.
                String logMessage = "type=" + type + ", length=" + jsonResponse.length();

                if(SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {

                    // Every occurrence of the profile's login number is masked with ten x's before
                    // logging. Without a profile or login number, the message is logged as is.
                    if (logMessage.contains(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber())) {

                        logMessage = logMessage.replace(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), "xxxxxxxxxx");

                        Crashlytics.log("BACKEND - Response: " + logMessage);
                    } else {
                        Crashlytics.log("BACKEND - Response: " + logMessage);
                    }
                } else {
                    Crashlytics.log("BACKEND - Response: " + logMessage);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                Crashlytics.logException(e);
                Log.d("logFabricLog", "Error occurred while sending log to Fabric");
            }
        } catch (JsonParseException e) {
            // Jackson's parse and mapping exceptions are subclasses of IOException, so these
            // narrower catches must come before the IOException one or they would be unreachable.
            Crashlytics.logException(e);
            throw new ConversionException(e);
        } catch (JsonMappingException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            throw new ConversionException(e);
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            throw new ConversionException(e);
        }
        // Logging errors are caught in the inner block, so a successfully mapped object is still
        // returned.
        return object;
    }

    @Override public TypedOutput toBody(Object object) {
        TypedByteArray typedByteArray = null;
        try {
            // Uses the same configured mapper as fromBody, so both directions share one Jackson
            // setup.
            String json = objectMapper.writeValueAsString(object);
            typedByteArray = new TypedByteArray(MIME_TYPE, json.getBytes("UTF-8"));
        } catch (JsonProcessingException e) {
            Crashlytics.logException(e);
            // Retrofit's toBody declares no checked exceptions, so serialization failure is
            // rethrown as an unchecked Error.
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return typedByteArray;
    }
}
