package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;

import java.awt.Font;
import java.awt.event.ActionListener;

// Builder methods that create the wizard steps for the expense screens,
// each with its own labels and input fields.
public class OneriFlow10 extends WizardFlow implements ActionListener {

  /**
   * Public slots for the prompt labels that some builders create with empty text. The indexes used
   * here are 1, 11, 12, 13, 14, 16 and 17, so the other slots stay null as far as this class goes.
   * Each call to a builder replaces its slot, so a slot only refers to the label of the most
   * recent step built for it. An index of 20 or more would throw ArrayIndexOutOfBoundsException.
   */
  public LabelComponent[] labels = new LabelComponent[20];


  // Società sportive
  public WizardStep buildOner_30(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    // As in every builder below, the layout is set on the edit pane before anything is added.
    // Otherwise the width strings such as "100%" would go to whatever layout the pane had before.
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    // Rows are separated by insertLineMarker calls, so each add lands on the row opened by the
    // last marker. Moving a marker moves the components after it to another row.
    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Societ\u00e0 sportive","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Created with empty text and kept in labels[11]. Unlike the builders that pass a literal
    // prompt, this label can only be reached through the array once the step is returned.
    labels[11]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[11],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField c17=new FilterInputField("WZ000017_13TOT","",'I','L', 10 );
    wStep.getEditPane().add(c17,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    // Every builder closes with this "color" section followed by a marker, so all steps end with
    // the same trailing row. Reusing fs is fine because the first section is already on the pane.
    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    // A new WizardStep is built on every call; nothing here caches or reuses a step.
    return wStep;
  };
  // Mutuo soccorso
  public WizardStep buildOner_31(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Mutuo soccorso","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Same pattern as labels[11] in buildOner_30, using slot 12.
    labels[12]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[12],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    FilterInputField c18=new FilterInputField("WZ000018_14TOT","",'I','L', 10 );
    wStep.getEditPane().add(c18,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Società di promozione sociale
  public WizardStep buildOner_32(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Societ\u00e0 di promozione sociale","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Same pattern as labels[11] in buildOner_30, using slot 13.
    labels[13]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[13],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField c19=new FilterInputField("WZ000019_15TOT","",'I','L', 10 );
    wStep.getEditPane().add(c19,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Erogazioni liberali in denaro a favore della Biennale di Venezia
  public WizardStep buildOner_33(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Biennale di Venezia","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    // The prompt is fixed here, so this step does not take a slot in labels.
    LabelComponent label = new LabelComponent("Indica l'importo dato a favore Societ\u00e0 di cultura 'La Biennale di Venezia' "  ,3 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField c20=new FilterInputField("WZ000020_16TOT","",'I','L', 10 );
    wStep.getEditPane().add(c20,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Regime vincolistico
  public WizardStep buildOner_34(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Regime vincolistico","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo delle spese sostenute per beni soggetti a regime vincolistico."  ,3 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField c21=new FilterInputField("WZ000021_17TOT","",'I','L', 10 );
    wStep.getEditPane().add(c21,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Attività culturali
  public WizardStep buildOner_35(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Attivit\u00e0 culturali","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo dato a favore delle attivit\u00e0 culturali o artistiche"  ,3 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField c22=new FilterInputField("WZ000022_18TOT","",'I','L', 10 );
    wStep.getEditPane().add(c22,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Spettacolo
  public WizardStep buildOner_36(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Spettacolo","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo dato a favore di enti o istituzioni pubbliche, fondazioni e associazioni legalmente riconosciute e senza scopo di lucro che svolgono ativit\u00e0 nello spettacolo"  ,4  );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField c23=new FilterInputField("WZ000023_19TOT","",'I','L', 10 );
    wStep.getEditPane().add(c23,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Settore musicale
  public WizardStep buildOner_37(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Settore musicale","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo dato a favore di enti di prioritario interesse nazionale operanti nel settore musicale"  ,4  );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField c24=new FilterInputField("WZ000024_20TOT","",'I','L', 10 );
    wStep.getEditPane().add(c24,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // ONG  RP025
  public WizardStep buildOner_38(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("ONG","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo dei contributi, delle donazioni e delle ablazioni versati a favore di organizzazioni non governative ONG (riconosciute) che operano nel campo della cooperazione con i Paesi in via di sviluppo"  ,4  );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField campo=new FilterInputField("RP025002*1_13LST","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    return wStep;
  };
  // Istituzioni religiose  RP021
  public WizardStep buildOner_39(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Istituzioni religiose","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Same pattern as labels[11] in buildOner_30, using slot 14.
    labels[14]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[14],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField campo=new FilterInputField("RP021001","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Spese per il familiare
  public WizardStep buildOner_4(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Spese per il familiare","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Same pattern as labels[11] in buildOner_30, using slot 1.
    labels[1]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[1],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField campo=new FilterInputField("MP002001","",'I','L', 10 );
    // This amount field gets 20% of the row, narrower than the 30% used by the other steps.
    wStep.getEditPane().add(campo,"20%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Donazioni
  public WizardStep buildOner_40(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Donazioni","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica l'importo della donazione a favore dell'ente ospedaliero \"Ospedale Galliera\" di Genova"  ,3 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    FilterInputField c25=new FilterInputField("RP038002*1_16LST","",'I','L', 10 );
    wStep.getEditPane().add(c25,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Contributi previdenziali ed assistenziali
  public WizardStep buildOner_41(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Contributi previdenziali ed assistenziali","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    // Here the prompt and its list are literal text, so this step uses no slot in labels.
    LabelComponent label = new LabelComponent("Indica il seguente importo:"  ,3 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

    // This heading gets its own full-width row, so the bullets after it start on fresh rows.
    label = new LabelComponent("Contributi obbligatori"  ,1 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

    // The dash and its text are added between the same two markers, so they share one row: a 3%
    // bullet column and a 97% text column, together the full width. The same pairing repeats for
    // every bullet below.
    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("versati in ottemperanza alle leggi."  ,1 );
    wStep.getEditPane().add( label,"97%");
    fl.insertLineMarker(wStep.getEditPane());

    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("versati alle forme pensionistiche d'appartenenza"  ,1 );
    wStep.getEditPane().add( label,"97%");
    fl.insertLineMarker(wStep.getEditPane());


    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("contributi sanitari per assicurazioni RC auto"  ,1 );
    wStep.getEditPane().add( label,"97%");
    fl.insertLineMarker(wStep.getEditPane());


    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("contributi agricoli versati all'INPS"  ,1 );
    wStep.getEditPane().add( label,"97%");
    // A second marker follows with nothing added in between. This leaves an empty row between the
    // compulsory list and the voluntary one.
    fl.insertLineMarker(wStep.getEditPane());
    //--------------
    fl.insertLineMarker(wStep.getEditPane());
    //--------------

    label = new LabelComponent("Contributi volontari:\n dal 2001 si possono dedurre:"  ,2  );
    // The text holds a line break, so the heading spans two lines within a single full-width row.
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("contributi versati facoltativamente alla gestione delle forme pensionistiche obbligatorie di appartenenza."  ,2  );
    wStep.getEditPane().add( label,"97%");
    fl.insertLineMarker(wStep.getEditPane());

    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("ricongiunzione periodi assicurativi."  ,1 );
    wStep.getEditPane().add( label,"97%");
    fl.insertLineMarker(wStep.getEditPane());


    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("contributi versati al fondo casalinghe"  ,1 );
    wStep.getEditPane().add( label,"97%");
    fl.insertLineMarker(wStep.getEditPane());


    label = new LabelComponent("-"  ,1 );
    wStep.getEditPane().add( label,"3%");
    label = new LabelComponent("riscatto anni di laurea"  ,1 );
    wStep.getEditPane().add( label,"97%");
    // A second marker follows with nothing added in between. This leaves an empty row between the
    // voluntary list and the amount field.
    fl.insertLineMarker(wStep.getEditPane());

    //--------------
    fl.insertLineMarker(wStep.getEditPane());
    //--------------

    FilterInputField campo=new FilterInputField("RP019001","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Collaboratori domestici  RP020
  public WizardStep buildOner_42(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Collaboratori domestici","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Same pattern as labels[11] in buildOner_30, using slot 16.
    labels[16]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[16],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField campo=new FilterInputField("RP020001","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Contributi servizio sanitario
  public WizardStep buildOner_43(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Contributi servizio sanitario","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    // Same pattern as labels[11] in buildOner_30, using slot 17.
    labels[17]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[17],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField campo=new FilterInputField("RP025002*1_13LST","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
  // Assegni al coniuge  RP023
  public WizardStep buildOner_44(int flowType ,String idStep, String lstTitoli  ) {
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;

    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Assegni al coniuge","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Codice fiscale del coniuge"  ,1 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

    // Unlike the amount fields, this one uses 'C' and 16. Sixteen is the length of an Italian
    // codice fiscale, while the amount fields use 10.
    FilterInputField campo=new FilterInputField("RP023001","",'C','L', 16 );
    wStep.getEditPane().add(campo,"25%");
    fl.insertLineMarker(wStep.getEditPane());  // una riga su due vuota

    label = new LabelComponent("Indica l'importo delle assegni corrisposti al coniuge a seguito di separazione legale o divorzio"  ,3  );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    // campo is reassigned only after the first field has been added, so the pane keeps both
    // fields. The codice fiscale row stays above the amount row.
    campo=new FilterInputField("RP023002","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };
}
