/*
 * Holds one sample's depth interval and six arrays that are null until set. Cation arrays hold
 * eight entries and anion arrays nine, positioned as brineMath.CATIONS and ANIONS.
 */
package brine.plot;

/**
 * <p>Title: Brine Plot Data Structure</p>
 * <p>Description: one sample's depth and its cations and anions in mg/l, meq/l
 * and % meq/l, ordered as brineMath.CATIONS and brineMath.ANIONS</p>
 */

public class brinePlotStruct
{
  public double depthStart = 0.0;
  public double depthEnd   = 0.0;

  public double mgl_cations[]      = null;
  public double meql_cations[]     = null;
  public double per_meql_cations[] = null;

  public double mgl_anions[]       = null;
  public double meql_anions[]      = null;
  public double per_meql_anions[]  = null;

  // release the data
  public void delete()
  {
    // Only the references are dropped. Depths keep their values, and arrays still referenced
    // elsewhere are unaffected.
    mgl_cations      = null;
    meql_cations     = null;
    per_meql_cations = null;
    mgl_anions       = null;
    meql_anions      = null;
    per_meql_anions  = null;
  }
}
