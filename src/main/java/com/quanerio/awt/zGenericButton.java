package com.quanerio.awt;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Base of the buttons. The look is drawn into an offscreen image: configState sets the colours of
 * the button base, the base paints, then drawButton draws the content. The image is redrawn when
 * the state or the size changed, or after rebuild().
 */
public abstract class zGenericButton extends java.awt.Canvas
{
	protected int state = zIButtonBase.STATE_ENABLED;

	private zIButtonBase base = null;
	private Image buffer = null;
	/** State and size the buffer was drawn for; -1 forces a redraw. */
	private int bufferState = -1;
	private Dimension bufferSize = new Dimension(0, 0);

	protected abstract void configState(zIButtonBase b, int state);

	protected abstract void drawButton(Image buff, int state);

	public void setButtonBase(zIButtonBase b)
	{
		base = b;
		rebuild();
	}

	/** Redraws the look and repaints. */
	public void rebuild()
	{
		bufferState = -1;
		repaint();
	}

	public void paint(Graphics g)
	{
		Dimension d = size();
		if (d.width <= 0 || d.height <= 0)
			return;
		if (buffer == null || !d.equals(bufferSize))
		{
			buffer = createImage(d.width, d.height);
			bufferSize = d;
			bufferState = -1;
			if (buffer == null)
				return;
		}
		if (bufferState != state)
		{
			bufferState = state;
			configState(base, state);
			if (base != null)
			{
				Graphics bg = buffer.getGraphics();
				base.paint(bg, d.width, d.height);
				bg.dispose();
			}
			drawButton(buffer, state);
		}
		g.drawImage(buffer, 0, 0, this);
	}

	/** paint covers the whole button, so the background is not cleared first. */
	public void update(Graphics g)
	{
		paint(g);
	}

	public void enable()
	{
		super.enable();
		state = zIButtonBase.STATE_ENABLED;
		repaint();
	}

	public void disable()
	{
		super.disable();
		state = zIButtonBase.STATE_DISABLED;
		repaint();
	}

	public boolean mouseEnter(Event evt, int x, int y)
	{
		if (state == zIButtonBase.STATE_ENABLED)
		{
			state = zIButtonBase.STATE_HOVEROVER;
			repaint();
		}
		return true;
	}

	public boolean mouseDown(Event evt, int x, int y)
	{
		if (state == zIButtonBase.STATE_HOVEROVER)
		{
			state = zIButtonBase.STATE_ARMED;
			repaint();
		}
		return true;
	}

	/** A release of the armed button reports the click as an action event to its container. */
	public boolean mouseUp(Event evt, int x, int y)
	{
		if (state == zIButtonBase.STATE_ARMED)
		{
			state = zIButtonBase.STATE_HOVEROVER;
			repaint();
			postEvent(new Event(this, Event.ACTION_EVENT, null));
		}
		return true;
	}

	public boolean mouseExit(Event evt, int x, int y)
	{
		if (state == zIButtonBase.STATE_HOVEROVER || state == zIButtonBase.STATE_ARMED)
		{
			state = zIButtonBase.STATE_ENABLED;
			repaint();
		}
		return true;
	}
}
