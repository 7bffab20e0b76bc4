/*
 * Checks FilterFactory and FilterAdjuster without a device by calling createFilter with a null
 * first argument for each FilterKind and inspecting the GPUImage filter it returns. Filters are
 * checked by exact class and, through reflection, by their own numeric fields. The private
 * settings helper turns those fields into one comma-separated string, so a filter's state can be
 * compared before and after FilterAdjuster.adjust. The tests pin down the tool kinds and the
 * effect set, check that 50 is the neutral point of the three colour tools, and check that 0 and
 * 100 differ for every adjuster.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.PointF;

import com.telrania.womenDesigner.FilterFactory.FilterAdjuster;
import com.telrania.womenDesigner.FilterFactory.FilterKind;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class FilterFactoryTest {

    @Test
    public void toolsGetTheirFiltersAndEffectsAreTwentyFourSinglePictureFilters() {
        // getClass is compared for equality, so a subclass of the expected GPUImage filter would
        // also fail here.
        assertEquals(GPUImageBrightnessFilter.class, FilterFactory.createFilter(null, FilterKind.BRIGHTNESS).getClass());
        assertEquals(GPUImageContrastFilter.class, FilterFactory.createFilter(null, FilterKind.CONTRAST).getClass());
        assertEquals(GPUImageSaturationFilter.class, FilterFactory.createFilter(null, FilterKind.SATURATION).getClass());
        GPUImageFilter vignette = FilterFactory.createFilter(null, FilterKind.VIGNETTE);
        assertEquals(GPUImageVignetteFilter.class, vignette.getClass());
        // Centred on the picture, not on its corner.
        assertEquals(new PointF(0.5f, 0.5f), ReflectionHelpers.getField(vignette, "vignetteCenter"));
        // Effect kinds are picked out by their EFFECT_ name prefix. Collecting their classes in a
        // set means 24 distinct classes must come out, so two kinds sharing one filter class would
        // bring the count below 24.
        Set<Class<?>> effects = new HashSet<>();
        for (FilterKind kind : FilterKind.values()) {
            if (kind.name().startsWith("EFFECT_")) {
                GPUImageFilter filter = FilterFactory.createFilter(null, kind);
                // The kind's name is the failure message, so a two-input filter reports which
                // effect produced it.
                assertFalse(kind.name(), filter instanceof GPUImageTwoInputFilter);
                effects.add(filter.getClass());
            }
        }
        assertEquals(24, effects.size());
    }

    @Test
    public void fiftyLeavesTheColourToolsUnchanged() throws Exception {
        // Parallel to kinds: at 50, brightness should read 0, contrast 1 and saturation 1.
        float[] neutral = {0f, 1f, 1f};
        FilterKind[] kinds = {FilterKind.BRIGHTNESS, FilterKind.CONTRAST, FilterKind.SATURATION};
        for (int i = 0; i < kinds.length; i++) {
            GPUImageFilter filter = FilterFactory.createFilter(null, kinds[i]);
            new FilterAdjuster(filter).adjust(50);
            // Only the first value is compared, which is the first qualifying field declared by
            // the concrete filter class, since settings starts there. For the brightness filter
            // the string starts "0.0," and parses to 0.
            assertEquals(kinds[i].name(), neutral[i], Float.parseFloat(settings(filter).split(",")[0]), 1e-6f);
        }
    }

    @Test
    public void everyAdjusterMovesItsFiltersSetting() throws Exception {
        for (FilterKind kind : FilterKind.values()) {
            GPUImageFilter filter = FilterFactory.createFilter(null, kind);
            FilterAdjuster adjuster = new FilterAdjuster(filter);
            // The settings strings at 0 and at 100 only have to differ, so this proves each
            // adjuster writes some numeric field, not which direction it moves.
            adjuster.adjust(0);
            String low = settings(filter);
            adjuster.adjust(100);
            assertNotEquals(kind.name(), low, settings(filter));
        }
    }

    /** The filter's own numeric settings (not its GL uniform locations), in declaration order. */
    private static String settings(GPUImageFilter filter) throws IllegalAccessException {
        StringBuilder values = new StringBuilder();
        // Walks up from the concrete class and stops before GPUImageFilter, so fields declared by
        // the base class never enter the string.
        for (Class<?> c = filter.getClass(); c != GPUImageFilter.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean number = field.getType() == float.class || field.getType() == int.class;
                // Static fields and fields whose names end in "Location" are skipped, leaving only
                // per-instance int and float settings.
                if (number && !Modifier.isStatic(field.getModifiers()) && !field.getName().endsWith("Location")) {
                    // Needed because the filters keep these fields private; without it, field.get
                    // throws IllegalAccessException.
                    field.setAccessible(true);
                    values.append(field.get(filter)).append(',');
                }
            }
        }
        return values.toString();
    }
}
