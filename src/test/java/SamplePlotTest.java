/*
 * Drives the program end to end through SamplePlot.main, the applet entry, the plot frame's
 * buttons and the plot classes. It checks what they paint by recording the strings drawn into an
 * off-screen image. One local process, started once for the class, serves the sample XML, and the
 * JVM's HTTP proxy is pointed at it, so reads of the service URL in this JVM go there. Helpers
 * find windows and components by walking the AWT tree. closeWindows disposes every window and
 * clears the sKID key override after each test.
 */
import brine.brineListStruct;
import brine.gui.brineSamplePlotFrame;
import brine.io.ReadBrineDataXMLFile;
import brine.plot.brineCollinsPlot;
import brine.plot.brinePlotStruct;
import brine.plot.brineSamplePlot;
import brine.plot.brineStiffPlot;
import gui.guiSearchDirectoryFrame;

import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

// The program's jobs as a user runs them: started through SamplePlot against the stand-in data
// service in stubs/, reached as the HTTP proxy. Needs a display (the README runs it under Xvfb).
class SamplePlotTest
{
  /**
   * Shared by all tests. startService must finish before any test reads data.
   */
  private static Process service;

  @BeforeAll
  static void startService() throws Exception
  {
    // Runs the service as a single-file source program with the same Java, resolved from the
    // working directory, so tests must run from the project root. Port 0 lets it take a free port.
    service = new ProcessBuilder( Path.of( System.getProperty( "java.home" ), "bin", "java" ).toString(),
                                  "stubs/BrineDataService.java", "0" ).redirectErrorStream( true ).start();
    // Blocks until the service's first line, whose last word is the port. Because stderr is
    // merged, a failed start shows up here as an error text or as null, and the substring step
    // then fails.
    String line = new BufferedReader( new InputStreamReader( service.getInputStream() ) ).readLine();
    // From here on, http URLs opened in this JVM are sent to the service, including those built
    // inside SamplePlot and the reader.
    System.setProperty( "http.proxyHost", "localhost" );
    System.setProperty( "http.proxyPort", line.substring( line.lastIndexOf( ' ' ) + 1 ) );
  }

  @AfterAll
  static void stopService()
  {
    service.destroy();
  }

  @AfterEach
  void closeWindows()
  {
    // Clearing sKID keeps one test's key override out of the next. Disposing every window keeps
    // openFrame from finding a frame left by an earlier test.
    System.clearProperty( "sKID" );
    for ( Window w : Window.getWindows() )
      w.dispose();
  }

  @Test
  void startFromMainShowsTheSampleAndSKIDWins()
  {
    SamplePlot.main( new String[] { "1001" } );
    brineSamplePlotFrame frame = openFrame();
    assertEquals( "Brine Sample Plot", frame.getTitle() );
    List<String> s = drawn( plotOf( frame ) );
    // Each expected string must equal one drawString call exactly, including padding such as the
    // spaces after "Depth:".
    for ( String t : new String[] { "Well: Hartman 1-22 (15-009-21456)", "Prairie Water Laboratory",
                                    "Sample Date: 1987-06-14", "Formation: Arbuckle",
                                    "Depth:     3385.0 - 3402.0", "  meq/l", "449.12", "% meq/l", "17.5",
                                    "Stiff Diagram", "Collins Bar Diagram", "General Analysis", "PH: 6.4",
                                    "Computed Total Solids: 157555.0 mg/l" } )
      assertTrue( s.contains( t ), t );
    // Dispose the first frame so that openFrame returns the one the next main call opens.
    frame.dispose();

    // With sKID set, main shows sample 1002 although its argument is still 1001.
    System.setProperty( "sKID", "1002" );
    SamplePlot.main( new String[] { "1001" } );
    assertTrue( drawn( plotOf( openFrame() ) ).contains( "Well: Ostrander A-4 (15-167-20311)" ) );
  }

