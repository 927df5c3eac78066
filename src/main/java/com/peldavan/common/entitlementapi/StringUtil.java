package com.peldavan.common.entitlementapi;

/**
 * StringUtil
 */
public class StringUtil
{
	/**
	 * Check if the given array contains the given value (with case-insensitive comparison).
	 *
	 * @param array The array
	 * @param value The value to search
	 * @return {@code true} if the array contains the value
	 */
	public static boolean containsIgnoreCase(String[] array, String value)
	{
		for (String str : array)
		{
			// A null value matches only a null entry. Non-null values are compared
			// case-insensitively, so "ABC" matches "abc".
			if (value == null && str == null)
			{
				return true;
			}
			if (value != null && value.equalsIgnoreCase(str))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Join an array of strings with the given separator.
	 *
	 * @param array     The array of strings
	 * @param separator The separator
	 * @return the resulting string
	 */
	public static String join(String[] array, String separator)
	{
		// An empty array gives "". For ["a","b"] with "," the result is "a,b", and null elements
		// are written as "null".
		int len = array.length;
		if (len == 0)
		{
			return "";
		}

		StringBuilder out = new StringBuilder();
		out.append(array[0]);
		for (int i = 1; i < len; i++)
		{
			out.append(separator).append(array[i]);
		}
		return out.toString();
	}
}
