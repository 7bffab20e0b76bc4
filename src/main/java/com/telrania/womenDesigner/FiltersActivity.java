/*
 * Shows a photo through GPU shader filters and lets the user tune brightness, contrast, saturation
 * or vignette with a slider, or pick one of twenty-four preset effects or no effect, before
 * passing the result on. The bitmap arrives through the static sourceBitmap, which setSourceBitmap
 * fills before the activity starts, and onCreate hands it to a GPUImage bound to the layout's
 * GLSurfaceView. Each tool tab or effect thumbnail builds a fresh filter with FilterFactory and
 * installs it as the single filter on gpuImage, so only the latest choice is on screen. Each one
 * also wraps that filter in a FilterAdjuster kept in the shared filter field, which all four
 * slider listeners drive. Saving renders the filtered bitmap, stores it with
 * Stickerandtext.setBackgroundBitmap, starts that activity and finishes this one.
 */
package com.telrania.womenDesigner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrania.womenDesigner.FilterFactory.FilterAdjuster;
import com.telrania.womenDesigner.FilterFactory.FilterKind;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Activity that is itself the click listener for the effect thumbnails, while the tool tabs, save
 * button, background and sliders get anonymous listeners built in onCreate. All editing state
 * lives in plain fields and nothing is written to the saved-instance bundle. A recreated instance
 * therefore starts again with filter null, selectedIndex 0 and the photo read afresh from
 * sourceBitmap.
 */
public class FiltersActivity extends Activity implements View.OnClickListener{

    Boolean flagOne, flagTwo, flagThree;
    /**
     * Most recent filter built by FilterFactory for a tool tab or for effects 1 to 24. The
     * no-effect thumbnail installs a separate pass-through filter and leaves this field unchanged,
     * so it can name a filter that is no longer on screen.
     */
    private GPUImageFilter currentFilter;

    /**
     * Static hand-off slot for the photo to edit. It must be set before this activity is created,
     * because onCreate passes it straight to gpuImage.setImage. Being static, it outlives any one
     * activity instance and is shared by every instance.
     */
    public static Bitmap sourceBitmap;

    /**
     * Renders sourceBitmap through one filter at a time onto the GLSurfaceView from the layout.
     * Every tool and effect handler replaces its filter, and the slider listeners and tab handlers
     * ask it for a new frame with requestRender.
     */
    GPUImage gpuImage;
    /**
     * Adjuster for whichever filter a tool tab or effects 1 to 24 installed last. All four slider
     * listeners call adjust on this one field, so a slider only reaches the most recently chosen
     * filter. The field stays null until the first such choice, which is why every listener tests
     * it before use.
     */
    FilterAdjuster filter;

    /**
     * Root layout of the screen; a tap on it closes the effects panel if that panel is open, and
     * does nothing else.
     */
    FrameLayout mainLayout;

    /**
     * brightnessLayout, contrastLayout, saturationLayout, vignetteLayout, effectsButton and
     * saveButton act as tappable tabs. effectsLayout is the panel that the effects tab opens, and
     * filterScroll is the container searched for the twenty-five thumbnail views.
     */
    LinearLayout brightnessLayout,
            contrastLayout,
            saturationLayout,
            vignetteLayout,
            filtersLayout,
            saveButton,
            filterScroll,
            effectsLayout,
            effectsButton;

    /**
     * One slider per adjustable tool. Each tab handler shows only its own bar, which keeps the
     * visible bar and the shared filter field pointing at the same tool.
     */
    SeekBar brightBar, contrastBar, saturationBar, vignetteBar;

