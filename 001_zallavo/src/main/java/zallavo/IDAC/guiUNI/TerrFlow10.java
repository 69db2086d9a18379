/*
 * Drives a step-by-step questionnaire that collects, for each land parcel, its holding periods
 * with title, ownership percentage, rent, special case and dominical and agrarian incomes, and
 * hands the filled path to the controller at the end. checkOnNext reads each answered step into
 * per-row and per-parcel arrays and picks the next branch. addVirtualFields rewrites the current
 * path step's fields from those arrays, and checkFields validates the pane before moving on. The
 * two refresh methods rebuild labels and radio visibility from the same state when a step is shown
 * going forward or back. numRiga counts holding periods across all parcels while currentTerr
 * counts parcels, so one parcel can span several rows, and setLabelsAndRadioReferences must have
 * run at the introduction step before the refresh methods use the labels and radios it collects.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.SingleRadioButton;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.PathStep;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Wizard flow whose step types are the STEP_ constants; the next step is chosen through pathChosen
 * on the edit panes and stepChosen on the path steps.
 */
public class TerrFlow10 extends WizardFlow {

	private static final long serialVersionUID = -5326283143156731263L;

	// steps
	public static final int STEP_INTRODUZIONE = 0;
	/**
	 * Step types double as positions in flowSteps: setLabelsAndRadioReferences and the pathChosen
	 * assignments index flowSteps directly with these constants.
	 */
	public static final int STEP_SITUAZIONE_TERRENO = 1;
	public static final int STEP_DATA_INIZIO = 2;
	public static final int STEP_TITOLO_TERRENO = 3;
	public static final int STEP_REDDITI_TERRENI = 4;
	public static final int STEP_PERCENTUALE = 5;
	public static final int STEP_AFFITTO = 6;
	public static final int STEP_CASI_PARTICOLARI = 7;
	public static final int STEP_DATA_FINE = 8;
	public static final int STEP_VALUTAZIONE_GIORNI = 9;
	public static final int STEP_ULTERIORE_DISP = 10;
	public static final int STEP_VALUTAZIONE_TERRENI = 11;
	public static final int STEP_FINE = 12;
	
	// colonne
	public static final int COL_DATAINIZIO = 10;
	/**
	 * Indexes into wPath.colonne; each column holds one PathField per row, read through
	 * getDataInizio and getDataFine.
	 */
	public static final int COL_DATAFINE = 11;
	
	// data members
	private boolean impr = false;
	/**
	 * Set from the introduction step's second and third answers; impr shows the buttons for titles
	 * 2 and 3 and the three enterprise titles, aff shows only titles 2 and 3.
	 */
	private boolean aff = false;
	/**
	 * True from the parcel-description step until the day-count step is passed, so it marks the
	 * first holding period of a parcel; only then are the parcel's typed incomes recorded, and
	 * later rows refill from them.
	 */
	private boolean flagnewTerr = false;
	/**
	 * Raised only while initializeFlow runs from the introduction step, so stepToBuild("ini")
	 * answers true during that build and false otherwise.
	 */
	private boolean ini = false;
	
	/**
	 * Row index of the current holding period; it grows by one at the day-count step and indexes
	 * every per-row array and wPath column.
	 */
	private int numRiga;
	/**
	 * Number of the parcel being described, raised when the parcel-description step is passed;
	 * compared with numTerreni to decide whether another parcel follows.
	 */
	private int currentTerr;
	private int numTerreni;
	
	/**
	 * Start date of each row as ddMMyyyy text; the refresh methods slice it at 0-2, 2-4 and 4-8,
	 * so a non-empty value needs eight characters.
	 */
	private String[] dataInizio = new String[200];
	/**
	 * Chosen title per row: 0 for none, otherwise the 1-based position of the selected button in
	 * radio, so 5 to 7 stand for the buttons at RADIO_7 to RADIO_9.
	 */
	private int[] arrayTitolo = new int[200];
	/**
	 * Chosen special case per row: 0 for none, otherwise the 1-based position in radioCasi, which
	 * also indexes descrizioneCasiPart.
	 */
	private int[] arrayCasiParticolari = new int[200];
	/**
	 * These three arrays are indexed by parcel, not row, and keep the incomes as typed plus the
	 * revaluation flag, so later rows of the same parcel can refill the income fields.
	 */
	private String[] arrayDomdelTerr = new String[200];
	private String[] arrayAgrdelTerr = new String[200];
	private String[] arrayRivalutdelTerr = new String[200];
	/**
	 * Per-row incomes after revaluation, or as typed when the revaluation flag is "1"; the
	 * end-date step writes these, or their reverse, into the path.
	 */
	private long[] arrayDomdelRiga = new long[200];
	private long[] arrayAgrdelRiga = new long[200];

	/**
	 * Positions in labels; each is filled by setLabelsAndRadioReferences from a fixed component
	 * position on its pane.
	 */
	public final static int LAB_DESCR = 0;
	public final static int LAB_DATAIN = 1;
	public final static int LAB_SINGTER0 = 2;
	public final static int LAB_DOMAGR = 3;
	public final static int LAB_PERC = 4;
	public final static int LAB_CAN = 5;
	public final static int LAB_CASI0 = 6;
	public final static int LAB_CASI1 = 7;
	public final static int LAB_CASI2 = 8;
	public final static int LAB_CASI3 = 9;
	public final static int LAB_CASI4 = 10;
	public final static int LAB_CASI4a = 11;
	public final static int LAB_CASI4b = 12;
	public final static int LAB_CASI5 = 13;
	public final static int LAB_CASI6 = 14;
	public final static int LAB_GIOR1 = 15;
	public final static int LAB_GIOR2 = 16;
	public final static int LAB_ULTDISP = 17;
	public final static int LAB_DIFFTERR = 18;
	public final static int LAB_titoloSelezionato = 19;
	public final static int LAB_percent = 20;
	public final static int LAB_caso = 21;
	public final static int LAB_casoSelezionato = 22;

	private LabelComponent[] labels = new LabelComponent[23];
	
