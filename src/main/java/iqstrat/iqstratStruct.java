/*
 * Carries the folder and base name that iqstratIO_Files joins with .png or .html.
 */
package iqstrat;

/**
 * <p>Title: Output Structure</p>
 * <p>Description: where a plot is written: the directory and the file name
 * without its extension</p>
 */

public class iqstratStruct
{
  public String sDirectory = new String( "" );
  public String sName      = new String( "" );
}
