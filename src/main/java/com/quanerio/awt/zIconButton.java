/*
 * Draws a centered image over a bevelled base whose colors come from the component background and
 * the button state. The constructor installs a zButtonBaseClassic. configState sets that base's
 * fill and edge colors for each state, and drawButton paints the icon into the button image.
 * setIcon stores the new image, then calls rebuild.
 */
package com.quanerio.awt;

import java.awt.Graphics;
import java.awt.Image;

/** Generic class for iconic buttons.
*/
public class zIconButton extends zGenericButton {

	private java.awt.Image icon = null;

	public zIconButton() {
		this(null);
	}

	public zIconButton(java.awt.Image icon) {
		super();
		this.icon = icon;
		// Starts enabled, which configState draws as the raised bevel.
		state = zIButtonBase.STATE_ENABLED;
		setButtonBase(new zButtonBaseClassic());
	}

	/**
	 * Maps state to bevel colors; armed swaps the light and dark edges for a sunken look, and unlisted
	 * states leave the base unchanged.
	 */
	protected void configState(zIButtonBase bbase, int currentState) {
		if (bbase != null)
		switch (currentState) {
			case zIButtonBase.STATE_DISABLED:
				bbase.setParameter("fillcolor", this.getBackground());
				// Both edges get the same dark color, so a disabled button shows no raised or
				// sunken bevel.
				bbase.setParameter("topleftcolor", this.getBackground().darker());
				bbase.setParameter("bottomrightcolor", this.getBackground().darker());
				break;
			case zIButtonBase.STATE_ENABLED:
				bbase.setParameter("fillcolor", this.getBackground());
				bbase.setParameter("topleftcolor", this.getBackground().brighter().brighter());
				bbase.setParameter("bottomrightcolor", this.getBackground().darker().darker());
				break;
			case zIButtonBase.STATE_HOVEROVER:
				bbase.setParameter("fillcolor", this.getBackground().brighter());
				bbase.setParameter("topleftcolor", this.getBackground().brighter().brighter());
				bbase.setParameter("bottomrightcolor", this.getBackground().darker().darker());
				break;
			case zIButtonBase.STATE_ARMED:
				bbase.setParameter("fillcolor", this.getBackground().brighter());
				bbase.setParameter("topleftcolor", this.getBackground().darker().darker());
				bbase.setParameter("bottomrightcolor", this.getBackground().brighter().brighter());
				break;
		}

		return;
	}

	public final java.awt.Image getIcon() {
		return icon;
	}

	public final void setIcon(java.awt.Image icon) {
		this.icon = icon;
		rebuild();
	}

	protected void drawButton(java.awt.Image b, int currentState) {
		// Without an icon, nothing is drawn over the base.
		if (icon == null)
			return;
		if (b != null) {
			java.awt.Graphics g = b.getGraphics();

			if (g != null) {

				int fw = size().width;
				int fh = size().height;

				int ibw = icon.getWidth(null);
				int ibh = icon.getHeight(null);

				// This centers the icon: a 40-pixel-wide button and a 16-pixel-wide icon give x
				// 12. An icon larger than the button gets a negative offset and is clipped.
				int x = (fw-ibw)/2;
				int y = (fh-ibh)/2;

				switch (currentState) {
					case zIButtonBase.STATE_ARMED:
						//shift icon by one pixel in the sunken state
						x++;
						y++;
						break;
				}

				g.drawImage(icon, x, y, null);

				// getGraphics creates a new context, which is released once the icon is drawn.
				g.dispose();

				return;
			}
		}
		return;
	}

}
