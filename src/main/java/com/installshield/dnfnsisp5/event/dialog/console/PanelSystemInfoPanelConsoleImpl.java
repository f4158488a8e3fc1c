/*
 * Builds a console summary of the add-on level already installed and of the WMQ prerequisite, and
 * decides whether the wizard may continue. consoleInteractionSystemInfoPanel calls
 * generateSystemInfoData, which fills the instance fields through retrieveInstalledSAGAddOnVersion
 * (product registry first, then retrieveOldSAGAddOnVersion's Windows registry lookup) and
 * WmqCheckExist (with GetWmqCSD). It then composes localized text into panelText. The fields are
 * shared state written by those lookups and read afterwards, so generation must run before
 * printing. A FORBID_INSTALLATION result disables Next, and an allowed overwrite redirects the
 * install location and deactivates the destination panel.
 */
package com.installshield.dnfnsisp5.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

/**
 * Console implementation of the System Information panel.
 * IMPORTANT: This is completely Specific for the Installation of the SAG Add-On.
 */

public class PanelSystemInfoPanelConsoleImpl {
    /**
     * Wizard bean ID of the destination panel, deactivated when an older level is overwritten in
     * place.
     */
    private String destinationPanelBeanId = "destinationPanel"; //$NON-NLS-1$
    /**
     * Bean ID in /product.xml whose key supplies the version about to be installed.
     */
    private String productBeanId = "overallProductBean"; //$NON-NLS-1$
    /**
     * Filled only by generateSystemInfoData, on success or on ServiceException; stays empty until
     * it runs.
     */
    private String panelText = "";
	
	/**
	 * Left null by the Windows-registry fallback, which generateSystemInfoData reads as "version
	 * unknown" and replaces with a placeholder.
	 */
	private String prevSaoFormattedVersion=null; // WARN - The SAG Add-On Version here is the one pre-existing in the System.
	/**
	 * The four version parts are kept as strings from the installed key and compared with equals
	 * or parsed as integers later.
	 */
	private String preSaoMajor=null; // "
	private String preSaoMinor=null; // "
	private String preSaoMaintenance=null; // "
	private String preSaoUpdate=null; // "
	/**
	 * Placeholder text shown in messages until a lookup supplies the real directory.
	 */
	private String preSaoInstallationDir="[installation directory not available]"; //Installation directory of the pre-existing SAG Add-On
	/**
	 * Overwritten by both lookups that return true with the install directory plus the
	 * uninstaller's relative path.
	 */
	private String preSaoUninstaller = "C:\\Program Files\\IBM\\WBIFN_SAGAddOn\\_uninst\\uninstaller.jar";
	
	/**
	 * The three WMQ fields keep their placeholder text unless WmqCheckExist finds the registry
	 * key.
	 */
	private String wmqProductName="[product not yet retrieved]"; //IBM WebSphere MQ
	private String wmqFormattedVersion="[format not yet retrieved]"; //5.3
	private String wmqInstallationDir="[installation directory not available]"; //Installation directory of WMQ
	
	/**
	 * Compared as a whole string against ProgramFolder and Package joined by one space.
	 */
	public final String wmqRequiredProductName="IBM WebSphere MQ Client";
	/**
	 * Each entry is used as a prefix of wmqFormattedVersion, so "6.0 " with any CSD suffix matches
	 * "6.0".
	 */
	public final String[] wmqRequiredVersions={"5.3", "6.0"}; //Versions accepted for WMQ
	
	/**
	 * Return codes of generateSystemInfoData; only FORBID_INSTALLATION changes the wizard's
	 * behaviour.
	 */
	private static final int ALLOW_INSTALLATION = 0;
	private static final int FORBID_INSTALLATION = 1;

