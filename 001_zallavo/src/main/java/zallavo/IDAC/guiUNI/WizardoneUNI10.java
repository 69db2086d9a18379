/*
 * Runs a step-by-step wizard that builds a tax declaration, either from scratch or from an
 * imported file, and then trims the declaration trees to the sections the user chose. The
 * WizardFlow base calls the hooks: addVirtualFields and checkOnNext when moving forward,
 * checkOnPrevious when going back, refreshStepIfNeeded and refreshBackStep to fill each pane,
 * checkFields to validate, specificActions for buttons, and endWizard to finish. The VAT part is a
 * loop: STEP_COSTRMOD, the two quadri steps and STEP_CALCMOD repeat once per VAT module. currMod,
 * totMod, indx and moduliQuadriIva carry state between those hooks and are read again by
 * endWizard. The import fills modello, impNodes and msgImport, which later steps read.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.ConstColor;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.struct.Folder;
import zallavo.IDAC.struct.Quadro;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.PathStep;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.ComuniProvincia;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.PIVA;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modUNICOPF.ModelloUNI10;
import zallavo.IDTE.resources.RecordParser;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JTree;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class WizardoneUNI10 extends WizardFlow implements ActionListener{
	
	private static final long serialVersionUID = 489627786298306905L;

	// constants for referencing steps in the WizardFlow
	public static final int STEP_BENVENUTO = 0;
	/**
	 * Step numbers are compared with each step's stepType and also index the inherited flags
	 * array, so flags[STEP_IMPORTA_NUOVA] is the slot that checkFields, refreshStepIfNeeded and
	 * endWizard read to tell a new declaration from an imported one.
	 */
	public static final int STEP_IMPORTA_NUOVA = 1;
	public static final int STEP_IMPORTA = 2;
	public static final int STEP_CF = 3;
	public static final int STEP_REDD = 4;
	public static final int STEP_Q_REDD = 5;
	public static final int STEP_LAV_DIP = 6;
	public static final int STEP_R_FABBR = 7;
	public static final int STEP_R_TERR = 8;
	public static final int STEP_ONERI = 9;
	public static final int STEP_FAMIL = 10;
	public static final int STEP_CREDITI = 11;
	public static final int STEP_R_DIV = 12;
	public static final int STEP_ALTRI_R = 13;
	public static final int STEP_SC_ALTRI_R = 14;
	public static final int STEP_IVA = 15;
	public static final int STEP_RFA = 16;
	public static final int STEP_DES_RFA = 17;
	public static final int STEP_DES_ATT = 18;
	public static final int STEP_CONTSEP = 19;
	public static final int STEP_TRASF = 20;
	public static final int STEP_PARTIVA = 21;
	public static final int STEP_TRASFSOGG = 22;
	public static final int STEP_CONTSEP_SOGGTRASF = 23;
	public static final int STEP_ALTRE_SOGGTRASF = 24;
	public static final int STEP_COSTRMOD = 25;
	public static final int STEP_QUADRI_VC_VH_VO_VT = 26;
	public static final int STEP_QUADRI_VE_VF_VJ = 27;
	public static final int STEP_CALCMOD = 28;
	public static final int STEP_SCELTA_VO = 29;
	public static final int STEP_CF_FORUM = 30;
	public static final int STEP_QUADRI_FORUM = 31;
	public static final int STEP_FINE = 32;
	
	//costanti utilizzate nella variabile 'boolean[][] moduliQuadriIva'
	//per tenere memoria dei quadri IVA selezionati
	public static final int QUADRO_VA = 0;
	/**
	 * Each of these indexes the second dimension of moduliQuadriIva, which is allocated 10 wide,
	 * so slots 8 and 9 are never written here.
	 */
	public static final int QUADRO_VC = 1;
	public static final int QUADRO_VE = 2;
	public static final int QUADRO_VF = 3;
	public static final int QUADRO_VJ = 4;
	public static final int QUADRO_VH = 5;
	public static final int QUADRO_VO = 6;
	public static final int QUADRO_VT = 7;
	
	/**
	 * Rows are module numbers 1..totMod, allocated at STEP_COSTRMOD while currMod is still 0.
	 * endWizard deletes from module i every quadro whose flag in row i is false, so a flag left
	 * unset means that quadro is removed.
	 */
	public boolean[][] moduliQuadriIva;
	/**
	 * Incremented in checkOnNext when leaving STEP_COSTRMOD and decremented in checkOnPrevious, so
	 * during the quadri steps it holds the 1-based number of the module being described.
	 */
	public int currMod = 0; //indica il modulo che sto costruendo (non è l'indice di wPath)
	public int totMod = 0; //indica il totale dei moduli IVA da costruire
	
	/**
	 * Advanced each time STEP_QUADRI_VC_VH_VO_VT is left and moved back on the back button.
	 * checkOnNext and refreshStepIfNeeded compare currMod against column 46 at this index and
	 * check that the index is still within column 46's length.
	 */
	public int indx = 0; //indice del soggetto trasformato corrente nelle colonne 45-47 del 'wPath'
	//(la colonna 46 indica il numero del primo modulo IVA di ciascun soggetto)
	
	private JButton butImport;
	private JButton butCancel;
	private JButton butBrowse;
	private OutputField fldPath;
	private LabelComponent fldMsg;
	private JProgressBar progressBar;
	
	/**
	 * Set through setImporting. "Annulla2" uses it to decide whether a running import should be
	 * flagged as cancelled.
	 */
	private boolean importing = false;
	/**
	 * Counts of imported entries per section, indexed by RA, RB, FA, CR and RP.
	 * refreshStepIfNeeded reads them to preset answers and warnings. checkInvalidNodes maps them,
	 * in order, to root children 0, 1, 3, 4 and 5 of the income tree.
	 */
	public int[] impNodes = new int[5];
	public static final int RA = 0;
	public static final int RB = 1;
	public static final int FA = 2;
	public static final int CR = 3;
	public static final int RP = 4;
	/**
	 * Created on "Importa2" as a fresh ModelloUNI10 holding clones of the current declaration and
	 * record B, and passed to the import operation. When the flow was an import, endWizard moves
	 * its record B and declaration into the controller.
	 */
	public Modello modello;
	
	/**
	 * Holds the last message passed to cancelImport. checkFields lets STEP_IMPORTA proceed only
	 * when this equals the exact success sentence, so any change to that text has to be made in
	 * both places.
	 */
	private String msgImport;
	
	/**
	 * Root child indexes of the income tree, one per path column 6..12. In endWizard, when column
	 * 6+i answers "1", child treeFactoryRedNoUff[i] is deleted; for example, column 6 = "1"
	 * deletes child 2.
	 */
	private int[] treeFactoryRedNoUff = {2,1,0,5,3,4,6};
	
	/**
	 * Computed at STEP_CALCMOD once the last module is built: it is true only with no transformed
	 * subject and no module selecting VC. addVirtualFields can afterwards only keep or clear it
	 * from the user's answer, and endWizard writes "1" or "0" into record B position 20.
	 */
	private boolean isIvaBase = false;
	/**
	 * True when the first field of STEP_TRASF holds "0". It is read only when deciding isIvaBase.
	 */
	private boolean presenzaTrasf = false;
	
	public WizardoneUNI10() {
		super();
		
		// ConstColor fields are static, so this recolouring applies to every form drawn
		// afterwards, not only to this wizard.
		if(((MainWinUNI10)App.getWindow()).isImportAnnoPrec()) {
			ConstColor.formFace = new Color(250, 230, 180);
			ConstColor.formTitle = new Color(250, 230, 180);
		}
	}
	
	@Override
    protected void addVirtualFields() {
    	// Path index chosen for the current step. It is written into stepChosen at the end unless
    	// the pane itself is a path chooser.
    	int choice = 0;
    	
    	// get the fields for the pane
		int step = flowSteps[currentStep].stepType;
		
		// gestisco i flag
		if (flowSteps[currentStep].getEditPane().flagIndex > -1)
			flags[flowSteps[currentStep].getEditPane().flagIndex] = flowSteps[currentStep].getEditPane().pathChosen == 1;
		
		if (step == STEP_BENVENUTO) {
			// pulisco i record_b e record_b_nom
			initializeModello();
			
			// The welcome step starts from a clean model and assumes a new declaration until the
			// import choice says otherwise.
			flags[STEP_IMPORTA_NUOVA] = true;
		}	
		else if (step == STEP_IMPORTA_NUOVA) {
			// Reaching the import choice clears the new-declaration flag. From then on,
			// checkFields skips the fiscal code check and endWizard copies data from modello.
			flags[STEP_IMPORTA_NUOVA] = false;
			
			choice = 0;
		}
		else if (step == STEP_TRASF) {
			 // The field set of this step is rebuilt each time: field 0 keeps the answer, column
			 // 45 gets an empty subject VAT number, and column 46 gets "1", the first module of
			 // the declarant. A column 47 module count of "1" is appended only when column 47 is
			 // missing or empty.
			 PathStep pathStep = wPath.getCurrentPathStep();
		    
		    if(wPath.colonne[47] != null && wPath.colonne[47].campi.length != 0){
		     	PathField[] newFields = new PathField[3];
		        newFields[0] = pathStep.fields[0]; 
		        newFields[1] = new PathField("WZ000000*99_45LST", "");
		        newFields[2] = new PathField("WZ000000*99_46LST", "1");

		     	 pathStep.fields = newFields;
		    }else{
		            PathField[] newFields = new PathField[4];
		            newFields[0] = pathStep.fields[0]; 
		            newFields[1] = new PathField("WZ000000*99_45LST", "");
		            newFields[2] = new PathField("WZ000000*99_46LST", "1");
		            newFields[3] = new PathField("WZ000000*99_47LST", "1");
		         
		        	pathStep.fields = newFields;      
		    }
		 
		    // "0" in the answer field counts as transformed subjects being present.
		    presenzaTrasf = wPath.getCurrentPathStep().fields[0].valore.equals("0");
		    
		    if(!flags[STEP_TRASF]) 
		      choice = 0;
		    else
		      choice = 1;   
		 
		}
		else if (step == STEP_PARTIVA) {
			// The first module number of the new subject is the sum of all module counts already
			// in column 47, plus one. For example, counts {"2","1"} give 2+1+1 = 4.
			// Integer.parseInt throws NumberFormatException on a non-numeric count.
			PathField[] col2campi = wPath.colonne[47].campi;
						
        	PathStep pathStep = wPath.getCurrentPathStep();        	
        	
        	PathField[] newFields = new PathField[2];
        	newFields[0] = pathStep.fields[0];
        	
	        int nMod = 0;
	        for (int i = 0; i < col2campi.length; i++) {
	            nMod += Integer.parseInt(col2campi[i].valore);
	        }
	        nMod++; //numero del primo modulo del nuovo soggetto
	        newFields[1] = new PathField("WZ000000*99_46LST", String.valueOf(nMod));

        	pathStep.fields = newFields;
		}
		else if (step == STEP_ALTRE_SOGGTRASF) {
			PathStep pathStep = wPath.getCurrentPathStep();
						
			// A default count of "1" is added to column 47 only while it has fewer entries than
			// column 45. This keeps one module count per subject VAT number: with 2 subjects and 1
			// count, one more is added, and with 2 and 2 none is.
			if (wPath.colonne[47].campi.length < wPath.colonne[45].campi.length) {
				PathField[] newFields = new PathField[2];
				newFields[0] = pathStep.fields[0];
				newFields[1] = new PathField("WZ000000*99_47LST", "1");
				
				pathStep.fields = newFields;
			}
			else {
				PathField[] newFields = new PathField[1];
				newFields[0] = pathStep.fields[0];
				
				pathStep.fields = newFields;
			}
			
			if(flags[STEP_ALTRE_SOGGTRASF])
	    		choice = 1;
	    	else
	    		choice = 0;
		}
		else if (step == STEP_COSTRMOD) {
			//calcolo il numero di moduli iva da costruire
			totMod = 0;
			// totMod is the sum of the module counts of all subjects, for example {"2","1"} gives
			// 3. Allocation happens only at currMod 0, so revisiting this step for later modules
			// keeps earlier selections.
			for(int i = 0; i < wPath.colonne[47].campi.length; i++){
				totMod += Integer.parseInt(wPath.colonne[47].campi[i].valore);
			}
			
			//azzero la memoria dei quadri IVA selezionati prima di costruire il modulo
			if(currMod == 0)
				moduliQuadriIva = new boolean[totMod+1][10]; //NOTA: vogliamo avere indice che parte da 1, e non da zero!!!!
		}
		else if (step == STEP_QUADRI_VC_VH_VO_VT) {
			//tengo memoria dei quadri iva selezionati
			moduliQuadriIva[currMod][QUADRO_VC] = wPath.getCurrentPathStep().fields[0].valore.equals("1");
			// The pane's fields 0..3 map to VC, VH, VO and VT in that order. VT is stored only for
			// module 1, so later rows keep VT false and endWizard deletes VT from those modules.
			moduliQuadriIva[currMod][QUADRO_VH] = wPath.getCurrentPathStep().fields[1].valore.equals("1");
			moduliQuadriIva[currMod][QUADRO_VO] = wPath.getCurrentPathStep().fields[2].valore.equals("1");
			//il quadro VT può essere selezionato solo per il primo modulo
			if(currMod == 1)
				moduliQuadriIva[currMod][QUADRO_VT] = wPath.getCurrentPathStep().fields[3].valore.equals("1");
			
		}
		else if (step == STEP_QUADRI_VE_VF_VJ) {

			//NOTA: il quadro VA lo inserisco sempre
			moduliQuadriIva[currMod][QUADRO_VA] = true;

			// Fields 0..2 of this pane map to VE, VF and VJ.
			moduliQuadriIva[currMod][QUADRO_VE] = wPath.getCurrentPathStep().fields[0].valore.equals("1");
			moduliQuadriIva[currMod][QUADRO_VF] = wPath.getCurrentPathStep().fields[1].valore.equals("1");
			moduliQuadriIva[currMod][QUADRO_VJ] = wPath.getCurrentPathStep().fields[2].valore.equals("1");
		}
		else if (step == STEP_CALCMOD) {

			// Choice 1 sends the flow back to build the next module. Choice 0 leaves the loop, and
			// isIvaBase can then only drop from true to false depending on the user's answer.
			if ( currMod < totMod ){
				//rifaccio vedere la finestra (costruisco modulo successivo)
				choice = 1;
			}
			else{
				choice = 0;
				
				//se sono arrivato qui, ho già costruito tutti i moduli!!!
				if(isIvaBase)
					isIvaBase = wPath.getCurrentPathStep().fields[0].valore.equals("1");

			}
		}

		// if I'm not chosing path, set current step .. otherwin I'll set it
		// after successing
		if (!(flowSteps[currentStep].getEditPane().isPathChooser))
			wPath.getCurrentPathStep().stepChosen = choice;
	}

	public void cancelImport(String msg) {
		// Resets the progress bar and leaves the detail label unchanged, because an empty msgRA is
		// skipped.
		cancelImport(msg, "", true);
	}
	
	public void cancelImport(String msg, String msgRA, boolean resetProgBar) {
		// Ends an import, whether it succeeded, failed or was cancelled: it stores the message for
		// checkFields, shows it, re-enables Browse and navigation, disables Cancel and clears the
		// wait cursor. msgRA must not be null because it is trimmed.
		msgImport = msg;
		
		if (msg != null && msg.length() > 0)
			wDialog.showWizMessage(true, msg, true);
		
		if(msgRA.trim().length() != 0)
			fldMsg.setText(msgRA);
		
		if (resetProgBar) {
			progressBar.setValue(0);
		}
		butBrowse.setEnabled(true);
		butCancel.setEnabled(false);
		setWaitingForImport(false);
		
		wDialog.setNavigationEnabled(true);
	}

	protected boolean checkFields(String[] response) {
		// Generic checks run first, and any failure there returns before the step-specific checks.
		boolean canProceed = defaultCheckFields(response);

		if (!canProceed)
			return canProceed;

		// in campi I get all of the values I inserted
		Vector<String> vcampi =  new Vector<String>();
		WizardEditPane editPane = flowSteps[currentStep].getEditPane(); 
		
		// Only DataField components are collected, in pane order, so campi[0] is the first data
		// field of the pane, not component 0.
		for (int i = 0; i < editPane.getComponentCount(); i++) {
			if (editPane.getComponent(i) instanceof DataField) {
				vcampi.addElement(((DataField) editPane.getComponent(i)).getValore());
			}
		}

		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);

		// The generic error text is preset, and the specific cases below overwrite it with a more
		// precise one.
		response[0] = "Dati errati!!!";

		int step = flowSteps[currentStep].stepType;

		// depending on the type (the number) of the step, I check for special validation
		switch (step) {
		case STEP_IMPORTA:
			// An empty path fails first. A filled path still fails unless the last import reported
			// the exact success message.
			if (campi[0].trim().length() <= 0) {
				response[0] = "Scegliere un file da importare!";
				canProceed = false;
			}
			else if (msgImport != null && msgImport.equals("Il file è stato importato con successo. Si consiglia di verificare la rispondenza dei dati importati (dati anagrafici, terreni, immobili, composizione del nucleo familiare, versamenti/compensazioni etc) con la situazione reddituale e dei versamenti che si intende riportare nella presente dichiarazione dei redditi.")) {
				// tutto OK
			}
			else {
				response[0] = "Importare un file valido!";
				canProceed = false;
			}
			break;		
		case STEP_CF:
		case STEP_CF_FORUM:
			// The fiscal code is validated only for a new declaration. For an imported one,
			// refreshStepIfNeeded hides the input and shows the code already in record B.
			if(flags[STEP_IMPORTA_NUOVA] && campi[0].trim() != null && !Util.controlloCF(campi[0].trim())) {
				response[0] = "Attenzione: inserire un codice fiscale corretto";
				canProceed = false;
			}
			break;
		case STEP_PARTIVA:
			PIVA pIva = new PIVA(campi[0].trim());
			// Any non-zero return code from PIVA counts as an invalid VAT number.
			if(pIva.getPIVACodiceRitorno() != 0) {
				response[0] = "Partita IVA errata!";
				canProceed = false;
			}
			break;
		}
		return canProceed;
	}
	
	private void checkInvalidNodes() {
		// Validates the first child of tree 0, then rebuilds the imported sections of tree 1.
		JTree tmpTree = App.getWindow().savedData.getTreeType(0);
		TreeNode treeRoot = (TreeNode) tmpTree.getModel().getRoot();
		NodeObject nodeAnagrafica = (NodeObject) treeRoot.getChildAt(0);
		((Quadro)nodeAnagrafica.getDataObject()).validate(false);
		
		tmpTree = App.getWindow().savedData.getTreeType(1);
		treeRoot = (TreeNode) tmpTree.getModel().getRoot();
		// Root child positions in tree 1 for RA, RB, FA, CR and RP, in the same order as impNodes.
		int[] nodesImpIndx = {0,1,3,4,5};
		NodeObject no;
		for (int i=0; i<impNodes.length; i++) {
			no = (NodeObject) treeRoot.getChildAt(nodesImpIndx[i]);
			if (no.getDataObject() instanceof Folder) {
				// Adds impNodes[i]-1 clones of the folder's first child. For example, 3 imported
				// RB entries give 2 clones, which together with the existing child make 3 entries.
				for (int j=0; j<impNodes[i]; j++) {
					// creo i cloni
					if (j < impNodes[i] - 1)
						no.add(App.getController().cloneMultiNode((NodeObject) no.getChildAt(0), i));
				}
			}
			
			// valido il quadro (o il folder dei quadri multipli)
			((Quadro)no.getDataObject()).validate(false);
		}
	}

	/**
	 * gestioni da fare se il flusso passa attraverso quel certo step di specificato
	 * (non sono azioni da fare in particolare su tale step, ma prima/durante/dopo i 
	 * controlli per passare allo step successivo
	 */
	protected void checkOnNext() {
		// Records the pane's yes/no in its flag slot, the same as addVirtualFields does.
		if (flowSteps[currentStep].getEditPane().flagIndex > -1)
			flags[flowSteps[currentStep].getEditPane().flagIndex] = flowSteps[currentStep].getEditPane().pathChosen == 1;
		
		int step = flowSteps[currentStep].stepType;
		
		if(step == STEP_COSTRMOD){
			
			// Incremented before the choice, so currMod is the number of the module about to be
			// described.
			currMod++;
			
	    	int choice = 0;
	    	
	    	// Choice 0 is taken when that module number equals the first-module number stored in
	    	// column 46 at indx; otherwise choice is 1. For example, with column 46 = {"1","3"},
	    	// indx 1 and currMod 3, choice is 0. Once indx runs past column 46, choice is always
	    	// 1.
	    	if(indx <= wPath.colonne[46].campi.length-1){
		    	if(currMod == Integer.parseInt(wPath.colonne[46].campi[indx].valore))
		    		choice = 0;
		    	else
		    		choice = 1;
	    	}else 
	    		choice = 1;
	    	
			// if I'm not chosing path, set current step .. otherwin I'll set it
			// after successing
			if (!(flowSteps[currentStep].getEditPane().isPathChooser))
				wPath.getCurrentPathStep().stepChosen = choice;
			
		}else if(step == STEP_QUADRI_VC_VH_VO_VT){
			//modifica all'indice per tener traccia del soggetto
			//avente moduli di partita iva su cui costruire
			indx++;
			System.out.println("INDICE: "+indx);
		}
	}

	/**
     * Program actions to execute on the back button from the wizard
     */
	protected void checkOnPrevious(){
		// Undoes the counter changes made by checkOnNext for the same steps, so currMod and indx
		// stay aligned when the user goes back and forward again.
		int step = flowSteps[currentStep].stepType;

		if(step == STEP_COSTRMOD){
			currMod--;
		}else if(step == STEP_QUADRI_VC_VH_VO_VT){
		   indx--;   
		}
		
	}

	/**
	 * Completes the wizard: builds the declaration trees from the chosen path
	 */
	public void endWizard() {
		
		// Trees are rebuilt from scratch unless the previous-year import is active, in which case
		// the trees already loaded are kept.
		if(!((MainWinUNI10)App.getWindow()).isImportAnnoPrec()) {
			App.getWindow().savedData.initializeTreesAndDataModel();
			App.getWindow().initializeTabbedWithTrees();
		}
		
		if(flags[STEP_IMPORTA_NUOVA]) {
			// For a new declaration, the code from the fiscal code step goes to record B position
			// 2. When it has 16 characters, birthplace (32, 33), birth date as day, month and year
			// concatenated (34) and sex (35) are derived from it.
			String cf = wPath.colonne[3].campi[0].valore.trim();
			App.getController().getRecordB().impostaValore(cf, 2);
			if(cf.length() == 16) {
				// impostazione comune nascita
	    		String[] comProv = ComuniProvincia.getComProvDaCodCat(CF.getCodiceCatastale(cf));
	    		if(comProv!=null) {
	    			App.getController().getRecordB().impostaValore(comProv[0],32);
	    			App.getController().getRecordB().impostaValore(comProv[1],33);
	    		}
	    		// impostazione data di nascita
	    		String anno = "19"+CF.getAnno(cf);
	    		String mese = CF.getMese(cf);
	    		String giorno = CF.getGiorno(cf);
	    		App.getController().getRecordB().impostaValore(giorno+mese+anno,34);
	    		// impostazione sesso
	    		App.getController().getRecordB().impostaValore(CF.getSesso(cf),35);
			}
		}
		
		// dichiarazione importata: copio record B e dichiarazione dal modello importato
		if(!flags[STEP_IMPORTA_NUOVA]) {
			// For an import, record B and declaration come from modello. checkInvalidNodes then
			// expands and validates the imported sections.
			App.getController().setRecordB(modello.getRecordB());
			App.getController().setDichiarazione(modello.getDichiarazione());
			checkInvalidNodes();
		}
		
		App.getController().setCurrentTree(App.getWindow().savedData.getTreeType(1));
		App.getController().setCurrentTab(1);
		
		if(((MainWinUNI10)App.getWindow()).isForum()) {
			// Cancello tutti i nodi non selezionati
			for(int i=0;i<wPath.colonne[31].campi.length;i++) {
				if(!wPath.colonne[31].campi[i].valore.trim().equals("1")) {
					App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(i));
					App.getController().opDeleteNode();
				}
			}
			// cancello tutti i quadri redditi dal 9 in poi
			for(int i=8;i<25;i++) {
				App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(i));
				App.getController().opDeleteNode();
				App.getController().getCurrentNode().getDataObject().setAllowDelete((byte) 2);
			}
		}
		else {
			// cancello i nodi non specificati e lascio solo quelli specificati

			if(!App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].isSelected()) {
				if (wPath.colonne[5] != null) {
					for(int i=0;i<wPath.colonne[5].campi.length;i++) {
						if(!wPath.colonne[5].campi[i].valore.trim().equals("1")) {
							App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(i));
							App.getController().opDeleteNode();
						}
					}
				}
				else {
					for(int i=0;i<25;i++) {
						App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(i));
						App.getController().opDeleteNode();
					}
				}
			}
			else {
				// With the option selected, columns 6..12 drive deletions through
				// treeFactoryRedNoUff. Column 14 holds checkboxes for the children from position 7
				// onward, so entry i refers to child i+7.
				for(int i=0;i<treeFactoryRedNoUff.length;i++) {
					if(wPath.colonne[6+i].campi[0].valore.trim().equals("1")) {
						App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(treeFactoryRedNoUff[i]));
						App.getController().opDeleteNode();
					}
				}
				
				if (wPath.colonne[14] != null) {
					for(int i=0;i<wPath.colonne[14].campi.length;i++) {
						if(!wPath.colonne[14].campi[i].valore.trim().equals("1")) {
							App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(i+7));
							App.getController().opDeleteNode();
						}
					}
				}
				else {
					for(int i=7;i<25;i++) {
						App.getController().setCurrentNode((NodeObject) TreeFactory.getTreeRoot(App.getController().getCurrentTree()).getChildAt(i));
						App.getController().opDeleteNode();
					}
				}
			}
		}

		// Simulazione assistita partita IVA
		JTree treeRootIVA = App.getWindow().savedData.getTreeType(2);
		App.getController().setCurrentNode(TreeFactory.getTreeRoot(treeRootIVA));
		App.getController().setCurrentTree(treeRootIVA);
		App.getController().setCurrentTab(2);
		
		// Column 26 is filled only when the VAT module steps were visited, and its presence is the
		// test for building the VAT tree.
		if(wPath.colonne[26] != null) {//il modulo IVA esiste!!!
			//modifico l'icona del tab tramite una semplice 'discard'
			TreeFactory.getTreeRoot(treeRootIVA).discard(false);
			//cambio il titolo al tab:
			App.getWindow().updateTreeTabAt(2, treeRootIVA);
		
			//costruzione nodi
			NodeObject rootIVA;
			// One module already exists, so totMod-1 more are added. Before each call, the current
			// node is set to root child i.
			for(int i =0; i<(totMod-1);i++){//i nodi moduli da aggiungere sono (totMod-1: uno sarà già creato di default)
				
				MutableTreeNode tmpRoot = (MutableTreeNode)treeRootIVA.getModel().getRoot();
				App.getController().setCurrentNode((NodeObject)tmpRoot.getChildAt(i));
				
				((ControllerUNI10)App.getController()).opNewModuloIVA(false);
			}
			
			//cancellazione quadri non inseriti
			rootIVA = (NodeObject)App.getController().getCurrentTreeModel().getRoot();
			
			int numChildren = 0;//tiene il numero dei 'moduli IVA' esistenti
			
			if(rootIVA.getText().equals("IVA")){//accerto che il nodo sul quale mi trovo sia quello contenitore di tutti i moduli IVA
				// The last child of the VAT root is left out of the loop, which runs over children
				// 0..numChildren-1. Child i-1 is matched with row i of moduliQuadriIva because the
				// rows start at 1.
				numChildren = rootIVA.getChildCount()-1;
				NodeObject modulo;
				for(int i = 1; i < numChildren+1; i++){

					// Inside each module, children 0..7 are VA, VC, VE, VF, VJ, VH, VO and VT.
					// That order differs from the QUADRO_ constants, so each deletion pairs a
					// constant with a fixed child position.
					modulo = (NodeObject)rootIVA.getChildAt(i-1);//sottraggo 1, perchè lo faccio partire da 0!!!!
					
					//il quadro VA dovrei sempre averlo...
					if(!moduliQuadriIva[i][QUADRO_VA]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(0));
						App.getController().opDeleteNode();
					}
					
				   //QUADRO VC
					if(!moduliQuadriIva[i][QUADRO_VC]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(1));
					 App.getController().opDeleteNode();
					}
					//QUADRO VE
					if(!moduliQuadriIva[i][QUADRO_VE]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(2));
					  App.getController().opDeleteNode();
					}
					//QUADRO VF
					if(!moduliQuadriIva[i][QUADRO_VF]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(3));
					  App.getController().opDeleteNode();
					}
					//QUADRO VJ
					if(!moduliQuadriIva[i][QUADRO_VJ]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(4));
					  App.getController().opDeleteNode();
					}
					//QUADRO VH
					if(!moduliQuadriIva[i][QUADRO_VH]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(5));
					  App.getController().opDeleteNode();
					}
					//QUADRO VO
					if(!moduliQuadriIva[i][QUADRO_VO]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(6));
					  App.getController().opDeleteNode();
					}
					//QUADRO VT
					if(!moduliQuadriIva[i][QUADRO_VT]) {
						App.getController().setCurrentNode((NodeObject)modulo.getChildAt(7));
					  App.getController().opDeleteNode();
					}
				}
			}

			//consistenze valori modulo IVA
			//ciclo per gli eventuali soggetti trasformati
			Dichiarazione d = App.getController().getDichiarazione(); 
			
			// Each transformed subject's VAT number is written into field VA001001 of each of its
			// modules. Those modules run from column 46 to column 46 plus column 47 minus one; for
			// example, first module "4" with count "2" gives modules 4 and 5.
			for(int i=0; i<wPath.colonne[45].campi.length; i++){
				
				//recupero il numero di moduli IVA da costruire
				//per ogni soggetto trasformato
				
				int nModIva = Integer.parseInt(wPath.colonne[47].campi[i].valore);
				
				//consistenza valori solo per quei campi che 'in automatico sono stati inseriti'
				for(int j = 0; j < nModIva; j++){
					 int numeroModulo = Integer.parseInt(wPath.colonne[46].campi[i].valore)+j;
					 d.scriviValoreCampo("VA001001"+Util.formNum(8, numeroModulo),wPath.colonne[45].campi[i].valore);
				}
			}
			
			System.out.println("DICHIARAZIONE"+d);
			
			App.getController().getRecordB().impostaValore(isIvaBase ? "1" : "0", 20);
		}
		else { //NON esiste nessun modulo IVA
			// Without VAT modules, the VAT root set as current node above is selected and deleted.
			treeRootIVA.setSelectionPath(new TreePath(App.getController().getCurrentNode().getPath()));
			App.getController().opDeleteNode();
		}

		// The service tab is removed unless column 29 exists and answers "0".
		if(wPath.colonne[29] == null || !wPath.colonne[29].campi[0].valore.trim().equals("0")) {
			// faccio vedere il tab di servizio
			JTree root = App.getWindow().savedData.getTreeType(3);
			App.getController().setCurrentNode(TreeFactory.getTreeRoot(root));
			App.getController().setCurrentTree(App.getWindow().savedData.getTreeType(3));
			root.setSelectionPath(new TreePath(App.getController().getCurrentNode().getPath()));
			App.getController().setCurrentTab(3);
			
			// cancello il tab
			App.getController().opDeleteNode();
		}
		
		// chiudo il wizard
		wDialog.closeDialog();
		
		// imposto il record_b
		App.getController().getModello().setRecordB((RecordParser)App.getController().getRecordB().clone());
		
		// resetto i dati dell'interfaccia
		App.getController().resetEditData();
		
		// riporto l'itinerario al primo tab
		App.getController().setCurrentTab(0);
		App.getController().setCurrentTree(App.getWindow().savedData.getTreeType(0));
		
		// faccio vedere il tab
		App.getWindow().showNavPane(true);
		
		// reimposto il currentNode a null
		App.getController().setCurrentNode(null);
	}
	
	/**
	 * @return Returns the butBrowse.
	 */
	public JButton getImportButBrowse() {
		return butBrowse;
	}
	
	/**
	 * @return Returns the progressBar.
	 */
	public JProgressBar getImportProgressBar() {
		return progressBar;
	}
	
	public boolean isImporting() {
		return importing;
	}

	public void refreshBackStep(int nextIndex) {
		// Going back refreshes the same labels as going forward, but the STEP_COSTRMOD label uses
		// currMod directly. Going forward it shows currMod+1, because the increment only happens
		// when the step is left.
		int step = flowSteps[currentStep].stepType;

		switch (step) {
		case STEP_COSTRMOD:
			if(indx == 0 && currMod == 1) 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Passiamo alla descrizione del primo modulo della tua dichiarazione IVA");
	    	else 
	    		((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Passiamo alla descrizione del modulo "+currMod);
			break;
		case STEP_QUADRI_VC_VH_VO_VT:
			//tornando al primo modulo, rendo di nuovo visibile il quadro VT
			if(currMod == 1) 
				flowSteps[currentStep].getEditPane().getComponent(5).setVisible(true);
			break;
		case STEP_CALCMOD:
			// Component 2 carries the loop answer: "1" builds another module and "0" finishes. The
			// label text follows the same test.
			if (currMod < totMod) {//ci sono ancora moduli IVA da costruire
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Ci sono altri moduli della tua dichiarazione IVA da costruire");
				((DataField) (flowSteps[currentStep].getEditPane().getComponent(2))).setValore("1");
			}
			else {
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText(getTextTipoIVA());
				((DataField) (flowSteps[currentStep].getEditPane().getComponent(2))).setValore("0");
			}
			break;
		}
	}
	
	protected void refreshStepIfNeeded(int nextStepIndex){
		// fills the fields of the pane
		int step = flowSteps[currentStep].stepType;
		switch (step){
		case STEP_IMPORTA:
			// Import controls are bound by component position (3 path, 4 Browse, 5 progress, 6
			// Cancel, 7 Import, 8 message), so the pane layout must keep this order. Cancel and
			// Import start disabled until a file is chosen.
			butCancel = (JButton) (flowSteps[currentStep].getEditPane().getComponent(6));
			butCancel.setEnabled(false);
			butImport = (JButton) (flowSteps[currentStep].getEditPane().getComponent(7));
			butImport.setEnabled(false);
			progressBar = (JProgressBar) (flowSteps[currentStep].getEditPane().getComponent(5));
			fldPath = (OutputField) (flowSteps[currentStep].getEditPane().getComponent(3));
			butBrowse = (JButton) (flowSteps[currentStep].getEditPane().getComponent(4));
			fldMsg = (LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(8));
			break;
		case STEP_CF:
			((LabelComponent)(flowSteps[currentStep].getEditPane().getComponent(1))).setVisible(flags[STEP_IMPORTA_NUOVA]);
			((JComponent) (flowSteps[currentStep].getEditPane().getComponent(2))).setVisible(flags[STEP_IMPORTA_NUOVA]);
			((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(3))).setVisible(!flags[STEP_IMPORTA_NUOVA]);
			((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(4))).setVisible(!flags[STEP_IMPORTA_NUOVA]);
			
			String cf = App.getController().getRecordB().prendiValore(2);
			((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(4))).setText(cf);
			break;
		case STEP_REDD:
			boolean isAss = App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].isSelected();
			// The warning appears only when something was imported and the option is not selected.
			// Sections are listed as RA, RB, RP, CR, and then FA is appended. For example, RB plus
			// FA gives "...quadri RB ed il prospetto 'Familiari a carico'.", while FA alone uses
			// the separate sentence.
			if((impNodes[0] > 0 || impNodes[1] > 0 || impNodes[2] > 0 || impNodes[4] > 0 || impNodes[3] > 0) && !isAss) {
				String dettaglioMsgImportati = "";
				if(impNodes[0] > 0 || impNodes[1] > 0 || impNodes[4] > 0 || impNodes[3] > 0) {
					dettaglioMsgImportati = "Attenzione:\nNella dichiarazione importata sono presenti i quadri ";
					boolean isFirst = true;
					if (impNodes[RA] > 0) {
						dettaglioMsgImportati += "RA";
						isFirst = false;
					}
					if (impNodes[RB] > 0) {
						dettaglioMsgImportati += (isFirst ? "RB" : ", RB");
						isFirst = false;
					}
					if (impNodes[RP] > 0) {
						dettaglioMsgImportati += (isFirst ? "RP" : ", RP");
						isFirst = false;
					}
					if (impNodes[CR] > 0) {
						dettaglioMsgImportati += (isFirst ? "CR" : ", CR");
						isFirst = false;
					}
					dettaglioMsgImportati += (impNodes[FA] > 0 ? " ed il prospetto 'Familiari a carico'." : ".");
				}
				else
					dettaglioMsgImportati = "Attenzione:\nNella dichiarazione importata è presente il prospetto 'Familiari a carico'.";
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(2))).setValore("0");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(3))).setText(dettaglioMsgImportati);
			}
			break;
		case STEP_Q_REDD:
			// Checkboxes 1, 3, 7, 9 and 11 are preset from RA, RB, FA, CR and RP, and the labels
			// next to them explain why. For a new declaration they are all cleared, so nothing
			// left from a previous pass remains.
			if(!flags[STEP_IMPORTA_NUOVA]) {
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(1))).setValore(impNodes[0] > 0 ? "1" : ""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(2))).setText(impNodes[0] > 0 ? "Il quadro è presente nella dichiarazione importata." : "");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(3))).setValore(impNodes[1] > 0 ? "1" : ""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(4))).setText(impNodes[1] > 0 ? "Il quadro è presente nella dichiarazione importata." : "");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(7))).setValore(impNodes[2] > 0 ? "1" : ""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(8))).setText(impNodes[2] > 0 ? "Il prospetto è presente nella dichiarazione importata." : "");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(9))).setValore(impNodes[3] > 0 ? "1" : ""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(10))).setText(impNodes[3] > 0 ? "Il quadro è presente nella dichiarazione importata." : "");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(11))).setValore(impNodes[4] > 0 ? "1" : ""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(12))).setText(impNodes[4] > 0 ? "Il quadro è presente nella dichiarazione importata." : "");
			}
			else {
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(1))).setValore("");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(2))).setText("");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(3))).setValore("");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(4))).setText("");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(7))).setValore("");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(8))).setText("");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(9))).setValore("");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(10))).setText("");
				((CheckPanel) (flowSteps[currentStep].getEditPane().getComponent(11))).setValore("");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(12))).setText("");
			}
			break;
		case STEP_R_FABBR:
			// On each of the following steps, an imported section presets the step's radio to "0"
			// and shows a warning. Otherwise the radio and label are cleared. The component
			// positions are fixed per pane.
			if(!flags[STEP_IMPORTA_NUOVA] && impNodes[1] > 0) { 
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(9))).setValore("0");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(12))).setText("Attenzione:\nil quadro è presente nella dichiarazione importata.");
			}
			else {
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(9))).setValore(""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(12))).setText("");
			}
			break;
		case STEP_R_TERR:
			if(!flags[STEP_IMPORTA_NUOVA] && impNodes[0] > 0) { 
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(13))).setValore("0");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(16))).setText("Attenzione:\nil quadro è presente nella dichiarazione importata.");
			}
			else {
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(13))).setValore(""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(16))).setText("");
			}
			break;
		case STEP_ONERI:
			if(!flags[STEP_IMPORTA_NUOVA] && impNodes[4] > 0) { 
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(21))).setValore("0");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(24))).setText("Attenzione:\nil quadro è presente nella dichiarazione importata.");
			}
			else {
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(21))).setValore(""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(24))).setText("");
			}
			break;
		case STEP_FAMIL:
			if(!flags[STEP_IMPORTA_NUOVA] && impNodes[2] > 0) { 
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(8))).setValore("0");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(16))).setText("Attenzione:\nil quadro è presente nella dichiarazione importata.");
			}
			else {
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(8))).setValore(""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(16))).setText("");
			}
			break;
		case STEP_CREDITI:
			if(!flags[STEP_IMPORTA_NUOVA] && impNodes[3] > 0) { 
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(10))).setValore("0");
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(13))).setText("Attenzione:\nil quadro è presente nella dichiarazione importata.");
			}
			else {
				((RadioPanel) (flowSteps[currentStep].getEditPane().getComponent(10))).setValore(""); 
				((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(13))).setText("");
			}
			break;
			
		case STEP_CALCMOD:
			
				((JComponent) (flowSteps[currentStep].getEditPane().getComponent(2))).setVisible(false);

				if (currMod < totMod) {//ci sono ancora moduli IVA da costruire
					((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Ci sono altri moduli della tua dichiarazione IVA da costruire");
					((DataField) (flowSteps[currentStep].getEditPane().getComponent(2))).setValore("1");
					
					//nascondo i quadri IVA se ci sono ancora moduli IVA da costruire
					for(int i = 3; i < 15; i++){
						((JComponent) (flowSteps[currentStep].getEditPane().getComponent(i))).setVisible(false);
					}
					
				}
				else {
					
					boolean presenzaVC = false;
					// Stops at the first module with VC selected. presenzaVC ends false only when
					// no row from 1 to totMod selected VC.
					for(int i = 1; i < totMod+1; i++) {
						presenzaVC = moduliQuadriIva[i][QUADRO_VC];
						if(presenzaVC)
							break;
					}
					
					isIvaBase = !presenzaTrasf && !presenzaVC;
					((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText(getTextTipoIVA());
					((DataField) (flowSteps[currentStep].getEditPane().getComponent(2))).setValore("0");
					for(int i = 3; i < 15; i++){
						((JComponent) (flowSteps[currentStep].getEditPane().getComponent(i))).setVisible(isIvaBase);
					}
					
				}
			break;
			
		case STEP_COSTRMOD:
			
			((JComponent) (flowSteps[currentStep].getEditPane().getComponent(2))).setVisible(false);

			//lo step viene fatto vedere per ogni modulo IVA da costruire
			int curModDaMostrare = currMod+1;
		    	
		    if(indx == 0 && curModDaMostrare == 1) 
		    	((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Passiamo alla descrizione del primo modulo della tua dichiarazione IVA");
		   	else if(indx <= wPath.colonne[46].campi.length-1 && curModDaMostrare == Integer.parseInt(wPath.colonne[46].campi[indx].valore) && indx != 0){ //altro modulo che dobbiamo costruire ma di un soggetto trasformato
		   		((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Passiamo alla descrizione del modulo "+curModDaMostrare+" del soggetto trasformato avente partita Iva: "+wPath.colonne[45].campi[indx].valore);
			}else 
		   		((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setText("Passiamo alla descrizione del modulo "+curModDaMostrare);
			break;
		case STEP_QUADRI_VC_VH_VO_VT:
			//il quadro VT si può selezionare solo quando costruisco il primo modulo iva
			if (currMod > 1) 
				flowSteps[currentStep].getEditPane().getComponent(5).setVisible(false);
			break;
		case STEP_CF_FORUM:
			((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(1))).setVisible(true);
			((JComponent) (flowSteps[currentStep].getEditPane().getComponent(2))).setVisible(true);
			((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(3))).setVisible(false);
			((LabelComponent) (flowSteps[currentStep].getEditPane().getComponent(4))).setVisible(false);
			break;
		}
	}
	
	public void setImporting(boolean newValue) {
		importing = newValue;
	}
	
	/**
	 * @param flag
	 */
	public void setWaitingForImport(boolean flag) {
		// Every component in the Browse panel gets the wait cursor except Cancel, which keeps the
		// default cursor so it still looks usable during an import.
		Cursor flagCursor = flag ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor();
		Container panBrowse = butBrowse.getParent();
		for (int i=0; i<panBrowse.getComponentCount(); i++) {
			if (panBrowse.getComponent(i) != butCancel)
				panBrowse.getComponent(i).setCursor(flagCursor);
		}
		panBrowse.setCursor(flagCursor);
		butCancel.setCursor(Cursor.getDefaultCursor());
	}
	
	/**
     * Actions for specific events on step of flow (browse path of files)
     */
	protected void specificActions(String action) {
		// Action names end in a digit that goes with the pane's button. The three import actions
		// are followed by an independent chain for the help buttons.
		if (action.equals("Sfoglia2")) {
			System.out.println("Sfoglia");
			// apro la finestrella per scegliere il file da importare
			FileDialog fd = new FileDialog(App.getWindow(), "Selezionare l'archivio contenente la dichiarazione");
			fd.setDirectory(App.ARC_DIR);
			fd.setVisible(true);
			fd.toFront();
			if (fd.getFile() != null && fd.getFile().length() > 0){
				fldPath.setValore(fd.getDirectory() + fd.getFile());
				butImport.setEnabled(true);
			}
		}
		else if (action.equals("Annulla2")) {
			System.out.println("Annulla");
			if (isImporting()) {
				// The cancel request is passed through the static DataImport.cancelled flag, and
				// only while an import is marked as running.
				DataImport.cancelled = true;
				setImporting(false);				
			}
		}
		else if (action.equals("Importa2")) {
			System.out.println("Importa");
			// Navigation stays disabled until cancelImport re-enables it. The import works on
			// clones, so the controller's own declaration and record B are not changed while it
			// runs.
			progressBar.setValue(0);
			butImport.setEnabled(false);
			butCancel.setEnabled(true);
			wDialog.setNavigationEnabled(false);
			modello = new ModelloUNI10();
			modello.setDichiarazione((Dichiarazione)App.getController().getDichiarazione().clone());
			modello.setRecordB((RecordParser)App.getController().getRecordB().clone());
			Controller.processOperation(App.getWindow(), "opImportaDichiarazione", new Object[] {fldPath.getValore(), this});
		}
		
		if(action.equals("Dettagli8")) {
			// Each help button opens a fixed PDF under App.PATH's help folder.
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Quadro_RA.pdf");
		}
		else if(action.equals("Dettagli7")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Quadro_RB.pdf");
		}
		else if(action.equals("Dettagli6")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Quadro_RC.pdf");
		}
		else if(action.equals("Dettagli9")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Quadro_RP.pdf");
		}
		else if(action.equals("Dettagli15")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Avvertenze_IVA.pdf");
		}
		else if(action.equals("Dettagli10")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Familiari_a_carico.pdf");
		}
		else if(action.equals("Dettagli11")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Quadro_CR.pdf");
		}
		else if(action.equals("Dettagli12")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Quadro_RL.pdf");
		}
	}
	
    protected boolean stepToBuild(String condition) {
		// Steps marked "assistenza" are built only when the option item is not selected, and
		// "!assistenza" steps only when it is selected.
		if (condition.equals("assistenza")) {
			return !App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].isSelected();
		}
		else if (condition.equals("!assistenza")) {
			return App.getWindow().getOptionItems()[App.OPT_ITEM_WIZ_ASK].isSelected();
		}
		else if (condition.equals("forum")) {
			return ((MainWinUNI10)App.getWindow()).isForum();
		}
		else if (condition.equals("!forum")) {
			// Evaluating this condition also marks the declaration as new, whatever the result is.
			// Conditions not listed here build the step.
			flags[STEP_IMPORTA_NUOVA] = true;
			return !((MainWinUNI10)App.getWindow()).isForum();
		}
		else if (condition.equals("import2009")) {
			return ((MainWinUNI10)App.getWindow()).isImportAnnoPrec();
		}
		return true;
	}
	
	private String getTextTipoIVA() {
		// Used for the STEP_CALCMOD label after the last module. The ending of the sentence
		// depends on isIvaBase.
		String retString = "La costruzione assistita della tua dichiarazione IVA è terminata. Sulla base delle informazioni inserite, ";
		if(isIvaBase)
			retString += "al modello Unico è possibile allegare la dichiarazione Modello IVA Base.";
		else
			retString += "al modello Unico sarà allegata la dichiarazione Modello IVA Ordinario.";
		
		return retString;
	}
}
