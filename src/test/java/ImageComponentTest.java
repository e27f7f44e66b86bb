/*
 * Checks that ImageComponent centres its image when painted and draws it at a fixed offset when
 * printed.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageComponentTest {
	@Test
	public void paintCentresAndPrintOffsets() {
		BufferedImage red=new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB);
		Graphics r=red.getGraphics();
		r.setColor(Color.red);
		r.fillRect(0,0,10,10);
		ImageComponent c=new ImageComponent();
		c.setImage(red);
		c.setSize(30,20);
		BufferedImage out=new BufferedImage(70,70,BufferedImage.TYPE_INT_RGB);
		c.paint(out.getGraphics());
		// (30-10)/2 and (20-10)/2 put the 10x10 image at x 10 to 19 and y 5 to 14.
		assertEquals(Color.red.getRGB(),out.getRGB(10,5));
		assertEquals(Color.red.getRGB(),out.getRGB(19,14));
		assertNotEquals(Color.red.getRGB(),out.getRGB(9,5));
		assertNotEquals(Color.red.getRGB(),out.getRGB(20,15));
		out=new BufferedImage(70,70,BufferedImage.TYPE_INT_RGB);
		c.print(out.getGraphics());
		// Printing puts the image's top-left corner at 50,50, not at the centred 10,5.
		assertEquals(Color.red.getRGB(),out.getRGB(50,50));
		assertNotEquals(Color.red.getRGB(),out.getRGB(49,49));
	}
}
