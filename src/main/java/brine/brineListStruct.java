/*
 * Holds the samples read for one key as a count and an array, plus one int flag per optional
 * measurement. The reader raises a flag to 1 when any sample carries that value and never lowers
 * it, so a flag above -1 speaks for the whole list, not for each sample.
 */
package brine;

/**
 * <p>Title: Brine Sample List Data Structure</p>
 * <p>Description: the brine samples read for one key, with a flag for each optional
 * measurement that is -1 unless the data read carries it</p>
 */

public class brineListStruct
{
  /**
   * After a read this equals stItem.length. With no sample in the data it is 0 and stItem is an
   * empty array, not null.
   */
  public int         iCount = 0;     // number of samples
  public brineStruct stItem[] = null;  // the samples

  // optional measurements, -1 = not in the data
  public int _FLUID    = -1;
  public int _PH       = -1;
  public int _SPGR     = -1;
  public int _SIGMA    = -1;
  public int _OHM      = -1;
  public int _OHM75    = -1;
  public int _OHME     = -1;
  public int _mV       = -1;
  public int _DEG      = -1;
  public int _DEGF     = -1;
  public int _DEGC     = -1;
  public int _DEGi     = -1;
  public int _DEGf     = -1;
  public int _DEGa     = -1;
  public int _PSI      = -1;
  public int _PSIi     = -1;
  public int _PSIf     = -1;
  public int _NTU      = -1;
  public int _SALNTY   = -1;
  public int _HARDNESS = -1;
  public int _RATIO    = -1;
  public int _TDS      = -1;
  public int _TDSe     = -1;
  public int _TDSc     = -1;
}
