package com.peldavan.common.userapi;

public class StringUtil {

    /**
     * <p>containsIgnoreCase.</p>
     *
     * @param strings an array of {@link java.lang.String} objects.
     * @param search a {@link java.lang.String} object.
     */
    public static boolean containsIgnoreCase(String[] strings, String search) {
      // A null search matches only a null entry; otherwise the comparison ignores case. A null
      // array throws.
      for (String str : strings) {
        if (search == null && str == null)
            return true;
        if (search != null && search.equalsIgnoreCase(str))
            return true;
      }
      return false;
    }

    /**
     * <p>join.</p>
     *
     * @param array an array of {@link java.lang.String} objects.
     * @param separator a {@link java.lang.String} object.
     */
    public static String join(String[] array, String separator) {
        int len = array.length;
        if (len == 0)
            return "";
        StringBuilder out = new StringBuilder();
        // For example, {"a","b","c"} with "," gives "a,b,c". A single element gives no separator,
        // and null elements appear as "null".
        out.append(array[0]);
        for (int i = 1; i < len; i++)
            out.append(separator).append(array[i]);
        return out.toString();
    }
}