    /**
     * The first five views are the tab icons, tinted to mark the active tool. effectImageZero to
     * effectImageTwentyFour are the thumbnails. Each thumbnail's position in this list equals the
     * selectedIndex it sets and the FilterKind number it applies, and zero is the pass-through
     * choice.
     */
    ImageView   brightnessImageView,
            vignetteImageView,
            contrastImageView,
            saturationImageView,
            effectsImageView,
            effectImageZero,
            effectImageOne,
            effectImageTwo,
            effectImageThree,
            effectImageFour,
            effectImageFive,
            effectImageSix,
            effectImageSeven,
            effectImageEight,
            effectImageNine,
            effectImageTen,
            effectImageEleven,
            effectImageTwelve,
            effectImageThirteen,
            effectImageFourteen,
            effectImageFifteen,
            effectImageSixteen,
            effectImageSeventeen,
            effectImageEighteen,
            effectImageNineteen,
            effectImageTwenty,
            effectImageTwentyOne,
            effectImageTwentyTwo,
            effectImageTwentyThree,
            effectImageTwentyFour
            ;


    /**
     * Tint and text colours for the active tab and the inactive tabs, read from resources once in
     * onCreate. Every tab handler sets exactly one tab to selectedColor and the rest to
     * unselectedColor, and the save handler sets all of them to unselectedColor.
     */
    int selectedColor;
    int unselectedColor;
    float brightnessLevel, saturationLevel, vignetteLevel, contrastLevel;

    /**
     * Labels of the tool tabs and of the save button. All six get the typeface loaded in onCreate,
     * and the first five are recoloured as tabs are chosen, while saveText keeps its layout
     * colour.
     */
    TextView brightnessText, contrastText, saturationText, vignetteText, effectsText, saveText;
    /**
     * Index of the ticked effect thumbnail: 0 for no effect and 1 to 24 for the presets. It
     * defaults to 0 and is written only by onClick, which sets it just before applyEffectIcons
     * reads it.
     */
    int selectedIndex;
    /**
     * Font loaded once from the app assets in onCreate and shared by every tab label.
     */
    private Typeface typeface;

