/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.event.ui;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

/**
 * What the host hands to a panel: its console UI, the wizard services and the wizard.
 */
public class ISDialogContext {
	private ConsoleWizardUI wizardUI;
	private WizardServices services;
	private FileService fileService = new FileService();
	private Wizard wizard;

	public ISDialogContext( ConsoleWizardUI wizardUI, WizardServices services, Wizard wizard ) {
		this.wizardUI = wizardUI;
		this.services = services;
		this.wizard = wizard;
	}

	public ConsoleWizardUI getWizardUI() {
		return wizardUI;
	}

	public WizardServices getServices() {
		return services;
	}

	public Object getService( String name ) throws ServiceException {
		return services.getService( name );
	}

	public FileService getFileService() {
		return fileService;
	}

	public String resolveString( String text ) {
		return services.resolveString( text );
	}

	public Wizard getWizard() {
		return wizard;
	}
}
