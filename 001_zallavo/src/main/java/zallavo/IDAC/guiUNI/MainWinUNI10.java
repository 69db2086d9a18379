/*
 * Main window for the UNI10 declaration model, built on MainWinUnico. It sets up the File,
 * Allegati, Impostazioni and Aiuto menus, a draggable toolbar with reset, payments-print and
 * calculator actions, and a Versamenti tab after the inherited tree tabs. Menu and toolbar
 * commands come back as action-command strings to actionPerformed. That method handles this
 * model's commands, mostly through the controller cast to ControllerUNI10, and passes all other
 * commands to the superclass. Two import paths, one from ImportDialog and one from WizardoneUNI10,
 * load an archive through DataImportUnico and rebuild the trees. setMenuState and
 * updateLightButtons then enable menu items by fixed positions that depend on the order in which
 * the menus were built.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.DialogBox;
import zallavo.IDAC.gui.ImportDialog;
import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.gui.UIFactory;
import zallavo.IDAC.guiUnico.MainWinUnico;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.struct.GhostState;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.Quadro;
import zallavo.IDAC.struct.SavedData;
import zallavo.IDAC.struct.SpecificheTracciato;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.structUNI.FactoryUNI10;
import zallavo.IDAC.structUNI.TreeFactoryUNI10;
import zallavo.IDAC.structUnico.DataImportUnico;
import zallavo.IDAC.swingset.CustomToolBar;
import zallavo.IDTE.generale2010.DataImporter;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.modUNICOPF.ModelloUNI10;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;

import talvalix.utility.Context;

public class MainWinUNI10 extends MainWinUnico {

	private static final long serialVersionUID = 1L;
	/**
	 * Set by main only when the single command-line argument is "wait".
	 */
	public static boolean wait;
	/**
	 * Payments tree, created and added as the "Versamenti" tab in initializeTabbedWithTrees.
	 */
	public JTree treeVersam = null;
	protected CustomToolBar draggableToolBar = null;
	/**
	 * Indexed by the TOOLACT_ constants and filled in initializeDraggableToolBar; calcAction and
	 * updateLightButtons read it, so the toolbar must be built before either runs.
	 */
	protected ToolAction[] toolActions;
	public static final int
	/* toolbar actions */
	TOOLACT_RESET_FORM = 0,
			TOOLACT_PRINT_VERS = 1,
			TOOLACT_CALC_SPESE = 2;
	
			
	/**
	 * Positions of menus in menuBar, given by the add order in initializeMenuBar (File 0, Allegati
	 * 1, Impostazioni 2, Aiuto 3); reordering that method breaks getMenuAiuto, getMenuImpostazioni
	 * and setMenuState.
	 */
	private static final int HELP_MENU = 3, IMPOSTAZIONI_MENU = 2;
	
	/**
	 * True only while the "NuovaImport" command runs opNuovaDichiarazione, so code reached from
	 * that call can ask isImportAnnoPrec() whether the new declaration comes from an import.
	 */
	private boolean isImportAnnoPrec;
	
	
	/**
	 * Toolbar action that carries only an icon and a tooltip; its clicks are forwarded to the
	 * current main window's actionPerformed, which dispatches on the event's action command.
	 */
	public class ToolAction extends AbstractAction {

		//== constants ===============================================

		private static final long serialVersionUID = 7460367290265410220L;

		//== constructors ============================================

		public ToolAction( String text, Icon icon, String toolTip ) {
			super( text, icon );
			// SHORT_DESCRIPTION is the Swing key that buttons built from an Action use as their
			// tooltip.
			putValue( Action.SHORT_DESCRIPTION, toolTip );
		}

		//== implemented methods =====================================

		public void actionPerformed( ActionEvent e ) {
			App.getWindow().actionPerformed( e ); // delegate to window
		}

	} // end inner class ToolAction
	
	public class Dial extends DialogBox {
		private static final long serialVersionUID = -3135519041833140265L;

		/**
		 * Overridden so that no buttons are set up; it only logs the call.
		 */
		public  void initButtons( int butMask, String[] customLabels ) {
			System.out.println("in initButtons........");
		}

	}
	/**
	 * Dispatches on the command string; any command not matched here falls through to the
	 * superclass handler at the end.
	 */
	public void actionPerformed( ActionEvent e ) {
		String action = e.getActionCommand();

		if( action.equals( "StampaDich" ) )
			Controller.processOperation( controller, "opStampaDichiarazione" );
		else if (action.equals("ProfUtente")){
			// Switches to model 0 before showing the intermediary profile, then refreshes the
			// menus to match the result.
			controller.changeModello(0);
			showProfilo(ProfiloIntermediario.listaIntermediari, false);
			updateMenuItems();
		}
		else if (action.equals("CreaF24")){
			((ControllerUNI10)controller).createFormF24();
		}
		else if (action.equals("AttivaFileInternet")){
			((ControllerUNI10)controller).attivaFileInternet();
		}
		else if (action.equals("AttivaF24")){
			((ControllerUNI10)controller).attivaF24();
		}
		else if (action.equals("VersioneF24")){
			String ver = ((ControllerUNI10)controller).versioneF24();
			// A blank version string (after trim) means the F24 plug-in is not installed; any
			// other value is shown as the installed version.
			String mess = "Non risulta installato il plug-in F24 da UNICO" ;
			if (ver.trim().length() > 0)
				mess = "Risulta installato: " + ver;
			showMsgDialog(mess, "Informazione");
		}
		else if (action.equals("UpGradeF24")){
			
			// The updater class is loaded by name so that a missing plug-in surfaces as
			// ClassNotFoundException and an outdated one (no matching constructor or check method)
			// as NoSuchMethodException, each with its own message below.
			try {
				Class c = Class.forName("talvalix.BQJBP900.utility.AutoUpgrade");
				Constructor cos = c.getConstructor(String.class, String.class);
				Object istanza = 
					cos.newInstance(App.ANNO, App.INDIRIZZO_IP_SCARICO);
				Method m = c.getMethod("check", null);
				
				// Failures while running the check are reported as a missing network connection,
				// with a pointer to the proxy settings.
				try {
					setWaiting(true);
					boolean esisteAgg = ((Boolean) m.invoke(istanza, null)).booleanValue();
					if(esisteAgg){
						setWaiting(false);
						// A return of 0 is taken as consent; only then does opUpGradeF24 run,
						// which closes the application.
						int rc = showConfirmDialog("Attenzione l'applicazione verrà chiusa per poter esse" +
						"re aggiornata. Continuare?", "Attenzione", 2);
						if(rc == 0)	{
							opUpGradeF24();
						}
					}
					else{
						setWaiting(false);
						showConfirmDialog("L'applicazione non ha bisogno di essere aggiornata.", "Attenzione", 0);
					}
				} catch (Exception e2) {
					setWaiting(false);
					showConfirmDialog("Impossibile accedere alla rete. E' necessario avere il " +
							"collegamento internet attivo. Controllare " +
							"tramite la voce di menu Impostazioni-->Connessione... , " +
							"se l'accesso deve essere effettuato tramite server proxy.",
							"Attenzione", 0);
					// Clears the local class reference only; the loaded class itself is
					// unaffected.
					c = null;
					e2.printStackTrace();
				}
			} catch (ClassNotFoundException e1) {
				showMsgDialog("Non risulta installato il plug-in F24 da UNICO", "Attenzione");
				e1.printStackTrace();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				showMsgDialog("Risulta installata una versione plug-in F24 da UNICO troppo vecchia.", "Attenzione");
				e1.printStackTrace();
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (InvocationTargetException e1) {
				e1.printStackTrace();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			}
		}
		else if (action.equals("HelpF24")){
			// Opens the F24 instructions PDF from the help folder under App.PATH.
			executeCommand(App.PATH+"help"+File.separator+"Istruzioni_F24.pdf");
			
		}
		else if( action.equals( "opStampaVersamenti" ) ) {
			Controller.processOperation( controller, "opStampaVersamenti" );
		}
		else if( action.equals( "showCalculator" ) ){
			// Puts the window into the waiting state before the calculator dialog is built and
			// shown.
			App.getWindow().setWaiting(true);
			calcAction();
		}
		else if (action.equals("NuovaImport")){
			//cancella i dati dell'applicazione precedente e inizializza con
			//il dati contenuti nel'altro applicativo 
			isImportAnnoPrec = true;
			opNuovaDichiarazione();
			isImportAnnoPrec = false;
		}
		else {
			super.actionPerformed(e);
		}

	}


	private void opUpGradeF24(){

		// Passes year, download address and installation path to the updater frame, in that order,
		// before the application closes.
		String args[] = {App.ANNO, App.INDIRIZZO_IP_SCARICO, App.ABSOLUTE_PATH};	

		UpdateFrameF24.main(args); 
		App.getWindow().closeApplication(false);


	}


	//********************************************************************************************
	private void calcAction() {
		// The calculator action is disabled while the dialog is shown and re-enabled once
		// setVisible returns.
		toolActions[TOOLACT_CALC_SPESE].setEnabled(false);
		CalcDialog calcDialog = new CalcDialog("Calcolo Spese Sanitarie", "MP001002", 50);
		calcDialog.setVisible( true );
		toolActions[TOOLACT_CALC_SPESE].setEnabled(true);
	}
	
	
	/**
	 * Disables tab 4, the position this class treats as Versamenti, when the declaration has no
	 * "WW" quadro; nothing here re-enables it.
	 */
	private void checkTabVersamenti(){
		if(! controller.getDichiarazione().esisteQuadro("WW")){
			tabbed.setEnabledAt(4, false);
			System.out.println("Versamenti non presenti");
		}
	}

	
	//********************************************************************************************
	protected JMenu createMenuAllegati() {
		// Extends the inherited Allegati menu with a separator and an RFA data entry item whose
		// "ImportaDich0" command is handled by the superclass.
		JMenu menu = super.createMenuAllegati();
		
		menu.add( UIFactory.getMenuSeparator() );
		
		addNewMenuItem( menu, "Inserisci dati RFA", "ImportaDich0", this );
		return menu;
	}


	//********************************************************************************************
	protected JMenu createMenuFile() {
		// Item order matters: setMenuState reaches items by position, with separators counting as
		// positions. Without the import submenu, Prepara F24 is 8, Invia File 9, Chiudi 11,
		// Archivio multiplo 12 and Esci 14.
		JMenu menu = createMenu( "File", 'f' );
		addNewMenuItem( menu, "Nuova " + App.TIPO_DOCUMENTO[ Controller.selectedModello ], "NuovaDich", this, KeyEvent.VK_F2 );
		menu.add( UIFactory.getMenuSeparator() );
		addNewMenuItem( menu, "Apri " + App.TIPO_DOCUMENTO[ Controller.selectedModello ], "ApriDich", this, KeyEvent.VK_F3 );
		// The import submenu is added only when import is enabled; it takes position 3 and pushes
		// every later item down by one, which setMenuState offsets with menuShift.
		if(App.importEnabled){
			JMenu menuN = new JMenu("Importa "+App.TIPO_DOCUMENTO[Controller.selectedModello]);
			addNewMenuItem(menuN, "Precompilata / anno precedente ", "NuovaImport", this);
			// The label is formed from "20" followed by SpecificheTracciato.ANNO.
			addNewMenuItem( menuN, "Unico PF  20"+SpecificheTracciato.ANNO, "ImportaDich1", this );
			menu.add(menuN);
		}
		
		addNewMenuItem( menu, "Salva " + App.TIPO_DOCUMENTO[ Controller.selectedModello ], "SalvaDich", this, KeyEvent.VK_F4 );
		addNewMenuItem( menu, "Salva con nome...", "SalvaDichNome", this );
		menu.add( UIFactory.getMenuSeparator() );
		
		addNewMenuItem( menu, "Stampa " + App.TIPO_DOCUMENTO[ Controller.selectedModello ], "StampaDich", this );
    	menu.add( UIFactory.getMenuSeparator() );
    	
		
		addNewMenuItem(menu, "Prepara F24...", "AttivaF24", this);
		addNewMenuItem(menu, "Invia File...", "AttivaFileInternet", this);
		
    	menu.add( UIFactory.getMenuSeparator() );
    	addNewMenuItem( menu, "Chiudi " + App.TIPO_DOCUMENTO[ Controller.selectedModello ], "Chiudi", this );
    	    	
		JMenu menuA = new JMenu( "Archivio multiplo" );
		addNewMenuItem( menuA, "Crea nuovo archivio", "AccFiles", this );
		addNewMenuItem( menuA, "Stampa report", "StampaRep", this );
    	menu.add( menuA );
    	
    	menu.add( UIFactory.getMenuSeparator() );	
		addNewMenuItem( menu, "Esci", "Esci", this );    		
		return menu;
	}

	//********************************************************************************************
	protected void createOptionItems( JMenu menu ) {
		// Each check item stores its option bit as the "maskValue" client property (0x01, 0x02,
		// 0x04, 0x08), and its selection is restored from the saved option mask.
		optionItems = new JCheckBoxMenuItem[4];

		optionItems[0] = addNewCheckMenuItem( menu, "Chiedi sempre conferma cancellazione dati", "OptAsk0", this );
		optionItems[0].putClientProperty( "maskValue", new Integer( 0x01 ) );
		optionItems[0].setSelected( isOptionSelected( 0 ) );

		optionItems[1] = addNewCheckMenuItem( menu, "Mostra sempre elenco segnalazioni", "OptAsk1", this );
		optionItems[1].putClientProperty( "maskValue", new Integer( 0x02 ) );
		optionItems[1].setSelected( isOptionSelected( 1 ) );
		
		optionItems[2] = addNewCheckMenuItem( menu, "Abilita gestione automatica larghezza dei pannelli", "OptAsk2", this );
		optionItems[2].putClientProperty( "maskValue", new Integer( 0x04 ) );
		optionItems[2].setSelected( isOptionSelected( 2 ) );

		// Uses App.OPT_ITEM_WIZ_ASK as its slot; main sets it to 3 before startApp, so this fills
		// the last of the four slots.
		optionItems[App.OPT_ITEM_WIZ_ASK] = addNewCheckMenuItem( menu, "Abilita compilazione assistita", "OptAsk3", this );
		optionItems[App.OPT_ITEM_WIZ_ASK].putClientProperty( "maskValue", new Integer( 0x08) );
		optionItems[App.OPT_ITEM_WIZ_ASK].setSelected( isOptionSelected( App.OPT_ITEM_WIZ_ASK ) );

	}

	//********************************************************************************************
	public JMenu createMenuAiuto() {
		JMenu menu = createMenu( "Aiuto", 'u' );
		addNewMenuItem( menu, "Istruzioni applicazione", "OpenIstr", this, KeyEvent.VK_F1 );
		addNewMenuItem( menu, "Indice istruzioni", "OpenHelp", this );
		addNewMenuItem( menu, "Istruzioni quadro", "HelpQuadro", this );
		
		// The two upgrade items are offered only when the application is not running under isJWS.
		if(!isJWS)
			addNewMenuItem(menu, "Aggiorna Applicazione...", "UpGrade", this);		
		
		if(!isJWS)
			addNewMenuItem(menu, "Aggiorna F24 da Unico...", "UpGradeF24", this);		

		menu.add( UIFactory.getMenuSeparator() );	
		
		addNewMenuItem( menu, "Informazioni F24 da Unico", "VersioneF24", this );	
		
		addNewMenuItem( menu, "Informazioni su...", "Informazioni", this );
		return menu;
	}	

	//********************************************************************************************
	protected void fillContentPane() {
		// The toolbar must exist before the panel is assembled: it goes NORTH above the inherited
		// splitter in CENTER.
		draggableToolBar = initializeDraggableToolBar();
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout( new BorderLayout() );
		mainPanel.add( splitter, BorderLayout.CENTER );		
		mainPanel.add( draggableToolBar, BorderLayout.NORTH );
		getContentPane().add( mainPanel, BorderLayout.CENTER );
		
	}

	//********************************************************************************************
	
	
	protected int getDefaultOptionMask() {
		// 9 is 0x01 | 0x08, so by default only the delete confirmation and assisted compilation
		// options are on.
		return 9;
	}

	//********************************************************************************************
	protected String getImportDescription( boolean isNewDich ) {
		return isNewDich ? 
		"Questa funzione consente di creare una nuova dichiarazione a partire dai dati contenuti in un archivio telematico " +
		"nel formato previsto per il modello"
		: "Questa funzione consente di inserire dati contenuti nell'archivio predisposto dall'applicazione 'Regimi Fiscali Agevolati'"
		;
	}
	/**
	 * Returns -1 when either base coordinate file (ANAG or REDDBASE) is missing from the model's
	 * quadri folder. Otherwise the result is a mask: +1 for the IVA file and +2 for the Altri
	 * Redditi file, so with both present it returns 3.
	 */
	public int getInstallState() {
		int retMask = 0;
		File puntFile = new File( App.QUADRI_DIR[ Controller.selectedModello ]+"stampaANAGcoord.txt" );
		if( !puntFile.exists() ) {
			System.out.println( "***************NESSUN file puntamenti Base (ANAG) trovati" );
			return -1;
		}
		puntFile = new File( App.QUADRI_DIR[ Controller.selectedModello ]+"stampaREDDBASEcoord.txt" );
		if( !puntFile.exists() ) {
			System.out.println( "***************NESSUN file puntamenti Base (REDD) trovati" );
			return -1;
		}
		puntFile = new File( App.QUADRI_DIR[ Controller.selectedModello ]+"stampaIVAcoord.txt" );
		if( puntFile.exists() ) {
			System.out.println( "puntamenti IVA trovati" );
			retMask++;
		}
		puntFile = new File( App.QUADRI_DIR[ Controller.selectedModello ]+"stampaREDDALTRIcoord.txt" );
		if( puntFile.exists() ) {
			System.out.println( "puntamenti Altri Redditi trovati" );
			retMask+=2;
		}
		return retMask;
	}


	//********************************************************************************************
	protected JMenu getMenuAiuto() {
		return menuBar.getMenu( HELP_MENU );
	}


	//********************************************************************************************
	protected JMenu getMenuImpostazioni() {
		return menuBar.getMenu( IMPOSTAZIONI_MENU );
	}


	//********************************************************************************************
	protected JMenuItem getProfiloMenuItem() {
		// Position 6 of the Impostazioni menu is the intermediary profile item; that menu is built
		// by the inherited createMenuImpostazioni.
		return getMenuImpostazioni().getItem( 6 );
	}

	
	//********************************************************************************************
	protected String getQuadroHelpText() {
		String istrText = super.getQuadroHelpText();
		// When the current quadro is WW, the label is shortened and Aiuto item 2 (Istruzioni
		// quadro) is disabled.
		if( istrText.equals( "Istruzioni Quadro WW" ) ) { //lascia abilitato tutto quadro tranne Versamenti
			istrText = "Istruzioni Quadro";
			getMenuAiuto().getItem( 2 ).setEnabled( false );
		}
		return istrText;
	}

	//********************************************************************************************
	protected void initializeController() {
		// The controller is always a ControllerUNI10 here, which the casts in actionPerformed and
		// updateLightButtons rely on.
		controller = new ControllerUNI10( container, App.isModUnico[ Controller.selectedModello ] );
	}
	
	//********************************************************************************************
	protected CustomToolBar initializeDraggableToolBar() {
		CustomToolBar draggableTB = new CustomToolBar();

		// Five slots are allocated; this method fills the three TOOLACT_ positions, each with a
		// command string that actionPerformed handles.
		toolActions = new ToolAction[5];
		toolActions[TOOLACT_RESET_FORM] = new ToolAction( "", UIFactory.createResetModuloIcon(), "Ripulisci dati" );
		JButton actionBut = draggableTB.add( toolActions[TOOLACT_RESET_FORM], "ResetForm" );
		actionBut.setDisabledIcon( UIFactory.createResetModuloIcon( false ) );
		
		toolActions[TOOLACT_PRINT_VERS] = new ToolAction( "", UIFactory.createRiepilogoIcon(), "Stampa Versamenti" );
		actionBut = draggableTB.add( toolActions[TOOLACT_PRINT_VERS], "opStampaVersamenti" );
		actionBut.setDisabledIcon( UIFactory.createRiepilogoIcon( false ) );
	
		toolActions[TOOLACT_CALC_SPESE] = new ToolAction( "", UIFactory.createCalculatorIcon(), "Calcola Spese Mediche" );
		actionBut = draggableTB.add( toolActions[TOOLACT_CALC_SPESE], "showCalculator" );
		actionBut.setDisabledIcon( UIFactory.createCalculatorIcon( false ) );
		return draggableTB;
	}
	
	//********************************************************************************************
	protected JMenuBar initializeMenuBar() {
		createMenuBar();
		menuBar.add( createMenuFile() );
		menuBar.add( createMenuAllegati() );
		menuBar.add( createMenuImpostazioni() );
		menuBar.add( createMenuAiuto() );
		return menuBar;
	}

	//********************************************************************************************
	public void initializeTabbedWithTrees() {
		// The Versamenti tab is appended after the inherited tabs. In forum mode tabs 2 and 3 are
		// disabled. The change listener is added last, after the first tab is selected.
		super.initializeTabbedWithTrees();
		
		treeVersam = TreeFactoryUNI10.initializeTreeVersamenti();
		tabbed.addTab( "Versamenti", TreeFactory.createTreePane( treeVersam ) );
		TreeFactory.completeSavedTree( treeVersam );
		
		if( forum ) { // Software Forum: disabilita le schede 2 e 3
			tabbed.setEnabledAt( 2, false );
			tabbed.setEnabledAt( 3, false );
		}
		tabbed.setSelectedIndex( 0 );
		navPane.add( tabbed, BorderLayout.CENTER );
		tabbed.addChangeListener( this );
	}
	//********************************************************************************************
	protected boolean isCorrectVersion(SavedData savedData) {
		// In forum mode, saved data is rejected if any RF quadro under tree 1 has an allowDelete
		// other than 2, the value opApriDichiarazione assigns in forum mode. Outside forum mode it
		// is always accepted. This also leaves tree 1 as the controller's current tree.
		if(isForum()){
		  	// Verifica struttura albero prendendo i quadri usati  	   
			JTree ttree=null;
			
			NodeObject troot=null;
			ttree = savedData.getTreeType( 1 );
			controller.setCurrentTree( ttree );
			troot = TreeFactory.getTreeRoot( ttree );
			NodeObject qr = null;
			for( int i = 0; i < troot.getChildCount(); i++ ) {
				qr = (NodeObject)troot.getChildAt( i );
				if("RF".equals(qr.getQuadro().getValue()) && qr.getDataObject().getAllowDelete()!=2){
					return false;
				}		
			}
			return true;
		}else return true;
	}

	//********************************************************************************************
	public boolean isImportAnnoPrec() {
		return isImportAnnoPrec;
	}
	//********************************************************************************************
	public static void main(String[] args){
		
		boolean info = false;
		// With one argument, "1" enables forum mode, "info" shows a warning dialog and "wait" sets
		// wait. With two arguments, the first decides forum mode and the second the warning.
		forum =( args.length==1 && "1".equals(args[0]) );
		info = ( args.length==1 && "info".equals(args[0]) );
		wait = ( args.length==1 && "wait".equals(args[0]) );
		
		if(args.length==2){
			forum="1".equals(args[0]);
			info = "info".equals(args[1]);
		}

		if (info)
			zallavo.IDAC.gui.DialogBox.showDialog(new Frame(), 
					"Attenzione si consiglia di Controllare sulla" +
					" intranet se è presente una versione più aggiornata."
					,
					"Attenzione", 0, 0);

		
		// The factory and the wizard option slot must be set before startApp builds the window,
		// because createOptionItems reads App.OPT_ITEM_WIZ_ASK.
		MainWinWrapper.setFactory(new FactoryUNI10());
		App.OPT_ITEM_WIZ_ASK = 3;
		startApp(args);		
		Context.initialize("Fisconline-UnicoOnLinePF 2010", App.VERSIONE, new Date(App.DATE));
		// The F24 folder is created under the installation path after the application has started.
		createDirsF24(App.ABSOLUTE_PATH);
	}
	
	private void msgEndImport(ImportDialog impdialog){
		
		// A non-empty message from the model's import check closes the import dialog and is shown
		// as a warning; an empty message leaves the dialog open.
		String msg = ((ModelloUNI10)controller.getModello()).controllaImportazione();
		
		if (msg.length()!=0){
			impdialog.closeDialog(); // chiudi la finestra di import
			MainWin.showMsgDialog(msg, "Attenzione!", 1);
		}
		
	}
	
	public void opApriDichiarazione( String dichPathName ) {
		// After the inherited load, empty root nodes of trees 2 and 3 that are not in GhostState
		// are discarded without a deletion message.
		super.opApriDichiarazione(dichPathName);
		
		JTree ttree=null;
		NodeObject troot=null;
		
		// Scarta i nodi radice vuoti degli alberi 2 e 3
		for( int tt = 2; tt <= 3; tt++ ) {
			ttree = savedData.getTreeType( tt );
			troot = TreeFactory.getTreeRoot( ttree );
			if(troot.getChildCount()==0 && !(troot.getQuadro().getState() instanceof GhostState)){
				System.out.println("Conversione nodo-root della versione base");
				troot.discard( false ); // non viene mostrato il messaggio di cancellazione 
			}
		}

		// Verifica struttura albero prendendo i quadri usati  	   
		String[] arQuadri=null;
		// Quadri in tree 1 whose allowDelete is set to 2 in forum mode and to 1 otherwise;
		// isCorrectVersion checks RF against the value 2.
		arQuadri=new String[]{"RM", "RT", "RR", "RW", "AC",
				"RD", "RH", "RF", "RG", "RS",
				"RU", "RQ", "RY", "FC", "RE",
				"EC", "CE"};
		
		ttree = savedData.getTreeType( 1 );
		controller.setCurrentTree( ttree );
		troot = TreeFactory.getTreeRoot( ttree );
		
		NodeObject qr = null;
		for( int i = 0; i < troot.getChildCount(); i++ ) {
			qr = (NodeObject)troot.getChildAt( i );
			for(int j=0;j<arQuadri.length;j++){
				if(arQuadri[j].equals(qr.getQuadro().getValue())){
					qr.getDataObject().setAllowDelete(isForum()? (byte) 2 : (byte) 1 );
				}
			}
	
		} // for
			
		// Restores tree 0 as current and syncs the controller's tab with the selected tab before
		// the payments check.
		ttree = savedData.getTreeType( 0 );
		controller.setCurrentTab( tabbed.getSelectedIndex() );
		controller.setCurrentTree( ttree );
	
		// Controlla dati Versamenti se e' stato caricato un file gia' compilato 
		checkTabVersamenti();
	}
	
	public void opImportaDichiarazione(String fileName, ImportDialog dlgImport, boolean isNewDich){
		DataImporter backupImporter = null;
		try {
			DataImport importer = new DataImportUnico(fileName,App.getController().getModInstance());
			importer.setLogArea( dlgImport.getLogArea() );
			File f = new File( fileName );
			dlgImport.getProgressBar().setMinimum( 0 );
			// The progress maximum is the file length divided by 1900, so a 190000-byte file gives
			// 100 steps; the cast to int happens before the division.
			dlgImport.getProgressBar().setMaximum( ((int) f.length() / 1900) );
			importer.setProgressDisplay( dlgImport.getProgressBar() );
			dlgImport.setImporting(true);

			dlgImport.getButBrowse().setEnabled( false );
			dlgImport.setWaiting( true );
			// Switches to model 0 before preloading so that records are parsed against it.
			controller.changeModello(0,true);
			String msgPreLoad = importer.preload( isNewDich );
			// DataImport.cancelled is a shared flag, checked after preload and again after load so
			// that a user cancel closes the dialog without further work.
			if( DataImport.cancelled ) {
				dlgImport.closeDialog(); // chiudi la finestra di import
				return;
			}
			if( msgPreLoad.length() > 0 ) {
				dlgImport.closeDialog(); // chiudi la finestra di import
				MainWin.showMsgDialog(msgPreLoad, "Attenzione!",
						1);
			}
			else {
				// salva il riferimento al current tree
				JTree backUpCurrentTree = controller.getCurrentTree();

				//A partire dai record pre-caricati, popola in modo nuovo i dati del
				// corrente file "aperto" e crea l'albero relativo 
				if(isNewDich){
					// A new declaration replaces the current one; otherwise loaded data is merged
					// into the open declaration.
					controller.setDichiarazione( new Dichiarazione() );
				}

				// Redirige l'importer sulla successiva istanza
				backupImporter = Diagnostici.dataImporter;

				String msgLoad = importer.load( isNewDich );
				// A value of "1" in field 10 of record B replaces any load message with a refusal,
				// so the import is reported as failed.
				if( App.getController().getModello().getRecordB().prendiValore(10).equals("1") )
					msgLoad = "Non e' possibile importare un file dell' Unico PF Mini";
				// Ripristina importer originale
				Diagnostici.dataImporter = backupImporter;

				if( DataImport.cancelled ) {
					dlgImport.closeDialog(); // chiudi la finestra di import
					return;
				}

				if( msgLoad.length() > 0 ) {
					dlgImport.closeDialog(); // chiudi la finestra di import
					MainWin.showMsgDialog(msgLoad, "Attenzione!",
							1);
				} else {
					dlgImport.showImportMessage(((DataImportUnico)importer).getImportMessage());
					//chiudere l'importazione
					dlgImport.setImporting(false);
					dlgImport.setCancelOrExit( false );
					dlgImport.setWaiting( false );
					dlgImport.validate();
					if(isNewDich){

						// The rebuild order matters: TreeFactory statics are reset, new saved data
						// and trees are built, the tabs are recreated and the imported trees are
						// initialized, and only then are the controller's model, tree, tab and
						// node reset.
						TreeFactory.onceFilled=false;
						TreeFactory.availableQuadro=new String();
						savedData = createSavedData( controller.getDichiarazione(), controller.getRecordB() );
						savedData.dichFileName = importer.getDichFileName();
						savedData.initializeTreesAndDataModel();
						initializeTabbedWithTrees();
						importer.initializeImportedTrees();

						controller.changeModello( 0,true );
						controller.updateIdentifyValue();
						controller.setCurrentTree(savedData.getTreeType( 0 ) );
						controller.setCurrentTab( 0 );
						showNavPane( true );
						controller.setCurrentNode( null );
						setTitle( App.TITLE + App.SUBTITLE[ Controller.selectedModello ]
						                                   + " - " + importer.getDichFileName() );
						//verifica se esiste un altro prodotto per l'importazione
						//degli allegati						
						if( App.isModUnico[ Controller.selectedModello ] )
							verificaAllegati( fileName, importer );
						
						updateMenuItems();
						updateToolbarAndMenuItems();
						msgEndImport(dlgImport);
					}
					else{							
						// When merging into an open declaration, the tree selection is realigned
						// with the tree that was current before loading.
						vAlignTreeSelAndCurrNode( backUpCurrentTree );
					}
					// Marks the declaration as modified so the imported data is treated as
					// unsaved.
					dichModified = true;
				}
			}
		} catch (Exception ex) {
			dlgImport.closeDialog(); // chiudi la finestra di import
			MainWin.showMsgDialog("Si è verificato un errore durante la procedura\n" +
					"di caricamento del file",
					"Attenzione!", 1);
			if( backupImporter != null )
				Diagnostici.dataImporter = backupImporter;
		}
		
		// Runs after any outcome, including errors, but acts only when the progress bar reached
		// its maximum during a new-declaration import.
		if(dlgImport.getProgressBar().getValue()==
			dlgImport.getProgressBar().getMaximum() && isNewDich){
			checkTabVersamenti();
			updateToolbarAndMenuItems();
		}				
	}


/**
 * Wizard variant: every outcome, including success, is reported through cancelImport, and the data
 * is loaded into the wizard's own model rather than the controller's.
 */
public void opImportaDichiarazione(String fileName, WizardoneUNI10 dlgImport){
	DataImporter backupImporter = null;
	try {
		DataImportUnico importer = new DataImportUnico(fileName,dlgImport.modello);
		File f = new File( fileName );
		dlgImport.getImportProgressBar().setMinimum( 0 );
		dlgImport.getImportProgressBar().setMaximum( ((int) f.length() / 1900) );
		importer.setProgressDisplay( dlgImport.getImportProgressBar() );
		dlgImport.setImporting(true);
		
		dlgImport.getImportButBrowse().setEnabled( false );
		dlgImport.setWaitingForImport( true );
		String msgPreLoad = importer.preload( true );
		if( DataImport.cancelled ) {
			dlgImport.cancelImport(null);
			return;
		}
		// Only archives whose supply code is "UPF10" or "UNI09" are accepted; any other code ends
		// the import with a message.
		if(!(importer.getCodFornitura().equals("UPF10")||importer
				.getCodFornitura().equals("UNI09"))){
			String msg = "Impossibile interpretare il contenuto dell'archivio '"+fileName+"'.\n La funzione non può essere utilizzata per l'archivio selezionato";
			dlgImport.cancelImport(msg);
			return;
		}
		if( msgPreLoad.length() > 0 ) {
			dlgImport.cancelImport(msgPreLoad);
			return;
		}
		else {
			// Redirige l'importer sulla successiva istanza
			backupImporter = Diagnostici.dataImporter;
			String msgLoad = importer.load( true );

			// Ripristina importer originale
			Diagnostici.dataImporter = backupImporter;

			if( DataImport.cancelled ) {
				dlgImport.cancelImport(null);
				return;
			}

			if( msgLoad.length() > 0 ) {
				dlgImport.cancelImport(msgLoad);
				return;
			} else {
				dlgImport.setImporting(false);
				// Forces the progress bar to the full-scale value computed the same way as the
				// maximum.
				dlgImport.getImportProgressBar().setValue((int)f.length()/1900);
				dlgImport.cancelImport( "Il file è stato importato con successo. Si consiglia di verificare " +
						"la rispondenza dei dati importati (dati anagrafici, terreni, immobili, composizione" +
						" del nucleo familiare, versamenti/compensazioni etc) con la situazione reddituale e " +
						"dei versamenti che si intende riportare nella presente dichiarazione dei redditi.","",false);
				dlgImport.validate();
				savedData.initializeTreesAndDataModel();
				initializeTabbedWithTrees();
				// Corrente albero è quello della generale
				controller.setCurrentTree( savedData.getTreeType( 0 ) );
				// Inizializza prossimi moduli
				dlgImport.impNodes[0] = dlgImport.modello.getDichiarazione().maxModuliDaQuadro( "RA");
				dlgImport.impNodes[1] = dlgImport.modello.getDichiarazione().maxModuliDaQuadro( "RB");
				dlgImport.impNodes[4] = dlgImport.modello.getDichiarazione().maxModuliDaQuadro( "RP");
				dlgImport.impNodes[2] = dlgImport.modello.getDichiarazione().maxModuliDaQuadro( "FA");
				dlgImport.impNodes[3] = dlgImport.modello.getDichiarazione().maxModuliDaQuadro( "CR");
				// The title shows the imported file name only when savedData already has a file
				// name; otherwise it marks a new declaration.
				setTitle( App.TITLE + (savedData.dichFileName != null? " - " + importer.getDichFileName() : " - (Nuova Dichiarazione)"));
			}
		}						
	} catch (Exception ex) {
		dlgImport.cancelImport("Si è verificato un errore durante la procedura\n" +
				"di caricamento del file");
		if( backupImporter != null )
			Diagnostici.dataImporter = backupImporter;
	}
}
	//====================================================================

	public void opNuovaDichiarazione() {
		super.opNuovaDichiarazione();
		// The payments tab check runs only if a declaration actually ended up open.
		if(isDichOpen()){
			// Controlla dati Versamenti se e' stato caricato un file gia' compilato 
			checkTabVersamenti();
		}
	}
	
	//********************************************************************************************
	protected void setMenuState( int stateMask ) {
		// Positions inside the File menu before the import shift, plus menu positions. ALLEG is
		// menu 1 and F24 is menu 2, the same position as IMPOSTAZIONI_MENU.
		final int 
		FILE =	0, ALLEG =	1, F24 =	2,
		PREPARAFILE =8, INVIOFILE =9, CHIUDI =11, 
		ARCHIVIO =	12, ESCI =	14;


		super.setMenuState( stateMask );
		// Outside forum mode, Allegati item 5 follows bit 0x04 of the state mask; Allegati item 1
		// is always disabled.
		if( !forum )
			menuBar.getMenu( ALLEG ).getItem( 5 ).setEnabled( (stateMask&4) !=0 );
		menuBar.getMenu( ALLEG ).getItem( 1 ).setEnabled(false);
		
		// Adds one to every File position when the import submenu exists. For example, Chiudi
		// moves from 11 to 12.
		int menuShift = 0;
		if(App.importEnabled){
			menuShift++;
		}
		menuBar.getMenu( FILE ).getItem( PREPARAFILE + menuShift ).setVisible(true);
		menuBar.getMenu( FILE ).getItem( INVIOFILE + menuShift	 ).setVisible(true);
		// The controller and profile lookups may yield null; the catch then disables both F24
		// items instead of failing the whole update.
		try{
			if(App.getController().isTopFilled()){
				menuBar.getMenu( FILE ).getItem( PREPARAFILE + menuShift ).setEnabled( (stateMask&4) !=0 );
				// Sending files is allowed only for supplier type "01"; other types keep it
				// disabled even when bit 0x04 is set.
				if(App.getController().getProfiloIntermediario().tipoFornitore.equals("01"))
					menuBar.getMenu( FILE ).getItem( INVIOFILE + menuShift ).setEnabled( (stateMask&4) !=0 );
				else
					menuBar.getMenu( FILE ).getItem( INVIOFILE + menuShift ).setEnabled( false );
				
			}else{
				menuBar.getMenu( FILE ).getItem( PREPARAFILE + menuShift ).setEnabled( false );
				menuBar.getMenu( FILE ).getItem( INVIOFILE + menuShift ).setEnabled( false );
			}
		}catch (NullPointerException e) {
			menuBar.getMenu( FILE ).getItem( PREPARAFILE + menuShift ).setEnabled( false );
			menuBar.getMenu( FILE ).getItem( INVIOFILE + menuShift ).setEnabled( false );	
		}

		menuBar.getMenu( FILE ).getItem( CHIUDI + menuShift).setEnabled( (stateMask&4) !=0 );

		// The multiple-archive submenu is shown only outside forum mode when the stored profile at
		// persistentData index 1 has supplier type "13", and it is then enabled by bit 0x10.
		if( !isForum() && persistentData.elementAt( 1 ) != null
				&& (( ProfiloIntermediario )persistentData.elementAt( 1 )).tipoFornitore.equals( "13" ) ) {
			menuBar.getMenu( FILE ).getItem( ARCHIVIO + menuShift ).setVisible( true );
			menuBar.getMenu( FILE ).getItem( ARCHIVIO + menuShift ).setEnabled( (stateMask&0x10) !=0 );
		}
		else
			menuBar.getMenu( FILE ).getItem( ARCHIVIO + menuShift ).setVisible( false );
		menuBar.getMenu( FILE ).getItem( ESCI+menuShift ).setEnabled( (stateMask&0x10) !=0 );
		

		if( forum ) {
			menuBar.getMenu( IMPOSTAZIONI_MENU ).getItem( 6 ).setEnabled( false );
		}
		// Item 0 of menu 2 follows bit 0x08 of the state mask.
		menuBar.getMenu( F24 ).getItem( 0 ).setEnabled( (stateMask&8) !=0 );
		// In forum mode the assisted compilation option is both disabled and unchecked.
		optionItems[App.OPT_ITEM_WIZ_ASK].setEnabled( !forum );
		if( forum ) {
			optionItems[App.OPT_ITEM_WIZ_ASK].setSelected( false );
		}
	

	}

	//********************************************************************************************
	protected void updateLightButtons() {
		// Aiuto item 2 is Istruzioni quadro, as added by createMenuAiuto.
		JMenuItem itemHelpQuadro =  menuBar.getMenu( HELP_MENU ).getItem( 2 );
		Quadro quadro = null;
		boolean versamenti = false;
		boolean topNode = false;
		boolean oneriNode = false;
		if( App.getCurrentNode() != null ) {
			quadro = App.getCurrentNode().getQuadro();
			versamenti = quadro != null && quadro.getValue().equals( "WW" );
			topNode = controller.isTopNode();
			oneriNode = quadro != null && quadro.getValue().equals( "RP" );
		}
		// Actions need an open declaration, the form container shown and no F24 panel open in the
		// controller.
		boolean dicPanelShown = isDichOpen() && containerShown && ((ControllerUNI10)controller).panelF24 == null; 
		// Reset is blocked on the WW payments quadro and on the top node; payments print works
		// only on WW; the calculator works only on the RP quadro.
		toolActions[TOOLACT_RESET_FORM].setEnabled( dicPanelShown && !versamenti && !topNode );
		toolActions[TOOLACT_PRINT_VERS].setEnabled( dicPanelShown && versamenti );
		toolActions[TOOLACT_CALC_SPESE].setEnabled( dicPanelShown && oneriNode );

		
		// Only disables the item; it is re-enabled elsewhere when leaving WW.
		if( itemHelpQuadro.isEnabled() && versamenti )
			itemHelpQuadro.setEnabled( false ); //disabilita istruzioni di quadro nel quadro dei versamenti
			int menuShift = 0;
			if(App.importEnabled){
				menuShift++;
			}
	}

	//********************************************************************************************
	public void updateToolbarAndMenuItems() {
		super.updateToolbarAndMenuItems();
		// When the container is hidden and the root of tab 1 is selected, toolbar component 1 of
		// the inherited toolbar is disabled.
		if( controller.getCurrentNode() != null && !containerShown ) {
			boolean tabRedditi = controller.getCurrentTab() == 1;
			boolean isRoot     = controller.getCurrentNode().isRoot();
			if( tabRedditi && isRoot )
			    toolbar.getComponent( 1 ).setEnabled( false );
			toolbar.validate();
		}
	}
	
	//********************************************************************************************
	
	
	private static void createDirsF24(String installationPath) {
		
		// The path is concatenated without adding a separator, so installationPath is expected to
		// end with one; mkdirs' result is not checked.
		File f = new File(installationPath + "F24");
		f.mkdirs();
	}

} // end class MainWinUNI10
