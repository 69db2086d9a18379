/*
 * Links the navigation trees, the open form (container) and the calculation model. Opening a node
 * gives modello fresh clones of the confirmed dichiarazione and recordB, builds the form from its
 * script and loads the data; Conferma copies the working data back as new clones, Annulla reloads
 * from the confirmed copy and restores node states. A modello must exist, made by changeModello,
 * before opApriNodo can open a form. Deleting, restoring and adding modules change both the tree
 * and the confirmed dichiarazione. Printing and product dialogs are classes loaded by name built
 * from App.DIR, App.CODICE and App.ANNO, and subclasses supply specifiche and override the no-op
 * hooks.
 */
package zallavo.IDAC.struct;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import zallavo.IDAC.gui.DialogCheckBox;
import zallavo.IDAC.gui.FormViewer;
import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.wizard.WizardDialog;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDTE.generale2010.DicEditor;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Tra gli alberi, il form e il modello di calcolo. La dichiarazione confermata sta in
 * dichiarazione/recordB; mentre un form e' aperto il modello ne tiene una copia di lavoro, che la
 * conferma riporta nella dichiarazione e l'annullamento scarta.
 */
public abstract class Controller implements ActionListener {
	/**
	 * Index of the active model into App's per-model arrays, shared by all controllers.
	 */
	public static int selectedModello = 0;
	/** Campo del record B con il codice fiscale del rappresentante, per modello. */
	public static int[] ANAG_CF_RAPPR_INDEX = {181};
	public FormViewer container;
	public Dichiarazione dichiarazione = new Dichiarazione();
	public RecordParser recordB;
	public Modello modello;
	public SpecificheTracciato specifiche;
	public NodeObject currentNode;
	public JTree currentTree;
	/**
	 * currentModello starts at -1 so the first changeModello call always builds a model.
	 */
	public int currentTab, currentModello = -1;
	public boolean dataModified;
	public State[] mainStatesBackup;
	protected boolean isModUnico;

	/**
	 * The abstract createSpecifiche runs before the subclass constructor body, so it must not rely
	 * on subclass fields. specifiche and recordB are set before the container is given this
	 * controller.
	 */
	protected Controller(FormViewer container, boolean isModUnico) {
		this.container = container;
		this.isModUnico = isModUnico;
		specifiche = createSpecifiche();
		recordB = new RecordParser(prepareEmptyRecB());
		container.setController(this);
	}

	protected abstract SpecificheTracciato createSpecifiche();
	/**
	 * Default empty record B text; subclasses can supply a fuller one.
	 */
	public String prepareEmptyRecB() {return "B";}

	public Dichiarazione getDichiarazione() {return dichiarazione;}
	public void setDichiarazione(Dichiarazione d) {dichiarazione = d;}
	public RecordParser getRecordB() {return recordB;}
	public void setRecordB(RecordParser r) {recordB = r;}
	public Modello getModello() {return modello;}
	public NodeObject getCurrentNode() {return currentNode;}
	public void setCurrentNode(NodeObject n) {currentNode = n;}
	public JTree getCurrentTree() {return currentTree;}
	public void setCurrentTree(JTree t) {currentTree = t;}
	/**
	 * Needs currentTree to be set; with none this throws NullPointerException.
	 */
	public DefaultTreeModel getCurrentTreeModel() {return (DefaultTreeModel) currentTree.getModel();}
	public int getCurrentTab() {return currentTab;}
	public void setCurrentTab(int t) {currentTab = t;}
	public ProfiloIntermediario getProfiloIntermediario() {return (ProfiloIntermediario) App.getWindow().getPersistentDataAt(1);}

	public void changeModello(int m) {changeModello(m, false);}
	/** Modello 0 l'Unico, 1 l'IVA; con forza il modello si ricrea comunque. */
	public void changeModello(int m, boolean forza) {
		// Rebuilds when forced, when the model index changes, or when no model exists yet.
		if (forza || m != currentModello || modello == null) {
			currentModello = m;
			createModello(m);
		}
	}
	protected void createModello(int m) {
		modello = getModInstance();
		// The model works on its own clone of recordB, so form edits do not reach the confirmed
		// record until confirmation.
		modello.setRecordB((RecordParser) recordB.clone());
		resetEditData();
	}
	public Modello getModInstance() {return specifiche.getModello();}
	/** Scarta le modifiche: il modello riparte dalla dichiarazione confermata. */
	public void resetEditData() {
		// The model gets a clone, so edits never touch the confirmed dichiarazione directly; the
		// modified flag is cleared with it.
		if (modello != null) modello.setDichiarazione((Dichiarazione) dichiarazione.clone());
		dataModified = false;
	}

