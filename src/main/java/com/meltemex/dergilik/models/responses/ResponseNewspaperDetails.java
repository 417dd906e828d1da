/*
 * Response model for a newspaper's details: group id and issue, store ids, availability flags,
 * price, subscription detail, current items and earlier issues. All fields have plain accessors
 * with no checks or copying.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.models.PreviousNewspapers;
import com.meltemex.dergilik.models.Price;
import com.meltemex.dergilik.models.SubscriptionDetail;

import java.io.Serializable;
import java.util.List;

public class ResponseNewspaperDetails implements Serializable {
    private int groupId;
    private String issue;
    /**
     * appleId, googleId and description are typed Object, so readers must check the runtime type
     * before using them as strings.
     */
    private Object appleId;
    private Object googleId;
    private Object description;
    /**
     * The three boolean flags read false whenever the response leaves them out.
     */
    private boolean downloadAvailable;
    private boolean autodownloadEnabled;
    private boolean active;
    private Price price;


    /**
     * Null when absent; callers must check before reading subscription fields.
     */
    private SubscriptionDetail subscriptionDetail;
    /**
     * Current Items of this newspaper, returned as the stored list itself.
     */
    private List<Items> items;
    /**
     * Earlier issues, kept apart from the current items list.
     */
    private List<PreviousNewspapers> previousNewspapers;
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public Object getAppleId() {
        return appleId;
    }

    public void setAppleId(Object appleId) {
        this.appleId = appleId;
    }

    public Object getGoogleId() {
        return googleId;
    }

    public void setGoogleId(Object googleId) {
        this.googleId = googleId;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public boolean isDownloadAvailable() {
        return downloadAvailable;
    }

    public void setDownloadAvailable(boolean downloadAvailable) {
        this.downloadAvailable = downloadAvailable;
    }

    public boolean isAutodownloadEnabled() {
        return autodownloadEnabled;
    }

    public void setAutodownloadEnabled(boolean autodownloadEnabled) {
        this.autodownloadEnabled = autodownloadEnabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public SubscriptionDetail getSubscriptionDetail() {
        return subscriptionDetail;
    }

    public void setSubscriptionDetail(SubscriptionDetail subscriptionDetail) {
        this.subscriptionDetail = subscriptionDetail;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    public List<PreviousNewspapers> getPreviousNewspapers() {
        return previousNewspapers;
    }

    public void setPreviousNewspapers(List<PreviousNewspapers> previousNewspapers) {
        this.previousNewspapers = previousNewspapers;
    }
}
