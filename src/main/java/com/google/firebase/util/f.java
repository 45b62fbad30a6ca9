/*
 * Returns Version.defaultVersion as text, or null when Version cannot be loaded at runtime.
 */
package com.google.firebase.util;

import version.Version;

public final class f {
    public static String a() {
        try {
            return Version.defaultVersion.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
