/*
 * Stand-in for the ad network's SDK: the callback that receives loaded ads.
 */
package unnamed;

import java.util.Vector;

interface AdListener {
    /** ads holds the banner Image then its link String. */
    void onAdsReceived(Vector ads);
}
