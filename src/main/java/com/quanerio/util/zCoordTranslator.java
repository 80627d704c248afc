package com.quanerio.util;

/**	Class providing translation capability between two coordinate
 *		systems - Cartesian and computer graphics using service
 *		methods.
 */

public final class zCoordTranslator {
	/**
	 * The defaults map a 1x1 source onto 100x100 pixels, which matches the initial scale of 100.
	 */
	private float m_sposx = 0.f, m_sposy = 0.f, m_sposw = 1.f, m_sposh = 1.f;
	/**
	 * m_dposb is the last row (height - 1); getY counts from it so that larger y values go up the
	 * screen.
	 */
	private int m_dposx = 0, m_dposy = 0, m_dposw = 100, m_dposh = 100, m_dposb = 99;

	private float m_scalex = 100.f, m_scaley = 100.f;

	/**	Method sets initial x-coordinate of visible region at <code>_x</code> value.
	 *
	 *	@param _x			x-coordinate of visible region (source)
	 */
	public synchronized void setSourceX (float _x) { m_sposx = _x; }

	/**	Method gets initial x-coordinate of visible region (source).
	 *
	 *	@return				initial x-coordinate of visible region (source)
	 */
	public float getSourceX () { return m_sposx; }

	/**	Method sets initial y-coordinate of visible region at <code>_y</code> value.
	 *
	 *	@param _y			y-coordinate of visible region (source)
	 */
	public synchronized void setSourceY (float _y) { m_sposy = _y; }

	/**	Method gets initial y-coordinate of visible region (source).
	 *
	 *	@return				initial y-coordinate of visible region (source)
	 */
	public float getSourceY () { return m_sposy; }

	/**	Method sets width (as range in x-coordinate system units) of visible region to <code>_w</code>
	 *		value.
	 *
	 *	@param _w			width of visible region in x-coordinate system units
	 */
	public synchronized void setSourceWidth (float _w) {
		// The width must be positive because it is the divisor in calcScaleX.
		if (_w <= 0.)
			throw new IllegalArgumentException("Illegal argument _w:" + _w);

		m_sposw = _w;
		calcScaleX();
	} // public synchronized void setSourceWidth (float _w)

	/**	Method gets visible region width.
	 *
	 *	@return				width of visible region
	 */
	public float getSourceWidth () { return m_sposw; }

	/**	Method sets height (as range in y-coordinate system units) of visible region to <code>_h</code>
	 *		value.
	 *
	 *	@param _h			height of visible region in y-coordinate system units
	 */
	public synchronized void setSourceHeight (float _h) {
		if (_h <= 0.)
			throw new IllegalArgumentException("Illegal argument _h:" + _h);

		m_sposh = _h;
		calcScaleY();
	} // public synchronized void setSourceHeight (float _h)

	/**	Method gets visible region height.
	 *
	 *	@return				height of visible region
	 */
	public float getSourceHeight () { return m_sposh; }

	/**	Method sets initial x-urbs coordinate on the output device.
	 *
	 *	@param _x			coordinate of viewport
	 */
	public synchronized void setDestinationX (int _x) { m_dposx = _x; }

	/**	Method gets x-urbs initial coordinate on output device.
	 *
	 *	@return				initial x-coordinate of viewport
	 */
	public int getDestinationX () { return m_dposx; }

	/**	Method sets initial y-urbs coordinate on output device.
	 *
	 *	@param _y			coordinate of viewport
	 */
	public synchronized void setDestinationY (int _y) {
		m_dposy = _y;
		m_dposb = m_dposh - 1;
	}

	/**	Method gets y-coordinate of viewport (initial) on output device.
	 *
	 *	@return				initial y-coordinate of viewport
	 */
	public int getDestinationY () { return m_dposy; }

	/**	Method sets width (in urbs) of output region to <code>_w</code> value.
	 *
	 *	@param _w				width of output region in urbs
	 */
	public synchronized void setDestinationWidth (int _w) {
		if (_w <= 0)
			throw new IllegalArgumentException("Illegal argument _w: " + _w);

		m_dposw = _w;
		calcScaleX();
	} // public synchronized void setDestinationWidth (int _w)

