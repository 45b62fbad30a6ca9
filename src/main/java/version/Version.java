/*
 * Holds a major.minor.patch version whose three parts must each lie in 0..255 and are combined
 * into one int. The constructor validates and packs the parts, and compareTo, equals and hashCode
 * read only that packed number, while toString prints the separate parts.
 */
package version;

/**
 * Version in the form major.minor.patch (e.g. 1.0.3).
 * Public API provides comparison of two versions (good for sorting).
 */
public final class Version implements Comparable<Version> {

    public static final Companion Companion = new Companion();

    /**
     * Default version.
     */
    public static final Version defaultVersion = new Version(1, 3, 72);

    /**
     * Major version.
     */
    private final int major;

    /**
     * Minor version.
     */
    private final int minor;

    /**
     * Patch version.
     */
    private final int patch;

    /**
     * Represents version as sortable int. 8 bits each.
     */
    private final int packed;

    /**
     * @param major major version
     * @param minor minor version
     * @param patch patch version
     */
    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = pack(major, minor, patch);
    }

    /**
     * Recalculates major minor and patch version into sortable int.
     * @param major major version
     * @param minor minor version
     * @param patch patch version
     * @return single int representing given versions
     */
    private int pack(int major, int minor, int patch) {
        // A part outside 0..255 would spill into the neighbouring 8-bit field and break ordering,
        // so it is rejected with IllegalArgumentException.
        boolean versionValid = (major >= 0 && major <= 255)
                && (minor >= 0 && minor <= 255)
                && (patch >= 0 && patch <= 255);
        if (!versionValid) {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        }

        // For example, 1.3.72 packs to 65536 + 768 + 72 = 66376, so a higher major always
        // outweighs any minor and patch.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        // if result negative, this < other
        // if result positive, this > other
        // if result == 0, this == other
        return this.packed - other.packed;
    }

    /**
     * equals uses packed field instead of major, minor, patch separately.
     * @param o instance of class Version to compare
     * @return true if equal, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        Version that = o instanceof Version ? (Version) o : null;
        if (that != null) {
            return this.packed == that.packed;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }


    /**
     * Has a private constructor, so the static Companion field holds its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }

}
