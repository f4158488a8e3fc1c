/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard;

/**
 * A step of the wizard; an inactive one is skipped.
 */
public class WizardBean {
	private boolean active = true;

	public void setActive( boolean active ) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
