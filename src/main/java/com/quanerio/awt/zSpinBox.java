package com.quanerio.awt;

import java.awt.GridLayout;
import java.awt.Panel;

/** Usefull component for manual managing a sequence of values.
*/
public class zSpinBox extends java.awt.Panel {

	/** Constant, representing vertical spinbox orientation.
	*/
	public static final int VERTICAL	= 0;

	/** Constant, representing horizontal spinbox orientation.
	*/
	public static final int HORIZONTAL	= 1;

	/** Current orientation of spinbox (one of <code>HORIZONTAL</code> or <code>VERTICAL</code>).
	*/
	protected int style = HORIZONTAL;

	/** Constant, representing left button of spinbox.
	*/
	public static final int LEFT_BUTTON		= 0;

	/** Constant, representing right button of spinbox.
	*/
	public static final int RIGHT_BUTTON	= 1;

	/** Constant, representing top button of spinbox.
	*/
	public static final int TOP_BUTTON		= 0;

	/** Constant, representing bottom button of spinbox.
	*/
	public static final int BOTTOM_BUTTON	= 1;

	/** Buttons `bank`.
	*/
	protected zSpinBoxButton[] buttons = new zSpinBoxButton[2];

	/** Listener reference.
	*/
	protected zISpinBoxListener client = null;

	/** Minimum border for manual modification.
		@see #getMinValue()
		@see #setValue(long)
		@see #getValue()
		@see #getMaxValue()
		@see #getLoopFlag()
		@see #setLoopFlag(boolean)
	*/
	protected long valMin = Long.MIN_VALUE;

	/** Maximum border for manual modification.
		@see #getMinValue()
		@see #setValue(long)
		@see #getValue()
		@see #getMaxValue()
		@see #getLoopFlag()
		@see #setLoopFlag(boolean)
	*/
	protected long valMax = Long.MAX_VALUE;

	/** Value, represented by spinbox.
	*/
	protected long val = 0;

	/** Value, simbolizing single step of manual modification.
		@see #getStep()
		@see #setStep(long)
	*/
	protected long valStep = 1;

	/** Specifies, whether spinbox is forward (valMin &lt;= valMax) or backward (valMax &lt; valMin).
		@see #getMinValue()
	*/
	public boolean dirForward = true;

	/** Specifies, when manual modification is more valMax, that next value goes from valMin, and visa versa.
		If parameter is true, value of spinbox goes from starting value to maximum, and then - from minimum to starting (or visa versa). Next value of maximum value is minimum value, and visa versa.
		If parameter is false, case is more clear: when manual modification reaches minValue or maxValue, second button disables, and next spinbox action uses in opposite direction.
		@see #setValue(long)
		@see #getValue()
		@see #getMinValue()
		@see #getMaxValue()
		@see #getLoopFlag()
		@see #setLoopFlag(boolean)
	*/
	public boolean looped = false;

	/** Enables both buttons, then clamps the value and disables the button of a reached border.
	*/
	protected void checkButtons() {

		// A disabled spinbox neither clamps val nor touches its buttons.
		if (!isEnabled())
			return;


		// Both start enabled so that at most the one button at a reached border ends disabled.
		buttons[LEFT_BUTTON].enable();
		buttons[RIGHT_BUTTON].enable();

		// Values at or past a border are clamped to it; unless looped, the button that would move
		// further past it is disabled. Vertically the top button raises the value, horizontally the
		// right one, swapped when dirForward is false.
		switch (style) {
			case VERTICAL:
				if (val <= valMin) {
					val = valMin;
					if (!looped)
						buttons[dirForward ? RIGHT_BUTTON : LEFT_BUTTON].disable();
				} else
				if (val >= valMax) {
					val = valMax;
					if (!looped)
						buttons[dirForward ? LEFT_BUTTON : RIGHT_BUTTON].disable();
				}
				break;
			case HORIZONTAL:
				if (val <= valMin) {
					val = valMin;
					if (!looped)
						buttons[dirForward ? LEFT_BUTTON : RIGHT_BUTTON].disable();
				} else
				if (val >= valMax) {
					val = valMax;
					if (!looped)
						buttons[dirForward ? RIGHT_BUTTON : LEFT_BUTTON].disable();
				}
				break;
		}

		return;
	}

	/** Sets new value.
		New values might graphically differ from normal, if new value is outside spinbox borders.
		@see #getMaxValue()
		@see #getMinValue()
	*/
	public void setValue(long value) {
		// Setting the same value does nothing, not even a repaint.
		if (val != value) {
			buttons[LEFT_BUTTON].stopTimer();
			buttons[RIGHT_BUTTON].stopTimer();

			val = value;
			checkButtons();

			repaint();
		}
	}

