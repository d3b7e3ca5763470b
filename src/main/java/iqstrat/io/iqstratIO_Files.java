/*
 * Writes a plot to the folder and name in an iqstratStruct. createImage saves name.png, and
 * createHTML writes name.html, whose img refers to that PNG by bare name, so both must sit in the
 * same folder. The two calls are independent, and errors are printed and swallowed, so a caller
 * cannot tell that a write failed.
 */
package iqstrat.io;

import iqstrat.iqstratStruct;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

/**
 * <p>Title: Plot Files</p>
 * <p>Description: writes a plot as &lt;sDirectory&gt;/&lt;sName&gt;.png and the
 * page &lt;sDirectory&gt;/&lt;sName&gt;.html that shows it, for the browser to
 * print as a PDF</p>
 */

public class iqstratIO_Files
{
  // write the image as a PNG file
  public static void createImage( iqstratStruct st, BufferedImage image )
  {
    try
    {
      ImageIO.write( image, "png", new File( st.sDirectory, st.sName + ".png" ) );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  // write the HTML page that shows the image
  public static void createHTML( iqstratStruct st )
  {
    try ( FileWriter out = new FileWriter( new File( st.sDirectory, st.sName + ".html" ) ) )
    {
      out.write( "<html>\n<head><title>" + st.sName + "</title></head>\n" +
                 "<body><img src=\"" + st.sName + ".png\"></body>\n</html>\n" );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
}
