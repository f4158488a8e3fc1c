/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;

/**
 * The console UI of the wizard: its display, and whether the user may go on with Next.
 */
public class ConsoleWizardUI {
	private TTYDisplay tty;
	private boolean nextShown = true;

	public ConsoleWizardUI( TTYDisplay tty ) {
		this.tty = tty;
	}

	public TTYDisplay getTTY() {
		return tty;
	}

	public void showNext( boolean show ) {
		nextShown = show;
	}

	public boolean isNextShown() {
		return nextShown;
	}
}
