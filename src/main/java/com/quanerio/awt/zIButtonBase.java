package com.quanerio.awt;

import java.awt.Graphics;

/**
 * Base of a button: paints the button's background for the state its colours were set for.
 */
public interface zIButtonBase {

	public static final int STATE_DISABLED	= 0;
	public static final int STATE_ENABLED	= 1;
	public static final int STATE_HOVEROVER	= 2;
	public static final int STATE_ARMED		= 3;

	/** Sets a named parameter, such as "fillcolor", "topleftcolor" or "bottomrightcolor".
	*/
	public void setParameter(String name, Object value);

	/** Paints the base on <code>g</code> over <code>width</code> x <code>height</code> pixels.
	*/
	public void paint(Graphics g, int width, int height);

}
