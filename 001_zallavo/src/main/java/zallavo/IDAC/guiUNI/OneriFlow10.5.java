package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.ComboInput;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;

import java.awt.Font;
import java.awt.event.ActionListener;

/**
 * Wizard steps for the deductible-charges section. Each buildOner method returns a new WizardStep
 * whose edit pane is filled row by row through FormLayout, so steps share no components; only the
 * labels array outlives a build.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {

	/**
	 * Holds labels whose text must stay reachable after a step is built. Only index 19, the last
	 * of the 20 slots, is filled here, by buildOner_47; an index above 19 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public LabelComponent[] labels = new LabelComponent[20];

	/**
	 * Builds the complementary pension step: one code combo followed by four amount fields. next,
	 * descr and title pass unchanged to WizardStep, and every call creates a new pane and layout.
	 */
	public WizardStep buildOner_45(int next, String descr, String title) {
		WizardStep wStep = new WizardStep(next, descr, title);
		wStep.getEditPane().lockType = 1;

		// Pannello principale
		FormLayout fl = new FormLayout(5, 5);
		wStep.getEditPane().setLayout(fl);
		// Each insertLineMarker closes the current line in this pane, so a width given to the next
		// add counts from the start of a new line.
		fl.insertLineMarker(wStep.getEditPane());

        // Titolo pannello
        FormSection fs = new FormSection("Previdenza complementare", "negativo");
        fs.setFont(new Font("Dialog", Font.BOLD, 12));
        wStep.getEditPane().add(fs, "100%");

		fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Inserisci i seguenti dati:", 2);
        wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		fl.insertLineMarker(wStep.getEditPane());
		ComboInput c;
		 // Display and value strings are split on '*' and paired by position. The leading blank
		 // entry pairs with 0 and entry n with n, so five labels meet five values. A new option
		 // has to be appended to both strings, or the pairing shifts.
		 c = new ComboInput("RP024001","Codice:", " *1  soggetti iscritti entro 28/4/93 a pensioni complem. (L. n.421 del 1992 - vecchi iscritti a vecchi fondi)*2  soggetti iscritti a pensioni per le quali è stato accertato lo squilibrio finanziario ed approvato il piano di riequilibrio*3  soggetti per i quali non è stato istituito un fondo di previdenza,  o non è prevista l'erogazione del TFR*4  soggetti con reddito di lav. dip. che non hanno aderito al fondo di previdenza negoziale","0*1*2*3*4",'L');
		wStep.getEditPane().add(c, "20%");
        fl.insertLineMarker(wStep.getEditPane());

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("Somme versate alle forme di previdenza per i familiari fiscalmente a carico, limitatamente alla parte che non trova capienza nel reddito complessivo di questi; qualora i contributi per familiari a carico siano versati tramite il datore di lavoro e quest'ultimo non li abbia esclusi (in tutto o in parte) dal reddito di lavoro dipendente, l'importo da indicare in questa colonna è rilevabile dalle annotazioni del CUD 2007", 5);
		// Label at 80% plus field at 20% fills the whole line. The three amount rows below repeat
		// the same split, so the fields line up in one column.
		wStep.getEditPane().add(label, "80%");
		FilterInputField campo = new FilterInputField("RP024002", "", 'I', 'L', 10);
		wStep.getEditPane().add(campo, "20%");
        fl.insertLineMarker(wStep.getEditPane());

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("Totale contributi e premi versati comprensivi di quanto indicato nella casella precedente, cioè:\n-Somme versate alle forme pensionistiche individuali\n-somme versate alle forme pensionistiche complementari non escluse dal reddito di lavoro dipendente da parte del sostituto (riportare quanto indicato nel punto 29 del CUD 2007)\n-somme versate nell’interesse dei familiari a carico già indicate nel campo sopra", 9);
		wStep.getEditPane().add(label, "80%");
		campo = new FilterInputField("RP024003", "", 'I', 'L', 10);
		wStep.getEditPane().add(campo, "20%");
        fl.insertLineMarker(wStep.getEditPane());

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("Contributi esclusi dall'imponibile dal proprio datore di lavoro (punto 28 del CUD 2007)", 3);
		wStep.getEditPane().add(label, "80%");
		campo = new FilterInputField("RP024004", "", 'I', 'L', 10);
		wStep.getEditPane().add(campo, "20%");
        fl.insertLineMarker(wStep.getEditPane());

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("T.F.R. destinato al fondo (punto 30 del CUD 2007)", 3);
		wStep.getEditPane().add(label, "80%");
		campo = new FilterInputField("RP024005", "", 'I', 'L', 10);
		wStep.getEditPane().add(campo, "20%");
        fl.insertLineMarker(wStep.getEditPane());

        fl.insertLineMarker(wStep.getEditPane());
        // The one-argument section with no title closes the step. Every step in this flow ends
        // with the same closing section.
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog", Font.BOLD, 12));
        wStep.getEditPane().add(fs, "100%");
        fl.insertLineMarker(wStep.getEditPane());


        return wStep;
	}

	/**
	 * Builds the step for donations to universities, research bodies and parks: a heading, an
	 * explanation and one amount field.
	 */
	public WizardStep buildOner_46(int next, String descr, String title){
	    WizardStep wStep = new WizardStep(next, descr, title);
		wStep.getEditPane().lockType = 1;

		// Pannello principale
		FormLayout fl = new FormLayout(5,5);
		wStep.getEditPane().setLayout(fl);
		fl.insertLineMarker(wStep.getEditPane());

		// Titolo pannello
		FormSection fs = new FormSection("Erogazioni enti universitarie","negativo");
		fs.setFont(new Font("Dialog", Font.BOLD, 12));
		wStep.getEditPane().add(fs, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		LabelComponent label = new LabelComponent("Indica l'importo totale per dell' erogazioni in denaro a favore di enti universitari, di ricerca pubblica e di quelli vigilati nonchè degli enti parco regionali e nazionali", 2);
		wStep.getEditPane().add(label, "100%");
		fl.insertLineMarker(wStep.getEditPane());

		// Uses the same field code as the total amount in buildOner_Altri_Oneri_Ded. A change to
		// this code has to be weighed against that step.
		FilterInputField campo = new FilterInputField("RP025002*1_13LST", "", 'I', 'L', 10);
		wStep.getEditPane().add(campo, "30%");
		fl.insertLineMarker(wStep.getEditPane());

		fs = new FormSection("color");
		fs.setFont(new Font("Dialog", Font.BOLD, 12));
		wStep.getEditPane().add(fs, "100%");
		fl.insertLineMarker(wStep.getEditPane());

		return wStep;

	}

	/**
	 * Builds the step for other deductible charges. Items a) to i) are only text; the user enters
	 * a single total in the one field at the end.
	 */
	public WizardStep buildOner_Altri_Oneri_Ded(int next, String descr, String title){
		WizardStep wStep = new WizardStep(next, descr, title);
		wStep.getEditPane().lockType = 1;

		// Pannello principale
		FormLayout fl = new FormLayout(5,5);
		wStep.getEditPane().setLayout(fl);
		fl.insertLineMarker(wStep.getEditPane());

		// Titolo pannello
		FormSection fs = new FormSection("Altri Oneri Deducibili","negativo");
		fs.setFont(new Font("Dialog", Font.BOLD, 12));
		wStep.getEditPane().add(fs, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		LabelComponent label = new LabelComponent("Indica l'importo totale per altri oneri quali:", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("a) Imposte sul reddito dovute per gli anni anteriori al 1974 (puoi indicare solo il 50%)", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("b) Rendite o vitalizi da te corrisposti in forza di testamento o donazione", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("c) Canoni, censi e altri oneri gravanti sui tuoi terreni e fabbricati", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("d) Indennità per perdita dell'avviamento ove prevista nei casi di legge", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("e) Somme corrisposte ai dipendenti chiamati ad adempiere funzioni presso gli uffici elettorali", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("f) Somme che in anni precedenti sono state assoggettate a tassazione e che nel 2006 hai restituito al soggetto erogatore", 2);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("g) Somme che non avrebbero dovuto concorrere a formare i redditi di lavoro dipendente e assimilati e che invece sono state assoggettate a tassazione", 3);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("h) Spese sostenute dai genitori adottivi per l'espletamento delle procedure di adozione di minori stranieri (puoi indicare solo il 50%)", 3);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("i) Erogazioni liberali per Oneri difensivi dei soggetti che fruiscono del patrocinio previsto dalla L.30/7/1990 n.217", 3);
		wStep.getEditPane().add(label, "100%");

		fl.insertLineMarker(wStep.getEditPane());
		// Same field code as the amount in buildOner_46.
		FilterInputField campo = new FilterInputField("RP025002*1_13LST", "", 'I', 'L', 10);
		wStep.getEditPane().add(campo, "30%");

		fl.insertLineMarker(wStep.getEditPane());
		fs = new FormSection("color");
		fs.setFont(new Font("Dialog", Font.BOLD, 12));
		wStep.getEditPane().add(fs,"100%");
		fl.insertLineMarker(wStep.getEditPane());

		return wStep;
	}

	/**
	 * Builds the building-renovation step: year, billing period, tax code, amount, case type,
	 * instalments, and the block reserved for taxpayers aged 75 or more. Unlike the other steps,
	 * it sets lockType to 0.
	 */
	public WizardStep buildOner_47(int next, String descr, String title) {
        WizardStep wStep = new WizardStep(next, descr, title);

        wStep.getEditPane().lockType = 0;

        // Crea pannello principale
        FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);


        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        // Crea titolo pannello
        FormSection fs = new FormSection("Recupero patrimonio edilizio", "negativo");
        fs.setFont(new Font("Dialog", Font.BOLD, 13));
        wStep.getEditPane().add(fs, "100%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());


        LabelComponent label = new LabelComponent("Anno", 1);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Indica l'anno nel quale hai sostenuto la spesa per il recupero del patrimonio edilizio: ", 1);
        wStep.getEditPane().add(label, "80%");
        fl.insertLineMarker(wStep.getEditPane());
        // Width 4 holds a four-digit year.
        FilterInputField campo = new FilterInputField("WZ000000", "", 'I', 'L', 4);
        wStep.getEditPane().add(campo, "15%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());


        // Labels and values are split on '*' and paired in order: the first billing period gives
        // PRIMA, the second gives DOPO. 'V' is the only orientation flag used for a radio in this
        // flow.
        RadioPanel radio = new RadioPanel("WZ000000", "Per le spese sostenute nel 2006 è necessario selezionare la casella relativa al periodo di fatturazione della spesa",
                "fatture emesse dal 01/01/2006 al 30/09/2006*fatture emesse dal 01/10/2006", "PRIMA*DOPO", 'V');

        // Both the edit pane and this flow are passed to the radio, the pane first.
        radio.setItemListener(wStep.getEditPane());
        radio.setItemListener(this);
        wStep.getEditPane().add(radio, "100%");


        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Codice fiscale", 1);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Se non hai presentato personalmente la comunicazione per fruire della detrazione indica il codice fiscale del soggetto che l'ha presentata (ad es. il comproprietario)", 2);
        wStep.getEditPane().add(label, "80%");

        fl.insertLineMarker(wStep.getEditPane());
        // The 'C' type and width 16 differ from the amount fields; 16 matches the length of an
        // Italian codice fiscale.
        campo = new FilterInputField("WZ000000", "", 'C', 'L', 16);
        wStep.getEditPane().add(campo, "25%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Spese sostenute", 1);
        wStep.getEditPane().add(label, "100%");

        fl.insertLineMarker(wStep.getEditPane());
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());


        // This label starts empty and is stored in labels[19] rather than a local, so its text can
        // be set after the step is built. A second call to this method overwrites the slot with
        // the new step's label.
        labels[19] = new LabelComponent("", 1);
        wStep.getEditPane().add(labels[19], "80%");

        fl.insertLineMarker(wStep.getEditPane());

        campo = new FilterInputField("WZ000000", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "25%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Casella Vedere Istruzioni", 1);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Indica la tipologia", 1);
        wStep.getEditPane().add(label, "50%");

        fl.insertLineMarker(wStep.getEditPane());
        ComboInput c;
        // The blank entry gives 0 and codes 1 to 4 give themselves. The fourth label is built from
        // two literals joined at compile time, which still count as one option because neither
        // piece contains '*'.
        c = new ComboInput("WZ000000", "", " *1 - prosecuzione lavori anni precedenti*2 - acquisto immobili ristrutturati entro il 31/12/2002 con atto di acquisto stipulato entro il 30/06/2003*3 - interventi di manutenzione e salva guardia boschi*4 - acquisto di immobili ristrutturati successivamente al 31/12/2002 " + "ovvero ristrutturati entro il 31/12/2002 ma con atto di acquisto successivo al 30/06/2003", "0*1*2*3*4", 'L');
        wStep.getEditPane().add(c, "50%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Rateizzazione e numero di rata", 1);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Tale detrazione può essere ripartita in 5 o in 10 quote di pari importo. \nSi ricorda che a partire dal 2002 è possibile ripartire le spese esclusivamente in 10 rate; in caso di interventi di manutenzione e salvaguardia dei boschi (codice 3 della casella 'Casi particolari') è possibile optare per la rateizzazione anche in 5 rate.\nPer i contribuenti di età non inferiore a 75 anni vedere le indicazioni presenti nella successiva sezione: 'Riservato ai contribuenti di età non inferiore a 75 anni'.", 6);
        wStep.getEditPane().add(label, "100%");

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("I contribuenti di età non inferiore ai 75 anni che intendono avvalersi della rideterminazione delle spese sostenute in anni precedenti, devono indicare sempre il valore '1' in corrispondenza della casella relativa alla rateizzazione scelta", 2);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.ITALIC, 11));

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        // Each instalment combo has the blank entry plus one entry per instalment: "3 rate" offers
        // 4 values (0 to 3) and "10 rate" offers 11 (0 to 10). Three groups of a 15% combo and a
        // 10% empty label use 75% of the line.
        c = new ComboInput("WZ000000", "3 rate", " *1 rata*2 rata*3 rata", "0*1*2*3", 'U');
        wStep.getEditPane().add(c, "15%");
        label = new LabelComponent("", 1);
        wStep.getEditPane().add(label, "10%");
        c = new ComboInput("WZ000000", "5 rate", " *1 rata*2 rata*3 rata*4 rata*5 rata", "0*1*2*3*4*5", 'U');
        wStep.getEditPane().add(c, "15%");
        label = new LabelComponent("", 1);
        wStep.getEditPane().add(label, "10%");
        c = new ComboInput("WZ000000", "10 rate", " *1 rata*2 rata*3 rata*4 rata*5 rata*6 rata*7 rata*8 rata*9 rata*10 rata", "0*1*2*3*4*5*6*7*8*9*10", 'U');
        wStep.getEditPane().add(c, "15%");
        label = new LabelComponent("", 1);
        wStep.getEditPane().add(label, "10%");


        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog", Font.BOLD, 12));
        wStep.getEditPane().add(fs, "100%");
        fl.insertLineMarker(wStep.getEditPane());

        // The two literals are joined into one label text; the split does not add a line break.
        label = new LabelComponent("Riservato ai contribuenti di età non inferiore a 75 anni ed ai contribuenti che hanno ereditato, acquistato o ricevuto in donazione l' " + "immobile", 2);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Si ricorda che i contribuenti di età non inferiore a 75 e 80 anni possono ripartire la detrazione rispettivamente in 5 e 3 quote annuali di pari importo." + "\nTale modalità di ripartizione può essere utilizzata anche per le spese sostenute in anni precedenti.", 4);
        wStep.getEditPane().add(label, "100%");

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Ad esempio, il contribuente che alla data del 31 dicembre 2006 ha compiuto 80 anni di età ed abbia effettuato lavori di ristrutturazione nel 2002," + " ripartendo la quota di spesa detraibile in 10 anni, potrà optare per la ripartizione della residua parte di detrazione spettante in tre quote di pari importo da far valere" + " nei successivi periodi d'imposta e, pertanto, potrà usufruirne con riferimento ai periodi d'imposta 2006, 2007 e 2008.", 5);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.ITALIC, 11));

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Qualora si intenda avvalersi della possibilità di rideterminare una spesa sostenuta negli anni precedenti è necessario compilare la casella 'Rideterminazione' " + "indicando 5 o 10 a seconda se nelle precedenti dichiarazioni la detrazione era stata suddivisa in 5 o 10 rate." + "", 3);
        wStep.getEditPane().add(label, "100%");

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Casella Codice", 1);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Indica la tipologia", 1);
        wStep.getEditPane().add(label, "50%");

        fl.insertLineMarker(wStep.getEditPane());
        // Blank gives 0, and codes 1 to 3 pair in order with the three cases. The bracketed text
        // is part of each label and contains no '*', so it does not create extra options.
        c = new ComboInput("WZ000000", "", " *1  Contribuente che ha ereditato [acquistato o ricevuto in donazione] l' immobile da un soggetto di almeno 75 anni che aveva scelto di rateizzare" + " la detrazione in 3 o 5 rate [vedere istruzioni]*2  Contribuente che avendo compiuto 80 anni ridetermina in 3 rate la detrazione che nella precedente " + "dichiarazione aveva già rideterminato in 5 rate [vedere istruzioni]*3  Contribuente che ha ereditato [acquistato o ricevuto in donazione] l' immobile da un soggetto di almeno 80 anni che " + "aveva rideterminato in 3 rate la detrazione precedentemente già rideterminato[vedere istruzioni]", "0*1*2*3", 'L');


        wStep.getEditPane().add(c, "50%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Anno prima rideterminazione", 1);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Indica l' anno", 1);
        wStep.getEditPane().add(label, "50%");

        fl.insertLineMarker(wStep.getEditPane());
        // Each year's value equals its label, so the value stored is the year itself. The blank
        // entry gives 0.
        c = new ComboInput("WZ000000", "", " *2003*2004*2005*2006", "0*2003*2004*2005*2006", 'L');

        wStep.getEditPane().add(c, "15%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        label = new LabelComponent("Rideterminazione", 1);
        wStep.getEditPane().add(label, "100%");
        label.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));

        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Indica la tipologia", 1);
        wStep.getEditPane().add(label, "50%");

        fl.insertLineMarker(wStep.getEditPane());
        // The values are the instalment counts 5 and 10 named in the earlier instruction text,
        // with 0 when the box is left empty.
        c = new ComboInput("WZ000000", "", " *5 - rate*10 - rate", "0*5*10", 'U');

        wStep.getEditPane().add(c, "15%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        // Closing section, matching the end of the other steps.
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog", Font.BOLD, 12));
        wStep.getEditPane().add(fs, "100%");
        fl.insertLineMarker(wStep.getEditPane());

        return wStep;
    }

}
