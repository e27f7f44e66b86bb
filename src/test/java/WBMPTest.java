/*
 * Tests WBMP's type 0 file writing and reading, its multi-byte integer coding, the cutoff rule and
 * the share of white pixels from the two error diffusions. Pixels brighter than the cutoff become
 * white, or set bits, and the rest become black. grab turns a returned Image back into ARGB ints
 * so the results can be compared.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WBMPTest {
	static final int W=Color.white.getRGB(),B=Color.black.getRGB(),GREY=0xff808080;
	// 10x2: row 0 brighter than 128 at 0, 2 and 9; row 1 grey 128 but 129 at 8.
	static final byte[] FILE={0,0,10,2,(byte)0xA0,0x40,0x00,(byte)0x80};

	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	static int[] grab(Image img,int w,int h) throws InterruptedException {
		int[] p=new int[w*h];
		assertTrue(new PixelGrabber(img,0,0,w,h,p,0,w).grabPixels());
		return p;
	}

	static int count(int[] p,int rgb) {
		int n=0;
		for(int v:p) if(v==rgb) n++;
		return n;
	}

	@Test
	public void saveWritesHeaderAndPaddedRows() {
		int[] p=new int[20];
		Arrays.fill(p,GREY);
		p[0]=p[2]=p[9]=W;
		p[18]=0xff818181;
		ByteArrayOutputStream os=new ByteArrayOutputStream();
		// The header bytes are 0, 0, then width 10 and height 2. Each 10-pixel row pads to two
		// bytes, so 0xA0,0x40 sets pixels 0, 2 and 9. Grey 128 does not pass cutoff 128, but 129
		// does.
		assertTrue(WBMP.save(p,10,2,128,os));
		assertArrayEquals(FILE,os.toByteArray());
	}

	@Test
	public void openReadsSavedFile() throws Exception {
		File f=tmp.newFile("a.wbmp");
		try(FileOutputStream os=new FileOutputStream(f)) { os.write(FILE); }
		int[] p=grab(WBMP.open(f.getPath()),10,2);
		for(int i=0;i<20;i++)
			assertEquals("pixel "+i,(i==0||i==2||i==9||i==18)?W:B,p[i]);
	}

	@Test
	public void openFailures() throws Exception {
		try {
			WBMP.open(new File(tmp.getRoot(),"missing.wbmp").getPath());
			fail();
		} catch(FileNotFoundException e) {}
		File f=tmp.newFile("short.wbmp");
		try(FileOutputStream os=new FileOutputStream(f)) { os.write(FILE,0,FILE.length-1); }
		// A truncated file makes open return null, while a missing file throws.
		assertNull(WBMP.open(f.getPath()));
	}

	@Test
	public void multiByteIntegers() throws IOException {
		ByteArrayOutputStream os=new ByteArrayOutputStream();
		WBMP.writeMultiByteInteger(os,128);
		// Each byte carries seven bits, and a set high bit means more bytes follow. 128 is 1 then
		// 0, giving 0x81,0x00, and a lone 0x81 ends mid-number and throws.
		assertArrayEquals(new byte[]{(byte)0x81,0},os.toByteArray());
		assertEquals(128,WBMP.readMultiByteInteger(new ByteArrayInputStream(os.toByteArray())));
		try {
			WBMP.readMultiByteInteger(new ByteArrayInputStream(new byte[]{(byte)0x81}));
			fail();
		} catch(IOException e) {}
	}

	@Test
	public void thresholdAtCutoff() throws Exception {
		int[] p={GREY,0xff818181};
		int[] copy=p.clone();
		int red=Color.red.getRGB();
		assertArrayEquals(new int[]{B,red},grab(WBMP.threshold(p,2,1,128,Color.red,false),2,1));
		// The last flag swaps which side gets the colour, and the input array is left unchanged.
		assertArrayEquals(new int[]{red,B},grab(WBMP.threshold(p,2,1,128,Color.red,true),2,1));
		assertArrayEquals(copy,p);
	}

	@Test
	public void errorDiffMidGreyIsHalfWhite() throws Exception {
		int[] p=new int[1600];
		Arrays.fill(p,GREY);
		int[] img=grab(WBMP.errorDiff(p,40,40,128,Color.white,false),40,40);
		int white=count(p,W);
		assertTrue("white "+white,white>700&&white<900);
		assertEquals(1600,white+count(p,B));
		// errorDiff writes its black and white result into p itself, and the returned image holds
		// the same pixels.
		assertArrayEquals(p,img);
	}

	@Test
	public void errorDiff2QuarterGrey() throws Exception {
		int[] p=new int[1600];
		Arrays.fill(p,0xff404040);
		int[] q=p.clone();
		int white=count(grab(WBMP.errorDiff2(p,40,40,128,Color.white,false),40,40),W);
		assertTrue("white "+white,white>300&&white<500);
		WBMP.errorDiff2(q,40,40,128,Color.white,true);
		// Grey 64 is a quarter of 256, so roughly 400 of 1600 pixels turn white. The inverted run
		// gives the exact complement, pixel by pixel.
		for(int i=0;i<1600;i++) assertEquals(p[i]==W?B:W,q[i]);
	}
}
