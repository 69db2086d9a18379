/*
 * Abstract controller for the Unico returns that adds attachment handling (`Allegati`), the IVA
 * "VL" module folder and the F24 payment panel to the generic `Controller`. When a quadro's state
 * changes, `updateNodeState` checks the state of the "VL" main node and either rebuilds the VL
 * module nodes or deletes them. It rebuilds through `createVLFolder`, which switches to the IVA
 * model, stores the derived module list in `SavedDataUnico.moduliVL` and clones the first module
 * node once per extra module. Confirming the top node in `ok` copies record B back from the model
 * and calls `generaTracciato`, which writes the output record and shows a message about
 * attachments. `backupNodeStates` and `restoreNodeStates` share `mainStatesBackup` and pick the
 * same nodes by `currentTab`, so a restore must follow a backup.
 */
package zallavo.IDAC.structUnico;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.gui.FormViewer;
import zallavo.IDAC.gui.NewStructDialog;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.AvailableState;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.EmptyState;
import zallavo.IDAC.struct.GuiObject;
import zallavo.IDAC.struct.Modulo;
import zallavo.IDAC.struct.Quadro;
import zallavo.IDAC.struct.SpecificheTracciato;
import zallavo.IDAC.struct.State;
import zallavo.IDAC.struct.Tracciato;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.struct.UnavailableState;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modIVA.ModelloIVA10;
import zallavo.IDTE.modUNICO.ModelloUnico10;
import zallavo.IDTE.resources.RecordParser;

import java.awt.BorderLayout;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import talvalix.utility.Context;

public abstract class ControllerUnico extends Controller {

	/**
	 * Attachment flags, queried by index 0 to 2 or by the `Allegati` constants when the output
	 * record and its message are built.
	 */
	public Allegati allegati;
	/**
	 * Set by reflection in `createFormF24`, and only when a telematic file name was chosen; it is
	 * then used both as the `getEsito` target and as the panel added to the form.
	 */
	public Object panelF24;
	public final static boolean isF24Installed=true;
	/**
	 * Loaded by reflection: the class must have a public (String, JButton[]) constructor and a
	 * no-argument `getEsito` method returning a Boolean.
	 */
	public final static String f24ClassName="talvalix.BQJBP200.pannelli.PnlMain";

	protected ControllerUnico(FormViewer container,boolean isModUnico) {
		super(container,isModUnico);
		allegati=new Allegati();
	}


	/**
	 * Effettua il backup degli stati dei nodi dei quadri principali.
	 */
	protected void backupNodeStates() {
		// Slot 0 holds the RN state for tabs 0 and 1 or the VL state for tab 2, and the last slot
		// (index 1) holds RX; `restoreNodeStates` uses the same tab switch, so slot 0 is read only
		// for the tabs that wrote it.
		mainStatesBackup=new State[2];
		Hashtable<String,Quadro> mainNodes=App.getWindow().savedData.mainNodes;
		switch (currentTab) {
		case 0:
		case 1:
			mainStatesBackup[0]=mainNodes.get("RN").getState();
			break;
		case 2:
			mainStatesBackup[0]=mainNodes.get("VL").getState();
			break;
		}	
		mainStatesBackup[mainStatesBackup.length-1]
		             =mainNodes.get("RX").getState();
	}
	
	/**
	 * With modType 0 the main model gets a clone of `recordB`, so edits stay in the model until
	 * `ok` clones them back. With modType 1 a new `ModelloIVA10` shares `recordB` itself. With any
	 * other value the current model is kept and only its type and record are reset.
	 */
	protected void createModello(int modType) {
		if (modType==0) {
			modello=getModInstance();
			modello.setRecordB((RecordParser)recordB.clone());
			modello.flagFornitoreUfficio=
					App.getWindow().userOptions.flagFornitoreUfficio;
		}
		else {
			if (modType==1)
				modello=new ModelloIVA10();
			modello.setTipoModello(App.CODICE);
			modello.setRecordB(recordB);
		}

		resetEditData();
	}

	protected abstract SpecificheTracciato createSpecifiche();

