package MITI.bridges.bridgelib;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX error handler that logs all parse problems at debug level.
 * 
 */
public class SAXErrorHandler implements ErrorHandler
{
	private MIRLogger _log;

	/**
	 * @param log logger receiving the parse messages.
	 */
	public SAXErrorHandler( MIRLogger log )
	{
		_log = log;
	}
	
	public void error( SAXParseException e ) throws SAXException
	{
		BLIB.DBG_DEBUG.log( _log, e.toString() );
	}

	public void fatalError( SAXParseException e ) throws SAXException
	{
		BLIB.DBG_DEBUG.log( _log, e.toString() );
	}

	public void warning( SAXParseException e ) throws SAXException
	{
		BLIB.DBG_DEBUG.log( _log, e.toString() );
	}
}
