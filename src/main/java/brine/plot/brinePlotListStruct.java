/*
 * Holds plot rows. delete releases each row, then empties the list, so the count reads 0 and a
 * second delete does nothing.
 */
package brine.plot;

/**
 * <p>Title: Brine Plot List Data Structure</p>
 * <p>Description: the plot-ready rows, one per brine sample</p>
 */

public class brinePlotListStruct
{
  public int             iCount   = 0;
  public brinePlotStruct stItem[] = null;

  // release the data
  public void delete()
  {
    for ( int i = 0; i < iCount; i++ )
    {
      if ( stItem[i] != null )
        stItem[i].delete();
      stItem[i] = null;
    }
    stItem = null;
    iCount = 0;
  }
}
