package com.quanerio.edugen.client.testing.textComponent;

public class MyTextField extends MyTextComponent implements Runnable
{


	/**
	 * Enter does nothing unless a subclass overrides this.
	 */
	public void enterPressed()
	{
	}

	public MyTextField(int x, int y, int width, int height)
	{
		super(x, y, width, height);
	}

	//  evaluate edit field width and resize the field to it
	public int getWidth()
	{
		// Width is the last element's right edge. As a side effect the field is resized to it,
		// with sHeight as its height. An empty elms throws.
		int last = ((ElementTC)elms.elementAt(elms.size() - 1)).getX_finish();

		reshape(bounds().x, bounds().y, last, sHeight);
		return last;
	}


}
