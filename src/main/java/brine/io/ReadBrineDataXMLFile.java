/*
 * Parses the brine XML at a URI with the JDK's DOM parser and turns each sample element into a
 * brineStruct. Process walks each sample's child elements and passes the name, the trimmed text
 * and the unit attribute to setValue. setValue first matches the name against brineMath.SYMBOL for
 * ions, then against fixed header, depth and measurement names, raising the list's flags as it
 * goes. The list and its samples are therefore filled in one pass. Any failure, from fetching to
 * number parsing, drops the whole list and returns null.
 */
package brine.io;

import brine.brineListStruct;
import brine.brineStruct;
import brine.math.brineMath;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: Read Brine Data XML File</p>
 * <p>Description: reads the brine XML at a URL into a brineListStruct, one
 * brineStruct a sample.  The layout is
 * <pre>
 *   &lt;brine_data&gt;
 *     &lt;sample&gt;
 *       &lt;WELL&gt;Smith 1&lt;/WELL&gt; &lt;TOP&gt;4520&lt;/TOP&gt; &lt;CA&gt;9870&lt;/CA&gt; ...
 *       &lt;SPGR unit="g/cc"&gt;1.105&lt;/SPGR&gt; ...
 *     &lt;/sample&gt;
 *   &lt;/brine_data&gt;
 * </pre>
 * with one element a value, the ions named as brineMath.SYMBOL, and only the
 * measurements that the sample carries.</p>
 */

public class ReadBrineDataXMLFile
{
  // iType 1: read from a URL, the only source the program uses
  public ReadBrineDataXMLFile( int iType )
  {
  }

  // read the samples at sPath, or null if they cannot be read
  public brineListStruct Process( String sPath )
  {
    // The list is created before parsing, so its flags start at -1 and setValue can raise them
    // while samples are filled.
    brineListStruct stList = new brineListStruct();

    try
    {
      // parse(String) takes sPath as a URI, so callers pass http: or file: forms. The tests pass
      // Path.toUri strings.
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( sPath );
      // getElementsByTagName finds sample elements at any depth in document order, not only
      // directly under brine_data.
      NodeList samples = doc.getElementsByTagName( "sample" );

      // With no sample element the count is 0 and the array is empty but not null. The empty
      // brine_data test relies on this.
      stList.iCount = samples.getLength();
      stList.stItem = new brineStruct[stList.iCount];
      for ( int i = 0; i < stList.iCount; i++ )
      {
        stList.stItem[i] = new brineStruct();
        // Only direct children of a sample are read. The whitespace text nodes between elements
        // are skipped by the Element check.
        for ( Node n = samples.item( i ).getFirstChild(); n != null; n = n.getNextSibling() )
        {
          // getAttribute gives "" when there is no unit attribute, so such a value gets an empty
          // unit.
          if ( n instanceof Element )
            setValue( stList, stList.stItem[i], n.getNodeName(),
                      n.getTextContent().trim(), ((Element) n).getAttribute( "unit" ) );
        }
      }
    }
    catch ( Exception e )
    {
      // A missing file, malformed XML or one value that Double.parseDouble rejects all end here,
      // and the samples already read are discarded. An empty element on a numeric name counts as
      // such a value. For example, <TOP>n/a</TOP> or <TOP></TOP> makes the whole call return null,
      // so callers must check for null.
      e.printStackTrace();
      stList = null;
    }

    return stList;
  }

