/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * The product registry: the software objects that earlier installs registered.
 */
public class RegistryService {
	private List<SoftwareObject> softwareObjects = new ArrayList<SoftwareObject>();

	public void register( SoftwareObject softwareObject ) {
		softwareObjects.add( softwareObject );
	}

	/**
	 * The registered object of this UID with the highest version, the four parts compared as
	 * numbers; null where none is registered.
	 */
	public SoftwareObject getNewestSoftwareObject( String uid ) {
		SoftwareObject newest = null;
		for ( SoftwareObject candidate : softwareObjects ) {
			if ( candidate.getKey().getUID().equals( uid ) &&
				 ( newest == null || compare( candidate.getKey().getVersion(), newest.getKey().getVersion() ) > 0 ) ) {
				newest = candidate;
			}
		}
		return newest;
	}

	private static int compare( SoftwareVersion left, SoftwareVersion right ) {
		String[] leftParts = { left.getMajor(), left.getMinor(), left.getMaintenance(), left.getUpdate() };
		String[] rightParts = { right.getMajor(), right.getMinor(), right.getMaintenance(), right.getUpdate() };
		for ( int i = 0; i < leftParts.length; i++ ) {
			int comparison = Integer.compare( Integer.parseInt( leftParts[i] ), Integer.parseInt( rightParts[i] ) );
			if ( comparison != 0 ) {
				return comparison;
			}
		}
		return 0;
	}
}
