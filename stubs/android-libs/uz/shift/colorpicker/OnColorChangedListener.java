// Stand-in for ShiftColorPicker's OnColorChangedListener (uz.shift:colorpicker, once on bintray only; not served by
// the registry here). Written from its use in BannerCreatorFragment (a lambda `color -> {...}`).
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