	// Crea le cartelle dei moduli IVA partendo dal modulo.
	private void createVLFolder() {
		// The cast on the next statement needs `modello` to be the IVA model, so the switch must
		// happen first.
		changeModello(1);
		// Existing module nodes are removed first, so that the cloning in `generateVLFolder`
		// starts again from the single first module.
		deleteVLFolder();
		((SavedDataUnico)App.getWindow().savedData).moduliVL=
			((ModelloIVA10)modello).ricavaModuliDaLsez2();
		generateVLFolder();
		JTree treeIva=App.getWindow().savedData.getTreeType( 2 );
		if ( treeIva!= null ) {
			NodeObject nodeVL = ( NodeObject )TreeFactory
					.getTreeRoot( treeIva ).getLastChild();
			treeIva.expandPath(new TreePath( nodeVL.getPath()));
		}
	}

	// Genera le cartelle dei moduli IVA clonando il primo modulo.
	private void generateVLFolder() {
		// While the form container is shown the model's declaration holds the live data; otherwise
		// the controller's own `dichiarazione` does.
		Dichiarazione currDic=(App.getWindow().containerShown)?
				modello.getDichiarazione():dichiarazione;
		// The loop clones child 0 once per extra module: for 3 modules it adds clones with indices
		// 1 and 2, and for a count of 0 or 1 it adds nothing.
		int maxModuloVL=currDic.maxModuliDaQuadro("VA");
		JTree treeIva=App.getWindow().savedData
				.getTreeType( 2 );
		NodeObject nodeVL=null;
		if ( treeIva!= null ) {
			nodeVL=( NodeObject )TreeFactory.getTreeRoot(
					treeIva ).getLastChild();

		}
		for (int i=1; i<maxModuloVL; i++)
			nodeVL.add(App.getController()
					.cloneMultiNode((NodeObject)(nodeVL.getChildAt(0)),i));

	}
	
	// Elimina i nodi relativi ai moduli IVA, se presenti.
	private void deleteVLFolder() {
		JTree treeIva=App.getWindow().savedData.getTreeType( 2 );
		if ( treeIva== null )return;
		Dichiarazione dic=(App.getWindow().containerShown)?
				modello.getDichiarazione():dichiarazione;
		Dichiarazione dicVL=new Dichiarazione();
		// The module-1 values of the fixed VL fields are copied into a scratch declaration,
		// because `deleteData` below erases the data of every module, the first included; they are
		// written back afterwards.
		for (int index=0; index<getCodiciVL().length; index++) {
			String val=dic.prendiValoreCampo(
					getCodiciVL()[index]+"00000001");
			dicVL.scriviValoreCampo(getCodiciVL()[index]+"00000001",val);
		}
		NodeObject currDataObj;
		NodeObject nodeVL=(NodeObject)TreeFactory.getTreeRoot(
				treeIva).getLastChild();
		// Per tutti i moduli IVA
		for (int i=nodeVL.getChildCount()-1; i>=0; i--) {
			currDataObj=(NodeObject)nodeVL.getChildAt(i);
			Quadro currQuadro=currDataObj.getQuadro();
			deleteData(currDataObj,
					App.getWindow().containerShown?
							modello.getDichiarazione():dichiarazione,true);
			currQuadro.fill(false);
			currQuadro.remove();
		}
		// Puts the saved module-1 VL values back into the declaration.
		for (int index=0; index<getCodiciVL().length; index++)
			dic.scriviValoreCampo(getCodiciVL()[index]+"00000001",
					dicVL.prendiValoreCampo(getCodiciVL()[index]+"00000001"));
		if (!App.getWindow().containerShown)
			resetEditData();
		collapsePath(treeIva,nodeVL);
		// Marks the last child of the first folder of the current tree with allow-delete code 1.
		NodeObject folderModulo1=(NodeObject)
		((NodeObject)(getCurrentTreeModel().getRoot()))
								.getFirstChild();
		((NodeObject)folderModulo1.getLastChild())
		.getDataObject().setAllowDelete((byte)1);
	}

	protected boolean generaTracciato() {
		// If any of the three attachments is included, the model is told whether any was
		// confirmed, and `recordB` is cloned again so the written record carries that change.
		if (allegati.isAlreadyIncluded(0)
				|| allegati.isAlreadyIncluded(1) 
				|| allegati.isAlreadyIncluded(2)){
			((ModelloUnico10)modello).confermaStudiEAnnotazione
			(allegati.isConfirmed(0) || 
					allegati.isConfirmed(1) ||
					allegati.isConfirmed(2));

			recordB = (RecordParser)modello.getRecordB().clone();
		}
		// The message dialog appears only when `scrivi` reports success; the method returns false
		// in every case.
		if ( new Tracciato( dichiarazione, recordB,
				specifiche ).scrivi() ) {
			String messaggioAllegati = restituisciMessaggioAllegati();
			mostraFinestra ( messaggioAllegati );
		}
		return false;
	}

