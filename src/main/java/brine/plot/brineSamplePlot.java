/*
 * Renders one sample from a brine list onto an AWT canvas: a header with well and lab details, a
 * table of ion concentrations in three units, a Stiff and a Collins diagram, and a grid of general
 * analysis values. The constructor converts every sample in the list into per-ion arrays of mg/l,
 * meq/l and percent meq/l through brineMath. It also formats the general analysis text once, from
 * the first sample. setRow must then pick the sample and build both diagram objects before any
 * paint, since drawDiagrams uses them without a null check. paint clears the fixed 775 by 700 area
 * and calls draw, which places each section at fixed pixel positions; getImage renders the same
 * output into a BufferedImage.
 */
package brine.plot;

import brine.brineListStruct;
import brine.brineStruct;
import brine.math.brineMath;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Canvas that holds the source list, a derived list of per-sample concentration arrays, and the
 * two diagram objects for the selected sample; all drawing reads this shared state.
 */
public class brineSamplePlot extends Canvas 
{

  /**
   * Index of the sample drawn by draw and plotTable; it must be a valid index into both
   * stBrine.stItem and st.stItem.
   */
  private int iRow = 0;
  /**
   * Source samples; null after close, which makes draw stop right after the title.
   */
  private brineListStruct stBrine = null;

  /**
   * Derived concentrations, one entry per sample in the same order as stBrine.stItem, so the same
   * iRow indexes both lists.
   */
  private brinePlotListStruct st = null;
  /**
   * Built by setRow; null until then, and drawDiagrams would fail on it.
   */
  private brineStiffPlot plotStiff = null;
  private brineCollinsPlot plotCollins = null;

  /**
   * Selectors passed to brineMath to choose the cation or anion set of a sample.
   */
  private static final int _CATIONS = 0;
  private static final int _ANIONS = 1;

  private static final int CATIONS[] = brineMath.CATIONS;
  private static final int ANIONS[] = brineMath.ANIONS;

  /**
   * Number of sAnalysis slots open to the single-valued properties; later properties are dropped
   * once 15 are filled.
   */
  private static final int _COLUMNS = 15;
  /**
   * Total slots shown by drawGeneralAnalysis: 15 property slots plus 3 for the solids totals,
   * giving 6 rows of 3.
   */
  private static final int _TOTAL = 18;
  /**
   * Slots left as empty strings draw nothing, so unused grid cells stay blank.
   */
  private String sAnalysis[] = {"","","","","","","","","","","","","","","","","","" };

  /**
   * x positions: _TEXT, _TEXT2 (290) and _TEXT3 (520) are the three text columns of the header and
   * the analysis grid.
   */
  private static final int _HEADER = 200;
  private static final int _TEXT = 20;
  private static final int _TEXT2 = _HEADER +90;
  private static final int _TEXT3 = _HEADER + 320; 
  private static final int _UNIT = 10;
  /**
   * Table columns are 55 pixels apart starting at x 60, so _PO4 lands at 720, inside the 775 pixel
   * width.
   */
  private static final int _CA = 60;
  private static final int _MG = _CA + 55;
  private static final int _NA = _MG + 55;
  private static final int _K = _NA + 55;
  private static final int _FE = _K + 55;
  private static final int _MN = _FE + 55;
  private static final int _CL = _MN + 55;
  private static final int _BR = _CL + 55;
  private static final int _I = _BR + 55;
  private static final int _SO4 = _I + 55;
  private static final int _HCO3 = _SO4 + 55;
  private static final int _CO3 = _HCO3 + 55;
  private static final int _PO4 = _CO3 + 55;


