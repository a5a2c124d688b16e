/*
 * Robolectric tests of ColorHelpers: repeated best-colour picks for one input colour give distinct
 * palettes and come back round, and palettes report white or black text.
 */
package evvevo.me.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorHelpersTest {
    @Test
    public void bestColorIsTheNearestHueNotAmongTheLastTwoPicks() {
        // Equal arguments give unequal results here, so the picks depend on state kept from
        // earlier calls within the run.
        int red = android.graphics.Color.parseColor("#D32F2F");
        ColorHelpers.Color first = ColorHelpers.getBestColor(red, 0);
        ColorHelpers.Color second = ColorHelpers.getBestColor(red, 0);
        ColorHelpers.Color third = ColorHelpers.getBestColor(red, 0);
        assertNotEquals(first, second);
        assertNotEquals(first, third);
        assertNotEquals(second, third);
        // The first pick has left the pool of the last two, so it comes back.
        assertEquals(first, ColorHelpers.getBestColor(red, 0));
    }

    @Test
    public void darkPalettesGetWhiteTextAndLightOnesBlack() {
        assertEquals(android.graphics.Color.WHITE, ColorHelpers.Color.Indigo.getTextColor());
        assertEquals(android.graphics.Color.WHITE, ColorHelpers.Color.Red.getTextColor());
        assertEquals(android.graphics.Color.BLACK, ColorHelpers.Color.Cyan.getTextColor());
    }
}
