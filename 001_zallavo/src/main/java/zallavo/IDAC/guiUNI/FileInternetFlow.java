/*
 * Runs a multi-step wizard that authenticates a taxpayer's files. It lists the taxpayer's upf
 * archive and matching files in the F24 folder, collects a PIN and, when needed, bank coordinates,
 * then has a ColloquioPreparaFileJws instance loaded by reflection check the inputs and
 * authenticate each selected file. The WizardFlow superclass calls refreshStepIfNeeded to rebuild
 * a step's panel, checkFields to validate it, and addVirtualFields and checkOnNext to capture
 * values and choose the next step. Values pass between steps through instance fields: PIN, bank
 * coordinates, selected files, CIN warning flag and the collected authentication message.
 * executeCommand opens a file or URL with an OS-dependent command, both at the end of the wizard
 * and from the summary's save button.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.gui.LightBorder;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.swingset.ComboProvCom;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.InfoArea;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.swingset.SingleRadioButton;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.PathStep;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDTE.generale2010.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import talvalix.V9TJUNI0.unicoPf.ColloquioPreparaFileJws;

public class FileInternetFlow extends WizardFlow implements ItemListener {

	public static final int	CASO_RESID = 0,
							CASO_RESID_ATT = 1,
							CASO_NATO_ESTERO = 2,
							CASO_ALTRI = 3,
							CASO_RAPPR = 4;

	public static final int CMB_PROV = 0,
							CMB_COM = 1;
	
	public static final int FLAG_TIPO_FORNITORE10 = 0,
							FLAG_INST_FILE_INTERNET = 1,
							FLAG_TIPO_FORNITORE1 = 2;
	
	/**
	 * Step types compared with flowSteps[currentStep].stepType; checkOnNext also passes them to
	 * setNextSteps, so the PIN step can jump straight to STEP_RIASSUNTO (4) and skip the bank
	 * steps 2 and 3.
	 */
	public static final int STEP_INTRODUZIONE = 0,
							STEP_PINCODE_LISTA = 1,
							STEP_ABI_CAB = 2,
							STEP_CONF_ABI_CAB = 3,
							STEP_RIASSUNTO = 4,
							STEP_INFO_PLUGIN = 5,
							STEP_FINE = 6;
	
	private static final long serialVersionUID = -1440271530522257366L;
	/**
	 * Messages used by checkFields by position: 0 is the PIN length, 1 to 4 are the missing ABI,
	 * CAB, CIN and account, and 5 and 6 are the ABI and CAB lengths.
	 */
	public String[] errorMsg = {
		"Il PIN-CODE deve essere necessariamente di 10 numeri",
		"ABI Assente!",
		"CAB assente!",
		"Cin assente!",
		"Conto Corrente assente!",
		"ABI deve essere di 5 caratteri",
		"CAB deve essere di 5 caratteri"
	};
	/**
	 * checkOnNext writes flags[editP.flagIndex], so every flagIndex a step declares must be below
	 * this size of 23.
	 */
	private int maxStep = 23;
	public boolean[] flags = new boolean[maxStep];
	
	public boolean[] 	flags_particolari = new boolean[3];
	public boolean isEstero = false;
	public boolean provvedimento = false;
	/**
	 * Stays null when the reflective creation in the constructor fails; init is then skipped.
	 */
	private ColloquioPreparaFileJws autenticaFile;
	private boolean FILE_INTERNET_INSTALLED;
	private String G_MESS_AUTENTICA;
	
	/**
	 * Filled between steps: G_PIN in checkOnNext on the PIN step, and the bank values in
	 * addVirtualFields on the ABI/CAB step. A path that skips the bank step passes these empty
	 * strings to controllaCreaCCF.
	 */
	private String G_PIN = "",
					G_ABI = "",
					G_CAB = "",
					G_CIN = "",
					G_CONTO = "";
	
	/**
	 * Files offered as choices on the PIN step; listaSelezionati holds the ones the user ticked.
	 */
	private Vector<String> lista= null;
	
	private JPasswordField password = null;
	
	private FilterInputField chiaveUfficio = null;
	private Vector<String> listaSelezionati = null;
	/**
	 * Set by checkFields when the non-strict bank check fails; read when the confirmation step is
	 * refreshed to choose its message.
	 */
	private boolean MESSAGGIO_CIN;
	private int tipoFornitore;
	private boolean VER_CORRETTA;
	ComboProvCom[][] matrixCombo = new ComboProvCom[2][5];

	/**
	 * The Boolean and Integer arguments are unboxed into primitive fields, so none of them may be
	 * null.
	 */
	public FileInternetFlow(Boolean fileInternetInstalled, Boolean verCorretta,Integer tipoForn) {
		super("FileInternet");
		FILE_INTERNET_INSTALLED=fileInternetInstalled;
		VER_CORRETTA = verCorretta;
		tipoFornitore = tipoForn;
		try {
			// The concrete class is looked up by name at run time; any failure is only printed and
			// leaves autenticaFile null.
			Class<?> c = Class.forName("talvalix.V9TJUNI0.unicoPf.NewAutenticaFileJws");
			Constructor<?> cos = c.getConstructor();
			autenticaFile = (ColloquioPreparaFileJws) cos.newInstance();
		}	catch (Exception ex) {
				System.out.println("FALLITO invokeCostructorFrom!"+ex.getMessage());
				ex.printStackTrace();
			}
		
		// The JWS path is set before init, and autentica sets it again before each file.
		if(autenticaFile!=null){
			autenticaFile.setJwsPath(App.ABSOLUTE_PATH);
			autenticaFile.init();
		}
	}
	
	@Override
	public boolean checkFields(String[] response) {

		// defaultCheckFields runs first, and its failure returns at once without the step-specific
		// checks.
		int step = flowSteps[currentStep].stepType;
		boolean canProceed = defaultCheckFields(response);

		if (canProceed == false)
			return canProceed;

		JPanel editPane;

		// Recuperaimo i campi inseriti dall'utente
		Vector <String> vcampi = new Vector<String>();
		editPane = flowSteps[currentStep].getEditPane();
		// DataField values are collected in component order, so campi follows the order fields
		// were added in refreshStepIfNeeded: ABI, CAB, CIN, account on the bank step.
		for (int i = 0; i < editPane.getComponentCount(); i++) {
			if( editPane.getComponent(i) instanceof DataField)
				vcampi.addElement(((DataField)editPane.getComponent(i)).getValore());
		}

		// Trasformo in stringhe
		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);
		// Generic message that each failing check below replaces with its own.
		response[0] = "Dati errati!!!";
		switch (step) {
		//Controlli numero pin code
		case STEP_PINCODE_LISTA:
			String campoPsw = new String(password.getPassword()); 
			// The trimmed PIN must be exactly 10 characters. controllaCodPin still runs after a
			// length failure, and a non-OK result replaces errorMsg[0] with its own text.
			if(campoPsw.trim().length()!=10){
				response[0] = errorMsg[0];
				canProceed = false;
			}
			String err;
			// chiaveUfficio exists only when the PIN panel was built for the "13" provider
			// profile, and then the two-argument check also receives the office key.
			if(chiaveUfficio!=null)
				err = autenticaFile.controllaCodPin(campoPsw.trim(), chiaveUfficio.getValore().trim());
			else
				err = autenticaFile.controllaCodPin(campoPsw.trim());
			if(!err.trim().equals("OK")){
				response[0] = err;
				canProceed = false;
			}
			break;
		case STEP_ABI_CAB:
			MESSAGGIO_CIN=false;
			// The else-if chain reports only the first problem found; for example, ABI "1234" with
			// every other field filled yields errorMsg[5]. The strict bank check runs only when
			// all of these pass.
			if(campi[0].trim().equals("")){
				response[0] = errorMsg[1];
				canProceed = false;
			}
			else if(campi[1].trim().equals("")){
				response[0] = errorMsg[2];
				canProceed = false;
			}else if(campi[2].trim().equals("")){
				response[0] = errorMsg[3];
				canProceed = false;
			}else if(campi[3].trim().equals("")){
				response[0] = errorMsg[4];
				canProceed = false;
			}else if(campi[0].trim().length()!=5){
				response[0] = errorMsg[5];
				canProceed = false;
			}else if(campi[1].trim().length()!=5){
				response[0] = errorMsg[6];
				canProceed = false;
			}else{
				// The arguments go as ABI, CAB, account, CIN, so campi[3] comes before campi[2].
				err = autenticaFile.controllaCodBanca(campi[0].trim(), campi[1].trim(), campi[3].trim(), campi[2].trim(),true);
				if(!err.trim().equals("OK")){
					response[0] = err;
					canProceed = false;
				}
			}
			// Runs whatever happened above, even with empty fields. A non-OK result only sets
			// MESSAGGIO_CIN and does not stop the user from proceeding.
			err = autenticaFile.controllaCodBanca(campi[0].trim(), campi[1].trim(), campi[3].trim(), campi[2].trim(),false);
			if(!err.trim().equals("OK")){
				MESSAGGIO_CIN=true;
			}
			break;
		default:
				break;
		}
		return canProceed;
	}

	@Override
	public void endWizard() {

		// Closes the dialog first, then opens the URL that autenticaFile supplies.
		wDialog.closeDialog();
		executeCommand(this.getIndirizzoInvio());
	}

	private String getIndirizzoInvio() {
		String app=autenticaFile.getURL();
		return app;
	}
	@Override
	public void refreshStepIfNeeded(int stepIndex) {
		// The step is taken from currentStep, not from stepIndex.
		int step = flowSteps[currentStep].stepType;
	
		if(step==STEP_PINCODE_LISTA){
			//inizio pin-code
			JPanel pannello= flowSteps[currentStep].getEditPane();
			FormLayout fl = (FormLayout)pannello.getLayout();
			// Each branch clears its panel before rebuilding, so returning to a step does not
			// duplicate components. insertLineMarker ends a row, and the percentage strings are
			// layout constraints.
			pannello.removeAll();
			
			LabelComponent lc = new LabelComponent("Inserimento dati per l'autentica",2);
			lc.setFont(new Font("Dialog", Font.BOLD, 20));
			pannello.add(lc,"100%");
			fl.insertLineMarker(pannello);
			
			lc = new LabelComponent("PIN Code",1);
			pannello.add(lc, "100%");
			fl.insertLineMarker(pannello);
			
			// A fresh field is made on each rebuild; checkFields and checkOnNext read this
			// instance, so this step must be built before they run.
			password = new JPasswordField(10);
	        password.setBorder(new LightBorder(false));
	        password.setEchoChar('*');
			pannello.add(password,"30%");
			fl.insertLineMarker(pannello);
			
			if(App.getController().getProfiloIntermediario().tipoFornitore.equals("13")){
				chiaveUfficio = new FilterInputField("WZ000003","Chiave Ufficio", 'C', 'U', 16);
				pannello.add(chiaveUfficio,"30%");
				fl.insertLineMarker(pannello);
			}
			
			FormSection ss = new FormSection("Seleziona i file che vuoi inviare e procedi.");
			pannello.add(ss,"100%");
			fl.insertLineMarker(pannello);
			
			
			
			// The list begins with the upf archive path, followed by the matching F24 files.
			lista=listaFileDaAutenticare("F24",App.getController().getRecordB().prendiValore(2),App.ANNO);
			boolean warningF24 = autenticaFile.isPresente(lista);
			fl.insertLineMarker(pannello);
			
			if(warningF24){
				LabelComponent warning = new LabelComponent("ATTENZIONE!! Sono già presenti i file Autenticati e pronti per l'invio per il contribuente! Fare molta attenzione ai file che vengono selezionati perchè potreste reinviare file già inviati.",2);
				warning.setFont(new Font("Dialog", Font.BOLD, 16));
				pannello.add(warning,"100%");
				fl.insertLineMarker(pannello);
			}
				
			for (int i=0; i<lista.size(); i++) {
				String fileF24DaAutenticare = lista.elementAt(i);
				// Each checkbox is named "check"+i and carries the file path; creaListaSelezionati
				// later keeps the fields with that prefix whose value is not blank.
				SingleRadioButton srb = new SingleRadioButton("check"+i,"",fileF24DaAutenticare);
				pannello.add(srb,"5%");
				pannello.add(new LabelComponent(fileF24DaAutenticare,1), "95%");
				fl.insertLineMarker(pannello);
			}
		}
		
		if(step==STEP_ABI_CAB){
			//abi cab
			JPanel pannello= flowSteps[currentStep].getEditPane();
			FormLayout fl = (FormLayout)pannello.getLayout();
			pannello.removeAll();//rimuoviamo tutto i pannello, i componenti grafici.
			LabelComponent lc;
			lc = new LabelComponent("Coordinate Bancarie",1);
			lc.setFont(new Font("Dialog", Font.BOLD, 20));
			pannello.add(lc,"100%");
			fl.insertLineMarker(pannello);
			
			lc = new LabelComponent("Inserisci ora le tue coordinate bancarie dove vuoi che vengano addebitate le imposte da pagare",1);
			lc.setFont(new Font("Dialog", Font.BOLD, 12));
			pannello.add(lc,"100%");
			fl.insertLineMarker(pannello);
			
			// These fields must stay in this order, ABI (5), CAB (5), CIN (1), account (12),
			// because checkFields and addVirtualFields read them by position.
			FilterInputField fif = new FilterInputField("WZ000003","Codice ABI", 'C', 'U', 5);
			pannello.add(fif, "30%");
			fl.insertSpacing(pannello, "20%");
			fif = new FilterInputField("WZ000004","Codice CAB", 'C', 'U', 5);
			pannello.add(fif, "30%");
			fl.insertLineMarker(pannello);
			fif = new FilterInputField("WZ000005","Cin", 'C', 'U', 1);
			pannello.add(fif, "10%");
			fl.insertSpacing(pannello, "40%");
			fif = new FilterInputField("WZ000006","Numero Conto Corrente", 'C', 'U', 12);
			pannello.add(fif, "40%");
			fl.insertLineMarker(pannello);

			FormSection fs = new FormSection("I seguenti file sono stati selezionati.","negativo");
			pannello.add(fs,"100%");
			fl.insertLineMarker(pannello);
			fl.insertLineMarker(pannello);
			fl.insertLineMarker(pannello);
			
			// listaSelezionati is filled in checkOnNext on the PIN step, which is the only way
			// this step is reached in the code shown.
			for (int i=0; i<listaSelezionati.size(); i++) {
				String fileF24DaAutenticare = listaSelezionati.elementAt(i);
				fl.insertSpacing(pannello, "5%");
				pannello.add(new LabelComponent(fileF24DaAutenticare,1), "80%");
				fl.insertLineMarker(pannello);
			}
		}

		// This panel is not rebuilt: it depends on fixed component positions, 2 to 5 for the
		// output fields and 7 for the message label.
		if(step==STEP_CONF_ABI_CAB){
			((OutputField)flowSteps[currentStep].getEditPane().getComponent(2)).setValore(G_ABI);
			((OutputField)flowSteps[currentStep].getEditPane().getComponent(3)).setValore(G_CAB);
			((OutputField)flowSteps[currentStep].getEditPane().getComponent(4)).setValore(G_CIN);
			((OutputField)flowSteps[currentStep].getEditPane().getComponent(5)).setValore(G_CONTO);
			if(MESSAGGIO_CIN){
				((LabelComponent)flowSteps[currentStep].getEditPane().getComponent(7)).setText("Il Cin non è corretto, se vuoi procedere ugualmente vai avanti, se vuoi modificarlo torna indietro.");
			}else{
				((LabelComponent)flowSteps[currentStep].getEditPane().getComponent(7)).setText("Puoi andare avanti.");
			}
			
		}
		
		if(step==STEP_RIASSUNTO){
			
			//inizio riassuntiva
			JPanel pannello= flowSteps[currentStep].getEditPane();
			FormLayout fl = (FormLayout)pannello.getLayout();
			pannello.removeAll();
			
			LabelComponent lc = new LabelComponent("Nota Riassuntiva",1);
			lc.setFont(new Font("Dialog", Font.BOLD, 20));
			pannello.add(lc,"100%");
			fl.insertLineMarker(pannello);
			
			InfoArea ia = new InfoArea();
			ia.setName("WZ000007");
			ia.setBackground(Color.white);
			// Shows the text collected by autentica, one result per file.
			ia.setValore(G_MESS_AUTENTICA);
			pannello.add(ia,"100%");
			fl.insertLineMarker(pannello);
			
			fl.insertSpacing(pannello, "30%");
			
			JButton but= new JButton("Salva Messaggio Autentica");
			but.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					executeCommand(creaWri(G_MESS_AUTENTICA));
				}

				private String creaWri(String g_mess_autentica) {
					// Overwrites logAutentica.wri under App.ABSOLUTE_PATH, using the platform
					// default charset. On Linux the .wri suffix makes executeCommand look for a
					// browser. Write errors are printed and the path is returned anyway.
					String path = App.ABSOLUTE_PATH+"logAutentica.wri";
					FileOutputStream out;
					try {
						out = new FileOutputStream(path);
						out.write(G_MESS_AUTENTICA.getBytes());
						out.close();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					return path;
				}});
			pannello.add(but,"40%");
			fl.insertSpacing(pannello, "40%");
			fl.insertLineMarker(pannello);
		}
		
		if(step==STEP_INFO_PLUGIN){
			// costruiamo il pannello delle informazioni sui Plug-in
			JPanel pannello= flowSteps[currentStep].getEditPane();
			FormLayout fl = (FormLayout)pannello.getLayout();
			pannello.removeAll();

			LabelComponent lc = new LabelComponent("Informazioni sui Plug-in",1);
			lc.setFont(new Font("Dialog", Font.BOLD, 20));
			pannello.add(lc,"100%");
			fl.insertLineMarker(pannello);

			InfoArea ia = new InfoArea();
			ia.setName("WZ000001");
			ia.setBackground(Color.white);
			// Text is set only when the application is missing or the version is wrong, which
			// matches the "!instFileInternet" condition in stepToBuild; otherwise the area stays
			// empty.
			if(!FILE_INTERNET_INSTALLED){
				ia.setValore("Non è installata l'applicazione di File Internet.\n\r"+
							"Accedere al sito e scaricare l'applicazione per poter inviare i file");
			}else if(!VER_CORRETTA){
				ia.setValore("Per la preparazione dei file da inviare utilizzare l'applicazione File Internet dopo aver chiuso l'applicazione UnicOnLine PF");
			}
			pannello.add(ia,"100%");

			fl.insertLineMarker(pannello);
			fl.insertSpacing(pannello, "40%");
			fl.insertLineMarker(pannello);

		}

	}

	private void autentica(Vector<String> fileNames) {
		String fileName="";
		// Reset at the start, then one result per file is appended with "\n\r". An exception on
		// any file adds a "does not exist" line and the loop moves on to the next file.
		G_MESS_AUTENTICA="";
		for(int i=0;i<fileNames.size();i++){
			fileName=fileNames.elementAt(i);
			String tipoDoc = restituisciTipoDoc(fileName);
			try{
				System.out.println("Pin: ****");
				System.out.println("CF contribuente: "+this.getCFcontribuente());
				System.out.println("CFUtente: "+this.getCFutente());
				System.out.println("FileName: "+fileName);
				System.out.println("ABI: "+G_ABI);
				System.out.println("CAB: "+G_CAB);
				System.out.println("CONTO: "+G_CONTO);
				System.out.println("CIN: "+G_CIN);
				System.out.println("tipoDoc: "+tipoDoc);
				autenticaFile.setJwsPath(App.ABSOLUTE_PATH);
				// tipoDoc comes from the file suffix. The PIN is masked in the log above but
				// passed in full here.
				G_MESS_AUTENTICA+=autenticaFile.controllaCreaCCF(G_PIN, this.getCFcontribuente(),this.getCFutente(), fileName, G_ABI, G_CAB, G_CONTO, G_CIN, tipoDoc,true)+"\n\r";
			}catch (Exception e) {
				G_MESS_AUTENTICA+="Il file: "+fileName+" non esiste!\n\r";
			}
		}
	}
	
	private String getCFcontribuente(){
		// The taxpayer's code is read from record B at position 2.
		return App.getController().getRecordB().prendiValore(2);
	}
	
	private String getCFutente(){
		
		// Uses the office key when it was shown; otherwise it reads the representative's code at
		// the position for the selected model.
		if(chiaveUfficio!=null)
			return chiaveUfficio.getValore().trim();
		else 
			return App.getController().getRecordB().prendiValore(Controller.ANAG_CF_RAPPR_INDEX[Controller.selectedModello]);
	}

	// Crea la lista dei file F24 selezionati
	private void creaListaSelezionati(PathField[] fields) {
		// Rebuilt on each call, so going back and choosing again replaces the earlier selection.
		listaSelezionati = new Vector<String>();
		for(int i=0; i<fields.length; i++) {
			if(fields[i].codice.startsWith("check") && fields[i].valore.trim().length()!=0) {
				listaSelezionati.addElement(fields[i].valore);
			}
		}
	}

	/**
	 * Builds a prefix from os.name and runs prefix+comando. It returns -1111 if exec throws, the
	 * process exit code after waiting (except on the two Mac names), and 0 otherwise or when the
	 * wait is interrupted.
	 */
	private int executeCommand(String comando) {
		Process p = null;
		boolean ex = false;
		String cmd = new String("");
		String appo = App.ABSOLUTE_PATH+comando;
		String os = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		if ( os.equalsIgnoreCase("Windows 95")
			|| os.equalsIgnoreCase("Windows 98") ) {
			cmd = "start \"";
			comando = comando + "\"";

		} else if ( os.equalsIgnoreCase("Windows Me") ) {
			cmd = "start \"";
			comando = comando + "\"";
		
		} else if ( os.equalsIgnoreCase("Windows NT") ) {
			// With cmd start, the first quoted argument is taken as the window title, so App.TITLE
			// fills that slot and the quoted command becomes the target. The prefix opens the
			// quote that the next line closes.
			cmd = "cmd.exe /C start \"" + App.TITLE + "\" \"";
			comando = comando + "\"";

		} else if ( os.equalsIgnoreCase("Windows XP") ) {
			cmd = "cmd.exe /C start \"" + App.TITLE + "\" \"";
			comando = comando + "\"";

		} else if ( os.startsWith("Windows") && osVersion.startsWith("6") ) {
			cmd = "cmd.exe /C start \"" + App.TITLE + "\" \"";
			comando = comando + "\"";

		} else if ( os.equalsIgnoreCase("Windows 2000") ) {
			cmd = "cmd.exe /C start \"" + App.TITLE + "\" \"";
			comando = comando + "\"";

		} else if ( os.equalsIgnoreCase("Linux") ) {
			System.out.println("Entro nell'execute Linux");

			// Sostituisco tutti i backslash con slash
			comando = comando.replace( '\\', '/' );
			// Runtime.exec(String) splits on whitespace, so spaces become %20 to keep the path as
			// one token.
			comando = Util.replaceString(comando, " ", "%20");
			
			// Prova diversi browser se è un file di tipo web
			System.out.println("comando:"+comando);
			String[] apps = null;
			String app = null;
			
			// The program list is picked from the suffix: http, htm, html and wri get browsers,
			// and pdf gets PDF viewers first. Any other suffix leaves apps null and the command
			// runs with no prefix.
			if(comando.toLowerCase().startsWith("http:") || comando.toLowerCase().endsWith(".htm") || comando.toLowerCase().endsWith(".html") || comando.toLowerCase().endsWith(".wri")){				
				//Lista di browser che volgiamo chiamare in modo dinamico
				apps = new String[] {
					"firefox", "opera",  "konqueror", "epiphany", "mozilla",  "netscape"
				};
				
			}else if(comando.toLowerCase().endsWith(".pdf")){
				//Lista di visualizzatori di pdf che volgiamo chiamare in modo dinamico
				apps = new String[] {
					"gpdf", "kpdf", "acroread", "xpdf", "firefox", "opera",  "konqueror", "epiphany", "mozilla",  "netscape"
				};
				
			}
			
			int count =0;
			//Scrorriamo i vari browser per verificare qual è installato
			while(apps != null && count < apps.length && app == null){
				try {
										
					if(Runtime.getRuntime().exec(new String[] {"which", apps[count]}).waitFor() == 0){
						//Verifichiamo che il browser sia stato trovato
						app = apps[count];
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				count++;
			}
			if(app!=null)
				cmd = app+" ";
			
			 System.out.println("Eseguo:"+cmd + comando);
			
			

		} else if ( os.equalsIgnoreCase("Mac OS") ) {
			cmd = "/Macintosh%20HD/Cartella%20Sistema/Finder ";
			comando = Util.replaceString(comando, " ", "%20");
			
		} else if ( os.equalsIgnoreCase("Mac OS X") ) {
			cmd = "open ";
			
		}
		
		try {
			Runtime r = Runtime.getRuntime();
			System.out.println("Prima : "+cmd + comando);
			p = r.exec(cmd + comando);
			System.out.println("Dopo : "+cmd + comando);
			ex = true;

		} catch (Exception e) {
			ex = false;
			e.printStackTrace();
			return -1111;
		}
		// Only non-Mac systems wait for the launched process to finish.
		if(ex && (!os.equalsIgnoreCase("Mac OS") && !os.equalsIgnoreCase("Mac OS X")))
			try {
				int exitCode = p.waitFor();
				p.destroy();
				return exitCode;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		return 0;

	}

	private Vector<String> listaFileDaAutenticare(String path, String cf, String anno) {
		Vector<String> v = new Vector<String>();
		
		// The upf archive is always listed first, even if it does not exist; autentica copes with
		// that through its exception handler.
		v.add(App.ABSOLUTE_PATH+"arc"+File.separator+cf+"_UNI"+anno+".upf");
		
		File dirF24 = new File(App.ABSOLUTE_PATH+"F24");
		if(dirF24.isDirectory()){
			String[] pathFileF24 = dirF24.list();
			// Any name that contains cf anywhere is included. File.list returns names in no
			// guaranteed order.
			for(int i=0; i<pathFileF24.length; i++) {
				if(pathFileF24[i].indexOf(cf)>=0) {
					v.add(App.ABSOLUTE_PATH+"F24"+File.separator+pathFileF24[i]);
				}
			}
			
			return v;
		}else
			return v;
		
	}
	
	/**
	 * Returns true when no field value ends in ".F24" (case-sensitive); otherwise it returns
	 * whatever nonF24aZero decides for those files. checkOnNext treats true as "authenticate now
	 * and skip the bank steps".
	 */
	private boolean nonEsisteF24oF24aZero(PathField[] fields) {
		boolean nonEsiteF24 = true;
		Vector<String> fileF24 = new Vector<String>();
		for(int i=0; i<fields.length; i++) {
			if(fields[i].valore.endsWith(".F24")) {
				nonEsiteF24 = false;
				fileF24.addElement(fields[i].valore);
			}
		}
		
		if(nonEsiteF24) {
			return true;
		} else {
			String[] arrayFileF24 = new String[fileF24.size()];
			for (int i = 0; i < arrayFileF24.length; i++) {
				arrayFileF24[i] = fileF24.elementAt(i);
			}
			return nonF24aZero(arrayFileF24);
		}
		
	}
	
	private boolean nonF24aZero(String[] arrayFileF24) {
		//bisogna chiamare la funzione statica richiedoCoordBanc appartenentente alla classe PnlMain di BQJBP200
		
		Class<?> c = null;
		try {
			c = Class.forName("talvalix.BQJBP200.pannelli.PnlMain");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Method m = null;
		try {
			// richiedoCoordBanc is taken as a static method with a String[] parameter; for a
			// static method, invoke ignores its first argument.
			m = c.getMethod("richiedoCoordBanc", new Class<?>[] {String[].class});
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		// Starts true, so if the invocation fails the result is false and the wizard goes on to
		// the bank coordinates step.
		boolean esito = true;
		try {
			esito = (Boolean) m.invoke(c, new Object[]{arrayFileF24});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		

		// Negated because a true esito means bank coordinates are needed.
		return !esito;
		
	}
	
	private String restituisciTipoDoc(String file){
		// Matches by suffix without the dot: upf gives D1, F24 gives V1, and anything else gives
		// an empty type.
		if(file.endsWith("upf"))
			return "D1";
		else if(file.endsWith("F24"))
			return "V1";
		else return "";
	}

	
	protected void specificActions(String action){

	}

	@Override
	protected void checkOnPrevious() {}

	@Override
	protected void refreshBackStep(int stepIndex) {
		// The switch has no cases, so going back triggers no refresh.
		int step = this.flowSteps[currentStep].stepType;

		switch (step) {
			
		}
	}
	
	@Override
	protected void addVirtualFields() {
		// Written as stepChosen on panes that are not path choosers, so the wizard follows the
		// first branch.
		final int choice=0;//Caso_RESID
		int step = flowSteps[currentStep].stepType;
		if (step == STEP_PINCODE_LISTA) {
			//mettiamo le condizioni per cui si esclude il pannello dei provvedimento
		} else if (step == STEP_ABI_CAB) {
			PathStep pathStep = wPath.getCurrentPathStep();
			// Reads path fields 0 to 3 in the order the bank panel adds them: ABI, CAB, CIN,
			// account.
			G_ABI = pathStep.fields[0].valore;
			G_CAB = pathStep.fields[1].valore;
			G_CIN = pathStep.fields[2].valore;
			G_CONTO = pathStep.fields[3].valore;
		}
		
		WizardEditPane editP = flowSteps[currentStep].getEditPane();
		if ( ! editP.isPathChooser ) {
			wPath.getCurrentPathStep().stepChosen = choice;
		}
		
	}
	
	@Override
	protected void checkOnNext() {
		int step = flowSteps[currentStep].stepType;
		WizardEditPane editP = flowSteps[currentStep].getEditPane();
		// A pane with a flag index records whether path 1 was chosen.
		if(editP.flagIndex>-1)
			flags[editP.flagIndex] = editP.pathChosen==1;
		
		if (step == STEP_PINCODE_LISTA) {
			//mettiamo le condizioni per cui si esclude il pannello dei provvedimento
			PathStep pathStep = wPath.getCurrentPathStep();
			// The PIN is stored untrimmed, while checkFields validated the trimmed value. The
			// selection list must be built before autentica reads it.
			G_PIN = new String(password.getPassword());
			creaListaSelezionati(pathStep.fields);
			// Provider 1 either authenticates now and jumps to the summary, or goes to the bank
			// step. Provider 13 authenticates now and keeps the configured next steps. Other
			// providers do not authenticate at this step.
			if(tipoFornitore==1){
				if(nonEsisteF24oF24aZero(pathStep.fields)){
					autentica(listaSelezionati);
					flowSteps[currentStep].setNextSteps(new int[]{STEP_RIASSUNTO});
				}else{
					flowSteps[currentStep].setNextSteps(new int[]{STEP_ABI_CAB});
				}
			}else if(tipoFornitore==13){
				autentica(listaSelezionati);
			}
		} else if (step == STEP_ABI_CAB) {
		}else if(step==STEP_CONF_ABI_CAB){
			// Bank-coordinate paths authenticate here, after confirmation, using the G_ values
			// captured in addVirtualFields.
			autentica(listaSelezionati);
		}
	}
	
	
	@Override
	protected boolean stepToBuild(String cond) {
		// Unknown conditions include the step. For example, installed true with the wrong version
		// excludes "instFileInternet" steps and includes "!instFileInternet" steps.
		boolean includi = true;

		if (cond.equals("instFileInternet"))
			if(FILE_INTERNET_INSTALLED && VER_CORRETTA)
				includi = true;
			else
				includi = false;
				
		else if (cond.equals("!instFileInternet"))
			if(FILE_INTERNET_INSTALLED && VER_CORRETTA)
				includi = false;
			else
				includi = true;
		else if (cond.equals("tipoFornitore1"))
			if(tipoFornitore==1)
				includi = true;
			else
				includi = false;
		
		return includi;
	}

}
