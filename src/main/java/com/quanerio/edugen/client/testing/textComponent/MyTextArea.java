/*
 * Passes its position and size unchanged to the MyTextComponent constructor and adds nothing else.
 */
package com.quanerio.edugen.client.testing.textComponent;

public class MyTextArea extends MyTextComponent implements Runnable
{

	public MyTextArea(int x, int y, int width, int height)
	{
		super(x, y, width, height);
	}

}
