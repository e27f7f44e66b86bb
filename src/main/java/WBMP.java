/*
 * Converts ARGB pixel arrays into two-colour Images, and reads and writes a one-bit format: two
 * header bytes, then width and height as seven-bits-per-byte integers, then rows packed eight
 * pixels per byte, most significant bit first. threshold judges each pixel alone, while errorDiff
 * and errorDiff2 average each pixel to grey and spread its rounding error to later neighbours. All
 * of them classify pixels through handlesinglepixel and build their results with
 * MemoryImageSource.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class WBMP {

  /**
   *
   * @param array	Integer array
   * @param width	Width of image
   * @param height	Height of image
   * @param cutoff	Brightness treshold for converting to white
   * @param c Returns WBMP image with specified Color for white pixels
   * @return Returns WBMP image
   */
  public static Image errorDiff(int[] array,int width,int height,int cutoff,Color c,boolean rev) {
	  // A double copy lets fractional error shares build up; the input array is overwritten with
	  // the output colours at the end.
	  double bwarray[]=new double[width*height];
	  for(int cnt=0;cnt<width*height;cnt++) {
		  bwarray[cnt]=greypixel(array[cnt]);
	  }
	  // The twelve neighbour weights, 8 and 4 on this row, 2-4-8-4-2 on the next and 1-2-4-2-1 two
	  // rows down, sum to 42; shares that fall outside the image are dropped.
	  double oldpixel,error,divisor=42;
	  for(int j=0;j<height;j++) {
		  for(int i=0;i<width;i++) {
			  oldpixel=bwarray[j*width+i];
			  // Example: grey 100 with cutoff 127 becomes 0, leaving error 100, and the right
			  // neighbour gains 8/42 of it, about 19.05.
			  if(bwarray[j*width+i]>cutoff) bwarray[j*width+i]=255;
			  else bwarray[j*width+i]=0;
			  error=oldpixel-bwarray[j*width+i];
			  if (i<(width-1)) bwarray[j*width+i+1]=bwarray[j*width+i+1]+((8/divisor)*error);
			  if (i<(width-2)) bwarray[j*width+i+2]=bwarray[j*width+i+2]+((4/divisor)*error);
			  // Error only reaches pixels later in scan order, even those to the left on lower
			  // rows, so every value is 0 or 255 afterwards.
			  if (j<(height-1)&&(i>1)) bwarray[(j+1)*width+i-2]=bwarray[(j+1)*width+i-2]+((2/divisor)*error);
			  if (j<(height-1)&&(i>0)) bwarray[(j+1)*width+i-1]=bwarray[(j+1)*width+i-1]+((4/divisor)*error);
			  if (j<(height-1)) bwarray[(j+1)*width+i]=bwarray[(j+1)*width+i]+((8/divisor)*error);
			  if (j<(height-1)&&(i<(width-1))) bwarray[(j+1)*width+i+1]=bwarray[(j+1)*width+i+1]+((4/divisor)*error);
			  if (j<(height-1)&&(i<(width-2))) bwarray[(j+1)*width+i+2]=bwarray[(j+1)*width+i+2]+((2/divisor)*error);
			  if (j<(height-2)&&(i>1)) bwarray[(j+2)*width+i-2]=bwarray[(j+2)*width+i-2]+((1/divisor)*error);
			  if (j<(height-2)&&(i>0)) bwarray[(j+2)*width+i-1]=bwarray[(j+2)*width+i-1]+((2/divisor)*error);
			  if (j<(height-2)) bwarray[(j+2)*width+i]=bwarray[(j+2)*width+i]+((4/divisor)*error);
			  if (j<(height-2)&&(i<(width-1))) bwarray[(j+2)*width+i+1]=bwarray[(j+2)*width+i+1]+((2/divisor)*error);
			  if (j<(height-2)&&(i<(width-2))) bwarray[(j+2)*width+i+2]=bwarray[(j+2)*width+i+2]+((1/divisor)*error);
		  }
	  }
	  for(int cnt=0;cnt<width*height;cnt++) {
		  // Each value is now 0 or 255; read as ARGB only blue is set, so handlesinglepixel
		  // averages 0 or 85 and the fixed cutoff 30 separates them.
		  int b=(int)bwarray[cnt];
		  if(!rev) {
		  if("1".equals(handlesinglepixel(b,30)))
			  array[cnt]=c.getRGB();
		  else
			  array[cnt]=Color.black.getRGB();
		  } else {
			  if("1".equals(handlesinglepixel(b,30)))
				  array[cnt]=Color.black.getRGB();
			  else
				  array[cnt]=c.getRGB();

		  }

	  }
	  Canvas comp=new Canvas();
	  Image img=comp.createImage(new MemoryImageSource(width,height,array,0,width));
	  return img;
  }

  /**
   * Like errorDiff, but in integers, spreading error to four neighbours and seeding the start of
   * each row with preset error.
   */
  public static Image errorDiff2(int[]array, int width, int height,int cutoff,Color c, boolean rev) {
	  int levels=2;
	  
	  double bwarray[]=new double[width*height];
	  for(int i=0,l=width*height;i<l;i++) {
		  bwarray[i]=greypixel(array[i]);
	  }
	  	 
	  int max_val=255; // grayscale
	  	  // With two levels, div is 256 and mul is 255, so quantized is 0 for sums under 256 and
	  	  // 255 from there up.
	  	  int div=(max_val+1)*2/levels; // From 0 up to levels-1
		  int mul=max_val/(levels-1);

		  int pixel,col,quantized;

		  // Seeds every column's error for the first row: (9*255)>>5 is 71.
		  int c_h_err = (9 * max_val) >> 5;
		  int c_d_err;
		  int c_l_err;
		  int error, fract;

		  int[] current_err = new int[width];
		  for (col=0; col<width; col++) {
		    current_err[col]=c_h_err;
		  }

		  for( int row = 0; row < height; row++ ) {
		    // error carried along the row restarts on every row
		    c_l_err = 7 * max_val / 32;
		    c_d_err = 1 * max_val / 32;
		    for(col=0; col<width; col++) {
		      // Example, a row start with grey 130: 130+55+71 = 256 gives 255 and error 1; fract
		      // is 0, so c_l_err becomes 0 and current_err[0] becomes 7.
		      pixel = (int)bwarray[row * width + col] + c_l_err + current_err[col];
		      quantized=pixel/div*mul;
		      if (quantized > max_val) quantized = max_val;
		      bwarray[row * width + col]=quantized; // 0,255
		      error = pixel - quantized;
		      // fract is error/16 rounded down; 7 parts go right, 5 below, 3 below-left, and the
		      // remainder, error minus 15 fract, goes below-right via c_d_err in the next column.
		      fract = (error>>4);
		      c_l_err = fract*7;
		      current_err[col] = 5*fract + c_d_err;
		      if (col>0) current_err[col-1] += 3*fract;
		      c_d_err = error - 15*fract;
		    }
		  }
		  
		  
		  
	  for(int cnt=0;cnt<width*height;cnt++) {
		  int b=(int)bwarray[cnt];
		  if(!rev) {
		  if("1".equals(handlesinglepixel(b,30)))
			  array[cnt]=c.getRGB();
		  else
			  array[cnt]=Color.black.getRGB();
		  } else {
			  if("1".equals(handlesinglepixel(b,30)))
				  array[cnt]=Color.black.getRGB();
			  else
				  array[cnt]=c.getRGB();

		  }

	  }
	  Canvas comp=new Canvas();
	  Image img=comp.createImage(new MemoryImageSource(width,height,array,0,width));
	  return img;

  }

    /**
     * Integer average of red, green and blue, from 0 to 255; alpha plays no part.
     */
    private static int greypixel(int pixel) {
      int red, grn, blu, alpha;
      alpha = (pixel >> 24) & 0xff;
      red = (pixel >> 16) & 0xff;
      grn = (pixel >> 8) & 0xff;
      blu = pixel & 0xff;
      return ((red+grn+blu)/3);
 }
  /**
   *
   * @param pixel	Integer-value (AARRGGBB) of pixel
   * @param cutoff	Brightness treshold for converting to white
   * @return Returns "1" if pixel is brighter than cutoff, otherwise "0"
   */
  public static String handlesinglepixel(int pixel,int cutoff) {
	  int red, grn, blu, alpha;
    alpha = (pixel >> 24) & 0xff;
    red = (pixel >> 16) & 0xff;
    grn = (pixel >> 8) & 0xff;
    blu = pixel & 0xff;
	// brightness is the average of the three channels
    int avg=(red+grn+blu)/3;
    // The test is strictly greater: 0xFF808080 averages 128, giving "1" for cutoff 127 but "0" for
    // cutoff 128.
    if(avg>cutoff) return "1";
    return "0";
  }

  /**
   *
   * @param s Filename
   * @return Returns Image object, or null if the file could not be read
   */
  public static Image open(String s) throws FileNotFoundException {
    // The stream is opened before the try, so a missing file throws FileNotFoundException; later
    // failures are caught and return null.
    FileInputStream fs=new FileInputStream(s);
    try {
      int value=0,cnt=0,loop=0;
      // Both header bytes are read and discarded; save writes them as 0.
      fs.read();
      fs.read();
      int w=readMultiByteInteger(fs);
      int h=readMultiByteInteger(fs);
      long pixelCount=(long)w*h;
      // Rows take whole bytes, 2 for width 10; comparing with available() rejects sizes the file
      // cannot hold before the pixel array is allocated.
      long dataBytes=(long)h*((w+7L)/8);
      if(pixelCount>Integer.MAX_VALUE||dataBytes>fs.available())
        throw new IOException("Image dimensions exceed file data");
      int pixels[]=new int[(int)pixelCount];
      for(int j=0;j<h;j++) {
        for(int i=0;i<w/8;i++) {
          value=fs.read();
          // toBinaryString drops leading zeros, which are emitted first as black: 5 gives "101",
          // so five black, then white, black, white.
          String s1=Integer.toBinaryString(value);
          for(loop=0;loop<8-s1.length();loop++)
            pixels[cnt++]=Color.black.getRGB();
          for(loop=0;loop<s1.length();loop++) {
            if(s1.charAt(loop)=='0') pixels[cnt++]=Color.black.getRGB();
            else pixels[cnt++]=Color.white.getRGB();
          }
        }
        // Only the top w%8 bits of this byte are pixels, hence the padding to eight digits.
        if(w%8>0) {
          value=fs.read();
          String s1=Integer.toBinaryString(value);
          String s2="";
          for(loop=0;loop<8-s1.length();loop++) s2+='0';
          s2+=s1;
          for(int i=0;i<w%8;i++) {
            if(s2.charAt(i)=='0') pixels[cnt++]=Color.black.getRGB();
            else pixels[cnt++]=Color.white.getRGB();
          }
        }
      }
      fs.close();
      Canvas comp=new Canvas();
      Image img=comp.createImage(new MemoryImageSource(w,h,pixels,0,w));
      return img;
    } catch(Exception e) {
      try {
        fs.close();
      } catch(Exception e2) {
      }
    }
    return null;
  }

  /**
   * Each byte adds its low seven bits, and a set high bit means more bytes follow; padding to
   * eight digits puts that flag at charAt(0). Bytes 0x82 0x2C give 300; values past 31 bits make
   * parseInt throw NumberFormatException.
   */
  public static int readMultiByteInteger(InputStream fs) throws IOException {
    StringBuffer s=new StringBuffer("");
    do {
      int b=fs.read();
      if(b<0) throw new IOException("Unexpected end of stream");
      StringBuffer s1=new StringBuffer(Integer.toBinaryString(b));
      int i=8-s1.length();
      for(int j=0;j<i;j++)
        s1.insert(0,'0');
      s.append(s1.substring(1));
      if(s1.charAt(0)=='0')
        break;
    } while(true);
    return Integer.parseInt(s.toString(),2);
  }

  /**
   *
   * @param array	Integer array
   * @param width	Width of image
   * @param height	Height of image
   * @param cutoff	Brightness treshold for converting to white
   * @param os	OutputStream
   * @return Returns true if save was successful, otherwise false
   */
  public static boolean save(int array[],int width,int height,int cutoff,OutputStream os) {
    try {
      os.write(0);
      os.write(0);
      writeMultiByteInteger(os,width);
      writeMultiByteInteger(os,height);
      String output="";
      for(int j=0;j<height;j++) {
        for(int i=0;i<width;i++) {
          output+=handlesinglepixel(array[j*width+i],cutoff);
          if(output.length()==8) {
            os.write(Integer.parseInt(output,2));
            output="";
          }
        }
        // Each row ends on a byte boundary: width 10 leaves "10", padded to 10000000 and written
        // as 128.
        if(output.length()>0) {
          int i=8-output.length();
          for(int j1=0;j1<i;j1++) output+="0";
          os.write(Integer.parseInt(output,2));
          output="";
        }
      }
      os.close();
      return true;
    } catch(NumberFormatException e) {
      return false;
    } catch(IOException e) {
      try {
        os.close();
      } catch(IOException e2) {
      }
      return false;
    }
  }

  /**
   *
   * @param array	Integer array
   * @param width	Width of image
   * @param height	Height of image
   * @param cutoff	Brightness treshold for converting to white
   * @param c Returns WBMP image with specified Color for white pixels
   * @return Returns WBMP image
   */
  public static Image threshold(int array[],int width,int height,int cutoff,Color c,boolean rev) {
    // Writes to a new array, leaving the input untouched; rev swaps the colours so bright pixels
    // become black and dark ones c.
    int cnt=0;
    int pixels[]=new int[width*height];
    for(int j=0;j<height;j++) {
      for(int i=0;i<width;i++) {
        if(!rev) {
        if("1".equals(handlesinglepixel(array[cnt],cutoff)))
          pixels[cnt++]=c.getRGB();
        else
          pixels[cnt++]=Color.black.getRGB();
        } else {
        	if("1".equals(handlesinglepixel(array[cnt],cutoff)))
                pixels[cnt++]=Color.black.getRGB();
            else
              pixels[cnt++]=c.getRGB();

        }
      }
    }
    Canvas comp=new Canvas();
    Image img=comp.createImage(new MemoryImageSource(width,height,pixels,0,width));
    return img;
  }

  /**
   * Splits the binary digits into seven-bit groups from the low end, zero-filling the top group,
   * and writes them most significant first with the high bit set on all but the last; 300 gives
   * 0x82 0x2C.
   */
  public static void writeMultiByteInteger(OutputStream os,int number) throws IOException {
    String s1=Integer.toBinaryString(number);
    int i=s1.length();
    int j=i/7;
    if(i%7!=0)
      j++;
    int bytes[]=new int[j];
    int k=i;
    for(int l=j-1;l>=0;l--)
    {
      StringBuffer group=new StringBuffer("");
      for(int i1=0;i1<7;i1++)
        if(--k<0)
          group.insert(0,'0');
        else
          group.insert(0,s1.charAt(k));
      if(l==j-1)
        group.insert(0,'0');
      else
        group.insert(0,'1');
      bytes[l]=Integer.parseInt(group.toString(),2);
    }
    for(j=0;j<bytes.length;j++)
      os.write(bytes[j]);
  }

}
