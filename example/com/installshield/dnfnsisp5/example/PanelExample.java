/*
 * Example that does the wizard host's part: it fills the host's stand-ins (stubs/) from a machine
 * file, builds the context and calls one console panel.
 */
package com.installshield.dnfnsisp5.example;

import com.installshield.dnfnsisp5.event.dialog.console.PanelSystemInfoPanelConsoleImpl;
import com.installshield.dnfnsisp5.event.dialog.console.PanelUninstallAssemblyCheckConsoleImpl;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardTree;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;

/**
 * Usage: PanelExample systemInfo|uninstallAssemblyCheck MACHINE-FILE
 */
public class PanelExample {

	/**
	 * args[1] is read before args[0] is checked, so the machine file is loaded even for an unknown
	 * panel name, which then ends in IllegalArgumentException; with fewer than two arguments the
	 * call fails at args[1].
	 */
	public static void main( String[] args ) throws Exception {
		ISDialogContext context = load( new FileReader( args[1] ), System.out );
		if ( args[0].equals( "systemInfo" ) ) {
			new PanelSystemInfoPanelConsoleImpl().consoleInteractionSystemInfoPanel( context );
		}
		else if ( args[0].equals( "uninstallAssemblyCheck" ) ) {
			new PanelUninstallAssemblyCheckConsoleImpl().consoleInteractionUninstallAssemblyCheck( context );
		}
		else {
			throw new IllegalArgumentException( "Unknown panel " + args[0] + ": use systemInfo or uninstallAssemblyCheck" );
		}
		// ConsoleWizardUI starts with Next shown, so "enabled" is printed unless the panel called
		// showNext(false).
		System.out.println( "Next: " + ( context.getWizardUI().isNextShown() ? "enabled" : "disabled" ) );
		if ( args[0].equals( "systemInfo" ) ) {
			// These lines show what the system-info panel may change: the installLocation property
			// of the product tree root in /product.xml, and whether the destinationPanel bean is
			// still active; that bean is never null, since load builds the tree with exactly that
			// id.
			ProductService productSvc = (ProductService) context.getService( "productService" );
			System.out.println( "installLocation: " + productSvc.getProductBeanProperty( "/product.xml", productSvc.getProductTreeRoot( "/product.xml" ), "installLocation" ) );
			System.out.println( "destinationPanel: " + ( context.getWizard().getWizardTree().findWizardBean( "destinationPanel" ).isActive() ? "active" : "inactive" ) );
		}
	}

	/**
	 * Reads the machine file: "var.NAME=value" a wizard variable,
	 * "vpd.N=UID|major.minor.maintenance.update|formatted|installLocation" a registered software
	 * object, "reg.KEY\VALUE=data" a value under HKEY_LOCAL_MACHINE. The context prints on out.
	 */
	public static ISDialogContext load( Reader machine, PrintStream out ) throws IOException, ServiceException {
		// The registry services come from this WizardServices instance, which the returned context
		// also holds, so the values filled in below are the ones a panel reads.
		WizardServices services = new WizardServices();
		RegistryService registrySvc = (RegistryService) services.getService( "registryService" );
		Win32RegistryService win32RegistrySvc = (Win32RegistryService) services.getService( "win32RegistryService" );
		BufferedReader reader = new BufferedReader( machine );
		String line;
		while ( ( line = reader.readLine() ) != null ) {
			// After trimming, comment lines and lines without '=' are skipped, which also drops
			// blank lines; the name ends at the first '=', so "var.A=b=c" sets A to "b=c".
			line = line.trim();
			int equals = line.indexOf( '=' );
			if ( line.startsWith( "#" ) || equals < 0 ) {
				continue;
			}
			String name = line.substring( 0, equals );
			String value = line.substring( equals + 1 );
			if ( name.startsWith( "var." ) ) {
				services.setVariable( name.substring( 4 ), value );
			}
			else if ( name.startsWith( "vpd." ) ) {
				String[] fields = value.split( "\\|", -1 );
				registrySvc.register( new SoftwareObject( new SoftwareObjectKey( fields[0], new SoftwareVersion( fields[1], fields[2] ) ), fields[3] ) );
			}
			else if ( name.startsWith( "reg." ) ) {
				// The last backslash separates key from value name, so "reg.A\B\C=1" stores value
				// C under key "A\B" of root 4, HKEY_LOCAL_MACHINE; a reg name needs at least one
				// backslash.
				int last = name.lastIndexOf( '\\' );
				win32RegistrySvc.setValue( 4, name.substring( 4, last ), name.substring( last + 1 ), value );
			}
		}
		// Closing the BufferedReader also closes the caller's Reader.
		reader.close();
		return new ISDialogContext( new ConsoleWizardUI( new TTYDisplay( out ) ), services, new Wizard( new WizardTree( new String[] { "destinationPanel" } ) ) );
	}
}
