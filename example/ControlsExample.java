/*
 * Example: the controls of com.quanerio.awt and of the text component, in one Frame.
 * Run from the project root: mvn -q compile && java -cp target/classes example/ControlsExample.java
 */
import com.quanerio.awt.SimpleText;
import com.quanerio.awt.zISpinBoxListener;
import com.quanerio.awt.zIconButton;
import com.quanerio.awt.zProgressBar;
import com.quanerio.awt.zSpinBox;
import com.quanerio.awt.zTextButton;
import com.quanerio.edugen.client.testing.textComponent.MyTextArea;
import com.quanerio.edugen.client.testing.textComponent.MyTextField;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.image.MemoryImageSource;

/**
 * A Frame that places each control at fixed bounds; as the spin box's listener it moves the
 * progress bar, and as the buttons' container it receives their clicks.
 */
public class ControlsExample extends Frame implements zISpinBoxListener
{
	zProgressBar bar = new zProgressBar(0, 10);
	Label label = new Label("Click a button");

	ControlsExample()
	{
		super("Controls example");
		// With no layout manager, the bounds given to each reshape call are kept as they are.
		setLayout(null);
		setBackground(Color.lightGray);

		SimpleText text = new SimpleText("<B>Bold</B> <I>italic</I> H<SUB>2</SUB>O x<SUP>2</SUP> <br> <br> "
			+ "<fraction> 1 <-fraction> 2 </fraction> of a line that wraps at the width of the text");
		text.reshape(10, 40, 380, 60);
		add(text);

		bar.reshape(10, 110, 200, 20);
		add(bar);
		zSpinBox spin = new zSpinBox(this, zSpinBox.HORIZONTAL, 0, 10, 0);
		spin.reshape(220, 110, 40, 20);
		add(spin);

		zTextButton textButton = new zTextButton("Text button");
		textButton.reshape(10, 140, 100, 24);
		add(textButton);
		// Each pixel is coloured by (row + column) % 4, which gives diagonal stripes two pixels
		// wide; for example i = 17 is row 1, column 1, sum 2, so it is white, while i = 0 takes
		// the first colour.
		int[] pixels = new int[16 * 16];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = (i / 16 + i % 16) % 4 < 2 ? 0xffcc0000 : 0xffffffff;
		// The pixels are read with offset 0 and 16 per scan line, matching the row-major fill
		// above.
		zIconButton iconButton = new zIconButton(createImage(new MemoryImageSource(16, 16, pixels, 0, 16)));
		iconButton.reshape(120, 140, 24, 24);
		add(iconButton);
		label.reshape(160, 140, 230, 24);
		add(label);

		MyTextArea area = new MyTextArea(10, 175, 380, 100);
		add(area);
		// This script gives the elements "An editable area", a break, "with a ", a box holding
		// "word", " box, a ", a [DA] box and the rest of the sentence.
		area.importScript("An editable area ### with a [TE word TE] box, a [DA] box and text that wraps at its width.");
		MyTextField field = new MyTextField(10, 285, 200, 20);
		add(field);
		field.setText("A one-line field");
		field.getWidth();

		// The frame is 320 high, so the field, which ends at y 305, still fits.
		resize(400, 320);
	}

	/**
	 * Both the spin box and the bar run from 0 to 10, so the spin box's borders match an empty and
	 * a full bar.
	 */
	public void spinBoxAction(zSpinBox spinBox)
	{
		bar.setValue(spinBox.getValue());
	}

	/**
	 * zGenericButton.mouseUp posts an ACTION_EVENT that reaches this Frame. The label shows the
	 * class name after its last dot, so com.quanerio.awt.zTextButton becomes zTextButton; a name
	 * with no dot gives index -1 + 1 = 0 and is shown whole.
	 */
	public boolean action(Event evt, Object arg)
	{
		String name = evt.target.getClass().getName();
		label.setText("Clicked: " + name.substring(name.lastIndexOf('.') + 1));
		return true;
	}

	public boolean handleEvent(Event evt)
	{
		// Closing the window ends the program; every other event goes to the Frame's own handling.
		if (evt.id == Event.WINDOW_DESTROY)
			System.exit(0);
		return super.handleEvent(evt);
	}

	public static void main(String[] args)
	{
		new ControlsExample().show();
	}
}
