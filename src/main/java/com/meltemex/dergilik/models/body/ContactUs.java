/*
 * A request body with seven strings, all set through setters before Moshi writes them under the
 * same JSON keys. The first three hold the message itself, and the last four describe the sending
 * app and device. The class formats none of them, and any left unset stay null.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Contact form message with the device details that go with it.
 */
public class ContactUs implements Serializable {

    @Json(name = "email")
    private String email;
    @Json(name = "message")
    private String message;
    @Json(name = "title")
    private String title;
    /**
     * These are plain strings, so the version, OS and device details go out in whatever text form
     * the caller builds; nothing here parses or validates them.
     */
    @Json(name = "applicationVersion")
    private String applicationVersion;
    @Json(name = "osInformation")
    private String osInformation;
    @Json(name = "deviceInformation")
    private String deviceInformation;
    /**
     * networkType is also free text, not an enum; the server receives exactly the string set here.
     */
    @Json(name = "networkType")
    private String networkType;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getOsInformation() {
        return osInformation;
    }

    public void setOsInformation(String osInformation) {
        this.osInformation = osInformation;
    }

    public String getDeviceInformation() {
        return deviceInformation;
    }

    public void setDeviceInformation(String deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