	/**
	 * Builds one of four texts. Attachments present with `liquidaRXStudiAnnotazioniParametri` true
	 * says they were attached; none present with true says they were not; present with false adds
	 * "in the absence of business income"; none with false gives "". Each non-empty text starts
	 * with ".\n" so it can follow the base dialog sentence.
	 */
	protected String restituisciMessaggioAllegati() {
		boolean allegFinded=false;
		String temp="";

		if ( allegati.isAlreadyIncluded(2) ||
				allegati.isAlreadyIncluded(1) ||
				allegati.isAlreadyIncluded(0)) {

			allegFinded=true;
		}

		if ( ( (ModelloUnico10)getModello() ).liquidaRXStudiAnnotazioniParametri() ) {
			temp=(allegFinded)?
			".\nAttenzione nel documento sono stati allegati dati relativi a Studi di Settore o Parametri." :
				".\nAttenzione nel documento non sono stati allegati dati relativi a Studi di Settore o Parametri.";
		} else
			temp=(allegFinded)?
					".\nAttenzione nel documento sono stati allegati dati relativi a Studi di Settore o Parametri in assenza di redditi di impresa e lavoro autonomo." :
						"";
				return temp;
	}

	/**Delega alla superclasse la visualizzazione della finestra di dialogo.
	 *
	 * @param otherMsg messaggio aggiuntivo da inserire nel testo mostrato
	 * nella finestra.
	 */
	@Override
	protected void mostraFinestra( String otherMsg) {
		super.mostraFinestra( otherMsg );
	}

	@Override
	public Modello getModInstance() {
		// The class name is the model type plus `ANNO`, prefixed by a subpackage for four known
		// types; for example "UNI" gives "zallavo.IDTE.modUNICOPF.ModelloUNI" followed by the
		// year. Any other type is looked up directly under "zallavo.IDTE.", and on any exception
		// the method prints the stack trace and returns null.
		Modello retModello=null;
		String modName=SpecificheTracciato.TIPO_MODELLO[selectedModello]+SpecificheTracciato.ANNO;
		if (SpecificheTracciato.TIPO_MODELLO[selectedModello].equals("UNI"))
			modName="modUNICOPF.Modello"+modName;
		else if (SpecificheTracciato.TIPO_MODELLO[selectedModello].equals("U50"))
			modName="modUNICOSP.Modello"+modName;
		else if (SpecificheTracciato.TIPO_MODELLO[selectedModello].equals("U60"))
			modName="modUNICOSC.Modello"+modName;
		else if (SpecificheTracciato.TIPO_MODELLO[selectedModello].equals("U61"))
			modName="modUNICOSE.Modello"+modName;
		try {
			retModello=(Modello)(Class.forName("zallavo.IDTE."+
					modName).newInstance());
		} catch (Exception e) {
			System.out.println("Controller: eccezione nella creazione del " +
					"modello "+modName+" (metodo 'getModInstance')");
			e.printStackTrace();
		}
		return retModello;
	}
	
	
	public String getUnavailableNodeMessage(NodeObject unavailableNode) {
		return TreeFactoryUnico.getUnavailableNodeMessage(unavailableNode);
	}


	public boolean isQuadroRiepilogativo() {
		String quadro=currentNode.getQuadro().getValue();
		if ((quadro.equals("RN"))||(quadro.equals("VL")))
			return true;
		else return false;
	}

