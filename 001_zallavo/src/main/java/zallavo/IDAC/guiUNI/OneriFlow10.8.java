package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;

import java.awt.Font;
import java.awt.event.ActionListener;

/**
 * Holds the widgets of step 1: six sections, each made of a header followed by rows of one check
 * and one label. All arrays except labels and fs1 stay null until buildStep_1 runs, and
 * buildStep_1 fills them.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener
{
	/**
	 * Only labels[0] is set in buildStep_1; the other nineteen slots stay null there.
	 */
	public LabelComponent[] labels=new LabelComponent[20];

	/**
	 * One header per entry of descrizioni, so both have six entries; fs1[k] comes right before the
	 * rows of checks1_k and lab1_k.
	 */
	public FormSection[] fs1=new FormSection[6];
	// Sezione 1	
	public CheckPanel[] checks1_0;
	public CheckPanel[] checks1_1;
	public CheckPanel[] checks1_2;
	public CheckPanel[] checks1_3;
	public CheckPanel[] checks1_4;
	public CheckPanel[] checks1_5;

	public LabelComponent[] lab1_0;
	public LabelComponent[] lab1_1;
	public LabelComponent[] lab1_2;
	public LabelComponent[] lab1_3;
	public LabelComponent[] lab1_4;
	public LabelComponent[] lab1_5;

	/**
	 * Sized in buildStep_1 to the row count of the matching text group. A new call replaces each
	 * array, dropping any earlier values.
	 */
	public boolean[] scelte1_0;
	public boolean[] scelte1_1;
	public boolean[] scelte1_2;
	public boolean[] scelte1_3;
	public boolean[] scelte1_4;
	public boolean[] scelte1_5;

	/**
	 * Builds step 1 from next and descr and returns it. Calling it again replaces every array
	 * field, header and labels[0] in this object with new, hidden, unselected widgets.
	 */
	public WizardStep buildStep_1(int next, String descr)
	{
		WizardStep wStep = new WizardStep(next, descr);
		wStep.getEditPane().lockType = 0;

		// Every row below adds up to 100%: either one widget at 100%, or a 6% check plus a 94%
		// label, followed by insertLineMarker.
		FormLayout fl = new FormLayout(5, 5);
		wStep.getEditPane().setLayout(fl);

		// Empty title across a full row; unlike every other widget in this step it is never
		// hidden.
		labels[0] = new LabelComponent("", 2);
		wStep.getEditPane().add(labels[0], "100%");

		fl.insertLineMarker(wStep.getEditPane());

		// Header texts by section: descrizioni[k] becomes the title of fs1[k].
		String[] descrizioni={
						"Spese mediche",
						"Portatori handicap",
						"Mutui",
						"Altri Oneri detraibili",
						"Contributi, donazioni ed erogazioni liberali",
						"Altri oneri"};

		// Row texts by section. Group k sets the length of checks1_k, lab1_k and scelte1_k; the
		// sizes are 3, 4, 5, 3, 13 and 12. Adding a text needs a matching hand-written row block
		// below, or that array slot stays null. Removing one makes a later block index past the
		// end and throw ArrayIndexOutOfBoundsException.
		String[][] descrChekcs={
				// Descrizioni Chekcs Sezione 1
				{"Spese sanitarie.",
				"Spese sanitarie sostenute per un familiare affetto da patalogie esenti dalla partecipazione alla spesa sanitaria pubblica.",
				"Spese sostenute per i mezzi necessari all'accompagnamento dei portatori di handicap o per i sussidi tecnici informatici."},

				{"Nel 2003, 2004, 2005 o 2006 sono state sostenute spese per l'acquisto di motoveicoli ed autoveicoli idonei ad essere utlizzati dai portatori di handicap (si precisa che tali acquisti sono relativi motoveicoli e autoveicoli anche se prodotti in serie e adatti per le limitazioni delle capacità motorie dei disabili, autoveicoli, anche non adatti, per la locomozione di non vedenti o sordomuti).",
				"Spese mediche generiche o di assistenza specifica per i portatori di handicap (le spese mediche generiche  sostenute per i portatori di handicap vanno indicate in questa voce e non nelle spese sanitarie generiche).",
				"Nel 2003, 2004, 2005 o 2006 sono state sostenute spese per l'acquisto di cani guida per non vedenti.",
				"Spese sostenute per il mantenimento dei cani guida dei non vedenti."},

				{"Mutui ipotecari per l'acquisto della prima casa.",
				"Mutui ipotecari per l'acquisto di abitazioni diverse dall'abitazione principale stipulati prima del 1/1/1993.",
				"Mutui stipulati nel 1997 (anche non) ipotecari per interventi di manutenzione, restauro e ristrutturazione di edifici.",
				"Mutui ipotecari stipulati dal 1/1/1998 per la costruzione o ristrutturazione di un immobile da edibire ad abitazione principale.",
				"Mutui agrari."},

				{"Assicurazione sulla vita e contro gli infortuni",
				"Spese sostenute per la frequenza di corsi di istruzione secondaria o universitaria.",
				"Spese funebri per i propri familiari."},

				{"Somme a favore dei partiti politici.",
				"Somme a favore di ONLUS (Organizzazioni non lucrative di utilità sociale o a favore di popolazioni colpite da calamità pubbliche o da eventi straordinari).",
				"Somme a favore delle Società sportive dilettantistiche.",
				"Somme a favore di Società di Mutuo soccorso (tali società sono organizzazioni che vengono in aiuto delle famiglie dei soci defunti e di assicurare ai soci un sussidio nei casi dei malattia, di impossibilità a lavorare o vecchiaia).",
				"Somme a favore di associazioni di promozione sociale.",
				"Somme a favore della Società di cultura 'La Biennale di Venezia'.",
				"Spese per beni soggetti a regime vincolistico.",
				"Somme a favore di attività culturali o artistiche.",
				"Somme a favore di enti o istituzioni pubbliche, fondazioni e associazioni legalmente riconosciute e senza scopo di lucro che svolgono atività nello spettacolo.",
				"Somme a favore di enti di prioritario interesse nazionale operanti nel settore musicale.",
				"Somme a favore di organizzazioni non governative ONG che operano nel campo della cooperazione dei Paesi in via di sviluppo.",
				"Somme a favore di Istituzioni religiose.",
				"Somme a favore dell'ente ospedaliero \"Ospedale Galliera\" di Genova"},

				{"Somme versate per i contributi previdenziali o assistenziali (ad es. contributi sanitari versati per il premio di assicurazione RC Auto, contributi agricoli versati all'INPS).",
				"Contributi previdenziali ed assistenziali obbligatori per adetti ai servizi domestici, all'assistenza personale (colf, baby sitter o assistenti degli anziani).",
				"Contributi per i fondi integrativi del servizio sanitario nazionale.",
				"Hai corrisposto assegni periodici al coniuge a seguito di separazione legale o di divorzio.",
				"Previdenza complementare.",
				"Erogazioni in denaro o in natura a favore di organizzazioni non lucrative di utilità sociale, di associazioni di promozione sociale e di alcune fondazioni e associazioni riconosciute ",
				"Erogazioni liberali in denaro a favore di enti universitari, di ricerca pubblica e di quelli vigilati nonchè degli enti parco regionali e nazionali",
				"Altri oneri deducibili quali: Imposte sul reddito dovute per gli anni anteriori al 1974, rendite o vitalizi corrisposti in forza di testamento o donazione, canoni censi e altri oneri gravanti sui tuoi terreni e fabbricati, indennità per perdita dell'avviamento, somme che in anni precedenti sono state assoggettate a tassazione e nel 2005 hai restituito al soggetto, somme che non avrebbero dovuto concorrere a formare i redditi di lavoro dipendente e assimilati e che invece sono state assoggettate a tassazione, spese sostenute dai genitori adottivi per le procedure di adozione di minori stranieri , erogazioni liberali per oneri difensivi dei soggetti che fruiscono del patrocinio (L.30/7/1990 n.217).",
				"Spese veterinarie",
				"Spese sostenute per i servizi di interpretariato dai soggetti riconosciuti sordomuti",
				"Spese sostenute dai genitori per il pagamento di rette relative alla fequenza di asili nido; per ogni figlio è previsto un importo massimo di euro 632,00",
				"Altri oneri detraibili"}
		};

		// New Java boolean arrays are filled with false, so no row starts selected.
		scelte1_0=new boolean[descrChekcs[0].length];
		scelte1_1=new boolean[descrChekcs[1].length];
		scelte1_2=new boolean[descrChekcs[2].length];
		scelte1_3=new boolean[descrChekcs[3].length];
		scelte1_4=new boolean[descrChekcs[4].length];
		scelte1_5=new boolean[descrChekcs[5].length];

		fl.insertLineMarker(wStep.getEditPane());

// From here on every header, check and label is hidden right after it is created. The order of the
// add calls is the order on screen, so moving a block moves its row.
fs1[0]=new FormSection(descrizioni[0], "negativo");
wStep.getEditPane().add(fs1[0], "100%");
fs1[0].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// Both arrays take their length from group 0 (3), matching the three row blocks that follow.
checks1_0 = new CheckPanel[descrChekcs[0].length];
lab1_0=new LabelComponent[descrChekcs[0].length];

// Each row adds the check, then its label, then a line marker, so the 6% cell always comes before
// the 94% cell on the same row.
checks1_0[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_0[0].setVisible(false);
wStep.getEditPane().add(checks1_0[0], "6%");
// The second LabelComponent argument differs from row to row; keep it with its text when rows are
// moved.
lab1_0[0]=new LabelComponent(descrChekcs[0][0], 1);
wStep.getEditPane().add(lab1_0[0], "94%");
lab1_0[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_0[1] = new CheckPanel("WZ000000","", " ", 'R');
checks1_0[1].setVisible(false);
wStep.getEditPane().add(checks1_0[1], "6%");
lab1_0[1]=new LabelComponent(descrChekcs[0][1], 2);
wStep.getEditPane().add(lab1_0[1], "94%");
lab1_0[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_0[2] = new CheckPanel("WZ000000","", " ", 'R');
checks1_0[2].setVisible(false);
wStep.getEditPane().add(checks1_0[2], "6%");
lab1_0[2]=new LabelComponent(descrChekcs[0][2], 3);
wStep.getEditPane().add(lab1_0[2], "94%");
lab1_0[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

fs1[1]=new FormSection(descrizioni[1], "negativo");
wStep.getEditPane().add(fs1[1], "100%");
fs1[1].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// Group 1 has 4 rows; the blocks below fill indexes 0 to 3.
checks1_1 = new CheckPanel[descrChekcs[1].length];
lab1_1=new LabelComponent[descrChekcs[1].length];

checks1_1[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_1[0].setVisible(false);
wStep.getEditPane().add(checks1_1[0], "6%");
lab1_1[0]=new LabelComponent(descrChekcs[1][0], 6);
wStep.getEditPane().add(lab1_1[0], "94%");
lab1_1[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_1[1] = new CheckPanel("WZ000000","", " ", 'R');
checks1_1[1].setVisible(false);
wStep.getEditPane().add(checks1_1[1], "6%");
lab1_1[1]=new LabelComponent(descrChekcs[1][1], 3);
wStep.getEditPane().add(lab1_1[1], "94%");
lab1_1[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_1[2] = new CheckPanel("WZ000000","", " ", 'R');
checks1_1[2].setVisible(false);
wStep.getEditPane().add(checks1_1[2], "6%");
lab1_1[2]=new LabelComponent(descrChekcs[1][2], 2);
wStep.getEditPane().add(lab1_1[2], "94%");
lab1_1[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_1[3] = new CheckPanel("WZ000000","", " ", 'R');
checks1_1[3].setVisible(false);
wStep.getEditPane().add(checks1_1[3], "6%");
lab1_1[3]=new LabelComponent(descrChekcs[1][3], 1);
wStep.getEditPane().add(lab1_1[3], "94%");
lab1_1[3].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

fs1[2]=new FormSection(descrizioni[2], "negativo");
wStep.getEditPane().add(fs1[2], "100%");
fs1[2].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// Group 2 has 5 rows; the blocks below fill indexes 0 to 4.
checks1_2 = new CheckPanel[descrChekcs[2].length];
lab1_2=new LabelComponent[descrChekcs[2].length];

checks1_2[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_2[0].setVisible(false);
wStep.getEditPane().add(checks1_2[0], "6%");
lab1_2[0]=new LabelComponent(descrChekcs[2][0], 1);
wStep.getEditPane().add(lab1_2[0], "94%");
lab1_2[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_2[1] = new CheckPanel("WZ000000","", " ", 'R');
checks1_2[1].setVisible(false);
wStep.getEditPane().add(checks1_2[1], "6%");
lab1_2[1]=new LabelComponent(descrChekcs[2][1], 2);
wStep.getEditPane().add(lab1_2[1], "94%");
lab1_2[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_2[2] = new CheckPanel("WZ000000","", " ", 'R');
checks1_2[2].setVisible(false);
wStep.getEditPane().add(checks1_2[2], "6%");
lab1_2[2]=new LabelComponent(descrChekcs[2][2], 2);
wStep.getEditPane().add(lab1_2[2], "94%");
lab1_2[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_2[3] = new CheckPanel("WZ000000","", " ", 'R');
checks1_2[3].setVisible(false);
wStep.getEditPane().add(checks1_2[3], "6%");
lab1_2[3]=new LabelComponent(descrChekcs[2][3], 2);
wStep.getEditPane().add(lab1_2[3], "94%");
lab1_2[3].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_2[4] = new CheckPanel("WZ000000","", " ", 'R');
checks1_2[4].setVisible(false);
wStep.getEditPane().add(checks1_2[4], "6%");
lab1_2[4]=new LabelComponent(descrChekcs[2][4], 2);
wStep.getEditPane().add(lab1_2[4], "94%");
lab1_2[4].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

fs1[3]=new FormSection(descrizioni[3], "negativo");
wStep.getEditPane().add(fs1[3], "100%");
fs1[3].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[3].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// Group 3 has 3 rows; the blocks below fill indexes 0 to 2.
checks1_3 = new CheckPanel[descrChekcs[3].length];
lab1_3=new LabelComponent[descrChekcs[3].length];

checks1_3[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_3[0].setVisible(false);
wStep.getEditPane().add(checks1_3[0], "6%");
lab1_3[0]=new LabelComponent(descrChekcs[3][0], 1);
wStep.getEditPane().add(lab1_3[0], "94%");
lab1_3[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_3[1] = new CheckPanel("WZ000000","", " ", 'R');
checks1_3[1].setVisible(false);
wStep.getEditPane().add(checks1_3[1], "6%");
lab1_3[1]=new LabelComponent(descrChekcs[3][1], 1);
wStep.getEditPane().add(lab1_3[1], "94%");
lab1_3[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_3[2] = new CheckPanel("WZ000000","", " ", 'R');
checks1_3[2].setVisible(false);
wStep.getEditPane().add(checks1_3[2], "6%");
lab1_3[2]=new LabelComponent(descrChekcs[3][2], 1);
wStep.getEditPane().add(lab1_3[2], "94%");
lab1_3[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

fs1[4]=new FormSection(descrizioni[4], "negativo");
wStep.getEditPane().add(fs1[4], "100%");
fs1[4].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[4].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// Group 4 is the longest, with 13 rows filling indexes 0 to 12, all under fs1[4].
checks1_4 = new CheckPanel[descrChekcs[4].length];
lab1_4=new LabelComponent[descrChekcs[4].length];

checks1_4[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[0].setVisible(false);
wStep.getEditPane().add(checks1_4[0], "6%");
lab1_4[0]=new LabelComponent(descrChekcs[4][0], 1);
wStep.getEditPane().add(lab1_4[0], "94%");
lab1_4[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[1] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[1].setVisible(false);
wStep.getEditPane().add(checks1_4[1], "6%");
lab1_4[1]=new LabelComponent(descrChekcs[4][1], 2);
wStep.getEditPane().add(lab1_4[1], "94%");
lab1_4[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[2] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[2].setVisible(false);
wStep.getEditPane().add(checks1_4[2], "6%");
lab1_4[2]=new LabelComponent(descrChekcs[4][2], 1);
wStep.getEditPane().add(lab1_4[2], "94%");
lab1_4[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[3] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[3].setVisible(false);
wStep.getEditPane().add(checks1_4[3], "6%");
lab1_4[3]=new LabelComponent(descrChekcs[4][3], 3);
wStep.getEditPane().add(lab1_4[3], "94%");
lab1_4[3].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[4] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[4].setVisible(false);
wStep.getEditPane().add(checks1_4[4], "6%");
lab1_4[4]=new LabelComponent(descrChekcs[4][4], 1);
wStep.getEditPane().add(lab1_4[4], "94%");
lab1_4[4].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[5] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[5].setVisible(false);
wStep.getEditPane().add(checks1_4[5], "6%");
lab1_4[5]=new LabelComponent(descrChekcs[4][5], 1);
wStep.getEditPane().add(lab1_4[5], "94%");
lab1_4[5].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[6] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[6].setVisible(false);
wStep.getEditPane().add(checks1_4[6], "6%");
lab1_4[6]=new LabelComponent(descrChekcs[4][6], 1);
wStep.getEditPane().add(lab1_4[6], "94%");
lab1_4[6].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[7] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[7].setVisible(false);
wStep.getEditPane().add(checks1_4[7], "6%");
lab1_4[7]=new LabelComponent(descrChekcs[4][7], 1);
wStep.getEditPane().add(lab1_4[7], "94%");
lab1_4[7].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[8] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[8].setVisible(false);
wStep.getEditPane().add(checks1_4[8], "6%");
lab1_4[8]=new LabelComponent(descrChekcs[4][8], 2);
wStep.getEditPane().add(lab1_4[8], "94%");
lab1_4[8].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[9] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[9].setVisible(false);
wStep.getEditPane().add(checks1_4[9], "6%");
lab1_4[9]=new LabelComponent(descrChekcs[4][9], 1);
wStep.getEditPane().add(lab1_4[9], "94%");
lab1_4[9].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[10] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[10].setVisible(false);
wStep.getEditPane().add(checks1_4[10], "6%");
lab1_4[10]=new LabelComponent(descrChekcs[4][10], 2);
wStep.getEditPane().add(lab1_4[10], "94%");
lab1_4[10].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[11] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[11].setVisible(false);
wStep.getEditPane().add(checks1_4[11], "6%");
lab1_4[11]=new LabelComponent(descrChekcs[4][11], 1);
wStep.getEditPane().add(lab1_4[11], "94%");
lab1_4[11].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_4[12] = new CheckPanel("WZ000000","", " ", 'R');
checks1_4[12].setVisible(false);
wStep.getEditPane().add(checks1_4[12], "6%");
lab1_4[12]=new LabelComponent(descrChekcs[4][12], 1);
wStep.getEditPane().add(lab1_4[12], "94%");
lab1_4[12].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

fs1[5]=new FormSection(descrizioni[5], "negativo");
wStep.getEditPane().add(fs1[5], "100%");
fs1[5].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[5].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// Group 5 has 12 rows filling indexes 0 to 11; it is the last section of the step.
checks1_5 = new CheckPanel[descrChekcs[5].length];
lab1_5=new LabelComponent[descrChekcs[5].length];

checks1_5[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[0].setVisible(false);
wStep.getEditPane().add(checks1_5[0], "6%");
lab1_5[0]=new LabelComponent(descrChekcs[5][0], 3);
wStep.getEditPane().add(lab1_5[0], "94%");
lab1_5[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[1] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[1].setVisible(false);
wStep.getEditPane().add(checks1_5[1], "6%");
lab1_5[1]=new LabelComponent(descrChekcs[5][1], 3);
wStep.getEditPane().add(lab1_5[1], "94%");
lab1_5[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[2] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[2].setVisible(false);
wStep.getEditPane().add(checks1_5[2], "6%");
lab1_5[2]=new LabelComponent(descrChekcs[5][2], 1);
wStep.getEditPane().add(lab1_5[2], "94%");
lab1_5[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[3] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[3].setVisible(false);
wStep.getEditPane().add(checks1_5[3], "6%");
lab1_5[3]=new LabelComponent(descrChekcs[5][3], 2);
wStep.getEditPane().add(lab1_5[3], "94%");
lab1_5[3].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[4] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[4].setVisible(false);
wStep.getEditPane().add(checks1_5[4], "6%");
lab1_5[4]=new LabelComponent(descrChekcs[5][4], 1);
wStep.getEditPane().add(lab1_5[4], "94%");
lab1_5[4].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[5] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[5].setVisible(false);
wStep.getEditPane().add(checks1_5[5], "6%");
lab1_5[5]=new LabelComponent(descrChekcs[5][5], 3);
wStep.getEditPane().add(lab1_5[5], "94%");
lab1_5[5].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[6] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[6].setVisible(false);
wStep.getEditPane().add(checks1_5[6], "6%");
lab1_5[6]=new LabelComponent(descrChekcs[5][6], 2);
wStep.getEditPane().add(lab1_5[6], "94%");
lab1_5[6].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[7] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[7].setVisible(false);
wStep.getEditPane().add(checks1_5[7], "6%");
// This row has the longest text of group 5 and the largest second argument, 9.
lab1_5[7]=new LabelComponent(descrChekcs[5][7], 9);
wStep.getEditPane().add(lab1_5[7], "94%");
lab1_5[7].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[8] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[8].setVisible(false);
wStep.getEditPane().add(checks1_5[8], "6%");
lab1_5[8]=new LabelComponent(descrChekcs[5][8], 2);
wStep.getEditPane().add(lab1_5[8], "94%");
lab1_5[8].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[9] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[9].setVisible(false);
wStep.getEditPane().add(checks1_5[9], "6%");
lab1_5[9]=new LabelComponent(descrChekcs[5][9], 2);
wStep.getEditPane().add(lab1_5[9], "94%");
lab1_5[9].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[10] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[10].setVisible(false);
wStep.getEditPane().add(checks1_5[10], "6%");
lab1_5[10]=new LabelComponent(descrChekcs[5][10], 2);
wStep.getEditPane().add(lab1_5[10], "94%");
lab1_5[10].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_5[11] = new CheckPanel("WZ000000","", " ", 'R');
checks1_5[11].setVisible(false);
wStep.getEditPane().add(checks1_5[11], "6%");
lab1_5[11]=new LabelComponent(descrChekcs[5][11], 2);
wStep.getEditPane().add(lab1_5[11], "94%");
lab1_5[11].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

// The widgets stay reachable through this object's fields after the step is returned.
return wStep;
}
}
