/*
 * Stand-in of the wizard host's API, written here from the calls of the console panels and the
 * example; not the host's code.
 */
package com.installshield.wizard;

import java.util.HashMap;
import java.util.Map;

/**
 * The wizard's beans by id; findWizardBean gives null for an id it does not hold.
 */
public class WizardTree {
	private Map<String, WizardBean> beans = new HashMap<String, WizardBean>();

	public WizardTree( String[] beanIds ) {
		for ( int i = 0; i < beanIds.length; i++ ) {
			beans.put( beanIds[i], new WizardBean() );
		}
	}

	public WizardBean findWizardBean( String beanId ) {
		return beans.get( beanId );
	}
}
