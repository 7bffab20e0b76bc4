/*
 * Turns a FilterKind into a new GPUImage filter, and wraps a filter in an adjuster that maps a
 * 0..100 value in a straight line onto one setter. The two are linked only by the filter's class:
 * adjust picks its setter through an instanceof chain, so a kind's filter can be adjusted only if
 * its class is in that chain. Each of the 28 classes that createFilter builds has a branch there.
 * The factory holds only static members and is never instantiated.
 */
package com.telrania.womenDesigner;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter;

/**
 * Builds the GPUImage filter behind each tool and effect of FiltersActivity, and the adjuster
 * that its seek bars drive.
 */
public final class FilterFactory {

    /**
     * Four tools, then 24 numbered effects; createFilter switches on the constant itself, not its
     * ordinal.
     */
    public enum FilterKind {
        BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE,
        EFFECT_ONE, EFFECT_TWO, EFFECT_THREE, EFFECT_FOUR, EFFECT_FIVE, EFFECT_SIX,
        EFFECT_SEVEN, EFFECT_EIGHT, EFFECT_NINE, EFFECT_TEN, EFFECT_ELEVEN, EFFECT_TWELVE,
        EFFECT_THIRTEEN, EFFECT_FOURTEEN, EFFECT_FIFTEEN, EFFECT_SIXTEEN, EFFECT_SEVENTEEN,
        EFFECT_EIGHTEEN, EFFECT_NINETEEN, EFFECT_TWENTY, EFFECT_TWENTY_ONE, EFFECT_TWENTY_TWO,
        EFFECT_TWENTY_THREE, EFFECT_TWENTY_FOUR
    }

    /**
     * Static methods only; no instances are made.
     */
    private FilterFactory() {
    }

