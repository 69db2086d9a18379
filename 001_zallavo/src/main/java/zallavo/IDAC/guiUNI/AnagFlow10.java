/*
 * Drives a multi-step wizard that collects taxpayer identity and residence data, optional heir or
 * tutor data, foreign residence and the five-per-thousand choice, and checks each step before it
 * is accepted. When the taxpayer-data step gets its virtual fields, the marital status picks a
 * role code and sets the ini and rappresentante flags, which stepToBuild reports to the superclass
 * while initializeFlow rebuilds the path. refreshStepIfNeeded later writes that role code onto the
 * heir/tutor step. checkFields reads the current step's DataField values in component order and
 * validates them by position. endWizard decodes the finished path into record B of the model and
 * then closes the dialog.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.DataTalvalix;
import zallavo.IDTE.generale2010.Util;

import java.awt.Cursor;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

public class AnagFlow10 extends WizardFlow implements ItemListener {

	private static final long serialVersionUID = -1169572497373655272L;

	/**
	 * True only while addVirtualFields runs initializeFlow, so the "ini" condition holds during
	 * that rebuild alone.
	 */
	private boolean ini = false;

	/**
	 * Set for marital status 6, 7 or 8 only for the duration of that rebuild, so the
	 * "rappresentante" steps are built then; it is reset to false afterwards.
	 */
	private boolean rappresentante = false;

	/**
	 * Role code for the heir/tutor step: "02" for marital status 7 or 8, "07" for 6, otherwise
	 * "00", which checkFields treats as no role chosen.
	 */
	private String codiceCarica = "00";

	/**
	 * These values are compared with each step's stepType, not with its position in flowSteps.
	 */
	private final int STEP_DATI_DEL_CONTRIBUENTE = 0;
	private final int STEP_RESIDENZA_ANAGRAFICA = 1;
	private final int STEP_DATI_RESIDENZA_ANAGRAFICA = 2;
	private final int STEP_DATI_DELL_EREDE_E_DEL_TUTORE = 3;
	private final int STEP_RESIDENZA_ESTERO = 4;
	private final int STEP_DATI_RESIDENZA_ESTERO = 5;
	private final int STEP_OTTO_PER_MILLE = 6;
	private final int STEP_CINQUE_PER_MILLE = 7;
	private final int STEP_FINE = 8;

	/**
	 * Indexed by the CF checker's nonzero return code minus one: codes 1 to 4 give the same
	 * malformed-code message, 5 to 7 a mismatch with surname, name, or birth date and sex.
	 */
	private final String msgCF[] = {  "Codice fiscale errato!",
	                                  "Codice fiscale errato!",
	                                  "Codice fiscale errato!",
	                                  "Codice fiscale errato!",
	                                  "Codice fiscale non coerente con il cognome!",
	                                  "Codice fiscale non coerente con il nome!",
	                                  "Codice fiscale non coerente con la data di nascita o il sesso!" };

	/**
	 * Entry i reports the heir/tutor field at position 9 + i, so entry 0 matches field 9 and entry
	 * 3 matches field 12.
	 */
	private final String msgResRappresentante[] = {  "Provincia assente!",
	                                                 "Comune assente!",
	                                                 "C.a.p. assente o incompleto!",
	                                                 "Indirizzo assente!",
	                                                 "Telefono assente!",
	                                                 "Data inizio procedura assente!",
	                                                 "Procedura non ancora terminata assente",
	                                                 "Data fine procedura assente!",
	                                                 "Accettazione dell'eredità giacente assente!"};

	/**
	 * Entry i reports the heir/tutor field at the same position i of campi.
	 */
	private final String msgAnagRappresentante[] = {  "Codice fiscale assente!",
	                                                  "Codice carica assente!",
	                                                  "Data carica assente!",
	                                                  "Cognome assente!",
	                                                  "Nome assente!",
	                                                  "Sesso assente!",
	                                                  "Data nascita assente!",
	                                                  "Comune o stato estero di nascita assente!" };

	/**
	 * Empty strings fill the positions of fields that are not checked for presence, so each
	 * message index equals the index of the field it reports.
	 */
	private final String msgResContribuente[] = {  "Provincia di residenza assente!",
	                                               "Comune assente!",
	                                               "",
	                                               "",
	                                               "Indirizzo assente!",
	                                               "",
	                                               "",
	                                               "C.A.P. assente!" };

	/**
	 * Same layout rule: message index equals field index, with empty entries for fields not
	 * required here.
	 */
	private final String msgAnagContribuente[] = {  "Cognome assente!",
	                                                "Nome assente!",
	                                                "Provincia assente!",
	                                                "Comune assente!",
	                                                "",
	                                                "",
	                                                "",
	                                                "Stato civile assente!",
	                                                "Provincia del domicilio fiscale al 31/12/2007 assente!",
	                                                "Comune del domicilio fiscale al 31/12/2007 assente!"};

	public AnagFlow10(String quadro) {
		super(quadro);
	}

	protected void addVirtualFields() {
		// Only the taxpayer-data step adds virtual fields; the marital status is read from field 7
		// of the current path step.
		int step = flowSteps[currentStep].stepType;

		if(step == STEP_DATI_DEL_CONTRIBUENTE) {
			String statoCivile = wPath.getCurrentPathStep().fields[7].valore.trim();

			// Reset on each pass so a changed marital status does not keep an earlier role code.
			codiceCarica = "00";

			if(statoCivile.equals("7") || statoCivile.equals("8")) {
				rappresentante = true;
				codiceCarica = "02";
			}
			else if(statoCivile.equals("6")) {
				rappresentante = true;
				codiceCarica = "07";
			}

			// The flags must be set before initializeFlow because stepToBuild reads them during
			// the rebuild, and cleared after so later stepToBuild calls answer false for those
			// conditions.
			ini = true;
			super.initializeFlow();
			rappresentante = false;
			ini = false;
			// Restores the normal pointer once the rebuild is done.
			App.getWindow().setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		}  
	}

	public boolean checkFields(String[] response) {
		int step = flowSteps[currentStep].stepType;
		// Generic checks run first; if they fail, the method returns at once with response as they
		// left it.
		boolean canProceed = defaultCheckFields(response);

		if (!canProceed) return canProceed;

		// Only DataField components are collected, in component order, so each campi index is the
		// field's position among the DataFields on this pane; every index check below depends on
		// that layout.
		Vector<String> vcampi = new Vector<String>();
		WizardEditPane editPane = flowSteps[currentStep].getEditPane();

		for(int i=0; i<editPane.getComponentCount(); i++)
			if(editPane.getComponent(i) instanceof DataField)
				vcampi.addElement( ((DataField)editPane.getComponent(i)).getValore() );

		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);

		// Dates are packed as yyyymmdd integers so plain integer comparison orders them: 1 January
		// 1990 gives 19900101, the lower bound for role and procedure dates, and today gives the
		// upper bound datMax1.
		DataTalvalix dataMin1 = new DataTalvalix("01011990");
		DataTalvalix dataMax1 = new DataTalvalix( Util.getDataCorrente() );

		int datMin1 = Integer.parseInt( Util.formNum(4,dataMin1.getAnno()) + Util.formNum(2,dataMin1.getMese()) + Util.formNum(2,dataMin1.getGiorno()) );
		int datMax1 = Integer.parseInt( Util.formNum(4,dataMax1.getAnno()) + Util.formNum(2,dataMax1.getMese()) + Util.formNum(2,dataMax1.getGiorno()) );

		// Default message, left in place when no specific check fails.
		response[0] = "Dati errati!!!";
		switch(step) {
		case STEP_DATI_DEL_CONTRIBUENTE: 
			if(campi[0].trim().equals("")) {
				response[0] = msgAnagContribuente[0];
				return false;
			}
			if(campi[1].trim().equals("")) {
				response[0] = msgAnagContribuente[1];
				return false;
			}
			if(campi[2].trim().equals("")) {
				response[0] = msgAnagContribuente[2];
				return false;
			}
			if(campi[3].trim().equals("")) {
				response[0] = msgAnagContribuente[3];
				return false;
			}
			// Fields 4 and 5 are not required; field 6 is the optional e-mail checked below.
			if(campi[7].trim().equals("")) {
				response[0] = msgAnagContribuente[7];
				return false;
			}
			if(campi[8].trim().equals("")) {
				response[0] = msgAnagContribuente[8];
				return false;
			}
			if(campi[9].trim().equals("")) {
				response[0] = msgAnagContribuente[9];
				return false;
			}
			if (!campi[6].trim().equals("")) {

				int indexOfChiocciola = 0;
				int indexOfPunto = 0;
				int numChiocciole = 0;
				int numPunti = 0;;

				String email = campi[6].trim();
				if (email.length() != 0) {

					char[] mail = email.toCharArray();
					char chiocciola='@';
					char punto='.';

					// An e-mail needs at least five characters and may not start or end with '@'
					// or '.'.
					if (email.length() >= 5                // Minimo da email 
							&& mail[0] != chiocciola       // Posizione non consentita in prima battuta
							&& mail[mail.length-1] != chiocciola 
							&& mail[0] != punto            // Posizione non consentita in prima battuta
							&& mail[mail.length-1] != punto) {

						// Counts '@' and '.' while recording the position of the '@' and of the
						// last '.'; a second '@' fails at once.
						for (int i = 0; i < mail.length ; i++) {
							if (mail[i] == chiocciola){
								numChiocciole++;
								indexOfChiocciola=i;
							}
							if (numChiocciole > 1){
								response[0] = "Indirizzo di posta elettronica errato!";
								canProceed = false;
								return canProceed;
							}
							if (mail[i] == punto){
								numPunti++;
								indexOfPunto=i;
							}
						}

						if (numChiocciole == 0 || numPunti == 0 || indexOfChiocciola > indexOfPunto) {
							response[0] = "Indirizzo di posta elettronica errato!";
							canProceed = false;
							return canProceed;
						}

					}
					else {
						response[0] = "Indirizzo di posta elettronica errato!";
						canProceed = false;
						return canProceed;
					}
				}
			}

			return canProceed;
		case STEP_DATI_RESIDENZA_ANAGRAFICA:
			if(campi[0].trim().equals("")) {
				response[0] = msgResContribuente[0];
				return false;
			}
			if(campi[1].trim().equals("")) {
				response[0] = msgResContribuente[1];
				return false;
			}
			if(campi[4].trim().equals("")) {
				response[0] = msgResContribuente[4];
				return false;
			}
			if(campi[7].trim().equals("")) {
				response[0] = msgResContribuente[7];
				return false;
			}
			// Field 8 is the variation date and field 9 the first-declaration box; at least one of
			// them must be filled.
			if (campi[8].trim().equals("") && campi[9].trim().equals("") ){
				response[0] = "Assenza sia della data di variazione che della casella relativa alla prima volta che si presenta una dichiarazione!";
				return false;
			}
			// The variation date must lie between 1 January 2007 and today; for example 15032006
			// packs to 20060315, which is below 20070101 and is rejected.
			if (!campi[8].trim().equals("")){
				DataTalvalix dataMinima = new DataTalvalix("01012007");
				DataTalvalix dataInserita1 = new DataTalvalix( campi[8] );
				int dataIns1 = Integer.parseInt( Util.formNum(4,dataInserita1.getAnno()) + 
						Util.formNum(2,dataInserita1.getMese()) + 
						Util.formNum(2,dataInserita1.getGiorno()) );
				int datMinima = Integer.parseInt( Util.formNum(4,dataMinima.getAnno()) + 
						Util.formNum(2,dataMinima.getMese()) + 
						Util.formNum(2,dataMinima.getGiorno()) );
				if (dataIns1 > datMax1){	
					response[0] = "La data di variazione non può essere maggiore della data odierna!";
					canProceed = false;
					return canProceed;
				}
				if (dataIns1 < datMinima){	
					response[0] = "La data della variazione non può essere antecedente al 01/01/2007!";
					canProceed = false;
					return canProceed;
				}
			}
			return canProceed;
		case STEP_DATI_DELL_EREDE_E_DEL_TUTORE:
			if(campi[0].trim().equals("")) {
				response[0] = msgAnagRappresentante[0];
				return false;
			}
			// The role code field holds "00" when no role is set, so it is compared with "00"
			// rather than with an empty string.
			if(campi[1].trim().equals("00")) {
				response[0] = msgAnagRappresentante[1];
				return false;
			}
			if(campi[3].trim().equals("")) {
				response[0] = msgAnagRappresentante[3];
				return false;
			}
			if(campi[4].trim().equals("")) {
				response[0] = msgAnagRappresentante[4];
				return false;
			}
			if(campi[5].trim().equals("")) {
				response[0] = msgAnagRappresentante[5];
				return false;
			}
			if(campi[6].trim().equals("")) {
				response[0] = msgAnagRappresentante[6];
				return false;
			}
			if(campi[7].trim().equals("")) {
				response[0] = msgAnagRappresentante[7];
				return false;
			}
			// The role date is written ddmmyyyy; a "00" day or month means that part was left
			// blank, and the whole date must fall between 1 January 1990 and today.
			if (!campi[2].equals("")){
				if (campi[2].substring(0,2).equals("00")) {
					response[0] = "Data carica: giorno assente!";
					return false;
				}
				if (campi[2].substring(2,4).equals("00")) {
					response[0] = "Data carica: mese assente!";
					return false;
				}
				// controllo date
				DataTalvalix dataInserita1 = new DataTalvalix( campi[2] );
				int dataIns1 = Integer.parseInt( Util.formNum(4,dataInserita1.getAnno()) + 
						Util.formNum(2,dataInserita1.getMese()) + 
						Util.formNum(2,dataInserita1.getGiorno()) );

				if (dataIns1 > datMax1){	
					response[0] = "La data non può essere maggiore della data odierna!";
					return false;
				}
				if (dataIns1 < datMin1){	
					response[0] = "Data carica: anno non ammesso!";
					return false;
				}
			}
			int anno;
			if (!campi[6].equals("")) {
				if (campi[6].substring(0,2).equals("00")) {
					response[0] = "Giorno di nascita assente!";
					return false;
				}
				if (campi[6].substring(2,4).equals("00")) {
					response[0] = "Mese di nascita assente!";
					return false;
				}
				// Characters 4 and 5 are the first two digits of the year, so only birth years
				// beginning with 19 pass; for example 05031985 gives 19 and passes.
				anno=Integer.parseInt(campi[6].substring(4,6).trim());
				if (anno!=19) { 
					response[0] = "Anno di nascita errato!";
					return false;
				}
				if(!campi[6].substring(0,2).equals("00") && !campi[6].substring(2,4).equals("00")){
					// Checks the codice fiscale against surname, name, four-digit birth year,
					// month, day and sex; a nonzero return code selects the message from msgCF.
					CF c = new CF(campi[0],campi[3],campi[4],campi[6].substring(4,8),
							Integer.parseInt(campi[6].substring(2,4)),
							Integer.parseInt(campi[6].substring(0,2)),campi[5]);
					if(c.getCfCodiceRitorno()!=0) {
						response[0] = msgCF[c.getCfCodiceRitorno() - 1];
						return false;
					}
				}
			}
			//****   3B) INDIRIZZO DEL DOMICILIO FISCALE/RESIDENZA   ****
			if(campi[9].trim().equals("")) {
				response[0] = msgResRappresentante[0];
				return false;
			}
			if(campi[10].trim().equals("")) {
				response[0] = msgResRappresentante[1];
				return false;
			}
			// The postal code must have at least five characters.
			if(campi[11].equals("") || campi[11].length()<5) {
				response[0] = msgResRappresentante[2];
				return false;
			}
			if(campi[12].trim().equals("")) {
				response[0] = msgResRappresentante[3];
				return false;
			}
			// Field 14 is the procedure start date, 15 the box for a procedure not yet finished
			// and 16 the end date; each date gets the same day, month and range checks as the role
			// date.
			if (!campi[14].trim().equals("")){
				if (campi[14].substring(0,2).equals("00")) {
					response[0] = "Giorno inizio procedura assente!";
					return false;
				}
				if (campi[14].substring(2,4).equals("00")) {
					response[0] = "Mese inizio procedura assente!";
					return false;
				}
				// controllo date
				DataTalvalix dataInserita1 = new DataTalvalix( campi[14] );
				int dataIns1 = Integer.parseInt( Util.formNum(4,dataInserita1.getAnno()) + 
						Util.formNum(2,dataInserita1.getMese()) + 
						Util.formNum(2,dataInserita1.getGiorno()) );
				if (dataIns1 > datMax1){	
					response[0] = "La data di inizio procedura non può essere maggiore della data odierna!";
					return false;
				}
				if (dataIns1 < datMin1){	
					response[0] = "Anno inizio procedura non ammesso!";
					return false;
				}
			}
			// A start date needs either an end date or the not-finished box.
			if (!campi[14].trim().equals("") && campi[15].trim().equals("") && campi[16].trim().equals("") ){
				response[0] = "Indicare Data fine procedura o barrare la casella!";
				return false;
			}
			if (!campi[16].trim().equals("")){
				if (campi[16].substring(0,2).equals("00")) {
					response[0] = "Giorno fine procedura assente!";
					return false;
				}
				if (campi[16].substring(2,4).equals("00")) {
					response[0] = "Mese fine procedura assente!";
					return false;
				}
				// controllo date
				DataTalvalix dataInserita1 = new DataTalvalix( campi[16] );
				int dataIns1 = Integer.parseInt( Util.formNum(4,dataInserita1.getAnno()) + 
						Util.formNum(2,dataInserita1.getMese()) + 
						Util.formNum(2,dataInserita1.getGiorno()) );
				if (dataIns1 > datMax1){	
					response[0] = "La data di fine procedura non può essere maggiore della data odierna!";
					return false;
				}
				if (dataIns1 < datMin1){	
					response[0] = "Anno fine procedura non ammesso!";
					return false;
				}
			}
			// The end date and the not-finished box exclude each other; when both dates are
			// present, a false result from compareDates(start, end) is reported as an end before
			// the start.
			if (!campi[16].trim().equals("") && !campi[15].trim().equals("") ){
				response[0] = "Presenti Data fine procedura e Procedura non ancora terminata!";
				return false;
			}else
				if (!campi[14].trim().equals("") && !campi[16].trim().equals("")
						&&  !compareDates(campi[14], campi[16])){
					response[0] = "Data fine minore della data di inizio!";
					return false;
				}
			return canProceed;
		case STEP_DATI_RESIDENZA_ESTERO:
			if(campi[1].trim().equals("")) {
				response[0] = "Stato estero di residenza assente!";
				return false;
			}
			if(campi[2].trim().equals("")) {
				response[0] = "Codice dello stato assente!";
				return false;
			}
			// The code must also be found by Util.esisteCodicePaeseEstero among the foreign
			// country codes.
			if (!campi[2].trim().equals("") && !Util.esisteCodicePaeseEstero(campi[2].trim())) {
				response[0] = "Codice dello stato errato!";
				return false;
			}
			return canProceed;

		case STEP_CINQUE_PER_MILLE:
			// Even fields 0 to 8 are the boxes, at least one of which must be filled, and odd
			// fields 1 to 7 hold an optional codice fiscale.
			if(campi[0].trim().equals("") && campi[2].trim().equals("") &&
					campi[4].trim().equals("") && campi[6].trim().equals("") && campi[8].trim().equals("")) {
				response[0] = "Selezionare una casella!";
				return false;
			}
			int cfInseriti=0;
			// At most one codice fiscale may be entered across fields 1, 3, 5 and 7, and the one
			// entered must pass Util.controlloCF.
			for (int i=1; i<=7; i+=2) {
				if (campi[i].trim().length()!=0) 
					cfInseriti++;
			}
			if (cfInseriti>1) {
				response[0] = "Non si può inserire più di un Codice Fiscale!";
				return false;
			}

			for (int i=1; i<=7; i+=2) {
				if (campi[i].trim().length()!=0) {
					if (!Util.controlloCF(campi[i].trim())) {
						response[0] = "Attenzione: inserire un codice fiscale corretto";
						return false;
					}  
				}
			}
			return canProceed;
		}
		// Steps without a case here, such as the residence choices, eight-per-thousand and final
		// steps, pass whenever the generic checks pass.
		return canProceed;
	}


	/**
	 * Decodes the path into the model's record B before the dialog is closed; the cast requires
	 * the application controller to be a ControllerUNI10.
	 */
	public void endWizard() {
		((ControllerUNI10)App.getController()).decodeWizardPathB( wPath, App.getController().getModello().getRecordB() );
		wDialog.closeDialog();
	}

	protected void specificActions(String action) {
		// The "Codici5" action opens the help PDF listing foreign country codes from the help
		// folder under App.PATH; any other action does nothing.
		if(action.equals("Codici5")) {
			App.getWindow().executeCommand(App.PATH + "help" + File.separator + "Elenco_codici_paesi_esteri.pdf");    		
		}
	}

	/**
	 * Answers build conditions for the superclass: "ini" and "rappresentante" follow the flags set
	 * in addVirtualFields, and any other condition builds its step.
	 */
	protected boolean stepToBuild(String condition) {
		if(condition.equals("ini"))
			return ini;
		if(condition.equals("rappresentante"))
			return rappresentante;
		return true;
	}

	/**
	 * The step type is taken from stepIndex, but the value goes into the edit pane of currentStep,
	 * whose component 3 must be an OutputField.
	 */
	public void refreshStepIfNeeded(int stepIndex) {
		int step = flowSteps[stepIndex].stepType;

		switch(step) {
		// Shows the role code computed in addVirtualFields; other step types are left unchanged.
		case STEP_DATI_DELL_EREDE_E_DEL_TUTORE: ((OutputField)flowSteps[currentStep].getEditPane().getComponent(3)).setValore(codiceCarica); break;
		}
	}
}
