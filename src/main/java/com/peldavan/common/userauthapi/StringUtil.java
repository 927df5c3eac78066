package com.peldavan.common.userauthapi;

/**
 * String utility class
 */
public class StringUtil {

    /**
     * Check if the given array contains the search {@code String}.
     *
     * <p>Case is ignored; a {@code null} search value matches a {@code null} element.</p>
     *
     * @param str         the array to check
     * @param searchValue the {@code String} to search for, may be null
     * @return true if the array contains the search {@code String}, false if not
     */
    public static boolean containsIgnoreCase(String[] str, String searchValue) {
        // A null array throws NullPointerException. With a non-null search value, null elements
        // never match, since equalsIgnoreCase(null) is false.
        for (String s : str) {
            if (searchValue == null && s == null) {
                return true;
            }
            if (searchValue != null && searchValue.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a string containing the tokens joined by delimiters.
     *
     * @param array     an array of String objects
     * @param delimiter a sequence of characters that is used to separate each of the {@code elements} in the resulting String
     * @return a {@code String} that is composed from the {@code elements} argument
     */
    public static String join(String[] array, String delimiter) {
        // A null array throws NullPointerException. {"a","b","c"} with "," gives "a,b,c", and a
        // single element comes back without a delimiter. Null elements or a null delimiter appear
        // as "null".
        int length = array.length;
        if(length == 0) {
            return "";
        }

        StringBuilder out = new StringBuilder();
        out.append(array[0]);
        for(int i = 1; i < length; i++) {
            out.append(delimiter).append(array[i]);
        }
        return out.toString();
    }

}
