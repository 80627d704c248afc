package com.quanerio.util;

import java.awt.Color;

////////////////////////////////////////////////////////////
/** Static utility functions to handle colors.
 */
public final class ColorUtil
{
    ////////////////////////////////////////////////////////////
    private ColorUtil() {}
    ////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////
/** Parse a HTML-style color string of the form #RRGGBB.
 *
 *  Returns null if the string is malformed.
 */
    public static Color parseHTMLColor( String in )
    {
        Color col = null;

        // Must be a # plus 6 more
        if ( (in != null) && (in.length() == 7) && (in.charAt( 0 ) == '#') )
        {
            // Color(int) uses only the low 24 bits, so the result is opaque either way.
            int rgb = 0xff000000;

            // Characters 1 to 6 are the hex digits; index 0 is the '#'.
            int firstDigitIndex = 1;
            int endIndex = 7;

            // Bounds for R and G and B chars in string.
            for ( int idx = firstDigitIndex; idx < endIndex; idx++ )
            {
                // Parse each char and shift into the int.
                int v = StringUtil.parseHexChar( in.charAt( idx ) );

                // Any non-hex digit rejects the whole string.
                if ( v < 0 )
                    return null;

                // Shift is (7-idx)*4-4: idx 1 goes to bit 20, idx 6 to bit 0. For "#12AB3F", '1'
                // becomes 0x100000.
                rgb |= (v << ((endIndex-idx)*4)-4);
            }

            col = new Color( rgb );
        }

        return col;
    }
    ////////////////////////////////////////////////////////////
}
////////////////////////////////////////////////////////////
