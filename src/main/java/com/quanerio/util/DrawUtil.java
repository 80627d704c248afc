/*
 * Wraps two Graphics drawing calls so they still work on runtimes that lack them: each tries the
 * Graphics method and, on NoSuchMethodError, draws the same result with older calls.
 */
package com.quanerio.util;

import java.awt.Graphics;

////////////////////////////////////////////////////////////
/** Static utility functions to paint.
 */
public final class DrawUtil
{
    ////////////////////////////////////////////////////////////
   private DrawUtil() {}
    ////////////////////////////////////////////////////////////


    public static void drawImage( java.awt.Graphics g,  java.awt.Image img, int dstx1, int dsty1, int dstx2, int dsty2, int srcx1, int srcy1, int srcx2, int srcy2 )
    {
        // The form without an observer passes null as the observer.
        drawImage( g, img, dstx1, dsty1, dstx2, dsty2, srcx1, srcy1, srcx2, srcy2, null );
    }
    public static void drawImage( java.awt.Graphics g,  java.awt.Image img, int dstx1, int dsty1, int dstx2, int dsty2, int srcx1, int srcy1, int srcx2, int srcy2, java.awt.image.ImageObserver observer)
    {
       
        try {
            // Scales the source rectangle (srcx1,srcy1)-(srcx2,srcy2) into the destination
            // rectangle.
            g.drawImage( img, dstx1, dsty1, dstx2, dsty2, srcx1, srcy1, srcx2, srcy2, observer );
        } catch (NoSuchMethodError e) {
            // Fallback for runtimes without the scaling drawImage
            int dstwidth = dstx2 - dstx1;
            int dstheight = dsty2 - dsty1;
            int srcwidth = srcx2 - srcx1;
            int srcheight = srcy2 - srcy1;
            // The fallback clips to the destination rectangle and shifts the whole image so the
            // source corner lands on its origin, scaling it when the sizes differ. Example: a
            // destination 100 wide and a source from 10 to 60 give scalex 2, so the image is drawn
            // at x -20 at twice its width.
            Graphics dstg=g.create(dstx1, dsty1, dstwidth, dstheight);
            if (dstwidth== srcwidth && dstheight== srcheight) {
                dstg.drawImage( img, -srcx1, -srcy1, observer );
            } else {
                double scalex, scaley;
                scalex = ((double)dstwidth) / srcwidth; scaley = ((double)dstheight) / srcheight;
                dstg.drawImage( img, (int)(-scalex*srcx1), (int)(-scaley*srcy1), (int)(scalex*img.getWidth(observer)), (int)(scaley*img.getHeight(observer)), observer );
            }
            dstg.dispose();
        }
       
    }
    

    public static void drawPolyline( java.awt.Graphics g, int[] xPoints, int[] yPoints, int nPoints )
    {
       
        try {
            g.drawPolyline( xPoints, yPoints, nPoints );
        } catch (NoSuchMethodError e) {
            // The fallback joins consecutive points with line segments; fewer than two points
            // draws nothing.
            for (int t=1; t<nPoints; t++) {
                g.drawLine(xPoints[t-1],yPoints[t-1],xPoints[t],yPoints[t]);
            }
        }
       
        
    }
}
////////////////////////////////////////////////////////////
