package com.peldavan.common.userauthapi.model;

import j.f.c.x;
import j.f.c.z.b;
import j.f.c.z.c;

import java.io.IOException;

import p.a.a.a.a;

/**
 * Model whose subcode is limited to the values of its own SubcodeEnum. The message is kept as a
 * plain Object, in whatever shape it was given.
 */
public class MustRefresh {
    @c("subcode")
    private SubcodeEnum subcode = null;

    @c("message")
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
        return a.a(this.subcode, mustRefresh.subcode)
                && a.a(this.message, mustRefresh.message);
    }

    @Override
    public int hashCode() {
        return a.c(this.subcode, this.message);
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

    /**
     * Has a single constant. Its toString gives the wire value, so MustRefresh.toString shows
     * "must_refresh", not "REFRESH".
     */
    @b(SubcodeEnum.Adapter.class)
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
         * Matching is exact and case-sensitive. "MUST_REFRESH", null or any unknown string returns
         * null, not an exception.
         */
        public static SubcodeEnum fromValue(String str) {
            for (SubcodeEnum subcodeEnum : values()) {
                if (String.valueOf(subcodeEnum.value).equals(str)) {
                    return subcodeEnum;
                }
            }
            return null;
        }

        public static class Adapter extends x<SubcodeEnum> {
            public void write(j.f.c.b0.c writer, SubcodeEnum enumeration) throws IOException {
                // Calls getValue on the argument, so it must not be passed null.
                writer.v0(enumeration.getValue());
            }

            public SubcodeEnum read(j.f.c.b0.a reader) throws IOException {
                // String.valueOf turns a null read into the text "null". That matches no constant,
                // so the result is null.
                return SubcodeEnum.fromValue(String.valueOf(reader.r0()));
            }
        }
    }
}
