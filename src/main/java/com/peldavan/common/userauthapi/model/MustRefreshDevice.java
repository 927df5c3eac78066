package com.peldavan.common.userauthapi.model;

import j.f.c.x;
import j.f.c.z.b;
import j.f.c.z.c;

import java.io.IOException;

import p.a.a.a.a;

/**
 * Same shape as MustRefresh, but its subcode enum has its own separate constant. A value that is
 * valid for one class is not valid for the other.
 */
public class MustRefreshDevice {
    @c("subcode")
    private SubcodeEnum subcode = null;

    @c("message")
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
        return a.a(this.subcode, mustRefreshDevice.subcode)
                && a.a(this.message, mustRefreshDevice.message);
    }

    @Override
    public int hashCode() {
        return a.c(this.subcode, this.message);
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
     * The only constant is DEVICE. toString returns "must_refresh_device", so printed objects show
     * that string rather than the constant name.
     */
    @b(SubcodeEnum.Adapter.class)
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
         * Exact, case-sensitive match over the constants. "must_refresh", which belongs to
         * MustRefresh, returns null here, as does null or any other unknown string.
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
                // Dereferences the argument through getValue, so the argument must be non-null.
                writer.v0(enumeration.getValue());
            }

            public SubcodeEnum read(j.f.c.b0.a reader) throws IOException {
                // A null read becomes the text "null" through String.valueOf. No constant has that
                // value, so the result is null.
                return SubcodeEnum.fromValue(String.valueOf(reader.r0()));
            }
        }
    }
}
