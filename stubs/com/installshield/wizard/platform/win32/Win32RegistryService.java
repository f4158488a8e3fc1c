/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Windows registry of this machine, as the host (here the example) fills it: values by root
 * (4 is HKEY_LOCAL_MACHINE) and key. A key exists where it or a key below it holds a value.
 */
public class Win32RegistryService {
	private Map<String, Map<String, String>> keys = new LinkedHashMap<String, Map<String, String>>();

	public void setValue( int root, String key, String name, String data ) {
		Map<String, String> values = keys.get( root + "\\" + key );
		if ( values == null ) {
			values = new LinkedHashMap<String, String>();
			keys.put( root + "\\" + key, values );
		}
		values.put( name, data );
	}

	public boolean keyExists( int root, String key ) {
		String path = root + "\\" + key;
		for ( String stored : keys.keySet() ) {
			if ( stored.equals( path ) || stored.startsWith( path + "\\" ) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The flag is taken as the host's callers pass it; this stand-in does not use it.
	 */
	public String getStringValue( int root, String key, String name, boolean flag ) throws ServiceException {
		Map<String, String> values = keys.get( root + "\\" + key );
		String data = values == null ? null : values.get( name );
		if ( data == null ) {
			throw new ServiceException( "No value " + name + " under " + key );
		}
		return data;
	}

	public int get32BitValue( int root, String key, String name ) throws ServiceException {
		String data = getStringValue( root, key, name, false );
		try {
			return Integer.parseInt( data.trim() );
		}
		catch ( NumberFormatException e ) {
			throw new ServiceException( "Value " + name + " under " + key + " is no 32-bit number: " + data );
		}
	}

	public String[] getKeyValueNames( int root, String key ) {
		Map<String, String> values = keys.get( root + "\\" + key );
		return values == null ? new String[0] : values.keySet().toArray( new String[0] );
	}
}
