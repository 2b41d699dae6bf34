/*
 * Holds the game's fixed title, subtitle and author texts, and static fields that are empty until
 * the launch code fills them from the application descriptor.
 */
package unnamed;

/**
 * The application's texts and the values startApp reads from the JAD.
 */
public final class AppConfig {
    public static final String TITLE = "Sliding Puzzle";
    public static final String SUBTITLE = "Picture puzzle 3x3";
    public static final String AUTHOR = "MelnoVio";

    public static String appName;
    public static String smid;
    public static int smidNumber;
    public static String stats;
    public static String iof;
    public static String zoneId;
    public static String versionText;
    public static String vendor;

    private AppConfig() {
    }
}