	public final static int RADIO_1 = 0;
	public final static int RADIO_2 = 1;
	public final static int RADIO_3 = 2;
	public final static int RADIO_4 = 3;
	/**
	 * RADIO_7 to RADIO_9 are the fifth to seventh buttons; their titles are written to the path as
	 * "7", "8" and "9".
	 */
	public final static int RADIO_7 = 4;
	public final static int RADIO_8 = 5;
	public final static int RADIO_9 = 6;
	
	/**
	 * Title buttons of the title step, in pane order; checkOnNext takes the last one whose value
	 * is "1".
	 */
	private SingleRadioButton radio[] = new SingleRadioButton[7];
	
	public final static int RADIO_CASI1 = 0;
	public final static int RADIO_CASI2 = 1;
	public final static int RADIO_CASI3 = 2;
	public final static int RADIO_CASI4 = 3;
	public final static int RADIO_CASI5 = 4;
	public final static int RADIO_CASI6 = 5;

	/**
	 * Special-case buttons in pane order; case k sits at index k - 1.
	 */
	private SingleRadioButton radioCasi[] = new SingleRadioButton[6];
	
	/**
	 * Income inputs and revaluation checkbox of the income step, used to refill a parcel's first
	 * answers on its later rows.
	 */
	private FilterInputField fieldDOM;
	private FilterInputField fieldAGR;
	private SingleRadioButton radioRend;
	
	/**
	 * Indexed by arrayTitolo, so entry 0 is blank for no title and the list must keep eight
	 * entries.
	 */
	private String[] descrizioneTitolo = {
			"",
			"Sei proprietario del terreno - non affittato.",
			"Sei proprietario del terreno e lo hai dato in affitto in equo canone",
			"Sei proprietario del terreno e lo hai dato in affitto senza equo canone",
			"Non sei proprietario del terreno ma ne hai la disponibilità come affittuario o conduttore",
			"Sei titolare di un'impresa agricola individuale non in forma di impresa familiare",
			"Sei titolare di un'impresa agricola individuale  in forma di impresa familiare",
			"Sei titolare di un'impresa agricola coniugale  non gestita in forma societaria"
	};
	
	/**
	 * Indexed by arrayCasiParticolari; entry 0 is blank and is not shown, because the end-date
	 * refresh skips case 0.
	 */
	private String[] descrizioneCasiPart =  {
			"",
			"Mancata coltivazione di tutto il raccolto per l'intera annata e per cause non dipendenti dalla tecnica agraria. Per  poter usufruire di tale agevolazione è necessario che il tuo terreno sia adibito alla coltivazione di prodotti annuali per almeno due terzi",
			"Perdita per eventi naturali di almeno il 30% del prodotto ordinario nell'anno. Per poter usufruire di tale agevolazione è necessario denunciare l'evento all'ufficio tecnico erariale entro tre mesi dalla data in cui si è verificato o entro 15 giorni dall'inizio del raccolto",
			"Terreno in conduzione associata",
			"Agevolazione per terreni concessi in affitto a giovani imprenditori agricoli che non hanno compiuto i 40 anni. Si ha diritto a tale agevolazione se ricorre una delle seguenti condizioni:\n   a) Sei il proprietario del terreno e lo hai dato in affitto ad un giovane imprenditore \n  b) Sei un giovane imprenditore che ha preso in affitto il terreno",
			"Se ricorrono contemporaneamente le condizioni di cui ai casi 1 e 4",
			"Se ricorrono contemporaneamente le condizioni di cui ai casi 2 e 4"};
	

	public TerrFlow10() {
		super();
	}

	public TerrFlow10(String quadro) {
		super(quadro);
	}
	
