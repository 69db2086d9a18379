/*
 * Main application frame shared by the product subclasses. Through abstract hooks they supply the
 * controller, the file and help menus, the saved-data type, the version check and the import
 * details. The open declaration is held in savedData; its four section trees sit in tabs on the
 * left, and a card panel on the right switches between an empty title card and the FormViewer.
 * Menu and toolbar commands arrive in actionPerformed and go either to the declaration operations
 * here or to the controller. Toolbar and menu states are then recomputed from whether a
 * declaration is open, a node is selected and a form is shown. User options, profile and settings
 * are serialized to utente.dat in the product folder.
 */
package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import zallavo.IDAC.resources.LoadGenericResources;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.struct.Folder;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.Modulo;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.ProxyAuthenticator;
import zallavo.IDAC.struct.SavedData;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.swingset.LightButton;
import zallavo.IDAC.wizard.WizardDialog;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDTE.generale2010.DicEditor;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.resources.RecordParser;

/**
 * La finestra principale: menu, barra dei nodi, alberi a schede a sinistra e form a destra;
 * nuova, apri, salva e chiudi dichiarazione, opzioni e profilo (conservati tra un'esecuzione e
 * l'altra), guida. Le sottoclassi del prodotto ne completano menu e comportamento.
 */
public abstract class MainWin extends JFrame implements ActionListener, ChangeListener {
	private static final long serialVersionUID = 1L;
	/** Estensione dei file delle dichiarazioni salvate. */
	public static final String ESTENSIONE = ".dic";
	/** Programmi provati, nell'ordine, per aprire un documento su Linux. */
	static final String[] VISUALIZZATORI = {"xdg-open", "evince", "okular", "xpdf", "firefox"};
	public Controller controller;
	public FormViewer container;
	public SavedData savedData;
	/**
	 * containerShown is true while the form card is showing. dichModified is set when a new
	 * declaration is completed and cleared on open, save and close.
	 */
	public boolean containerShown, dichModified, isJWS = false;
	public JMenuBar menuBar;
	public JPanel navPane, toolbar;
	public JSplitPane splitter;
	public JTabbedPane tabbed;
	public JCheckBoxMenuItem[] optionItems;
	/** 0 maschera delle opzioni, 1 profilo dell'utente, 2 altre impostazioni. */
	public Vector<Object> persistentData;
	public UserOptions userOptions;
	public String stateMessage = "";
	/**
	 * Initial width of the left panel, used as the splitter position.
	 */
	public int userNavPaneWidth = 260;
	public Component glassLayer;
	/**
	 * Card panel with the "vuoto" title card and the "form" card holding the FormViewer.
	 */
	private final JPanel destra = new JPanel(new CardLayout());
	private JButton butApri, butCancella, butRipristina, butModulo;
	private JMenuItem helpQuadroItem;

