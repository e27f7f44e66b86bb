/*
 * Canvas showing an optional image, centred on each axis where the canvas is larger, printed at
 * offset 50,50 and sized to the image once one is set; setImage swaps it and requests a repaint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

	class ImageComponent extends Canvas {
		 private Image image=null;

		 public ImageComponent() {
			setBackground(Color.lightGray);
		 }

		 public Dimension getPreferredSize() {
			 if(image!=null)	 return new Dimension(image.getWidth(null),image.getHeight(null));
			 return super.getPreferredSize();
		 }

		 public void paint(Graphics g) {
			if(image!=null) {
				int x=0,y=0;
				// A larger image keeps offset 0 and is clipped.
				if(image.getWidth(null)<getSize().width)
					x=(getSize().width-image.getWidth(null))/2;
				if(image.getHeight(null)<getSize().height)
					y=(getSize().height-image.getHeight(null))/2;
				g.drawImage(image,x,y,null);
			}
		}

		public void print(Graphics g) {
			if(image!=null) {
				g.drawImage(image,50,50,null);
			}
		}

		public void setImage(Image i) {
			image=i;
			repaint();
		}
	}