    // Marks the selected effect thumbnail and shows the plain thumbnail for all others
    @SuppressLint("NewApi")
    private void applyEffectIcons(){
        // Each case resets all twenty-five thumbnails, so the tick left by the previous choice is
        // always cleared, and only the thumbnail at selectedIndex gets a tick image. A value
        // outside 0 to 24 matches no case and leaves every image as it was. For example, with
        // selectedIndex 3 effectImageZero shows none, effectImageThree shows tickhighlight, and
        // every other thumbnail shows the effect image carrying its own number.
        switch (selectedIndex){
            // The no-effect choice uses its own tick image, tickhighlight2, instead of
            // tickhighlight, while thumbnails 1 to 24 show their plain effect images.
            case 0:
                effectImageZero.setImageResource(R.drawable.tickhighlight2);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            // From this case onward the unselected no-effect thumbnail shows the none image, and
            // the chosen preset's picture is swapped for tickhighlight; the remaining cases differ
            // only in which thumbnail gets that tick.
            case 1:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.tickhighlight);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 2:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.tickhighlight);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 3:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.tickhighlight);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 4:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.tickhighlight);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 5:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.tickhighlight);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 6:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.tickhighlight);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 7:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.tickhighlight);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 8:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.tickhighlight);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 9:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.tickhighlight);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 10:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.tickhighlight);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 11:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.tickhighlight);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 12:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.tickhighlight);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 13:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.tickhighlight);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 14:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.tickhighlight);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 15:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.tickhighlight);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 16:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.tickhighlight);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 17:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.tickhighlight);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 18:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.tickhighlight);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 19:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.tickhighlight);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 20:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.tickhighlight);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;

            case 21:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.tickhighlight);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 22:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.tickhighlight);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            case 23:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.tickhighlight);
                effectImageTwentyFour.setImageResource(R.drawable.effect24);
                break;
            // Last preset, where only effectImageTwentyFour is ticked. Adding a preset needs a
            // field, a thumbnail lookup and listener in onCreate, an onClick case, and a case here
            // that also resets the new thumbnail in every other case.
            case 24:
                effectImageZero.setImageResource(R.drawable.none);
                effectImageOne.setImageResource(R.drawable.effect1);
                effectImageTwo.setImageResource(R.drawable.effect2);
                effectImageThree.setImageResource(R.drawable.effect3);
                effectImageFour.setImageResource(R.drawable.effect4);
                effectImageFive.setImageResource(R.drawable.effect5);
                effectImageSix.setImageResource(R.drawable.effect6);
                effectImageSeven.setImageResource(R.drawable.effect7);
                effectImageEight.setImageResource(R.drawable.effect8);
                effectImageNine.setImageResource(R.drawable.effect9);
                effectImageTen.setImageResource(R.drawable.effect10);
                effectImageEleven.setImageResource(R.drawable.effect11);
                effectImageTwelve.setImageResource(R.drawable.effect12);
                effectImageThirteen.setImageResource(R.drawable.effect13);
                effectImageFourteen.setImageResource(R.drawable.effect14);
                effectImageFifteen.setImageResource(R.drawable.effect15);
                effectImageSixteen.setImageResource(R.drawable.effect16);
                effectImageSeventeen.setImageResource(R.drawable.effect17);
                effectImageEighteen.setImageResource(R.drawable.effect18);
                effectImageNineteen.setImageResource(R.drawable.effect19);
                effectImageTwenty.setImageResource(R.drawable.effect20);
                effectImageTwentyOne.setImageResource(R.drawable.effect21);
                effectImageTwentyTwo.setImageResource(R.drawable.effect22);
                effectImageTwentyThree.setImageResource(R.drawable.effect23);
                effectImageTwentyFour.setImageResource(R.drawable.tickhighlight);
                break;


        }

    }


    /**
     * Stores the photo for the next instance to display. Callers have to invoke this before
     * starting the activity, since onCreate reads the field only once, at creation. The reference
     * itself is stored, as plain assignment in Java does not copy the bitmap.
     */
    public static void setSourceBitmap(Bitmap source){
        sourceBitmap = source;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation instead of closing at once. super.onBackPressed is not called, so
        // the dialog's Yes button is the only way the back key leads out of this screen.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);//adb is object of alert dialog
        adb.setTitle("Exit!");//title
        adb.setIcon(R.mipmap.ic_launcher);//icon

        // setCancelable(false) stops the back key and taps outside the dialog from dismissing it,
        // so the user has to answer Yes or No.
        adb.setMessage("Do you really want to exit?").setCancelable(false)//message of alert dialog
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Yes finishes this activity without saving; the filtered image is
                                // only passed on by the save handler.
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                // No just dismisses the dialog and leaves the editor, its filter
                                // and its slider positions as they were.
                                dialog.cancel();

                            }
                        });
        AlertDialog alertdialogbox = adb.create();//create() creates dialog box
        alertdialogbox.show();


    }

    /**
     * Handles taps on the twenty-five effect thumbnails, the only views registered with this
     * listener. Ids zero through twentyfour map in order to selectedIndex 0 to 24, and ids one
     * through twentyfour map to FilterKind.EFFECT_ONE through EFFECT_TWENTY_FOUR. An id with no
     * case falls through the switch and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // No effect: a filter built from GPUImageFilter's default vertex and fragment shaders
            // passes the photo through unchanged. currentFilter and filter are not touched here,
            // so filter keeps pointing at the adjuster of the previous choice.
            case R.id.zero:
                gpuImage.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER,
                        GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                selectedIndex = 0;
                applyEffectIcons();
                break;
            case R.id.one:
                // Every preset case runs the same steps in the same order. It builds the filter,
                // installs it on gpuImage, wraps it in a new FilterAdjuster so the shared slider
                // path reaches it, records the index, and then redraws the thumbnails. Installing
                // it replaces whatever tool or effect was on screen rather than adding to it.
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_ONE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 1;
                applyEffectIcons();
                break;
            case R.id.two:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWO);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 2;
                applyEffectIcons();
                break;
            case R.id.three:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_THREE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 3;
                applyEffectIcons();
                break;
            case R.id.four:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_FOUR);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 4;
                applyEffectIcons();
                break;
            case R.id.five:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_FIVE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 5;
                applyEffectIcons();
                break;
            case R.id.six:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_SIX);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 6;
                applyEffectIcons();
                break;
            case R.id.seven:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_SEVEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 7;
                applyEffectIcons();
                break;
            case R.id.eight:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_EIGHT);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 8;
                applyEffectIcons();
                break;
            case R.id.nine:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_NINE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 9;
                applyEffectIcons();
                break;
            case R.id.ten:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 10;
                applyEffectIcons();
                break;
            case R.id.eleven:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_ELEVEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 11;
                applyEffectIcons();
                break;
            case R.id.twelve:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWELVE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 12;
                applyEffectIcons();
                break;
            case R.id.thirteen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_THIRTEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 13;
                applyEffectIcons();
                break;
            case R.id.fourteen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_FOURTEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 14;
                applyEffectIcons();
                break;
            case R.id.fifteen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_FIFTEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 15;
                applyEffectIcons();
                break;
            case R.id.sixteen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_SIXTEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 16;
                applyEffectIcons();
                break;
            case R.id.seventeen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_SEVENTEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 17;
                applyEffectIcons();
                break;
            case R.id.eighteen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_EIGHTEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 18;
                applyEffectIcons();
                break;
            // The view id ninteen is also used in onCreate to find effectImageNineteen, so both
            // uses have to change together with the layout id.
            case R.id.ninteen:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_NINETEEN);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 19;
                applyEffectIcons();
                break;
            case R.id.twenty:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWENTY);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 20;
                applyEffectIcons();
                break;

            case R.id.twentyone:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWENTY_ONE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 21;
                applyEffectIcons();
                break;
            case R.id.twentytwo:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWENTY_TWO);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 22;
                applyEffectIcons();
                break;
            case R.id.twentythree:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWENTY_THREE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 23;
                applyEffectIcons();
                break;
            // Index 24 is the top of the range that applyEffectIcons has a case for.
            case R.id.twentyfour:
                currentFilter = FilterFactory.createFilter(this, FilterKind.EFFECT_TWENTY_FOUR);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                selectedIndex = 24;
                applyEffectIcons();
                break;
        }
    }

    /**
     * Builds the screen in a fixed order. The layout is inflated first because every findViewById
     * depends on it. gpuImage is bound to its surface before the image is given, and views and
     * colours are looked up before any listener that reads them is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);
        // GPUImage is created with this activity as its context, attached to the GLSurfaceView
        // with id gpuimage, and then given sourceBitmap to render.
        gpuImage = new GPUImage(this);
        gpuImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.gpuimage));
        gpuImage.setImage(sourceBitmap);

        flagOne = true;
        flagTwo = true;
        flagThree = true;


        // The file name has to match an asset packaged with the app; Typeface.createFromAsset
        // throws if the font cannot be found, which would stop onCreate here.
        typeface = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");


        // Tab containers and the save button, each given its own click listener further down.
        mainLayout = (FrameLayout) findViewById(R.id.mainlayout);
        brightnessLayout = (LinearLayout) findViewById(R.id.brightness);
        contrastLayout = (LinearLayout) findViewById(R.id.contrast);
        saturationLayout = (LinearLayout) findViewById(R.id.saturation);
        vignetteLayout = (LinearLayout) findViewById(R.id.vignette);
        filtersLayout = (LinearLayout) findViewById(R.id.filterslayout);
        saveButton = (LinearLayout) findViewById(R.id.save);

        // The four sliders keep whatever position the layout gives them until a tab handler sets
        // that bar's starting value.
        brightBar = (SeekBar) findViewById(R.id.brightbar);
        contrastBar = (SeekBar) findViewById(R.id.contrastbar);
        saturationBar = (SeekBar) findViewById(R.id.saturationbar);
        vignetteBar = (SeekBar) findViewById(R.id.vignetterbar);

        // filterScroll has to be assigned before the thumbnail lookups below, which search only
        // inside it.
        filterScroll = (LinearLayout) findViewById(R.id.filterscroll);


        brightnessText = (TextView) findViewById(R.id.brightnesstext);
        contrastText = (TextView) findViewById(R.id.contrasttext);
        saturationText = (TextView) findViewById(R.id.saturationtext);
        vignetteText = (TextView) findViewById(R.id.vignettetext);
        effectsText = (TextView) findViewById(R.id.effectstext);
        saveText = (TextView) findViewById(R.id.savetext);


        // Tab icons; their tint is switched with setColorFilter to mark the active tool.
        brightnessImageView = (ImageView) findViewById(R.id.brightnessimageview);
        contrastImageView = (ImageView) findViewById(R.id.contrastimageview);
        saturationImageView = (ImageView) findViewById(R.id.saturationimageview);
        vignetteImageView = (ImageView) findViewById(R.id.vigentteimageview);
        effectsImageView = (ImageView) findViewById(R.id.effectsimageview);

        // Both colours are read once here and reused by every tab handler and by save.
        selectedColor = getResources().getColor(R.color.darkblue);
        unselectedColor = getResources().getColor(R.color.black);

        brightnessLevel = 0.0f;

        saturationLevel = 0.0f;
        vignetteLevel = 0.0f;
        contrastLevel = 0.0f;


        // effectsLayout is the thumbnail panel and effectsButton is the tab that opens it. The
        // panel is hidden by every other tab, by save, and by a tap on mainLayout.
        effectsLayout = (LinearLayout) findViewById(R.id.effectslayout);
        effectsButton = (LinearLayout) findViewById(R.id.effects);

        // Thumbnails are found inside filterScroll, and each field matches the id of the same
        // number, effectImageNineteen being bound to the id ninteen.
        effectImageZero = (ImageView) filterScroll.findViewById(R.id.zero);
        effectImageOne = (ImageView) filterScroll.findViewById(R.id.one);
        effectImageTwo = (ImageView) filterScroll.findViewById(R.id.two);
        effectImageThree = (ImageView) filterScroll.findViewById(R.id.three);
        effectImageFour = (ImageView) filterScroll.findViewById(R.id.four);
        effectImageFive = (ImageView) filterScroll.findViewById(R.id.five);
        effectImageSix = (ImageView) filterScroll.findViewById(R.id.six);
        effectImageSeven = (ImageView) filterScroll.findViewById(R.id.seven);
        effectImageEight = (ImageView) filterScroll.findViewById(R.id.eight);
        effectImageNine = (ImageView) filterScroll.findViewById(R.id.nine);
        effectImageTen = (ImageView) filterScroll.findViewById(R.id.ten);
        effectImageEleven = (ImageView) filterScroll.findViewById(R.id.eleven);
        effectImageTwelve = (ImageView) filterScroll.findViewById(R.id.twelve);
        effectImageThirteen = (ImageView) filterScroll.findViewById(R.id.thirteen);
        effectImageFourteen = (ImageView) filterScroll.findViewById(R.id.fourteen);
        effectImageFifteen = (ImageView) filterScroll.findViewById(R.id.fifteen);
        effectImageSixteen = (ImageView) filterScroll.findViewById(R.id.sixteen);
        effectImageSeventeen = (ImageView) filterScroll.findViewById(R.id.seventeen);
        effectImageEighteen = (ImageView) filterScroll.findViewById(R.id.eighteen);
        effectImageNineteen = (ImageView) filterScroll.findViewById(R.id.ninteen);
        effectImageTwenty = (ImageView) filterScroll.findViewById(R.id.twenty);
        effectImageTwentyOne = (ImageView) filterScroll.findViewById(R.id.twentyone);
        effectImageTwentyTwo = (ImageView) filterScroll.findViewById(R.id.twentytwo);
        effectImageTwentyThree = (ImageView) filterScroll.findViewById(R.id.twentythree);
        effectImageTwentyFour = (ImageView) filterScroll.findViewById(R.id.twentyfour);

        // All thumbnails share this activity as their listener, so onClick tells them apart only
        // by view id.
        effectImageZero.setOnClickListener(this);
        effectImageOne.setOnClickListener(this);
        effectImageTwo.setOnClickListener(this);
        effectImageThree.setOnClickListener(this);
        effectImageFour.setOnClickListener(this);
        effectImageFive.setOnClickListener(this);
        effectImageSix.setOnClickListener(this);
        effectImageSeven.setOnClickListener(this);
        effectImageEight.setOnClickListener(this);
        effectImageNine.setOnClickListener(this);
        effectImageTen.setOnClickListener(this);
        effectImageEleven.setOnClickListener(this);
        effectImageTwelve.setOnClickListener(this);
        effectImageThirteen.setOnClickListener(this);
        effectImageFourteen.setOnClickListener(this);
        effectImageFifteen.setOnClickListener(this);
        effectImageSixteen.setOnClickListener(this);
        effectImageSeventeen.setOnClickListener(this);
        effectImageEighteen.setOnClickListener(this);
        effectImageNineteen.setOnClickListener(this);
        effectImageTwenty.setOnClickListener(this);
        effectImageTwentyOne.setOnClickListener(this);
        effectImageTwentyTwo.setOnClickListener(this);
        effectImageTwentyThree.setOnClickListener(this);
        effectImageTwentyFour.setOnClickListener(this);

        // Applies the loaded font to every tab label and to the save label.
        brightnessText.setTypeface(typeface);
        contrastText.setTypeface(typeface);
        saturationText.setTypeface(typeface);
        vignetteText.setTypeface(typeface);
        effectsText.setTypeface(typeface);
        brightnessText.setTypeface(typeface);
        saveText.setTypeface(typeface);


        // Brightness tab: it highlights itself, resets its slider, installs a fresh brightness
        // filter, sends the slider's value to that filter, redraws, and shows only the brightness
        // bar. The contrast, saturation and vignette tabs repeat this sequence with their own
        // filter kind and bar.
        brightnessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exactly one label and one icon get selectedColor and the other four are reset,
                // so switching tabs in any order never leaves two tabs highlighted.
                brightnessText.setTextColor(selectedColor);
                contrastText.setTextColor(unselectedColor);
                saturationText.setTextColor(unselectedColor);
                vignetteText.setTextColor(unselectedColor);
                effectsText.setTextColor(unselectedColor);

                brightnessImageView.setColorFilter(selectedColor);
                contrastImageView.setColorFilter(unselectedColor);
                saturationImageView.setColorFilter(unselectedColor);
                vignetteImageView.setColorFilter(unselectedColor);
                effectsImageView.setColorFilter(unselectedColor);

                // Brightness starts at 20 while the other tools start at 50. setProgress fires
                // onProgressChanged only if the value actually changes. At that moment filter
                // still refers to the previous adjuster, so the start is applied again to the new
                // one below.
                brightBar.setProgress(20);

                // A new filter is built on every tap, which discards the previous tool or effect.
                // Returning to a tab therefore starts from its default value, not from the last
                // slider position.
                currentFilter = FilterFactory.createFilter(FiltersActivity.this, FilterKind.BRIGHTNESS);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                // The bar is read back instead of passing 20 again, so the adjuster gets the
                // position the bar actually holds after setProgress, which clamps the value to the
                // bar's range.
                filter.adjust(brightBar.getProgress());

                // Asks the surface for a new frame so that the adjusted filter appears at once.
                gpuImage.requestRender();

                // Only the brightness bar stays visible and the effects panel closes. The other
                // bars are GONE, so they take no space and cannot be dragged while filter belongs
                // to brightness.
                brightBar.setVisibility(View.VISIBLE);
                contrastBar.setVisibility(View.GONE);
                saturationBar.setVisibility(View.GONE);
                vignetteBar.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);



            }
        });

        // Contrast tab: it follows the same sequence as brightness, using FilterKind.CONTRAST,
        // contrastBar and a start of 50.
        contrastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessText.setTextColor(unselectedColor);
                contrastText.setTextColor(selectedColor);
                saturationText.setTextColor(unselectedColor);
                vignetteText.setTextColor(unselectedColor);
                effectsText.setTextColor(unselectedColor);


                brightnessImageView.setColorFilter(unselectedColor);
                contrastImageView.setColorFilter(selectedColor);
                saturationImageView.setColorFilter(unselectedColor);
                vignetteImageView.setColorFilter(unselectedColor);
                effectsImageView.setColorFilter(unselectedColor);

                // Worked case: if the bar was left at 80, this call fires onProgressChanged(50),
                // which adjusts the previous adjuster and redraws. The new contrast filter is then
                // installed, and the adjust call below gives it 50 as well. If the bar was already
                // at 50, no callback fires and only that second call applies 50.
                contrastBar.setProgress(50);

                currentFilter = FilterFactory.createFilter(FiltersActivity.this, FilterKind.CONTRAST);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                // The raw bar position is passed unchanged, and turning it into a shader value is
                // left to FilterAdjuster.
                filter.adjust(contrastBar.getProgress());

                gpuImage.requestRender();

                // Hides the other three bars and the effects panel, so contrastBar is the only
                // slider that can move the new adjuster.
                brightBar.setVisibility(View.GONE);
                contrastBar.setVisibility(View.VISIBLE);
                saturationBar.setVisibility(View.GONE);
                vignetteBar.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
            }
        });

        // Saturation tab: it follows the same steps as the other tool tabs, using
        // FilterKind.SATURATION and saturationBar.
        saturationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                brightnessText.setTextColor(unselectedColor);
                contrastText.setTextColor(unselectedColor);
                saturationText.setTextColor(selectedColor);
                vignetteText.setTextColor(unselectedColor);
                effectsText.setTextColor(unselectedColor);


                brightnessImageView.setColorFilter(unselectedColor);
                contrastImageView.setColorFilter(unselectedColor);
                saturationImageView.setColorFilter(selectedColor);
                vignetteImageView.setColorFilter(unselectedColor);
                effectsImageView.setColorFilter(unselectedColor);

                // Starting position for saturation. It is set before the new filter replaces
                // filter, so it is applied again to the new one.
                saturationBar.setProgress(50);

                currentFilter = FilterFactory.createFilter(FiltersActivity.this, FilterKind.SATURATION);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                // Gives the new adjuster the bar's value, 50 after the reset above, whether or not
                // setProgress fired a callback.
                filter.adjust(saturationBar.getProgress());

                gpuImage.requestRender();


                brightBar.setVisibility(View.GONE);
                contrastBar.setVisibility(View.GONE);
                saturationBar.setVisibility(View.VISIBLE);
                vignetteBar.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);
            }
        });

        // Vignette tab: it follows the same steps, using FilterKind.VIGNETTE and vignetteBar.
        vignetteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                brightnessText.setTextColor(unselectedColor);
                contrastText.setTextColor(unselectedColor);
                saturationText.setTextColor(unselectedColor);
                vignetteText.setTextColor(selectedColor);
                effectsText.setTextColor(unselectedColor);


                brightnessImageView.setColorFilter(unselectedColor);
                contrastImageView.setColorFilter(unselectedColor);
                saturationImageView.setColorFilter(unselectedColor);
                vignetteImageView.setColorFilter(selectedColor);
                effectsImageView.setColorFilter(unselectedColor);

                // Starting position for vignette. It is set before the new filter replaces filter,
                // so it is applied again to the new one.
                vignetteBar.setProgress(50);

                currentFilter = FilterFactory.createFilter(FiltersActivity.this, FilterKind.VIGNETTE);
                gpuImage.setFilter(currentFilter);
                filter = new FilterAdjuster(currentFilter);
                // As with the other tools, the new adjuster is sent the bar's current value, so
                // the first frame drawn with the vignette filter already uses the starting
                // position.
                filter.adjust(vignetteBar.getProgress());

                gpuImage.requestRender();


                brightBar.setVisibility(View.GONE);
                contrastBar.setVisibility(View.GONE);
                saturationBar.setVisibility(View.GONE);
                vignetteBar.setVisibility(View.VISIBLE);
                effectsLayout.setVisibility(View.GONE);


            }
        });

        // Effects tab: it highlights itself and opens the thumbnail panel, but leaves gpuImage's
        // filter and the filter field alone. A new filter is applied only when a thumbnail is
        // tapped and onClick handles it.
        effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessText.setTextColor(unselectedColor);
                contrastText.setTextColor(unselectedColor);
                saturationText.setTextColor(unselectedColor);
                vignetteText.setTextColor(unselectedColor);
                effectsText.setTextColor(selectedColor);


                brightnessImageView.setColorFilter(unselectedColor);
                contrastImageView.setColorFilter(unselectedColor);
                saturationImageView.setColorFilter(unselectedColor);
                vignetteImageView.setColorFilter(unselectedColor);
                effectsImageView.setColorFilter(selectedColor);


                brightBar.setVisibility(View.GONE);
                contrastBar.setVisibility(View.GONE);
                saturationBar.setVisibility(View.GONE);
                vignetteBar.setVisibility(View.GONE);
                // All sliders are hidden while the panel is open, so none of them can move the
                // adjuster of an effect picked from the panel.
                effectsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Save: it clears tab highlighting, hides the bars and the panel, renders the final image,
        // hands it to Stickerandtext, and moves on to that screen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All five tabs go back to unselectedColor; save is not a tab itself, so nothing
                // is highlighted.
                brightnessText.setTextColor(unselectedColor);
                contrastText.setTextColor(unselectedColor);
                saturationText.setTextColor(unselectedColor);
                vignetteText.setTextColor(unselectedColor);
                effectsText.setTextColor(unselectedColor);


                brightnessImageView.setColorFilter(unselectedColor);
                contrastImageView.setColorFilter(unselectedColor);
                saturationImageView.setColorFilter(unselectedColor);
                vignetteImageView.setColorFilter(unselectedColor);
                effectsImageView.setColorFilter(unselectedColor);


                brightBar.setVisibility(View.GONE);
                contrastBar.setVisibility(View.GONE);
                saturationBar.setVisibility(View.GONE);
                vignetteBar.setVisibility(View.GONE);
                effectsLayout.setVisibility(View.GONE);


                // getBitmapWithFilterApplied renders the photo through the filter currently set on
                // gpuImage into a new bitmap. The result carries only the latest tool or effect at
                // its current slider value.
                Bitmap finalBitmap = gpuImage.getBitmapWithFilterApplied();

                // The result goes through a static setter rather than the intent, the same way
                // sourceBitmap arrives here, and it is stored before startActivity is called.
                Stickerandtext.setBackgroundBitmap(finalBitmap);
                Intent intent = new Intent(FiltersActivity.this, Stickerandtext.class);
                startActivity(intent);
                // finish removes this editor from the back stack, so going back from the next
                // screen does not return here.
                finish();

            }
        });

        // A tap on the background closes the effects panel if it is open; it changes neither the
        // filter nor the tabs nor selectedIndex.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(effectsLayout.getVisibility() == View.VISIBLE){
                    effectsLayout.setVisibility(View.GONE);
                }
            }
        });

        // The four slider listeners are alike. Each forwards the new position to whatever adjuster
        // filter holds, not to one tied to its own bar. This also runs when a tab's setProgress
        // changes the value, because onProgressChanged ignores fromUser.
        brightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // filter is null until a tool tab or effects 1 to 24 have been chosen; the check
                // prevents a NullPointerException if a bar changes before then.
                if (filter != null) {
                    filter.adjust(progress);
                }
                // The redraw runs even when no adjuster exists, in which case it just draws the
                // current filter again.
                gpuImage.requestRender();
            }

            // Start and end of a drag need no action, because every position along the way has
            // already been applied in onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Contrast slider: it forwards each position to the shared adjuster, which the contrast
        // tab has just set to a contrast filter, and then redraws.
        contrastBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (filter != null) {
                    filter.adjust(progress);
                }
                gpuImage.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // With filter bound to the saturation adjuster by its tab, a step of the bar from 50 to 51
        // calls adjust(51) once and requests one frame.
        saturationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (filter != null) {
                    filter.adjust(progress);
                }
                gpuImage.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Runs both for the reset to 50 in the vignette tab and for user drags, and both pass
        // through the same null check before the redraw.
        vignetteBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (filter != null) {
                    filter.adjust(progress);
                }
                gpuImage.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }



    /**
     * Calls super first, as the framework requires for onPause, and then asks the runtime to
     * collect garbage. System.gc is only a request, and the runtime may ignore it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }
}
