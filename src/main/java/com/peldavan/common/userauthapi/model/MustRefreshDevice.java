/*
 * Has the same shape as MustRefresh, with a single-constant subcode enum and an Object message,
 * but its enum carries the wire string must_refresh_device. The nested Adapter is attached by
 * @JsonAdapter and reads and writes that string. fromValue returns null for any other text, so a
 * body that carries a different subcode still parses but leaves subcode null. equals, hashCode and
 * toString use both fields.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import org.apache.commons.lang3.ObjectUtils;

public class MustRefreshDevice {
    @SerializedName("subcode")
    private SubcodeEnum subcode = null;

    /**
     * Object-typed, so the runtime class of the message depends on the JSON that Gson parsed;
     * equals then compares those generic values.
     */
    @SerializedName("message")
    private Object message = null;

    public MustRefreshDevice subcode(SubcodeEnum subcode) {
        this.subcode = subcode;
        return this;
    }

    public SubcodeEnum getSubcode() {
        return this.subcode;
    }

    public void setSubcode(SubcodeEnum subcode) {
        this.subcode = subcode;
    }

    public MustRefreshDevice message(Object message) {
        this.message = message;
        return this;
    }

    public Object getMessage() {
        return this.message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MustRefreshDevice mustRefreshDevice = (MustRefreshDevice) obj;
        // Both fields must match; two fresh instances with null fields are equal.
        return ObjectUtils.equals(this.subcode, mustRefreshDevice.subcode)
                && ObjectUtils.equals(this.message, mustRefreshDevice.message);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(this.subcode, this.message);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MustRefreshDevice {\n");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("    subcode: ");
        sb2.append(toIndentedString(this.subcode));
        sb2.append("\n");
        sb.append(sb2.toString());
        sb.append("    message: " + toIndentedString(this.message) + "\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }

    /**
     * Binds Adapter so that Gson maps DEVICE to and from "must_refresh_device" instead of the
     * constant name.
     */
    @JsonAdapter(SubcodeEnum.Adapter.class)
    public enum SubcodeEnum {
        DEVICE("must_refresh_device");
        
        private String value;

        SubcodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        /**
         * Matches on the wire string, not on the constant name; for example, "must_refresh" or
         * "DEVICE" both return null.
         */
        public static SubcodeEnum fromValue(String str) {
            for (SubcodeEnum subcodeEnum : values()) {
                if (String.valueOf(subcodeEnum.value).equals(str)) {
                    return subcodeEnum;
                }
            }
            return null;
        }

        public static class Adapter extends TypeAdapter<SubcodeEnum> {
            /**
             * Emits the wire string of the constant, so DEVICE is written as
             * "must_refresh_device".
             */
            public void write(JsonWriter writer, SubcodeEnum enumeration) throws IOException {
                writer.value(enumeration.getValue());
            }

            /**
             * Any string other than must_refresh_device comes back as null through fromValue.
             */
            public SubcodeEnum read(JsonReader reader) throws IOException {
                return SubcodeEnum.fromValue(String.valueOf(reader.nextString()));
            }
        }
    }
}
