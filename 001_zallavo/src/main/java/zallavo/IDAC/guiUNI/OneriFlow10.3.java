package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;

import java.awt.Font;
import java.awt.event.ActionListener;

/**
 * Wizard flow whose step builders assemble form pages for deductible expenses and loans.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {
    /**
     * Slots 5 to 10 and 18 are the only ones this class assigns. Each holds the label created by
     * the last call of its builder, and the other slots stay null here. Any code reaching a slot
     * before its builder has run gets null.
     */
    public LabelComponent[] labels = new LabelComponent[20];

    /**
     * Builds the first health-expense page. Every builder here follows the same order: section
     * header, intro rows, amount field, then a closing "color" section. Each row is ended by an
     * insertLineMarker call.
     */
    public WizardStep buildOner_2(int next, String descr) {
        WizardStep wStep = new WizardStep(next, descr);
        // This and buildOner_3 use lock type 0 and the two-argument WizardStep with no title. All
        // other builders use lock type 1 and pass a title.
        wStep.getEditPane().lockType = 0;
        // A new layout per step, so markers inserted here affect only this pane.
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        // A marker is placed before the header as well. Every page starts and ends with one, and
        // each builder keeps that pattern.
        fl.insertLineMarker(wStep.getEditPane());
        // The "negativo" header opens every page in this class. The matching FormSection("color")
        // closes it.
        FormSection fs = new FormSection("Spese sanitarie","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Indica l'importo complessivo delle spese sanitarie comprensivo di quello relativo alle spese per determinate patologie esenti per la parte che hai sostenuto direttamente (ad esclusione dell'eventuale importo sostenuto per tuo conto da un tuo familiare).", 4);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        // The same field key "MP001002_0TOT" is bound in buildOner_3, so both health-expense pages
        // address one key. This field and the one in buildOner_3 are 25% wide, while the other
        // builders use 30%.
        FilterInputField campo = new FilterInputField("MP001002_0TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "25%");
        fl.insertLineMarker(wStep.getEditPane());
        // The "\n" in this text comes before "le spese" only. buildOner_3 also breaks before "Sono
        // comprese", so the two pages wrap this paragraph differently.
        label = new LabelComponent("Ricorda che rientrano nelle spese sanitarie:\nle spese sostenute per prestazioni chirurgiche, analisi, indagini radioscopiche, ricerche e applicazioni, prestazioni specialistiche, acquisto o affitto di protesi sanitarie, prestazioni di un medico generico (anche per visite e cure di medicina omeopatica), ricoveri per operazioni chirurgiche o degenze. Sono comprese anche le spese di assistenza specifica  sostenute per:", 6);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Each bullet is two labels on one row: a "-" at 3% and its text at 97%, which adds to
        // 100%. Adding one without the other, or dropping the marker after them, would leave the
        // row at a width other than 100%.
        label = new LabelComponent("-", 1);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("assistenza infermieristica e riabilitativa;", 1);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 3);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale in possesso della qualifica professionale di addetto all' assistenza di base o di operatore tecnico assistenziale esclusivamente dedicato all'assistenza diretta della persona;", 4);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 2);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale di coordinamento delle attività assistenziali di nucleo;", 2);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 2);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale con la qualifica di educatore professionale;", 2);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 3);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale qualificato addetto ad attività di animazione e/o di terapia occupazionale.", 3);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        
        // The closing band is added after the last bullet row, with its own marker, the same as
        // the header at the top.
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * First-home mortgage page. Its explanatory paragraph is an empty label kept in labels[5],
     * followed by five fixed bullet rows and the amount field.
     */
    public WizardStep buildOner_20(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Mutuo prima casa","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Created with empty text and stored in the field instead of a local, so the instance
        // stays reachable through labels[5] after this method returns. Calling the builder again
        // replaces the stored instance.
        labels[5] = new LabelComponent("", 10);
        wStep.getEditPane().add(labels[5], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent l = new LabelComponent("-", 2);
		wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("La detrazione per abitazione principale spetta al contribuente intestatario del mutuo anche se l'immobile è adibito ad abitazione principale di un suo familiare;",2);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        l = new LabelComponent("-", 2);
        wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("La detrazione spetta se l'immobile diventa abitazione principale entro un anno dall'acquisto o entro due anni se l'immobile viene ristrutturato;",2);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        l = new LabelComponent("-", 3);
        wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("Se si acquista un immobile locato la detrazione spetta se entro tre mesi viene chiesto lo sfratto e se entro un anno dallo sfratto per finita locazione tale immobile viene adibito ad abitazione principale;",3);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        l = new LabelComponent("-", 2);
        wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("Se il mutuo è cointestato da entrambi i coniugi, il coniuge che ha fiscalmente a carico l'altro può detrarre anche la parte intestata a quest'ultimo;",2);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        l = new LabelComponent("-", 2);
        wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("In caso di divorzio al coniuge che ha trasferito la dimora abituale spetta la detrazione per la sua quota di competenza;",2);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        // The amount field comes after the bullets here, while in buildOner_2 and buildOner_3 it
        // comes before them.
        FilterInputField campo = new FilterInputField("RP007001_3TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * "Altri mutui" page: empty label in labels[6], then one field, with no fixed explanatory
     * text.
     */
    public WizardStep buildOner_21(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Altri mutui","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Kept in labels[6] with empty text, the same as labels[5] in buildOner_20.
        labels[6] = new LabelComponent("", 3);
        wStep.getEditPane().add(labels[6], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        // The key here is "WZ000000" with no suffix, while the other builders use keys ending in
        // "_<n>TOT".
        FilterInputField campo = new FilterInputField("WZ000000", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Renovation page: empty label in labels[7] and the field "RP009001_5TOT".
     */
    public WizardStep buildOner_22(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Restauri","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Kept in labels[7] with empty text.
        labels[7] = new LabelComponent("", 4);
        wStep.getEditPane().add(labels[7], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField campo = new FilterInputField("RP009001_5TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Renovation-mortgage page: empty label in labels[8] and the field "RP010001_6TOT".
     */
    public WizardStep buildOner_23(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Mutui ristrutturazione","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Kept in labels[8] with empty text.
        labels[8] = new LabelComponent("", 4);
        wStep.getEditPane().add(labels[8], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField campo = new FilterInputField("RP010001_6TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Agricultural-mortgage page. Unlike buildOner_20 to buildOner_23, its intro is a fixed label
     * and not a stored slot.
     */
    public WizardStep buildOner_24(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Mutui agrari","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Indica l'importo pagato per interessi passivi ed oneri accessori per mutui agrari.", 2);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField campo = new FilterInputField("RP011001_7TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Insurance page: one heading, two fixed bullet rows, then an empty label kept in labels[18]
     * above the field.
     */
    public WizardStep buildOner_25(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Assicurazioni","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Full-width row with no bullet, so it gets its own marker before the bullet rows start.
        LabelComponent l = new LabelComponent("Dal 2001 le assicurazioni sulla vita si suddividono in:",1);
        wStep.getEditPane().add(l,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        l = new LabelComponent("-", 1);
		wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("contratti stipulati o rinnovati fino al 31 dicembre 2000 per assicurazioni sulla vita ed infortuni",3);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        l = new LabelComponent("-", 1);
		wStep.getEditPane().add(l,"3%");
        l = new LabelComponent("contratti stipulati o rinnovati dal 1 gennaio 2001 per assicurazioni sulla vita ed infortuni con invalidità superiore al 5%",3);
        wStep.getEditPane().add(l,"97%");
        fl.insertLineMarker(wStep.getEditPane());
        // Slot 18 is not next to slots 5 to 10, which are used by the mortgage, renovation, party
        // and ONLUS pages. Slots 11 to 17 and 19 are not assigned in this class.
        labels[18] = new LabelComponent("", 3);
        wStep.getEditPane().add(labels[18], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField campo = new FilterInputField("RP012001_8TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Education page: fixed intro label and the field "RP013001_9TOT". Nothing is stored in
     * labels.
     */
    public WizardStep buildOner_26(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Istruzione","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Indica l'importo delle spese sostenute per la frequenza di corsi di istruzione secondaria o universitaria.", 3);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField campo = new FilterInputField("RP013001_9TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Funeral-expense page: fixed intro label and the field "RP014001_10TOT". Nothing is stored in
     * labels.
     */
    public WizardStep buildOner_27(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Spese funebri","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Indica l'importo delle spese funebri sostenute.", 3);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField campo = new FilterInputField("RP014001_10TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Political-party page: empty label in labels[9] and the field "WZ000015_11TOT".
     */
    public WizardStep buildOner_28(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Partiti politici","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Kept in labels[9] with empty text.
        labels[9] = new LabelComponent("", 3);
        wStep.getEditPane().add(labels[9], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        // The numeric suffixes of the "_<n>TOT" keys run 3, 5, 6, 7, 8, 9, 10, 11, 12 across
        // buildOner_20 to buildOner_29. buildOner_21 does not take part in that sequence.
        FilterInputField c15 = new FilterInputField("WZ000015_11TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(c15, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * ONLUS page: empty label in labels[10] and the field "WZ000016_12TOT".
     */
    public WizardStep buildOner_29(int next, String descr, String title) {
    	WizardStep wStep = new WizardStep(next, descr, title);
        wStep.getEditPane().lockType = 1;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("ONLUS","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Kept in labels[10] with empty text.
        labels[10] = new LabelComponent("", 3);
        wStep.getEditPane().add(labels[10], "100%");
        fl.insertLineMarker(wStep.getEditPane());
        FilterInputField c16 = new FilterInputField("WZ000016_12TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(c16, "30%");
        fl.insertLineMarker(wStep.getEditPane());
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
    /**
     * Second health-expense page. It has the same lock type, field key, field width and bullet
     * rows as buildOner_2, with a shorter intro on one line.
     */
    public WizardStep buildOner_3(int next, String descr) {
        WizardStep wStep = new WizardStep(next, descr);
        wStep.getEditPane().lockType = 0;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Spese sanitarie","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Indica l'importo delle spese sanitarie da te sostenute:", 1);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Same key as in buildOner_2. Whichever of the two pages edits this field, both use the
        // key "MP001002_0TOT".
        FilterInputField campo = new FilterInputField("MP001002_0TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "25%");
        fl.insertLineMarker(wStep.getEditPane());
        // Same wording as in buildOner_2, plus a line break before "Sono comprese".
        label = new LabelComponent("Ricorda che rientrano nelle spese sanitarie:\nle spese sostenute per prestazioni chirurgiche, analisi, indagini radioscopiche, ricerche e applicazioni, prestazioni specialistiche, acquisto o affitto di protesi sanitarie, prestazioni di un medico generico (anche per visite e cure di medicina omeopatica), ricoveri per operazioni chirurgiche o degenze.\nSono comprese anche le spese di assistenza specifica  sostenute per:", 6);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 1);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("assistenza infermieristica e riabilitativa;", 1);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 3);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale in possesso della qualifica professionale di addetto all' assistenza di base o di operatore tecnico assistenziale esclusivamente dedicato all'assistenza diretta della persona;", 4);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 2);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale di coordinamento delle attività assistenziali di nucleo;", 2);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 2);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale con la qualifica di educatore professionale;", 2);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("-", 3);
        wStep.getEditPane().add(label, "3%");
        label = new LabelComponent("prestazioni rese da personale qualificato addetto ad attività di animazione e/o di terapia occupazionale.", 3);
        wStep.getEditPane().add(label, "97%");
        fl.insertLineMarker(wStep.getEditPane());

        fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        return wStep;
    }
}
