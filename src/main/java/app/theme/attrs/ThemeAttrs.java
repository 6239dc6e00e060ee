package app.theme.attrs;

/**
 * Holds styleable ids; each attribute's index is its position in attrIds.
 */
public final class ThemeAttrs {

    // Attribute resource ids of a styleable set
    public static final int[] attrIds= new int[]{
        0x7f0403c4, 
        0x7f0403c5, 
        0x7f0403c6, 
        0x7f0403c7, 
        0x7f0403c8, 
        0x7f0403c9};
}
