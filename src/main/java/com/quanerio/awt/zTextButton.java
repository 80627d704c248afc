/*
 * Draws a text label centered on the classic bevel base, colored in highlight when hovered or
 * armed. configState sets the base's bevel colors for each state from the background, and
 * drawButton paints the label into the buffer. The setters rebuild after changing the text or
 * highlight.
 */
package com.quanerio.awt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class zTextButton extends zGenericButton
{
	protected String  text;
	protected Color   highlight;

	public zTextButton() { this(""); }
	public zTextButton(String text) { this(text, Color.blue); }
	/**
	 * Starts enabled; the shorter constructors default to a blue highlight and an empty label.
	 */
	public zTextButton(String text, Color highlight)
	{
		super();
		this.text = text;
		this.highlight = highlight;
		state = zIButtonBase.STATE_ENABLED;
		setButtonBase(new zButtonBaseClassic());
	}

	protected void configState(zIButtonBase b, int state)
	{
		if (b == null) return;
		switch (state)
		{
		case zIButtonBase.STATE_DISABLED:	//(not enabled)
			b.setParameter("fillcolor", getBackground());
			b.setParameter("topleftcolor", getBackground().darker());
			b.setParameter("bottomrightcolor", getBackground().darker());
			return;
		case zIButtonBase.STATE_ENABLED:
			b.setParameter("fillcolor", getBackground());
			b.setParameter("topleftcolor", getBackground().brighter().brighter());
			b.setParameter("bottomrightcolor", getBackground().darker().darker());
			return;
		case zIButtonBase.STATE_HOVEROVER:
			b.setParameter("fillcolor", getBackground());
			b.setParameter("topleftcolor", getBackground().brighter().brighter());
			b.setParameter("bottomrightcolor", getBackground().darker().darker());
			return;
		case zIButtonBase.STATE_ARMED:
			b.setParameter("fillcolor", getBackground().brighter());
			b.setParameter("topleftcolor", getBackground().darker().darker());
			b.setParameter("bottomrightcolor", getBackground().brighter().brighter());
			return;
		default:
		}
	}

	protected void drawButton(Image buff, int state)
	{
		// An empty or null label draws nothing, leaving only the base.
		if (text == null || text.equals("")) return;
		if (buff == null) return;
		Graphics g = buff.getGraphics();
		if (g == null) return;
		int w = this.size().width;
		int h = this.size().height;
		FontMetrics fm = getFontMetrics(getFont());
		int tw = fm.stringWidth(text);
		int th = fm.getHeight();
		int xs = (w - tw)/2;
		// The baseline comes from centering the full line height. For example, h = 20, height 14
		// and ascent 11 give ys = 3 + 11 = 14.
		int ys = (h - th)/2 + fm.getAscent();

		Color c = getForeground();
		switch (state)
		{
		// Falls through to hover, so an armed label is shifted one pixel and also highlighted.
		case zIButtonBase.STATE_ARMED :
			xs++;
			ys++;
		case zIButtonBase.STATE_HOVEROVER:
			c = highlight;
			break;
		default:

			break;
		}
		g.setFont(getFont());
		g.setColor(c);
		g.drawString(text, xs, ys);
		g.dispose();
	}

	public final Color getHighlight() { return highlight; }
	/**
	 * Calls rebuild after the change so the next drawing uses the new value.
	 */
	public final void setHighlight(Color c) { highlight = c; rebuild(); }

	public final String getText() { return text; }
	public final void setText(String s) { text = s; rebuild(); }

}
