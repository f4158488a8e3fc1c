/*
 * Runs the uninstall-assembly-check console panel on an empty machine and checks that its message
 * comes out as plain text with no angle brackets left, names the display name exactly twice, and
 * disables Next.
 */
package com.installshield.dnfnsisp5.event.dialog.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.installshield.dnfnsisp5.example.PanelExample;
import com.installshield.event.ui.ISDialogContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

public class PanelUninstallAssemblyCheckConsoleImplTest {

	@Test
	public void printsTheMessageAsTextWithTheDisplayNameTwiceAndDisablesNext() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ISDialogContext context = PanelExample.load( new StringReader( "" ), new PrintStream( out, true ) );
		new PanelUninstallAssemblyCheckConsoleImpl().consoleInteractionUninstallAssemblyCheck( context );
		String text = out.toString();
		// The -1 limit keeps a trailing empty piece, so two occurrences always give three pieces.
		assertEquals( text, 3, text.split( "SWIFTAlliance Gateway Add-On", -1 ).length );
		assertFalse( text, text.contains( "<" ) || text.contains( ">" ) );
		assertFalse( context.getWizardUI().isNextShown() );
	}
}