  /**
   * Header baselines run every 20 pixels from y 20; the table uses _LINE_5 (120) to _LINE_8 (180)
   * plus offsets.
   */
  private static final int _TOP = 20;
  private static final int _LINE_0 = _TOP + 20;
  private static final int _LINE_1 = _LINE_0 + 20;
  private static final int _LINE_2 = _LINE_1 + 20;
  private static final int _LINE_3 = _LINE_2 + 20;
  private static final int _LINE_4 = _LINE_3 + 20;
  private static final int _LINE_5 = _LINE_4 + 20;
  private static final int _LINE_6 = _LINE_5 + 20;
  private static final int _LINE_7 = _LINE_6 + 20;
  private static final int _LINE_8 = _LINE_7 + 20;
  private static final int _LINE_9 = _LINE_8 + 20;
  /**
   * The general analysis block starts at y 510, below the diagrams.
   */
  private static final int _LINE_10 = (_TOP + _HEADER) + 290;
  private static final int _LINE_11 = _LINE_10 + 20;
  private static final int _LINE_12 = _LINE_11 + 20;
  private static final int _LINE_13 = _LINE_12 + 20;
  private static final int _LINE_14 = _LINE_13 + 20;
  private static final int _LINE_15 = _LINE_14 + 20;
  private static final int _LINE_16 = _LINE_15 + 20;

  /**
   * Stiff diagram at (10, 290) and Collins diagram at (325, 230); the same points are passed to
   * the constructors and to draw.
   */
  private static final int _X_STIFF = _UNIT;
  private static final int _Y_STIFF = _HEADER + 90;
  private static final int _X_COLLINS = 325; 
  private static final int _Y_COLLINS = _HEADER + 30;

  /**
   * Fixed plot size; centering, ruled lines, the paint clear and the getImage fallback all use it.
   */
  private int iWidth = 775;
  private int iHeight = 700;

  /**
   * Builds all derived data at once, so a later change to the list only shows after setBrineData
   * is called again.
   */
  public brineSamplePlot(brineListStruct stBrine)
  {
    super();
    this.stBrine = stBrine;

    setBrineData();
  }

  /**
   * Releases the derived list and drops the source; after this, setRow would fail because st is
   * null.
   */
  public void close()
  {
    if ( st != null )
      st.delete();
    st = null;
    stBrine = null;
  }

  public int getPlotWidth()
  {
    return iWidth;
  }

  public int getPlotHeight()
  {
    return iHeight;
  }

  /**
   * The image uses the component's current size. A component not sized yet reports 0, which
   * the BufferedImage constructor rejects, so it takes the plot size instead.
   */
  public BufferedImage getImage()
  {
    int w=0, h=0;

    w = getWidth();
    h = getHeight();
    if ( w <= 0 || h <= 0 )
    {
      w = getPlotWidth();
      h = getPlotHeight();
    }
    BufferedImage buf = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = buf.createGraphics();
    g.setColor(Color.white);
    g.fillRect (0, 0, w, h);
    // paint clears only the fixed plot area, so a larger component keeps the white fill made here
    // beyond it.
    paint(g);
    g.dispose();

    return buf;
  }


  /**
   * Rebuilds st from stBrine and then refreshes the analysis text; with no source it leaves st as
   * an empty list.
   */
  public void setBrineData()
  {
    int i=0, j=0;
    int iColumns=0;

    // Ensures st is never null, even when the method returns early below.
    st = new brinePlotListStruct();

    if ( stBrine == null )
      return;

    // Anion and cation set sizes come from brineMath; the table later reads cation indexes 0 to 7
    // and anion indexes 0 to 8, so it relies on at least 8 and 9 rows.
    iColumns = brineMath.getRows(_ANIONS);
    j = brineMath.getRows(_CATIONS);

    st = new brinePlotListStruct();
    st.iCount = stBrine.iCount;
    st.stItem = new brinePlotStruct[st.iCount];
    // Assumes every stItem entry of the source up to iCount is non-null.
    for ( i = 0; i < stBrine.iCount; i++ )
    {
      st.stItem[i] = new brinePlotStruct();
      st.stItem[i].mgl_cations = new double[j];
      st.stItem[i].meql_cations = new double[j];
      st.stItem[i].per_meql_cations = new double[j];
      st.stItem[i].mgl_anions = new double[iColumns];
      st.stItem[i].meql_anions = new double[iColumns];
      st.stItem[i].per_meql_anions = new double[iColumns];
    }

    // Each sample is converted in three chained steps: raw values to mg/l, mg/l to meq/l, then
    // meq/l to each ion's percentage within its cation or anion set.
    for ( i = 0; i < stBrine.iCount; i++ )
    {
      st.stItem[i].depthStart = stBrine.stItem[i].dTOP;
      st.stItem[i].depthEnd = stBrine.stItem[i].dBASE;

      // mg per liter
      st.stItem[i].mgl_cations = brineMath.get_mg_per_liter(_CATIONS, i, stBrine );
      st.stItem[i].mgl_anions = brineMath.get_mg_per_liter(_ANIONS, i, stBrine );
      // meq per liter
      st.stItem[i].meql_cations = brineMath.mg_to_meq_per_liter(_CATIONS, st.stItem[i].mgl_cations);
      st.stItem[i].meql_anions = brineMath.mg_to_meq_per_liter(_ANIONS, st.stItem[i].mgl_anions);
      // % meq per liter
      st.stItem[i].per_meql_cations = brineMath.percent_meq_per_liter(_CATIONS, st.stItem[i].meql_cations);
      st.stItem[i].per_meql_anions = brineMath.percent_meq_per_liter(_ANIONS, st.stItem[i].meql_anions);
    }

    // Run last, after st exists; it reads only stBrine.
    setAnalysisSection();
  }