	/**	Method gets viewport width (its target)
	 *
	 *	@return				width of viewport
	 */
	public int getDestinationWidth () { return m_dposw; }

	/**	Method sets height [urbs] of output region to <code>_h</code> value.
	 *
	 *	@param _h				height of output region in urbs
	 */
	public synchronized void setDestinationHeight (int _h) {
		if (_h <= 0)
			throw new IllegalArgumentException("Illegal argument _h: " + _h);

		m_dposh = _h;
		// m_dposb must follow every height change, since getY flips against it.
		m_dposb = m_dposh - 1;

		calcScaleY();
	}

	/**	Method gets viewport height (its target)
	 *
	 *	@return				height of viewport
	 */
	public int getDestinationHeight () { return m_dposh; }

	/** Method sets attributes of visible region (source).
	 * @param _sposx		initial x-coordinate of visible region (source)
	 * @param _sposy		initial y-coordinate of visible region (source)
	 * @param _sposw		initial width of visible region (as range in x-coordinate system units)
	 * @param _sposh		initial height of visible region (as range in y-coordinate system units)
	 */
	public synchronized void setSource (float _sposx, float _sposy, float _sposw, float _sposh) {
		// Both sizes are checked before any field changes, so a rejected call leaves the previous
		// source intact.
		if (_sposw <= 0.)
			throw new IllegalArgumentException("Illegal argument _w: " + _sposw);

		if (_sposh <= 0.)
			throw new IllegalArgumentException("Illegal argument _h: " + _sposh);

		m_sposx = _sposx;
		m_sposy = _sposy;
		m_sposw = _sposw;
		m_sposh = _sposh;

		calcScaleX();
		calcScaleY();
	} // public synchronized void setSource (float _sposx, float _sposy, float _sposw, float _sposh)

	/**	Method sets attributes of viewport (output region).
	 *
	 *	@param _dposx				initial x-coordinate of output region
	 *	@param _dposy				initial y-coordinate of output region
	 *	@param _dposw				width of output region
	 *	@param _dposh				height of output region
	 */
	public synchronized void setDestination (int _dposx, int _dposy, int _dposw, int _dposh) {
		// Both sizes are checked before any field changes, so a rejected call leaves the previous
		// viewport intact.
		if (_dposw <= 0)
			throw new IllegalArgumentException("Illegal argument _w: " + _dposw);

		if (_dposh <= 0)
			throw new IllegalArgumentException("Illegal argument _h: " + _dposh);

		m_dposx = _dposx;
		m_dposy = _dposy;
		m_dposw = _dposw;
		m_dposh = _dposh;
		m_dposb = m_dposh - 1;

		calcScaleX();
		calcScaleY();
	} // public synchronized void setDestination (int _dposx, int _dposy, int _dposw, int _dposh)

	/**	Method transforms the x-coordinate value from x-coordinate system in x-coordinate
	 *		system (cartesian+computer graphics) (<i>int</i> value).
	 *
	 *	@param _x				x-coordinate in coordinate system
	 *
	 *	@return					x-coordinate of pixel
	 */
	public synchronized int getX (float _x) { return (int)((_x - m_sposx) * m_scalex) + m_dposx; }

	/**	Method transforms the y-coordinate value from y-coordinate system in y-coordinate
	 *		system (cartesian+computer graphics) (<i>int</i> value).
	 *
	 *	@param _y			y-coordinate in coordinate system
	 *
	 *	@return				y-coordinate of pixel
	 */
	public synchronized int getY (float _y) { return m_dposb - (int)((_y - m_sposy) * m_scaley) + m_dposy; }

	/**
	 * Pixels per source unit, e.g. 200 px over 4 units gives 50. getX uses it: with the defaults,
	 * x = 0.25 maps to 25. The int cast truncates toward zero.
	 */
	private void calcScaleX () { m_scalex = m_dposw / m_sposw; }

	/**
	 * With the defaults, getY maps y = 0 to row 99, y = 0.5 to 49, and y = 1 to -1.
	 */
	private void calcScaleY () { m_scaley = m_dposh / m_sposh; }
} // public final class zCoordTranslator
