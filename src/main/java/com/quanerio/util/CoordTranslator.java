package com.quanerio.util;

////////////////////////////////////////////////////////////
/** Converter from source to destination coordinate system.
 *  The coordinates are float's in the source system and
 *  int's in the destination one. The system is described
 *  by the origin and the vector sizes.
 *
 *  Used for automatic coordinate translation,
 *  for example from series data to screen position.
 */
public final class CoordTranslator
{
    ////////////////////////////////////////////////////////////
    // distance from 0 to the stored coordinate
    private float m_srcX = 0.0f;
    /**
     * Source y grows upward; getY flips it so destination y grows downward from m_dstY.
     */
    private float m_srcY = 0.0f;

    // the length of the vectors in the system
    private float m_srcW = 1.0f;
    private float m_srcH = 1.0f;

    // distance from 0 to the stored coordinate
    private int m_dstX = 0;
    private int m_dstY = 0;

    // the length of the vectors in the system
    private int m_dstW = 100;
    private int m_dstH = 100;

    // buffering of some constants of this
    private int m_dstB = m_dstH-1;
    ////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////
    // precalculated scale values used by getX and getY
    private float m_scaleX = 100.0f;
    /**
     * The defaults equal 100/1, matching the default destination and source sizes.
     */
    private float m_scaleY = 100.0f;
    
    ////////////////////////////////////////////////////////////
    /** Convert y source value to destination.
     *  @param y    The source Y value.
     *  @return Corresponding destination value.
     */
    public synchronized int getY( float y )
        {
			// m_dstB is height-1, the last row. With source y 0, height 1 and destination y 0,
			// height 100: y=0.5 gives 99-50=49 and y=0 gives 99. The cast truncates toward zero.
			return m_dstB - (int)((y - m_srcY)*m_scaleY) + m_dstY;
        }


///////////////////////////////////////////////////////
    /** Convert x source value to destination.
     *  @param x    The source X value.
     *  @return Corresponding destination value.
     */
    public synchronized int getX( float x )
        {
        // With source x 10, width 20 and destination x 50, width 200, the scale is 10, so x=15
        // gives 50+50=100.
        return (int)((x - m_srcX)*m_scaleX) + m_dstX;
        }


///////////////////////////////////////////////////////

    /** Set the height of the source vector.
     *  Must be > 0.
     *  @param in_h    The height.
     */
    public synchronized void setSourceHeight( float in_h )
    {
        // Rejecting zero and negatives keeps calcScaleY from dividing by zero.
        if ( in_h <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_h:"+in_h );
            }

        m_srcH = in_h;
		calcScaleY();
    }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding height.*/
    public float getSourceHeight()
        {
        return m_srcH;
        }
    ////////////////////////////////////////////////////////////
    /** Set the height of the destination vector.
     *  Must be > 0.
     *  @param in_h    The height.
     */
    public synchronized void setDestinationHeight( int in_h )
        {
        if ( in_h <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_h: "+in_h );
            }

        m_dstH = in_h;
        // m_dstB must be recomputed whenever m_dstH changes, before the scale.
        m_dstB = m_dstH-1;
		calcScaleY();
        }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding height.*/
    public int getDestinationHeight()
        {
        return m_dstH;
        }
    ////////////////////////////////////////////////////////////
    public synchronized void setSourceX( float x )
        {
        m_srcX = x;
        }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding x coordinate.*/
    public float getSourceX()
        {
        return m_srcX;
        }
    ////////////////////////////////////////////////////////////
    public synchronized void setSourceY( float y )
        {
        m_srcY = y;
        }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding y coordinate.*/
    public float getSourceY()
        {
        return m_srcY;
        }

    ////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////
    public synchronized void setDestinationX( int x )
        {
        m_dstX = x;
        }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding x coordinate.*/
    public int getDestinationX()
        {
        return m_dstX;
        }
    ////////////////////////////////////////////////////////////
    public synchronized void setDestinationY( int y )
        {
        m_dstY = y;
        // m_dstB depends only on the height; m_dstY is added separately in getY.
        m_dstB = m_dstH-1;
        }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding y coordinate.*/
    public int getDestinationY()
        {
        return m_dstY;
        }

    ////////////////////////////////////////////////////////////
    /** Set the parameters of the source vector.
     *  Width and height must be > 0.
     */
    public synchronized void setSource( float x, float y, float in_w, float in_h )
        {
        if ( in_w <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_w: "+in_w );
            }

        if ( in_h <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_h: "+in_h );
            }

        m_srcX = x;
        m_srcY = y;
        m_srcW = in_w;
        m_srcH = in_h;
			// Both scales are recomputed after all four fields are set, since each uses a width or
			// height.
			calcScaleX();
			calcScaleY();
        }
    ////////////////////////////////////////////////////////////
    /** Set the width of the source vector.
     *  Must be > 0.
     *  @param in_w    The width.
     */
    public synchronized void setSourceWidth( float in_w )
    {
        if ( in_w <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_w:"+in_w );
            }

        m_srcW = in_w;
		calcScaleX();
    }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding width.*/
    public float getSourceWidth()
    {
        return m_srcW;
    }

    ////////////////////////////////////////////////////////////

    /** Set the parameters of the destination vector.
     *  Width and height must be > 0.
     */
    public synchronized void setDestination( int x, int y, int in_w, int in_h )
    {
        if ( in_w <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_w: "+in_w );
            }
        if ( in_h <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_h: "+in_h );
            }

        m_dstX = x;
        m_dstY = y;
        m_dstW = in_w;
        m_dstH = in_h;
        m_dstB = m_dstH-1;
		calcScaleX();
		calcScaleY();
    }


    /**
     * Scale is destination size over source size; the setters keep source sizes above zero, and
     * their default is 1.
     */
    private void calcScaleX(){
        m_scaleX = (float)m_dstW/m_srcW;
    }
    private void calcScaleY(){
        m_scaleY = (float)m_dstH/m_srcH;
    }


    ////////////////////////////////////////////////////////////
    /** Set the width of the destination vector.
     *  Must be > 0.
     *  @param in_w    The width.
     */
    public synchronized void setDestinationWidth( int in_w )
    {
        if ( in_w <= 0 )
            {
            throw new IllegalArgumentException( "Illegal argument in_w: "+in_w );
            }

        m_dstW = in_w;
        calcScaleX();
    }
    ////////////////////////////////////////////////////////////
    /** @return The corresponding width.*/
    public int getDestinationWidth()
    {
        return m_dstW;
    }
    ////////////////////////////////////////////////////////////
}
////////////////////////////////////////////////////////////
