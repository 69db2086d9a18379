/*
 * Builds the main window variant that adds an attachments menu, four navigation trees in tabs and
 * a hidden "Nuovo Modulo" toolbar button on top of MainWin. actionPerformed handles the
 * attachment, report and help commands and passes the rest to MainWin; after any attachment change
 * it requests "rigeneraTracciato", which rebuilds the output file from record B. Several methods
 * rely on fixed positions set up at build time: menus File, Allegati, Impostazioni and Aiuto at
 * indices 0 to 3, the reset button at index 5, and the "Nuovo Modulo" button at toolbar index 3.
 * opImportaDichiarazione drives an import through preload and load, then rebuilds the saved data,
 * trees and menus for a new declaration.
 */
package zallavo.IDAC.guiUnico;

import zallavo.IDAC.gui.AccFileListDialog;
import zallavo.IDAC.gui.ImportDialog;
import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.gui.RepArchiviDialog;
import zallavo.IDAC.gui.UIFactory;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.struct.GhostFolderState;
import zallavo.IDAC.struct.Modulo;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.SavedData;
import zallavo.IDAC.struct.Tracciato;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUnico.Allegati;
import zallavo.IDAC.structUnico.ControllerUnico;
import zallavo.IDAC.structUnico.DataImportUnico;
import zallavo.IDAC.structUnico.SavedDataUnico;
import zallavo.IDAC.swingset.LightButton;
import zallavo.IDTE.generale2010.DataImporter;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.resources.RecordParser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

@SuppressWarnings("serial")
public abstract class MainWinUnico extends MainWin {

