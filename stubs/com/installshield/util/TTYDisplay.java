/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.util;

import java.io.PrintStream;

/**
 * The console the panels print on.
 */
public class TTYDisplay {
	private PrintStream out;

	public TTYDisplay( PrintStream out ) {
		this.out = out;
	}

	public void printLine( String text ) {
		out.println( text );
	}

	public void printLine() {
		out.println();
	}

	/**
	 * Prints the text whole: this stand-in does not wait for a key between screens.
	 */
	public void printPage( String text ) {
		out.println( text );
	}
}
