/*
 * Robolectric tests that walk the generated resource classes by reflection and check that every
 * entry names a packed resource of the same name and kind. They then check that each kind's values
 * load and make sense. Every test starts by calling fields, so the name and kind checks run before
 * any value check. All tests share the one application context and its resources.
 */
package com.anythink.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /** Each field of the kind, checked to name a packed resource of its own name and kind. */
    private Field[] fields(Class<?> kind) throws IllegalAccessException {
        // getInt(null) reads the static id constant. The field name is the expected value, so a
        // mismatch reports the name the id should have had.
        for (Field field : kind.getFields()) {
            assertEquals(field.getName(), resources.getResourceEntryName(field.getInt(null)));
            assertEquals(kind.getSimpleName(), resources.getResourceTypeName(field.getInt(null)));
        }
        return kind.getFields();
    }

    /**
     * Only the first entry of the one-element attribute array is read. The default of false means
     * a missing attribute reads as false: assertTrue then fails, but assertFalse passes.
     */
    private boolean styled(int style, int attr) {
        return context.obtainStyledAttributes(style, new int[] {attr}).getBoolean(0, false);
    }

    @Test
    public void stringsGiveText() throws Exception {
        for (Field field : fields(R.string.class)) {
            assertFalse(field.getName(), context.getString(field.getInt(null)).isEmpty());
        }
        assertEquals("Skip", context.getString(R.string.anythink_myoffer_splash_skip_text));
    }

    @Test
    public void colorsNamedByHexTakeThatValue() throws Exception {
        for (Field field : fields(R.color.class)) {
            int color = context.getColor(field.getInt(null));
            // The greedy pattern removes everything up to the last underscore, so a name like
            // x_ff0000 leaves ff0000.
            String hex = field.getName().replaceAll(".*_", "");
            // Only suffixes of exactly six or eight lowercase hex digits are compared; any other
            // color name is skipped. An eight-digit suffix is parsed as alpha then red, green and
            // blue.
            if (hex.matches("[0-9a-f]{6}|[0-9a-f]{8}")) {
                assertEquals(field.getName(), Color.parseColor("#" + hex), color);
            }
        }
    }

    @Test
    public void dimensGiveSizesInTheOrderOfTheirNames() throws Exception {
        for (Field field : fields(R.dimen.class)) {
            // getDimensionPixelSize rounds any nonzero size to at least one pixel, so only zero or
            // negative sizes fail here.
            assertTrue(field.getName(), resources.getDimensionPixelSize(field.getInt(null)) > 0);
        }
        assertTrue(resources.getDimension(R.dimen.anythink_myoffer_banner_ad_logo_width_xs)
                < resources.getDimension(R.dimen.anythink_myoffer_banner_ad_logo_width_s));
        assertTrue(resources.getDimension(R.dimen.anythink_myoffer_banner_ad_logo_width)
                < resources.getDimension(R.dimen.anythink_myoffer_banner_ad_logo_width_l));
        assertTrue(resources.getDimension(R.dimen.anythink_myoffer_panel_text_size_small)
                < resources.getDimension(R.dimen.anythink_myoffer_panel_text_size_middle));
    }

    @Test
    public void drawablesLoad() throws Exception {
        for (Field field : fields(R.drawable.class)) {
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void layoutsInflate() throws Exception {
        FrameLayout parent = new FrameLayout(context);
        // The parent supplies layout params for each root view. Passing false keeps the inflated
        // view from being attached, so the parent does not grow across iterations.
        for (Field field : fields(R.layout.class)) {
            assertNotNull(field.getName(), LayoutInflater.from(context).inflate(field.getInt(null), parent, false));
        }
    }

    @Test
    public void idsAreIdResources() throws Exception {
        // The count is pinned, so adding or removing any id resource breaks this test.
        assertEquals(95, fields(R.id.class).length);
    }

    @Test
    public void stylesGiveTheItemsTheirNamesState() throws Exception {
        // The result is not used; the call only runs the name and kind checks for styles.
        fields(R.style.class);
        assertTrue(styled(R.style.anythink_myoffer_single_line, android.R.attr.singleLine));
        assertTrue(styled(R.style.anythink_myoffer_single_line_nofontpadding, android.R.attr.singleLine));
        assertFalse(styled(R.style.anythink_myoffer_single_line_nofontpadding, android.R.attr.includeFontPadding));
        assertTrue(styled(R.style.anythink_style_full_screen_translucent_dialog, android.R.attr.windowFullscreen));
        assertTrue(styled(R.style.anythink_style_full_screen_translucent_dialog, android.R.attr.windowIsTranslucent));
        assertTrue(styled(R.style.anythink_system_dialog, android.R.attr.windowIsFloating));
        assertTrue(styled(R.style.anythink_myoffer_half_screen_fit_by_o, android.R.attr.windowIsFloating));
        // The expected value is 10 times scaledDensity, which matches a 10sp text size. With a
        // scaledDensity of 1.0 that is 10.0 pixels, allowed to differ by 0.01.
        assertEquals(10 * resources.getDisplayMetrics().scaledDensity, context.obtainStyledAttributes(
                R.style.anythink_myoffer_banner_privacy_text_style, new int[] {android.R.attr.textSize})
                .getDimension(0, 0), 0.01);
    }
}
