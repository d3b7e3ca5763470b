// Stand-in for the brine data service, which can't be had here: a small HTTP server on this
// machine, started from the project's root as
//
//     java stubs/BrineDataService.java PORT
//
// It answers GET /ords/iqstrat.co2_brine_data_pkg.getXML?key=K with the XML of the samples in
// stubs/brine-samples.tsv whose key is K, and with XML holding no sample for an unknown key. The
// program reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), so the
// URL in SamplePlot stays as it is. PORT 0 takes a free port; the first line printed names it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class BrineDataService
{
  // rows of the table: key, sample, name, value, unit
  private static final List<String[]> rows = new ArrayList<>();

  public static void main( String[] args ) throws Exception
  {
    for ( String line : Files.readAllLines( Path.of( "stubs", "brine-samples.tsv" ) ) )
    {
      if ( !line.isBlank() && !line.startsWith( "#" ) )
        rows.add( line.split( "\t", -1 ) );
    }

    HttpServer server = HttpServer.create(
      new InetSocketAddress( InetAddress.getLoopbackAddress(), Integer.parseInt( args[0] ) ), 0 );
    server.createContext( "/ords/iqstrat.co2_brine_data_pkg.getXML", BrineDataService::getXML );
    server.start();
    System.out.println( "BrineDataService listening on port " + server.getAddress().getPort() );
  }

  // the samples of one key as XML, one element a value
  private static void getXML( HttpExchange exchange ) throws java.io.IOException
  {
    String key = "";
    String query = exchange.getRequestURI().getRawQuery();
    for ( String p : query == null ? new String[0] : query.split( "&" ) )
    {
      if ( p.startsWith( "key=" ) )
        key = URLDecoder.decode( p.substring( 4 ), StandardCharsets.UTF_8 );
    }

    StringBuilder xml = new StringBuilder( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<brine_data>\n" );
    String sample = null;
    for ( String[] r : rows )
    {
      if ( !r[0].equals( key ) )
        continue;
      if ( !r[1].equals( sample ) )
      {
        if ( sample != null )
          xml.append( "  </sample>\n" );
        xml.append( "  <sample>\n" );
        sample = r[1];
      }
      String unit = r.length > 4 && !r[4].isEmpty() ? " unit=\"" + escape( r[4] ) + "\"" : "";
      xml.append( "    <" + r[2] + unit + ">" + escape( r[3] ) + "</" + r[2] + ">\n" );
    }
    if ( sample != null )
      xml.append( "  </sample>\n" );
    xml.append( "</brine_data>\n" );

    byte[] body = xml.toString().getBytes( StandardCharsets.UTF_8 );
    exchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
    exchange.sendResponseHeaders( 200, body.length );
    try ( OutputStream out = exchange.getResponseBody() )
    {
      out.write( body );
    }
  }

  private static String escape( String s )
  {
    return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( "\"", "&quot;" );
  }
}