	/** Impostazioni dell'utente conservate con le opzioni. */
	public static class UserOptions implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Recomputed from the profile whenever options load or the profile changes; true only for
		 * supplier type "13".
		 */
		public boolean flagFornitoreUfficio;
	}

	/** Legge le impostazioni del prodotto e apre la finestra principale. */
	public static void startApp(String[] args) {
		try {
			// Without the initialization file no window is created.
			App.init(MainWinWrapper.getInitFileName());
		} catch (Exception e) {
			showMsgDialog("Impossibile leggere il file di inizializzazione " + MainWinWrapper.getInitFileName(), "Errore");
			return;
		}
		MainWin w = MainWinWrapper.makeInstance();
		w.initialize();
		w.setVisible(true);
	}

	/** Costruisce la finestra; le parti del prodotto vengono dai metodi ridefiniti. */
	public void initialize() {
		// Registered first, because dialogs and the form viewer use App.getWindow as owner or
		// target.
		App.setWindow(this);
		// Options and profile are loaded, or defaulted, before any subclass hook runs.
		caricaPersistentData();
		// Closing the window goes through closeApplication(true), so the user can still save an
		// unsaved declaration or refuse the close.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {closeApplication(true);}
		});
		// The form viewer exists before initializeController runs.
		container = new FormViewer();
		initializeController();
		controller.changeModello(0);
		zallavo.IDAC.struct.StampaPDF.installaPuntamenti();
		App.installState = getInstallState();
		setJMenuBar(initializeMenuBar());
		navPane = new JPanel(new BorderLayout());
		toolbar = initializeToolbar();
		navPane.add(toolbar, BorderLayout.NORTH);
		JLabel vuoto = new JLabel(App.TITLE, JLabel.CENTER);
		vuoto.setFont(vuoto.getFont().deriveFont(22f));
		destra.add(vuoto, "vuoto");
		destra.add(container, "form");
		splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, navPane, destra);
		splitter.setDividerLocation(userNavPaneWidth);
		fillContentPane();
		glassLayer = getGlassPane();
		// No declaration is open yet, so there are no tabs to show.
		showNavPane(false);
		setTitle(App.TITLE + App.SUBTITLE[Controller.selectedModello]);
		setSize(1024, 720);
		setLocationRelativeTo(null);
		// This call needs the controller, the toolbar and the menu bar, so it comes last.
		updateToolbarAndMenuItems();
	}

	protected abstract void initializeController();
	protected abstract JMenu createMenuFile();
	protected abstract JMenu createMenuAiuto();
	protected abstract int getInstallState();
	protected abstract SavedData createSavedData(Dichiarazione dich, RecordParser recB);
	protected abstract void setMenuState(int stateMask);
	protected abstract boolean isCorrectVersion(SavedData sd);
	protected abstract void checkSplitterPosition();
	protected abstract void updateLightButtons();
	protected abstract String getImportDescription(boolean isNewDich);
	protected abstract DataImport createDataImport(String nomeFile, Modello mod);
	protected int getDefaultOptionMask() {return 0;}
	protected void createOptionItems(JMenu menu) {}
	protected void fillContentPane() {getContentPane().add(splitter, BorderLayout.CENTER);}

	protected JMenuBar initializeMenuBar() {
		createMenuBar();
		menuBar.add(createMenuFile());
		menuBar.add(createMenuImpostazioni());
		menuBar.add(createMenuAiuto());
		return menuBar;
	}
	public void createMenuBar() {menuBar = new JMenuBar();}
	public JMenu createMenu(String testo, char mnemonico) {
		JMenu m = new JMenu(testo);
		m.setMnemonic(mnemonico);
		return m;
	}
	public JMenuItem addNewMenuItem(JMenu menu, String testo, String comando, ActionListener l) {return addNewMenuItem(menu, testo, comando, l, 0);}
	public JMenuItem addNewMenuItem(JMenu menu, String testo, String comando, ActionListener l, int tasto) {
		return aggiungi(menu, new JMenuItem(testo), comando, l, tasto);
	}
	public JCheckBoxMenuItem addNewCheckMenuItem(JMenu menu, String testo, String comando, ActionListener l) {
		return (JCheckBoxMenuItem) aggiungi(menu, new JCheckBoxMenuItem(testo), comando, l, 0);
	}
	/**
	 * The accelerator is a bare key code with no modifiers, and 0 means none.
	 */
	private JMenuItem aggiungi(JMenu menu, JMenuItem i, String comando, ActionListener l, int tasto) {
		i.setActionCommand(comando);
		i.addActionListener(l);
		if (tasto != 0) i.setAccelerator(KeyStroke.getKeyStroke(tasto, 0));
		// Remembered so that updateMenuItems can retitle it with the current quadro.
		if (comando.equals("HelpQuadro")) helpQuadroItem = i;
		menu.add(i);
		return i;
	}
	/** Le quattro opzioni (0-3), la connessione (5) e il profilo dell'utente (6). */
	public JMenu createMenuImpostazioni() {
		JMenu m = createMenu("Impostazioni", 'i');
		createOptionItems(m);
		m.addSeparator();
		addNewMenuItem(m, "Connessione...", "Connessione", this);
		addNewMenuItem(m, "Profilo utente...", "ProfUtente", this);
		return m;
	}
	public JButton createResetButton() {
		JButton b = new LightButton("", UIFactory.createResetModuloIcon());
		b.setActionCommand("ResetForm");
		b.addActionListener(this);
		return b;
	}
	/** Barra dei nodi: 0 compila, 1 cancella, 2 ripristina, 3 aggiunge un modulo. */
	protected JPanel initializeToolbar() {
		// One row of equally wide buttons.
		JPanel tb = new JPanel(new GridLayout(1, 0));
		butApri = bottone(tb, "Compila", "C", "ApriNodo");
		butCancella = bottone(tb, "Cancella", "X", "DelNode");
		butRipristina = bottone(tb, "Ripristina", "R", "RestNode");
		butModulo = bottone(tb, "Aggiungi", "+", "AddModulo");
		return tb;
	}
	private JButton bottone(JPanel tb, String testo, String segno, String comando) {
		LightButton b = new LightButton(testo, UIFactory.createIcon(segno, true));
		b.setDisabledIcon(UIFactory.createIcon(segno, false));
		b.setActionCommand(comando);
		b.addActionListener(this);
		tb.add(b);
		return b;
	}

	public void actionPerformed(ActionEvent e) {
		String a = e.getActionCommand();
		if (a.equals("NuovaDich")) opNuovaDichiarazione();
		else if (a.equals("ApriDich")) {
			String f = scegliFile("Apri dichiarazione", FileDialog.LOAD);
			// The file is chosen before the open declaration is closed, so cancelling either step
			// leaves it open.
			if (f != null && opChiudiDichiarazione()) opApriDichiarazione(f);
		} else if (a.equals("SalvaDich")) opSalvaDichiarazione(false);
		else if (a.equals("SalvaDichNome")) opSalvaDichiarazione(true);
		else if (a.equals("Chiudi")) opChiudiDichiarazione();
		else if (a.equals("Esci")) closeApplication(true);
		else if (a.startsWith("ImportaDich")) {
			// Only ImportaDich1 imports a new declaration and needs the current one closed first;
			// other import commands work on the open declaration.
			boolean nuova = a.equals("ImportaDich1");
			if (!nuova || opChiudiDichiarazione())
				new ImportDialog(nuova ? "Importa dichiarazione" : "Inserisci dati RFA", getImportDescription(nuova), nuova).setVisible(true);
		} else if (a.startsWith("OptAsk")) {
			// The digit after "OptAsk" selects the bit to flip; with mask 5, OptAsk1 gives 7. The
			// new mask is saved at once.
			int i = a.charAt(6) - '0';
			persistentData.set(0, (Integer) persistentData.get(0) ^ (1 << i));
			salvaPersistentData();
			// Option 2 affects the splitter, so its position is checked again.
			if (i == 2) checkSplitterPosition();
		} else if (a.equals("ProfUtente")) showProfilo(ProfiloIntermediario.listaIntermediari, false);
		else if (a.equals("Connessione")) showConnessione();
		else if (a.equals("OpenIstr")) executeCommand(App.PATH + "help" + App.separator + "Istruzioni.pdf");
		else if (a.equals("OpenHelp")) executeCommand(App.PATH + "help" + App.separator + "Indice.pdf");
		else if (a.equals("HelpQuadro")) showContextualHelp();
		else if (a.equals("UpGrade")) {
			if (App.INDIRIZZO_IP_SCARICO.length() == 0) showMsgDialog("Non e' impostato l'indirizzo degli aggiornamenti.", "Attenzione");
			else try {
				String ver = versioneDisponibile();
				// No update is offered when the helper accepts the installed version against the
				// published one. A yes answer (0) opens the download page.
				if (zallavo.IDTE.generale2010.Util.isVer1MagUgualeVer2(App.VERSIONE, ver))
					showMsgDialog("L'applicazione non ha bisogno di essere aggiornata.", "Attenzione");
				else if (showConfirmDialog("E' disponibile la versione " + ver + " dell'applicazione (installata: " + App.VERSIONE
						+ "). Aprire la pagina degli aggiornamenti?", "Aggiornamento") == 0)
					executeCommandWeb(App.INDIRIZZO_IP_SCARICO);
			} catch (Exception x) {
				// Any failure lands here, including network errors and a non-numeric proxy port.
				showMsgDialog("Impossibile accedere alla rete. E' necessario avere il collegamento internet attivo.\nControllare tramite la voce di menu "
						+ "Impostazioni-->Connessione... se l'accesso deve essere effettuato tramite server proxy.", "Attenzione");
			}
		} else if (a.equals("Informazioni"))
			showMsgDialog(App.TITLE + "\nVersione " + App.VERSIONE + " del " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(App.DATE), "Informazioni");
		else if (a.equals("ResetForm")) {
			if (containerShown) container.ripulisci();
		} else if (a.equals("ApriNodo")) controller.opApriNodo();
		else if (a.equals("DelNode")) controller.opDeleteNode();
		else if (a.equals("RestNode")) controller.opRestoreNode();
		else if (a.equals("AddModulo")) controller.opAddModulo();
		// Every command, handled or not, refreshes toolbar and menus.
		updateToolbarAndMenuItems();
	}

	/** La versione dell'applicazione sul server degli aggiornamenti (ver<CODICE><ANNO>.txt), tramite il proxy delle impostazioni. */
	public String versioneDisponibile() throws IOException {
		Proxy px = Proxy.NO_PROXY;
		if (App.proxy) {
			// The authenticator is installed for the whole process with the stored credentials.
			java.net.Authenticator.setDefault(new ProxyAuthenticator(App.userServer, App.pswServer));
			px = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(App.proxyServer, Integer.parseInt(App.portServer)));
		}
		// The download address must end with a separator, because the file name is appended
		// directly.
		try (InputStream in = new URL(App.INDIRIZZO_IP_SCARICO + "ver" + App.CODICE + App.ANNO + ".txt").openConnection(px).getInputStream()) {
			// Decoded with the platform's default charset and trimmed.
			return new String(in.readAllBytes()).trim();
		}
	}

	/** Il cambio di scheda chiude il form aperto e passa all'albero della scheda. */
	public void stateChanged(ChangeEvent e) {
		int i = tabbed.getSelectedIndex();
		// Returns when the tab is already current with its tree; this guard also stops the
		// re-selection below from running the switch again.
		if (i < 0 || i == controller.getCurrentTab() && controller.getCurrentTree() == albero(i)) return;
		if (!controller.chiudiForm()) {
			// If an open form cannot be closed, the previous tab stays selected.
			tabbed.setSelectedIndex(controller.getCurrentTab());
			return;
		}
		controller.setCurrentTab(i);
		controller.setCurrentTree(albero(i));
		controller.setCurrentNode((NodeObject) albero(i).getLastSelectedPathComponent());
		// The third tab uses modello 1, the others modello 0.
		controller.changeModello(i == 2 ? 1 : 0);
		updateToolbarAndMenuItems();
	}
	/**
	 * Each tab holds a JScrollPane whose view is the tree.
	 */
	private JTree albero(int i) {return (JTree) ((JScrollPane) tabbed.getComponentAt(i)).getViewport().getView();}

	/** Le schede con i quattro alberi della dichiarazione. */
	public void initializeTabbedWithTrees() {
		// Rebuilding replaces any earlier tab pane.
		if (tabbed != null) navPane.remove(tabbed);
		tabbed = new JTabbedPane();
		for (int i = 0; i < 4; i++) {
			JTree t = savedData.getTreeType(i);
			tabbed.addTab(TreeFactory.getTreeRoot(t).getText(), TreeFactory.createTreePane(t));
			TreeFactory.completeSavedTree(t);
		}
		navPane.add(tabbed, BorderLayout.CENTER);
		// Added after the tabs exist, so adding them does not trigger stateChanged.
		tabbed.addChangeListener(this);
	}
	public void updateTreeTabAt(int i, JTree t) {
		tabbed.setTitleAt(i, TreeFactory.getTreeRoot(t).getText());
		t.repaint();
	}
	public void vAlignTreeSelAndCurrNode(JTree t) {
		controller.setCurrentTree(t);
		controller.selectEditedNode();
	}
	public void showNavPane(boolean b) {
		if (tabbed != null) tabbed.setVisible(b);
		navPane.revalidate();
		navPane.repaint();
	}
	public void showContainer(boolean b) {
		containerShown = b;
		((CardLayout) destra.getLayout()).show(destra, b ? "form" : "vuoto");
		checkSplitterPosition();
		updateToolbarAndMenuItems();
	}
	public FormViewer getContainer() {return container;}
	public boolean isDichOpen() {return savedData != null && tabbed != null;}
	public String getNodeText(NodeObject n) {
		// Module nodes show no text.
		if (n.getDataObject() instanceof Modulo) return "";
		NodeObject p = (NodeObject) n.getParent();
		// A non-folder node under a folder with the same quadro value is one of its repeated
		// entries and gets its index appended.
		if (p != null && n.getQuadro() != null && p.getQuadro() instanceof Folder && !(n.getQuadro() instanceof Folder)
				&& p.getQuadro().getValue().equals(n.getQuadro().getValue()))
			return n.getText() + " " + n.getQuadro().evaluateIndex();
		return n.getText();
	}

	public void setToolbarEnabled(boolean b) {for (Component c : toolbar.getComponents()) c.setEnabled(b);}
	/** Abilita barra e menu secondo la dichiarazione aperta, il nodo scelto e il form aperto. */
	public void updateToolbarAndMenuItems() {
		NodeObject n = controller.getCurrentNode();
		// Toolbar buttons work only with a declaration open, a node selected and no form showing.
		boolean scelto = isDichOpen() && n != null && !containerShown;
		setToolbarEnabled(scelto);
		if (scelto) {
			// A ghost node can only be restored.
			boolean grigio = n.getState().isGhost();
			butApri.setEnabled(!grigio && n.getTaskObject() != null);
			butCancella.setEnabled(!grigio && n.getDataObject().getAllowDelete() != 0);
			butRipristina.setEnabled(grigio);
			// The folder is the node itself or its parent. Adding is enabled when that folder's
			// first child carries the folder's own quadro value, that is, when the folder holds
			// repeated modules.
			NodeObject f = n.getQuadro() instanceof Folder ? n : (NodeObject) n.getParent();
			butModulo.setEnabled(!grigio && f != null && f.getQuadro() instanceof Folder && f.getChildCount() > 0
					&& ((NodeObject) f.getFirstChild()).getQuadro() != null
					&& f.getQuadro().getValue().equals(((NodeObject) f.getFirstChild()).getQuadro().getValue()));
		}
		updateMenuItems();
		updateLightButtons();
	}
	public void updateMenuItems() {
		boolean dich = isDichOpen(), libero = !containerShown;
		int m = 0;
		// The subclass's setMenuState gives the bits their meaning. For example, a declaration
		// open, no form and a node with a quadro give 0x1FF.
		if (libero) m |= 1 | 0x10 | 0x40 | 0x80;
		if (dich) m |= 2 | 4;
		if (dich && libero) m |= 8 | 0x100;
		if (controller.getCurrentNode() != null && controller.getCurrentNode().getQuadro() != null) m |= 0x20;
		setMenuState(m);
		if (helpQuadroItem != null) helpQuadroItem.setText(getQuadroHelpText());
	}
	protected String getQuadroHelpText() {
		NodeObject n = controller.getCurrentNode();
		// Only two-character quadro values are named in the menu text.
		return n != null && n.getQuadro() != null && n.getQuadro().getValue().length() == 2 ? "Istruzioni Quadro " + n.getQuadro().getValue() : "Istruzioni Quadro";
	}
	/** Il documento d'aiuto del quadro corrente, "" se non e' tra quelli installati. */
	protected String getHelpFileName() {
		String q = controller.getCurrentNode() == null || controller.getCurrentNode().getQuadro() == null ? ""
				: controller.getCurrentNode().getQuadro().getValue();
		String f = App.HELP_DIR[Controller.selectedModello] + "Quadro_" + q + ".pdf";
		// The file is checked under the installation path, but the relative name is returned,
		// which executeCommandWeb resolves against App.WEB_RESOURCES.
		return q.length() == 2 && new File(App.ABSOLUTE_PATH + f).exists() ? f : "";
	}
	public void showContextualHelp() {
		String f = getHelpFileName();
		if (f != null && f.length() > 0) executeCommandWeb(f);
		else showMsgDialog("Le istruzioni relative al quadro selezionato non sono disponibili", "Attenzione");
	}
	public void showStateChangedMessage() {
		if (stateMessage.length() > 0) showMsgDialog(stateMessage, "Avviso");
		// The message is shown once and then cleared.
		stateMessage = "";
	}

	/** Nuova dichiarazione con la procedura guidata del prodotto (Wizardone + prodotto). */
	public void opNuovaDichiarazione() {
		// The current declaration must close first; refusing that cancels the new one.
		if (!opChiudiDichiarazione()) return;
		controller.setDichiarazione(new Dichiarazione());
		controller.setRecordB(new RecordParser(controller.prepareEmptyRecB()));
		controller.changeModello(0, true);
		// Static tree-building state is reset for the new declaration.
		TreeFactory.onceFilled = false;
		TreeFactory.availableQuadro = "";
		savedData = createSavedData(controller.getDichiarazione(), controller.getRecordB());
		savedData.initializeTreesAndDataModel();
		// The wizard class is loaded by name: "zallavo.IDAC.gui", then App.DIR without its last
		// three characters, then ".Wizardone", then App.DIR without its last character.
		String prodotto = App.DIR.substring(0, App.DIR.length() - 1);
		WizardFlow wiz;
		try {
			wiz = (WizardFlow) Class.forName("zallavo.IDAC.gui" + App.DIR.substring(0, App.DIR.length() - 3) + ".Wizardone" + prodotto)
					.getConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			// Without a wizard, the new declaration is dropped.
			savedData = null;
			showMsgDialog("Procedura guidata non disponibile.", "Errore");
			return;
		}
		// isConcluso is checked as soon as setVisible returns; if it is false, the declaration and
		// any tabs are discarded.
		new WizardDialog(this, "Nuova " + App.TIPO_DOCUMENTO[Controller.selectedModello], wiz).setVisible(true);
		if (!wiz.isConcluso()) {
			savedData = null;
			if (tabbed != null) navPane.remove(tabbed);
			tabbed = null;
			updateToolbarAndMenuItems();
			return;
		}
		// A completed new declaration counts as unsaved, so closing it asks whether to save.
		dichModified = true;
		controller.updateIdentifyValue();
		updateToolbarAndMenuItems();
	}
	public void opApriDichiarazione(String path) {
		SavedData sd;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			// Una dichiarazione salvata contiene solo classi del programma, collezioni e gli alberi.
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("zallavo.**;java.lang.*;java.util.*;javax.swing.tree.*;javax.swing.event.*;!*"));
			sd = (SavedData) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			// On any read failure nothing is loaded.
			showMsgDialog("Impossibile leggere la dichiarazione" + DialogBox.hilight(path), "Attenzione");
			return;
		}
		// The subclass decides whether the file's version can be opened.
		if (!isCorrectVersion(sd)) {
			showMsgDialog("La dichiarazione" + DialogBox.hilight(path) + "non puo' essere aperta con questa versione.", "Attenzione");
			return;
		}
		savedData = sd;
		// The actual path is remembered, so a plain save writes back to it.
		sd.dichFileName = path;
		controller.setDichiarazione(sd.getDichiarazione());
		controller.setRecordB(sd.recordB);
		controller.changeModello(0, true);
		initializeTabbedWithTrees();
		controller.setCurrentTab(0);
		controller.setCurrentTree(sd.getTreeType(0));
		// No node is selected, so the toolbar stays disabled until the user picks one.
		controller.setCurrentNode(null);
		showNavPane(true);
		dichModified = false;
		controller.updateIdentifyValue();
		updateToolbarAndMenuItems();
	}
	/** Salva la dichiarazione; con nome (o se non ne ha) chiede il file. Falso se non salvata. */
	public boolean opSalvaDichiarazione(boolean conNome) {
		// An open form must close first; if it refuses, nothing is saved.
		if (!isDichOpen() || !controller.chiudiForm()) return false;
		String f = savedData.dichFileName;
		if (conNome || f == null) f = scegliFile("Salva dichiarazione", FileDialog.SAVE);
		return f != null && salvaSu(f);
	}
	public boolean salvaSu(String path) {
		// For example, "dich" becomes "dich.dic".
		if (!path.endsWith(ESTENSIONE)) path += ESTENSIONE;
		// The declaration is stored as the element list produced by DicEditor.
		savedData.dichiarazione = new DicEditor(controller.getDichiarazione()).getTargetSubElements();
		savedData.recordB = controller.getRecordB();
		savedData.dichFileName = path;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(savedData);
		} catch (IOException e) {
			e.printStackTrace();
			showMsgDialog("Impossibile salvare la dichiarazione" + DialogBox.hilight(path), "Errore");
			// On failure dichModified keeps its value.
			return false;
		}
		dichModified = false;
		controller.updateIdentifyValue();
		return true;
	}
	private String scegliFile(String titolo, int modo) {
		FileDialog fd = new FileDialog(this, titolo, modo);
		fd.setDirectory(App.ABSOLUTE_PATH);
		// Saving proposes field 2 of record B plus .dic; opening shows "*.dic" as the file name.
		fd.setFile(modo == FileDialog.SAVE ? controller.getRecordB().prendiValore(2).trim() + ESTENSIONE : "*" + ESTENSIONE);
		fd.setVisible(true);
		// null when the chooser is cancelled.
		return fd.getFile() == null ? null : fd.getDirectory() + fd.getFile();
	}
	/** Chiude la dichiarazione aperta; se modificata chiede se salvarla. Falso se l'utente rinuncia. */
	public boolean opChiudiDichiarazione() {
		if (savedData == null) return true;
		if (!controller.chiudiForm()) return false;
		if (dichModified) {
			int r = showConfirmDialog("La dichiarazione e' stata modificata. Salvarla prima di chiuderla?", "Attenzione", JOptionPane.YES_NO_CANCEL_OPTION);
			// Yes (0) saves and stops if saving fails, No (1) discards, and Cancel or closing the
			// box keeps the declaration open.
			if (r == JOptionPane.CANCEL_OPTION || r == JOptionPane.CLOSED_OPTION || r == 0 && !opSalvaDichiarazione(false)) return false;
		}
		savedData = null;
		if (tabbed != null) navPane.remove(tabbed);
		tabbed = null;
		controller.setCurrentNode(null);
		controller.setCurrentTab(0);
		dichModified = false;
		setTitle(App.TITLE + App.SUBTITLE[Controller.selectedModello]);
		showNavPane(false);
		updateToolbarAndMenuItems();
		return true;
	}
	public void closeApplication(boolean chiedi) {
		// A refused close keeps the application running.
		if (chiedi && !opChiudiDichiarazione()) return;
		// Options are saved on every exit, including when chiedi is false.
		salvaPersistentData();
		// The frame is disposed first, so it no longer counts as visible in the loop below.
		dispose();
		// Un'altra finestra ancora aperta (l'aggiornamento F24) tiene vivo il programma.
		for (java.awt.Frame f : java.awt.Frame.getFrames())
			if (f.isVisible())
				return;
		System.exit(0);
	}

	/** Opzioni, profilo e impostazioni dell'utente, nel file utente.dat della cartella del prodotto. */
	private File filePersistentData() {return new File(App.ABSOLUTE_PATH + App.DIR + "utente.dat");}
	@SuppressWarnings("unchecked")
	private void caricaPersistentData() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(filePersistentData()))) {
			persistentData = (Vector<Object>) in.readObject();
		} catch (Exception e) {
			// Any failure, from a missing file to unreadable content, gives defaults at indices 0,
			// 1 and 2.
			persistentData = new Vector<Object>();
			persistentData.add(getDefaultOptionMask());
			persistentData.add(new ProfiloIntermediario());
			persistentData.add(new UserOptions());
		}
		userOptions = (UserOptions) persistentData.get(2);
		// The flag is recomputed from the profile, whatever value was stored.
		userOptions.flagFornitoreUfficio = getProfilo().tipoFornitore.equals("13");
	}
	public void salvaPersistentData() {
		// The product folder is created if missing; a write failure is only reported.
		filePersistentData().getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filePersistentData()))) {
			out.writeObject(persistentData);
		} catch (IOException e) {
			e.printStackTrace();
			showMsgDialog("Impossibile salvare opzioni e profilo dell'utente" + DialogBox.hilight(filePersistentData().getPath()), "Errore");
		}
	}
	public Object getPersistentDataAt(int i) {return persistentData.get(i);}
	private ProfiloIntermediario getProfilo() {return (ProfiloIntermediario) persistentData.get(1);}
	public JCheckBoxMenuItem[] getOptionItems() {return optionItems;}
	/**
	 * For example, mask 5 selects options 0 and 2.
	 */
	public boolean isOptionSelected(int i) {return ((Integer) persistentData.get(0) & (1 << i)) != 0;}
	protected JMenuItem getProfiloMenuItem() {return null;}

	/** Profilo dell'utente: tipo di fornitore dall'elenco e codice fiscale. */
	public void showProfilo(Vector lista, boolean obbligatorio) {
		ProfiloIntermediario p = getProfilo();
		JComboBox<String> tipi = new JComboBox<String>();
		for (Object o : lista) {
			// Each entry is a code and a description; the entry matching the stored code is
			// preselected.
			String[] t = (String[]) o;
			tipi.addItem(t[0] + " - " + t[1]);
			if (t[0].equals(p.tipoFornitore)) tipi.setSelectedIndex(tipi.getItemCount() - 1);
		}
		JTextField cf = new JTextField(p.codiceFiscale, 16);
		JPanel pan = new JPanel(new GridLayout(0, 1));
		pan.add(new JLabel("Tipo fornitore"));
		pan.add(tipi);
		pan.add(new JLabel("Codice fiscale dell'utente"));
		pan.add(cf);
		// A mandatory profile shows only OK. Any answer other than 0 leaves the profile unchanged.
		if (JOptionPane.showConfirmDialog(this, pan, "Profilo utente", obbligatorio ? JOptionPane.DEFAULT_OPTION : JOptionPane.OK_CANCEL_OPTION) != 0) return;
		p.tipoFornitore = ((String[]) lista.get(tipi.getSelectedIndex()))[0];
		// The fiscal code is stored trimmed and upper-cased. The supplier flag follows the new
		// type in the options and in the current modello.
		p.codiceFiscale = cf.getText().trim().toUpperCase();
		userOptions.flagFornitoreUfficio = p.tipoFornitore.equals("13");
		if (controller.getModello() != null) controller.getModello().flagFornitoreUfficio = userOptions.flagFornitoreUfficio;
		salvaPersistentData();
	}
	/** Connessione a internet: server proxy e sue credenziali. */
	private void showConnessione() {
		JCheckBox proxy = new JCheckBox("Usa un server proxy", App.proxy);
		JTextField server = new JTextField(App.proxyServer), porta = new JTextField(App.portServer), utente = new JTextField(App.userServer);
		JPanel pan = new JPanel(new GridLayout(0, 2));
		pan.add(proxy);
		pan.add(new JLabel());
		for (Object[] r : new Object[][] {{"Server", server}, {"Porta", porta}, {"Utente", utente}}) {
			pan.add(new JLabel((String) r[0]));
			pan.add((Component) r[1]);
		}
		// The values change only in memory, and only on OK.
		if (JOptionPane.showConfirmDialog(this, pan, "Connessione", JOptionPane.OK_CANCEL_OPTION) != 0) return;
		App.proxy = proxy.isSelected();
		App.proxyServer = server.getText().trim();
		App.portServer = porta.getText().trim();
		App.userServer = utente.getText().trim();
	}

	public void setWaiting(boolean b) {
		// While visible, the glass pane shows the wait cursor over the whole frame.
		glassLayer.setCursor(Cursor.getPredefinedCursor(b ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
		glassLayer.setVisible(b);
	}
	/**
	 * Apre un documento con il visualizzatore del sistema. Un documento che non e' nella cartella
	 * di installazione vi si copia da quelli distribuiti con il programma.
	 */
	public void executeCommand(String path) {
		// Relative paths are taken from the installation folder.
		File f = new File(path).isAbsolute() ? new File(path) : new File(App.ABSOLUTE_PATH + path);
		// A missing document is first copied there, under the same path, from the resources
		// packaged with the program.
		if (!f.exists())
			try (InputStream in = new LoadGenericResources().load(f.getPath())) {
				f.getParentFile().mkdirs();
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				showMsgDialog("Documento non trovato:" + DialogBox.hilight(f.getPath()), "Attenzione");
				return;
			}
		// When no system launcher starts, Desktop.open is tried.
		if (!avvia(f.getPath()))
			try {
				Desktop.getDesktop().open(f);
			} catch (Exception e) {
				showMsgDialog("Nessun programma per aprire il documento" + DialogBox.hilight(f.getPath()), "Attenzione");
			}
	}
	/** Il lanciatore del sistema: su Linux il primo dei visualizzatori installato. */
	private static boolean avvia(String path) {
		String os = System.getProperty("os.name").toLowerCase();
		try {
			// The empty argument is start's window title, so the path is not taken as the title.
			if (os.startsWith("windows")) new ProcessBuilder("cmd.exe", "/C", "start", "", path).start();
			else if (os.startsWith("mac")) new ProcessBuilder("open", path).start();
			else {
				// Viewers are tried in list order, each searched in every PATH directory; the
				// first executable found is started.
				for (String v : VISUALIZZATORI)
					for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
						if (new File(d, v).canExecute()) {
							new ProcessBuilder(new File(d, v).getPath(), path).start();
							return true;
						}
				return false;
			}
			// True means the process started, not that the document opened.
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	/** Apre un indirizzo; un percorso relativo e' relativo ad App.WEB_RESOURCES. */
	public void executeCommandWeb(String indirizzo) {
		try {
			// An address starting with a lowercase scheme and a colon is used as it is. Otherwise
			// backslashes become slashes and App.WEB_RESOURCES is put in front.
			URI u = new URI(indirizzo.matches("[a-z]+:.*") ? indirizzo : App.WEB_RESOURCES + indirizzo.replace('\\', '/'));
			// file: URIs open as local documents, and others go to the launcher and then the
			// default browser. A URI without a scheme fails here and shows the message.
			if (u.getScheme().equals("file")) executeCommand(new File(u).getPath());
			else if (!avvia(u.toString())) Desktop.getDesktop().browse(u);
		} catch (Exception e) {
			showMsgDialog("Impossibile aprire" + DialogBox.hilight(indirizzo), "Attenzione");
		}
	}

	public static void showMsgDialog(String msg, String titolo) {showMsgDialog(msg, titolo, 0);}
	/** Tipo 0 informazione, 1 avvertimento. */
	public static void showMsgDialog(String msg, String titolo, int tipo) {
		JOptionPane.showMessageDialog(App.getWindow(), msg, titolo, tipo == 0 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
	}
	/** 0 se l'utente risponde si'. */
	public static int showConfirmDialog(String msg, String titolo) {return showConfirmDialog(msg, titolo, JOptionPane.YES_NO_OPTION);}
	public static int showConfirmDialog(String msg, String titolo, int opzioni) {
		// Returns the JOptionPane option index: 0 for yes or OK, 1 for no, 2 for cancel, -1 when
		// the box is closed.
		return JOptionPane.showConfirmDialog(App.getWindow(), msg, titolo, opzioni);
	}
}
