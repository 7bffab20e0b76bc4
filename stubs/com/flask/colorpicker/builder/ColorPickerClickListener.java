// Stand-in for the QuadFlask colour picker, which no registry here serves.
package com.flask.colorpicker.builder;

/**
 * Hears the colour selected when the picker dialog's positive button is pressed.
 */
public interface ColorPickerClickListener {
    /**
     * The library's onClick also gets the dialog and all colours.
     */
    void onClick(int selectedColor);
}
