/*
 * Builds a suffix by string concatenation, so a null name gives "_null" rather than an exception.
 */
package format;

/**
 * The suffix of a connection state: "_" and the name, so that "connected" and "metered" give
 * "connected_metered".
 */
public final class StateSuffix {
    private StateSuffix() {
    }

    public static String of(String name) {
        return "_" + name;
    }
}
