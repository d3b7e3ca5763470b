package brine.gui;

import brine.brineListStruct;
import brine.plot.brineSamplePlot;

import gui.guiSearchDirectoryFrame;

import iqstrat.io.iqstratIO_Files;
import iqstrat.iqstratStruct;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import kgs.io.kgsIOUser;

import util.BrowserControl;

/**
 * <p>Title: Brine LAS IO Plotting Frame</p>
 * <p>Description: pseudo frame-like element that handles the actual graphical
 * displau</p>
 */

public class brineSamplePlotFrame extends JFrame
  implements ActionListener , Observer
{
  // Control int for ANSSDP display
  private int    iControl = 0;

  // brine surface data struct
  private brineListStruct st = null;

  // structure to write the information to
  private iqstratStruct stStruct = null;

  // Observable object to handle communications between plots and las frame
  private Observable notifier            = null;

  // called child classes for the plot and maintenance frames
  // brine Plot class
  private brineSamplePlot plot                     = null;

  // directory search frame for saving the plot
  private guiSearchDirectoryFrame pSearch  = null;

  // the JButtons on the main panel
  private JButton btnPDF                         = new JButton();
  private JButton btnDef                         = new JButton();
  private JButton btnClose                       = new JButton();

  // Constructor with struct stuff
  public brineSamplePlotFrame( brineListStruct st ) {
    try {
      // initialize some stuff
      this.st       = st;
      stStruct      = new iqstratStruct();

      // init
      jbInit();

      // and add a window listener
      addWindowListener( new brineSamplePlotFrame_WindowListener() );
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public brineSamplePlotFrame( int iControl, brineListStruct st ) {
    try {
      // initialize some stuff
      this.iControl = iControl;
      this.st       = st;
      stStruct      = new iqstratStruct();

      // init
      jbInit();

      // and add a window listener
      addWindowListener( new brineSamplePlotFrame_WindowListener() );
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // the actual intialization
  private void jbInit() throws Exception {
    // pannels for the frame
    JPanel pLower = new JPanel();

    setTitle( "Brine Sample Plot" );
    getContentPane().setLayout( new BorderLayout() );

    // new sole notifier object
    notifier = new brineSamplePlotFrameObservable();
    // The frame observes its own notifier. actionPerformed passes it to the directory search
    // frame, and update() reacts to "Directory Path Selected" messages arriving through it.
    notifier.addObserver( this );

    // set the layout on the main panel
    pLower.setLayout( new GridLayout() );

    // set up the jbuttons etc.
    btnPDF.setFont( new Font( "Dialog", Font.BOLD, 11 ) );
    btnPDF.setText( "Create PDF Document" );
    btnPDF.addActionListener( this );
    btnDef.setFont( new Font( "Dialog", Font.BOLD, 11 ) );
    btnDef.setText( "Brine Definitions" );
    btnDef.addActionListener( this );
    btnClose.setFont( new Font( "Dialog", Font.BOLD, 11 ) );
    btnClose.setText( "Close" );
    btnClose.addActionListener( this );

    // set up the brine RowList Plot Panel
    plot = new brineSamplePlot( st );

    // try to set it to 0
    plot.setRow(0);

    // and add the plot too
    getContentPane().add( plot,  BorderLayout.CENTER );

    // add the panels to the frame
    getContentPane().add( pLower,   BorderLayout.SOUTH  );

    // add the buttons
    pLower.add( btnPDF,    null );
    pLower.add( btnDef,    null );
    pLower.add( btnClose,  null );

    // and set the size of the Jframe to match all the stuff
    setSize( new Dimension(800,750) );

    // Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // A positive iControl puts the left edge at x = iControl and the top at y = 10.
    if ( iControl > 0 ) {
       setLocation( iControl, 10 );
    }
    else {
      // For example, a 1280x1024 screen gives ((1280-800)/2, (1024-750)/2) = (240, 137).
      setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
    }

    // by default, make sure it can be resizable
    setResizable(true);

    // finally, make it visible
    setVisible(true);
  }

  // function to handle close of frame from windows manager
  public void close() {
    // The plot and search frames are closed before their references are dropped. After this,
    // getImage() returns null and setRow() does nothing.
    st = null;
    stStruct = null;
    if ( plot != null ) plot.close();
    plot = null;
    if ( pSearch != null ) pSearch.close();
    pSearch = null;
    btnPDF = null;
    btnDef = null;
    btnClose = null;
    dispose();
  }

  // window listener class for the ANSS main frame
  public class brineSamplePlotFrame_WindowListener extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
      // Closing from the window manager runs the same cleanup as the Close button.
      close();
    }
  }

  // create the pdf document
  private void createPDF() {

    // write out PDF document, first grab the image
    iqstratIO_Files.createImage ( stStruct, plot.getImage() );
    // The HTML is written after the image, and both use the directory and name held in stStruct.
    iqstratIO_Files.createHTML  ( stStruct );

  }


  // need these to get width amd height of plot to save as a file
  public int getPlotWidth() {
    return plot.getPlotWidth();
  }

  public int getPlotHeight() {
    return plot.getPlotHeight();
  }

  public BufferedImage getImage() {
    BufferedImage image = null;
    if ( plot != null ) image = plot.getImage();
    return image;
  }

  public void setRow( int row ) {
    if ( plot != null ) plot.setRow( row );
  }

  public void actionPerformed( ActionEvent e ) {

    // to create a pdf document
    if ( e.getSource() == btnPDF ) {
      String sHomeDir = kgsIOUser.getHomeDir();
      // Defaults are stored at once: the home directory and "SamplePlot". update() keeps them if
      // no search frame is open.
      stStruct.sDirectory = new String( sHomeDir );
      stStruct.sName      = new String( "SamplePlot" );
      pSearch = new guiSearchDirectoryFrame( notifier, sHomeDir, "SamplePlot", ".png" );
    }

    if ( e.getSource() == btnDef ) {
      BrowserControl.displayURL( "http://www.survey.example/stratigraphic/PROFILE/BrineDefinitions.html" );
    }

    // to close the frame
    if ( e.getSource() == btnClose ) close();
  }

  // Method for observing Observable / Observer communications
  public void update( Observable o, Object arg ) {
    // depending on what is sent to the remote observable, do something
    if ( new String( (String) arg ).equals( "Directory Path Selected" ) ) {
      if ( pSearch != null ) {
        // The path and file are read before the search frame is closed below.
        stStruct.sDirectory = new String( pSearch.getPath() );
        stStruct.sName      = new String( pSearch.getFile() );
      }
      // The PDF is created only after the chosen path is in stStruct.
      createPDF();
      if ( pSearch != null ) pSearch.close();
      pSearch = null;
    }
  }

}
