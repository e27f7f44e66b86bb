/*
 * Paints a grey line with a white line directly beneath it across the canvas's vertical middle,
 * giving an etched rule; it prefers 50 by 2 pixels.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

class LineComponent extends Canvas {

	 public LineComponent() {
		setBackground(Color.lightGray);
	 }

	 public Dimension getPreferredSize() {
		return new Dimension(50,2);
	 }

	 public void paint(Graphics g) {
		int midpoint=getSize().height/2;
		g.setColor(Color.gray);
		g.drawLine(0,midpoint-1,getSize().width,midpoint-1);
		g.setColor(Color.white);
		g.drawLine(0,midpoint,getSize().width,midpoint);
	 }
}
