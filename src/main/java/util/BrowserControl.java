/*
 * Picks the opener command from os.name and starts it without waiting, so the call returns once
 * the process is launched.
 */
package util;

/**
 * <p>Title: Browser Control</p>
 * <p>Description: hands a URL to the system's browser</p>
 */

public class BrowserControl
{
  // open the URL in the system's browser: xdg-open on Linux
  public static void displayURL( String url )
  {
    String sOS = System.getProperty( "os.name" ).toLowerCase();
    String cmd[] = { "xdg-open", url };

    if ( sOS.startsWith( "windows" ) )
      cmd = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
    else if ( sOS.startsWith( "mac" ) )
      cmd = new String[] { "open", url };

    try
    {
      // A missing opener gives an exception that is printed, not thrown. Errors the opener reports
      // itself go to this program's console through inheritIO and never reach the caller.
      new ProcessBuilder( cmd ).inheritIO().start();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }
}