    public void consoleInteractionSystemInfoPanel( ISDialogContext context ) {
    	// Must run first because it builds panelText and may also change the install location and
    	// destination panel.
    	int installationDecision = generateSystemInfoData( context ); //Retrieve stored Data
		TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY(); 
		tty.printLine(panelText); //Print Data
		tty.printLine();
		
		// The text is already printed, so the user sees the reason before Next is disabled.
		if (installationDecision == FORBID_INSTALLATION) {
			//Don't allow user to process
			((ConsoleWizardUI) context.getWizardUI()).showNext(false);
		}
	}
    /**
     * Returns ALLOW_INSTALLATION unless one of the conflict branches sets FORBID_INSTALLATION. On
     * a ServiceException, panelText holds whatever was composed plus the stack trace, and the
     * decision keeps its last value.
     */
    public int generateSystemInfoData ( ISDialogContext context ) {
    	
    	int installationDecision = ALLOW_INSTALLATION; 
		
		// Controlling variables for processing
		StringBuffer buffer = new StringBuffer();
		
		
		try {
			ProductService prodSvc = (ProductService) context.getService( "productService" );
			RegistryService registrySvc = (RegistryService) context.getService( "registryService" );
			FileService fileSvc = context.getFileService();
			// The key comes from the bean named by productBeanId, not from the tree root used by
			// the installed-version lookup.
			SoftwareObjectKey productBeanProperty = ( SoftwareObjectKey ) prodSvc.getProductBeanProperty( "/product.xml", this.productBeanId, "key" );
			String productVersion = productBeanProperty.getVersion().getMajor() + "." + productBeanProperty.getVersion().getMinor() + "." + 
					  				productBeanProperty.getVersion().getMaintenance() + "." + productBeanProperty.getVersion().getUpdate();

			context.getServices().logEvent ( this, "DNF_INFORMATION", "Starting the installation of SAG Add-On v." + productVersion + ".");
			
			// True both when the registry service knows the product and when only the old Windows
			// service key exists.
			if (this.retrieveInstalledSAGAddOnVersion( prodSvc, registrySvc, context ) == true) {
				context.getServices().logEvent ( this, "DNF_INFORMATION", "SWIFTAlliance Gateway Add-On v." + this.prevSaoFormattedVersion + " is already installed in " + this.preSaoInstallationDir + "."); 
				
				// Null only on the fallback path. That path sets no version parts, so this branch
				// must come before any check on preSaoMajor.
				if (this.prevSaoFormattedVersion == null) {
					this.prevSaoFormattedVersion="[Indeterminable SagAddOn Version]";
					
					//Check whether uninstaller exists
					if (fileSvc.fileExists(this.preSaoUninstaller))
					{
						// Conflict to be raised with user
						context.getServices().logEvent ( this, "DNF_ERROR", "The InstallShield wizard cannot overwrite the level that is already installed. Before you can install a new level of the SAG Add-On, " +
								"you must first uninstall the currently installed level of the SAG Add-On." );
									
						// Whether the old uninstaller file exists decides between blocking with
						// uninstall instructions and only warning about leftover registry data.
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnInstallation, " + this.prevSaoFormattedVersion + ", " + this.preSaoInstallationDir + ", " + this.preSaoUninstaller + ", " + productVersion + ")" ));
						installationDecision = FORBID_INSTALLATION;
					}	
					else {
						//Otherwise log a mismatch
						context.getServices().logEvent ( this, "DNF_WARNING", "SWIFTAlliance Gateway Add-On Registry has leftovers" ); 
						
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnRegistry, " + this.prevSaoFormattedVersion + ")" ));
					}

				}
				else if (this.preSaoMajor.equals("1")) {
					
					//Check whether uninstaller exists
					if (fileSvc.fileExists(this.preSaoUninstaller))
					{
						// Conflict to be raised with user
						context.getServices().logEvent ( this, "DNF_ERROR", "The InstallShield wizard cannot overwrite the level that is already installed. Before you can install a new level of the SAG Add-On, " +
								"you must first uninstall the currently installed level of the SAG Add-On." );
									
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnInstallation, " + this.prevSaoFormattedVersion + ", " + this.preSaoInstallationDir + ", " + this.preSaoUninstaller + ", " + productVersion + ")" ));
						installationDecision = FORBID_INSTALLATION;
					}	
					else {
						//Otherwise log a mismatch
						context.getServices().logEvent ( this, "DNF_WARNING", "SWIFTAlliance Gateway Add-On Registry has leftovers" ); 
						
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnRegistry, " + this.prevSaoFormattedVersion + ")" ));							
					}

				} 
				else if (this.preSaoMajor.equals("2") && this.preSaoMinor.equals("1")){
					
					//Check whether uninstaller exists
					if (fileSvc.fileExists(this.preSaoUninstaller))
					{
						// Conflict to be raised with user
						context.getServices().logEvent ( this, "DNF_ERROR", "The InstallShield wizard cannot overwrite the level that is already installed. Before you can install a new level of the SAG Add-On, " +
								"you must first uninstall the currently installed level of the SAG Add-On." );
									
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnInstallation, " + this.prevSaoFormattedVersion + ", " + this.preSaoInstallationDir + ", " + this.preSaoUninstaller + ", " + productVersion + ")" ));
						installationDecision = FORBID_INSTALLATION;
					}	
					else {
						//Otherwise log a mismatch
						context.getServices().logEvent ( this, "DNF_WARNING", "SWIFTAlliance Gateway Add-On Registry has leftovers" ); 
						
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnRegistry, " + this.prevSaoFormattedVersion + ")" ));							
					}

				} 
				else if (this.preSaoMajor.equals("2") && this.preSaoMinor.equals("2") &&
						 this.preSaoMaintenance.equals("0") &&
						 (this.preSaoUpdate.equals("0") || this.preSaoUpdate.equals("1") || this.preSaoUpdate.equals("2")) &&
						 context.resolveString("$V(DNF_SAG_RELEASE)").equals("6") )
				{
					//Check whether uninstaller exists
					if (fileSvc.fileExists(this.preSaoUninstaller))
					{
						// Conflict to be raised with user
						context.getServices().logEvent ( this, "DNF_ERROR", "The InstallShield wizard cannot overwrite the level that is already installed. Before you can install a new level of the SAG Add-On, " +
								"you must first uninstall the currently installed level of the SAG Add-On." );
									
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnInstallation, " + this.prevSaoFormattedVersion + ", " + this.preSaoInstallationDir + ", " + this.preSaoUninstaller + ", " + productVersion + ")" ));
						installationDecision = FORBID_INSTALLATION;
					}	
					else {
						//Otherwise log a mismatch
						context.getServices().logEvent ( this, "DNF_WARNING", "SWIFTAlliance Gateway Add-On Registry has leftovers" ); 
						
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundOlderSagAddOnRegistry, " + this.prevSaoFormattedVersion + ")" ));							
					}

				}
				else {
					//Check whether we are Upgrading or Downgrading							
					// Part by part as numbers, so 2.10 is newer than 2.9
					String[] productParts = productVersion.split("\\.");
					String[] prevSaoParts = {this.preSaoMajor, this.preSaoMinor, this.preSaoMaintenance, this.preSaoUpdate};
					int versionComparison = 0;
					for (int i = 0; versionComparison == 0 && i < prevSaoParts.length; i++) {
						// A non-numeric part throws NumberFormatException, which the
						// ServiceException handler below does not catch.
						versionComparison = Integer.parseInt(prevSaoParts[i]) - Integer.parseInt(productParts[i]);
					}
					// A zero result (same level) also takes the overwrite branch, so reinstalling
					// the same level is allowed.
					if (versionComparison > 0) {
						// Installed level is newer: log an error
						context.getServices().logEvent ( this, "DNF_ERROR", "The level that is already installed (v." + 
												this.prevSaoFormattedVersion + ") is more recent than the level to be installed (v." + productVersion + "). Before you can install level " + productVersion + ", you must first uninstall level " +  this.prevSaoFormattedVersion + "." );
											
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.foundNewerSagAddOn, " + this.prevSaoFormattedVersion + ", " + this.preSaoInstallationDir + ", " + productVersion + ")" ));
						installationDecision = FORBID_INSTALLATION;
					}
					else
					{
						// The level that is already installed will be overwritten. If a profile (dnfcssao.cfg) has already been created, it will not be deleted.
						context.getServices().logEvent ( this, "DNF_INFORMATION", "The level that is already installed will be overwritten. If a profile (dnfcssao.cfg) has already been created, it will not be deleted." );
						
						// No FORBID is set here, so the user may continue.
						buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.installedSagAddOnInfo, " + this.prevSaoFormattedVersion + ", " + this.preSaoInstallationDir + ")" ));

						// Use the pre-existing folder as installation location and skip the destination panel
						prodSvc.setProductBeanProperty( "/product.xml", prodSvc.getProductTreeRoot( "/product.xml" ), "installLocation", this.preSaoInstallationDir );
						// The destination panel is deactivated so the user cannot choose another
						// folder.
						context.getWizard().getWizardTree().findWizardBean( this.destinationPanelBeanId ).setActive( false );
					}

				}
			}
			else {
				//No conflicting installation found, so go on with the installation
				context.getServices().logEvent ( this, "DNF_INFORMATION", "No SWIFTAlliance Gateway Add-On is currently installed." );
				
				// Nothing is installed, so the decision stays ALLOW_INSTALLATION.
				buffer.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.noLocalSagAddOnInstallation)" ));

			}
			
			//WMQ Data
			if ( WmqCheckExist(context) ) {
				
				// WMQ results only add text; they never change installationDecision.
				context.getServices().logEvent ( this, "DNF_INFORMATION", "Found local " + this.wmqProductName + ", version " + this.wmqFormattedVersion + ", in " + this.wmqInstallationDir ); 
				// The name must match exactly and the version must start with one of the two
				// accepted prefixes, otherwise the wrong-version text is used.
				if ( this.wmqProductName.compareTo(this.wmqRequiredProductName) == 0 && 
					 (this.wmqFormattedVersion.startsWith(this.wmqRequiredVersions[0]) || this.wmqFormattedVersion.startsWith(this.wmqRequiredVersions[1])) ) {
					//Version prerequisites met
					buffer.append( "\n\n\n" )
			    					.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.installedWmqInfo, " + this.wmqProductName + ", " + this.wmqFormattedVersion + ", " + this.wmqInstallationDir + ")" ));						
				}
				else {
					//WMQ installed, but wrong version
					buffer.append( "\n\n\n" )
			    					.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.wrongWmqVersionInfo, " + this.wmqProductName + ", " + this.wmqFormattedVersion + ", " + this.wmqInstallationDir + ", "+ this.wmqRequiredProductName + ", " + this.wmqRequiredVersions[0] + "(SAG6)" + " or " + this.wmqRequiredVersions[1] + "(SAG6|SAG6.1)" + ")" ));
				}
					

			}
			else {
				//WMQ not Installed
				buffer.append( "\n\n\n" ).append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.noLocalWmqInstallation, "+ this.wmqRequiredProductName + ", " + this.wmqRequiredVersions[0] + "(SAG6)" + " or " + this.wmqRequiredVersions[1] + "(SAG6|SAG6.1)" + ")" ));
			}
			
			//End Sentences
			buffer.append( "\n\n\n" )
    					.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.endSentenceContinue)" ));
			
			// The continue and abort sentences are appended after whichever branches ran.
			buffer.append( "\n" )
						.append(context.resolveString( "$L(com.ibm.dnf.sao.ismp.beans.i18n.SAOInstallationResources, SystemInfoPanel.endSentenceAbort)" ));
			
			
			//Store all Retrieved Data
			panelText = new String(buffer);
			
		}
		catch ( ServiceException e ) {
			// Catches failures from any service call above, including those inside the retrieve
			// and WMQ helpers.
			context.getServices().logEvent ( this, "DNF_ERROR", "A ServiceException occured with the following stack trace:" );
			
			// The trace is written into memory so it can be both logged and shown in the panel.
			ByteArrayOutputStream ostr = new ByteArrayOutputStream();
			PrintWriter writer = new PrintWriter( ostr );
			e.printStackTrace( writer );
			// Flushing before reading the bytes makes sure the PrintWriter's buffered output
			// reaches the stream.
			writer.flush();
			writer.close();

			// Bytes are decoded with the platform default charset, matching the PrintWriter's
			// default encoding.
			String stackTrace = new String(ostr.toByteArray());
			context.getServices().logEvent ( this, "DNF_ERROR", stackTrace );
			
			//Store all Retrieved Data+Exception Stack Trace
			buffer.append( "\n\n\nError when retrieve System Information.\n\n\n" ).append( stackTrace );
			// The panel then shows the partial text followed by the error note and the trace.
			panelText = new String(buffer);
		}
		
		// Reaching here after an exception returns the decision reached before the failure.
		return installationDecision;
	} 
	
	/**
	 * Looks up the newest registered object by the UID of the root product key. If found, it fills
	 * every preSao field and returns true; otherwise it delegates to the Windows-registry
	 * fallback, whose result it returns.
	 */
	public boolean retrieveInstalledSAGAddOnVersion(ProductService prodSvc, RegistryService registrySvc, ISDialogContext context) throws ServiceException {

		SoftwareObjectKey productBeanProperty = ( SoftwareObjectKey ) prodSvc.getProductBeanProperty( "/product.xml", prodSvc.getProductTreeRoot( "/product.xml" ), "key" );
		SoftwareObject queriedSAOAddOn = registrySvc.getNewestSoftwareObject( productBeanProperty.getUID() );
		
		if (queriedSAOAddOn != null) {
			//Product found, so retrieve details
			preSaoInstallationDir = queriedSAOAddOn.getInstallLocation();
			
			preSaoMajor = queriedSAOAddOn.getKey().getVersion().getMajor();
			preSaoMinor = queriedSAOAddOn.getKey().getVersion().getMinor();
			preSaoMaintenance = queriedSAOAddOn.getKey().getVersion().getMaintenance();
			preSaoUpdate = queriedSAOAddOn.getKey().getVersion().getUpdate();
			
			// The uninstaller is expected under the _uninst subfolder of the recorded install
			// location.
			preSaoUninstaller = queriedSAOAddOn.getInstallLocation() + "\\_uninst\\uninstall.jar";
			
			if ( queriedSAOAddOn.getKey().getVersion().getFormatted().length() != 0) {
				//Found a non-empty Formatted Version, so we rely on it
				prevSaoFormattedVersion = queriedSAOAddOn.getKey().getVersion().getFormatted();
			}
			else
			{
				prevSaoFormattedVersion = new StringBuffer()
								.append(preSaoMajor)
								.append(".")
								.append(preSaoMinor)
								.append(".")
								.append(preSaoMaintenance)
								.append(".")
								.append(preSaoUpdate)
								.toString();
			}
			return true;
		}
		else
		{
			
			// This path is taken whenever the registry service has no record, not only for old
			// packaging.
			context.getServices().logEvent ( this, "DNF_INFORMATION", "Previous SagAddOn might be packaged by ISMP 5.3 or earlier. Cannot retrieve SagAddOn version.");
			
			//Try retrieving Uninstaller Location from the Windows registry
			return retrieveOldSAGAddOnVersion( context );
		}
	}

	/**
	 * Fallback for installations not recorded by the registry service. It sets
	 * preSaoInstallationDir and preSaoUninstaller, and resets prevSaoFormattedVersion to null,
	 * as no version is known on this path.
	 */
	private boolean retrieveOldSAGAddOnVersion(ISDialogContext context) throws ServiceException {
		
		// Reads the HomeFolder value from a service key in hive 4 and derives the uninstaller path
		// from it. It sets no version parts.
		Win32RegistryService win32RegistrySvc = (Win32RegistryService) context.getServices().getService( "win32RegistryService" );
		String keyNode="SYSTEM\\CurrentControlSet\\Services\\WBIFN_SagAddOn";
		if (win32RegistrySvc.keyExists(4, keyNode)) {
			
			preSaoInstallationDir = win32RegistrySvc.getStringValue(4, keyNode, "HomeFolder", false);
			preSaoUninstaller = preSaoInstallationDir + "\\_uninst\\uninstall.jar";
			prevSaoFormattedVersion = null; // A placeholder from an earlier run must not pass the caller's null check
			
			context.getServices().logEvent ( this, "DNF_INFORMATION", "Previous SagAddOn was packaged by ISMP 5.3 or earlier.");
			
			return true;
		}
		else {
			
			// Returning false leads the caller to the "no add-on installed" message.
			context.getServices().logEvent ( this, "DNF_INFORMATION", "No SagAddOn was found.");
			
			return false;
		}

	}

    /**
     * Returns the greatest value name containing "CSD" under the CSDS Applied key, using
     * String.compareTo; for example "CSD01" and "CSD03" give "CSD03". Returns an empty string when
     * the key is missing or no name matches.
     */
    private String GetWmqCSD( ISDialogContext context ) throws ServiceException {
		// Local Variables
		String csdKeyNode="SOFTWARE\\IBM\\MQSeries\\CurrentVersion\\CSDS Applied";
		// Starting from the empty string lets any matching name win the first compareTo.
		String csdString="";

		// Get Reference to Win32RegistryService
		Win32RegistryService win32RegistrySvc = (Win32RegistryService) context.getServices().getService( "win32RegistryService" );
		if (win32RegistrySvc.keyExists(4, csdKeyNode)) {
			// CSDs installed
			context.getServices().logEvent ( this, "DNF_INFORMATION", "CSD Entry Found.");

			// Get Applied CSDs and retrieve highest value
			String[] values = win32RegistrySvc.getKeyValueNames ( 4, csdKeyNode );
			
			int i = values.length;
			// Walks from the last name to the first; the order does not matter because only the
			// maximum is kept.
			while ( 0 < i-- ) {
				if ( values[i].indexOf("CSD") > -1 ) {
					// CSD values
					if (values[i].compareTo(csdString) > 0) {
						csdString = values[i];
					}
				}
			}
			
		}
		else
		{
			context.getServices().logEvent ( this, "DNF_INFORMATION", "CSD Entry Not Found.");
			
			// The empty result leaves a trailing space in the formatted WMQ version, which still
			// prefix-matches the accepted versions.
			csdString="";
		}

		return csdString;
    }
	
	/**
	 * Returns true and fills the three WMQ fields when the CurrentVersion key exists in hive 4.
	 * Otherwise it returns false and the fields keep their placeholders.
	 */
	private boolean WmqCheckExist( ISDialogContext context ) throws ServiceException {
		
		// Local Variables
		String rootKeyNode = "SOFTWARE\\IBM\\MQSeries\\CurrentVersion";
		
		String WMQProgFolder = null;
		String WMQPackage = null;
		
		int WMQMajorVer = 0;
		int WMQReleaseVer = 0;

		// Get Reference to Win32RegistryService
		Win32RegistryService win32RegistrySvc = (Win32RegistryService) context.getServices().getService( "win32RegistryService" );
		
		
		if (win32RegistrySvc.keyExists(4, rootKeyNode)) {
			// WMQ base Installed, so retrieve data for further checking
			this.wmqInstallationDir = win32RegistrySvc.getStringValue(4, rootKeyNode, "FilePath", false);
			
			WMQProgFolder = win32RegistrySvc.getStringValue(4, rootKeyNode, "ProgramFolder", false);
			WMQPackage = win32RegistrySvc.getStringValue(4, rootKeyNode, "Package", false);
					
			// The product name is ProgramFolder and Package joined by one space, the form checked
			// against wmqRequiredProductName.
			this.wmqProductName = new StringBuffer().append(WMQProgFolder).append(" ").append(WMQPackage).toString();
			
			WMQMajorVer = win32RegistrySvc.get32BitValue(4, rootKeyNode, "MQServerVersion");
			WMQReleaseVer = win32RegistrySvc.get32BitValue(4, rootKeyNode, "MQServerRelease");			
			// Major and release become "major.release", for example 6 and 0 give "6.0".
			this.wmqFormattedVersion = new StringBuffer().append(WMQMajorVer).append(".").append(WMQReleaseVer).toString();
			// Appends a space and the highest CSD name, for example "6.0 CSD03", or "6.0 " when
			// none is applied.
			this.wmqFormattedVersion = new StringBuffer().append(this.wmqFormattedVersion).append(" ").append(this.GetWmqCSD(context)).toString();
			
			return true;		
		}		
		else {
			// WMQ not installed
			return false;			
		}
	}

}