	/**Apre la finestra di dialogo che permette di inserire nel modello un nuovo
	 * modulo IVA degli stessi quadri di quello attualmente selezionato.
	 *
	 * @param showDlg <code>true</code> se occorre mostrare la finestra di dialogo
	 * per l'inserimento del nuovo modulo, <code>false</code> altrimenti.
	 */
	public void opNewModuloIVA(boolean showDlg) {
		NodeObject curNode=App.getCurrentNode();

		// The first and last children are left out of the dialog, so it lists `quadriNum`-2
		// quadri, and bit k of the returned mask stands for child k+1. With 5 children, mask 0b101
		// keeps children 1 and 3 and deletes child 2; a negative mask cancels.
		int quadriNum=curNode.getChildCount();
		int mask = 0;
		String[] descrQuadri=null;
		NodeObject childNode;
		if (showDlg) {
			descrQuadri=new String[quadriNum-2];
			for (int j=1; j<quadriNum-1; j++) {
				childNode=(NodeObject)curNode.getChildAt(j);
				descrQuadri[j-1]=childNode.getText();
			}
			changeCardColors("system");
			NewStructDialog idlg = new NewStructDialog("Nuovo Modulo",
					descrQuadri);
			idlg.setSize(300,300);
			mask = idlg.showAndGetQuadriMask();
			changeCardColors("");
			if (mask<0)return;
		}
		Quadro currQuadro,newQuadro;
		Modulo newModulo=new Modulo();
		GuiObject guiModulo=new GuiObject(newModulo);

		// Every quadro of the selected module gets an empty twin with the same code, folder and
		// flags; the twin is added to the same folder, shares the original's listener list, and a
		// matching `GuiObject` is built alongside it.
		for (int i=0; i<quadriNum; i++) {
			childNode=(NodeObject)curNode.getChildAt(i);
			currQuadro=childNode.getQuadro();
			newQuadro=new Quadro(currQuadro.getValue(),
					currQuadro.getFolderQuadri(),
					currQuadro.isVoidAllowed(),
					currQuadro.getAllowDelete());
			currQuadro.getFolderQuadri().add(newQuadro);
			newQuadro.setStateChangeListenerList(currQuadro.
					getStateChangeListenerList());
			newQuadro.setState(new EmptyState());
			newModulo.add(newQuadro);
			guiModulo.add(new GuiObject(newQuadro,childNode.getText(),
					(String)(childNode.getTaskObject())));
		}
		NodeObject newStructNode=new TreeFactory.DynamicUtilNodeObject(guiModulo,
				guiModulo.getChildren());
		// Recuperiamo l'elemento cartella dei moduli, cartella
		// che fa in modo che l'albero sia ben formato.
		NodeObject folder=(NodeObject)(getCurrentTreeModel()).getRoot();
		// The new module goes just before the folder's last child, which therefore stays last.
		int index=folder.getChildCount()-1;
		getCurrentTreeModel()
		.insertNodeInto(newStructNode,folder,index);

		// The first module becomes deletable (code 1) now that there is more than one.
		NodeObject firstModulo=(NodeObject)folder.getChildAt(0);
		(firstModulo.getDataObject()).setAllowDelete((byte)1);

		// The new module's last quadro is deleted at once and then given allow-delete code 2.
		NodeObject nodeVT=(NodeObject)newStructNode.getLastChild();
		setCurrentNode(nodeVT);
		opDeleteNode();
		nodeVT.getDataObject().setAllowDelete((byte)2);
		// Only the loop depends on `showDlg`; the selection, expansion and modified flag below run
		// in both cases.
		if (showDlg)
			for (int k=0; k<descrQuadri.length; k++) {
				NodeObject currNode=(NodeObject)newStructNode.getChildAt(k+1);
				if ((mask&(1<<k))!=(1<<k)) {
					setCurrentNode(currNode);
					opDeleteNode();
				}
			}


			setCurrentNode(newStructNode);
			selectEditedNode();
			currentTree.expandPath(new TreePath(newStructNode.getPath()));
			App.getWindow().dichModified=true;
	}


	protected void prepareTopForm() {
		// Study and annotation attachments count together as "studi"; parameters are passed
		// separately.
		boolean studi=allegati.isAlreadyIncluded(Allegati.ALL_STUDI_SETT)
		|| allegati.isAlreadyIncluded(Allegati.ALL_ANNOTAZIONE);
		boolean parametri=allegati.isAlreadyIncluded(Allegati.ALL_PARAMETRI);

		((ModelloUnico10)modello).liquidaRXPrepara(studi,parametri);

		confirmEditedData();
	}

	protected void restoreNodeStates() {
		Hashtable<String,Quadro> mainNodes=App.getWindow().savedData.mainNodes;
		switch (currentTab) {
		case 0:
		case 1:
			mainNodes.get("RN").setState(
					mainStatesBackup[0],false);
			break;
		case 2:
			mainNodes.get("VL").setState(
					mainStatesBackup[0],false);
			break;
		}	
		mainNodes.get("RX").setState(
				mainStatesBackup[mainStatesBackup.length-1],false);

	}

	protected void specificActions(String action) {
		if (action.equals("Nuovo Modulo")&&
				(currentTree!=null)&&(currentNode!=null)) {
			opNewModuloIVA(true);
			App.getWindow().dichModified=true;	
		}

	}
	
