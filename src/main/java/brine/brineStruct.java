/*
 * Holds one sample as the reader fills it: header text, depth interval, general analysis values
 * with their unit strings, and ion concentrations. dIONS is sized from brineMath.SYMBOL and
 * indexed by positions in that array, so adding an ion there grows every sample's array. A value
 * never read stays 0.0 and its unit stays "", so only the list's flags tell a real zero from a
 * missing one.
 */
package brine;

import brine.math.brineMath;

/**
 * <p>Title: Brine Sample Data Structure</p>
 * <p>Description: one brine sample, its header, depth, general analysis and ion
 * concentrations in mg/l</p>
 */

public class brineStruct
{
  // header
  public String sName     = new String( "" ); // well name
  public String sAPI      = new String( "" ); // API number
  public String sLab      = new String( "" ); // laboratory
  public String sAddress  = new String( "" ); // laboratory street address
  public String sCity     = new String( "" ); // laboratory city
  public String state_lab = new String( "" ); // laboratory state
  public String zipcode   = new String( "" ); // laboratory zip code
  public String sRecovery = new String( "" ); // sample date
  public String sFORM     = new String( "" ); // formation
  public String source    = new String( "" ); // data source

  // depth of the sampled interval
  public double dTOP      = 0.0;
  public double dBASE     = 0.0;

  // general analysis, each value with its unit
  public double dFLUID    = 0.0;  public String sFLUID  = new String( "" ); // sample fluid
  /**
   * PH, DEG, degF, degC, HARDNESS and RATIO have no unit string, so the reader drops a unit
   * attribute on those elements.
   */
  public double dPH       = 0.0;                                             // PH
  public double dSPGR     = 0.0;  public String sSPGR   = new String( "" ); // specific gravity
  public double dSIGMA    = 0.0;  public String sSIGMA  = new String( "" ); // specific conductivity
  public double dOHM      = 0.0;  public String sOHM    = new String( "" ); // resistivity
  public double dOHM75    = 0.0;  public String sOHM75  = new String( "" ); // resistivity at 75 deg F
  public double dOHME     = 0.0;  public String sOHME   = new String( "" ); // estimated Rw
  public double dmV       = 0.0;  public String smV     = new String( "" ); // redox potential
  /**
   * dDEG, degF and degC are each filled from their own element (DEG, DEGF, DEGC). None is
   * converted from another here, so any of them can be 0.0 while another holds a value.
   */
  public double dDEG      = 0.0;                                             // temperature, deg F
  public double degF      = 0.0;                                             // temperature, deg F
  public double degC      = 0.0;                                             // temperature, deg C
  public double degi      = 0.0;  public String sDegi   = new String( "" ); // initial temperature
  /**
   * degf, the final temperature, differs from degF, the Fahrenheit reading, only by case. The
   * reader fills them from DEG_FINAL and DEGF.
   */
  public double degf      = 0.0;  public String sDegf   = new String( "" ); // final temperature
  public double dega      = 0.0;  public String sDega   = new String( "" ); // average temperature
  public double dPSI      = 0.0;  public String sPSI    = new String( "" ); // pressure
  public double dPSIi     = 0.0;  public String sPSIi   = new String( "" ); // initial pressure
  public double dPSIf     = 0.0;  public String sPSIf   = new String( "" ); // final pressure
  public double dNTU      = 0.0;  public String sNTU    = new String( "" ); // turbidity
  public double dSALNTY   = 0.0;  public String sSALNTY = new String( "" ); // salinity
  public double dHARDNESS = 0.0;                                             // hardness
  public double dRATIO    = 0.0;                                             // anion/cation ratio
  public double dTDS      = 0.0;  public String sTDS    = new String( "" ); // total dissolved solids
  public double dTDSe     = 0.0;  public String sTDSe   = new String( "" ); // estimated total solids
  public double dTDSc     = 0.0;  public String sTDSc   = new String( "" ); // computed total solids

  // ion concentrations in mg/l, indexed as brineMath.SYMBOL; 0 where not measured
  public double dIONS[]   = new double[brineMath.SYMBOL.length];
}