	/**
	 * Divider position used when checkSplitterPosition runs with option 2 selected and the
	 * container is shown.
	 */
	public static final int NAV_MIN_WIDTH = 150;
	/**
	 * When true, setMenuState disables the whole Allegati menu, hides the File item at 9+shift and
	 * disables some File and Impostazioni items.
	 */
	protected static boolean forum = false;
	public static final int MENU_ACC_ENAB = 512;
	
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		if (action.equals("HelpStudi"))
			executeCommandWeb(App.PATH + "help" + App.separator + "Istruzioni_Studi_Parametri.pdf");
		else if (action.startsWith("Allega")){
			// The attachment index is the last character of the command, so "Allega2" gives 2;
			// this only works while createMenuAllegati builds single-digit suffixes.
			int typeAll = Integer.parseInt(action.substring(action.length()-1));
			boolean chosen = ((ControllerUnico) App.getController()).allegati.scegliFile(typeAll);
			if (chosen){
				// An attachment that was actually chosen writes "1" or "0" into record B: field 16
				// for type 2, field 15 for types 0 and 1.
				if (typeAll == 0 || typeAll == 2 || typeAll == 1) {
					String val = ((ControllerUnico) App.getController())
							.allegati.impostaRecordB(typeAll) ? "1" : "0";
					int progRecB = typeAll == 2 ? 16 : 15;
					controller.getRecordB().impostaValore(val, progRecB);
					//aggiornare anche il record B del modello
					controller.getModello().getRecordB().impostaValore(val, progRecB);
				}
				// Every confirmed choice rebuilds the output file; a cancelled choice leaves it
				// unchanged.
				Controller.processOperation(this, "rigeneraTracciato");
			}
			
		}
		else if (action.startsWith("Conferma")){
			// The same last-character parsing as "Allega"; confirmation toggling is left to
			// Allegati, and the file is rebuilt afterwards.
			int typeAll = Integer.parseInt(action.substring(action.length()-1));
			((ControllerUnico)controller).allegati.confermaFile(typeAll);
			Controller.processOperation(this,"rigeneraTracciato");
		}
		else if (action.equals("AccFiles"))
			new AccFileListDialog(App.getWindow(),
					"Crea archivio multiplo da inviare");
		else if (action.equals("StampaRep")){
			RepArchiviDialog rep =
            new RepArchiviDialog(this,0,
            		"Stampe" + File.separator + "Report" + File.separator);
			rep.showAndGetFileName();
		}
		else
			super.actionPerformed(e);
	}

	/**
	 * Clamps the divider to the splitter's allowed range first, so the nav-pane branch below
	 * starts from a legal position.
	 */
	protected void checkSplitterPosition() {
		if (splitter.getDividerLocation() > splitter.getMaximumDividerLocation())
			splitter.setDividerLocation(splitter.getMaximumDividerLocation());
		else if (splitter.getDividerLocation() < splitter.getMinimumDividerLocation())
			splitter.setDividerLocation(splitter.getMinimumDividerLocation());
		if (isOptionSelected(2))
			if (containerShown)
				splitter.setDividerLocation(NAV_MIN_WIDTH);
			else {
				// Restituiamo la lunghezza usata per mostrare il left pane
				splitter.setDividerLocation((userNavPaneWidth > splitter.getMinimumDividerLocation()) ? userNavPaneWidth
						: splitter.getMinimumDividerLocation());
			}
	}

	protected DataImport createDataImport(String nomeFile, Modello mod){
		return new DataImportUnico(nomeFile, mod);
	}

	/**
	 * Crea il menu Allegati.
	 */
	protected JMenu createMenuAllegati() {
		JMenu menu = createMenu("Allegati", 'a');

		Allegati allegati = ((ControllerUnico) App.getController()).allegati;

		JMenu allegato = null;
		// Three submenus, one for each attachment index 0 to 2, each holding the command pair
		// "Allega"+i and "Conferma"+i; setMenuState later reaches them by component index i.
		for (int i = 0; i < 3 ; i++){
			allegato = new JMenu(allegati.getDescrizione(i));
			addNewMenuItem(allegato, "", "Allega" + i, this);
			addNewMenuItem(allegato, "", "Conferma" + i, this);
			menu.add(allegato);
		}
		// Added after the three submenus, so it is item 3 of the menu, the index setMenuState uses
		// for "Istruzioni".
		addNewMenuItem(menu, "Istruzioni", "HelpStudi", this);
		return menu;
	}

	protected SavedData createSavedData(Dichiarazione dich, RecordParser recB) {
		return new SavedDataUnico(dich, recB);
	}

	protected String getHelpFileName() {
		// Substitutes a file only when the parent returns an empty string; null and non-empty
		// results pass through unchanged.
		String retString = super.getHelpFileName();
		if (retString != null && retString.length() == 0) {
			String quadro = App.getCurrentNode().getQuadro().getValue();
			if (quadro.equals("FA"))
				retString = App.HELP_DIR[Controller.selectedModello] + "Familiari_a_carico.pdf";
			else if (quadro.equals("VL"))
				retString = App.HELP_DIR[Controller.selectedModello] + "Quadro_VLsez2.pdf";
			else if (quadro.equals("RN"))
				retString = App.HELP_DIR[Controller.selectedModello] + "Quadri_RN_RV.pdf";
		}
		return retString;
	}

	protected JMenu getMenuAiuto() {
		// Index 3 matches the order used in initializeMenuBar: File, Allegati, Impostazioni,
		// Aiuto.
		return menuBar.getMenu(3);
	}

	protected JMenu getMenuImpostazioni() {
		return menuBar.getMenu(2);
	}

	/**
	 * Rewrites only the FA and RN labels so they name the combined help documents chosen in
	 * getHelpFileName.
	 */
	protected String getQuadroHelpText() {
		String istrText = super.getQuadroHelpText();
		if (istrText.equals("Istruzioni Quadro FA"))
			istrText = "Istruzioni Quadro Familiari a carico";
		else if (istrText.equals("Istruzioni Quadro RN"))
			istrText = "Istruzioni Quadri RN RV";
		return istrText;
	}

	protected abstract void initializeController();

	protected JMenuBar initializeMenuBar() {
		createMenuBar();
		menuBar.add(createMenuFile());
		menuBar.add(createMenuAllegati());
		// Sized to three entries before the settings menu is built.
		optionItems = new JCheckBoxMenuItem[3];
		menuBar.add(createMenuImpostazioni());
		menuBar.add(createMenuAiuto());
		menuBar.add(Box.createHorizontalGlue());
		// The reset button follows the glue as menu bar component 5, which updateLightButtons
		// casts to JButton.
		menuBar.add(createResetButton());
		return menuBar;
	}

	/**
	 * Crea e aggiunge al left pane il tabbed pane con i quattro alberi.
	 */
	public void initializeTabbedWithTrees() {
		// Removes the previous tab pane before building a new one, so reloading a declaration does
		// not stack tab panes in the nav pane.
		if (tabbed != null)
			navPane.remove(tabbed);
		tabbed = new JTabbedPane();
		tabbed.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Tab order follows tree type 0 to 3, so tab index equals tree type; the ghost-state check
		// in updateToolbarAndMenuItems reads tree type 2.
		JTree tmpTree = savedData.getTreeType(0);
		String tabText = TreeFactory.getTreeRoot(tmpTree).getText();
		tabbed.addTab(tabText, TreeFactory.createTreePane(tmpTree));
		TreeFactory.completeSavedTree(tmpTree);

		tmpTree = savedData.getTreeType(1);
		tabText = TreeFactory.getTreeRoot(tmpTree).getText();
		tabbed.addTab(tabText, TreeFactory.createTreePane(tmpTree));
		TreeFactory.completeSavedTree(tmpTree);

		tmpTree = savedData.getTreeType(2);
		tabText = TreeFactory.getTreeRoot(tmpTree).getText();
		tabbed.addTab(tabText, TreeFactory.createTreePane(tmpTree));
		TreeFactory.completeSavedTree(tmpTree);

		tmpTree = savedData.getTreeType(3);
		tabText = TreeFactory.getTreeRoot(tmpTree).getText();
		tabbed.addTab(tabText, TreeFactory.createTreePane(tmpTree));
		TreeFactory.completeSavedTree(tmpTree);

		tabbed.setSelectedIndex(0);
		navPane.add(tabbed, BorderLayout.CENTER);
		// The listener is added last, so adding tabs and selecting index 0 above does not notify
		// this window.
		tabbed.addChangeListener(this);
	}

	/**
	 * Inizializza la toolbar aggiungendo il bottone Nuovo Modulo
	 */
	protected JPanel initializeToolbar() {
		JPanel tb = super.initializeToolbar();
		// The button is inserted at toolbar index 3 and starts disabled and hidden;
		// updateToolbarAndMenuItems and setToolbarEnabled later set it by that index.
		LightButton lbut = new LightButton("Nuovo Modulo",
				UIFactory.createAddNewModuloIcon());
		lbut.setDisabledIcon(UIFactory.createAddNewModuloIcon(false));
		lbut.setEnabled(false);
		lbut.setActionCommand("Nuovo Modulo");
		lbut.addActionListener(controller);
		// Nascosto
		lbut.setVisible(false);
		tb.add(lbut, 3);
		return tb;
	}

	public boolean isForum() {
		return forum;
	}

	public void opImportaDichiarazione(String fileName, ImportDialog dlgImport, boolean isNewDich) {
		DataImporter backupImporter = null;
		try {
			DataImportUnico importer = new DataImportUnico(fileName, App.getController().getModInstance());
			importer.setLogArea(dlgImport.getLogArea());
			File f = new File(fileName);
			dlgImport.getProgressBar().setMinimum(0);
			// The progress range comes from the file size; a 19000-byte file gives a maximum of
			// 10.
			dlgImport.getProgressBar().setMaximum((int)f.length()/1900);
			importer.setProgressDisplay(dlgImport.getProgressBar());
			dlgImport.setImporting(true);
			dlgImport.getButBrowse().setEnabled(false);

			dlgImport.setWaiting(true);
			// Imposta la sezione primaria
			controller.changeModello(0,true);

			// A non-empty message means preload refused the file; the dialog is closed and the
			// message shown without loading.
			String msgPreLoad = importer.preload(isNewDich);

			// DataImport.cancelled is a static flag raised by the user's Cancel, checked after
			// both preload and load.
			if (DataImport.cancelled) {
				dlgImport.closeDialog();
				return;
			}
			if (msgPreLoad.length() > 0) {
				dlgImport.closeDialog();
				MainWin.showMsgDialog(msgPreLoad,
						"Attenzione!", 1);
				return;
			}

			// Memorizza l'albero corrente per poi ripristinarlo
			// dopo l'importazione nel caso in cui esista gia' una dichiarazione
			// aperta
			JTree backUpCurrentTree = controller.getCurrentTree();

			if (isNewDich) {
				// Imposta una nuova dichiarazione
				controller.setDichiarazione(new Dichiarazione());
			}

			// Save importer
			backupImporter = Diagnostici.dataImporter;

			String msgLoad = importer.load(isNewDich);

			// Restore importer
			Diagnostici.dataImporter = backupImporter;

			if (DataImport.cancelled)
				// The user pressed Cancel during importation, so we close the
				// dialog without showing any message.
				dlgImport.closeDialog();
			else {
				// No cancelled
				if (msgLoad.length() == 0) {
					dlgImport.setImporting(false);
					dlgImport.setCancelOrExit(false);
					dlgImport.setWaiting(false);
					dlgImport.validate();
					// A new declaration resets TreeFactory's static fill state and rebuilds the
					// saved data, trees and tabs from scratch; the steps run in this order so the
					// tabs are built from the fresh saved data before the imported trees are
					// completed and tree 0 is made current.
					if (isNewDich) {
						TreeFactory.onceFilled = false;
						TreeFactory.availableQuadro = new String();
						savedData = createSavedData(controller.getDichiarazione(), controller.getRecordB());
						savedData.dichFileName = importer.getDichFileName();
						savedData.initializeTreesAndDataModel();
						controller.changeModello(0,true);
						controller.updateIdentifyValue();
						initializeTabbedWithTrees();
						importer.initializeImportedTrees();
						controller.setCurrentTree(savedData
								.getTreeType(0));
						showNavPane(true);
						controller.setCurrentNode(null);
						setTitle(App.TITLE +
								App.SUBTITLE[Controller.selectedModello] +
								" - " + importer.getDichFileName());
						// Verifica allegati
						if (App.isModUnico[Controller.selectedModello]) {
							dlgImport.closeDialog();
							verificaAllegati(fileName, importer);
						}
						updateMenuItems();
						updateToolbarAndMenuItems();
					} else // isNewDich == false
					{
						// Merging into an open declaration keeps its trees and only re-aligns the
						// selection with the tree that was current before the import.
						vAlignTreeSelAndCurrNode(backUpCurrentTree);
					}
					dichModified = true;
				} else {
					dlgImport.closeDialog();
					MainWin.showMsgDialog(msgLoad,
							"Attenzione!", 1);
				}
			}
		} catch (Exception ex) {
			dlgImport.closeDialog();
			MainWin.showMsgDialog("Si è verificato un errore durante la procedura\n" +
					"di caricamento del file",
					"Attenzione!", 1);
			// backupImporter is set just before load, so the restore runs only for failures from
			// that point on.
			if (backupImporter != null)
				Diagnostici.dataImporter = backupImporter;
		}
	}

	public void rigeneraTracciato(){
		// The output file is rebuilt only if it already exists; otherwise the method only marks
		// the declaration modified and refreshes the menus.
		if ((new File(controller.getTelemFileName())).exists()){
			// Passes true when at least one of the three attachments is confirmed.
			System.out.println("Record Allegati aggiornati (aggiunti o rimossi): Ricrea File Fornitura");
			((ModelloUnico10) controller.getModello()).confermaStudiEAnnotazione(
					((ControllerUnico)controller).allegati.isConfirmed(0) ||
					((ControllerUnico)controller).allegati.isConfirmed(1) ||
					((ControllerUnico)controller).allegati.isConfirmed(2));
			//aggiornare per intero il record B del controller
			controller.recordB = (RecordParser) controller.getModello().getRecordB().clone();
			Tracciato tracciato = new Tracciato(controller.getDichiarazione(),
					controller.getRecordB(), controller.specifiche);
			tracciato.scrivi();
		}
		dichModified = true;
		updateMenuItems();
	}

	/** Aggiorna i menu items in base al menuState passato. */
	protected void setMenuState(int stateMask) {
		//Enabling and disabling single menuitems
		int FILE = 0,
			ALLEG = 1;
        int IMPOST = 2;
		// When import is enabled the extra "Importa" item pushes every later File item down by
		// one; for example, bit 2 then controls items 4 and 5 instead of 3 and 4.
		int menuShift = 0; //non verrà incrementato quando non è attivo il modulo di import
		// "File" menu
		menuBar.getMenu(FILE).getItem(0).setEnabled((stateMask & 1) != 0);
		menuBar.getMenu(FILE).getItem(2).setEnabled((stateMask & 1) != 0);
		if (App.importEnabled){
			 //Importa dichiarazione
			menuBar.getMenu(FILE).getItem(3).setEnabled((stateMask & 1) != 0);
			menuShift++;
		}
		menuBar.getMenu(FILE).getItem(3+menuShift).setEnabled((stateMask & 2) != 0);
		menuBar.getMenu(FILE).getItem(4+menuShift).setEnabled((stateMask & 2) != 0);
		menuBar.getMenu(FILE).getItem(6+menuShift).setEnabled((stateMask & 8) != 0);
		menuBar.getMenu(FILE).getItem(8+menuShift).setEnabled((stateMask & 4) != 0);
		// The File item at 9+shift is shown only outside forum mode with a profile whose supplier
		// type is "13", and is then enabled by bit 0x10.
		if (!isForum() && ((ProfiloIntermediario) persistentData.elementAt(1)) != null
		        && ((ProfiloIntermediario) persistentData.elementAt(1)).tipoFornitore.equals("13")) {
			menuBar.getMenu(FILE).getItem(9+menuShift).setVisible(true);
		    menuBar.getMenu(FILE).getItem(9+menuShift).setEnabled((stateMask & 0x10) != 0);
		}
		else
			menuBar.getMenu(FILE).getItem(9+menuShift).setVisible(false);
		menuBar.getMenu(FILE).getItem(11+menuShift).setEnabled((stateMask & 0x10) != 0);
		// "Impostazioni" menu
		getMenuImpostazioni().getItem(3).setEnabled((stateMask & 0x80) != 0);
		if (App.profiloEnabled)
			getProfiloMenuItem().setEnabled((stateMask & 0x40) != 0);

		// "Aiuto" menu
		getMenuAiuto().getItem(2).setEnabled((stateMask & 0x20) != 0);
		Allegati allegati = ((ControllerUnico) App.getController()).allegati;

		// "Allegati" menu
		JMenu menuAllegati = menuBar.getMenu(ALLEG);
		String recRemIns, recRemConf;
		if (!forum){
			menuAllegati.setEnabled(true);
			for (int i = 0; i < 3 ; i++) {
				recRemIns = "Inserisci ";
				recRemConf = "Conferma ";
				// Labels switch to "Rimuovi" and "Annulla Conferma" only while the window is
				// visible and the attachment is included.
				if (isVisible() && allegati.isAlreadyIncluded(i)){   //il menu è disabilitato quando non è visibile
					recRemIns = "Rimuovi ";
					if (allegati.isConfirmed(i))
						recRemConf = "Annulla Conferma ";
				}
				// Bit 0x100 enables all three attachment submenus and "Istruzioni" together; the
				// confirm item also needs the attachment to be included.
				menuAllegati.getMenuComponent(i).setEnabled((stateMask & 0x100) != 0);
				((JMenu)menuAllegati.getMenuComponent(i)).getItem(0).setText(recRemIns + allegati.getDescrizione(i));
				((JMenu)menuAllegati.getMenuComponent(i)).getItem(1).setText(recRemConf + allegati.getDescrizione(i));
				((JMenu)menuAllegati.getMenuComponent(i)).getItem(1).setEnabled(allegati.isAlreadyIncluded(i));
			}
			//Istruzioni
			menuAllegati.getItem(3).setEnabled((stateMask & 0x100) != 0);
		} else {
			menuAllegati.setEnabled(false);
			allegati.isAlreadyIncluded(0);
			allegati.isAlreadyIncluded(1);
		}
		if (forum) {
			menuBar.getMenu(FILE).getItem(3).setEnabled(false);
			menuBar.getMenu(IMPOST).getItem(6).setEnabled(false);
		}
	}

	/**
	 * Abilita o disabilita i bottoni della toolbar.
	 */
	public void setToolbarEnabled(boolean flag) {
		// Only the disable path is handled here; re-enabling the "Nuovo Modulo" button is left to
		// updateToolbarAndMenuItems.
		super.setToolbarEnabled(flag);
		if (!flag) {
			// Disabilita il bottone Nuovo Modulo
			toolbar.getComponent(3).setEnabled(false);
			// Mostra il bottone Nuovo Modulo solo se e' stata scelta la tab IVA
			boolean tabIva = controller.getCurrentTab() == 2;
			// The button becomes visible only while the current tab is index 2, but it stays
			// disabled.
			toolbar.getComponent(3).setVisible(tabIva);
			toolbar.validate();
		}
	}

	public void showContextualHelp() {
		// File names listed in lista.txt are loaded as keys; if the read fails the map stays empty
		// and only the named fallbacks below can open a document.
		HashMap<String, String> helpList = new HashMap<String, String>();
		try {
			URL lista = new URL(App.WEB_RESOURCES + App.HELP_DIR[Controller.selectedModello] + App.separator + "lista.txt");
			BufferedReader in = new BufferedReader(new InputStreamReader(lista.openStream()));
			String inputLine;
			while ((inputLine = in.readLine()) != null)
				helpList.put(inputLine, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String quadro = "";
		NodeObject mioNodeElement = controller.getCurrentNode();
		// With no current node the quadro stays empty and nothing is opened.
		if (mioNodeElement != null) {
			quadro = mioNodeElement.getQuadro().getValue();
		}
		if (!quadro.equals("")) {
			String fileHelp = "Quadro_" + quadro + ".pdf";
			String helpFileName = App.HELP_DIR[Controller.selectedModello] + fileHelp;
			// A "Quadro_<quadro>.pdf" named in the list takes precedence; for example, quadro "RN"
			// opens "Quadro_RN.pdf" if listed, otherwise "Quadri_RN_RV.pdf".
			if (helpList.containsKey(fileHelp))
				executeCommandWeb(helpFileName);
			else {
				if (quadro.equals("AN"))
					executeCommandWeb(App.HELP_DIR[Controller.selectedModello] + "Dati_Anagrafici.pdf");
				else if (quadro.equals("FA"))
					executeCommandWeb(App.HELP_DIR[Controller.selectedModello] + "Familiari_a_carico.pdf");
				else if (quadro.equals("VL"))
					executeCommandWeb(App.HELP_DIR[Controller.selectedModello] + "Quadro_VLsez2.pdf");
				else if (quadro.equals("RN"))
					executeCommandWeb(App.HELP_DIR[Controller.selectedModello] + "Quadri_RN_RV.pdf");
				else {
					showMsgDialog("Le istruzioni relative al quadro selezionato non sono disponibili",
							"Attenzione");
				}
			}
		}
	}

	public void updateToolbarAndMenuItems() {
		super.updateToolbarAndMenuItems();
		// Runs only with a node selected and the container hidden, after the parent has set the
		// shared buttons.
		if (controller.getCurrentNode() != null && !containerShown) {
			// Mostra il bottone Nuovo Modulo solo se e' stata scelta la tab IVA
			boolean tabIva = controller.getCurrentTab() == 2;
			// A ghost-state root on tree type 2 keeps "Nuovo Modulo" disabled even when a Modulo
			// node is selected.
			boolean ghostedIVA = TreeFactory.getTreeRoot(
					savedData.getTreeType(2)).getDataObject().getState()
					instanceof GhostFolderState;
			boolean isModulo = controller.getCurrentNode().getDataObject() instanceof Modulo;
			toolbar.getComponent(3).setEnabled(tabIva && !ghostedIVA && isModulo);
			toolbar.getComponent(3).setVisible(tabIva);
			// Imposta lo stato del bottone Delete che non va abilitato
			// sui quadri VL e PN
			Component delButt = toolbar.getComponent(1);
			boolean isVL = (controller.getCurrentNode().getQuadro() != null && controller
					.getCurrentNode().getQuadro().getValue().equals("VL"));
			// Each check combines with the current enabled state, so the parent's decision is kept
			// and only quadri VL and PN can turn Delete off here.
			delButt.setEnabled(delButt.isEnabled() && !isVL);
			boolean isPN = (controller.getCurrentNode().getQuadro() != null && controller
					.getCurrentNode().getQuadro().getValue().equals("PN"));
			delButt.setEnabled(delButt.isEnabled() && !isPN);
			toolbar.validate();
		}
	}

	protected void verificaAllegati(String fileName, DataImport importer) {
		// Controlla i file da considerare allegati
		for (int i = 0; i < 3 ; i++) {
			// Only attachment indices that the import flagged as having study records are checked
			// against the imported file.
			if (importer.hasRecordStudi[i]){
				((ControllerUnico) App.getController()).allegati.controllaFile(i, fileName);
			}
		}
	}

	public String getNodeText(NodeObject node) {
		String text = super.getNodeText(node);
		// Aggiunge il nome per il nodo "vuoto"
		if (text.length() == 0) {
			// A node with no text is taken to hold a Modulo, and is labelled by its value, for
			// example "Modulo 3".
			text = "Modulo " + String.valueOf(((Modulo)node.getDataObject()).getValue());
		}
		return text;
	}

	public void showStateChangedMessage() {
		// Se siamo nella tab IVA e la root e' grigia evitiamo di mostrare il
		// messaggio
		if (controller.getCurrentTab() == 2 &&
				TreeFactory.getTreeRoot(controller.getCurrentTree()).getState() instanceof GhostFolderState)
			stateMessage = "";
		else
			super.showStateChangedMessage();
	}

	/**
	 * Aggiorna il LightButton del menubar
	 */
	protected void updateLightButtons() {
		JButton lb = (JButton) menuBar.getComponent(5);
		lb.setEnabled(App.getCurrentNode() != null);
		// The reset button is visible only with a declaration open, the container shown and a node
		// other than the top one selected, and it is enabled only when a current node exists.
		lb.setVisible(isDichOpen() && containerShown && !controller.isTopNode());
	}

}
