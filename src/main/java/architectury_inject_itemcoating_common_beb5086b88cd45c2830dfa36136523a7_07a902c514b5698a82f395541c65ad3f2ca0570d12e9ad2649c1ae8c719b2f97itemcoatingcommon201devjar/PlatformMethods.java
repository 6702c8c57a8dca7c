/*
 * Returns a fixed loader name, so every caller gets "forge" with nothing checked at runtime.
 */
package architectury_inject_itemcoating_common_beb5086b88cd45c2830dfa36136523a7_07a902c514b5698a82f395541c65ad3f2ca0570d12e9ad2649c1ae8c719b2f97itemcoatingcommon201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
