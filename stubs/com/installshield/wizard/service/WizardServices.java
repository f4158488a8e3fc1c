/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard.service;

import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.platform.win32.Win32RegistryService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The wizard's services by name, its variables, its log, and the resolving of $V, $P and $L
 * expressions in a text.
 */
public class WizardServices {
	private static final String PRODUCT_URL = "/product.xml";
	private static final Pattern VARIABLE_OR_PROPERTY = Pattern.compile( "\\$([VP])\\(([^()]*)\\)" );

	private Map<String, Object> services = new HashMap<String, Object>();
	private Map<String, String> variables = new HashMap<String, String>();

	public WizardServices() {
		services.put( "productService", new ProductService() );
		services.put( "registryService", new RegistryService() );
		services.put( "win32RegistryService", new Win32RegistryService() );
	}

	public Object getService( String name ) throws ServiceException {
		Object service = services.get( name );
		if ( service == null ) {
			throw new ServiceException( "No service named " + name );
		}
		return service;
	}

	public void setVariable( String name, String value ) {
		variables.put( name, value );
	}

	public void logEvent( Object source, String type, String message ) {
		System.err.println( "[" + type + "] " + message );
	}

	/**
	 * Puts in $V(NAME), a wizard variable (empty where unset), and $P(name), a property of the
	 * product tree root; then each $L(bundle, key, arg, ...), the bundle's message with the trimmed
	 * args. The end of a $L is found by counting parentheses, as an arg may hold some.
	 */
	public String resolveString( String text ) {
		StringBuffer buffer = new StringBuffer();
		Matcher matcher = VARIABLE_OR_PROPERTY.matcher( text );
		while ( matcher.find() ) {
			String value = matcher.group( 1 ).equals( "V" ) ? variables.get( matcher.group( 2 ) ) : productProperty( matcher.group( 2 ) );
			matcher.appendReplacement( buffer, Matcher.quoteReplacement( value == null ? "" : value ) );
		}
		matcher.appendTail( buffer );
		text = buffer.toString();

		buffer = new StringBuffer();
		int from = 0;
		int start;
		while ( ( start = text.indexOf( "$L(", from ) ) > -1 ) {
			int end = start + 2;
			int depth = 0;
			do {
				if ( text.charAt( end ) == '(' ) {
					depth++;
				}
				else if ( text.charAt( end ) == ')' ) {
					depth--;
				}
				end++;
			} while ( depth > 0 && end < text.length() );
			buffer.append( text.substring( from, start ) ).append( localize( text.substring( start + 3, end - 1 ).split( "," ) ) );
			from = end;
		}
		return buffer.append( text.substring( from ) ).toString();
	}

	private String localize( String[] parts ) {
		Object[] arguments = new Object[parts.length - 2];
		for ( int i = 0; i < arguments.length; i++ ) {
			arguments[i] = parts[i + 2].trim();
		}
		return MessageFormat.format( ResourceBundle.getBundle( parts[0].trim() ).getString( parts[1].trim() ), arguments );
	}

	private String productProperty( String name ) {
		ProductService productSvc = (ProductService) services.get( "productService" );
		try {
			Object value = productSvc.getProductBeanProperty( PRODUCT_URL, productSvc.getProductTreeRoot( PRODUCT_URL ), name );
			return value == null ? null : value.toString();
		}
		catch ( ServiceException e ) {
			return null;
		}
	}
}
