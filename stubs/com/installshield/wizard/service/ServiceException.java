/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard.service;

/**
 * A service could not do what it was asked.
 */
public class ServiceException extends Exception {
	public ServiceException( String message ) {
		super( message );
	}
}
