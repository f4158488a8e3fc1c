/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard.service.file;

import java.io.File;

/**
 * Files of this machine. A Windows path separator \ is read as /.
 */
public class FileService {
	public boolean fileExists( String name ) {
		return new File( name.replace( '\\', '/' ) ).exists();
	}
}
