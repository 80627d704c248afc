/*
 * Draws one arrow button of a spin box and reports presses to its owning zSpinBox, repeating the
 * report while the button is held. Mouse handlers move the inherited state between enabled, hover,
 * armed and disabled. A press in the hover state arms the button and starts listening to a Timer
 * shared by every instance; a release or exit stops listening. Once the hold delay has passed,
 * each tick calls the owner again. addNotify and removeNotify count live instances, so the first
 * creates the shared Timer and the last stops it.
 */
package com.quanerio.awt;

import com.quanerio.util.iTimerListener;
import com.quanerio.util.Timer;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class zSpinBoxButton extends zGenericButton implements iTimerListener
{
	/**
	 * Direction codes for orient; drawButton draws nothing for any other value.
	 */
	static final int	LEFT	= 0;
	static final int	RIGHT	= 1;
	static final int	TOP		= 2;
	static final int	BOTTOM	= 3;

	/**
	 * Hold time in ms before auto-repeat starts; TIMER_RES is the tick period handed to the shared
	 * Timer.
	 */
	private final static long TIME_DELAY = 500;
	private final static long TIMER_RES = 100;

	/**
	 * Shared by all buttons. timerRefs counts instances between addNotify and removeNotify, and
	 * the timer exists only while that count is above zero.
	 */
	private static Timer timer = null;
	private static int timerRefs = 0;

	private int orient;
	private boolean timerStarted = false;
	/**
	 * Press time while waiting for auto-repeat; it is reset to 0 once repeating begins or the
	 * timer is stopped.
	 */
	private long mouseDownTime = 0;

	private zSpinBox owner = null;

	zSpinBoxButton(zSpinBox owner, int orient)
	{
		this.owner = owner;
		this.orient = orient;
	}

	/**
	 * Armed swaps the bevel colors to a dark top-left and a bright bottom-right, so the button
	 * looks pressed. Hover looks the same as enabled, and disabled uses flat dark edges.
	 */
	protected void configState(zIButtonBase b, int state)
	{
		if (b == null)
			return;
		switch (state)
		{
		case zIButtonBase.STATE_ARMED:
			b.setParameter("fillcolor", getBackground().brighter());
			b.setParameter("topleftcolor", getBackground().darker().darker());
			b.setParameter("bottomrightcolor", getBackground().brighter().brighter());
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
		case zIButtonBase.STATE_DISABLED:
			b.setParameter("fillcolor", getBackground());
			b.setParameter("topleftcolor", getBackground().darker());
			b.setParameter("bottomrightcolor", getBackground().darker());
			return;
		default:
		}
	}

	protected void drawButton(Image buff, int state)
	{
		if (buff == null)
			return;
		Graphics g = buff.getGraphics();
		if (g == null)
			return;

		int w = this.size().width;
		int h = this.size().height;
		int gl;
		// Side of the arrow's square box is the shorter dimension less a 4-pixel margin. For
		// example, 20x12 gives gl = 8, centered at xc = 6, yc = 2.
		if (w > h)
			gl = h - 4;
		else
			gl = w - 4;
		if (gl <= 0)
		{
			g.dispose();
			return;
		}
		int xc = (w - gl) / 2;
		int yc = (h - gl) / 2;
		Color c = Color.black;

		switch (state)
		{
		case zIButtonBase.STATE_DISABLED:
			c = Color.lightGray;
			break;
			case zIButtonBase.STATE_HOVEROVER:
			c = Color.green;
			break;

		// Shifting the arrow one pixel down and right matches the pressed bevel.
		case zIButtonBase.STATE_ARMED :
			c = Color.green;
			xc ++;
			yc ++;
			break;

		default:

			break;

		}
		int xp[] = new int[4];
		int yp[] = new int[4];

		int xx,yy;
		xx = 0 + xc + (gl >> 1);
		yy = 0 + yc + (gl >> 1);

		// closed triangle pointing in the button's direction
		switch (orient)
		{
		case LEFT:
			xp[0] = 0 + xc;
			yp[0] = yy;
			xp[1] = 0 + xc + gl -1;
			yp[1] = 0 + yc;

			xp[2] = 0 + xc + gl -1;
			yp[2] = 0 + yc + gl -1;
			xp[3] = 0 + xc;
			yp[3] = yy;
			break;
		case RIGHT:
			xp[0] = 0 + xc + gl -1;
			yp[0] = yy;
			xp[1] = 0 + xc;
			yp[1] = 0 + yc + gl -1;

			xp[2] = 0 + xc;
			yp[2] = 0 + yc;
			xp[3] = 0 + xc + gl -1;
			yp[3] = yy;
			break;
		case TOP:
			xp[0] = xx;
			yp[0] = 0 + yc;
			xp[1] = 0 + xc + gl -1;
			yp[1] = 0 + yc + gl -1;

			xp[2] = 0 + xc;
			yp[2] = 0 + yc + gl -1;
			xp[3] = xx;
			yp[3] = 0 + yc;
			break;
		case BOTTOM:
			xp[0] = 0 + xc + (gl >> 1);
			yp[0] = 0 + yc + gl -1;
			xp[1] = 0 + xc;
			yp[1] = 0 + yc;

			xp[2] = 0 + xc + gl -1;
			yp[2] = 0 + yc;
			xp[3] = xx;
			yp[3] = 0 + yc + gl -1;
			break;
		default:
			return;
		}

		g.setColor(c);
		g.fillPolygon(xp,yp,4);

		g.setColor(Color.black);
		g.drawPolygon(xp,yp,4);
		g.dispose();
	}


	public boolean mouseUp(Event evt, int x, int y)
	{
		// Stop auto-repeat first, then fire the release action only if the button was still armed.
		stopTimer();
		switch (state)
		{
		case zIButtonBase.STATE_ARMED:
			{
			doAction();
			// If the action leaves the button disabled, that state is kept rather than returned to
			// hover.
			if (state != zIButtonBase.STATE_DISABLED)
			{
				state = zIButtonBase.STATE_HOVEROVER;
				repaint();
			}
			}
			break;
		}

		return true;
	}

	public boolean mouseDown(Event evt, int x, int y)
	{
		switch (state)
		{
		// Only a press from hover arms the button and starts the repeat; presses in other states
		// are ignored.
		case zIButtonBase.STATE_HOVEROVER:
			{
			state = zIButtonBase.STATE_ARMED;
			repaint();
			startTimer();
			}
			break;
		}
		return true;
	}


	public boolean mouseEnter(Event evt, int x, int y)
	{
		switch (state)
		{
		case zIButtonBase.STATE_ENABLED:
			{
			state = zIButtonBase.STATE_HOVEROVER;
			repaint();
			}
			break;
		}

		return true;
	}

	public boolean mouseExit(Event evt, int x, int y)
	{
		// Leaving drops the armed state, so a mouseUp that arrives afterwards fires no action.
		stopTimer();
		switch (state)
		{
		case zIButtonBase.STATE_HOVEROVER:
		case zIButtonBase.STATE_ARMED:
			{
			state = zIButtonBase.STATE_ENABLED;
			repaint();
			}
			break;
		}

		return true;
	}

	private void doAction()
	{
		owner.spinButtonAction(this);
	}

	/**
	 * Guarded so a second press while already listening does not register this button with the
	 * timer twice.
	 */
	private void startTimer()
	{
		if (!timerStarted)
		{
			mouseDownTime = System.currentTimeMillis();
			timerStarted = true;
			timer.addListener(this);
		}
	}
	void stopTimer()
	{
		if (timerStarted)
		{
			mouseDownTime = 0;
			timerStarted = false;
			timer.removeListener(this);
		}
	}

	/**
	 *	iTimerListener interface implementation
	 */
	public void timerAction(Timer timer)
	{
		// wait TIME_DELAY after the press before auto-repeating
		if (mouseDownTime != 0)
		{
			if (System.currentTimeMillis() - mouseDownTime < TIME_DELAY)
				return;
			// From here on every tick fires one action, about ten per second at a 100 ms tick.
			mouseDownTime = 0;
		}
		doAction();
		// Stops repeating once the button has become disabled.
		if (state == zIButtonBase.STATE_DISABLED)
		{
			stopTimer();
		}
	}

	public void addNotify()
	{
		timerRefs++;
		if (timer == null)
		{
			timer = new Timer(TIMER_RES);
			timer.start();
		}
		super.addNotify();
	}

	public void removeNotify()
	{
		// Drops this button from the timer, then the last instance stops and discards the timer; a
		// later addNotify creates a new one.
		timer.removeListener(this);
		timerRefs--;
		if (timerRefs == 0)
		{
			timer.stop();
			timer = null;
		}
		super.removeNotify();
	}
}
