/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.util;

import org.jsoup.Jsoup;

/**
 * Turns an HTML message into the plain text that a console shows, by jsoup.
 */
public class HtmlToTextConverter {
	public String convertText( String html ) {
		return Jsoup.parse( html ).text();
	}
}
