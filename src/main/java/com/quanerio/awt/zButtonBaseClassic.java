/*
 * Paints a button base as a flat fill with a one-pixel bevel, using colours that setParameter can
 * change by name.
 */
package com.quanerio.awt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Flat fill with a one-pixel bevel: top and left edges in topleftcolor, bottom and right edges in
 * bottomrightcolor.
 */
public class zButtonBaseClassic implements zIButtonBase
{
	protected Color fillcolor = Color.lightGray;
	protected Color topleftcolor = Color.white;
	protected Color bottomrightcolor = Color.gray;

	public void setParameter(String name, Object value)
	{
		// An unknown name is ignored. A value that is not a Color throws a ClassCastException from
		// the cast.
		if (name.equals("fillcolor"))
			fillcolor = (Color)value;
		else if (name.equals("topleftcolor"))
			topleftcolor = (Color)value;
		else if (name.equals("bottomrightcolor"))
			bottomrightcolor = (Color)value;
	}

	public void paint(Graphics g, int width, int height)
	{
		g.setColor(fillcolor);
		// The fill comes first so the bevel lines are drawn over it; width - 1 and height - 1 are
		// the last pixel column and row.
		g.fillRect(0, 0, width, height);
		g.setColor(topleftcolor);
		g.drawLine(0, 0, width - 1, 0);
		g.drawLine(0, 0, 0, height - 1);
		g.setColor(bottomrightcolor);
		g.drawLine(0, height - 1, width - 1, height - 1);
		g.drawLine(width - 1, 0, width - 1, height - 1);
	}
}
