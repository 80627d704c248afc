/*
 * Loads and crops AWT images. Each loadImage overload gets an image, through Applet.getImage for
 * applets and otherwise through a toolkit. It then blocks on a MediaTracker until loading ends,
 * returning null on missing input, a load error or interruption. The overload taking a base URL
 * and a path resolves them first and delegates. imageCrop copies a rectangle of pixels into a new
 * image that the given component creates.
 */
package com.quanerio.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

////////////////////////////////////////////////////////////
/** Static utility functions to handle images.
 */
public final class ImageUtil
{
    ////////////////////////////////////////////////////////////
    private ImageUtil() {}
    ////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////
    /**
     * cut an image
     * @param img : the image
     * @param x : x coordinate
     * @param y : y coordinate
     * @param w : width
     * @param h : height
     * @return image
     */
    public static Image imageCrop(Component c, Image img, int x,int y, int w, int h)
    {
        Image po = null;
        try
        {
            int[] pixels = new int[w * h];

            // Grabs the w by h block at (x, y) into a row-major array with scan width w.
            PixelGrabber pg = new PixelGrabber(img, x, y, w, h, pixels, 0, w);
            // Blocks until the pixels are grabbed; if interrupted or the grab fails, null is returned.
            if (pg.grabPixels())
                po = c.createImage(new MemoryImageSource(w, h, pixels, 0, w));
        }
        catch (InterruptedException e) {}
        // Null when the grab fails or the thread is interrupted.
        return po;
    }
    ////////////////////////////////////////////////////////////
    /** Load the image at theURL.
    *  Returns null if no image has been read.
    */
    public static Image loadImage( java.awt.Component cmp, java.net.URL theURL )
        {
        Image out = null;

        if ( cmp != null && theURL != null )
            {
            Image raw = null;

            // Applets load through their own getImage; other components go through a toolkit.
            if ( cmp instanceof java.applet.Applet )
                {
                try
                    {
                    raw = ((java.applet.Applet) cmp).getImage( theURL );
                    }
                catch ( Exception ex )
                    {
                    System.out.println("Exception Bad path .......");
                    return null;
                    }
                }
            else
                {
                Toolkit tk = cmp.getToolkit();

                // Falls back to the default toolkit when the component has none.
                if ( tk == null )
                    {
                    tk = Toolkit.getDefaultToolkit();

                    if ( tk == null )
                        {
                        return null;
                        }
                    }

                raw = tk.getImage( theURL );
                }

            if ( raw != null )
                {
                // The tracker waits only on this image, under ID 0; waitForID blocks the calling
                // thread until loading ends.
                MediaTracker tr = new MediaTracker(cmp);

                tr.addImage( raw, 0 );

                try
                    {
                    tr.waitForID( 0 );

                    // An image with a load error is dropped, and null is returned; interruption
                    // also leaves null.
                    if ( !tr.isErrorID( 0 ) )
                        out = raw;
                    }
                catch(InterruptedException e)
                    {
                    }
                }
            }
        return out;
        }
    ////////////////////////////////////////////////////////////
    public static Image loadImage( java.awt.Component cmp, java.net.URL baseURL, String addressImage )
        {
        java.net.URL theURL = null;
        try
            {
            // A relative address resolves against baseURL; a malformed result is logged and null
            // returned.
            theURL= new java.net.URL(baseURL,addressImage);
            }
        catch (java.net.MalformedURLException ex)
            {  System.out.println("Exception Bad path .......");return null;	}
        return loadImage( cmp, theURL );
        }

    ////////////////////////////////////////////////////////////
    /** Load the image at theURLAdress.
    *  Returns null if no image has been read.
    */
    public static Image loadImage( java.awt.Component cmp, String theURLAdress )
        {
        Image out = null;

        // This overload hands the string to Toolkit.getImage(String), which treats it as a file
        // name rather than a URL, and it always uses a toolkit, even for applets.
        if ( cmp != null && theURLAdress != null )
            {
            Image raw = null;
            Toolkit tk = cmp.getToolkit();

            if ( tk == null )
                {
                tk = Toolkit.getDefaultToolkit();

                if ( tk == null )
                    {
                    return null;
                    }
                }

            raw = tk.getImage( theURLAdress );

            if ( raw != null )
                {
                MediaTracker tr = new MediaTracker(cmp);

                tr.addImage( raw, 0 );

                try
                    {
                    tr.waitForID( 0 );

                    if ( !tr.isErrorID( 0 ) )
                        out = raw;
                    }
                catch(InterruptedException e)
                    {
                    }
                }
            }
        return out;
        }
    ////////////////////////////////////////////////////////////
}
////////////////////////////////////////////////////////////
