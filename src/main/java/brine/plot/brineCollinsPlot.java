package brine.plot;

import brine.math.brineMath;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * <p>Title: Collins Diagram Plot Element </p>
 * <p>Description: The Collins Diagram Plot element. Reproduces the various parts of
 * a cmpleted brine plot</p>
 * <p></p>
 */

public class brineCollinsPlot extends Canvas
{
  // plot data
  private brinePlotStruct st = null;

  // colors for draw methods, brine versions
  public static final Color cCA   = new Color( 160, 160, 160 ); // Stainless Gray
  public static final Color cMG   = new Color(  34, 139,  34 ); // ForestGreen [DarkGreen=0, 100, 0]
  public static final Color cNA   = new Color(   0, 191, 255 ); // DeepSkyBlue
  public static final Color cK    = new Color(   0,   0, 180 ); // DarkBlue
  public static final Color cFe   = new Color( 160,  82,  45 ); // Sienna
  public static final Color cMn   = new Color( 210, 180, 140 ); // Tan
  /**
   * The order Ca, Mg, Na, K, Fe, Mn matches the cation legend rows in draw().
   */
  public static final Color[] CLR_CATIONS  = { cCA, cMG, cNA, cK, cFe, cMn };
  public static final Color cCL   = new Color( 173, 255,  47 ); // GreenYellow
  public static final Color cBR   = new Color( 180,   0,   0 ); // DarkRed
  public static final Color cI    = new Color( 180,   0, 180 ); // DarkMagenta
  public static final Color cSO4  = new Color( 102, 102,   0 ); // Olive
  public static final Color cHCO3 = new Color( 250, 128, 114 ); // Salmon
  public static final Color cCO3  = new Color( 255, 182, 193 ); // LightPink
  public static final Color cPO4  = new Color( 128, 128, 255 ); // light blue
  /**
   * The order Cl, Br, I, SO4, HCO3, CO3, PO4 matches the anion bar stacking in drawPlotData().
   */
  public static final Color[] CLR_ANIONS = { cCL, cBR, cI, cSO4, cHCO3, cCO3, cPO4 };

  // types of ion sets, more are possible, this is all we show now
  public static final int _CATIONS = 0;
  public static final int _ANIONS  = 1;

  // ion index lists from brineMath
  public static final int[] CATIONS = brineMath.CATIONS;
  public static final int[] ANIONS  = brineMath.ANIONS;

  // Plotting Stuff
  // plot width and height
  private int iWidth              = 300;
  /**
   * getPlotWidth and getPlotHeight report this size, and paint() clears only this area.
   */
  private int iHeight             = 280;

  // starting points for the plots etc.
  private int iXBegin             = 40;
  /**
   * The top of both bars and the "100" label sit at y + iYBegin.
   */
  private int iYBegin             = 60;

  // plot widths and heights to scale the data
  private int iXWidth             = 80; // 2 wide bar
  private int iYHeight            = 220; // 0-100

  // point arrays, not used in drawing
  private int[] iX = null;
  private int[] iY = null;

  // constructors
  public brineCollinsPlot( brinePlotStruct st ) {
    this.st = st;
    setBackground( Color.white );
  }

  // to delete all of the objects created by the constructor
  public void close() {
    // The struct is held as passed in, not copied here, so close() deletes the caller's instance
    // too.
    if ( st != null ) st.delete();
    st = null;
  }

  // basic plotting methods

  // need these to get width amd height of plot to save as a file
  public int getPlotWidth() {
    return iWidth;
  }

  public int getPlotHeight() {
    return iHeight;
  }


 // allow a get image return for putting the plot on the screen as jpeg or PDF
  // or something etc.
  public BufferedImage getImage() {
    BufferedImage bufferedImage = null;

    // get the size
    int w = getWidth();
    int h = getHeight();
    // a canvas not sized yet takes the plot size
    if ( w <= 0 || h <= 0 ) {
      w = iWidth;
      h = iHeight;
    }

    // set up the buffer and draw in it
    bufferedImage = new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB );

    // then bind to a graphics method
    Graphics2D g2 = bufferedImage.createGraphics();

    // first clear it
    g2.setColor( Color.white );
    // The whole image is whitened because paint() clears only iWidth x iHeight.
    g2.fillRect( 0, 0, w, h );

    // paint it
    paint( g2 );

