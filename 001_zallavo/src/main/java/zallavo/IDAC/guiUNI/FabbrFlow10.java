/*
 * Runs a step-by-step wizard that collects data about one or more buildings, one row per period of
 * ownership, and turns the answers into path fields for the controller. checkOnNext stores each
 * answer in per-row arrays (arrayUtilizzo, arrayCasiParticolari, dataInizio) indexed by numRiga,
 * and sets the branch that later steps take. addVirtualFields rewrites the current step's fields
 * with derived values: the revalued rendita, the reduced canone, coded choices and a day count.
 * refreshStepIfNeeded and refreshBackStep set label text and radio visibility from those arrays
 * when a step is shown going forward or back. checkFields validates input first, and the label and
 * radio references are filled only when the introduction step is left.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.SingleRadioButton;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.PathStep;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;

import java.awt.Color;
import java.awt.Graphics;
import java.io.File;
import java.util.Vector;

public class FabbrFlow10 extends WizardFlow {

	private static final long serialVersionUID = -1972597166462236190L;

	/**
	 * Number of buildings entered at the introduction; an empty value counts as 0. It is compared
	 * with currentFabbr to decide whether another building follows.
	 */
	private int numFabbricati;
	/**
	 * Row index into the per-row arrays and the wPath columns. It goes up by one on leaving
	 * STEP_VALUTAZIONE_GIORNI and down on going back from it, so one building can span several
	 * rows, one per period.
	 */
	private int numRiga;
	/**
	 * One-based number of the building being described. It is incremented on leaving
	 * STEP_SITUAZIONE_FABBRICATO and decremented on going back from it.
	 */
	private int currentFabbr;
	/**
	 * True when the second introduction field is "1"; it controls whether the usage radios 5 to 7
	 * and their labels are visible.
	 */
	private boolean aff = false;
	/**
	 * Usage choice per row: the selected radio index plus one (1..9), or 0 when none is selected;
	 * it also indexes descrizioneUtilizzo.
	 */
	private int[] arrayUtilizzo = new int[200];
	/**
	 * Special case per row: the selected radioCasi index plus one (1..5), or 0 when none; it also
	 * indexes descrizioneCasiPart.
	 */
	private int[] arrayCasiParticolari = new int[200];
	/**
	 * Start date per row as a DDMMYYYY string, set from STEP_DATA_INIZIO or derived from the
	 * previous row's end date.
	 */
	private String[] dataInizio = new String[200];
	
	/**
	 * Step numbers are compared with stepType and also used directly as indexes into flowSteps, so
	 * they must match the position of each step in the flow.
	 */
	public static final int STEP_INTRODUZIONE				=	0;
	public static final int STEP_SITUAZIONE_FABBRICATO		=	1;
	public static final int STEP_DATA_INIZIO				=	2;
	public static final int STEP_RENDITA_CATASTALE			=	3;
	public static final int STEP_UTILIZZO_FABBRICATO		=	4;
	public static final int STEP_PERCENTUALE				=	5;
	public static final int STEP_AGEVOLAZIONI				=	6;
	public static final int STEP_CASI_PARTICOLARI			=	7;
	public static final int STEP_AFFITTO					=	8;
	public static final int STEP_DATA_FINE					=	9;
	public static final int STEP_VALUTAZIONE_GIORNI			=	10;
	public static final int STEP_VALUTAZIONE_DISP			=	11;
	public static final int STEP_VALUTAZIONE_FABBRICATI		=	12;
	public static final int STEP_FINE						=	13;
	
	/**
	 * Indexes into labels; setLabelsAndRadioReferences fills each slot by the label's position in
	 * its step's pane.
	 */
	public static final int LAB_DESCR				= 0;
	public static final int LAB_DATAIN				= 1;
	public static final int LAB_REND				= 2;
	public static final int LAB_SINGFAB0			= 3;
	public static final int LAB_SINGFAB1			= 4;
	public static final int LAB_SINGFAB2			= 5;
	public static final int LAB_SINGFAB3			= 6;
	public static final int LAB_SINGFAB4			= 7;
	public static final int LAB_SINGFAB5			= 8;
	public static final int LAB_SINGFAB6			= 9;
	public static final int LAB_SINGFAB7			= 10;
	public static final int LAB_SINGFAB8			= 11;
	public static final int LAB_SINGFAB9			= 12;
	public static final int LAB_PERC				= 13;
	public static final int LAB_CASI0				= 14;
	public static final int LAB_CASI1				= 15;
	public static final int LAB_CASI3				= 16;
	public static final int LAB_CASI4				= 17;
	public static final int LAB_CASI5				= 18;
	public static final int LAB_CASI6				= 19;
	public static final int LAB_utilizzoSelezionato = 20;
	public static final int LAB_percent             = 21;
	public static final int LAB_caso                = 22;
	public static final int LAB_casoSelezionato     = 23;
	public static final int LAB_CAN 				= 24;
	public static final int LAB_GIOR1				= 25;
	public static final int LAB_GIOR2				= 26;
	public static final int LAB_ULTDISP				= 27;
	public static final int LAB_DIFFAB				= 28;
	
	/**
	 * Sized 29 to hold indexes 0..28, the largest being LAB_DIFFAB.
	 */
	private LabelComponent labels[]=new LabelComponent[29];
	
	/**
	 * Indexes into radio. radio[i] being selected records usage i+1, so RADIO_1 gives usage 1.
	 */
	public static final int RADIO_1				= 0;
	public static final int RADIO_2				= 1;
	public static final int RADIO_3				= 2;
	public static final int RADIO_4				= 3;
	public static final int RADIO_5				= 4;
	public static final int RADIO_6				= 5;
	public static final int RADIO_7				= 6;
	public static final int RADIO_8				= 7;
	public static final int RADIO_9				= 8;
	
	private SingleRadioButton[] radio =new SingleRadioButton[9];
	
	/**
	 * Indexes into radioCasi. Index i selected records case i+1, and STEP_DATA_FINE maps cases
	 * 1..5 to the codes 1, 3, 4, 5, 6 that the constant names carry.
	 */
	public static final int RADIO_CASI1    = 0;
	public static final int RADIO_CASI3    = 1;
	public static final int RADIO_CASI4    = 2;
	public static final int RADIO_CASI5    = 3;
	public static final int RADIO_CASI6    = 4;
	
	private SingleRadioButton radioCasi[] = new SingleRadioButton[5];
	
	/**
	 * Columns of wPath.colonne holding each row's start and end dates; getDataInizio and
	 * getDataFine read them.
	 */
	public static final int COL_DATAINIZIO    = 9;
	public static final int COL_DATAFINE      = 10;
	
	/**
	 * Indexed by arrayUtilizzo[numRiga] for the summary in STEP_DATA_FINE; entry 0 is empty for
	 * "no choice", and entries 1..9 follow the radio order.
	 */
	String[] descrizioneUtilizzo = {
	"",
	"Abitazione principale (quella nella quale tu o i tuoi familiari abitate normalmente, si considera abitazione principale anche nel caso in cui si trasferisce la propria dimora abituale a seguito di ricovero permanente in instituti di ricovero o sanitari, purch\u00e8 l'unit\u00e0 immobiliare non risulti locata)",
	"Abitazione principale e parzialmente utilizzatata per l'attivit\u00e0 professionale",
	"Abitazione principale parzialmente affittata (ad es. sono state affittate una o pi\u00f9 stanze)",
	"Pertinenza dell'abitazione principale (box, cantina, posto auto, ecc.)",
	"Fabbricato affittato in regime di libero mercato o 'Patti in deroga' (non equo canone)",
	"Fabbricato affittato in regime di equo canone",
	"Fabbricato affittato in regime di canone convenzionale (ossia in base ad accordi tra le organizzazioni dei proprietari e degli inquilini) in un comune ad alta densit\u00e0 abitativa",
	"Fabbricato tenuto a disposizione (non affittato) e non utilizzato come abitazione principale",
	"Fabbricato che non rientra in nessuno dei casi precedenti (ad es. quello concesso a titolo gratuito ai propri figli)",
	"Fabbricato affittato in regime di canone convenzionale (ossia in base ad accordi tra le organizzazioni dei proprietari e degli inquilini) in un comune ad alta densit\u00e0 abitativa"
	};
	/**
	 * Indexed by arrayCasiParticolari[numRiga]; entry 0 is empty, and the summary hides the
	 * special-case line in that case.
	 */
	String[] descrizioneCasiPart = {
	"",
	"Fabbricato distrutto o inagibile a seguito di eventi sismici che per legge sia stato escluso dall'imposizione. Ti ricordo che per usufruire di tale agevolazione \u00e8 necessario che il comune di appartenenza abbia rilasciato un certificato in cui si dichiara la distruzione o l'inagibilit\u00e0 dell'immobile",
	"Fabbricato inagibile per cause diverse dalle precedenti e per il quale sia stata richiesta la revisione della rendita.",
	"Fabbricato per il quale non siano stati percepiti, in tutto o in parte, i canoni di locazione. Si precisa che tale situazione deve risultare da provvedimento giurisdizionale di convalida di sfratto per morosit\u00e0 dell'affittuario.",
	"Fabbricato posseduto in conpropriet\u00e0 e dato in locazione soltato da uno o pi\u00f9 comproprietari ciascuno per la prorpia quota esempio: immobile posseduto da 3 comproprietari locato da uno di essi dagli altri due.\nSi precisa che il canone da indicare nella successivo passo \u00e8 solo quello relativo alla vostra quota spettante e non l'intero canone.",
	"Fabbricato concesso in locazione per il quale si usufruisce dell'agevolazione prevista per la sospensione della procedura esecutiva di sfratto."
	};
	
	/**
	 * True only during the super.initializeFlow() call made when the introduction step is left.
	 * stepToBuild returns it for the "ini" condition.
	 */
	private boolean ini;
	
	public FabbrFlow10(){
		super();	
	}

	public FabbrFlow10(String quadro){
		super(quadro);	
	}
	
	/**
	 * Replaces the current path step's fields with a new array that keeps some of the entered
	 * fields and adds derived ones under fixed keys. The choice depends on the step type and on
	 * the current row's stored choices. Step types not listed here keep their fields unchanged.
	 */
	protected void addVirtualFields(){
		int step = flowSteps[currentStep].stepType;
		if(step==STEP_RENDITA_CATASTALE){

			// Keeps the six entered fields and appends three: the rendita to report, and copies of
			// fields 2 and 5 under other keys.
			PathStep pathStep = wPath.getCurrentPathStep();
			PathField[] newFields = new PathField[9];
			newFields[0] = pathStep.fields[0];
			newFields[1] = pathStep.fields[1];
			newFields[2] = pathStep.fields[2];
			newFields[3] = pathStep.fields[3];
			newFields[4] = pathStep.fields[4];
			newFields[5] = pathStep.fields[5];
				
			// An empty rendita counts as 0; a non-numeric one makes Long.parseLong throw
			// NumberFormatException.
			long rendCatast = 0;
			String rend = pathStep.fields[0].valore;
			if(rend.trim().length()>0){
				rendCatast = Long.parseLong(rend);	
			}
            // rendita non ancora rivalutata: si applica la rivalutazione del 5%
            if(!pathStep.fields[1].valore.equals("1")){
            	// Adds 5% and rounds by adding 0.499 before the floor. For example, 1000 gives
            	// 1050.499 and then 1050; 333 gives 349.65 + 0.499 = 350.149 and then 350.
            	double temp_rend = rendCatast * 1.05 + 0.499;
	            temp_rend = Math.floor(temp_rend);
            	Double tempDouble = new Double(temp_rend);
            	long renditarivalu = tempDouble.longValue();
		        	newFields[6] = new PathField("RB001001*10_0LST", String.valueOf(renditarivalu));
	        }else
	        	newFields[6] = new PathField("RB001001*10_0LST", rend);
        
            newFields[7] = new PathField("RB001010*10_8LST", pathStep.fields[2].valore);
            newFields[8] = new PathField("RB001009*10_7LST", pathStep.fields[5].valore);
            
            // Assigning the new array to the path step is what makes the derived fields part of
            // wPath for later steps and for endWizard.
            pathStep.fields = newFields;
				
		
		}else if(step==STEP_PERCENTUALE){
			PathStep pathStep = wPath.getCurrentPathStep();
			// When column 0 already holds numRiga entries, the row gets fixed values plus a copy
			// of column 0's entry at numRiga-1. Otherwise only the percentage and an empty
			// companion field are kept.
			if(wPath.colonne[0].campi.length==numRiga){
				PathField[] newFields = new PathField[5];
				newFields[0] = pathStep.fields[0]; 
				newFields[1] = new PathField("RB001007*10_6LST", "1");
				newFields[2] = new PathField("RB001001*10_0LST", wPath.colonne[0].campi[numRiga - 1].valore);
				newFields[3] = new PathField("RB001009*10_7LST", "0");
				newFields[4] = new PathField("RB001010*10_8LST", "0");
				
				pathStep.fields = newFields;	
			}else{
				PathField[] newFields = new PathField[2];
				newFields[0] = pathStep.fields[0]; 
				newFields[1] = new PathField("RB001007*10_6LST", "");
				
				pathStep.fields = newFields;
			}
		}else if(step==STEP_AGEVOLAZIONI){
			// Only rows whose usage is 7 get the two extra fields. For example, numRiga 12 gives
			// order number 13 and then 13 % 10 = 3; numRiga 9 gives 10 and then 0. The second
			// field is the module number that column 0 reports for this row.
			if(arrayUtilizzo[this.numRiga]==7){
				int numOrd = this.numRiga+1;
				int veroNumOrd = numOrd%10;
				int mod = wPath.colonne[0].evalNumModuloAt(this.numRiga);
				PathStep pathStep = wPath.getCurrentPathStep();
				PathField[] newFields = new PathField[6];
				newFields[0] = pathStep.fields[0];
				newFields[1] = pathStep.fields[1];								
				newFields[2] = pathStep.fields[2];
				newFields[3] = pathStep.fields[3];
				newFields[4] = new PathField("RB012001*3_11LST", String.valueOf(veroNumOrd));
				newFields[5] = new PathField("RB012002*3_12LST", String.valueOf(mod));			
				pathStep.fields = newFields;	
			}
		}else if(step==STEP_AFFITTO){
			PathStep pathStep = wPath.getCurrentPathStep();
			PathField[] newFields = new PathField[3];
			newFields[0] = pathStep.fields[0]; 
			newFields[1] = pathStep.fields[1];
			// An empty canone counts as 0, which checkFields allows only for special case 2.
			long canAff = 0;
			String can = pathStep.fields[0].valore;
			if(can.trim().length()>0){
				canAff = Long.parseLong(can);	
			}
			// casella barrata: si considera il 75% del canone, altrimenti l'85%
			if(pathStep.fields[1].valore.equals("1")){
				double temp_canAff = canAff * 0.75 + 0.499;
				temp_canAff = Math.floor(temp_canAff);
				Double canAff75 = new Double(temp_canAff);
				newFields[2] =new PathField("RB001005*10_4LST", String.valueOf(canAff75.longValue()));
			}else{
				double temp_canAff = canAff * 0.85 + 0.499;
				temp_canAff = Math.floor(temp_canAff);
				Double canAff85 = new Double(temp_canAff);
				newFields[2] = new PathField("RB001005*10_4LST", String.valueOf(canAff85.longValue()));
			}
			pathStep.fields = newFields;
		}else if(step==STEP_DATA_FINE){
			// Maps the usage choice to a two-digit code. Usages 1 and 3 both give "01", and 0
			// gives an empty code.
			String valueUt = "";
			if(arrayUtilizzo[this.numRiga]==0)
				valueUt = "";
			else if(arrayUtilizzo[this.numRiga]==1)
				valueUt = "01";
			else if(arrayUtilizzo[this.numRiga]==2)
				valueUt = "06";
			else if(arrayUtilizzo[this.numRiga]==3)
				valueUt = "01";
			else if(arrayUtilizzo[this.numRiga]==4)
				valueUt = "05";
			else if(arrayUtilizzo[this.numRiga]==5)
				valueUt = "03";
			else if(arrayUtilizzo[this.numRiga]==6)
				valueUt = "04";
			else if(arrayUtilizzo[this.numRiga]==7)
				valueUt = "08";
			else if(arrayUtilizzo[this.numRiga]==8)
				valueUt = "02";
			else if(arrayUtilizzo[this.numRiga]==9)
				valueUt = "09";
			
			// Maps the special case to its code, skipping 2, so case 2 gives "3" and case 5 gives
			// "6".
			String valueCas = "";
			if(arrayCasiParticolari[this.numRiga]==0)
				valueCas = "";
			else if(arrayCasiParticolari[this.numRiga]==1)
				valueCas = "1";
			else if(arrayCasiParticolari[this.numRiga]==2)
				valueCas = "3";
			else if(arrayCasiParticolari[this.numRiga]==3)
				valueCas = "4";
			else if(arrayCasiParticolari[this.numRiga]==4)
				valueCas = "5";
			else if(arrayCasiParticolari[this.numRiga]==5)
				valueCas = "6";
						
			PathStep pathStep = wPath.getCurrentPathStep();
			// Usages 3, 5, 6 and 7 are the ones for which checkOnNext sends STEP_CASI_PARTICOLARI
			// down path 0. Every other usage also gets an empty value under the key that
			// STEP_AFFITTO fills with the reduced canone.
			if(arrayUtilizzo[this.numRiga]==3||arrayUtilizzo[this.numRiga]==5||arrayUtilizzo[this.numRiga]==6||arrayUtilizzo[this.numRiga]==7){
				PathField[] newFields3 = new PathField[3];
				newFields3[0] = pathStep.fields[0];
				newFields3[1] = new PathField("RB001002*10_1LST", valueUt);
				newFields3[2] = new PathField("RB001006*10_5LST", valueCas);
				pathStep.fields = newFields3;
			}else{
				PathField[] newFields = new PathField[4];
				newFields[0] = pathStep.fields[0]; 
				newFields[1] = new PathField("RB001002*10_1LST", valueUt);
				newFields[2] = new PathField("RB001005*10_4LST", "");
				newFields[3] = new PathField("RB001006*10_5LST", valueCas);
				
				
				pathStep.fields = newFields;	
			}
			
		}else if(step==STEP_VALUTAZIONE_GIORNI){
			// The day count comes from the row's stored start date and the end date held in
			// COL_DATAFINE for the same row. The step's fields are replaced entirely by this
			// single value.
			int numGiorni=countDays(dataInizio[this.numRiga], getDataFine(this.numRiga).valore);
			PathStep pathStep = wPath.getCurrentPathStep();
			PathField[] newFields = new PathField[1];
			newFields[0] = new PathField("RB001003*10_2LST", String.valueOf(numGiorni));
			pathStep.fields = newFields;
		}
	}
		
	/**
	 * Going back is allowed from every step; checkOnPrevious reverts the counters.
	 */
	public boolean canGoBack() {
		return true;
	}
	
	
	
	
	/**
	 * Runs the inherited checks first and stops on failure. It then gathers the values of the
	 * DataField components in pane order, so campi[i] is the i-th DataField of the current step
	 * and the indexes below depend on the pane layout.
	 */
	public boolean checkFields(String[] response){
		boolean canProceed = defaultCheckFields(response);
		if(canProceed==false) return canProceed;
		Vector<String> vcampi = new Vector<String>();
		WizardEditPane editPane = flowSteps[currentStep].getEditPane();
		for(int i=0;i<editPane.getComponentCount();i++){
			if(editPane.getComponent(i) instanceof DataField)
				vcampi.addElement(((DataField)editPane.getComponent(i)).getValore());
		}
		
		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);
		int anno;
		String dt;
		String data;
		
		// Generic message, overwritten by any specific check. When several checks fail, the last
		// one to run sets the message.
		response[0]="Dati errati!!!";
		int step = flowSteps[currentStep].stepType;
		switch(step){
		case STEP_INTRODUZIONE:
			// An empty count and "0" are both rejected; any other text passes here.
			if(campi[0].equals("")){
				response[0] = "Inserire il numero dei fabbricati!";
				canProceed=false;
			}else if(campi[0].equals("0")){
				response[0] = "Inserire il numero dei fabbricati!";
				canProceed=false;
			}
			break;
		case STEP_DATA_INIZIO:
			data = campi[0];
			// Dates are DDMMYYYY. A value shorter than four characters skips these checks. If
			// both day and month are "00", the month message wins.
			if(data.startsWith("00")){
				response[0] = "Data errata, inserire il giorno!";
				canProceed=false;
			}
			if(data.startsWith("00",2)){
				response[0] = "Data errata, inserire il mese!";
				canProceed=false;
			}
			break;
		case STEP_RENDITA_CATASTALE:
			if(campi[0].equals("")){
				response[0] = "Inserire la rendita!";
				canProceed=false;
			}
			// When both rendita and code are empty, the code message is shown because it is set
			// last.
			if(campi[5].equals("")){
				response[0] = "Inserire il codice comune!";
				canProceed=false;
			}
			break;
			
		case STEP_PERCENTUALE:
			if(campi[0].trim().equals("")){
				response[0] = "Inserire la percentuale!";
				canProceed=false;
				break;
			}
			// A comma is accepted as the decimal separator, so "12,5" is read as 12.5. Exactly 100
			// passes, and non-numeric text makes Double.valueOf throw NumberFormatException.
			double perc = Double.valueOf(campi[0].replace(',','.')).doubleValue();
			if(perc>100){
				response[0] = "Dato errato, la percentuale non deve essere maggiore di 100!";
				canProceed=false;
			}
			break;
			
		case STEP_AGEVOLAZIONI:
			// Only the first empty field among date, number, office and year gets its message
			// here.
			if (campi[0].equals("")) {
				response[0] = "Inserire la data!";
				canProceed = false;
			} else
			if (campi[1].equals("")) {
				response[0] = "Inserire il Numero di registrazione!";
				canProceed = false;
			} else
			if (campi[2].equals("")) {
				response[0] = "Inserire il Codice dell'Ufficio!";
				canProceed = false;
			} else
			if (campi[3].equals("")) {
				response[0] = "Inserire l'anno di presentazione!";
				canProceed = false;
			}

			// The date is read as DDMMYYYY. Day 00, then month 00, then a year outside 1995..2007
			// inclusive is reported. substring(4, 8) needs at least eight characters.
			if (!campi[0].equals("")) {
				dt = campi[0];
				if (dt.substring(0, 2).equals("00")) {
					response[0] = "Inserire il giorno della data di registrazione del contratto!";
					canProceed = false;
				} else if (dt.substring(2, 4).equals("00")) {
					response[0] = "Inserire il mese della data di registrazione del contratto!";
					canProceed = false;
				} else
				if (!dt.substring(4, 8).equals("")) {
					anno = Integer.parseInt(dt.substring(4, 8));
					if (anno < 1995 || anno > 2007) {
						response[0] = "anno della data di registrazione del contratto errato!";
						canProceed = false;
					}
				}
			}

			// The presentation year must be between 1992 and 2008 inclusive; this message
			// overrides any earlier one.
			if (!campi[3].equals("")) {
				anno = Integer.parseInt(campi[3]);
				if (anno < 1992 || anno > 2008) {
					response[0] = "anno di presentazione dich. ICI errato!";
					canProceed = false;
				}

			}

			break;
		case STEP_AFFITTO:
			// An empty canone is allowed only when the row's special case is 2; addVirtualFields
			// then treats it as 0.
			if(campi[0].equals("") && arrayCasiParticolari[this.numRiga]!=2){
				response[0]="Inserire il Canone di affitto!";
				canProceed=false;
			}else if(campi[0].equals("") && arrayCasiParticolari[this.numRiga]==2){
				canProceed=true;
			}		
			break;
		case STEP_DATA_FINE:
			data = campi[0];
			if(data.startsWith("00")){
				response[0] = "Data errata, inserire il giorno!";
				canProceed=false;
			}
			if(data.startsWith("00",2)){
				response[0] = "Data errata, inserire il mese!";
				canProceed=false;
			}
			// The end date must also pass compareDates against the start date stored for the same
			// row.
			if(!compareDates(dataInizio[this.numRiga],data)){
				response[0] = "Data fine minore della data di inizio!";
				canProceed=false;
			}
			
			break;
		default:
			break;
		}
		
		
		return canProceed;
	}

	/**
	 * Stores the answer of the step being left and chooses the branch. choice stays 0 unless a
	 * case below sets it. It is written to the path step only for panes that are not path
	 * choosers.
	 */
	protected void checkOnNext(){
		int choice=0;
		// For panes bound to a flag, the flag records whether path 1 was chosen.
		if(flowSteps[currentStep].getEditPane().flagIndex>-1)
			flags[flowSteps[currentStep].getEditPane().flagIndex]=flowSteps[currentStep].getEditPane().pathChosen==1;
		int step = flowSteps[currentStep].stepType;
		if(step == STEP_INTRODUZIONE){
			// Leaving the introduction resets the building counter and rebuilds the flow with ini
			// set, so steps built under the "ini" condition are created only in this call. The
			// label and radio references are then taken from the panes as they stand after the
			// rebuild.
			numFabbricati = (wPath.getCurrentPathStep().fields[0].valore.equals("")?0:Integer.parseInt(wPath.getCurrentPathStep().fields[0].valore));
			aff=wPath.getCurrentPathStep().fields[1].valore.equals("1");
			currentFabbr=0;
			ini=true;
			super.initializeFlow();
			ini=false;
			setLabelsAndRadioReferences();
			
		}else if(step == STEP_SITUAZIONE_FABBRICATO)
			currentFabbr++;
		else if (step == STEP_DATA_INIZIO){
			String dataInizioDaPan = wPath.getCurrentPathStep().fields[0].valore;
			dataInizio[this.numRiga]=dataInizioDaPan;
		}else if(step == STEP_UTILIZZO_FABBRICATO){
			// The last selected radio wins, and no selection leaves usage 0. The usage then fixes
			// the path of two later steps: usage 7 sends STEP_PERCENTUALE to path 0, and usages 3,
			// 5, 6 and 7 send STEP_CASI_PARTICOLARI to path 0.
			int currentUtilizzo = 0;
			for(int i=0; i<this.radio.length; i++){
				if(radio[i].getValore().equals("1"))
					currentUtilizzo=i+1;
			}
			arrayUtilizzo[this.numRiga]=currentUtilizzo;
			flowSteps[STEP_PERCENTUALE].getEditPane().pathChosen=(arrayUtilizzo[this.numRiga]==7?0:1);
			flowSteps[STEP_CASI_PARTICOLARI].getEditPane().pathChosen=(arrayUtilizzo[this.numRiga]==3 || arrayUtilizzo[this.numRiga]==5 || arrayUtilizzo[this.numRiga]==6 ||arrayUtilizzo[this.numRiga]==7 ?0:1);
		}else if(step == STEP_PERCENTUALE){
			if(arrayUtilizzo[this.numRiga]==7)
				choice=0;
			else
				choice= 1;
		}else if(step==STEP_CASI_PARTICOLARI){
			int casoPartic=0;
			for(int i=0; i<this.radioCasi.length; i++){
				if(radioCasi[i].getValore().equals("1"))
					casoPartic=i+1;
			}
			arrayCasiParticolari[this.numRiga]=casoPartic;
			if(arrayUtilizzo[this.numRiga]==3 || arrayUtilizzo[this.numRiga]==5 || arrayUtilizzo[this.numRiga]==6 ||arrayUtilizzo[this.numRiga]==7)
				choice=0;
			else
				choice=1;
		}else if(step==STEP_DATA_FINE){
			// percorso del passo successivo: 1 se la data fine e' il 31/12
			int pathGiorni=0;
			// substring(0, 4) compares day and month together, so any non-empty end date needs at
			// least four characters.
			String dataFine=wPath.getCurrentPathStep().fields[0].valore;
			if(!dataFine.equals("")){
				if(dataFine.substring(0,4).equals("3112"))
					pathGiorni=1;
			}
			flowSteps[STEP_VALUTAZIONE_GIORNI].getEditPane().pathChosen=pathGiorni;
			// Path 1 means more buildings remain; for example, with 3 buildings and currentFabbr 2
			// it is 1, and at 3 it is 0.
			flowSteps[STEP_VALUTAZIONE_FABBRICATI].getEditPane().pathChosen=(currentFabbr<numFabbricati?1:0);
			
		}else if(step==STEP_VALUTAZIONE_GIORNI){
			
			// Reads the end date from the row's COL_DATAFINE column before moving on. numRiga is
			// then incremented, so the following steps work on a new row.
			if(!wPath.colonne[COL_DATAFINE].campi[this.numRiga].valore.equals("") && wPath.colonne[COL_DATAFINE].campi[this.numRiga].valore.substring(0,4).equals("3112"))
				choice=1;
			else
				choice=0;
			this.numRiga++;
		}else if(step==STEP_VALUTAZIONE_DISP){
			// The new row starts the day after the previous row's end date, as computed by
			// dayAfterDate.
			dataInizio[this.numRiga]=dayAfterDate(getDataFine(this.numRiga-1).valore);
		}else if(step==STEP_VALUTAZIONE_FABBRICATI){
			// Path 1 while more buildings remain and the count is not zero; this decides whether
			// the flow loops back for another building.
			choice=((this.numFabbricati!=0 && currentFabbr<numFabbricati)?1:0);
		}if(flowSteps[currentStep].getEditPane().isPathChooser==false)
			wPath.getCurrentPathStep().stepChosen=choice;
	}
	
	
	/**
	 * For steps 1 to 12, collects label and radio components in pane order and stores them by
	 * position. Reordering components in a pane shifts these assignments. STEP_DATA_FINE takes
	 * only labels 2, 4, 5 and 6.
	 */
	private void setLabelsAndRadioReferences(){
		for(int step=1; step<STEP_FINE; step++){
			Vector<LabelComponent> labelsVector = new Vector<LabelComponent>();
			Vector<SingleRadioButton> radioVector = new Vector<SingleRadioButton>();
			WizardEditPane editPane = flowSteps[step].getEditPane();
			for(int i=0; i<editPane.getComponentCount();i++){
				if(editPane.getComponent(i) instanceof LabelComponent)
					labelsVector.addElement((LabelComponent)(editPane.getComponent(i)));
				if(editPane.getComponent(i) instanceof SingleRadioButton)
					radioVector.addElement((SingleRadioButton)(editPane.getComponent(i)));
					
			}
			
			switch(step){
				case STEP_SITUAZIONE_FABBRICATO:
					labels[LAB_DESCR]				=	labelsVector.get(0);
					break;
				case STEP_DATA_INIZIO:
					labels[LAB_DATAIN]       		=	labelsVector.get(0);
					break;
				case STEP_RENDITA_CATASTALE:
					labels[LAB_REND]	        	=	labelsVector.get(0);
					break;
				case STEP_UTILIZZO_FABBRICATO:
					labels[LAB_SINGFAB0]			=	labelsVector.get(0);
					labels[LAB_SINGFAB1]			=	labelsVector.get(1);
					labels[LAB_SINGFAB2]			=	labelsVector.get(2);
					labels[LAB_SINGFAB3]			=	labelsVector.get(3);
					labels[LAB_SINGFAB4]			=	labelsVector.get(4);
					labels[LAB_SINGFAB5]			=	labelsVector.get(5);
					labels[LAB_SINGFAB6]			=	labelsVector.get(6);
					labels[LAB_SINGFAB7]			=	labelsVector.get(7);
					labels[LAB_SINGFAB8]			=	labelsVector.get(8);
					labels[LAB_SINGFAB9]			=	labelsVector.get(9);
								
					// Radio order here fixes the usage numbers recorded by checkOnNext:
					// radioVector.get(i) becomes usage i+1.
					radio[RADIO_1]					=	radioVector.get(0);
					radio[RADIO_2]					=	radioVector.get(1);
					radio[RADIO_3]					=	radioVector.get(2);
					radio[RADIO_4]					=	radioVector.get(3);
					radio[RADIO_5]					=	radioVector.get(4);
					radio[RADIO_6]					=	radioVector.get(5);
					radio[RADIO_7]					=	radioVector.get(6);
					radio[RADIO_8]					=	radioVector.get(7);
					radio[RADIO_9]					=	radioVector.get(8);
					break;
				case STEP_PERCENTUALE:
					labels[LAB_PERC]				=	labelsVector.get(0);
					break;
				case STEP_CASI_PARTICOLARI:
					labels[LAB_CASI0]				=	labelsVector.get(0);
					
					labels[LAB_CASI1]				=	labelsVector.get(1);
					labels[LAB_CASI3]				=	labelsVector.get(2);
					labels[LAB_CASI4]				=	labelsVector.get(3);
					labels[LAB_CASI5]				=	labelsVector.get(4);
					labels[LAB_CASI6]				=	labelsVector.get(5);
					
					radioCasi[RADIO_CASI1]			=	radioVector.get(0);
					radioCasi[RADIO_CASI3]			=	radioVector.get(1);
					radioCasi[RADIO_CASI4]			=	radioVector.get(2);
					radioCasi[RADIO_CASI5]			=	radioVector.get(3);
					radioCasi[RADIO_CASI6]			=	radioVector.get(4);
					break;
				case STEP_AFFITTO:
					labels[LAB_CAN]					=	labelsVector.get(0);
					break;
				case STEP_DATA_FINE:
					labels[LAB_utilizzoSelezionato] =   labelsVector.get(2);
					labels[LAB_percent]             =   labelsVector.get(4);
					labels[LAB_caso]                =   labelsVector.get(5);
					labels[LAB_casoSelezionato]     =   labelsVector.get(6);
					
					break;
				case STEP_VALUTAZIONE_GIORNI:
					labels[LAB_GIOR1]				=	labelsVector.get(0);
					labels[LAB_GIOR2]				=	labelsVector.get(1);
					break;
				case STEP_VALUTAZIONE_DISP:
					labels[LAB_ULTDISP]				=	labelsVector.get(0);
					break;
				case STEP_VALUTAZIONE_FABBRICATI:
					labels[LAB_DIFFAB]				=	labelsVector.get(0);
					break;
			}
				
		}
	}	
		
	
	
	
	
	
	/**
	 * Undoes the counter changes that checkOnNext makes for the same step types, keeping
	 * currentFabbr and numRiga in step with navigation.
	 */
	protected void checkOnPrevious(){
		int step = flowSteps[currentStep].stepType;
		if(step == FabbrFlow10.STEP_SITUAZIONE_FABBRICATO ){
			currentFabbr--;
		}else if(step==FabbrFlow10.STEP_VALUTAZIONE_GIORNI){
			this.numRiga--;
		}
	}
	
	/**
	 * Hands the whole path to the application controller, which must be a ControllerUNI10, and
	 * then closes the dialog.
	 */
	public void endWizard(){
		((ControllerUNI10)App.getController()).wizardData(wPath);
		wDialog.closeDialog();
	}
	
	
	/**
	 * Returns the field object itself rather than its value, so callers read .valore from it.
	 */
	public PathField getDataFine(int riga){
		return wPath.colonne[COL_DATAFINE].campi[riga];
	}
	
	public PathField getDataInizio(int riga){
		return wPath.colonne[COL_DATAINIZIO].campi[riga];
	}
	
	
	/**
	 * Sets up a step's labels and radios when it is reached by going back.
	 * STEP_SITUAZIONE_FABBRICATO shows currentFabbr as is, because it was already incremented
	 * going forward, and STEP_VALUTAZIONE_GIORNI reads row numRiga-1.
	 */
	public void refreshBackStep(int stepIndex) {
		int fab=0;
		int step = flowSteps[stepIndex].stepType;
		switch (step) {
			case STEP_SITUAZIONE_FABBRICATO:
	            fab=this.currentFabbr;
	            labels[LAB_DESCR].setText("Iniziamo a descrivere i dati del "+fab+"° fabbricato");
	            break;
	            
	        case STEP_DATA_INIZIO:
	            fab=this.currentFabbr;
	            labels[LAB_DATAIN].setText(
	                "Indica la data dalla quale hai il "+fab+"° fabbricato. Se lo hai dall'inizio dell'anno indica 01/01"
	            );
	            break;
	            
	        case STEP_RENDITA_CATASTALE:
	            if(numFabbricati>1){
	                fab=this.currentFabbr;
	                labels[LAB_REND].setText(
	                     "Indica la rendita del "+fab+"° fabbricato risultante dagli atti catastali (per gli immobili" +
	                     " non censiti indica la rendita catastale presunta) o dalla dichiarazione presentata " +
	                     "nel 2007. Se prendi i dati della dichiarazione Unico2007 barra la casella 'Rendita rivalutata del 5%'");

	            }else{
	                labels[LAB_REND].setText("Indica la rendita del fabbricato risultante dagli atti catastali " +
	                        "(per gli immobili non censiti indica la rendita catastale presunta) o dalla dichiarazione presentata nel 2007. " +
	                        "Se prendi i dati della dichiarazione Unico2007 barra la casella 'Rendita rivalutata del 5%'");
	            }
	            break;
	            
	        case STEP_UTILIZZO_FABBRICATO:
	        	// Resets the radio group through its first button. The rented options 5 to 7 are
	        	// shown only when aff is set.
	        	radio[RADIO_1].resetButtonGroup();
	        	String dataIn = dataInizio[this.numRiga];
	            String data = "";
	            if(!dataIn.equals(""))
	            	data= dataIn.substring(0,2)+"/"+dataIn.substring(2,4)+"/"+dataIn.substring(4,8);
	            labels[LAB_SINGFAB0].setText("Alla data "+data+" indica  in quale di queste situazioni si trovava il fabbricato");
	            radio[RADIO_5].setVisible(this.aff);
	            labels[LAB_SINGFAB5].setVisible(this.aff);
	            radio[RADIO_6].setVisible(this.aff);
	            labels[LAB_SINGFAB6].setVisible(this.aff);
	            radio[RADIO_7].setVisible(this.aff);
	            labels[LAB_SINGFAB7].setVisible(this.aff);
	            
	        	if(!wPath.isCursorAtTheEnd())
	    			wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
	            break;
	            
	        case STEP_PERCENTUALE:
	        	dataIn = dataInizio[this.numRiga];
	            data="";
	            if(!dataIn.equals(""))
	            data= dataIn.substring(0,2)+"/"+dataIn.substring(2,4)+"/"+dataIn.substring(4,8);
	            labels[LAB_PERC].setText("Indica la percentuale di possesso del fabbricato alla data  "+data);
	            break;
	            
		    case STEP_CASI_PARTICOLARI:
		    	radioCasi[RADIO_CASI1].resetButtonGroup();
		    	// Usages 0, 1, 2, 4 and 8 only tell the user to press Avanti. Radios CASI4 to
		    	// CASI6 appear for usages 3, 5, 6 and 7; CASI1 and CASI3 appear only for usage 9,
		    	// so usages 1, 2, 4 and 8 show no radio.
		    	boolean caspart0=(arrayUtilizzo[this.numRiga]==0 || arrayUtilizzo[this.numRiga]==1 || arrayUtilizzo[this.numRiga]==2 || 
	            		arrayUtilizzo[this.numRiga]==4 || arrayUtilizzo[this.numRiga]==8);
		    	if(caspart0)
		    		labels[LAB_CASI0].setText("Per continuare ad acquisire i dati del tuo fabbricato seleziona il tasto " +
		        		 "Avanti.");
		    	else
		    		labels[LAB_CASI0].setText("Indica se per il fabbricato si è verificata una delle seguenti situazioni");
		    	boolean caspart1=(arrayUtilizzo[this.numRiga]==3 || arrayUtilizzo[this.numRiga]==5 || arrayUtilizzo[this.numRiga]==6 || 
	            		arrayUtilizzo[this.numRiga]==7);
		    	radioCasi[RADIO_CASI4].setVisible(caspart1);
	            labels[LAB_CASI4].setVisible(caspart1);
	            radioCasi[RADIO_CASI5].setVisible(caspart1);
	            labels[LAB_CASI5].setVisible(caspart1);
	            radioCasi[RADIO_CASI6].setVisible(caspart1);
	            labels[LAB_CASI6].setVisible(caspart1);
	            
	            radioCasi[RADIO_CASI1].setVisible(arrayUtilizzo[this.numRiga]==9);
	            
	            radioCasi[RADIO_CASI3].setVisible(arrayUtilizzo[this.numRiga]==9);
	            
	            labels[LAB_CASI1].setVisible(arrayUtilizzo[this.numRiga]==9);
	            labels[LAB_CASI3].setVisible(arrayUtilizzo[this.numRiga]==9);
	            if(!wPath.isCursorAtTheEnd())
	    			wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
	            break;
	            
	        case STEP_AFFITTO:
	        	dataIn = dataInizio[this.numRiga];
	            data="";
	            if(!dataIn.equals(""))
	            data= dataIn.substring(0,2)+"/"+dataIn.substring(2,4)+"/"+dataIn.substring(4,8);
	            labels[LAB_CAN].setText(
	            		"Indica il canone di affitto risultante dal contratto (eventualmente rivalutato in base agli indici ISTAT) e" +
	                    " riferito alla data  " +data+
	                    ". Se il fabbricato si trova nella città di Venezia centro o nelle isole della Giudecca, di Murano e di Burano barra la casella.");
	            break;
	        case STEP_DATA_FINE:
	        	// Summarises the row: usage description, the value of column 3 followed by "%",
	        	// and the special-case text only when a case was chosen.
	        	labels[LAB_utilizzoSelezionato].setText(descrizioneUtilizzo[this.arrayUtilizzo[this.numRiga]]);
	            labels[LAB_percent].setText(wPath.colonne[3].campi[this.numRiga].valore+" %");
	            if(this.arrayCasiParticolari[this.numRiga]!=0){
	            	labels[LAB_caso].setText("Caso particolare: ");
	            	labels[LAB_casoSelezionato].setText(descrizioneCasiPart[this.arrayCasiParticolari[this.numRiga]]);
	            }else{
	            	labels[LAB_caso].setText("");
	            	labels[LAB_casoSelezionato].setText("");
	            }
	          
	            break;
	        case STEP_VALUTAZIONE_GIORNI:
	        	// Shows one of two labels depending on whether the previous row's end date equals
	        	// one fixed value.
	        	boolean dataOk = getDataFine(this.numRiga-1).valore.equals("31122009");
	        	labels[LAB_GIOR1].setVisible(!dataOk);
	            labels[LAB_GIOR2].setVisible(dataOk);
	            break;
	            
	        case STEP_VALUTAZIONE_DISP:
	        	String dataFi = getDataFine(this.numRiga-1).valore;
	            data="";
	            if(!dataFi.equals(""))
	            data= dataFi.substring(0,2)+"/"+dataFi.substring(2,4)+"/"+dataFi.substring(4,8);
	            labels[LAB_ULTDISP].setText("Dopo la data  "+data+"  hai ancora la disponibilità del fabbricato?");
	            break;
	        case STEP_VALUTAZIONE_FABBRICATI:
	        	// Remaining buildings; for example, 3 buildings with currentFabbr 1 gives "2".
	        	int diff = this.numFabbricati-this.currentFabbr;
	            
	            if(diff==0 || numFabbricati==0)
	                labels[LAB_DIFFAB].setText("I fabbricati da analizzare sono terminati");
	            else
	            	labels[LAB_DIFFAB].setText("Il numero di fabbricati ancora da analizzare è "+" "+diff);
	            break;
		}
	}
	
	
	/**
	 * Sets up a step's labels and radios when it is reached going forward, from the same counters
	 * and per-row arrays as refreshBackStep. With a single building, the text leaves out the
	 * building number.
	 */
	public void refreshStepIfNeeded(int stepIndex){
		int fab=0;
		int step = flowSteps[stepIndex].stepType;
		switch (step) {
			case STEP_SITUAZIONE_FABBRICATO:
            	// The counter is incremented only on leaving this step, so the building about to
            	// be described is currentFabbr+1.
            	fab=this.currentFabbr+1;
            	if(numFabbricati>1)
            		labels[LAB_DESCR].setText("Iniziamo a descrivere i dati del "+(fab)+"° fabbricato");
            	else
            		labels[LAB_DESCR].setText("Iniziamo a descrivere i dati del fabbricato");
            	break;
            
	        case STEP_DATA_INIZIO:
	        	if(numFabbricati>1)
	        		labels[LAB_DATAIN].setText("Indica la data dalla quale hai il "+this.currentFabbr+"° fabbricato. Se lo hai dall'inizio dell'anno indica 01/01");
	        	else
	        		labels[LAB_DATAIN].setText("Indica la data dalla quale hai il fabbricato. Se lo hai dall'inizio dell'anno indica 01/01");
	            	break;
	            
	        case STEP_RENDITA_CATASTALE:
	            if(numFabbricati>1){
	                fab=this.currentFabbr;
	                labels[LAB_REND].setText(
	                     "Indica la rendita del "+fab+"° fabbricato risultante dagli atti catastali (per gli immobili" +
	                     " non censiti indica la rendita catastale presunta) o dalla dichiarazione presentata " +
	                     "nel 2007. Se prendi i dati della dichiarazione Unico2007 barra la casella 'Rendita rivalutata del 5%'");

	            }else{
	                labels[LAB_REND].setText("Indica la rendita del fabbricato risultante dagli atti catastali " +
	                        "(per gli immobili non censiti indica la rendita catastale presunta) o dalla dichiarazione presentata nel 2007. " +
	                        "Se prendi i dati della dichiarazione Unico2007 barra la casella 'Rendita rivalutata del 5%'");
	            }
	            break;
	            
	        case STEP_UTILIZZO_FABBRICATO:
	        	radio[RADIO_1].resetButtonGroup();
	        	String dataIn = dataInizio[this.numRiga];
            	String data="";
	            if(!dataIn.equals(""))
	            	data= dataIn.substring(0,2)+"/"+dataIn.substring(2,4)+"/"+dataIn.substring(4,8);
	            labels[LAB_SINGFAB0].setText("Alla data "+data+" indica  in quale di queste situazioni si trovava il fabbricato");
	            radio[RADIO_5].setVisible(this.aff);
	            labels[LAB_SINGFAB5].setVisible(this.aff);
	            radio[RADIO_6].setVisible(this.aff);
	            labels[LAB_SINGFAB6].setVisible(this.aff);
	            radio[RADIO_7].setVisible(this.aff);
	            labels[LAB_SINGFAB7].setVisible(this.aff);
	            
        	 if(!wPath.isCursorAtTheEnd())
    			wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
        	 break;
        	 
	        case STEP_PERCENTUALE:
	        	dataIn = dataInizio[this.numRiga];
		        data="";
		        if(!dataIn.equals(""))
		        	data= dataIn.substring(0,2)+"/"+dataIn.substring(2,4)+"/"+dataIn.substring(4,8);
		        labels[LAB_PERC].setText("Indica la percentuale di possesso del fabbricato alla data  "+data);            
		        break;
		            
	        case STEP_CASI_PARTICOLARI:
	        	radioCasi[RADIO_CASI1].resetButtonGroup();
	        	boolean caspart0=(arrayUtilizzo[this.numRiga]==0 || arrayUtilizzo[this.numRiga]==1 || arrayUtilizzo[this.numRiga]==2 || 
	            		arrayUtilizzo[this.numRiga]==4 || arrayUtilizzo[this.numRiga]==8);
	        	if(caspart0)
	        		labels[LAB_CASI0].setText("Per continuare ad acquisire i dati del tuo fabbricato seleziona il tasto " +
	        				 "Avanti.");
	        	else
	        		labels[LAB_CASI0].setText("Indica se per il fabbricato si è verificata una delle seguenti situazioni");
	        	boolean caspart1=(arrayUtilizzo[this.numRiga]==3 || arrayUtilizzo[this.numRiga]==5 || arrayUtilizzo[this.numRiga]==6 || 
	            		arrayUtilizzo[this.numRiga]==7);
	        	radioCasi[RADIO_CASI4].setVisible(caspart1);
	            labels[LAB_CASI4].setVisible(caspart1);
	            radioCasi[RADIO_CASI5].setVisible(caspart1);
	            labels[LAB_CASI5].setVisible(caspart1);
	            radioCasi[RADIO_CASI6].setVisible(caspart1);
	            labels[LAB_CASI6].setVisible(caspart1);
	            
	            radioCasi[RADIO_CASI1].setVisible(arrayUtilizzo[this.numRiga]==9);
	            labels[LAB_CASI1].setVisible(arrayUtilizzo[this.numRiga]==9);
	            radioCasi[RADIO_CASI3].setVisible(arrayUtilizzo[this.numRiga]==9);
	            labels[LAB_CASI3].setVisible(arrayUtilizzo[this.numRiga]==9);
	            if(!wPath.isCursorAtTheEnd())
	            	wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
	            break;
             
	        case STEP_AFFITTO:
	        	dataIn = dataInizio[this.numRiga];
            	data="";
	            if(!dataIn.equals(""))
	            	data= dataIn.substring(0,2)+"/"+dataIn.substring(2,4)+"/"+dataIn.substring(4,8);
	            labels[LAB_CAN].setText(
	            		"Indica il canone di affitto risultante dal contratto (eventualmente rivalutato in base agli indici ISTAT) e" +
	                    " riferito alla data  " +data+
	                    ". Se il fabbricato si trova nella città di Venezia centro o nelle isole della Giudecca, di Murano e di Burano barra la casella.");
	            break;
	        case STEP_DATA_FINE:
	        	labels[LAB_utilizzoSelezionato].setText(descrizioneUtilizzo[this.arrayUtilizzo[this.numRiga]]);
	            labels[LAB_percent].setText(wPath.colonne[3].campi[this.numRiga].valore+" %");
	            if(this.arrayCasiParticolari[this.numRiga]!=0){
	            	labels[LAB_caso].setText("Caso particolare: ");
	            	labels[LAB_casoSelezionato].setText(descrizioneCasiPart[this.arrayCasiParticolari[this.numRiga]]);
	            }else{
	                    labels[LAB_caso].setText("");
	                    labels[LAB_casoSelezionato].setText("");
	            }
	            break;
	        case STEP_VALUTAZIONE_GIORNI:
	        	System.out.println("REF_GIOR data fine=\t"+getDataFine(this.numRiga).valore);
	        	// Going forward, numRiga has not yet been incremented, so the current row's end
	        	// date is compared; refreshBackStep looks at numRiga-1 instead.
	        	boolean dataOk = getDataFine(this.numRiga).valore.equals("31122009");
	        	labels[LAB_GIOR1].setVisible(!dataOk);
	            labels[LAB_GIOR2].setVisible(dataOk);
	            break;
	            
	        case STEP_VALUTAZIONE_DISP:
	        	// numRiga was incremented on leaving STEP_VALUTAZIONE_GIORNI, so the previous
	        	// row's end date is shown.
	        	String dataFi = getDataFine(this.numRiga-1).valore;
	            data="";
	            if(!dataFi.equals(""))
	            data= dataFi.substring(0,2)+"/"+dataFi.substring(2,4)+"/"+dataFi.substring(4,8);
	            labels[LAB_ULTDISP].setText("Dopo la data  "+data+"  hai ancora la disponibilità del fabbricato?");
	            break;
	        case STEP_VALUTAZIONE_FABBRICATI:
	        	int diff = this.numFabbricati-this.currentFabbr;
	            if(diff==0 || numFabbricati==0)
	                labels[LAB_DIFFAB].setText("I fabbricati da analizzare sono terminati");
	            else
	            	labels[LAB_DIFFAB].setText("Il numero di fabbricati ancora da analizzare è "+diff);
	            break;
		}
	}
	
	
	/**
	 * An action whose name starts with "Novità" opens the help PDF under App.PATH through the
	 * application window; other actions are ignored.
	 */
	protected void specificActions(String action){
		if(action.startsWith("Novità"))
			App.getWindow().executeCommand(App.PATH+"help"+File.separator+"Novita_RB.pdf");
		
	}
	
	/**
	 * Conditions other than "ini" always allow the step to be built.
	 */
	protected boolean stepToBuild(String condition) {
		if(condition.equals("ini"))
			return ini;
		else return true;
	}
	
	
	/**
	 * Draws the step list after the default paint. stepY starts at half a step height, and each
	 * step takes one row plus an extra row before it when it has a title. Steps with two next
	 * steps get a jump arrow, drawn only for the current step. The current step is drawn yellow
	 * when its pane's path is not 0.
	 */
	public void paint(Graphics g){
		super.paint(g);
		
		int stepH = StepH_HEIGHT;
		int stepY = stepH/2;
		int stepX = 20;
		
		Color selPath = Color.yellow;
		Color normPath = Color.gray;
		
		for(int i=0; i<flowSteps.length; i++){
		
			int nTit = 0;
			for(int j=0; j<=i; j++)
				if(!flowSteps[j].getTitle().equals(""))
					nTit++;
			if(!flowSteps[i].getTitle().equals("")) stepY+=stepH;
			
			g.setColor((flowSteps[i].getEditPane().pathChosen!=0 && (i==currentStep)?selPath:normPath));
			
			if(flowSteps[i].getNextSteps().length>1){
				
					
				// Jump target y from the titled steps up to i and the alternative step index. For
				// example, with stepH 20, nTit 3 and target 5: 60 + 100 + 10 = 170, then shifted
				// by -1 if above stepY or by -4 otherwise.
				int jumpY = nTit*stepH + flowSteps[i].getNextSteps()[1]*stepH + stepH/2;
				int adj  = (jumpY<stepY?1:-2) - 2;
				jumpY+=adj;
				
				int jumpGap = 10;
				if(flowSteps[i].noIndent) jumpGap=15;
				
				
				// freccia del salto verso il passo alternativo
				if(i==currentStep){
					g.drawLine(stepX,   stepY-1,  	stepX-jumpGap+1,  stepY-1); 		
					g.drawLine(stepX-jumpGap,stepY-1, stepX-jumpGap, jumpY); 
					g.drawLine(stepX+1, jumpY, stepX-jumpGap+1, jumpY);
					g.drawLine(stepX,   jumpY, stepX-3, jumpY-2);
					g.drawLine(stepX,   jumpY, stepX-3, jumpY+2);
				}
				
				// After a branch, the indent moves right by 20 when the default next step comes
				// before the alternative one, and left otherwise. noIndent steps keep x at a
				// branch, and a noIndent step without a branch moves it left by 20.
				if(!flowSteps[i].noIndent)
					stepX = flowSteps[i].getNextSteps()[0] < flowSteps[i].getNextSteps()[1] ?
							stepX+20 : stepX-20;
				
			}else if(flowSteps[i].noIndent)
				stepX -= 20;
			
			stepY+=stepH;
		}		
	}
}