	/** Returns current value.
	*/
	public long getValue() {
		return val;
	}

	/** Returns minValue of spinbox.
		@see #getMaxValue()
		@see #getValue()
	*/
	public long getMinValue() {
		return valMin;
	}

	/** Returns looped flag.
		@see #getMaxValue()
		@see #getMinValue()
		@see #getValue()
		@see #looped
	*/
	public boolean getLoopFlag() {
		return looped;
	}

	/**
		@see #getValue()
		@see #setValue(long)
		@see #looped
		@see #looped
		@see #getLoopFlag()
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
	*/
	public zSpinBox(zISpinBoxListener reference) {
		this(reference, HORIZONTAL, Long.MIN_VALUE, Long.MAX_VALUE, 0, 1, false);
	}

	/**
		@see #getValue()
		@see #looped
		@see #getMaxValue()
		@see #getMinValue()
		@see #getValue()
		@see #getStep()
		@see #setStep(long)
		@see #setValue(long)
		@see #looped
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
	*/
	public zSpinBox(zISpinBoxListener reference, int orient) {
		this(reference, orient, Long.MIN_VALUE, Long.MAX_VALUE, 0, 1, false);
	}

	/**
		@see #getValue()
		@see #getMaxValue()
		@see #setLoopFlag(boolean)
		@see #setLoopFlag(boolean)
		@see #looped
		@see #getMinValue()
		@see #getValue()
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
	*/
	public zSpinBox(zISpinBoxListener reference, int orient, long min, long max, long value) {
		this(reference, orient, min, max, value, 1, false);
	}

	/**
		@see #getValue()
		@see #looped
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
		@see #getMaxValue()
		@see #getMinValue()
		@see #getValue()
		@see #getStep()
		@see #setValue(long)
		@see #looped
	*/
	public zSpinBox(zISpinBoxListener reference, int orient, long min, long max, long value, long step) {
		this(reference, orient, min, max, value, step, false);
	}

	/** Spinbox constructor.
	*/
	public zSpinBox(zISpinBoxListener reference, int orient, long min, long max, long value, long step, boolean collisionReset) {
		super();

		client = reference;

		looped = collisionReset;

		// Any orient other than VERTICAL gives the horizontal layout.
		if (orient == VERTICAL) {
			style = VERTICAL;
			setLayout(new java.awt.GridLayout(2, 1));
		} else
			setLayout(new java.awt.GridLayout(1, 2));

		//arrow directions of the buttons
		switch (style) {
			case VERTICAL:
				buttons[LEFT_BUTTON] = new zSpinBoxButton(this, zSpinBoxButton.TOP);
				buttons[RIGHT_BUTTON] = new zSpinBoxButton(this, zSpinBoxButton.BOTTOM);
				break;
			case HORIZONTAL:
				buttons[LEFT_BUTTON] = new zSpinBoxButton(this, zSpinBoxButton.LEFT);
				buttons[RIGHT_BUTTON] = new zSpinBoxButton(this, zSpinBoxButton.RIGHT);
				break;
		}

		buttons[LEFT_BUTTON].setButtonBase(new zButtonBaseClassic());
		buttons[LEFT_BUTTON].enable();
		add(buttons[LEFT_BUTTON]);

		buttons[RIGHT_BUTTON].setButtonBase(new zButtonBaseClassic());
		buttons[RIGHT_BUTTON].enable();
		add(buttons[RIGHT_BUTTON]);

		// A reversed range is stored ordered so valMin <= valMax always holds: min 10 and max 0
		// give valMin 0, valMax 10, dirForward false.
		dirForward = min <= max;

		valMin = dirForward ? min : max;
		valMax = dirForward ? max : min;
		// Not range-checked here; checkButtons clamps it just below.
		val = value;

		valStep = step;

		checkButtons();

		return;
	}

	/**
		@see #getValue()
		@see #getMaxValue()
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
		@see #getMinValue()
		@see #getValue()
	*/
	public void setLoopFlag(boolean flag) {
		looped = flag;
		return;
	}

	/**
		@see #setValue(long)
		@see #getValue()
		@see #getMaxValue()
		@see #getMinValue()
		@see #getValue()
		@see #getStep()
		@see #setStep(long)
		@see #setValue(long)
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
	*/
	public int getStyle() {
		return style;
	}

	/**
		@see #getMinValue()
		@see #setValue(long)
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long)
		@see #getValue()
	*/
	public long getMaxValue() {
		return valMax;
	}

	/**
		@see #setLoopFlag(boolean)
		@see #zSpinBox(zISpinBoxListener, int, long, long, long, long, boolean)
		@see #setValue(long)
		@see #setLoopFlag(boolean)
	*/
	public long getStep() {
		return valStep;
	}