    /**
     * A new filter of the kind, at the library's default settings (the vignette centred on the
     * picture); effects follow the thumbnails' order.
     */
    public static GPUImageFilter createFilter(Context context, FilterKind kind) {
        // Each call returns a new instance, so two tools never share filter state. The default
        // branch covers EFFECT_TWENTY_FOUR.
        switch (kind) {
            // adjust maps 0..100 onto -1..1, so 25 gives -0.5.
            case BRIGHTNESS: return new GPUImageBrightnessFilter();
            // adjust range 0..2; 75 gives 1.5.
            case CONTRAST: return new GPUImageContrastFilter();
            // adjust range 0..2; 0 removes all colour.
            case SATURATION: return new GPUImageSaturationFilter();
            // Centre, black colour, start 0.3, end 0.75. adjust changes only the start, over 0..1,
            // so the end stays 0.75; at 75 the start meets the end.
            case VIGNETTE: return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[] {0f, 0f, 0f}, 0.3f, 0.75f);
            // adjust intensity range 0..2; 50 gives 1.0.
            case EFFECT_ONE: return new GPUImageSepiaToneFilter();
            case EFFECT_TWO: return new GPUImageMonochromeFilter();
            // adjust hue range 0..360; 50 gives 180.
            case EFFECT_THREE: return new GPUImageHueFilter();
            // adjust gamma range 0..3; 33 gives 0.99.
            case EFFECT_FOUR: return new GPUImageGammaFilter();
            // adjust exposure range -2..2; 50 gives 0.
            case EFFECT_FIVE: return new GPUImageExposureFilter();
            // adjust sharpness range -4..4; 50 gives 0.
            case EFFECT_SIX: return new GPUImageSharpenFilter();
            case EFFECT_SEVEN: return new GPUImageEmbossFilter();
            // Levels 1..50, cut to an int: 50 gives 25.5, so 25; 0 gives 1.
            case EFFECT_EIGHT: return new GPUImagePosterizeFilter();
            // Only the shadows setting is driven, over 0..1; highlights keep the library default.
            case EFFECT_NINE: return new GPUImageHighlightShadowFilter();
            // adjust distance range -0.3..0.3; 50 gives 0.
            case EFFECT_TEN: return new GPUImageHazeFilter();
            // adjust pixel range 1..100; 50 gives 50.5.
            case EFFECT_ELEVEN: return new GPUImagePixelationFilter();
            // adjust width range 0..0.05.
            case EFFECT_TWELVE: return new GPUImageHalftoneFilter();
            // adjust spacing range 0..0.06.
            case EFFECT_THIRTEEN: return new GPUImageCrosshatchFilter();
            case EFFECT_FOURTEEN: return new GPUImageToonFilter();
            case EFFECT_FIFTEEN: return new GPUImageLuminanceThresholdFilter();
            // Radius 1..10, cut to an int: 50 gives 5.5, so 5, and only 100 reaches 10.
            case EFFECT_SIXTEEN: return new GPUImageKuwaharaFilter();
            // adjust temperature range 2000..8000; 50 gives 5000.
            case EFFECT_SEVENTEEN: return new GPUImageWhiteBalanceFilter();
            // Only red is driven, over 0..1; green and blue keep the library defaults.
            case EFFECT_EIGHTEEN: return new GPUImageRGBFilter();
            // adjust vibrance range -1.2..1.2; 50 gives 0.
            case EFFECT_NINETEEN: return new GPUImageVibranceFilter();
            case EFFECT_TWENTY: return new GPUImageSolarizeFilter();
            // adjust angle range 0..2.
            case EFFECT_TWENTY_ONE: return new GPUImageSwirlFilter();
            // adjust scale range -1..1; 50 gives 0.
            case EFFECT_TWENTY_TWO: return new GPUImageBulgeDistortionFilter();
            // adjust radius range 0..1.
            case EFFECT_TWENTY_THREE: return new GPUImageGlassSphereFilter();
            // adjust blur size range 0..4.
            default: return new GPUImageZoomBlurFilter();
        }
    }

    /**
     * Maps a seek bar's 0..100 onto the main setting of the filter it wraps. For brightness,
     * contrast and saturation 50 is the unchanged picture.
     */
    public static class FilterAdjuster {
        /**
         * The one filter instance whose setter adjust drives; the adjuster holds no other state.
         */
        private final GPUImageFilter filter;

        /**
         * A null filter is accepted; adjust then matches no branch and does nothing.
         */
        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * The first matching instanceof decides the setter, and a filter of any other class is
         * left as it is. Values outside 0..100 are not clamped and go past the ends of the range;
         * e.g. 120 on brightness gives -1 + 2 * 1.2 = 1.4.
         */
        public void adjust(int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageSepiaToneFilter) {
                ((GPUImageSepiaToneFilter) filter).setIntensity(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0f, 360f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0f, 3f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -2f, 2f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4f, 4f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0f, 4f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(percentage, 1f, 50f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageHazeFilter) {
                ((GPUImageHazeFilter) filter).setDistance(range(percentage, -0.3f, 0.3f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1f, 100f));
            } else if (filter instanceof GPUImageHalftoneFilter) {
                ((GPUImageHalftoneFilter) filter).setFractionalWidthOfAPixel(range(percentage, 0f, 0.05f));
            } else if (filter instanceof GPUImageCrosshatchFilter) {
                ((GPUImageCrosshatchFilter) filter).setCrossHatchSpacing(range(percentage, 0f, 0.06f));
            } else if (filter instanceof GPUImageToonFilter) {
                ((GPUImageToonFilter) filter).setThreshold(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageLuminanceThresholdFilter) {
                ((GPUImageLuminanceThresholdFilter) filter).setThreshold(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageKuwaharaFilter) {
                ((GPUImageKuwaharaFilter) filter).setRadius((int) range(percentage, 1f, 10f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000f, 8000f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageVibranceFilter) {
                ((GPUImageVibranceFilter) filter).setVibrance(range(percentage, -1.2f, 1.2f));
            } else if (filter instanceof GPUImageSolarizeFilter) {
                ((GPUImageSolarizeFilter) filter).setThreshold(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                ((GPUImageSwirlFilter) filter).setAngle(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percentage, -1f, 1f));
            } else if (filter instanceof GPUImageGlassSphereFilter) {
                ((GPUImageGlassSphereFilter) filter).setRadius(range(percentage, 0f, 1f));
            } else if (filter instanceof GPUImageZoomBlurFilter) {
                ((GPUImageZoomBlurFilter) filter).setBlurSize(range(percentage, 0f, 4f));
            }
        }

        /**
         * A straight line from start at 0 to end at 100; e.g. range(25, -1, 1) = -1 + 2 * 25 / 100
         * = -0.5. The product is a float, because end - start is a float, and it is formed before
         * the division.
         */
        private static float range(int percentage, float start, float end) {
            return start + (end - start) * percentage / 100f;
        }
    }
}
