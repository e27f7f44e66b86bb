/*
 * Loads an image, shows it in two levels above an etched line and a 0 to 255 slider whose value is
 * the cutoff, and writes the output WBMP. One runnable converts, displays and saves; it runs once
 * at start and again on every slider action. Each run starts again from the pixels read at start.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Shows an image as a two-level image whose cutoff a Slider sets, and saves each result as WBMP.
 * Usage: java Example input-image output.wbmp threshold|errorDiff|errorDiff2
 */
public class Example {
	public static void main(String[] args) throws IOException {
		// The pattern accepts only threshold, errorDiff or errorDiff2; any other mode, or a wrong
		// argument count, exits with status 2.
		if(args.length!=3||!args[2].matches("threshold|errorDiff2?")) {
			System.err.println("usage: java Example input-image output.wbmp threshold|errorDiff|errorDiff2");
			System.exit(2);
		}
		BufferedImage in=ImageIO.read(new File(args[0]));
		int w=in.getWidth(),h=in.getHeight();
		int[] argb=in.getRGB(0,0,w,h,null,0,w);

		Frame frame=new Frame("WBMP "+args[2]);
		ImageComponent image=new ImageComponent();
		Slider slider=new Slider(0,255,128);
		Panel south=new Panel(new BorderLayout());
		south.add(new LineComponent(),BorderLayout.NORTH);
		south.add(slider,BorderLayout.CENTER);
		frame.add(image,BorderLayout.CENTER);
		frame.add(south,BorderLayout.SOUTH);

		Runnable convert=() -> {
			int cutoff=slider.getValue();
			// The diffusions rewrite the array they get, so argb must stay untouched for the next
			// slider move.
			int[] copy=argb.clone();
			Image result;
			if(args[2].equals("threshold")) result=WBMP.threshold(copy,w,h,cutoff,Color.white,false);
			else if(args[2].equals("errorDiff")) result=WBMP.errorDiff(copy,w,h,cutoff,Color.white,false);
			else result=WBMP.errorDiff2(copy,w,h,cutoff,Color.white,false);
			image.setImage(result);
			try {
				// threshold leaves copy as it was; the diffusions leave it white and black.
				int saveCutoff=args[2].equals("threshold")?cutoff:127;
				if(!WBMP.save(copy,w,h,saveCutoff,new FileOutputStream(args[1])))
					System.err.println("could not write "+args[1]);
			} catch(IOException e) {
				System.err.println(e);
			}
		};
		// Run before the listener is added so that the window opens with a converted image and a
		// save has already been tried.
		convert.run();
		slider.addActionListener(e -> convert.run());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
	}
}
