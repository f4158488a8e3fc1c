/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.product;

/**
 * A version major.minor.maintenance.update, with the text an install may show for it instead
 * (empty where it has none).
 */
public class SoftwareVersion {
	private String[] parts;
	private String formatted;

	public SoftwareVersion( String version, String formatted ) {
		this.parts = version.split( "\\." );
		this.formatted = formatted;
	}

	public String getMajor() {
		return parts[0];
	}

	public String getMinor() {
		return parts[1];
	}

	public String getMaintenance() {
		return parts[2];
	}

	public String getUpdate() {
		return parts[3];
	}

	public String getFormatted() {
		return formatted;
	}
}
