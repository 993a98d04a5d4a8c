/*
 * Reports the build's platform target as a constant, so every call to getCurrentTarget returns
 * "fabric".
 */
package architectury_inject_ItemMagnet_Common_8b5d0e48e01e45afbecc221e28927a38_cd0e5ee5175f5200b42c4cfc44a843fe40b2d1ea9ff90997c95710cdbd59c86eitem_magnet2612100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
