/*
 * Checks that ImageUtil.imageCrop cuts a sub-image, and that loadImage reads a PNG from a URL,
 * from a base URL plus a name, or from a file path. Missing files, a bad name and a null component
 * give null.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageUtilTest {

	@Test
	void cropsAndLoadsImages(@TempDir Path dir) throws Exception {
		BufferedImage img = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
		img.setRGB(3, 2, 0x123456);
		File file = dir.resolve("pic.png").toFile();
		ImageIO.write(img, "png", file);
		Canvas c = new Canvas();

		// Cropping 3 x 2 from (2, 1) puts source pixel (3, 2) at column 1, row 1, index 1 * 3 + 1
		// = 4 in the grabbed pixels.
		Image crop = ImageUtil.imageCrop(c, img, 2, 1, 3, 2);
		int[] px = new int[6];
		new PixelGrabber(crop, 0, 0, 3, 2, px, 0, 3).grabPixels();
		assertEquals(0x123456, px[4] & 0xffffff);

		assertEquals(6, ImageUtil.loadImage(c, file.toURI().toURL()).getWidth(null));
		assertEquals(4, ImageUtil.loadImage(c, dir.toUri().toURL(), "pic.png").getHeight(null));
		assertNotNull(ImageUtil.loadImage(c, file.getPath()));

		// Missing file, a name that does not form a file, a missing path and a null component all
		// return null rather than throwing.
		assertNull(ImageUtil.loadImage(c, dir.toUri().toURL(), "missing.png"));
		assertNull(ImageUtil.loadImage(c, dir.toUri().toURL(), "bad:/x"));
		assertNull(ImageUtil.loadImage(c, dir.resolve("missing.png").toString()));
		assertNull(ImageUtil.loadImage(null, file.toURI().toURL()));
	}
}
