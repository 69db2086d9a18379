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
 * Each method builds one wizard page with the same shape: a titled header section, the content
 * rows, then a closing "color" section. Every row is ended with insertLineMarker on the same
 * FormLayout the pane uses.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener{

  // etichette dinamiche condivise tra le pagine del wizard
  public LabelComponent[] labels = new LabelComponent[20];


  //o-O-o
  //   Spese in esenzione
  //o-O-o
  public WizardStep buildOner_0(int[] next, String descr, String title) {//oner 0

    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().isPathChooser = true;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese esenti", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent( "Per esenzione dalla partecipazione alla spesa sanitaria pubblica si intende che, determinate prestazioni o terapie erogate dal servizio sanitario nazionale per le quali viene normalmente richiesto all'utente un contributo per la relativa spesa (ticket), in presenza di determinate patologie (ad esempio malattie croniche o terminali) sono erogate in forma completamente gratuita (esenzione).", 4);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	// Accented letters are written as Unicode escapes, which Java reads as the same characters as
	// literal ones. This keeps the source plain ASCII.
	label = new LabelComponent("In tal caso, qualora il contribuente si rivolga, per fruire delle predette prestazioni o terapie, a strutture sanitarie  diverse da quelle pubbliche e la relativa spesa sia sostenuta in tutto o in parte da un suo familiare, la detrazione del 19% pu\u00f2 essere trasferita, entro determinati limiti, a detto  familiare che le ha sostenute e che provveder\u00e0 ad indicarle nel rigo RP2 della propria dichiarazione.", 4);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("Si precisa che il contribuente non deve essere a carico del familiare che ha sostenuto le spese; nel caso sia a carico infatti, il familiare porterebbe direttamente in detrazione tali spese indicandole normalmente a colonna 2 del rigo RP1 della propria dichiarazione.",4);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("Hai diritto all'esenzione per le suddette tipologie e hai un familiare del quale non sei fiscalmente a carico, che ha sostenuto per tuo conto in tutto o in parte tali spese e che rientra in una delle categorie sotto elencate?", 3);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	// No line marker falls between this "-" and the item text that follows, so they share one row,
	// and their widths of 2% and 98% fill it. The same pairing repeats for every list item below.
	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");

	label = new LabelComponent("coniuge;", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");

	label = new LabelComponent("tutti i figli;", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");

	label = new LabelComponent("genitori (compresi i genitori naturali e quelli adottivi);", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");

	label = new LabelComponent("suocero e suocera;", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");

	label = new LabelComponent("generi e nuore;", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");
	label = new LabelComponent(" fratelli e sorelle (anche unilaterali);", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("-", 1);
	wStep.getEditPane().add(label, "2%");
	label = new LabelComponent("nonni e nonne (compresi quelli naturali);", 1);
	wStep.getEditPane().add(label, "98%");
	fl.insertLineMarker(wStep.getEditPane());

      // The radio is registered with both the edit pane and this flow, so both receive every
      // selection change. Leaving out either call hides the answer from that side. Here "Sì"
      // stores 0 and "No" stores 1.
      RadioPanel radio = new RadioPanel("WZ000000", "", "S\u00ec*No", "0*1", 'V');
      radio.setItemListener(wStep.getEditPane());
      radio.setItemListener(this);
      wStep.getEditPane().add(radio, "100%");
      fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }


  //o-O-o
   public WizardStep buildOner_1(int next, String descr) {//oner 1

    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese del familiare", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo delle spese sostenute per tuo conto dal familiare:", 1);
    wStep.getEditPane().add(label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

	// This amount field is bound to its own key, unlike most inputs in this class, which share
	// "WZ000000".
	FilterInputField campo = new FilterInputField("MP001001", "", 'I', 'L', 10);
	wStep.getEditPane().add(campo, "25%");
	fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }


  //o-O-o
  public WizardStep buildOner_10(int[] next, String descr) {//oner 10

    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().isPathChooser = true;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	// This step chooses a path like buildOner_0, with an array of next steps and one yes/no radio
	// as its only input.
	FormSection fs = new FormSection("Rateizzazione", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Nella precedente dichiarazione hai richiesto la rateizzazione per la detrazione delle spese per i motoveicoli e autoveicoli idonei ad essere utilizzati dai portatori di handicap?", 3);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	RadioPanel radio = new RadioPanel("WZ000000", "", "S\u00ec*No", "0*1", 'V');
    radio.setItemListener(wStep.getEditPane());
    radio.setItemListener(this);
    wStep.getEditPane().add(radio, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }



  //o-O-o
  public WizardStep buildOner_11(int next, String descr) {//oner 11

    WizardStep wStep = new WizardStep(next, descr);
    // lockType is 0 here, while every other single-next step in this class sets 1.
    wStep.getEditPane().lockType = 0;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Rata corrente", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica la rata corrente della detrazione per le spese di motoveicoli e autoveicoli idonei ad essere utlizzati dai portatori di handicap:", 3);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	// The display list and the value list pair up by position. The blank first entry stores 0, and
	// "2   rata", "3   rata" and "4   rata" store 2, 3 and 4, so no entry yields 1. The spaces
	// inside the labels only change the shown text. Both lists must keep the same number of
	// '*'-separated items.
	ComboInput campo = new ComboInput("RP004001", " ", " *2   rata*3   rata*4   rata", "0*2*3*4", 'L');
	wStep.getEditPane().add(campo, "15%");
	fl.insertLineMarker(wStep.getEditPane());

    fl.insertLineMarker(wStep.getEditPane());
    // This label is created empty and kept in slot 2 of labels so its text can be filled in after
    // construction. It sits between the rate combo and the amount field.
    labels[2] = new LabelComponent("", 4);
    wStep.getEditPane().add(labels[2], "100%");
    fl.insertLineMarker(wStep.getEditPane());

    FilterInputField c = new FilterInputField("WZ000000", "", 'I', 'L', 10);
    wStep.getEditPane().add(c, "25%");
    fl.insertLineMarker(wStep.getEditPane());

  fs = new FormSection("color");
  fs.setFont(new Font("Dialog", Font.BOLD, 12));
  wStep.getEditPane().add(fs, "100%");
  fl.insertLineMarker(wStep.getEditPane());

  return wStep;

}

  //o-O-o
  public WizardStep buildOner_12(int next, String descr, String title) {//oner 12

    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese mediche assistenza", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo per le spese mediche generiche o di assistenza specifica per i portatori di handicap.", 3);
    wStep.getEditPane().add(label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

	// The amount is stored under its own key at 20% of the row width.
	FilterInputField campo = new FilterInputField("RP022001", "", 'I', 'L', 10);
	wStep.getEditPane().add(campo, "20%");
	fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }

  //o-O-o
  public WizardStep buildOner_13(int[] next, String descr, String title) {//oner 13

    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().isPathChooser = true;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Anno spese", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    // The year in this question is part of the literal text, as in buildOner_15, 17 and 18, so it
    // has to be edited by hand in each of those strings.
    LabelComponent label = new LabelComponent("Hai sostenuto le spese per l'acquisto di cani guida per non vedenti nel corso del 2006?", 2);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	RadioPanel radio = new RadioPanel("WZ000000", "", "S\u00ec*No", "0*1", 'V');
    radio.setItemListener(wStep.getEditPane());
    radio.setItemListener(this);
    wStep.getEditPane().add(radio, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }

  //o-O-o
  public WizardStep buildOner_14(int next, String descr) {//oner 14

    WizardStep wStep = new WizardStep(next, descr);
    // flagIndex is set only in this step of the class.
    wStep.getEditPane().flagIndex = 1;
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Rateizzazione", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Vuoi rateizzare la detrazione per le spese per l'acquisto di cani guida per non vedenti in quattro rate?", 3);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	// Unlike the yes/no panels in buildOner_0, 10, 13 and 16, whose values are "0*1", this one
	// stores 1 for "Sì" and 0 for "No". Labels and values pair up by position in their
	// '*'-separated lists, so reordering either list flips the stored answer.
	RadioPanel radio = new RadioPanel("WZ000000", "", "S\u00ec*No", "1*0", 'V');
    radio.setItemListener(wStep.getEditPane());
    radio.setItemListener(this);
    wStep.getEditPane().add(radio, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }

  //o-O-o
  public WizardStep buildOner_15(int next, String descr) {//oner 15

    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese cani guida", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    // This local hides the labels field for the rest of the method. Inside this method the shared
    // array is reachable only as this.labels.
    LabelComponent labels = new LabelComponent("Indica l'importo delle spese sostenute nel 2006 per l'acquisto di cani guida dei non vedenti.", 3);
    wStep.getEditPane().add(labels,"100%");
    fl.insertLineMarker(wStep.getEditPane());

	FilterInputField campo = new FilterInputField("WZ000000", "", 'I', 'L', 10);
	wStep.getEditPane().add(campo, "30%");
	fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }

  //o-O-o
  public WizardStep buildOner_16(int[] next, String descr) {//oner 16

    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().isPathChooser = true;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Rateizzazione", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Nella precedente dichiarazione hai richiesto la rateizzazione per la detrazione per le spese per l'acquisto di cani guida per non vedenti?", 3);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	RadioPanel radio = new RadioPanel("WZ000000", "", "S\u00ec*No", "0*1", 'V');
    radio.setItemListener(wStep.getEditPane());
    radio.setItemListener(this);
    wStep.getEditPane().add(radio, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }

  //o-O-o
  public WizardStep buildOner_17(int next, String descr) {//oner 17

    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Rata corrente", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica la rata corrente della detrazione per le spese per l'acquisto di cani guida per non vedenti", 1);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	// This is the same choice list as in buildOner_11. Picking "4   rata" stores 4, and leaving
	// the blank entry stores 0.
	ComboInput campo = new ComboInput("RP005001", " ", " *2   rata*3   rata*4   rata", "0*2*3*4", 'L');
	wStep.getEditPane().add(campo, "15%");
	fl.insertLineMarker(wStep.getEditPane());

    fl.insertLineMarker(wStep.getEditPane());
	// This local hides the labels field, as in buildOner_15. The text is a standalone label, not a
	// slot of the shared array.
	LabelComponent labels = new LabelComponent("Indica l'importo delle spese sostenute nel 2006 per l'acquisto di cani guida dei non vedenti.\nSi precisa che l'importo da indicare \u00e8 quello relativo al totale della spesa sostenuta e non quello relativo alla singola rata.", 3);
    wStep.getEditPane().add(labels,"100%");
    fl.insertLineMarker(wStep.getEditPane());

    FilterInputField c = new FilterInputField("WZ000000", "", 'I', 'L', 10);
    wStep.getEditPane().add(c, "30%");
    fl.insertLineMarker(wStep.getEditPane());

  fs = new FormSection("color");
  fs.setFont(new Font("Dialog", Font.BOLD, 12));
  wStep.getEditPane().add(fs, "100%");
  fl.insertLineMarker(wStep.getEditPane());

  return wStep;

}

 //o-O-o
  public WizardStep buildOner_18(int next, String descr, String title) {//oner 18

    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese mantenimento cani guida", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Nel 2006 hai sostenuto spese per il mantenimento dei cani guida dei non vedenti?", 2);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	// Uses the same order as buildOner_14, where "Sì" stores 1 and "No" stores 0. Unlike the other
	// radios in this class, it is bound to its own key instead of "WZ000000".
	RadioPanel radio = new RadioPanel("RP037001", "", "S\u00ec*No", "1*0", 'V');
    radio.setItemListener(wStep.getEditPane());
    radio.setItemListener(this);
    wStep.getEditPane().add(radio, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }
//o-O-o
  public WizardStep buildOner_19(int next, String descr, String title) {//oner 19

    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese sanitarie rateizzate", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    // This label is created empty and stored in slot 15 of the shared labels array, so it shows
    // nothing until its text is set.
    labels[15] = new LabelComponent("", 4);
    wStep.getEditPane().add(labels[15], "100%");
    fl.insertLineMarker(wStep.getEditPane());

    // Each year's prompt takes a full row, and its amount field follows on the next row at 30%.
    // All three fields use the key "WZ000000".
    LabelComponent label = new LabelComponent("Se la spesa \u00e8 stata sostenuta nell'anno 2001 (rateizzazione richiesta nella dichiarazione dei redditi 2002)", 2);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	FilterInputField campo = new FilterInputField("WZ000000", "", 'I', 'L', 10);
	wStep.getEditPane().add(campo, "30%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("Se la spesa \u00e8 stata sostenuta nell'anno 2002 (rateizzazione richiesta nella dichiarazione dei redditi 2003)", 2);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	campo = new FilterInputField("WZ000000", "", 'I', 'L', 10);
	wStep.getEditPane().add(campo, "30%");
	fl.insertLineMarker(wStep.getEditPane());


	label = new LabelComponent("Se la spesa \u00e8 stata sostenuta nell'anno 2005 (rateizzazione richiesta nella dichiarazione dei redditi 2006)", 2);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	campo = new FilterInputField("WZ000000", "", 'I', 'L', 10);
	wStep.getEditPane().add(campo, "30%");
	fl.insertLineMarker(wStep.getEditPane());

    fs = new FormSection("color");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
	wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;

  }



}
