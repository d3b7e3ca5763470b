/*
 * Converts a sample's ions for tables and plots. get_mg_per_liter picks one set's mg/l out of
 * dIONS, mg_to_meq_per_liter turns them into meq/l, and percent_meq_per_liter gives each ion's
 * share of the set. All three take the same iType and are meant to be chained in that order. The
 * later two read their input by position within CATIONS or ANIONS, so the arrays must come from
 * the same set.
 */
package brine.math;

import brine.brineListStruct;

/**
 * <p>Title: Brine Math</p>
 * <p>Description: ion lists and the mg/l, meq/l and % meq/l conversions of a
 * brine sample</p>
 */

public class brineMath
{
  // types of ion sets
  public static final int _CATIONS = 0;
  public static final int _ANIONS  = 1;

  // ions held in brineStruct.dIONS: symbol, formula weight (g/mol) and charge
  public static final String SYMBOL[] = {
    "CA",   "MG",   "NA",   "K",    "FE2",  "FE3",  "MN2",  "MN3",
    "CL",   "BR",   "I",    "SO4",  "HCO3", "CO3",  "NO3",  "NO2",  "PO4" };
  /**
   * WEIGHT and CHARGE run parallel to SYMBOL. All three must keep the same length and order,
   * because dIONS is sized by SYMBOL and read at these positions.
   */
  public static final double WEIGHT[] = {
    40.078, 24.305, 22.990, 39.098, 55.845, 55.845, 54.938, 54.938,
    35.453, 79.904, 126.904, 96.06, 61.016, 60.008, 62.004, 46.005, 94.971 };
  public static final int    CHARGE[] = {
    2,      2,      1,      1,      2,      3,      2,      3,
    1,      1,      1,      2,      1,      2,      1,      1,      3 };

  // Ca, Mg, Na, K, Fe2+, Fe3+, Mn2+, Mn3+
  public static final int CATIONS[] = { 0, 1, 2, 3, 4, 5, 6, 7 };
  // Cl, Br, I, SO4, HCO3, CO3, NO3, NO2, PO4
  public static final int ANIONS[]  = { 8, 9, 10, 11, 12, 13, 14, 15, 16 };

  // the ion list of a set
  private static int[] getIons( int iType )
  {
    // Any iType other than _CATIONS selects the anions, so an unknown value does not fail.
    if ( iType == _CATIONS )
      return CATIONS;
    return ANIONS;
  }

  // round to two decimals for the table
  private static double round( double d )
  {
    // Rounds half up to two decimals, e.g. 229.904 becomes 22990.4, then 22990, then 229.9.
    return Math.round( d * 100.0 ) / 100.0;
  }

  // number of ions in a set
  public static int getRows( int iType )
  {
    return getIons( iType ).length;
  }

  // the mg/l of a set of ions of sample iRow
  public static double[] get_mg_per_liter( int iType, int iRow, brineListStruct st )
  {
    int    ions[] = getIons( iType );
    double data[] = new double[ions.length];

    // Values are rounded here, so meq/l is later computed from the rounded mg/l. iRow must lie
    // within stItem.
    for ( int i = 0; i < ions.length; i++ )
      data[i] = round( st.stItem[iRow].dIONS[ions[i]] );

    return data;
  }

  // meq/l = mg/l times the ion's charge over its formula weight
  public static double[] mg_to_meq_per_liter( int iType, double mgl[] )
  {
    int    ions[] = getIons( iType );
    double data[] = new double[ions.length];

    // Example: Ca 400.78 × 2 / 40.078 = 20.0 meq/l. Fe3+ 55.85 × 3 / 55.845 ≈ 3.0003 is rounded to
    // 3.0.
    for ( int i = 0; i < ions.length; i++ )
      data[i] = round( mgl[i] * CHARGE[ions[i]] / WEIGHT[ions[i]] );

    return data;
  }

  // each ion's share of its set's total meq/l, all zero when that total is zero
  public static double[] percent_meq_per_liter( int iType, double meql[] )
  {
    double data[] = new double[getRows( iType )];
    double total  = 0.0;

    for ( int i = 0; i < data.length; i++ )
      total += meql[i];

    // A zero total leaves every share 0 instead of dividing by zero. Example: 20, 10 and 3 meq/l
    // make 33, giving 60.61, 30.3 and 9.09; shares are rounded, so their sum need not be exactly
    // 100.
    if ( total > 0.0 )
    {
      for ( int i = 0; i < data.length; i++ )
        data[i] = round( 100.0 * meql[i] / total );
    }

    return data;
  }
}
