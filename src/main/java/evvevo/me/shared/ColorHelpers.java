/*
 * Defines a fixed palette of primary and darker color pairs, each with a black or white text color
 * computed once from the primary's luminance. It also offers an alpha-scaling helper and a
 * nearest-hue lookup into the palette. The lookup keeps static state: its last two results, which
 * it skips, so repeated calls rotate away from recent picks.
 */
package evvevo.me.shared;

import java.util.ArrayList;
import java.util.List;

public class ColorHelpers {
    
    public enum Color {
        DeepPurple("#673AB7", "#5E35B1"),
        Blue("#2196F3", "#1E88E5"),
        Cyan("#00BCD4", "#00ACC1"),
        Green("#4CAF50", "#43A047"),
        Indigo("#283593", "#1A237E"),
        DeepOrange("#FF5722", "#F4511E"),
        BlueGrey("#607D8B", "#546E7A"),
        LightBlue("#0288D1", "#0277BD"),
        Teal("#4DB6AC", "#26A69A"),
        Red("#D32F2F", "#C62828");

        private int colorPrimary;
        private int colorDarker;
        private int textColor;
        
        Color(String mainColor, String darkerColor) {
            colorPrimary = android.graphics.Color.parseColor(mainColor);
            colorDarker = android.graphics.Color.parseColor(darkerColor);
            
            // Relative luminance of the primary color, from 0 (black) to 1 (white)
            double p = (0.2126) * linear(android.graphics.Color.red(colorPrimary)) +
                    (0.7152) * linear(android.graphics.Color.green(colorPrimary)) +
                    (0.0722) * linear(android.graphics.Color.blue(colorPrimary));
            
            // Assigning the text color
            textColor = p > 0.179 ? 0xff000000 : 0xffffffff;
        }

        /**
         * A 0-255 sRGB channel as a linear value from 0 to 1.
         */
        private static double linear(int channel) {
            double c = channel / 255.0;
            // Below the cutoff the sRGB curve is a straight line, and above it the power curve
            // applies, so channel 0 maps to 0.0 and 255 to 1.0.
            return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
        }

        public int getColorDarker() {
            return colorDarker;
        }

        public int getColorPrimary() {
            return colorPrimary;
        }

        public int getTextColor() {
            return textColor;
        }
    }

    /**
     * Scales only the alpha channel and keeps RGB; an opaque color (alpha 255) with factor 0.5
     * gives Math.round(127.5) = 128.
     */
    public static int adjustAlpha(int color, float factor) {
        return android.graphics.Color.argb(
                Math.round(android.graphics.Color.alpha(color) * factor),
                android.graphics.Color.red(color),
                android.graphics.Color.green(color),
                android.graphics.Color.blue(color));
    }


    // Recently returned colors, skipped when picking the next one
    private static List<Color> pool = new ArrayList<>(3);
    
    public static Color getBestColor(int color, int delta) {
        Color result = null;
        
        // Starts above any possible distance, since after the wrap step the hue gap is at most
        // 180, so the first unpooled color always wins its comparison.
        float min = 1000.0F;
        for (Color accentColor : Color.values()) {
            float[] hsv1 = new float[3];
            float[] hsv2 = new float[3];
            android.graphics.Color.colorToHSV(accentColor.getColorPrimary(), hsv1);
            android.graphics.Color.colorToHSV(color, hsv2);
            float cor = Math.abs(hsv2[0] - hsv1[0]);
            // Hue is an angle, so 350 and 10 are 20 apart.
            cor = Math.min(cor, 360 - cor);
            // With <=, a tie goes to the later constant in declaration order.
            if (cor <= min && !pool.contains(accentColor)) {
                result = accentColor;
                min = cor;
            }
        }
        
        pool.add(result);
        // Trimming after the add keeps only the last two results; a third pick evicts the oldest,
        // making it eligible again.
        if (pool.size() > 2) {
            pool.remove(0);
        }
        
        return result;
    }
}
