package com.obsalio;

/**
 * Stand-in for the Obsalio push SDK: the user profile the app sends with Obsalio.updateUser.
 * Subclasses add their own attributes as fields.
 */
public class ObsalioUser {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