  @Test
  void appletStartReadsSKIDFromThePage()
  {
    SamplePlot applet = new SamplePlot();
    // The proxy answers getParameter("sKID") with 1002 and every other call with null, so the key
    // can only come from that page parameter.
    applet.setStub( (AppletStub) Proxy.newProxyInstance( getClass().getClassLoader(), new Class<?>[] { AppletStub.class },
      ( p, m, a ) -> m.getName().equals( "getParameter" ) && "sKID".equals( a[0] ) ? "1002" : null ) );
    applet.init();
    assertTrue( drawn( plotOf( openFrame() ) ).contains( "Formation: Lansing-Kansas City" ) );
  }

  @Test
  void closeButtonAndCloseBoxCloseTheWindow()
  {
    SamplePlot.main( new String[] { "1001" } );
    brineSamplePlotFrame frame = openFrame();
    // Close must dispose the frame and drop its image, so getImage then returns null.
    button( frame, "Close" ).doClick();
    assertFalse( frame.isDisplayable() );
    assertNull( frame.getImage() );

    SamplePlot.main( new String[] { "1001" } );
    frame = openFrame();
    // A WINDOW_CLOSING event, which the title-bar close box sends, must also dispose the frame.
    frame.dispatchEvent( new WindowEvent( frame, WindowEvent.WINDOW_CLOSING ) );
    assertFalse( frame.isDisplayable() );
  }

  @Test
  void createPDFWritesThePlotWhereTheUserPicks( @TempDir File dir ) throws Exception
  {
    SamplePlot.main( new String[] { "1001" } );
    brineSamplePlotFrame frame = openFrame();

    // the chooser is driven on the event thread, which lays it out meanwhile
    SwingUtilities.invokeAndWait( () -> button( frame, "Create PDF Document" ).doClick() );
    JFileChooser cancelled = chooser();
    // Cancelling after choosing a name must write nothing and close the chooser's window, so the
    // folder stays empty.
    SwingUtilities.invokeAndWait( () -> { cancelled.setSelectedFile( new File( dir, "cancelled.png" ) ); cancelled.cancelSelection(); } );
    assertEquals( 0, dir.list().length );
    assertFalse( windowOf( cancelled ).isDisplayable() );

    SwingUtilities.invokeAndWait( () -> button( frame, "Create PDF Document" ).doClick() );
    JFileChooser chooser = chooser();
    // The chooser strips .png from the chosen name and the writer adds it back, giving the PNG and
    // an HTML page beside it.
    SwingUtilities.invokeAndWait( () -> { chooser.setSelectedFile( new File( dir, "Hartman.png" ) ); chooser.approveSelection(); } );
    // The files are read right after invokeAndWait returns, so they must be written on the event
    // thread during approveSelection.
    BufferedImage png = ImageIO.read( new File( dir, "Hartman.png" ) );
    assertEquals( plotOf( frame ).getWidth(), png.getWidth() );
    assertTrue( Files.readString( new File( dir, "Hartman.html" ).toPath() ).contains( "<img src=\"Hartman.png\">" ) );
    assertFalse( windowOf( chooser ).isDisplayable() );
  }

  @Test
  void definitionsButtonHandsThePageToTheBrowser() throws Exception
  {
    // The browser opener used in these runs is expected to write the URL it receives to the file
    // named by BROWSER_STUB_LOG. If the variable is unset, Path.of fails at once.
    Path log = Path.of( System.getenv( "BROWSER_STUB_LOG" ) );
    Files.deleteIfExists( log );
    SamplePlot.main( new String[] { "1001" } );
    button( openFrame(), "Brine Definitions" ).doClick();
    // Waits up to about ten seconds, because the opener runs in another process and displayURL
    // does not wait for it.
    for ( int i = 0; i < 100 && !Files.exists( log ); i++ )
      Thread.sleep( 100 );
    assertEquals( "http://www.survey.example/stratigraphic/PROFILE/BrineDefinitions.html", Files.readString( log ).trim() );
  }

