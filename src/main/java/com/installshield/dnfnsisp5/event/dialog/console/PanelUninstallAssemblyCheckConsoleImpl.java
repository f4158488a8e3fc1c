/*
 * Shows the localized uninstall-assembly-check error on the console and then disables Next, so the
 * user cannot go forward from this panel.
 */
package com.installshield.dnfnsisp5.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Console implementation of the Uninstall Assembly Check panel of the SAGAddon.
 */

public class PanelUninstallAssemblyCheckConsoleImpl {
   private final String ERROR_MSG = "$L(com.installshield.wizardx.i18n.WizardXResources, UninstallAssemblyCheckPanel.errorMessage, $P(displayName), $P(displayName))";


    public void consoleInteractionUninstallAssemblyCheck( ISDialogContext context )
    {
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY(); 
        // The displayName product property fills both placeholders of the message.
        String msg = context.getServices().resolveString(ERROR_MSG);
        
		tty.printLine();
		// The resolved message may carry HTML markup, so it is converted to plain text before
		// being paged to the terminal.
		tty.printPage(new HtmlToTextConverter().convertText(msg));
        ( (ConsoleWizardUI)context.getWizardUI() ).showNext( false );
    }
}
