import brine.brineListStruct;
import brine.gui.brineSamplePlotFrame;
import brine.io.ReadBrineDataXMLFile;

import java.applet.Applet;

/**
 * <p>Title ANSS Analisis BrineList Plotting App</p>
 * <p>Description: </p>
 */

public class SamplePlot extends Applet
{
  // A bit of help with memory
  private Runtime r = Runtime.getRuntime();

  // Standalone flag
  private boolean           isStandalone = false;

  // brine sample key, data list and data source path
  private String   sKID             = new String( "0" );
  private String   sKID_Standalone  = new String( "0" );
  private brine.brineListStruct      stList        = null;
  private String   sPath            = new String( "." );

  //Get a parameter value
  public String getParameter( String key, String def )
  {
    // Standalone runs read parameters from system properties, and applet runs read them from the
    // page's applet tags. In both cases def is used when the key is absent.
    return isStandalone ? System.getProperty( key, def ) :
      ( getParameter( key ) != null ? getParameter( key ) : def );
  }

  /**Initialize the applet
   * Get the parameters from the web page
   */
  public void init() {
    try {
      // When standalone, the default is sKID_Standalone from main's first argument, but a sKID
      // system property takes precedence over it.
      sKID = getParameter( "sKID", sKID_Standalone );
      // A page passing the literal text "undefined" is treated as key "0".
      if( sKID.equals( "undefined" )) sKID = new String( "0" );
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    try {
      // Runs even if parameter reading failed, and sKID then keeps "0".
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  // the actual initialization component of the constructor
  private void jbInit() throws Exception {
    // get the brine data and plot

    // set up the path for the XML file version of the brine data
    sPath = "http://db.survey.example/ords/iqstrat.co2_brine_data_pkg.getXML?key=" + sKID;

    // read the information into a brineListStruct
    getList();

    // call the plotting frame
    new brineSamplePlotFrame( stList );
  }

  // read the brine data from the XML source
  private void getList() {
    stList = (new ReadBrineDataXMLFile(1)).Process( sPath );
  }

  //Start the applet
  public void start() {}

  //Stop the applet
  public void stop() {}

  //Destroy the applet
  public void destroy() {}

  //Get Applet information
  public String getAppletInfo() {
    return "LAS IO Applet";
  }

  //Get parameter info
  public String[][] getParameterInfo() {
    String[][] pinfo = {
      {"sKID", "String", "Brine Sample Primary Key"},
    };
    return pinfo;
  }

  public static void main( String[] args ) {
    SamplePlot applet = new SamplePlot();
    // Must be set before init(), or getParameter would ask the applet tags, which a program
    // started from main does not have.
    applet.isStandalone  = true;
    applet.sKID_Standalone = new String( "0" );
    if( args.length > 0 ) {
      applet.sKID_Standalone = new String( args[ 0 ] );
    }
    applet.init();
    applet.start();
  }

} //end class SamplePlot
