/*
 * Represents a JSON object whose subcode is limited to a single enum constant and whose message
 * can be any JSON value. The nested SubcodeEnum is bound to Gson through @JsonAdapter, so its
 * Adapter writes each constant's wire string and reads strings back through fromValue. fromValue
 * gives null for any string it does not know, so an unexpected subcode leaves the field null
 * instead of failing the parse.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import org.apache.commons.lang3.ObjectUtils;

public class MustRefresh {
    @SerializedName("subcode")
    private SubcodeEnum subcode = null;

    /**
     * Typed Object, so Gson fills it with whatever generic form the JSON value has, such as a
     * string, a number, a list or a map.
     */
    @SerializedName("message")
    private Object message = null;

    public MustRefresh subcode(SubcodeEnum subcode) {
        this.subcode = subcode;
        return this;
    }

    public SubcodeEnum getSubcode() {
        return this.subcode;
    }

    public void setSubcode(SubcodeEnum subcode) {
        this.subcode = subcode;
    }

    public MustRefresh message(Object message) {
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
        MustRefresh mustRefresh = (MustRefresh) obj;
        return ObjectUtils.equals(this.subcode, mustRefresh.subcode)
                && ObjectUtils.equals(this.message, mustRefresh.message);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(this.subcode, this.message);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MustRefresh {\n");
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

    @JsonAdapter(SubcodeEnum.Adapter.class)
    public enum SubcodeEnum {
        REFRESH("must_refresh");
        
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
         * Scans values() in a linear pass and returns null when nothing matches; for example,
         * "must_refresh_device" gives null here.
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
             * Writes the constant's wire string, so REFRESH is written as "must_refresh".
             */
            public void write(JsonWriter writer, SubcodeEnum enumeration) throws IOException {
                writer.value(enumeration.getValue());
            }

            /**
             * Reads the next token as a string and maps it back through fromValue, so an unknown
             * string yields null and does not raise an error.
             */
            public SubcodeEnum read(JsonReader reader) throws IOException {
                return SubcodeEnum.fromValue(String.valueOf(reader.nextString()));
            }
        }
    }
}