    // dispose of the graphics context and load the image
    g2.dispose();
    return bufferedImage;
  }


  // called to redisplay new plots
  public void setData( brinePlotStruct st ) {
    // Replaces the struct without deleting the old one, and nothing is repainted here.
    this.st = st;
  }

  public void drawPlotData( Graphics g, int x, int y ) {
    // misc ints for drawing
    int iY0       = 0;
    int iY1       = 0;

    // get the origin for the bars
    int xBar = x + iXBegin + 140;

    // width of the bars
    int iBarWidth  = 40;

    // scale factor for bars
    double sf = 2.0;

    // first do the cations in the left bar
    if ( st != null ) {
      // Indexes up to 7 are read below, so per_meql_cations needs at least 8 entries and
      // per_meql_anions at least 9. Shorter arrays throw ArrayIndexOutOfBoundsException.

      // cations -- could make an option to just do small or large, but now, just do
      // calcium at the top and everything below, no legends, just color code
      // in the legend

      // ca - gray - cca
      iY0 = 0;
      // The int cast truncates. Three segments of 33.3% give 66 pixels each, 198 in all, so the
      // bar can end short of 200.
      iY1 = (int)( sf*st.per_meql_cations[0] );
      g.setColor( cCA );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // mg - green - cmg
      iY1 = (int)( sf*st.per_meql_cations[1] );
      g.setColor( cMG );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // na - blue - cna
      iY1 = (int)( sf*st.per_meql_cations[2] );
      g.setColor( cNA );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // k - dark blue - ck
      iY1 = (int)( sf*st.per_meql_cations[3] );
      g.setColor( cK );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // fe - brown - cfe
      iY1 = (int)( sf*st.per_meql_cations[4] );
      g.setColor( cFe );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // fe - brown - cfe
      iY1 = (int)( sf*st.per_meql_cations[5] );
      g.setColor( cFe );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // mn - tan - cmn
      iY1 = (int)( sf*st.per_meql_cations[6] );
      g.setColor( cMn );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // mn - tan - cmn
      iY1 = (int)( sf*st.per_meql_cations[7] );
      g.setColor( cMn );
      g.fillRect( xBar, y + iYBegin + iY0, iBarWidth, iY1 );

      // anions -- could make an option to just do small or large, but now, just do
      // chloride at the top and everything below, no legends, just color code
      // in the legend

      // cl - yellow - ccl
      iY0 = 0;
      iY1 = (int)( sf*st.per_meql_anions[0] );
      g.setColor( cCL );
      // Offset by one bar width, so the anion bar sits directly right of the cation bar.
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // br - red - cbr
      iY1 = (int)( sf*st.per_meql_anions[1] );
      g.setColor( cBR );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // i - purple - ci
      iY1 = (int)( sf*st.per_meql_anions[2] );
      g.setColor( cI );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // so4 - olive - cso4
      iY1 = (int)( sf*st.per_meql_anions[3] );
      g.setColor( cSO4 );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // hco3 - salmon - chco3
      iY1 = (int)( sf*st.per_meql_anions[4] );
      g.setColor( cHCO3 );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // co3 - pink - cco3
      iY1 = (int)( sf*st.per_meql_anions[5] );
      g.setColor( cCO3 );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // npo4 - light blue - cpo4
      iY1 = (int)( sf*st.per_meql_anions[6] );
      g.setColor( cPO4 );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // npo4 - light blue - cpo4
      iY1 = (int)( sf*st.per_meql_anions[7] );
      g.setColor( cPO4 );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
      iY0 = iY0 + iY1;

      // npo4 - light blue - cpo4
      iY1 = (int)( sf*st.per_meql_anions[8] );
      g.setColor( cPO4 );
      g.fillRect( xBar + iBarWidth, y + iYBegin + iY0, iBarWidth, iY1 );
    }
  }

  // draw the Collins Bar Diagram
  public void draw( Graphics g, int x, int y ) {
    // all the misc ints etc.
    String s = "";
    int iBarWidth = 40;
    int xBar = 40;
    int s2c  = 150;

    // x origin of the bars
    xBar = x + iXBegin + 140;

    // set the font
    Font f = new Font( "Monospaced", Font.BOLD, 12 );
    g.getFontMetrics( f );
    g.setFont( f );
    g.setColor( Color.black );

    // get the center of the plot for writing the title information
    int xCenter = x + iXBegin + iWidth/2;
    // Titles are centered on xCenter + 40, assuming about 8 pixels per character. For example,
    // "Collins Bar Diagram" has 19 characters, so it starts 38 pixels left of that point.
    s = new String( "Collins Bar Diagram" );
    g.drawString( s, xCenter + 40 - s.length()*4, y + iYBegin - 40 );
    s = new String( "% meq/l" );
    g.drawString( s, xCenter + 40 - s.length()*4, y + iYBegin - 20 );

    // the y-axis labels
    s = new String( "100" );
    // Labels end at the bar's left edge, at 8 pixels per character. "100" starts 24 pixels left of
    // xBar.
    g.drawString( s, xBar - s.length()*8, y + iYBegin );
    s = new String( "80" );
    // Labels are 40 pixels apart, which with the 2-pixel scale is 20% per step.
    g.drawString( s, xBar - s.length()*8, y + iYBegin + 40 );
    s = new String( "60" );
    g.drawString( s, xBar - s.length()*8, y + iYBegin + 80 );
    s = new String( "40" );
    g.drawString( s, xBar - s.length()*8, y + iYBegin + 120 );
    s = new String( "20" );
    g.drawString( s, xBar - s.length()*8, y + iYBegin + 160 );
    s = new String( "0" );
    g.drawString( s, xBar - s.length()*8, y + iYBegin + 200 );

    // legend
    // cations
    g.setColor( cCA );   // ca
    // Each swatch is 12x12 on a 20-pixel row pitch, with its text at baseline +8, 15 pixels to the
    // right.
    g.fillRect( x + iXBegin, y + iYBegin, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Calcium (Ca)", x + iXBegin + 15, y + iYBegin + 0+ 8 );

    g.setColor( cMG );   // mg
    g.fillRect( x + iXBegin, y + iYBegin+ 20, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Magnesium (Mg)", x + iXBegin + 15, y + iYBegin + 20+ 8 );

    g.setColor( cNA );   // na
    g.fillRect( x + iXBegin, y + iYBegin+ 40, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Sodium (Na)", x + iXBegin + 15, y + iYBegin + 40+ 8 );

    g.setColor( cK );   // k
    g.fillRect( x + iXBegin, y + iYBegin+ 60, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Potassium (K)", x + iXBegin + 15, y + iYBegin + 60+ 8 );

    g.setColor( cFe );   // fe
    g.fillRect( x + iXBegin, y + iYBegin+ 80, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Iron (Fe)", x + iXBegin + 15, y + iYBegin + 80+ 8 );

    g.setColor( cMn );   // mn
    g.fillRect( x + iXBegin, y + iYBegin+ 100, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Manganese (Mn)", x + iXBegin + 15, y + iYBegin + 100+ 8 );

    // anions
    g.setColor( cCL );   // cl
    // With x = 0, the anion column starts at 40 + 80 + 5 + 150 = 275, clear of both bars.
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Chloride (Cl)", x + iXBegin + 2*iBarWidth + 20 + s2c, y + iYBegin + 0 + 8 );

    g.setColor( cBR );   // br
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin+ 20, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Bromide (Br)", x + iXBegin + 2*iBarWidth +  20 + s2c, y + iYBegin + 20+ 8 );

    g.setColor( cI );   // i
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin+ 40, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Iodide (I)", x + iXBegin + 2*iBarWidth + 20 + s2c, y + iYBegin + 40+ 8 );

    g.setColor( cSO4 );   // so4
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin+ 60, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Sulphate (SO4)", x + iXBegin + 2*iBarWidth +   20 + s2c, y + iYBegin + 60+ 8 );

    g.setColor( cCO3 );   // co3
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin+ 80, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Carbonate (CO3)", x + iXBegin + 2*iBarWidth + 20 + s2c, y + iYBegin + 80+ 8 );

    g.setColor( cHCO3 );   // hco3
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin+ 100, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "Bicarbonate (HCO3)", x + iXBegin + 2*iBarWidth + 20 + s2c, y + iYBegin + 100+ 8 );

    g.setColor( cPO4 );   // po4
    g.fillRect( x + iXBegin + 2*iBarWidth + 5 + s2c, y + iYBegin+ 120, 12, 12 );
    g.setColor( Color.black );
    g.drawString( "OrthoPhosphate (nPO4)", x + iXBegin + 2*iBarWidth + 20 + s2c, y + iYBegin + 120+ 8 );

    // the data
    drawPlotData( g, x, y );
  }

  // method to do the actual drawing
  public void paint( Graphics g ) {
    // clear it first
    g.setColor( Color.white );
    // Only the plot area is cleared. A larger canvas keeps whatever was outside it.
    g.fillRect( 0, 0, iWidth, iHeight );

    // then draw it
    draw( g, 0, 0 );
  }
}
