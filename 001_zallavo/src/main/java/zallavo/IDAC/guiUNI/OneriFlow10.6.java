package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;

import java.awt.Font;
import java.awt.event.ActionListener;

/**
 * Builds the pages of one wizard flow, all in the same pattern. Each page gets a FormLayout(5,5),
 * a titled "negativo" band at the top, rows of labels and fields, and an untitled "color" band at
 * the bottom. insertLineMarker closes a row, so everything added between two markers shares one
 * line.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {

    /**
     * This is the only builder that takes an array of successor steps and sets isPathChooser. Its
     * only input is the Yes/No radio below.
     */
    public WizardStep buildOner_48(int[] next, String descr) {
	WizardStep wStep = new WizardStep(next,descr);
	wStep.getEditPane().isPathChooser = true;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	// This page uses the untitled "color" band at both the top and the bottom, with no titled
	// section.
	FormSection fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Hai altri immobili che hai ristrutturato?",1);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	RadioPanel radio = new RadioPanel("WZ000000","","S\u00ec*No","1*0",'V');
	// Both the edit pane and this flow listen to the radio, so each of them sees the choice.
	radio.setItemListener(wStep.getEditPane());
	radio.setItemListener(this);
	wStep.getEditPane().add(radio,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

    public WizardStep buildOner_49(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	// lockType is 0 on the multi-field pages (49, 50, 52, 53) and 1 on the single-amount pages (5,
	// 51).
	wStep.getEditPane().lockType = 0;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Affitto","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	// The second argument of LabelComponent grows with the text: 1 for a few words, 5 for the
	// longest, two-sentence text below.
	LabelComponent label = new LabelComponent("Indica il numero di giorni nei quali l'appartamento che hai preso in affitto \u00e8 stato adibito ad abitazione principale",2);
	// Widths on a full row add up to 100%: here label 80% + field 20%. The percentage rows use 80%
	// + 17% + a 3% "%" label.
	wStep.getEditPane().add(label,"80%");
	// Day counts and amounts use 'I' and percentages use 'N'. The last argument is 3 for days and
	// percentages and 10 for amounts.
	FilterInputField campo = new FilterInputField("RP035001","",'I','L',3);
	wStep.getEditPane().add(campo,"20%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Indica la tua percentuale di partecipazione al contratto di affitto.\nPer esempio se sei l'unico intestatario del contratto di affitto indica 100(per cento), "+
		"se marito e moglie sono stati cointestatari del contratto di locazione della loro abitazione principale, devono indicare 50(per cento), cio\u00e8 met\u00e0 per ciascuno.",5);
	wStep.getEditPane().add(label,"80%");
	campo = new FilterInputField("RP035002","",'N','L',3);
	wStep.getEditPane().add(campo,"17%");
	label = new LabelComponent("%",1);
	wStep.getEditPane().add(label,"3%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	// Subheading at bold 11, one size below the bold 12 section bands.
	label = new LabelComponent("Secondo periodo",1);
        label.setFont(new Font("Dialog",Font.BOLD,11));
	wStep.getEditPane().add(label,"80%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Da compilare qualora nel corso dell'anno sia cambiata la percentuale di spettanza della detrazione.",3);
	wStep.getEditPane().add(label,"80%");
	fl.insertLineMarker(wStep.getEditPane());
	// The second-period rows fill only half the width: 30% + 20%, or 30% + 17% + 3%. All their
	// fields use WZ000000, the same id as each other and as the radio in buildOner_48, rather than
	// an RP035 id.
	label = new LabelComponent("Indica il numero di giorni ",2);
	wStep.getEditPane().add(label,"30%");
	campo = new FilterInputField("WZ000000","",'I','L',3);
	wStep.getEditPane().add(campo,"20%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Indica la tua percentuale.",3);
	wStep.getEditPane().add(label,"30%");
	campo = new FilterInputField("WZ000000","",'N','L',3);
	wStep.getEditPane().add(campo,"17%");
	label = new LabelComponent("%",1);
	wStep.getEditPane().add(label,"3%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

    /**
     * Takes one amount for aids and transport of disabled people. It writes RP003001_1TOT, the id
     * that buildOner_52 labels "codice 3" and buildOner_53 labels "punto 27".
     */
    public WizardStep buildOner_5(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	wStep.getEditPane().lockType = 1;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Mezzi accompagnamento","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Indica l'importo pagato per le spese sostenute nel 2006 per i mezzi necessari all'accompagnamento dei portatori di handicap o per i sussidi tecnici ed informatici.",3);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	FilterInputField campo = new FilterInputField("RP003001_1TOT","",'I','L',10);
	wStep.getEditPane().add(campo,"25%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

    /**
     * Same layout and lockType as buildOner_49, for the case of a worker who moved residence. Only
     * the section title, the intro text and the RP036001/RP036002 ids differ.
     */
    public WizardStep buildOner_50(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	wStep.getEditPane().lockType = 0;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Affitto lavoratore","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	// The + joins two literals at compile time, so the label receives one string.
	LabelComponent label = new LabelComponent("Se sei lavoratore dipendente e nel 2003, 2004 o 2005 hai trasferito la residenza nel comune di lavoro o in un comune limitrofo "+
			"e sei titolare di qualunque tipo di contratto di locazione di unit\u00e0 immobiliari adibite ad abitazione principale",4);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Indica il numero di giorni nei quali l'appartamento che hai preso in affitto  \u00e8 stato adibito ad abitazione principale",2);
	wStep.getEditPane().add(label,"80%");
	FilterInputField campo = new FilterInputField("RP036001","",'I','L',3);
	wStep.getEditPane().add(campo,"20%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Indica la tua percentuale di partecipazione al contratto di affitto.\nPer esempio se marito e moglie sono stati cointestatari del contratto di locazione della loro abitazione principale, devono indicare 50(per cento), "+
		"cio\u00e8 met\u00e0 per ciascuno.",4);
	wStep.getEditPane().add(label,"80%");
	campo = new FilterInputField("RP036002","",'N','L',3);
	wStep.getEditPane().add(campo,"17%");
	label = new LabelComponent("%",1);
	wStep.getEditPane().add(label,"3%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Secondo periodo",1);
        label.setFont(new Font("Dialog",Font.BOLD,11));
	wStep.getEditPane().add(label,"80%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Da compilare qualora nel corso dell'anno sia cambiata la percentuale di spettanza della detrazione.",3);
	wStep.getEditPane().add(label,"80%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Indica il numero di giorni ",2);
	wStep.getEditPane().add(label,"30%");
	campo = new FilterInputField("WZ000000","",'I','L',3);
	wStep.getEditPane().add(campo,"20%");
	fl.insertLineMarker(wStep.getEditPane());
	label = new LabelComponent("Indica la tua percentuale.",3);
	wStep.getEditPane().add(label,"30%");
	campo = new FilterInputField("WZ000000","",'N','L',3);
	wStep.getEditPane().add(campo,"17%");
	label = new LabelComponent("%",1);
	wStep.getEditPane().add(label,"3%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

    /**
     * Takes one scholarship amount. Its id contains a '*' and ends in LST, unlike the TOT ids
     * elsewhere in this class.
     */
    public WizardStep buildOner_51(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	wStep.getEditPane().lockType = 1;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Borsa di studio","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Indica l'importo della borsa di studio",1);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	FilterInputField campo = new FilterInputField("RP038002*1_16LST","",'I','L',10);
	wStep.getEditPane().add(campo,"25%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

    /**
     * Lists the CUD 2007 codes two per row, 40% each, which leaves 20% of every row empty. The
     * list skips code 2. After the underscore, codes 1, 3, 4 and 7 to 27 carry 0 to 23 in order,
     * and codes 5, 6 and 28 carry 24, 25 and 26.
     */
    public WizardStep buildOner_52(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	wStep.getEditPane().lockType = 0;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	FormSection fs = new FormSection("CUD 2007","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Riporta gli importi indicati nelle annotazioni del CUD 2007:",2);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	FilterInputField campo = new FilterInputField("MP001002_0TOT","codice 1  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("RP003001_1TOT","codice 3  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP004002_2TOT","codice 4  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("RP005002_24TOT","codice 5  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP006002_25TOT","codice 6  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("RP007001_3TOT","codice 7  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP008001_4TOT","codice 8  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("RP009001_5TOT","codice 9  - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP010001_6TOT","codice 10 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("RP011001_7TOT","codice 11 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP012001_8TOT","codice 12 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("RP013001_9TOT","codice 13 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP014001_10TOT","codice 14 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000015_11TOT","codice 15 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000016_12TOT","codice 16 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000017_13TOT","codice 17 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000018_14TOT","codice 18 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000019_15TOT","codice 19 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000020_16TOT","codice 20 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000021_17TOT","codice 21 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000022_18TOT","codice 22 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000023_19TOT","codice 23 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000024_20TOT","codice 24 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000025_21TOT","codice 25 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000026_22TOT","codice 26 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	campo = new FilterInputField("WZ000027_23TOT","codice 27 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	// Code 28 is alone on the last row, filling 40%.
	campo = new FilterInputField("WZ000028_26TOT","codice 28 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

    /**
     * Shows the CUD 2002 points one per row, but writes them into the same ids as buildOner_52.
     * Point 26 goes to code 1's field and point 27 to code 3's. Rows follow id order rather than
     * point order, so point 40 (RP014001_10TOT, code 14's field) sits between points 35 and 36.
     */
    public WizardStep buildOner_53(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	wStep.getEditPane().lockType = 0;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("CUD 2002","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Riporta i valori indicati nei seguenti punti del CUD 2002:",2);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	FilterInputField campo = new FilterInputField("MP001002_0TOT","punto 26 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP003001_1TOT","punto 27 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP004002_2TOT","punto 28 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP007001_3TOT","punto 29 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP008001_4TOT","punto 30 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP009001_5TOT","punto 31 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP010001_6TOT","punto 32 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP011001_7TOT","punto 33 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP012001_8TOT","punto 34 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP013001_9TOT","punto 35 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("RP014001_10TOT","punto 40 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000015_11TOT","punto 36 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000016_12TOT","punto 37 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000017_13TOT","punto 38 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000018_14TOT","punto 39 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	// Points 41 and 42 land in the fields of codes 20 and 25. The ids of codes 5, 6, 19, 21 to 24
	// and 26 to 28 are not used on this page.
	campo = new FilterInputField("WZ000020_16TOT","punto 41 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	campo = new FilterInputField("WZ000025_21TOT","punto 42 - importo",'I','L',10);
	wStep.getEditPane().add(campo,"40%");
	fl.insertLineMarker(wStep.getEditPane());
	fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	return(wStep);
    }

}