  /**
   * Fills sAnalysis from the first sample only, whatever row setRow later picks. A property is
   * written only when its column index in the list is above -1. Each one present takes the next
   * slot, so with only PH and Hardness present they occupy slots 0 and 1.
   */
  public void setAnalysisSection()
  {
    int i=0;
    brineStruct st = null;

    if ( stBrine == null || stBrine.iCount <= 0 )
      return;
    // Any index other than 0 is never read here, so the grid shows the same values for every
    // selected row.
    st = stBrine.stItem[0];
    if ( st == null )
      return;

    // only present values take a slot, filling the first _COLUMNS entries in order
    if ( stBrine._FLUID > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Sample Fluid: " + st.dFLUID + " " + st.sFLUID );
      i++;
    }

    if ( stBrine._PH > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("PH: " + st.dPH );
      i++;
    }

    if ( stBrine._SPGR > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Specific Gravity: " + st.dSPGR + " " + st.sSPGR);
      i++;
    }
    if ( stBrine._SIGMA > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Specific Conductivity: " + st.dSIGMA + " " + st.sSIGMA);
      i++;
    }
    if ( stBrine._OHM > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Resistivity: " + st.dOHM + " " + st.sOHM);
      i++;
    }
    if ( stBrine._OHM75 > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Resistivity at 75 deg F: " + st.dOHM75 + " " + st.sOHM75);
      i++;
    }
    if ( stBrine._OHME > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Estimate Rw: " + st.dOHME + " " + st.sOHME);
      i++;
    }
    if ( stBrine._mV > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Redox Potential: " + st.dmV + " " + st.smV);
      i++;
    }
    if ( stBrine._DEG > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Temperature: " + st.dDEG + " degrees F");
      i++;
    }
    if ( stBrine._DEGF > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Temperature: " + st.degF + " degrees F");
      i++;
    }
    if ( stBrine._DEGC > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Temperature: " + st.degC + " degrees C");
      i++;
    }
    if ( stBrine._DEGi > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Initial Temperature: " + st.degi + " " + st.sDegi);
      i++;
    }
    if ( stBrine._DEGf > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Final Temperature: " + st.degf + " " + st.sDegf);
      i++;
    }
    if ( stBrine._DEGa > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Average Temperature: " + st.dega + " " + st.sDega);
      i++;
    }
    if ( stBrine._PSI > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Pressure: " + st.dPSI + " " + st.sPSI);
      i++;
    }
    if ( stBrine._PSIi > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Initial Pressure: " + st.dPSIi + " " + st.sPSIi);
      i++;
    }
    if ( stBrine._PSIf > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Final Pressure: " + st.dPSIf + " " + st.sPSIf);
      i++;
    }
    if ( stBrine._NTU > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Turbidity: " + st.dNTU + " " + st.sNTU);
      i++;
    }
    if ( stBrine._SALNTY > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Salinity: " + st.dSALNTY + " " + st.sSALNTY);
      i++;
    }
    if ( stBrine._HARDNESS > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Hardness: " + st.dHARDNESS);
      i++;
    }
    if ( stBrine._RATIO > -1 && i < _COLUMNS )
    {
      sAnalysis[i] = new String("Anion/Cation Ratio: " + st.dRATIO);
      i++;
    }

    // solids totals go in the last row

    int j=_COLUMNS;
    // Totals write from slot 15 upward and never touch the first 15, so with only the estimated
    // and computed totals present they fill slots 15 and 16. At most three totals keep j within
    // the 18-slot array.
    if ( stBrine._TDS > -1 )
      sAnalysis[j++] = new String("Total Dissolved Solids: " + st.dTDS + " " + st.sTDS);
    if ( stBrine._TDSe > -1 )
      sAnalysis[j++] = new String("Est. Total Solids: " + st.dTDSe + " " + st.sTDSe);
    if ( stBrine._TDSc > -1 )
      sAnalysis[j++] = new String("Computed Total Solids: " + st.dTDSc + " " + st.sTDSc);

  }

