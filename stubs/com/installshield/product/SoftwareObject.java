/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.product;

/**
 * A piece of software that an install registered on this machine.
 */
public class SoftwareObject {
	private SoftwareObjectKey key;
	private String installLocation;

	public SoftwareObject( SoftwareObjectKey key, String installLocation ) {
		this.key = key;
		this.installLocation = installLocation;
	}

	public SoftwareObjectKey getKey() {
		return key;
	}

	public String getInstallLocation() {
		return installLocation;
	}
}