  // put one value of the XML into the sample, and flag the optional measurements
  private void setValue( brineListStruct stList, brineStruct st, String sKey, String s, String sUnit )
  {
    // Ions are tested first, so a name in SYMBOL never reaches the switch. The match is exact and
    // case-sensitive: CA is read, Ca is not.
    for ( int i = 0; i < brineMath.SYMBOL.length; i++ )
    {
      if ( sKey.equals( brineMath.SYMBOL[i] ) )
      {
        // Ion values raise no flag on the list. An ion absent from a sample stays 0.0 in dIONS.
        st.dIONS[i] = Double.parseDouble( s );
        return;
      }
    }

    // A name found neither in SYMBOL nor below is ignored without error. If a name repeats within
    // a sample, the last value wins.
    switch ( sKey )
    {
      case "WELL":      st.sName     = s; break;
      case "API":       st.sAPI      = s; break;
      case "LAB":       st.sLab      = s; break;
      case "ADDRESS":   st.sAddress  = s; break;
      case "CITY":      st.sCity     = s; break;
      case "STATE":     st.state_lab = s; break;
      case "ZIP":       st.zipcode   = s; break;
      case "DATE":      st.sRecovery = s; break;
      case "FORMATION": st.sFORM     = s; break;
      case "SOURCE":    st.source    = s; break;
      case "TOP":       st.dTOP      = Double.parseDouble( s ); break;
      case "BASE":      st.dBASE     = Double.parseDouble( s ); break;

      // Each measurement case stores the value, the unit and the list flag together. A new
      // measurement therefore needs a field in brineStruct, a flag in brineListStruct and a case
      // here.
      case "FLUID":     st.dFLUID    = Double.parseDouble( s ); st.sFLUID  = sUnit; stList._FLUID    = 1; break;
      // PH, DEG, DEGF, DEGC, HARDNESS and RATIO ignore sUnit, since brineStruct has no unit field
      // for them.
      case "PH":        st.dPH       = Double.parseDouble( s );                     stList._PH       = 1; break;
      case "SPGR":      st.dSPGR     = Double.parseDouble( s ); st.sSPGR   = sUnit; stList._SPGR     = 1; break;
      case "SIGMA":     st.dSIGMA    = Double.parseDouble( s ); st.sSIGMA  = sUnit; stList._SIGMA    = 1; break;
      case "OHM":       st.dOHM      = Double.parseDouble( s ); st.sOHM    = sUnit; stList._OHM      = 1; break;
      case "OHM75":     st.dOHM75    = Double.parseDouble( s ); st.sOHM75  = sUnit; stList._OHM75    = 1; break;
      case "OHME":      st.dOHME     = Double.parseDouble( s ); st.sOHME   = sUnit; stList._OHME     = 1; break;
      // The element name is MV in capitals, while the fields are dmV, smV and _mV.
      case "MV":        st.dmV       = Double.parseDouble( s ); st.smV     = sUnit; stList._mV       = 1; break;
      case "DEG":       st.dDEG      = Double.parseDouble( s );                     stList._DEG      = 1; break;
      case "DEGF":      st.degF      = Double.parseDouble( s );                     stList._DEGF     = 1; break;
      case "DEGC":      st.degC      = Double.parseDouble( s );                     stList._DEGC     = 1; break;
      case "DEG_INIT":  st.degi      = Double.parseDouble( s ); st.sDegi   = sUnit; stList._DEGi     = 1; break;
      case "DEG_FINAL": st.degf      = Double.parseDouble( s ); st.sDegf   = sUnit; stList._DEGf     = 1; break;
      case "DEG_AVG":   st.dega      = Double.parseDouble( s ); st.sDega   = sUnit; stList._DEGa     = 1; break;
      case "PSI":       st.dPSI      = Double.parseDouble( s ); st.sPSI    = sUnit; stList._PSI      = 1; break;
      case "PSI_INIT":  st.dPSIi     = Double.parseDouble( s ); st.sPSIi   = sUnit; stList._PSIi     = 1; break;
      case "PSI_FINAL": st.dPSIf     = Double.parseDouble( s ); st.sPSIf   = sUnit; stList._PSIf     = 1; break;
      case "NTU":       st.dNTU      = Double.parseDouble( s ); st.sNTU    = sUnit; stList._NTU      = 1; break;
      case "SALINITY":  st.dSALNTY   = Double.parseDouble( s ); st.sSALNTY = sUnit; stList._SALNTY   = 1; break;
      case "HARDNESS":  st.dHARDNESS = Double.parseDouble( s );                     stList._HARDNESS = 1; break;
      case "RATIO":     st.dRATIO    = Double.parseDouble( s );                     stList._RATIO    = 1; break;
      case "TDS":       st.dTDS      = Double.parseDouble( s ); st.sTDS    = sUnit; stList._TDS      = 1; break;
      case "TDS_EST":   st.dTDSe     = Double.parseDouble( s ); st.sTDSe   = sUnit; stList._TDSe     = 1; break;
      case "TDS_CALC":  st.dTDSc     = Double.parseDouble( s ); st.sTDSc   = sUnit; stList._TDSc     = 1; break;
    }
  }
}
