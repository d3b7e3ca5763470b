/*
 * Reads the JVM's user.home property on each call, so a changed property shows up at once.
 */
package kgs.io;

/**
 * <p>Title: User IO</p>
 * <p>Description: the user's file locations</p>
 */

public class kgsIOUser
{
  // the user's home directory
  public static String getHomeDir()
  {
    return System.getProperty( "user.home" );
  }
}