  /**
   * Must be called before the first paint; it swaps in new diagram objects for the chosen sample.
   * An index outside st.stItem throws here.
   */
  public void setRow(int iRow)
  {
    this.iRow = iRow;
    // The Stiff plot receives its position now and again in draw, so both places use _X_STIFF and
    // _Y_STIFF.
    plotStiff = new brineStiffPlot(st.stItem[iRow], _X_STIFF, _Y_STIFF );
    plotCollins = new brineCollinsPlot(st.stItem[iRow]);
  }

  /**
   * Draws sections in a fixed order: title, well and lab header, ion table, diagrams, then the
   * analysis grid.
   */
  public void draw( Graphics g )
  {
    String s = "";
    int i = 0;
    int iStringLength = 0;

    Font fontBold14 = new Font("Monospaced", Font.BOLD, 14);
    g.setFont(fontBold14);
    g.setColor(Color.black);

    // title
    s = new String("Brine Sample Plot");
    iStringLength = s.length();
    // Centering assumes about 8 pixels per character: "Brine Sample Plot" has 17 characters, so x
    // = 387 - 68 = 319.
    i = (iWidth / 2) - (iStringLength * 4);
    g.drawString(s, i, _TOP);

    Font fontMono12 = new Font("Monospaced", Font.BOLD, 12);
    g.setFont(fontMono12);
    // Without a source only the title is drawn; the table and diagrams are skipped too.
    if ( stBrine == null )
      return;
    if ( stBrine.stItem[iRow] == null )
      return;

    if ( stBrine.stItem[iRow].sName.length() > 0 )
    {
      s = new String(stBrine.stItem[iRow].sName);
      if ( stBrine.stItem[iRow].sAPI.length() > 0 )
        s = new String( s + " (" + stBrine.stItem[iRow].sAPI + ")" );
      s = new String("Well: " + s);
      iStringLength = s.length();
      i = (iWidth / 2) - (iStringLength * 4);
      g.drawString(s, i, _LINE_0);
    }

    // Lab name, street, city and state, then zip, one per line on the left column; these strings
    // are concatenated or drawn directly and must be non-null.
    g.drawString(stBrine.stItem[iRow].sLab, _TEXT, _LINE_1);
    g.drawString(stBrine.stItem[iRow].sAddress, _TEXT, _LINE_2);
    g.drawString(stBrine.stItem[iRow].sCity+", "+stBrine.stItem[iRow].state_lab, _TEXT, _LINE_3);
    g.drawString(stBrine.stItem[iRow].zipcode, _TEXT, _LINE_4);

    // column 2: sample date
    g.drawString("Sample Date: " + stBrine.stItem[iRow].sRecovery, _TEXT2, _LINE_4);

    // column 3: formation and depth
    g.drawString("Formation: " + stBrine.stItem[iRow].sFORM, _TEXT3, _LINE_1);
    // The base depth is added only when above zero: top 3200.0 and base 3250.0 give "3200.0 -
    // 3250.0", while base 0 shows just "3200.0".
    s = new String(stBrine.stItem[iRow].dTOP + "");
    if ( stBrine.stItem[iRow].dBASE > 0 )
      s = new String(s + " - " + stBrine.stItem[iRow].dBASE );
    g.drawString("Depth:     " + s, _TEXT3, _LINE_2);

    // The table draws its own rules and fonts, and drawDiagrams needs setRow to have run.
    plotTable(g);
    drawDiagrams(g);
    // Resets font and colour after the diagrams, which may leave other settings behind.
    g.setFont(fontMono12);
    g.setColor(Color.black);
    drawGeneralAnalysis(g);
  }

