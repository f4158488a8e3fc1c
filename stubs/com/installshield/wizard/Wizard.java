/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard;

public class Wizard {
	private WizardTree wizardTree;

	public Wizard( WizardTree wizardTree ) {
		this.wizardTree = wizardTree;
	}

	public WizardTree getWizardTree() {
		return wizardTree;
	}
}
