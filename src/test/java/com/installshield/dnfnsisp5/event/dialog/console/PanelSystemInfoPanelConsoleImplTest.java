/*
 * Drives the system-info console panel through PanelExample.load on machines written as
 * machine-file text, then checks the printed text, whether Next stays shown, whether
 * destinationPanel stays active and, once, the installLocation product property. Each run builds a
 * fresh context, so nothing carries over between runs.
 */
package com.installshield.dnfnsisp5.event.dialog.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.dnfnsisp5.example.PanelExample;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.service.product.ProductService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelSystemInfoPanelConsoleImplTest {
	private static final String SAO = "vpd.1=6F1C2A9E84D34B0FA7E25C13D9B0E471|";
	/**
	 * Appending "NAME=value" stores a value under this key; a name with its own backslash, such as
	 * "CSDS Applied\CSD02", lands in a subkey.
	 */
	private static final String MQ = "reg.SOFTWARE\\IBM\\MQSeries\\CurrentVersion\\";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ISDialogContext context;
	private ByteArrayOutputStream out;
	private PanelSystemInfoPanelConsoleImpl panel;
	private String output;

	/**
	 * Keeps context, stream, panel and text in fields, so the helpers below and a second call of
	 * the same panel on the same context can use them.
	 */
	private void run( Reader machine ) throws Exception {
		out = new ByteArrayOutputStream();
		context = PanelExample.load( machine, new PrintStream( out, true ) );
		panel = new PanelSystemInfoPanelConsoleImpl();
		panel.consoleInteractionSystemInfoPanel( context );
		output = out.toString();
	}

	private void run( String machine ) throws Exception {
		run( new StringReader( machine ) );
	}

	private boolean nextShown() {
		return context.getWizardUI().isNextShown();
	}

	private boolean destinationPanelActive() {
		return context.getWizard().getWizardTree().findWizardBean( "destinationPanel" ).isActive();
	}

	@Test
	public void olderLevelOfTheSampleIsOverwrittenInItsFolder() throws Exception {
		// The path is relative to the working directory. The older level found is overwritten:
		// Next stays shown, installLocation becomes its folder and destinationPanel is turned off.
		run( new FileReader( "example/machine.properties" ) );
		assertTrue( output, output.contains( "Level 2.2.0.3 of the SAG Add-On is installed in D:\\IBM\\WBIFN_SAGAddOn. It will be overwritten" ) );
		assertTrue( output, output.contains( "Found IBM WebSphere MQ Client, version 5.3 CSD05, in C:\\Program Files\\IBM\\WebSphere MQ." ) );
		assertTrue( output.contains( "select Next." ) && output.contains( "select Cancel." ) );
		assertTrue( nextShown() );
		ProductService productSvc = (ProductService) context.getService( "productService" );
		assertEquals( "D:\\IBM\\WBIFN_SAGAddOn", productSvc.getProductBeanProperty( "/product.xml", productSvc.getProductTreeRoot( "/product.xml" ), "installLocation" ) );
		assertFalse( destinationPanelActive() );
	}

	@Test
	public void conflictingLevelsForbidOnlyWhenTheirUninstallerExists() throws Exception {
		// installs[i] and levels[i] go together; each machine text lacks only the install folder,
		// which the loop appends. The third adds DNF_SAG_RELEASE=6, and the fourth registers no
		// software object, only a HomeFolder registry value, so no level can be named.
		String[] installs = { SAO + "1.0.0.0||", SAO + "2.1.0.5||", "var.DNF_SAG_RELEASE=6\n" + SAO + "2.2.0.2||",
							  "reg.SYSTEM\\CurrentControlSet\\Services\\WBIFN_SagAddOn\\HomeFolder=" };
		String[] levels = { "1.0.0.0", "2.1.0.5", "2.2.0.2", "[Indeterminable SagAddOn Version]" };
		for ( int i = 0; i < installs.length; i++ ) {
			File home = folder.newFolder();
			run( installs[i] + home );
			// Without _uninst/uninstall.jar the conflict is only reported: Next and
			// destinationPanel stay on.
			assertTrue( output, output.contains( "Level " + levels[i] + " of the SAG Add-On is recorded on this system, but its uninstaller is not there." ) );
			assertTrue( nextShown() );
			assertTrue( destinationPanelActive() );

			// With the uninstaller present, the same machine text must disable Next.
			assertTrue( new File( home, "_uninst" ).mkdir() && new File( home, "_uninst/uninstall.jar" ).createNewFile() );
			run( installs[i] + home );
			assertTrue( output, output.contains( "Level " + levels[i] + " of the SAG Add-On is installed in " + home + ". It cannot be overwritten by level 2.2.1.0: uninstall it first with " + home + "\\_uninst\\uninstall.jar" ) );
			assertFalse( levels[i], nextShown() );
			assertTrue( destinationPanelActive() );

			// Back and forward: the same panel shows the same again
			out.reset();
			panel.consoleInteractionSystemInfoPanel( context );
			assertEquals( output, out.toString() );
		}
	}

	@Test
	public void levelRulesOutsideTheConflictBranches() throws Exception {
		File home = folder.newFolder();
		assertTrue( new File( home, "_uninst" ).mkdir() && new File( home, "_uninst/uninstall.jar" ).createNewFile() );

		run( "var.DNF_SAG_RELEASE=5\n" + SAO + "2.2.0.2||" + home );
		assertTrue( output, output.contains( "Level 2.2.0.2 of the SAG Add-On is installed in " + home + ". It will be overwritten" ) );
		assertTrue( nextShown() );
		assertFalse( destinationPanelActive() );

		// The non-empty formatted text "3.0" is named instead of 3.0.0.0.
		run( SAO + "3.0.0.0|3.0|" + home );
		assertTrue( output, output.contains( "Level 3.0 of the SAG Add-On, installed in " + home + ", is newer than level 2.2.1.0." ) );
		assertFalse( nextShown() );
		assertTrue( destinationPanelActive() );

		// Newer is expected because parts count as numbers, 10 > 2; as text "2.10" would sort
		// before "2.2".
		run( SAO + "2.10.0.0||" + home );
		assertTrue( output, output.contains( "Level 2.10.0.0 of the SAG Add-On, installed in " + home + ", is newer than level 2.2.1.0." ) );
		assertFalse( nextShown() );

		run( "" );
		assertTrue( output, output.startsWith( "No SAG Add-On is installed on this system." ) );
		assertTrue( nextShown() );
	}

	@Test
	public void mqClientWrongOrAbsentIsOnlyReported() throws Exception {
		// Version 7 and release 0 with a CSD02 value in the subkey give "7.0 CSD02"; a wrong or
		// absent client leaves Next shown.
		run( MQ + "FilePath=C:\\MQ\n" + MQ + "ProgramFolder=IBM WebSphere MQ\n" + MQ + "Package=Client\n" +
			 MQ + "MQServerVersion=7\n" + MQ + "MQServerRelease=0\n" + MQ + "CSDS Applied\\CSD02=1\n" );
		assertTrue( output, output.contains( "Found IBM WebSphere MQ Client, version 7.0 CSD02, in C:\\MQ. The SAG Add-On needs IBM WebSphere MQ Client 5.3(SAG6) or 6.0(SAG6|SAG6.1)." ) );
		assertTrue( nextShown() );

		run( "" );
		assertTrue( output, output.contains( "No WebSphere MQ client is installed on this system. The SAG Add-On needs IBM WebSphere MQ Client 5.3(SAG6) or 6.0(SAG6|SAG6.1)." ) );
	}

	@Test
	public void serviceExceptionKeepsTheTextSoFarAndAddsTheTrace() throws Exception {
		// With MQServerVersion unset, Win32RegistryService throws ServiceException; the test
		// expects the text printed before to stay, followed by the trace.
		run( MQ + "FilePath=C:\\MQ\n" + MQ + "ProgramFolder=IBM WebSphere MQ\n" + MQ + "Package=Client\n" );
		assertTrue( output, output.startsWith( "No SAG Add-On is installed on this system.\n\n\nError when retrieve System Information.\n\n\n" +
											  "com.installshield.wizard.service.ServiceException: No value MQServerVersion" ) );
		assertFalse( output.contains( "select Next." ) );
		assertTrue( nextShown() );
	}
}
