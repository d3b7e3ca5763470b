/*
 * Checks brineMath's conversions on one hand-built sample, and the reader's values, units and
 * flags on small XML files written to a temporary folder.
 */
package brine;

import brine.io.ReadBrineDataXMLFile;
import brine.math.brineMath;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

// The rules under the plot: the ion conversions and the reader's flags.
class brineRulesTest
{
  @Test
  void ionsConvertToMeqAndShareOfTheirGroup()
  {
    brineListStruct list = new brineListStruct();
    list.iCount = 1;
    list.stItem = new brineStruct[] { new brineStruct() };
    double ions[] = list.stItem[0].dIONS;
    // Inputs are chosen so meq/l come out whole, since mg/l = meq/l × weight / charge, e.g. 20 ×
    // 40.078 / 2 = 400.78.
    ions[brineMath.CATIONS[0]] = 400.78;    // Ca++, 20 meq/l
    // 229.904 rounds to 229.9, and 229.9 × 1 / 22.990 is 10 exactly.
    ions[brineMath.CATIONS[2]] = 229.904;   // Na+,  10 meq/l, 229.9 in the table
    // 55.845 rounds to 55.85, and 55.85 × 3 / 55.845 ≈ 3.0003 rounds to 3.
    ions[brineMath.CATIONS[5]] = 55.845;    // Fe+++, 3 meq/l
    ions[brineMath.ANIONS[3]]  = 96.06;     // SO4--, 2 meq/l
    ions[brineMath.ANIONS[8]]  = 94.971;    // PO4---, 3 meq/l

    assertEquals( 8, brineMath.getRows( 0 ) );
    assertEquals( 9, brineMath.getRows( 1 ) );

    double mgl[] = brineMath.get_mg_per_liter( 0, 0, list );
    assertArrayEquals( new double[] { 400.78, 0, 229.9, 0, 0, 55.85, 0, 0 }, mgl );
    double meql[] = brineMath.mg_to_meq_per_liter( 0, mgl );
    assertArrayEquals( new double[] { 20, 0, 10, 0, 0, 3, 0, 0 }, meql );
    // Shares of the 33 meq/l total: 20/33 gives 60.61, 10/33 gives 30.3, and 3/33 gives 9.09.
    assertArrayEquals( new double[] { 60.61, 0, 30.3, 0, 0, 9.09, 0, 0 }, brineMath.percent_meq_per_liter( 0, meql ) );

    meql = brineMath.mg_to_meq_per_liter( 1, brineMath.get_mg_per_liter( 1, 0, list ) );
    assertArrayEquals( new double[] { 0, 0, 0, 2, 0, 0, 0, 0, 3 }, meql );
    // SO4 96.06 × 2 / 96.06 = 2 and PO4 94.971 × 3 / 94.971 = 3. Their total of 5 gives shares of
    // 40 and 60.
    assertArrayEquals( new double[] { 0, 0, 0, 40, 0, 0, 0, 0, 60 }, brineMath.percent_meq_per_liter( 1, meql ) );

    // no anions measured: every share is zero, not NaN
    assertArrayEquals( new double[9], brineMath.percent_meq_per_liter( 1, new double[9] ) );
  }

  @Test
  void readerFlagsOnlyTheMeasurementsTheDataCarries( @TempDir Path dir ) throws Exception
  {
    Path xml = dir.resolve( "brine.xml" );
    // The first sample carries PH, a unit-bearing SPGR, one cation and one anion. The second
    // carries only TDS, so flags raised by either sample show on the list.
    Files.writeString( xml, "<brine_data><sample><WELL>Smith 1</WELL><TOP>4520</TOP><PH>6.9</PH>"
                          + "<SPGR unit=\"g/cc\">1.105</SPGR><CA>9870</CA><PO4>0.5</PO4></sample>"
                          + "<sample><TDS unit=\"mg/l\">15000</TDS></sample></brine_data>" );
    brineListStruct list = new ReadBrineDataXMLFile( 1 ).Process( xml.toUri().toString() );

    assertEquals( 2, list.iCount );
    brineStruct st = list.stItem[0];
    assertEquals( "Smith 1", st.sName );
    assertEquals( 4520.0, st.dTOP );
    assertEquals( 1.105, st.dSPGR );
    assertEquals( "g/cc", st.sSPGR );
    assertEquals( 9870.0, st.dIONS[brineMath.CATIONS[0]] );
    assertEquals( 0.5, st.dIONS[brineMath.ANIONS[8]] );
    // A header the second sample lacks stays "".
    assertEquals( "", list.stItem[1].sName );
    assertEquals( 15000.0, list.stItem[1].dTDS );
    // _TDS is raised by the second sample alone, which shows the flags cover the whole list.
    assertTrue( list._PH > -1 && list._SPGR > -1 && list._TDS > -1 );
    assertEquals( -1, list._FLUID );
    assertEquals( -1, list._HARDNESS );
    assertEquals( -1, list._TDSc );

    Files.writeString( xml, "<brine_data></brine_data>" );
    // An empty brine_data gives a list with count 0 rather than null. A missing file gives null.
    assertEquals( 0, new ReadBrineDataXMLFile( 1 ).Process( xml.toUri().toString() ).iCount );
    assertNull( new ReadBrineDataXMLFile( 1 ).Process( dir.resolve( "missing.xml" ).toUri().toString() ) );
  }
}