	@Override
	public void updateNodeState(Quadro quadro) {
		if (quadro.getValue().equals("RX")) 
			super.updateNodeState(quadro);
		else {
			Quadro folder=App.getWindow().savedData.mainNodes.get("VL");
			if (folder!=null) {
				State vlState=folder.getState();
				if (vlState instanceof AvailableState)
					createVLFolder();
				else if (vlState instanceof UnavailableState)
					deleteVLFolder();
			}
		}
	}

	protected void eliminaCalcolati(Dichiarazione dic, String quadro, String modulo) {
		// For the IVA model the V1 module is deleted and the remaining V1 modules are renumbered,
		// so `modulo` must parse as an integer. On tree type 1, quadri starting with 'R' drop the
		// "M" quadro and the others drop the "K" quadro with the same second letter: "RF" with
		// module "03" removes "MF03".
		if (currentModello==1) {
			dic.eliminaQuadroModulo("V1"+modulo);
			riordinaQuadro(dic,"V1",Integer.parseInt(modulo));
		}
		else if (currentTree==App.getWindow().savedData.getTreeType(
				1)){
			if (quadro.charAt(0)=='R')
				dic.eliminaQuadroModulo("M"+quadro.charAt(1)+modulo);
			else dic.eliminaQuadroModulo("K"+quadro.charAt(1)+modulo);
		}
	}
	

	@Override
	public boolean evalFormSection(String id) {
		if (id.equals("VL2")){
			// VL2 is shown only when the current quadro's index, formatted by `Util.formNum` with
			// width 8, appears in `moduliVL`.
			String modulo=Util.formNum(8,
					((currentNode.getQuadro()).evaluateIndex()));
			if (((SavedDataUnico)App.getWindow().savedData).moduliVL.
					indexOf(modulo)!=-1)
				return true;
			else
				return false;
		}
		else if (id.equals("IVAOrdinario")) {
			// True only when field 20 of record B equals "0".
			return (recordB.prendiValore(20).equals("0"));
		}
		else return super.evalFormSection(id);
	}
		
	private String[] getCodiciVL() {
		// Twenty-two fixed field prefixes; callers append "00000001" to address the first module's
		// value of each.
		String[] a={"VL020001","VL021001","VL022001","VL023001","VL024001",
							"VL025001","VL026001","VL027001","VL028001","VL028002",
							"VL029001","VL030001","VL031001","VL031002","VL032001",
							"VL033001","VL034001","VL035001","VL036001","VL037001",
							"VL038001","VL039001"};
		return a;
	}

	@Override
	public void opDeleteNode() {
		// Parent, position and sibling count are captured before the superclass deletion, because
		// that call can change `currentNode` and the tree.
		NodeObject folderNode=(NodeObject)(currentNode.getParent());
		int numChild=getMinSiblingNum(currentNode);
		boolean isRoot=currentNode.isRoot();
		int index=0,count=0;
		// Se la root viene cancellata, il folderNode è null.
		if (folderNode!=null) {
			index=folderNode.getIndex(currentNode);
			count=folderNode.getChildCount();
		}
		super.opDeleteNode();
		if (currentTab==2) {
			// On the IVA tab, deleting the root removes the whole VL quadro from the declaration.
			if (isRoot) {
				(currentNode.getDataObject()).remove();
				collapsePath(currentTree,currentNode);
				dichiarazione.eliminaQuadro("VL");
			} 
			// Selezione il modulo successivo o precedente della collezione.
			else if (!(currentNode.getDataObject()).isVoidAllowed()) {
				NodeObject nodeToDiscard=currentNode;
				// Caso ultimo modulo
				if (index==(count-numChild)) {
					System.out.println("Previous modulo");
					setCurrentNode((NodeObject)folderNode.getChildAt(index-1));
				}
				else {
					System.out.println("Next modulo");
					setCurrentNode((NodeObject)folderNode.getChildAt(index));
				}
				// Once only the minimum number of children is left, the remaining module gets
				// allow-delete code 0.
				if (folderNode.getChildCount()==getMinSiblingNum(nodeToDiscard)) {
					(currentNode.getDataObject()).setAllowDelete((byte)0);
				}
				if (currentNode==null) setCurrentNode(folderNode);
				selectEditedNode();
			}
			
			this.getCurrentTree().repaint();
			App.getWindow().updateToolbarAndMenuItems();
		}
	}