	/**
	 * Replaces the current path step's fields with values derived from the stored state, for three
	 * step types only; the field names given to each PathField are kept verbatim.
	 */
	protected void addVirtualFields() {
		int step = flowSteps[currentStep].stepType;
		
		if (step == STEP_REDDITI_TERRENI) {
			PathStep pathStep = wPath.getCurrentPathStep();
			// Keeps the three entered fields and adds a fourth that tells whether this row starts
			// a new parcel.
			PathField[] newFields = new PathField[4];

			newFields[0] = pathStep.fields[0];
			newFields[1] = pathStep.fields[1];
			newFields[2] = pathStep.fields[2];
			
			long reddDom = 0;
			long reddAgr = 0;

			String txtDom = pathStep.fields[0].valore;
			String txtAgr = pathStep.fields[1].valore;
			
			// Blank or whitespace-only text counts as zero income.
			if (txtDom.trim().length() > 0) reddDom = Long.parseLong(txtDom);
			if (txtAgr.trim().length() > 0) reddAgr = Long.parseLong(txtAgr);
			
			// Without the revaluation flag, dominical income is scaled by 1.8 and agrarian by 1.7,
			// rounded by adding 0.499 and flooring: dominical 100 gives 180, and agrarian 5 gives
			// 8.5 + 0.499 = 8.999, floored to 8, so exact halves round down.
			if (!pathStep.fields[2].valore.equals("1")) {
				double reddDom1 = Math.floor(reddDom * 1.8 + 0.499);
				long reddDomrivalu = new Double(reddDom1).longValue();
				double reddAgr1 = Math.floor(reddAgr * 1.7 + 0.499);
				long reddAgrrivalu = new Double(reddAgr1).longValue();
				arrayDomdelRiga[numRiga] = reddDomrivalu;
				arrayAgrdelRiga[numRiga] = reddAgrrivalu;
			} else {
				// With the flag "1" the incomes are taken as already revalued.
				arrayDomdelRiga[numRiga] = reddDom;
				arrayAgrdelRiga[numRiga] = reddAgr;
			}			
			// Only the first row of a parcel stores its typed values; the added field is blank
			// there and "1" on later rows.
			if (flagnewTerr) {
				arrayDomdelTerr[currentTerr] = txtDom;
				arrayAgrdelTerr[currentTerr] = txtAgr;
				arrayRivalutdelTerr[currentTerr] = pathStep.fields[2].valore;
				newFields[3] = new PathField("RA001008*10_7LST", "");
			} else {
				newFields[3] = new PathField("RA001008*10_7LST", "1");
			} 
			pathStep.fields = newFields;
		}
		
		else if (step == STEP_DATA_FINE) {
			
			// Turns the stored title into its path code: titles 1 to 4 keep their number, 5 to 7
			// become "7" to "9", and 0 gives an empty value.
			String valueTit = "";
			if (arrayTitolo[numRiga] == 0) valueTit = "";
			else if (arrayTitolo[numRiga] == 1) valueTit = "1";
			else if (arrayTitolo[numRiga] == 2) valueTit = "2";
			else if (arrayTitolo[numRiga] == 3) valueTit = "3";
			else if (arrayTitolo[numRiga] == 4) valueTit = "4";
			else if (arrayTitolo[numRiga] == 5) valueTit = "7";
			else if (arrayTitolo[numRiga] == 6) valueTit = "8";
			else if (arrayTitolo[numRiga] == 7) valueTit = "9";
			
			// Special cases keep their own number as text; 0 gives an empty value.
			String valueCas = "";
			if (arrayCasiParticolari[numRiga] == 0) valueCas = "";
			else if (arrayCasiParticolari[numRiga] == 1) valueCas = "1";
			else if (arrayCasiParticolari[numRiga] == 2) valueCas = "2";
			else if (arrayCasiParticolari[numRiga] == 3) valueCas = "3";
			else if (arrayCasiParticolari[numRiga] == 4) valueCas = "4";
			else if (arrayCasiParticolari[numRiga] == 5) valueCas = "5";
			else if (arrayCasiParticolari[numRiga] == 6) valueCas = "6";

			PathStep pathStep = wPath.getCurrentPathStep();
			// Keeps the end date and adds title, case and the two incomes.
			PathField[] newFields = new PathField[5];
			
			newFields[0] = pathStep.fields[0];
			newFields[1] = new PathField("RA001002*10_1LST", valueTit);
			newFields[2] = new PathField("RA001007*10_6LST", valueCas);
			
			// For cases 4, 5 and 6 the revaluation is undone with the same rounding: a stored 180
			// gives 180 / 1.8 + 0.499 = 100.499, floored to 100, and agrarian 8 gives 8 / 1.7 +
			// 0.499 ≈ 5.205, floored to 5.
			if (arrayCasiParticolari[numRiga] == 4 || arrayCasiParticolari[numRiga] == 5 || arrayCasiParticolari[numRiga] == 6) {
				double valoreDom1 = Math.floor((arrayDomdelRiga[numRiga] / 1.8) + 0.499);
				long newValDom = new Double(valoreDom1).longValue();
				double valoreAgr1 = Math.floor((arrayAgrdelRiga[numRiga] / 1.7) + 0.499);
				long newValAgr = new Double(valoreAgr1).longValue();
				
				newFields[3] = new PathField("RA001001*10_0LST", String.valueOf(newValDom));
				newFields[4] = new PathField("RA001003*10_2LST", String.valueOf(newValAgr));
			} else {
				// Other cases pass the stored row values unchanged.
				newFields[3] = new PathField("RA001001*10_0LST", String.valueOf(arrayDomdelRiga[numRiga]));
				newFields[4] = new PathField("RA001003*10_2LST", String.valueOf(arrayAgrdelRiga[numRiga]));
			}
			pathStep.fields = newFields;
		}
		else if (step == STEP_VALUTAZIONE_GIORNI) {
			
			// Days between this row's start date and its end date from the date column, as counted
			// by countDays.
			int numGiorni = countDays(dataInizio[numRiga], getDataFine(numRiga).valore);
			
			PathStep pathStep = wPath.getCurrentPathStep();

			// Titles other than 2 also get an empty value under a second field name; title 2 gets
			// the day count alone.
			if (arrayTitolo[numRiga] != 2) {
				PathField[] newFields = new PathField[2];
				newFields[0] = new PathField("RA001004*10_3LST", String.valueOf(numGiorni));
				newFields[1] = new PathField("RA001006*10_5LST", "");		
				pathStep.fields = newFields;				
			} else {
				PathField[] newFields = new PathField[1];
				newFields[0] = new PathField("RA001004*10_3LST", String.valueOf(numGiorni));
				pathStep.fields = newFields;							
			}
		}
	}

	/**
	 * Returns false with a message in response[0] when the pane's data do not pass; the generic
	 * check runs first and its failure is returned untouched.
	 */
	public boolean checkFields(String[] response) {
		boolean canProceed = defaultCheckFields(response);
		if (!canProceed) return canProceed;

		// Values of the DataField components in pane order, so campi[0] is the first data field on
		// the pane; the per-step checks depend on that order.
		Vector<String> vcampi = new Vector<String>();
		WizardEditPane editPane = flowSteps[currentStep].getEditPane();
		for (int i = 0; i < editPane.getComponentCount(); i++) {
			if (editPane.getComponent(i) instanceof DataField) vcampi.addElement(((DataField) editPane.getComponent(i)).getValore());
		}
		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);

		// Default message, left in response[0] even when every check passes.
		response[0] = "Dati errati!!!";
		int step = flowSteps[currentStep].stepType;

