/*
 * Stand-in for the ad network's SDK status service: answers the system property ad.status
 * (null when unset).
 */
package unnamed;

public final class AdService {
    private static final AdService instance = new AdService();

    public static AdService getInstance() {
        return instance;
    }

    public String fetchStatus() throws Exception {
        return System.getProperty("ad.status");
    }
}