  @Test
  void otherProgramsPlaceTheFrameAndPickTheRowAndUseTheCanvases()
  {
    // Reads key 1002 directly, as another program would, through the same proxied service.
    brineListStruct list = new ReadBrineDataXMLFile( 1 ).Process( "http://db.survey.example/ords/iqstrat.co2_brine_data_pkg.getXML?key=1002" );
    // The int argument sets the frame's x position; y comes out as 10.
    brineSamplePlotFrame frame = new brineSamplePlotFrame( 300, list );
    assertEquals( new Point( 300, 10 ), frame.getLocation() );
    // Row 1 is the second sample, recognised by its own depth interval.
    frame.setRow( 1 );
    assertTrue( drawn( plotOf( frame ) ).contains( "Depth:     3390.0 - 3396.0" ) );
    assertEquals( plotOf( frame ).getWidth(), frame.getImage().getWidth() );

    brineSamplePlot sheet = new brineSamplePlot( list );
    sheet.setRow( 0 );
    assertEquals( 775, sheet.getImage().getWidth() ); // not laid out: takes the plot size
    assertTrue( drawn( sheet ).contains( "Formation: Lansing-Kansas City" ) );

    // The Stiff and Collins plots are given only the % meq/l arrays. Cation shares add to 100 and
    // anion shares add to 100.
    brinePlotStruct row = new brinePlotStruct();
    row.per_meql_cations = new double[] { 20, 10, 60, 10, 0, 0, 0, 0 };
    row.per_meql_anions  = new double[] { 90, 0, 0, 5, 5, 0, 0, 0, 0 };
    brineStiffPlot stiff = new brineStiffPlot( null, 20, 40 );
    stiff.setData( row );
    assertEquals( new Color( 0, 180, 0 ).getRGB(), stiff.getImage().getRGB( 160, 80 ) ); // inside the outline, at the origin
    brineCollinsPlot collins = new brineCollinsPlot( row );
    BufferedImage bars = collins.getImage();
    assertEquals( brineCollinsPlot.cCA.getRGB(), bars.getRGB( 190, 70 ) );  // top of the cation bar
    assertEquals( brineCollinsPlot.cCL.getRGB(), bars.getRGB( 230, 200 ) ); // inside the chloride
  }

  // the one open plot window
  private static brineSamplePlotFrame openFrame()
  {
    // Frames disposed earlier are skipped through isDisplayable. fail throws, and its generic
    // return only lets it stand as the return value.
    for ( Window w : Window.getWindows() )
      if ( w instanceof brineSamplePlotFrame && w.isDisplayable() )
        return (brineSamplePlotFrame) w;
    return fail( "no Brine Sample Plot window" );
  }

  private static JFileChooser chooser()
  {
    // The chooser is searched for inside the open directory window, not as a window of its own.
    for ( Window w : Window.getWindows() )
      if ( w instanceof guiSearchDirectoryFrame && w.isDisplayable() )
        return find( w, JFileChooser.class, null );
    return fail( "no directory search window" );
  }

  private static Window windowOf( Component c )
  {
    return SwingUtilities.getWindowAncestor( c );
  }

  private static brineSamplePlot plotOf( Window w )
  {
    return find( w, brineSamplePlot.class, null );
  }

  private static AbstractButton button( Window w, String text )
  {
    return find( w, AbstractButton.class, text );
  }

  // the first component of that class, and with that text if given, below c
  private static <T> T find( Component c, Class<T> type, String text )
  {
    // The AbstractButton cast happens only when text is given, so text may be passed only with
    // button types. The search is depth-first in child order.
    if ( type.isInstance( c ) && ( text == null || text.equals( ( (AbstractButton) c ).getText() ) ) )
      return type.cast( c );
    if ( c instanceof Container )
      for ( Component child : ( (Container) c ).getComponents() )
      {
        T t = find( child, type, text );
        if ( t != null )
          return t;
      }
    return null;
  }

  // the strings that a component paints
  private static List<String> drawn( Component c )
  {
    // Paints c into an off-screen image through a DebugGraphics subclass that records each
    // drawString. A string counts only if it is drawn in one call with exactly that text.
    List<String> s = new ArrayList<>();
    BufferedImage image = new BufferedImage( 800, 750, BufferedImage.TYPE_INT_RGB );
    c.paint( new DebugGraphics( image.createGraphics() ) {
      public void drawString( String str, int x, int y ) { s.add( str ); super.drawString( str, x, y ); }
    } );
    return s;
  }
}