	private Quadro quadroCorrente() {return currentNode == null ? null : currentNode.getQuadro();}
	public boolean isTopNode() {
		// Identity test against the "top" entry of the window's main nodes, not a comparison of
		// codes.
		return quadroCorrente() != null && quadroCorrente() == App.getWindow().savedData.mainNodes.get("top");
	}
	public boolean isTopFilled() {return App.getWindow().savedData.mainNodes.get("top").getState() instanceof AvailableState;}
	public boolean isAnagrafica() {return quadroCorrente() != null && quadroCorrente().getValue().equals("AN");}
	/**
	 * Built from ARC_DIR, field 2 of record B trimmed, and CODICE plus ANNO; field "ABC ", CODICE
	 * "X" and ANNO "10" give ARC_DIR + "ABC_X10.upf".
	 */
	public String getTelemFileName() {return App.ARC_DIR + recordB.prendiValore(2).trim() + "_" + App.CODICE + App.ANNO + ".upf";}
	/** Il titolo della finestra riporta il contribuente e il file della dichiarazione. */
	public void updateIdentifyValue() {
		SavedData sd = App.getWindow().savedData;
		// The file name in brackets appears only when saved data exists and has a file name.
		App.getWindow().setTitle(App.TITLE + App.SUBTITLE[selectedModello] + " - " + recordB.prendiValore(2).trim()
				+ (sd != null && sd.dichFileName != null ? " (" + new File(sd.dichFileName).getName() + ")" : ""));
	}

	/** Scelta di un nodo nell'albero: chiude il form aperto (chiedendo se ci sono modifiche). */
	public void selectNode(JTree t, NodeObject n) {
		// Clicking the already current node does nothing, so an open form is not closed.
		if (n == currentNode) return;
		if (!chiudiForm()) {
			// The user cancelled the close prompt: the tree selection moves back to the node whose
			// form is still open.
			selectEditedNode();
			return;
		}
		currentTree = t;
		currentNode = n;
		App.getWindow().updateToolbarAndMenuItems();
	}
	public void selectEditedNode() {
		if (currentTree != null && currentNode != null) currentTree.setSelectionPath(new TreePath(currentNode.getPath()));
	}
	public void collapsePath(JTree t, NodeObject n) {t.collapsePath(new TreePath(n.getPath()));}