	/**Mostra una nuova specifica all'interno del form.
	 *
	 * @param scriptName nome del form da mostrare.
	 */
	@Override
	protected boolean showForm(String scriptName) {
		boolean retValue=super.showForm(scriptName);

		// Per calcolare subito il tot del modulo o generare subito
		// il nodo con i dati fiscali senza passare dai dati generali.
		if ( currentNode.getQuadro().getValue().equals("VL")) {
			// Marking the card modified computes the VL totals straight away; the flag is then
			// cleared so the cancel button starts out disabled.
			cardModified();
			// Deve partire sempre da non abilitato
			dataModified = false;
			container.setCancelButtonState(dataModified);
		}

		return retValue;
	}
	
	@Override
	protected int getMinSiblingNum(NodeObject nodeToDiscard) {
		// A module folder always keeps its trailing node, so a `Modulo` needs 2 children to be the
		// last one.
		if (nodeToDiscard.getDataObject() instanceof Modulo)
			return 2;
		return super.getMinSiblingNum(nodeToDiscard);
	}

	/**Ripristina il nodo di cui è stata annullata la cancellazione.
	 */
	@Override
	public void opRestoreNode() {
		super.opRestoreNode();
		// Restoring the root on the IVA tab leaves its last child collapsed.
		if ((currentTab==2)  && (currentNode.isRoot()))
			collapsePath(currentTree,(NodeObject)currentNode.getLastChild());
	}


	public void createFormF24() {

		System.out.println("          Ecco   "+
		App.getWindow().savedData.mainNodes.get("top"). getValue());
		// Clears the current node before the F24 panel takes over the form.
		setCurrentNode(null);
		Context.initialize("Fisconline-UnicoOnLinePF 2010", App.VERSIONE, new Date(App.DATE));
		JButton[] buttArray=new JButton[3];
		buttArray[0]=container.getBackButton();
		buttArray[1]=container.getNextButton();
		buttArray[2]=container.getConfirmButton();
		try{
			Class<?> c=Class.forName(
					f24ClassName);
			Constructor constr=c.getConstructor(String.class,buttArray.getClass());
			String fileSelected = getTelemFileName();
			container.setButtonState(85);
			if (fileSelected != null && !fileSelected.equals(""))
				panelF24 = constr.newInstance(fileSelected,buttArray);
			Method m = c.getMethod("getEsito");
			boolean esito=(Boolean)(m.invoke(panelF24));
			if (esito) {
				// From here on, the back and next clicks no longer reach this controller.
				container.getBackButton().removeActionListener(this);
				container.getNextButton().removeActionListener(this);
				container.getTitlePane().setTitle("Pagamenti F24");
				container.getTitlePane().showCampiOutput(true);
				container.getTitlePane().showCounterText(null);
				FormLayout fl=new FormLayout();
				container.formCreation1Prepare(fl);
				container.getFormPane().removeAll();
				container.getFormPane().setLayout(new BorderLayout());

				container.getFormPane().add((JPanel)panelF24);
				container.getFormPane().invalidate();
				container.getFormPane().doLayout();
				container.formCreation2AddToView();

				// Confirm and cancel are given F24-specific action commands, and cancel is
				// relabelled "Close".
				container.getConfirmButton().setActionCommand("confermaF24");
				container.getCancelButton().setIcon(null);
				container.getCancelButton().setText("  Chiudi  ");
				container.getCancelButton().setActionCommand("chiudiF24");

				App.getWindow().showContainer(true);
				// Menu 4, item 2 is relabelled and wired to the F24 help.
				JMenuItem istrQuad=(App.getWindow()). getJMenuBar().getMenu(4).getItem(2);
				istrQuad.setText("Istruzioni F24");
				istrQuad.setEnabled(true);
				istrQuad.setActionCommand("HelpF24");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Anagrafica data and top-node data are each copied back into `recordB` before use. For the
	 * top node, `closingTopForm` runs first and any exception from building the output file is
	 * printed rather than propagated.
	 */
	public void ok() {
		confirmEditedData();
		if (isAnagrafica()) {
			recordB = (RecordParser)modello.getRecordB().clone();
			updateIdentifyValue();
		}
		if (isTopNode()) {
			closingTopForm();
			recordB = (RecordParser)modello.getRecordB().clone();
			try {
				generaTracciato();
			}catch (Exception e) {
				System.out.println("!------ Errore nella generazione del File");
				e.printStackTrace();
			}
		}

		// Only the summary quadri (RN, VL) and the top node are filled on confirm.
		if (isQuadroRiepilogativo() || isTopNode())
			currentNode.getQuadro().fill(true);
		container.end();
		App.getWindow().showStateChangedMessage();
	
	}
	
	protected boolean attivaFileInternet() {
		return false;
	}

}
