package brine.plot;

import brine.math.brineMath;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class brineStiffPlot extends Canvas
{
  // This class draws a Stiff diagram on a Java canvas.  It uses the data and other objects
  // to create this Stiff diagram on an arbitrary surface.
  //
  // The constructor is:
  //
  //              brineStiffPlot( brinePlotStruct st, int iXPlot_Start, int iYPlot_Start )
  //
  // To remove this object cleanly, call the method:
  //
  //              close()
  //
  // To return the width and height of the plot frame (not including any required window furniture):
  //
  //              getPlotWidth()
  //              getPlotHeight()
  //
  // To return an actual image that may be written to a file.
  //
  //              getImage()
  //
  // To draw the plot onto another component or canvas:
  //
  //              draw( Graphics g, int iXPlot_Start, int iYPlot_Start )
  //
  // where {iXPlot_Start and iYPlot_Start} is the pixel location of the upper left-hand corner of
  // the plot (not including any window furniture)
  //

  private brinePlotStruct st = null;

  // These define the colors of the cations & anions
  public static final Color cCA = new Color( 160, 160, 160 );
  public static final Color cMG = new Color( 34, 139, 34 );
  public static final Color cNA = new Color( 0, 191, 255 );
  public static final Color cK = new Color ( 0, 0, 180 );
  public static final Color[] CLR_CATIONS = { cCA, cMG, cNA, cK };

  public static final Color cCL = new Color( 173, 255, 47 );
  public static final Color cBR = new Color( 180, 0, 0 );
  public static final Color cI = new Color( 180, 0, 180 );
  public static final Color cSO4 = new Color( 102, 102, 0 );
  public static final Color cHCO3 = new Color( 250, 128, 114 );
  public static final Color cCO3 = new Color( 255, 182, 193 );
  public static final Color[] CLR_ANIONS = { cCL, cBR, cI, cSO4, cHCO3, cCO3 };


  public static final int _CATIONS = 0;
  public static final int _ANIONS = 1;

  public static final int[] CATIONS = brineMath.CATIONS;
  public static final int[] ANIONS = brineMath.ANIONS;

  private int iWidth = 260;
  private int iHeight = 135;

  private int iXBegin = 40;
  private int iYBegin = 0;
  private int iXWidth = 200;
  private int iYHeight = 150;

  private int[] iX = null;
  private int[] iY = null;

  private int iXPlot = 0;
  private int iYPlot = 0;


  //*****************************************************************//
  public brineStiffPlot( brinePlotStruct st, int iXPlot_Start, int iYPlot_Start )
  //*****************************************************************//
  {
    // proper brine structure is supplied at this point.
    this.st = st;

    this.iXPlot = iXPlot_Start;
    this.iYPlot = iYPlot_Start;

    // The offsets are added into iX and iY here. drawPlotData draws these arrays as they are and
    // ignores the offsets later given to draw().
    convertDataToPixels( iXPlot, iYPlot );

    setBackground( Color.white );
  }


  //******************************************************//
  public void close()
  //******************************************************//
  {
    // st is released only once; after close() it is null, and the grid is drawn without data.
    if ( st != null )
      st.delete();
    st = null;
  }


  //******************************************************//
  public int getPlotWidth()
  //******************************************************//
  {
    return ( iWidth );
  }


  //******************************************************//
  public int getPlotHeight()
  //******************************************************//
  {
    return ( iHeight );
  }


  //******************************************************//
  public BufferedImage getImage()
  //******************************************************//
  {
    BufferedImage bi = null;


    // The image takes the component's current size. A canvas that has not been sized yet reports 0,
    // which BufferedImage rejects, so it takes the plot frame at its origin instead.
    int w = getWidth();
    int h = getHeight();
    if ( ( w <= 0 ) || ( h <= 0 ) )
    {
      w = iXPlot + iWidth;
      h = iYPlot + iHeight;
    }


    bi= new BufferedImage( w, h, BufferedImage.TYPE_INT_RGB );
    Graphics2D g2 = bi.createGraphics();

    // A TYPE_INT_RGB image starts black, so it is filled white before paint draws on it.
    g2.setColor( Color.white );
    g2.fillRect( 0, 0, w, h );
    paint( g2 );

    g2.dispose();
    return ( bi );
  }


  //******************************************************//
  public void setData( brinePlotStruct st )
  //******************************************************//
  {
    this.st = st;

    // Data is converted with the plot origin, as in the constructor.
    if ( this.st != null )
      convertDataToPixels( iXPlot, iYPlot );
  }


  //******************************************************//
  private void convertDataToPixels( int iXOffset, int iYOffset )
  //******************************************************//
  {
    int i = 0;
    int nPoints = 9;
    int iYPosition = 0;

    double dYMax = 150.;
    double dYMin = 0.;
    double dYIncrement = 25.;

    int iC1C2_x, iA1A2_x, iC3C4_x, iA3A4_x;
    double dPercent;


    // The polygon order is 0 to 4 down the anion side (rows 1 to 4), 5 at row 5 on the cation
    // side, then 6, 7 and 8 back up the cation side to row 2. Point 0 (cation side, row 1) closes
    // it. Moving a slot out of this order crosses the outline.
    iX = new int[ nPoints ];
    iY = new int[ nPoints ];

    if ( st != null )
    {
      for ( i = 0; i < 6; i++ )
      {
        // With iYHeight 150 over a 0 to 150 range this is 25 pixels per row, so i = 1..5 gives y =
        // 25, 50, 75, 100, 125 plus iYBegin. Row 0 stores no point.
        iYPosition = (int)( iYHeight*(dYMin + i*dYIncrement - dYMin)/(dYMax - dYMin) );
        iYPosition += iYBegin;  // bias

        switch( i )
        {
          case 1:     // index(0) allocation   // cations
                      // index(1) allocation   // anions

            // {Na,K}
            dPercent = (100. - (st.per_meql_cations[2] + st.per_meql_cations[3]) );
            // The (int) cast truncates the percentage, for example 37.9 becomes 37 pixels.
            iC1C2_x = (int)dPercent;

            // The cation side runs leftward from the centre line at iXBegin + 100, one pixel per
            // percent. For example, Na+K = 30 gives x = iXBegin + 70 and 100 % reaches iXBegin.
            iX[0] = iXOffset + iXBegin + iC1C2_x;
            iY[0] = iYOffset + iYPosition;

            // Cl,Br,I
            dPercent = st.per_meql_anions[0];
            if ( st.per_meql_anions[1] > 0. )
              dPercent += st.per_meql_anions[1];
            if ( st.per_meql_anions[2] > 0. )
              dPercent += st.per_meql_anions[2];
            iA1A2_x = (int)dPercent;

            // The anion side runs rightward from the same centre line, so 30 % gives x = iXBegin +
            // 130.
            iX[1] = iXOffset + iXBegin + 100+ iA1A2_x;
            iY[1] = iYOffset + iYPosition;
            break;

          case 2:     // index(2) allocation   // anions
                      // index(8) allocation   // cations

            // HCO3 + CO3
            dPercent = (st.per_meql_anions[4] + st.per_meql_anions[5]);
            iA3A4_x = (int)dPercent;

            iX[2] = iXOffset + iXBegin + 100+ iA3A4_x;
            iY[2] = iYOffset + iYPosition;


            // Ca
            dPercent = (100. - st.per_meql_cations[0]);
            iC3C4_x = (int)dPercent;

            iX[8] = iXOffset + iXBegin + iC3C4_x;
            iY[8] = iYOffset + iYPosition;
            break;

          case 3:     // index(3) allocation   // anions
                      // index(7) allocation   // cations
            // SO4
            dPercent = st.per_meql_anions[3];
            iA3A4_x = (int)dPercent;

            iX[3] = iXOffset + iXBegin + 100+ iA3A4_x;
            iY[3] = iYOffset + iYPosition;

            // Mg
            dPercent = (100. - st.per_meql_cations[1]);
            iC1C2_x = (int)dPercent;

            iX[7] = iXOffset + iXBegin + iC1C2_x;
            iY[7] = iYOffset + iYPosition;
            break;

          case 4:     // index(4) allocation   // anions
                      // index(6) allocation   // cations
            // NO3 + NO2 + PO4
            dPercent = (st.per_meql_anions[6] + st.per_meql_anions[7] + st.per_meql_anions[8]);
            iA3A4_x = (int)dPercent;

            iX[4] = iXOffset + iXBegin + 100+ iA3A4_x;
            iY[4] = iYOffset + iYPosition;

            // Fe
            dPercent = (100. - (st.per_meql_cations[4] + st.per_meql_cations[5]));
            iC3C4_x = (int)dPercent;

            iX[6] = iXOffset + iXBegin + iC3C4_x;
            iY[6] = iYOffset + iYPosition;
            break;

          // Row 5 has only a cation point; the outline goes straight from the anion point at row 4
          // to this one.
          case 5:     // index(5) allocation   // cations

            // Mn
            dPercent = (100. - (st.per_meql_cations[6] + st.per_meql_cations[7]));
            iC3C4_x = (int)dPercent;

            iX[5] = iXOffset + iXBegin + iC3C4_x;
            iY[5] = iYOffset + iYPosition;
            break;
        }
      }
    }
  }


  //******************************************************//
  public void drawLinearXAxisGrid( Graphics g, int iXPlot_Start, int iYPlot_Start )
  //******************************************************//
  {
    int iXGrid;
    int iStep;
    int iGridLabel;
    double dX;
    double dX_Max = 200.;
    double dX_Min = 0.;
    double dX_Increment = 25.;
    Font fnt;

    fnt = new Font( "Monospaced", Font.BOLD, 12 );
    g.getFontMetrics( fnt );
    g.setFont( fnt );


    // plot vertical grid lines
    //
    iStep = 0;
    // iXPosition is the loop cursor; the field iXBegin keeps the fixed left edge.
    int iXPosition = iXBegin;
    for ( dX = dX_Min;
          iXPosition < iXBegin + iXWidth + 5;
          dX = dX_Min + iStep*dX_Increment )
    {
      // With iXWidth 200 over a 0 to 200 range, iXGrid equals dX. Lines fall every 25 pixels from
      // iXBegin to iXBegin + 200, and the next step (225) ends the loop.
      iXGrid = (int)(iXWidth*(dX - dX_Min)/(dX_Max - dX_Min));

      iXPosition = iXBegin + iXGrid;

      // The +5 leaves room so the line at exactly 200 pixels is still drawn.
      if ( iXPosition < iXBegin + iXWidth + 5 )
      {
        g.setColor( Color.lightGray );
        g.drawLine( iXPlot_Start + iXPosition, iYPlot_Start + iYBegin, iXPlot_Start + iXPosition, iYPlot_Start + iYBegin + iYHeight );

        // Write the grid number
        g.setColor( Color.black );
        // Labels give the distance from the centre line: dX 0 gives 100, dX 100 gives 0, and dX
        // 150 gives 50. This matches the percent scale on both sides.
        iGridLabel = (int)( Math.abs( -100. + Math.round( dX*1000. )/1000. ) );
        g.drawString( iGridLabel + "", iXPlot_Start + iXPosition - 6, iYPlot_Start + iYBegin );
      }
      iStep++;
    }
  }


  //******************************************************//
  public void drawLinearYAxisGrid( Graphics g, int iXPlot_Start, int iYPlot_Start )
  //******************************************************//
  {
    int i = 0, iYGrid;
    int iYPosition;
    String sTmp = "";
    double dY_Max = 150.;
    double dY_Min = 0.;
    double dY_Increment = 25.;
    Font fnt;

    fnt = new Font( "Monospaced", Font.BOLD, 12 );
    g.getFontMetrics( fnt );
    g.setFont( fnt );

    // plot horizontal grid lines
    //
    for ( i = 0; i < 7; i++ )
    {
      iYGrid = (int)(iYHeight*((dY_Min + i*dY_Increment) - dY_Min)/(dY_Max - dY_Min));

      iYPosition = iYBegin + iYGrid;
      if ( iYPosition > iYBegin - 5 )
      {
        g.setColor( Color.lightGray );
        g.drawLine( iXPlot_Start + iXBegin, iYPlot_Start + iYPosition, iXPlot_Start + iXBegin + iXWidth, iYPlot_Start + iYPosition );

        g.setColor( Color.black );
        switch( i )
        {
          case 0:     // blank
            break;

          case 1:     // index(0) & index(1) allocation
            g.drawString( new String("Na+K"), iXPlot_Start + 5, iYPlot_Start + iYPosition );

            sTmp = new String("Cl");

            // Without data (after close() or setData(null)) the label is Cl alone.
            if ( ( st != null ) && ( st.per_meql_anions[1] > 0. ) )
              sTmp = new String(sTmp + "+Br");
            if ( ( st != null ) && ( st.per_meql_anions[2] > 0. ) )
              sTmp = new String(sTmp + "+I");

            g.drawString( sTmp, iXPlot_Start + iXBegin + iXWidth + 5, iYPlot_Start + iYPosition );
            break;

          case 2:     // index(2) & index(8) allocation
            g.drawString( new String("Ca"), iXPlot_Start + 5, iYPlot_Start + iYPosition );
            g.drawString( new String("HCO3+CO3"), iXPlot_Start + iXBegin + iXWidth + 5, iYPlot_Start + iYPosition );
            break;

          case 3:     // index(3) & (7) Allocation
            g.drawString( new String("Mg"), iXPlot_Start + 5, iYPlot_Start + iYPosition );
            g.drawString( new String("SO4"), iXPlot_Start + iXBegin + iXWidth + 5, iYPlot_Start + iYPosition );
            break;

          case 4:     // index(4) & (6) allocation
            g.drawString( new String("Fe"), iXPlot_Start + 5, iYPlot_Start + iYPosition );
            g.drawString( new String("nPO4"), iXPlot_Start + iXBegin + iXWidth + 5, iYPlot_Start + iYPosition );
            break;

          case 5:     // index(5) allocation
            g.drawString( new String("Mn"), iXPlot_Start + 5, iYPlot_Start + iYPosition );
            break;

          case 6:
            break;

        }
      }
    }
  }


  //******************************************************//
  public void drawPlotData(Graphics g)
  //******************************************************//
  {
    int i;

    g.setColor( new Color( 0, 180, 0 ) );
    // The point count 9 must equal nPoints in convertDataToPixels.
    if ( iX != null )
      g.fillPolygon( iX, iY, 9 );

    g.setColor( new Color( 180, 0, 0 ) );

    for ( i = 0; i < iX.length; i++ )
    {
      // Each point gets a 2 by 2 marker starting one pixel up and left of it.
      g.fillRect( iX[i]-1, iY[i]-1, 2, 2 );
    }
  }


  //******************************************************//
  public void draw(Graphics g, int iXOffset, int iYOffset)
  //******************************************************//
  {
    int iStringLength = 0;
    Font fnt;

    fnt = new Font( "Monospaced", Font.BOLD, 12 );
    g.getFontMetrics( fnt );
    g.setFont( fnt );



    // Draw the title and column headings
    g.setColor( Color.black );

    String s = new String( "Stiff Diagram" );
    iStringLength = s.length();
    // Centring assumes about 8 pixels per character, which is why half the length times 4 is
    // subtracted. The title sits 40 pixels and the headings 20 pixels above iYOffset + iYBegin.
    g.drawString( s, iXOffset + iXBegin + 100 - iStringLength*4, iYOffset + iYBegin - 40 );

    s = new String( "Cations" );
    iStringLength = s.length();
    // Heading centres are the cation half (+30), the centre line (+100) and the anion half (+170).
    g.drawString( s, iXOffset + iXBegin + 30 - iStringLength*4, iYOffset + iYBegin - 20 );
    s = new String( "% meq/l" );
    iStringLength = s.length();
    g.drawString( s, iXOffset + iXBegin + 100 - iStringLength*4, iYOffset + iYBegin - 20 );
    s = new String( "Anions" );
    iStringLength = s.length();
    g.drawString( s, iXOffset + iXBegin + 170 - iStringLength*4, iYOffset + iYBegin - 20 );

    drawLinearXAxisGrid( g, iXOffset, iYOffset );
    drawLinearYAxisGrid( g, iXOffset, iYOffset );
    drawPlotData( g );
  }


  //******************************************************//
  @Override
  public void paint( Graphics g )
  //******************************************************//
  {
    g.setColor( Color.white );
    // Only the iWidth by iHeight frame at the plot origin is cleared before drawing.
    g.fillRect( iXPlot, iYPlot, iWidth, iHeight );
    draw( g, iXPlot, iYPlot );
  }
}
