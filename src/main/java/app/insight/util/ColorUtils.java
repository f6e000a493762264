/*
 * Classes a #RRGGBB color as dark when its weighted luminance is at most 192 of 255.
 */
package app.insight.util;

public final class ColorUtils {
    public static boolean isDarkColor(String hexColor) {
        try {
            float red = Integer.parseInt(hexColor.substring(1, 3), 16);
            float green = Integer.parseInt(hexColor.substring(3, 5), 16);
            int blue = Integer.parseInt(hexColor.substring(5, 7), 16);
            float luminance = blue * 0.114F + (green * 0.587F + red * 0.299F);
            return luminance <= 192.0F;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Malformed or null input lands here and counts as dark.
        return true;
    }
}