  /**
   * Writes the 18 sAnalysis slots as a grid of three columns and six rows under a centered
   * heading.
   */
  private void drawGeneralAnalysis(Graphics g)
  {
    String s = "";
    int i = 0;
    int iStringLength = 0;
    // y starts at the heading line and moves down 20 pixels at the start of each row, so the first
    // row lands at 530 and the sixth at 630.
    int x=0, y=_LINE_10, iColumn=0;

    Font fontBold12 = new Font("Monospaced", Font.BOLD, 12);
    g.setFont(fontBold12);
    g.setColor(Color.black);

    if ( stBrine == null )
      return;
    if ( stBrine.stItem[iRow] == null )
      return;

    s = new String("General Analysis");
    iStringLength = s.length();
    i = (iWidth / 2) - (iStringLength * 4);
    g.drawString(s, i, _LINE_10);

    x = _TEXT;

    // three entries per line, one per text column
    for ( i = 0; i < _TOTAL; i++ )
    {
      // Column 0 starts a new row at the left text column; columns 1 and 2 use the next two text
      // columns.
      if ( iColumn == 0 )
      {
        x = _TEXT; y = y + 20;
      }
      if ( iColumn == 1 ) { x = _TEXT2; }
      if ( iColumn == 2 ) { x = _TEXT3; }
      // Slot order maps to the grid row by row: slots 15 to 17, the totals, always form the sixth
      // row.
      g.drawString(sAnalysis[i], x, y);
      iColumn++;  
      if ( iColumn == 3 )
        iColumn = 0;
    }
    
  }



