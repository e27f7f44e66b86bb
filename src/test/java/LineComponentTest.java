/*
 * Checks that a 10-pixel-high LineComponent paints gray at row 4, white at row 5 and black at row
 * 6, sampled at x 3.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LineComponentTest {
	@Test
	public void paintDrawsEtchedLine() {
		LineComponent c=new LineComponent();
		c.setSize(10,10);
		BufferedImage out=new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB);
		c.paint(out.getGraphics());
		assertEquals(Color.gray.getRGB(),out.getRGB(3,4));
		assertEquals(Color.white.getRGB(),out.getRGB(3,5));
		assertEquals(Color.black.getRGB(),out.getRGB(3,6));
	}
}