		switch(step)
		{
		case STEP_INTRODUZIONE: 
			// Both an empty count and "0" are refused.
			if (campi[0].equals("")) {
				response[0] = "Inserire il numero dei terreni!";
				canProceed = false;
			} else if (campi[0].equals("0")) {
				response[0] = "Inserire il numero dei terreni!";
				canProceed = false;
			}
			break;

		case STEP_DATA_INIZIO:
			String data = campi[0];
			// Dates are ddMMyyyy text, so characters 0-2 hold the day and 2-4 the month; "00" in
			// the first two characters lacks a day. When both parts are "00" the month message
			// wins because it is written last.
			if (data.substring(0, 2).equals("00")) {
				response[0] = "Data errata, inserire il giorno!";
				canProceed = false;
			}
			if (data.substring(2, 4).equals("00")) {
				response[0] = "Data errata, inserire il mese!";
				canProceed = false;
			}
			break;
			
		case STEP_REDDITI_TERRENI:
			// Refused only when both incomes are empty or "0"; one income is enough.
			if (campi[0].equals("") || campi[0].equals("0")) {
				if (campi[1].equals("") || campi[1].equals("0")) {
					response[0] = "Inserire almeno un reddito!";
					canProceed = false;
				}
			}
			break;
			
		case STEP_DATA_FINE:
			String data1 = campi[0];
			if (data1.substring(0, 2).equals("00")) {
				response[0] = "Data errata, inserire il giorno!";
				canProceed = false;
			}
			if (data1.substring(2, 4).equals("00")) {
				response[0] = "Data errata, inserire il mese!";
				canProceed = false;
			}
			// controllo data di Inizio
			if (!compareDates(dataInizio[numRiga], data1)) {
				response[0] = "Data fine minore della data di inizio!";
				canProceed = false;
			}
			break;
			
		case STEP_PERCENTUALE:
			// A comma decimal is accepted, so "50,5" is read as 50.5; exactly 100 passes.
			double perc = Double.valueOf(campi[0].replace(',', '.'));
			if (perc > 100) {
				response[0] = "Dato errato, la percentuale non deve essere maggiore di 100!";
				canProceed = false;
			}
			break;
		}
		return canProceed;
	}

	/**
	 * Records the answer of the step being left into the row and parcel state, sets pathChosen on
	 * steps further ahead and picks stepChosen for the current path step.
	 */
	protected void checkOnNext() {
		int choice = 0;
		// Panes tied to a flag store whether their path 1 was taken.
		if (flowSteps[currentStep].getEditPane().flagIndex > -1) {
			flags[flowSteps[currentStep].getEditPane().flagIndex] = (flowSteps[currentStep].getEditPane().pathChosen == 1);
		}
		
		int step = flowSteps[currentStep].stepType;
		if (step == STEP_INTRODUZIONE) {
			String n = wPath.getCurrentPathStep().fields[0].valore;
			// An empty count becomes 0.
			numTerreni = (!n.equals("")) ? Integer.parseInt(n) : 0;
			impr = wPath.getCurrentPathStep().fields[1].valore.equals("1");
			aff = wPath.getCurrentPathStep().fields[2].valore.equals("1");

			// Restarting at the introduction resets the parcel count; ini lets stepToBuild admit
			// the steps guarded by "ini" only during this rebuild.
			currentTerr = 0;
			ini = true;
			super.initializeFlow();
			ini = false;
			
			// Runs after the rebuild so the references point at the panes just built.
			setLabelsAndRadioReferences();
		} else if (step == STEP_SITUAZIONE_TERRENO) {
			// checkOnPrevious undoes this when going back over the same step.
			currentTerr++;
			flagnewTerr = true;
		} else if (step == STEP_DATA_INIZIO) {
			// data inizio
			String dataInizioDaPan =  wPath.getCurrentPathStep().fields[0].valore;
			// Stores the entered start date for the current row.
			dataInizio[numRiga] = dataInizioDaPan;			
		} else if (step == STEP_TITOLO_TERRENO) {
			int currentTitolo = 0;
			// Takes the last selected button, 1-based; with none selected the title stays 0.
			for (int i = 0; i < radio.length; i++) {
				if (radio[i].getValore().equals("1")) currentTitolo = i+1;
			}
			arrayTitolo[numRiga] = currentTitolo;
			// Title 2 routes the percentage step to path 0, every other title to path 1; the
			// percentage step's own choice below follows the same rule.
			flowSteps[STEP_PERCENTUALE].getEditPane().pathChosen = 
				(arrayTitolo[numRiga] == 2) ? 0 : 1;
		} else if (step == STEP_PERCENTUALE) {
			choice = (arrayTitolo[numRiga] == 2) ? 0 : 1;
		} else if (step == STEP_CASI_PARTICOLARI) {
			// Same as the title: 1-based index of the selected special case, 0 when none.
			int casoPartic = 0;
			for (int i = 0; i < radioCasi.length; i++) {
				if (radioCasi[i].getValore().equals("1")) casoPartic = i+1; 
			}
			arrayCasiParticolari[numRiga] = casoPartic;
		} else if (step == STEP_DATA_FINE) {
			int i = 0;
			String dataFine = wPath.getCurrentPathStep().fields[0].valore;
			// Only day and month are checked: any end date starting with 3112 selects path 1. The
			// label refresh compares the full "31122009", the end of the tax year.
			if (!dataFine.equals("")  && dataFine.substring(0, 4).equals("3112")) {
				i = 1;
			}
			// Path 1 at the day-count step follows for end dates on 31 December.
			flowSteps[STEP_VALUTAZIONE_GIORNI].getEditPane().pathChosen = i;
			// Path 1 at the final parcel check while parcels remain, e.g. currentTerr 1 of
			// numTerreni 3.
			flowSteps[STEP_VALUTAZIONE_TERRENI].getEditPane().pathChosen = (currentTerr < numTerreni) ? 1 : 0;

		} else if (step == STEP_VALUTAZIONE_GIORNI) {
			// Same day-and-month test as at the end-date step, so both choices agree.
			choice = (!getDataFine(numRiga)
					.valore.equals("") && 
					getDataFine(numRiga)
							.valore.substring(0, 4).equals("3112"))
			? 1 : 0;
			
			// The row is complete here; the further-holding step reads it as numRiga - 1.
			numRiga++;
			
			// Later rows until the next parcel-description step belong to the same parcel.
			flagnewTerr = false;
		} else if (step == STEP_ULTERIORE_DISP) {
			// A further holding period begins on the day after the previous row's end date, as
			// given by dayAfterDate.
			dataInizio[numRiga] = dayAfterDate(getDataFine(numRiga - 1).valore);
		} else if (step == STEP_VALUTAZIONE_TERRENI) {
			// Choice 1 while parcels remain to be described.
			choice = (currentTerr < numTerreni) ? 1 : 0;
		}

		// Path-chooser panes choose through pathChosen, so stepChosen is left as it was; otherwise
		// steps that set no choice above write 0.
		if (flowSteps[currentStep].getEditPane().isPathChooser) return;
		wPath.getCurrentPathStep().stepChosen = choice;
	}

	/**
	 * Undoes the two counter increments of checkOnNext when moving back over the
	 * parcel-description or day-count step.
	 */
	protected void checkOnPrevious() {
		int step = flowSteps[currentStep].stepType;
		if (step == STEP_SITUAZIONE_TERRENO) {
			currentTerr--;
		} else if (step == STEP_VALUTAZIONE_GIORNI) {
			numRiga--;
		}
	}
	
	protected void specificActions(String action) {
	}
	
	/**
	 * Field of the given row in the end-date column; getDataInizio does the same for the
	 * start-date column.
	 */
	public PathField getDataFine(int riga) {
		return wPath.colonne[COL_DATAFINE].campi[riga];
	}
	
	public PathField getDataInizio(int riga) {
		return wPath.colonne[COL_DATAINIZIO].campi[riga];
	}
	
	/**
	 * Collects labels, radio buttons and input fields of each pane from step 1 to 12 and keeps
	 * references by position; adding, removing or reordering components on a pane shifts these
	 * positions.
	 */
	public void setLabelsAndRadioReferences() {
		for (int i = 1; i < 13; i++) {
			Vector<LabelComponent> labelsVector = new Vector<LabelComponent>();
			Vector<SingleRadioButton> radioVector = new Vector<SingleRadioButton>();
			Vector<FilterInputField> fIFieldVector = new Vector<FilterInputField>();
			
			// Vectors are rebuilt per pane, so get(n) is the n-th component of that type on this
			// pane only.
			WizardEditPane editPane = flowSteps[i].getEditPane();
			for (int j = 0; j < editPane.getComponentCount(); j++) {
				if (editPane.getComponent(j) instanceof LabelComponent) 
					labelsVector.addElement((LabelComponent) editPane.getComponent(j));
				if (editPane.getComponent(j) instanceof SingleRadioButton) 
					radioVector.addElement((SingleRadioButton) editPane.getComponent(j));
				if (editPane.getComponent(j) instanceof FilterInputField) 
					fIFieldVector.addElement((FilterInputField) editPane.getComponent(j));
			}
			// The introduction case never runs because the loop starts at 1.
			switch (i) {
			case STEP_INTRODUZIONE: 
				break;
			case STEP_SITUAZIONE_TERRENO: 
				labels[LAB_DESCR] = labelsVector.get(0);
				break;
			case STEP_DATA_INIZIO: 
				labels[LAB_DATAIN] = labelsVector.get(0);
				break;
			case STEP_TITOLO_TERRENO: 
				labels[LAB_SINGTER0] = labelsVector.get(0);
				radio[RADIO_1] = radioVector.get(0);
				radio[RADIO_2] = radioVector.get(1);
				radio[RADIO_3] = radioVector.get(2);
				radio[RADIO_4] = radioVector.get(3);
				radio[RADIO_7] = radioVector.get(4);
				radio[RADIO_8] = radioVector.get(5);
				radio[RADIO_9] = radioVector.get(6);
				break;
			case STEP_REDDITI_TERRENI: 
				labels[LAB_DOMAGR] = labelsVector.get(0);
				fieldDOM = fIFieldVector.get(0);
				fieldAGR = fIFieldVector.get(1);
				radioRend = radioVector.get(0);
				break;
			case STEP_PERCENTUALE: 
				labels[LAB_PERC] = labelsVector.get(0);
				break;
			case STEP_AFFITTO: 
				labels[LAB_CAN] = labelsVector.get(0);
				break;
			case STEP_CASI_PARTICOLARI:
				labels[LAB_CASI0] = labelsVector.get(0);
				labels[LAB_CASI1] = labelsVector.get(1);
				labels[LAB_CASI2] = labelsVector.get(2);
				labels[LAB_CASI3] = labelsVector.get(3);
				labels[LAB_CASI4] = labelsVector.get(4);
				labels[LAB_CASI4a] = labelsVector.get(5);
				labels[LAB_CASI4b] = labelsVector.get(6);
				labels[LAB_CASI5] = labelsVector.get(7);
				labels[LAB_CASI6] = labelsVector.get(8);

				radioCasi[RADIO_CASI1] = radioVector.get(0);
				radioCasi[RADIO_CASI2] = radioVector.get(1);
				radioCasi[RADIO_CASI3] = radioVector.get(2);
				radioCasi[RADIO_CASI4] = radioVector.get(3);
				radioCasi[RADIO_CASI5] = radioVector.get(4);
				radioCasi[RADIO_CASI6] = radioVector.get(5);
				break;
			case STEP_DATA_FINE:
				// Only the third, fifth, sixth and seventh labels of the end-date pane are kept.
				labels[LAB_titoloSelezionato] = labelsVector.get(2);
				labels[LAB_percent] = labelsVector.get(4);
				labels[LAB_caso] = labelsVector.get(5);
				labels[LAB_casoSelezionato] = labelsVector.get(6);
				break;
			case STEP_VALUTAZIONE_GIORNI: 
				labels[LAB_GIOR1] = labelsVector.get(0);
				labels[LAB_GIOR2] = labelsVector.get(1);
				break;
			case STEP_ULTERIORE_DISP: 
				labels[LAB_ULTDISP] = labelsVector.get(0);
				break;
			case STEP_VALUTAZIONE_TERRENI: 
				labels[LAB_DIFFTERR] = labelsVector.get(0);
				break;
			case STEP_FINE: break;
			}
		}
	}

	/**
	 * Rebuilds the current step's labels and visibility when it is shown on the way back; it
	 * differs from refreshStepIfNeeded in the parcel number shown, the row read at the day-count
	 * step and the lack of income refill.
	 */
	public void refreshBackStep(int stepIndex) {
		int ter = 0;
		int step = flowSteps[currentStep].stepType;
		
		switch(step)
		{
		case STEP_SITUAZIONE_TERRENO: 
			// Shows currentTerr as is, where the forward refresh shows currentTerr + 1.
			ter = currentTerr;
			labels[LAB_DESCR].setText("Iniziamo a descrivere i dati del " +  ter + "\u00b0 terreno");
			break;
		case STEP_DATA_INIZIO: 
			if (numTerreni > 1)
			{				
				ter = currentTerr;
				labels[LAB_DATAIN]
						.setText("Indica la data dalla quale hai il " + ter + "\u00b0 terreno. Se lo hai dall'inizio dell'anno indica 01/01.");
			} else {
				labels[LAB_DATAIN]
						.setText("Indica la data dalla quale hai il terreno. Se lo hai dall'inizio dell'anno indica 01/01.");
			}
			break;
		case STEP_TITOLO_TERRENO: 
			// Clears the previous selection before the buttons are shown again.
			radio[RADIO_1].resetButtonGroup();
			String dataIn1 = dataInizio[numRiga];
			String data = "";
			if (!dataIn1.equals("")) {
				// ddMMyyyy becomes dd/MM/yyyy by slicing: "12345678" shows as "12/34/5678"; an
				// empty start date leaves the date blank.
				data = dataIn1.substring(0, 2) + "/" + dataIn1.substring(2, 4) + "/" + dataIn1.substring(4, 8);
			}
			labels[LAB_SINGTER0].setText("Alla data  " + data + "  in quale di queste situazioni ti trovi?");
			radio[RADIO_1].setVisible(true);
			// Buttons 1 and 4 always show; 2 and 3 need impr or aff; the three enterprise titles
			// need impr.
			radio[RADIO_2].setVisible(impr || aff);
			radio[RADIO_3].setVisible(impr || aff);
			radio[RADIO_4].setVisible(true);
			radio[RADIO_7].setVisible(impr);
			radio[RADIO_8].setVisible(impr);
			radio[RADIO_9].setVisible(impr);
			// When the path cursor is not at its end, wPath.moveTo is called with the cursor and
			// this step.
			if (!wPath.isCursorAtTheEnd()) wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
			break;
		case STEP_REDDITI_TERRENI: 
			String dataIni1 = dataInizio[numRiga];
			String datai = "";
			if (!dataIni1.equals("")) {
				datai = dataIni1.substring(0, 2) + "/" + dataIni1.substring(2, 4) + "/" + dataIni1.substring(4, 8);
			}
			if (numTerreni > 1) {
				ter = currentTerr;
				labels[LAB_DOMAGR]
				          .setText("Alla data " + datai +
				         		  " indica i redditi Dominicale e Agrario risultanti dagli atti catastali del " + ter + "\u00b0 terreno o dalla dichiarazione presentata nel 2007. Se prendi i dati dalla dichiarazione Unico 2007, e non avevi beneficiato dell'agevolazione prevista per i giovani imprenditori agricoli, barra la casella 'Redditi Dominicale a Agrario rivalutati'.");
			} else {
				labels[LAB_DOMAGR]
						.setText("Alla data " + datai +
		          		  " indica i redditi Dominicale e Agrario risultanti dagli atti catastali del terreno o dalla dichiarazione presentata nel 2007. Se prendi i dati dalla dichiarazione Unico 2007, e non avevi beneficiato dell'agevolazione prevista per i giovani imprenditori agricoli, barra la casella 'Redditi Dominicale a Agrario rivalutati'.");
			}
			break;
		case STEP_PERCENTUALE: 
			String dataIn2 = dataInizio[numRiga];
			String data1 = "";
			if (!dataIn2.equals("")) {
				data1 = dataIn2.substring(0, 2) + "/" + dataIn2.substring(2, 4) + "/" + dataIn2.substring(4, 8);
			}
			labels[LAB_PERC].setText("Indica la percentuale di possesso del terreno alla data  " + data1);
			break;
		case STEP_AFFITTO: 
			String dataIn3 = dataInizio[numRiga];
			String data2 = "";
			if (!dataIn3.equals("")) {
				data2 = dataIn3.substring(0, 2) + "/" + dataIn3.substring(2, 4) + "/" + dataIn3.substring(4, 8);
			}
			labels[LAB_CAN].setText("Indica il canone di affitto risultante dal contratto e riferito alla data  " + data2 + ".");
			break;
		case STEP_CASI_PARTICOLARI: 
			radioCasi[RADIO_CASI1].resetButtonGroup();
			// Title 1 hides cases 4 to 6 with their labels, titles 2 and 3 hide case 3; other
			// titles show all six.
			boolean case1 = arrayTitolo[numRiga] == 1;
			boolean case2e3 = arrayTitolo[numRiga] == 2 || arrayTitolo[numRiga] == 3;
			radioCasi[RADIO_CASI3].setVisible(!case2e3); labels[LAB_CASI3].setVisible(!case2e3);
			radioCasi[RADIO_CASI4].setVisible(!case1);
			labels[LAB_CASI4].setVisible(!case1); 
			labels[LAB_CASI4a].setVisible(!case1); 
			labels[LAB_CASI4b].setVisible(!case1); 
			radioCasi[RADIO_CASI5].setVisible(!case1); labels[LAB_CASI5].setVisible(!case1);
			radioCasi[RADIO_CASI6].setVisible(!case1); labels[LAB_CASI6].setVisible(!case1);
			if (!wPath.isCursorAtTheEnd()) wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
			break;
		case STEP_DATA_FINE:
			// Summary of the row: title text, the percentage from column 4 of the row, and the
			// special case when one was chosen.
			labels[LAB_titoloSelezionato].setText(descrizioneTitolo[arrayTitolo[numRiga]]);
			labels[LAB_percent].setText(wPath.colonne[4].campi[numRiga].valore + " %");
			if (arrayCasiParticolari[numRiga] != 0) {
				labels[LAB_caso].setText("Caso\nparticolare: ");
				labels[LAB_casoSelezionato].setText(descrizioneCasiPart[arrayCasiParticolari[numRiga]]);
			} else {
				labels[LAB_caso].setText("");
				labels[LAB_casoSelezionato].setText("");
			}
			break;
		case STEP_VALUTAZIONE_GIORNI: 
			// Reads the row before numRiga; the second label shows only for the full end-of-year
			// value compared here, the first otherwise.
			boolean dataOk = getDataFine(numRiga-1).valore.equals("31122009");
			labels[LAB_GIOR1].setVisible(!dataOk);
			labels[LAB_GIOR2].setVisible(dataOk);
			break;
		case STEP_ULTERIORE_DISP: 
			// The new period starts after the end date of the previous row, shown as dd/MM/yyyy.
			String dataFi2 = getDataFine(numRiga-1).valore;
			String data4 = "";
			if (!dataFi2.equals("")) {
				data4 = dataFi2.substring(0, 2) + "/" + dataFi2.substring(2, 4) + "/" + dataFi2.substring(4, 8);
			}
			labels[LAB_ULTDISP].setText("Dopo la data  " + data4 + "  hai ancora la disponibilità del terreno?");
			break;
		case STEP_VALUTAZIONE_TERRENI: 
			// Remaining parcels: 3 parcels with currentTerr 1 gives 2; zero remaining, or no
			// parcels at all, gives the finished message.
			int diff = numTerreni - currentTerr;
			if (diff == 0 || numTerreni == 0) {
				labels[LAB_DIFFTERR].setText("I terreni da analizzare sono terminati");
			} else
				labels[LAB_DIFFTERR].setText("Il numero di terreni ancora da analizzare è  " + diff);
			break;
		case STEP_FINE: 
			break;
		}
	}

	/**
	 * Rebuilds the current step's labels and visibility when it is shown going forward; see
	 * refreshBackStep for the differences between the two.
	 */
	public void refreshStepIfNeeded(int stepIndex) {
		int ter = 0;
		int step = flowSteps[currentStep].stepType;
		
		switch(step)
		{
		case STEP_SITUAZIONE_TERRENO: 
			// One ahead of currentTerr, which is raised only when this step is left.
			ter = currentTerr + 1;
			labels[LAB_DESCR].setText("Iniziamo a descrivere i dati del " +  ter + "\u00b0 terreno");
			break;
		case STEP_DATA_INIZIO: 
			if (numTerreni > 1)
			{				
				ter = currentTerr;
				labels[LAB_DATAIN]
						.setText("Indica la data dalla quale hai il " + ter + "\u00b0 terreno. Se lo hai dall'inizio dell'anno indica 01/01.");
			} else {
				labels[LAB_DATAIN]
						.setText("Indica la data dalla quale hai il terreno. Se lo hai dall'inizio dell'anno indica 01/01.");
			}
			break;
		case STEP_TITOLO_TERRENO: 
			radio[RADIO_1].resetButtonGroup();
			String dataIn1 = dataInizio[numRiga];
			String data = "";
			if (!dataIn1.equals("")) {
				data = dataIn1.substring(0, 2) + "/" + dataIn1.substring(2, 4) + "/" + dataIn1.substring(4, 8);
			}
			labels[LAB_SINGTER0].setText("Alla data  " + data + "  in quale di queste situazioni ti trovi?");
			radio[RADIO_1].setVisible(true);
			radio[RADIO_2].setVisible(impr || aff);
			radio[RADIO_3].setVisible(impr || aff);
			radio[RADIO_4].setVisible(true);
			radio[RADIO_7].setVisible(impr);
			radio[RADIO_8].setVisible(impr);
			radio[RADIO_9].setVisible(impr);
			if (!wPath.isCursorAtTheEnd()) {
				wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
			}
			break;
		case STEP_REDDITI_TERRENI: 
			String dataIni1 = dataInizio[numRiga];
			String datai = "";
			if (!dataIni1.equals("")) {
				datai = dataIni1.substring(0, 2) + "/" + dataIni1.substring(2, 4) + "/" + dataIni1.substring(4, 8);
			}
			if (numTerreni > 1) {
				ter = currentTerr;
				labels[LAB_DOMAGR]
				          .setText("Alla data " + datai +
				         		  " indica i redditi Dominicale e Agrario risultanti dagli atti catastali del " + ter + "\u00b0 terreno o dalla dichiarazione presentata nel 2007. Se prendi i dati dalla dichiarazione Unico 2007, e non avevi beneficiato dell'agevolazione prevista per i giovani imprenditori agricoli, barra la casella 'Redditi Dominicale a Agrario rivalutati'.");
			} else {
				labels[LAB_DOMAGR]
						.setText("Alla data " + datai +
		          		  " indica i redditi Dominicale e Agrario risultanti dagli atti catastali del terreno o dalla dichiarazione presentata nel 2007. Se prendi i dati dalla dichiarazione Unico 2007, e non avevi beneficiato dell'agevolazione prevista per i giovani imprenditori agricoli, barra la casella 'Redditi Dominicale a Agrario rivalutati'.");
			}
			// On later rows of a parcel, with the cursor at the end of the path, the income fields
			// are refilled from the parcel's first row.
			if (wPath.isCursorAtTheEnd() && !flagnewTerr) {
				fieldDOM.setValore(arrayDomdelTerr[currentTerr]);
				fieldAGR.setValore(arrayAgrdelTerr[currentTerr]);
				radioRend.setValore(arrayRivalutdelTerr[currentTerr]);
			}
			break;
		case STEP_PERCENTUALE: 
			String dataIn2 = dataInizio[numRiga];
			String data1 = "";
			if (!dataIn2.equals("")) {
				data1 = dataIn2.substring(0, 2) + "/" + dataIn2.substring(2, 4) + "/" + dataIn2.substring(4, 8);
			}
			labels[LAB_PERC].setText("Indica la percentuale di possesso del terreno alla data  " + data1);
			break;
		case STEP_AFFITTO: 
			String dataIn3 = dataInizio[numRiga];
			String data2 = "";
			if (!dataIn3.equals("")) {
				data2 = dataIn3.substring(0, 2) + "/" + dataIn3.substring(2, 4) + "/" + dataIn3.substring(4, 8);
			}
			labels[LAB_CAN].setText("Indica il canone di affitto risultante dal contratto e riferito alla data  " + data2 + ".");
			break;
		case STEP_CASI_PARTICOLARI: 
			radioCasi[RADIO_CASI1].resetButtonGroup();
			boolean case1 = arrayTitolo[numRiga] == 1;
			boolean case2e3 = arrayTitolo[numRiga] == 2 || arrayTitolo[numRiga] == 3;
			radioCasi[RADIO_CASI3].setVisible(!case2e3); labels[LAB_CASI3].setVisible(!case2e3);
			radioCasi[RADIO_CASI4].setVisible(!case1);
			labels[LAB_CASI4].setVisible(!case1); 
			labels[LAB_CASI4a].setVisible(!case1); 
			labels[LAB_CASI4b].setVisible(!case1); 
			radioCasi[RADIO_CASI5].setVisible(!case1); labels[LAB_CASI5].setVisible(!case1);
			radioCasi[RADIO_CASI6].setVisible(!case1); labels[LAB_CASI6].setVisible(!case1);
			if (!wPath.isCursorAtTheEnd()) {
				wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
			}
			break;
		case STEP_DATA_FINE:
			labels[LAB_titoloSelezionato].setText(descrizioneTitolo[arrayTitolo[numRiga]]);
			labels[LAB_percent].setText(wPath.colonne[4].campi[numRiga].valore + " %");
			if (arrayCasiParticolari[numRiga] != 0) {
				labels[LAB_caso].setText("Caso\nparticolare: ");
				labels[LAB_casoSelezionato].setText(descrizioneCasiPart[arrayCasiParticolari[numRiga]]);
			} else {
				labels[LAB_caso].setText("");
				labels[LAB_casoSelezionato].setText("");
			}
			break;
		case STEP_VALUTAZIONE_GIORNI: 
			// Reads the current row, while the back refresh reads numRiga - 1.
			boolean dataOk = getDataFine(numRiga).valore.equals("31122009");
			labels[LAB_GIOR1].setVisible(!dataOk);
			labels[LAB_GIOR2].setVisible(dataOk);
			break;
		case STEP_ULTERIORE_DISP: 
			String dataFi2 = getDataFine(numRiga-1).valore;
			String data4 = "";
			if (!dataFi2.equals("")) {
				data4 = dataFi2.substring(0, 2) + "/" + dataFi2.substring(2, 4) + "/" + dataFi2.substring(4, 8);
			}
			labels[LAB_ULTDISP].setText("Dopo la data  " + data4 + "  hai ancora la disponibilità del terreno?");
			break;
		case STEP_VALUTAZIONE_TERRENI: 
			// Same remaining-parcel count as in refreshBackStep.
			int diff = numTerreni - currentTerr;
			if (diff == 0 || numTerreni == 0) {
				labels[LAB_DIFFTERR].setText("I terreni da analizzare sono terminati");
			} else
				labels[LAB_DIFFTERR].setText("Il numero di terreni ancora da analizzare è  " + diff);
			break;
		case STEP_FINE: 
			break;
		}
	}
	
	/**
	 * Steps tagged "ini" are built only during the rebuild started at the introduction; any other
	 * condition always builds.
	 */
	protected boolean stepToBuild(String condition) {
		if (condition.equals("ini")) return ini;
		else return true;
	}

	/**
	 * Passes the completed path to the application controller, which must be a ControllerUNI10,
	 * before closing the dialog.
	 */
	public void endWizard() {
		((ControllerUNI10) App.getController()).wizardData(wPath);
		wDialog.closeDialog();		
	}

	@Override
	public void paint(Graphics g) {
		// Draws the step diagram after the default painting: steps move down one step height each,
		// plus one more per titled step, with arrows for branches.
		super.paint(g);
		
		int stepH = WizardFlow.StepH_HEIGHT;
		int stepY = stepH / 2;
		int stepX = 20;
		Color selPath = Color.yellow;
		Color normPath = Color.gray;

		for (int i = 0; i < flowSteps.length; i++) {
			// number of titles up to the current step
			int nTit = 0;
			// Titled steps from 0 up to i, used to offset the arrow target below the titles.
			for (int j = 0; j <= i; j++) {
				if (!flowSteps[j].getTitle().equals("")) nTit++;
			}
			if (!flowSteps[i].getTitle().equals("")) stepY += stepH;

			// color selection for the steps
			g.setColor(flowSteps[i].getEditPane().pathChosen != 0 && i == currentStep ? selPath :  normPath);

			if (flowSteps[i].getNextSteps().length > 1) {
				// Arrow end from the second next-step index: with a step height of 20, target step
				// 5 and 3 titles so far gives 100 + 60 + 10 = 170, then 169 if above the current
				// row or 166 if not.
				int jumpY = flowSteps[i].getNextSteps()[1] * stepH + nTit * stepH	+ (stepH / 2);
				jumpY += (jumpY < stepY ? 1 : -2) - 2;
				// Indent of the vertical arrow line: 15 for noIndent steps, 10 otherwise.
				int jumpGap = flowSteps[i].noIndent ? 15 : 10;
				// Only the current step draws its branch arrow: out to the left, along to the
				// target row, back right, and a two-stroke head.
				if (i == currentStep) {
					// jump arrow
					g.drawLine(stepX,	stepY-1,		stepX - jumpGap + 1,	stepY-1);
					g.drawLine(stepX - jumpGap,	stepY-1,		stepX - jumpGap,	jumpY);
					g.drawLine(stepX + 1,	jumpY,		stepX - jumpGap + 1,	jumpY);
					g.drawLine(stepX,	jumpY,		stepX - 3,		jumpY - 2);
					g.drawLine(stepX,	jumpY,		stepX - 3,		jumpY + 2);
				}
				// move right when the first next step precedes the second, left otherwise
				if (!flowSteps[i].noIndent) stepX += flowSteps[i].getNextSteps()[0] < flowSteps[i].getNextSteps()[1] ? 20 : -20;
			} else {
				// A single-exit noIndent step shifts the following steps 20 pixels left.
				if (flowSteps[i].noIndent) stepX -= 20;
			}
			stepY += stepH;
		}
	}
}