	/** Apre il form del nodo corrente. */
	public void opApriNodo() {
		// Nothing happens without a current node, without a script (task object) on it, or while a
		// form is already shown.
		if (currentNode == null || currentNode.getTaskObject() == null || App.getWindow().containerShown) return;
		String script = (String) currentNode.getTaskObject();
		if (!canCreateForm(script)) return;
		// Fresh copies on every open, so edits discarded earlier do not carry over.
		modello.setRecordB((RecordParser) recordB.clone());
		resetEditData();
		// States are saved before prepareTopForm so annullaModifiche can bring them back through
		// restoreNodeStates.
		backupNodeStates();
		if (isTopNode()) prepareTopForm();
		if (showForm(script)) {
			container.dataIn(modello.getDichiarazione());
			container.dataIn(modello.getRecordB());
			// After loading, the form starts unmodified with Annulla disabled.
			dataModified = false;
			container.setCancelButtonState(false);
			App.getWindow().showContainer(true);
			avviaWizard();
		}
	}
	/**
	 * Con la compilazione assistita attiva, nel quadro che ha un wizard (App.DIR/wizard/flussi.txt,
	 * quadro=classe) chiede se usarlo e lo avvia sul form aperto, finito l'ingresso nel quadro.
	 */
	protected void avviaWizard() {
		// With no current quadro the code is empty, and the wizard is offered only if flussi.txt
		// has an entry for that key.
		String q = quadroCorrente() == null ? "" : quadroCorrente().getValue();
		java.util.Properties flussi = new java.util.Properties();
		try (java.io.InputStream in = new zallavo.IDAC.resources.LoadGenericResources().load(App.ABSOLUTE_PATH + App.DIR + "wizard/flussi.txt")) {
			flussi.load(in);
		} catch (IOException e) {
			// A missing or unreadable flussi.txt simply means no wizard.
			return;
		}
		if (flussi.getProperty(q) == null || !App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].isSelected()) return;
		// Deferred so the question appears after the current event has finished showing the form.
		SwingUtilities.invokeLater(() -> {
			boolean si = DialogCheckBox.chiedi("Vuoi compilare il quadro " + q + " con la compilazione assistita?", "Compilazione assistita");
			// Called whatever the answer, before the wizard is built.
			showWizardFor(q);
			if (si) try {
				// The class named in flussi.txt needs a public constructor taking the quadro code
				// as a String; any reflection failure becomes a message.
				WizardFlow f = (WizardFlow) Class.forName(flussi.getProperty(q)).getConstructor(String.class).newInstance(q);
				new WizardDialog(App.getWindow(), "Compilazione assistita - quadro " + q, f).setVisible(true);
			} catch (ReflectiveOperationException e) {
				MainWin.showMsgDialog("La compilazione assistita del quadro " + q + " non e' disponibile.", "Attenzione");
			}
		});
	}
	public boolean canCreateForm(String scriptName) {
		DataObject d = currentNode.getDataObject();
		// A ghost node is blocked when allowDelete is 2, otherwise it was deleted and must be
		// restored first.
		if (d.getState().isGhost()) {
			MainWin.showMsgDialog(d.getAllowDelete() == 2 ? getBlockedNodeMessage(currentNode)
					: "Il quadro e' stato cancellato: per compilarlo occorre ripristinarlo.", "Attenzione");
			return false;
		}
		if (d.getState() instanceof UnavailableState) {
			MainWin.showMsgDialog(getUnavailableNodeMessage(currentNode), "Attenzione");
			return false;
		}
		return true;
	}
	/** Costruisce il form dal suo script, in App.QUADRI_DIR. */
	protected boolean showForm(String scriptName) {
		try {
			// The script file is QUADRI_DIR of the active model plus the script name plus ".txt";
			// script "RA" with model 0 reads QUADRI_DIR[0] + "RA.txt".
			container.creaForm(App.QUADRI_DIR[selectedModello] + scriptName + ".txt", App.getWindow().getNodeText(currentNode));
			return true;
		} catch (IOException e) {
			MainWin.showMsgDialog("Il form '" + scriptName + "' non e' disponibile.", "Attenzione");
			return false;
		}
	}
	/**
	 * Hooks with neutral defaults (accept everything, do nothing, minimum of one sibling);
	 * subclasses override them.
	 */
	public boolean evalFormSection(String id) {return true;}
	public boolean evalFormCollection(String id) {return true;}
	public String getBlockedNodeMessage(NodeObject n) {return "Il quadro non e' disponibile.";}
	public String getUnavailableNodeMessage(NodeObject n) {return "Il quadro non e' ancora compilabile.";}
	public void showWizardFor(String quadro) {}
	protected void backupNodeStates() {}
	protected void restoreNodeStates() {}
	protected void prepareTopForm() {}
	/** Alla conferma del quadro finale la liquidazione completa aggiorna i dati e il record B (le caselle dei quadri compilati). */
	protected void closingTopForm() {
		// After the full calculation the confirmed data is replaced with a clone of the model's
		// result.
		modello.liquida();
		dichiarazione = (Dichiarazione) modello.getDichiarazione().clone();
	}
	protected void specificActions(String action) {}
	protected void eliminaCalcolati(Dichiarazione dic, String quadro, String modulo) {}
	protected int getMinSiblingNum(NodeObject n) {return 1;}
	public void updateNodeState(Quadro q) {if (currentTree != null) currentTree.repaint();}
	protected void deleteTelemFile() {new File(getTelemFileName()).delete();}
	protected void mostraFinestra(String altri) {
		MainWin.showMsgDialog("I dati sono riportati nel documento " + getTelemFileName() + altri, "Attenzione!");
	}

	public void cardModified() {
		dataModified = true;
		container.setCancelButtonState(true);
	}
	/** Riporta i dati del form nella dichiarazione confermata. */
	public void confirmEditedData() {
		// Form values are read back only while the form is shown; the clones keep the model's
		// working copies separate from the confirmed ones.
		if (App.getWindow().containerShown) container.dataOut(modello.getDichiarazione(), modello.getRecordB());
		dichiarazione = (Dichiarazione) modello.getDichiarazione().clone();
		recordB = (RecordParser) modello.getRecordB().clone();
		// The top node is not validated here.
		if (quadroCorrente() != null && !isTopNode()) quadroCorrente().validate(true);
		dataModified = false;
		container.setCancelButtonState(false);
		App.getWindow().dichModified = true;
	}
	public void ok() {
		confirmEditedData();
		container.end();
	}
	public void annullaModifiche() {
		// Discarding reloads the model from the confirmed record and dichiarazione, then undoes
		// node state changes made since backupNodeStates.
		modello.setRecordB((RecordParser) recordB.clone());
		resetEditData();
		restoreNodeStates();
		container.end();
	}
	/** Chiude il form aperto; con modifiche chiede se confermarle. Falso se l'utente rinuncia. */
	public boolean chiudiForm() {
		if (!App.getWindow().containerShown) return true;
		if (!dataModified) container.end();
		else {
			// 0 confirms and closes, 1 discards and closes; any other answer leaves the form open,
			// so the method returns false.
			int r = MainWin.showConfirmDialog("Confermare le modifiche apportate?", "Attenzione", JOptionPane.YES_NO_CANCEL_OPTION);
			if (r == 0) ok();
			else if (r == 1) annullaModifiche();
		}
		// The result comes from whether the container is still shown after the steps above.
		return !App.getWindow().containerShown;
	}
	/** Passa al form precedente o successivo dell'albero corrente. */
	protected void naviga(int verso) {
		// Forms in tree preorder, skipping nodes without a script and ghost nodes, give the order
		// for Avanti and Indietro.
		Vector<NodeObject> forms = new Vector<NodeObject>();
		for (Enumeration<?> e = ((NodeObject) getCurrentTreeModel().getRoot()).preorderEnumeration(); e.hasMoreElements();) {
			NodeObject n = (NodeObject) e.nextElement();
			if (n.getTaskObject() != null && !n.getState().isGhost()) forms.add(n);
		}
		// If the current node is not in the list, indexOf gives -1: Avanti goes to index 0, the
		// first form, and Indietro to -2, which does nothing.
		int i = forms.indexOf(currentNode) + verso;
		// Bounds are checked first, so moving past either end does not close the open form.
		if (i < 0 || i >= forms.size() || !chiudiForm()) return;
		currentNode = forms.get(i);
		selectEditedNode();
		opApriNodo();
	}
	public void actionPerformed(ActionEvent e) {
		String c = e.getActionCommand();
		if (c.equals("Conferma")) {
			String errato = container.verifica();
			// verifica returns the name of an invalid field, or null when the form can be
			// confirmed.
			if (errato != null) MainWin.showMsgDialog("Valore non valido nel campo: " + errato, "Attenzione");
			else ok();
		}
		else if (c.equals("Annulla")) annullaModifiche();
		else if (c.equals("Indietro")) naviga(-1);
		else if (c.equals("Avanti")) naviga(1);
		else specificActions(c);
		// Toolbar and menus are refreshed after every command, including those passed to
		// specificActions.
		App.getWindow().updateToolbarAndMenuItems();
	}

	/**
	 * True if the node or any descendant has a quadro with data in dic.
	 */
	private boolean conDati(NodeObject n, Dichiarazione dic) {
		if (n.getQuadro() != null && n.getQuadro().hasData(dic)) return true;
		for (int i = 0; i < n.getChildCount(); i++) if (conDati((NodeObject) n.getChildAt(i), dic)) return true;
		return false;
	}
	/** Cancella il nodo corrente: un modulo di troppo sparisce, ogni altro nodo diventa grigio. */
	public void opDeleteNode() {
		NodeObject n = currentNode;
		DataObject d = n.getDataObject();
		// allowDelete 0 marks undeletable nodes; a ghost node is already deleted.
		if (d.getAllowDelete() == 0 || d.getState().isGhost()) return;
		// While a form is open the unconfirmed working copy is checked, since new edits exist only
		// there.
		Dichiarazione dic = App.getWindow().containerShown ? modello.getDichiarazione() : dichiarazione;
		// The confirmation is asked only when there is data and option 0 is selected; any answer
		// but 0 cancels the deletion.
		if (conDati(n, dic) && App.getWindow().isOptionSelected(0)
				&& MainWin.showConfirmDialog("Cancellare i dati di '" + App.getWindow().getNodeText(n) + "'?", "Attenzione") != 0)
			return;
		// The open form is closed without saving its edits.
		if (App.getWindow().containerShown) container.end();
		NodeObject padre = (NodeObject) n.getParent();
		// The node is removed only if its quadro may not stay empty and the parent keeps more
		// children than the minimum; with three modules and the default minimum 1 one is removed,
		// a single one is only greyed.
		boolean togli = !d.isVoidAllowed() && padre != null && padre.getChildCount() > getMinSiblingNum(n);
		// Deletes from the confirmed dichiarazione; resetEditData below then gives the model a
		// fresh copy.
		deleteData(n, dichiarazione, togli);
		if (togli) {
			getCurrentTreeModel().removeNodeFromParent(n);
			d.remove();
		} else
			for (Enumeration<?> e = n.postorderEnumeration(); e.hasMoreElements();) ((NodeObject) e.nextElement()).discard(false);
		resetEditData();
		// The telematic file is removed because it no longer matches the data.
		deleteTelemFile();
		App.getWindow().dichModified = true;
		if (currentTree != null) currentTree.repaint();
	}
	/** Toglie dalla dichiarazione i dati del nodo; riordinando, i moduli seguenti scalano di uno. */
	public void deleteData(NodeObject n, Dichiarazione dic, boolean riordina) {
		Quadro q = n.getQuadro();
		// A folder with a two-letter code removes the whole quadro; a single quadro removes only
		// its modulo key, code plus modulo.
		if (q instanceof Folder && q.getValue().length() == 2) dic.eliminaQuadro(q.getValue());
		else if (q != null && q.getValue().length() == 2) {
			dic.eliminaQuadroModulo(q.getValue() + q.getModulo());
			eliminaCalcolati(dic, q.getValue(), q.getModulo());
			if (riordina) riordinaQuadro(dic, q.getValue(), q.evaluateIndex());
		}
		// Renumbering passes to children only below nodes without a quadro.
		for (int i = 0; i < n.getChildCount(); i++) deleteData((NodeObject) n.getChildAt(i), dic, riordina && n.getQuadro() == null);
	}
	@SuppressWarnings("unchecked")
	public void riordinaQuadro(Dichiarazione dic, String quadro, int modulo) {
		// The map returned by DicEditor is rebuilt and put back; characters from position 8 of
		// each key are the modulo number. Deleting modulo 2 of modules 1, 3 and 4 rewrites 3 and 4
		// with Util.formNum(8, m - 1), leaving 1, 2, 3.
		Hashtable<String, Object> t = new DicEditor(dic).getTargetSubElements();
		TreeMap<String, String> q = (TreeMap<String, String>) t.get(quadro), nuovo = new TreeMap<String, String>();
		if (q == null) return;
		for (Map.Entry<String, String> c : q.entrySet()) {
			int m = Integer.parseInt(c.getKey().substring(8));
			nuovo.put(m > modulo ? c.getKey().substring(0, 8) + Util.formNum(8, m - 1) : c.getKey(), c.getValue());
		}
		t.put(quadro, nuovo);
	}
	public void opRestoreNode() {
		// Blocked nodes cannot be restored.
		if (currentNode.getDataObject().getAllowDelete() == 2) {
			MainWin.showMsgDialog(getBlockedNodeMessage(currentNode), "Attenzione");
			return;
		}
		currentNode.restore();
		if (currentNode.getQuadro() != null) currentNode.getQuadro().validate(true);
		App.getWindow().dichModified = true;
		if (currentTree != null) currentTree.repaint();
	}
	/** Copia vuota del nodo di un quadro multimodulo (o di un modulo IVA), con i suoi figli. */
	public NodeObject cloneMultiNode(NodeObject n, int indice) {
		// The copy is built empty by cloneGui and wrapped as a dynamic tree node with its
		// children.
		GuiObject g = cloneGui(n);
		return new TreeFactory.DynamicUtilNodeObject(g, g.getChildren());
	}
	private GuiObject cloneGui(NodeObject n) {
		DataObject d = n.getDataObject(), c;
		// A Modulo gets a new empty Modulo; a quadro gets a new Quadro with the same code, folder
		// and void rule, registered in the folder's list.
		if (d instanceof Modulo) c = new Modulo();
		else {
			Quadro q = (Quadro) d;
			c = new Quadro(q.getValue(), q.getFolderQuadri(), q.isVoidAllowed(), (byte) 1);
			if (q.getFolderQuadri() != null) q.getFolderQuadri().add((Quadro) c);
		}
		GuiObject g = new GuiObject(c, n.getText(), (String) n.getTaskObject());
		for (int i = 0; i < n.getChildCount(); i++) {
			GuiObject f = cloneGui((NodeObject) n.getChildAt(i));
			// Child quadri of a copied Modulo are added to it as well as to the GUI tree.
			if (c instanceof Modulo) ((Modulo) c).add((Quadro) f.data);
			g.add(f);
		}
		return g;
	}
	/** Aggiunge un modulo al quadro multimodulo del nodo corrente. */
	public void opAddModulo() {
		// The folder is the current node or its parent; its last child is the template, so the
		// folder needs at least one child.
		NodeObject f = currentNode.getDataObject() instanceof Folder ? currentNode : (NodeObject) currentNode.getParent();
		if (f == null || !(f.getDataObject() instanceof Folder) || f.getChildCount() == 0 || !chiudiForm()) return;
		NodeObject nuovo = cloneMultiNode((NodeObject) f.getLastChild(), f.getChildCount());
		getCurrentTreeModel().insertNodeInto(nuovo, f, f.getChildCount());
		// With at least two modules now present, every module becomes deletable (allowDelete 1).
		for (int i = 0; i < f.getChildCount(); i++) ((NodeObject) f.getChildAt(i)).getDataObject().setAllowDelete((byte) 1);
		currentNode = nuovo;
		selectEditedNode();
		App.getWindow().dichModified = true;
	}
	public void changeCardColors(String schema) {container.changeColors(schema);}

	/** Quadri degli alberi, una volta per codice, con il testo del nodo. */
	private Vector<StampaInfo> quadriAlberi(int... alberi) {
		// The LinkedHashMap keeps the first-seen order and the first node text for each code.
		java.util.LinkedHashMap<String, StampaInfo> q = new java.util.LinkedHashMap<String, StampaInfo>();
		for (int a : alberi)
			for (Enumeration<?> e = TreeFactory.getTreeRoot(App.getWindow().savedData.getTreeType(a)).preorderEnumeration(); e.hasMoreElements();) {
				NodeObject n = (NodeObject) e.nextElement();
				if (n.getQuadro() != null && n.getQuadro().getValue().length() == 2) q.putIfAbsent(n.getQuadro().getValue(), new StampaInfo(n.getQuadro().getValue(), n.getText()));
			}
		return new Vector<StampaInfo>(q.values());
	}
	/**
	 * File > Stampa: scelta dei quadri (StampaDialog del prodotto) e del tipo di stampa
	 * (StampaInviaDialog), poi il PDF in Stampe (StampaPDF del prodotto), che si apre.
	 */
	public void opStampaDichiarazione() throws Exception {
		MainWin w = App.getWindow();
		// App.DIR without its last three characters names the product package; DIR "abcdef" gives
		// "abc".
		String prod = App.DIR.substring(0, App.DIR.length() - 3);
		Object[] scelta = new Object[2];
		// Dialogs run on the event thread and wait; results come out through the scelta array,
		// since a lambda cannot assign local variables.
		SwingUtilities.invokeAndWait(() -> {
			// Returning early leaves scelta[0] null, so the method ends after the wait.
			if (!w.isDichOpen() || !chiudiForm()) return;
			Hashtable<String, Vector<StampaInfo>> tot = new Hashtable<String, Vector<StampaInfo>>();
			// Tree types 0, 1 and 3 form the Redditi tab, type 2 the IVA tab.
			tot.put("Redditi", quadriAlberi(0, 1, 3));
			tot.put("IVA", quadriAlberi(2));
			try {
				// A reflection failure is rethrown inside the event task; invokeAndWait then
				// throws it to the caller wrapped in an InvocationTargetException.
				zallavo.IDAC.gui.StampaDialog d = (zallavo.IDAC.gui.StampaDialog) Class.forName("zallavo.IDAC.gui" + prod + ".StampaDialog" + App.CODICE + App.ANNO)
						.getConstructor(java.awt.Frame.class, String.class, Hashtable.class, Dichiarazione.class, RecordParser.class)
						.newInstance(w, "Stampa " + App.TIPO_DOCUMENTO[selectedModello], tot, dichiarazione, recordB);
				d.setVisible(true);
				// The chooser runs only if quadri were chosen; its static showAndGetChoice returns
				// an Integer.
				if ((scelta[0] = d.getQuadriSelezionati()) != null)
					scelta[1] = Class.forName("zallavo.IDAC.gui" + prod + ".StampaInviaDialog").getMethod("showAndGetChoice", java.awt.Frame.class).invoke(null, w);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		// A choice of 0 cancels; a choice of 2 turns on the boolean argument of stampa.
		if (scelta[0] == null || (Integer) scelta[1] == 0) return;
		// The PDF is named from CODICE, ANNO and field 2 of record B, under Stampe in the
		// installation folder, which mkdirs creates if needed.
		String out = "Stampe" + File.separator + App.CODICE + App.ANNO + "_" + recordB.prendiValore(2).trim() + ".pdf";
		new File(App.ABSOLUTE_PATH + "Stampe").mkdirs();
		try {
			((StampaPDF) Class.forName("zallavo.IDAC.struct" + prod + ".StampaPDF" + prod).getConstructor().newInstance())
					.stampa((String[]) scelta[0], dichiarazione, recordB, (Integer) scelta[1] == 2, App.ABSOLUTE_PATH + out);
			// The relative path is handed to the window to open the file.
			w.executeCommand(out);
		} catch (Exception e) {
			// Only the write-failure message is replaced with an Italian hint; other messages are
			// shown as they are.
			MainWin.showMsgDialog("Unable to write PDF file.".equals(e.getMessage()) ? "Stampa non possibile per errore in scrittura! \n(Controllare che la stampa precedente non sia ancora aperta)"
					: e.getMessage(), "Errore di Stampa");
		}
	}

	public static void processOperation(Object target, String metodo) {processOperation(target, metodo, new Object[0]);}
	/**
	 * Esegue per nome un'operazione lunga su un thread a parte, con la finestra in attesa: la
	 * finestra resta libera (ad esempio per annullare un'importazione).
	 */
	public static void processOperation(Object target, String metodo, Object[] args) {
		Method m = null;
		// Matches by name, argument count and compatible types; if several match, the last one
		// found wins.
		for (Method c : target.getClass().getMethods())
			if (c.getName().equals(metodo) && c.getParameterCount() == args.length && compatibile(c, args)) m = c;
		if (m == null) {
			MainWin.showMsgDialog("Operazione non disponibile: " + metodo, "Attenzione");
			return;
		}
		Method op = m;
		// The window enters waiting state before the thread starts and leaves it on the event
		// thread in finally, whatever the outcome.
		App.getWindow().setWaiting(true);
		new Thread(() -> {
			try {
				op.invoke(target, args);
			} catch (Exception e) {
				e.printStackTrace();
				// Failures are printed and reported on the event thread.
				SwingUtilities.invokeLater(() -> MainWin.showMsgDialog("Operazione non riuscita: " + metodo, "Errore"));
			} finally {
				SwingUtilities.invokeLater(() -> App.getWindow().setWaiting(false));
			}
		}, metodo).start();
	}
	private static boolean compatibile(Method m, Object[] args) {
		for (int i = 0; i < args.length; i++)
			if (args[i] != null && !m.getParameterTypes()[i].isPrimitive() && !m.getParameterTypes()[i].isInstance(args[i])) return false;
		return true;
	}
}