	/**
		@see #setLoopFlag(boolean)
	*/
	public void setStep(long step) {
		valStep = step;
		return;
	}

	/** Enable spinbox and it's buttons, excluding according buttons during enabling.
		The button that decreases the value is enabled, if <code>val</code> is greater than <code>valMin</code>. The button that increases it is enabled, if <code>val</code> is less than <code>valMax</code>
	*/
	public void enable() {

		// Runs only when disabled, after disable() turned both buttons off; unless looped, a
		// button stays off while val sits on its border.
		if (!isEnabled()) {

			zGenericButton prevButton = null;
			zGenericButton nextButton = null;

			switch (style) {
				case VERTICAL:
					prevButton = buttons[dirForward ? RIGHT_BUTTON : LEFT_BUTTON];
					nextButton = buttons[dirForward ? LEFT_BUTTON : RIGHT_BUTTON];
					break;
				case HORIZONTAL:
					prevButton = buttons[dirForward ? LEFT_BUTTON : RIGHT_BUTTON];
					nextButton = buttons[dirForward ? RIGHT_BUTTON : LEFT_BUTTON];
					break;
				default:
					return;
			}

			if (looped) {
				prevButton.enable();
				nextButton.enable();
			} else {
				if (val > valMin) {
					prevButton.enable();
				}
				if (val < valMax) {
					nextButton.enable();
				}
			}

			super.enable();
		}

		return;
	}

	/** Disables spinbox and all enabled it's buttons.
	*/
	public void disable() {

		if (isEnabled()) {

			// enable() later re-derives which buttons come back on.
			if (buttons[LEFT_BUTTON].isEnabled())
				buttons[LEFT_BUTTON].disable();
			if (buttons[RIGHT_BUTTON].isEnabled())
				buttons[RIGHT_BUTTON].disable();

			super.disable();
		}

		return;
	}

	/** Returns listeners reference.
	*/
	public zISpinBoxListener getListener() {
		return client;
	}

	/** Sets new listener.
	*/
	public void setListener(zISpinBoxListener newClient) {
		client = newClient;
	}

	/** Steps the value and calls spinBoxAction() from spinbox listener (if exists).
	*/
	protected void spinButtonAction(zSpinBoxButton target) {

		zGenericButton prevButton = null;
		zGenericButton nextButton = null;
		// forward starts as the opposite of dirForward; pressing the top button (vertical) or the
		// right one (horizontal) sets it to dirForward, so with a reversed range those buttons
		// lower the value.
		boolean forward = !dirForward;

		switch (style) {
			case VERTICAL:
				if (target == buttons[TOP_BUTTON]) {
					forward = dirForward;
					prevButton = target;
					nextButton = buttons[BOTTOM_BUTTON];
				} else {
					prevButton = buttons[TOP_BUTTON];
					nextButton = target;
				}
				break;
			case HORIZONTAL:
				if (target == buttons[RIGHT_BUTTON]) {
					forward = dirForward;
					prevButton = target;
					nextButton = buttons[LEFT_BUTTON];
				} else {
					prevButton = buttons[RIGHT_BUTTON];
					nextButton = target;
				}
				break;
			default:
				return;
		}

		// After the swap prevButton is always the button that raises val and nextButton the one
		// that lowers it.
		if (!dirForward) {
			//swap buttons roles
			zGenericButton t = prevButton;
			prevButton = nextButton;
			nextButton = t;
		}

		// A raise moves val off the lower border, so the lowering button comes back on.
		if (forward) {
			nextButton.enable();

			try {
				// addExact throws on overflow, so the full long range clamps instead of wrapping.
				val = Math.addExact(val, valStep);
				if (val > valMax) {
					// Looping jumps to the other border, not by the excess: range 0..10, step 3
					// and val 9 give 0 when looped, otherwise 10 with the raising button disabled.
					if (looped) val = valMin;
					else {
						val = valMax;
						prevButton.disable();
					}
				}
			} catch (Exception e) {
				if (looped) val = valMin;
				else {
					val = valMax;
					prevButton.disable();
				}
			}

		} else {
			// Mirrors the raise: the raising button comes back on, and only the lowering one can
			// end disabled.
			prevButton.enable();

			try {
				val = Math.subtractExact(val, valStep);
				if (val < valMin) {
					if (looped) val = valMax;
					else {
						val = valMin;
						nextButton.disable();
					}
				}
			} catch (Exception e) {
				if (looped) val = valMax;
				else {
					val = valMin;
					nextButton.disable();
				}
			}
		}

		// The listener is notified on every press, even when val stayed at a border.
		if (client != null) client.spinBoxAction(this);

		return;
	}
}
