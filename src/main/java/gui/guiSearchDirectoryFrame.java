/*
 * Shows a Swing save chooser in its own frame, preset to the given folder and to sName plus sExt,
 * and filtered to that file type. On approve it keeps the folder and the name with the type
 * stripped, then notifies the caller, who reads getPath and getFile; closing after approval is
 * left to the caller through close. On cancel it only disposes itself and sends no notice. The
 * frame is shown by the constructor.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Observable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * <p>Title: Search Directory Frame</p>
 * <p>Description: a window in which the user picks the folder and the name of a
 * file to write.  Confirming sends "Directory Path Selected" through the
 * notifier; cancelling closes the window.</p>
 */

public class guiSearchDirectoryFrame extends JFrame implements ActionListener
{
  /**
   * Observers hear a notice only if the notifier marks itself changed first, as
   * brineSamplePlotFrameObservable does. A plain Observable would send nothing.
   */
  private Observable   notifier = null; // the caller's notifier
  /**
   * Must start with a dot and be non-empty, because the filter drops the first character.
   */
  private String       sExt     = null; // file type, e.g. ".png"
  private String       sPath    = null; // chosen folder
  private String       sFile    = null; // chosen name without sExt
  private JFileChooser chooser  = new JFileChooser();

  public guiSearchDirectoryFrame( Observable notifier, String sPath, String sName, String sExt )
  {
    this.notifier = notifier;
    this.sExt     = sExt;
    this.sPath    = sPath;
    this.sFile    = sName;

    setTitle( "Select Directory and File Name" );
    chooser.setDialogType( JFileChooser.SAVE_DIALOG );
    // The filter's description is sExt itself, and its accepted extension drops the leading dot,
    // e.g. ".png" gives png.
    chooser.setFileFilter( new FileNameExtensionFilter( sExt, sExt.substring( 1 ) ) );
    chooser.setCurrentDirectory( new File( sPath ) );
    chooser.setSelectedFile( new File( sPath, sName + sExt ) );
    chooser.addActionListener( this );

    getContentPane().add( chooser );
    pack();
    setVisible( true );
  }

  // the folder chosen
  public String getPath() { return sPath; }

  // the file name chosen, without the file type
  public String getFile() { return sFile; }

  public void close()
  {
    dispose();
  }

  public void actionPerformed( ActionEvent e )
  {
    File f = chooser.getSelectedFile();

    // An approve with no selected file does nothing and leaves the window open.
    if ( e.getActionCommand().equals( JFileChooser.APPROVE_SELECTION ) && f != null )
    {
      sPath = f.getParentFile().getAbsolutePath();
      sFile = f.getName();
      // Only the exact sExt suffix is removed: "plot.png" gives "plot", while "plot.PNG" keeps its
      // ending.
      if ( sFile.endsWith( sExt ) )
        sFile = sFile.substring( 0, sFile.length() - sExt.length() );
      notifier.notifyObservers( new String( "Directory Path Selected" ) );
    }
    else if ( e.getActionCommand().equals( JFileChooser.CANCEL_SELECTION ) )
      close();
  }
}