  /**
   * Draws the concentration table: header row, then one row each for mg/l, meq/l and percent meq/l
   * of the selected sample. A cell is left blank when its value is not above zero.
   */
  public void plotTable(Graphics g)
  {
    String s = "";
    int i = 0;
    int iStringLength = 0;
    double d = 0;

    Font fontBold11 = new Font("Monospaced", Font.BOLD, 11);
    g.setFont(fontBold11);
    g.setColor(Color.black);

    // The source line, when present, shares the _LINE_5 baseline with the top rule drawn just
    // below it.
    if ( stBrine.stItem[iRow].source.length() > 0 )
    {
      s = new String("Source: " + stBrine.stItem[iRow].source );
      iStringLength = s.length();
      i = (iWidth / 2) - (iStringLength * 4);
      g.drawString(s, i, _LINE_5 );
    }

    // draw table
    g.setColor(new Color(0,180,0));
    // Green rules frame the header: the top at y 127 and the one under the column names at y 147.
    g.drawLine(0, _LINE_5 + 7, iWidth, _LINE_5 + 7);

    g.setColor(Color.black);
    g.drawString(" Unit ", _UNIT, _LINE_5 + 20);
    g.drawString("Ca    ", _CA, _LINE_5 + 20);
    g.drawString("Mg    ", _MG, _LINE_5 + 20);
    g.drawString("Na    ", _NA, _LINE_5 + 20);
    g.drawString("K     ", _K, _LINE_5 + 20);
    g.drawString("Fe    ", _FE, _LINE_5 + 20);
    g.drawString("Mn    ", _MN, _LINE_5 + 20);
    g.drawString("Cl    ", _CL, _LINE_5 + 20);
    g.drawString("Br    ", _BR, _LINE_5 + 20);
    g.drawString("I     ", _I, _LINE_5 + 20);
    g.drawString("SO4   ", _SO4, _LINE_5 + 20);
    g.drawString("HCO3  ", _HCO3, _LINE_5 + 20);
    g.drawString("CO3   ", _CO3, _LINE_5 + 20);
    g.drawString("nPO4  ", _PO4, _LINE_5 + 20);
    
    g.setColor(new Color(0,180,0));
    g.drawLine(0, _LINE_5 + 27, iWidth, _LINE_5 + 27);

    // Vertical rules at x 56 and 386 sit just left of the Ca and Cl columns, splitting units,
    // cations and anions; they run down to y 202, the bottom rule.
    g.drawLine(56, _LINE_5 + 7, 56, _LINE_5 + 82);
    g.drawLine(386, _LINE_5 + 7, 386, _LINE_5 + 82);

    Font fontMono10 = new Font("Monospaced", Font.BOLD, 10);
    g.setFont(fontMono10);
    g.setColor(Color.black);
    g.drawString("   mg/l", _UNIT, _LINE_6 + 20);
    // Cation indexes 0 to 3 map one-to-one to Ca, Mg, Na and K.
    if ( st.stItem[iRow].mgl_cations[0] > 0 )
      g.drawString(st.stItem[iRow].mgl_cations[0] + "", _CA, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_cations[1] > 0 )
      g.drawString(st.stItem[iRow].mgl_cations[1] + "", _MG, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_cations[2] > 0 )
      g.drawString(st.stItem[iRow].mgl_cations[2] + "", _NA, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_cations[3] > 0 )
      g.drawString(st.stItem[iRow].mgl_cations[3] + "", _K, _LINE_6 + 20);
    // Cation indexes 4 and 5 are summed into the single Fe column, and 6 and 7 into Mn; the sum is
    // shown when either part is positive, for example 1.5 and 0 show 1.5.
    if ( st.stItem[iRow].mgl_cations[4] > 0  || st.stItem[iRow].mgl_cations[5] > 0 )
    {
      d = st.stItem[iRow].mgl_cations[4] + st.stItem[iRow].mgl_cations[5];
      g.drawString(d + "", _FE, _LINE_6 + 20);
    }
    if ( st.stItem[iRow].mgl_cations[6] > 0 || st.stItem[iRow].mgl_cations[7] > 0 )
    {
      d = st.stItem[iRow].mgl_cations[6] + st.stItem[iRow].mgl_cations[7];
      g.drawString(d + "", _MN, _LINE_6 + 20);
    }
    if ( st.stItem[iRow].mgl_anions[0] > 0 )
      g.drawString(st.stItem[iRow].mgl_anions[0] + "", _CL, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_anions[1] > 0 )
      g.drawString(st.stItem[iRow].mgl_anions[1] + "", _BR, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_anions[2] > 0 )
      g.drawString(st.stItem[iRow].mgl_anions[2] + "", _I, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_anions[3] > 0 )
      g.drawString(st.stItem[iRow].mgl_anions[3] + "", _SO4, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_anions[4] > 0 )
      g.drawString(st.stItem[iRow].mgl_anions[4] + "", _HCO3, _LINE_6 + 20);
    if ( st.stItem[iRow].mgl_anions[5] > 0 )
      g.drawString(st.stItem[iRow].mgl_anions[5] + "", _CO3, _LINE_6 + 20);
    // Anion indexes 6, 7 and 8 are summed into the last column, shown when any of the three is
    // positive.
    if ( st.stItem[iRow].mgl_anions[6] > 0 || st.stItem[iRow].mgl_anions[7] > 0 || st.stItem[iRow].mgl_anions[8] > 0 )
    {
      d = st.stItem[iRow].mgl_anions[6] + st.stItem[iRow].mgl_anions[7] +st.stItem[iRow].mgl_anions[8];
      g.drawString(d + "", _PO4, _LINE_6 + 20);
    }
    g.drawString("  meq/l", _UNIT, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_cations[0] > 0 )
      g.drawString(st.stItem[iRow].meql_cations[0] + "", _CA, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_cations[1] > 0 )
      g.drawString(st.stItem[iRow].meql_cations[1] + "", _MG, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_cations[2] > 0 )
      g.drawString(st.stItem[iRow].meql_cations[2] + "", _NA, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_cations[3] > 0 )
      g.drawString(st.stItem[iRow].meql_cations[3] + "", _K, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_cations[4] > 0 || st.stItem[iRow].meql_cations[5] > 0 )
    {
      d = st.stItem[iRow].meql_cations[4] + st.stItem[iRow].meql_cations[5];
      g.drawString(d + "", _FE, _LINE_7 + 20);
    }
    if ( st.stItem[iRow].meql_cations[6] > 0 || st.stItem[iRow].meql_cations[7] > 0 )
    {
      d = st.stItem[iRow].meql_cations[6] + st.stItem[iRow].meql_cations[7];
      g.drawString(d + "", _MN, _LINE_7 + 20);
    }
    if ( st.stItem[iRow].meql_anions[0] > 0 )
      g.drawString(st.stItem[iRow].meql_anions[0] + "", _CL, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_anions[1] > 0 )
      g.drawString(st.stItem[iRow].meql_anions[1] + "", _BR, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_anions[2] > 0 )
      g.drawString(st.stItem[iRow].meql_anions[2] + "", _I, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_anions[3] > 0 )
      g.drawString(st.stItem[iRow].meql_anions[3] + "", _SO4, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_anions[4] > 0 )
      g.drawString(st.stItem[iRow].meql_anions[4] + "", _HCO3, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_anions[5] > 0 )
      g.drawString(st.stItem[iRow].meql_anions[5] + "", _CO3, _LINE_7 + 20);
    if ( st.stItem[iRow].meql_anions[6] > 0 || st.stItem[iRow].meql_anions[7] > 0 || st.stItem[iRow].meql_anions[8] > 0 )
    {
      d = st.stItem[iRow].meql_anions[6] + st.stItem[iRow].meql_anions[7] +st.stItem[iRow].meql_anions[8];
      g.drawString(d + "", _PO4, _LINE_7 + 20);
    }
    // Same column mapping and summing as the two rows above, applied to the percentage arrays.
    g.drawString("% meq/l", _UNIT, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_cations[0] > 0 )
      g.drawString(st.stItem[iRow].per_meql_cations[0] + "", _CA, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_cations[1] > 0 )
      g.drawString(st.stItem[iRow].per_meql_cations[1] + "", _MG, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_cations[2] > 0 )
      g.drawString(st.stItem[iRow].per_meql_cations[2] + "", _NA, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_cations[3] > 0 )
      g.drawString(st.stItem[iRow].per_meql_cations[3] + "", _K, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_cations[4] > 0 || st.stItem[iRow].per_meql_cations[5] > 0 )
    {
      d = st.stItem[iRow].per_meql_cations[4] + st.stItem[iRow].per_meql_cations[5];
      g.drawString(d + "", _FE, _LINE_8 + 20);
    }
    if ( st.stItem[iRow].per_meql_cations[6] > 0 || st.stItem[iRow].per_meql_cations[7] > 0 )
    {
      d = st.stItem[iRow].per_meql_cations[6] + st.stItem[iRow].per_meql_cations[7];
      g.drawString(d + "", _MN, _LINE_8 + 20);
    }
    if ( st.stItem[iRow].per_meql_anions[0] > 0 )
      g.drawString(st.stItem[iRow].per_meql_anions[0] + "", _CL, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_anions[1] > 0 )
      g.drawString(st.stItem[iRow].per_meql_anions[1] + "", _BR, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_anions[2] > 0 )
      g.drawString(st.stItem[iRow].per_meql_anions[2] + "", _I, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_anions[3] > 0 )
      g.drawString(st.stItem[iRow].per_meql_anions[3] + "", _SO4, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_anions[4] > 0 )
      g.drawString(st.stItem[iRow].per_meql_anions[4] + "", _HCO3, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_anions[5] > 0 )
      g.drawString(st.stItem[iRow].per_meql_anions[5] + "", _CO3, _LINE_8 + 20);
    if ( st.stItem[iRow].per_meql_anions[6] > 0 || st.stItem[iRow].per_meql_anions[7] > 0 || st.stItem[iRow].per_meql_anions[8] > 0 )
    {
      d = st.stItem[iRow].per_meql_anions[6] + st.stItem[iRow].per_meql_anions[7] +st.stItem[iRow].per_meql_anions[8];
      g.drawString(d + "", _PO4, _LINE_8 + 20);
    }
    g.setColor(new Color(0,180,0));
    // Bottom rule at y 202 closes the table two pixels under the last row's baseline.
    g.drawLine(0, _LINE_8 + 22, iWidth, _LINE_8 + 22);
  }


  /**
   * Draws both diagrams at fixed origins; both must have been created by setRow.
   */
  public void drawDiagrams( Graphics g )
  {
    plotStiff.draw(g, _X_STIFF, _Y_STIFF );
    plotCollins.draw(g, _X_COLLINS, _Y_COLLINS );
  }



  /**
   * Clears the plot area to white before drawing, so repeated paints do not leave earlier text or
   * lines behind.
   */
  @Override
  public void paint(Graphics g)
  {
    g.setColor(Color.white);
    g.fillRect(0, 0, iWidth, iHeight);
    draw(g);
  }


}
