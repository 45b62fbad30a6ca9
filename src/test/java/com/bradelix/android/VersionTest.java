/*
 * Checks that f.a() gives back the text 1.3.72, and that Version orders, compares for equality,
 * prints and range-checks its three components.
 */
package com.bradelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.util.f;

import org.junit.Test;

import version.Version;

/** Versions. */
public class VersionTest {
    @Test
    public void defaultVersionIsPrinted() {
        assertEquals("1.3.72", f.a());
    }

    @Test
    public void versionsOrderEqualAndStayInRange() {
        // Comparison goes by the first component and only then by the next, so 2.0.0 is above
        // 1.255.255.
        assertTrue(new Version(1, 3, 72).compareTo(new Version(1, 4, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals(new Version(1, 3, 72), Version.defaultVersion);
        assertEquals(new Version(1, 3, 72).hashCode(), Version.defaultVersion.hashCode());
        assertNotEquals(new Version(1, 3, 7), Version.defaultVersion);
        // A Version never equals its string form.
        assertNotEquals(Version.defaultVersion, "1.3.72");
        assertEquals("0.255.0", new Version(0, 255, 0).toString());
        // Each component must lie in 0 to 255; 256 or -1 in any of the three places throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(0, 0, 256));
    }
}
