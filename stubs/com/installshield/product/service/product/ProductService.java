/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.product.service.product;

import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The product being installed, read from its definition on the classpath (java.util.Properties
 * XML): "root" names the tree root bean, "BEAN.PROPERTY" holds a bean property, and a bean's
 * "key" is "UID|major.minor.maintenance.update".
 */
public class ProductService {
	private Map<String, Properties> products = new HashMap<String, Properties>();

	public String getProductTreeRoot( String productUrl ) throws ServiceException {
		return product( productUrl ).getProperty( "root" );
	}

	public Object getProductBeanProperty( String productUrl, String beanId, String property ) throws ServiceException {
		String value = bean( productUrl, beanId ).getProperty( beanId + "." + property );
		if ( value != null && property.equals( "key" ) ) {
			String[] key = value.split( "\\|" );
			return new SoftwareObjectKey( key[0], new SoftwareVersion( key[1], "" ) );
		}
		return value;
	}

	public void setProductBeanProperty( String productUrl, String beanId, String property, Object value ) throws ServiceException {
		bean( productUrl, beanId ).setProperty( beanId + "." + property, String.valueOf( value ) );
	}

	private Properties bean( String productUrl, String beanId ) throws ServiceException {
		Properties product = product( productUrl );
		if ( product.getProperty( beanId + ".key" ) == null ) {
			throw new ServiceException( "No bean " + beanId + " in " + productUrl );
		}
		return product;
	}

	private Properties product( String productUrl ) throws ServiceException {
		Properties product = products.get( productUrl );
		if ( product == null ) {
			InputStream in = ProductService.class.getResourceAsStream( productUrl );
			if ( in == null ) {
				throw new ServiceException( "No product definition " + productUrl + " on the classpath" );
			}
			product = new Properties();
			try {
				product.loadFromXML( in );
			}
			catch ( IOException e ) {
				throw new ServiceException( "Cannot read " + productUrl + ": " + e.getMessage() );
			}
			products.put( productUrl, product );
		}
		return product;
	}
}
