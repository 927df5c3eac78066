/*
 * Carries a subscription record as parsed by Gson: period, trial, creation and update dates kept
 * as raw strings, a cancel-at-period-end flag, a platform, a sku, a source id and current and
 * previous status strings. Every field carries @Expose, so the class still maps fully when Gson is
 * built to skip unexposed fields. The nested Status enum gives the lowercase status words, but the
 * status fields themselves are plain strings. There are getters and setters only, with no equals
 * override, so instances compare by identity.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription {
    /**
     * A fixed platform identifier string that callers compare against; nothing in this class reads
     * it.
     */
    public static final String PLATFORM_ADOBE = "adobe";
    /**
     * Boxed Boolean, so null means the JSON had no cancel_at_period_end value.
     */
    @Expose
    @SerializedName("cancel_at_period_end")
    private Boolean cancelAtPeriodEnd;
    /**
     * Dates are kept as the text that was received; no parsing or time-zone handling happens here.
     */
    @Expose
    @SerializedName("created_date")
    private String createdDate;
    @Expose
    @SerializedName("current_period_end_date")
    private String currentPeriodEndDate;
    @Expose
    @SerializedName("current_period_start_date")
    private String currentPeriodStartDate;
    @Expose
    @SerializedName("free_trial_end_date")
    private String freeTrialEndDate;
    @Expose
    @SerializedName("free_trial_start_date")
    private String freeTrialStartDate;
    @Expose
    @SerializedName("platform")
    private Platform platform;
    @Expose
    @SerializedName("previous_status")
    private String previousStatus;
    @Expose
    @SerializedName("sku")
    private UserSku sku;
    @Expose
    @SerializedName("source_id")
    private String sourceId;
    /**
     * Held as a String rather than a Status, so an unexpected value still parses; compare it with
     * Status.ACTIVE.toString() and the like.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("updated_date")
    private String updatedDate;
    /**
     * Object-typed, so it holds whatever JSON value arrived: null, a string or another shape Gson
     * produces.
     */
    @Expose
    @SerializedName("user_cancellation_date")
    private Object userCancellationDate;

    /**
     * The constant names are uppercase while the wire words are lowercase, so
     * Status.valueOf("active") fails; a lookup by wire word has to compare against toString.
     */
    public enum Status {
        ACTIVE("active"),
        LAPSED("lapsed"),
        CANCELLED("cancelled");
        
        private final String val;

        private Status(String s) {
            this.val = s;
        }

        /**
         * Returns the lowercase wire word, for example "lapsed" for LAPSED, instead of the
         * constant name.
         */
        public String toString() {
            return this.val;
        }
    }

    public Boolean getCancelAtPeriodEnd() {
        return this.cancelAtPeriodEnd;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public String getCurrentPeriodEndDate() {
        return this.currentPeriodEndDate;
    }

    public String getCurrentPeriodStartDate() {
        return this.currentPeriodStartDate;
    }

    public String getFreeTrialEndDate() {
        return this.freeTrialEndDate;
    }

    public String getFreeTrialStartDate() {
        return this.freeTrialStartDate;
    }

    public Platform getPlatform() {
        return this.platform;
    }

    public String getPreviousStatus() {
        return this.previousStatus;
    }

    public UserSku getSku() {
        return this.sku;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUpdatedDate() {
        return this.updatedDate;
    }

    public Object getUserCancellationDate() {
        return this.userCancellationDate;
    }

    public void setCancelAtPeriodEnd(Boolean bool) {
        this.cancelAtPeriodEnd = bool;
    }

    public void setCreatedDate(String str) {
        this.createdDate = str;
    }

    public void setCurrentPeriodEndDate(String str) {
        this.currentPeriodEndDate = str;
    }

    public void setCurrentPeriodStartDate(String str) {
        this.currentPeriodStartDate = str;
    }

    public void setFreeTrialEndDate(String str) {
        this.freeTrialEndDate = str;
    }

    public void setFreeTrialStartDate(String str) {
        this.freeTrialStartDate = str;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public void setPreviousStatus(String str) {
        this.previousStatus = str;
    }

    public void setSku(UserSku userSku) {
        this.sku = userSku;
    }

    public void setSourceId(String str) {
        this.sourceId = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setUpdatedDate(String str) {
        this.updatedDate = str;
    }

    public void setUserCancellationDate(Object obj) {
        this.userCancellationDate = obj;
    }
}
