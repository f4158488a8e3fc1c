/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.product;

public class SoftwareObjectKey {
	private String uid;
	private SoftwareVersion version;

	public SoftwareObjectKey( String uid, SoftwareVersion version ) {
		this.uid = uid;
		this.version = version;
	}

	public String getUID() {
		return uid;
	}

	public SoftwareVersion getVersion() {
		return version;
	}
}
