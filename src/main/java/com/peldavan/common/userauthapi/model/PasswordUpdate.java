/*
 * Carries four string fields, a username, a confirmation code, a password and a repeat of the
 * password, between callers and Gson. The JSON keys are snake case while the Java fields are camel
 * case, and the @SerializedName annotations bridge the two. Fluent methods return this so that a
 * whole request can be built in one chained expression. equals and hashCode compare all four
 * fields by value.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class PasswordUpdate {
    @SerializedName("username")
    private String username = null;

    /**
     * The annotation fixes the JSON key as confirmation_code, so renaming the Java field leaves
     * the wire format unchanged, but editing the annotation changes it.
     */
    @SerializedName("confirmation_code")
    private String confirmationCode = null;

    @SerializedName("password")
    private String password = null;

    /**
     * Serialized as password_confirmation; the value is stored exactly as given.
     */
    @SerializedName("password_confirmation")
    private String passwordConfirmation = null;

    public PasswordUpdate username(String username) {
        this.username = username;
        return this;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public PasswordUpdate confirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
        return this;
    }

    public String getConfirmationCode() {
        return this.confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public PasswordUpdate password(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public PasswordUpdate passwordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
        return this;
    }

    public String getPasswordConfirmation() {
        return this.passwordConfirmation;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The cast is reached only after the getClass test has shown that the argument is a
        // PasswordUpdate.
        PasswordUpdate passwordUpdate = (PasswordUpdate) obj;
        // All four fields must match; a field that is null on both sides counts as equal.
        return ObjectUtils.equals(this.username, passwordUpdate.username)
                && ObjectUtils.equals(this.confirmationCode, passwordUpdate.confirmationCode)
                && ObjectUtils.equals(this.password, passwordUpdate.password)
                && ObjectUtils.equals(this.passwordConfirmation, passwordUpdate.passwordConfirmation);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, in the same order, so equal objects hash alike.
        return ObjectUtils.hashCodeMulti(this.username, this.confirmationCode, this.password, this.passwordConfirmation);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PasswordUpdate {\n");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("    username: ");
        sb2.append(toIndentedString(this.username));
        sb2.append("\n");
        sb.append(sb2.toString());
        sb.append("    confirmationCode: " + toIndentedString(this.confirmationCode) + "\n");
        sb.append("    password: " + toIndentedString(this.password) + "\n");
        sb.append("    passwordConfirmation: " + toIndentedString(this.passwordConfirmation) + "\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
