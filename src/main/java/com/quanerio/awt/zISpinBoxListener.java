/*
 * Callback a zSpinBox calls after each button step, passing itself.
 */
package com.quanerio.awt;

public interface zISpinBoxListener {

	public void spinBoxAction(zSpinBox spinBox);

}
