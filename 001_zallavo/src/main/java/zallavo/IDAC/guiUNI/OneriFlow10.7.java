package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;

import java.awt.Font;
import java.awt.event.ActionListener;

/**
 * Builds the steps of the deductions section of the wizard. Each build method returns a new
 * WizardStep whose edit pane is filled top to bottom, so the order of the add calls is the order
 * on screen. The flow registers itself as a listener on every radio panel it creates.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {
	
  /**
   * Only slots 3 and 4 are filled here, by buildOner_9 and buildOner_6, and both labels are
   * created with empty text. Holding them in this public field is what lets their text be set
   * after the step has been built.
   */
  public LabelComponent[] labels= new LabelComponent[20];
  
  /**
   * Reassigned on every call to buildOner_6, so it always refers to the radio of the step built
   * last.
   */
  RadioPanel radio0;                                // Radio con SI/NO
  /**
   * Stays null until buildStep_0 runs, which replaces it on each call with an array sized from its
   * description list.
   */
  public CheckPanel[] checks0;                      // Istanza dei campi check che l'utente sceglie 
  /**
   * These statics are read only while buildOner_55 builds its label, so they must be set before
   * that call. A later change does not reach a step that already exists. With limite750 = 750 and
   * franchigia250 = 250 the label shows 750 and 250, each followed by descrImporti.
   */
  public static String descrImporti="";
  public static int limite750 = 0;      
  public static int franchigia250 = 0;      

	
	 /** Costruzioni del FLOW
	   *
	   *	Costruisce ciascuno step del FLOW;
	   *
	   */
	  public WizardStep buildOner_54(int next, String descr,String title) {
	    
	    // All single-field steps share this shape: marker, bold "negativo" section title, marker,
	    // instruction label, marker, input field, marker, closing "color" section, marker. Keep
	    // new steps in the same sequence so they lay out like their neighbours.
	    WizardStep wStep = new WizardStep(next,descr,title);
	    wStep.getEditPane().lockType = 1;
	    FormLayout fl = new FormLayout(5,5);
    	wStep.getEditPane().setLayout(fl);
	
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	
	    FormSection fs = new FormSection("Erogazioni ONLUS","negativo");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	  	LabelComponent label = new LabelComponent("Indica l\'importo delle erogazioni in denaro o in natura a favore di ONLUS, di associazioni di promozioni sociale e di alcune fondazioni ed associazioni riconosciute",2);
	  	wStep.getEditPane().add(label,"100%");
	  	
	   	 /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	   	/* Campo */
	  	FilterInputField campo = new FilterInputField("RP025002*1_13LST","",'I','L',10);
	    wStep.getEditPane().add(campo,"30%");
	    
	   	 /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	    fs = new FormSection("color");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	  
	    return wStep;
	  }

	  public WizardStep buildOner_55(int next, String descr,String title) {
	    
	    WizardStep wStep = new WizardStep(next,descr,title);
	    wStep.getEditPane().lockType = 1;
	    FormLayout fl = new FormLayout(5,5);
    	wStep.getEditPane().setLayout(fl);
	
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	
	    FormSection fs = new FormSection("Spese veterinarie","negativo");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	  	// The amounts are joined into the text once, here. See limite750 for when they must be
	  	// set.
	  	LabelComponent label = new LabelComponent("Indica l\'importo delle spese veterinarie sostenute\n"+
	  			                                              "Ricorda che puoi indicare al massimo un " +
	  						                                  "importo di: " + limite750 + descrImporti +" sul quale " +
	  						                                 "ti verr\u00e0 calcolata una franchigia di "+ franchigia250 + descrImporti,3);
	  	wStep.getEditPane().add(label,"100%");
	  	
	   	 /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	   	/* Campo */
	  	FilterInputField campo = new FilterInputField("RP015002*3_11LST","",'I','L',10);
	    wStep.getEditPane().add(campo,"30%");
	    
	   	 /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	    fs = new FormSection("color");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	  
	    return wStep;
	  }

	  public WizardStep buildOner_56(int next, String descr,String title) {
	    
	    WizardStep wStep = new WizardStep(next,descr,title);
	    wStep.getEditPane().lockType = 1;
	    FormLayout fl = new FormLayout(5,5);
    	wStep.getEditPane().setLayout(fl);
	
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	
	    FormSection fs = new FormSection("Spese interpretariato","negativo");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	  	LabelComponent label = new LabelComponent("Indica l\'importo delle spese sostenute " +
	  			"per i servizi di interpretariato dai soggetti riconosciuti sordomuti",3);
	  	wStep.getEditPane().add(label,"100%");
	  	
	   	 /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	   	/* Campo */
	  	FilterInputField campo = new FilterInputField("RP015002*3_11LST","",'I','L',10);
	    wStep.getEditPane().add(campo,"30%");
	    
	   	 /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	    fs = new FormSection("color");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	  
	    return wStep;
	  }

	  public WizardStep buildOner_57(int next, String descr,String title) {
		    
		    WizardStep wStep = new WizardStep(next,descr,title);
		    wStep.getEditPane().lockType = 1;
		    FormLayout fl = new FormLayout(5,5);
	    	wStep.getEditPane().setLayout(fl);
		
			/* Barra di separazione */
			fl.insertLineMarker(wStep.getEditPane());
		
		    FormSection fs = new FormSection("Spese per frequenza di asili nido","negativo");
		    fs.setFont(new Font("Dialog",Font.BOLD,12));
		    wStep.getEditPane().add(fs,"100%");
		    
		     /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		    
		  	// The per-child limit appears only in the label text. Nothing in this method checks
		  	// the amount typed into the field against it.
		  	LabelComponent label = new LabelComponent("Indica le spese relative alla frequenza " +
		  			"di asili nido per un importo complessivamente non superiore ad euro 632,00 annui per ogni figlio",3);
		  	wStep.getEditPane().add(label,"100%");
		  	
		   	 /* Barra di separazione */
		     fl.insertLineMarker(wStep.getEditPane());
		   	/* Campo */
		  	FilterInputField campo = new FilterInputField("RP015002*3_11LST","",'I','L',10);
		    wStep.getEditPane().add(campo,"30%");
		    
		   	 /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		    
		    fs = new FormSection("color");
		    fs.setFont(new Font("Dialog",Font.BOLD,12));
		    wStep.getEditPane().add(fs,"100%");
		    
		     /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		  
		    return wStep;
		  }

	  public WizardStep buildOner_58(int next, String descr,String title) {
		    
		    WizardStep wStep = new WizardStep(next,descr,title);
		    wStep.getEditPane().lockType = 1;
		    FormLayout fl = new FormLayout(5,5);
	    	wStep.getEditPane().setLayout(fl);
		
			/* Barra di separazione */
			fl.insertLineMarker(wStep.getEditPane());
		
		    FormSection fs = new FormSection("Altri oneri al 19%","negativo");
		    fs.setFont(new Font("Dialog",Font.BOLD,12));
		    wStep.getEditPane().add(fs,"100%");
		    
		     /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		    
		  	LabelComponent label = new LabelComponent("Indica le spese relative ad altri oneri per i quali spetta la detrazione d'imposta del 19%",3);
		  	wStep.getEditPane().add(label,"100%");
		  	
		   	 /* Barra di separazione */
		     fl.insertLineMarker(wStep.getEditPane());
		   	/* Campo */
		  	FilterInputField campo = new FilterInputField("RP015002*3_11LST","",'I','L',10);
		    wStep.getEditPane().add(campo,"30%");
		    
		   	 /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		    
		    fs = new FormSection("color");
		    fs.setFont(new Font("Dialog",Font.BOLD,12));
		    wStep.getEditPane().add(fs,"100%");
		    
		     /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		  
		    return wStep;
		  }


	  public WizardStep buildOner_6(int next, String descr,String title) {
	
	    WizardStep wStep = new WizardStep(next,descr,title);
	    // Unlike the other single-field steps, this one sets flagIndex to 2 and lockType to 0.
	    // Copying it as a template carries those values along.
	    wStep.getEditPane().flagIndex = 2;
	    wStep.getEditPane().lockType = 0;
	    FormLayout fl = new FormLayout(5,5);
	    wStep.getEditPane().setLayout(fl);
	                      
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	        
	     FormSection fs = new FormSection("Rateizzazione spese mediche","negativo");
	     fs.setFont(new Font("Dialog",Font.BOLD,12));
	     wStep.getEditPane().add(fs,"100%");
	     
	     /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());

	     // Created with empty text and kept in labels[4], so its question can be filled in after
	     // the step is built.
	     labels[4] = new LabelComponent("",3);
	     wStep.getEditPane().add(labels[4],"100%");
	    
	       /* Barra di separazione */
	       fl.insertLineMarker(wStep.getEditPane());

	     /* Campo */
	    radio0 = new RadioPanel("WZ000000", "","S\u00ec*No","1*0",'V');
	    // Both the edit pane and this flow are attached to the same radio, one to keep the value
	    // and one to react to it.
	    radio0.setItemListener(wStep.getEditPane());          // salvatgio dati
	    radio0.setItemListener(this);       // azioni
	    wStep.getEditPane().add(radio0,"100%");

	       /* Barra di separazione */
	       fl.insertLineMarker(wStep.getEditPane());

	    fs = new FormSection("color");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	      
	    return wStep;
	  }

	  
	  
		  public WizardStep buildOner_7(int[] next, String descr,String title) {
		    
		    WizardStep wStep = new WizardStep(next,descr,title);
		    // This step takes an array of successors instead of a single next step and is marked
		    // as a path chooser, so the answer given here decides which step follows.
		    wStep.getEditPane().isPathChooser = true;
		    
		    FormLayout fl = new FormLayout(5,5);
	    	wStep.getEditPane().setLayout(fl);
		                      
			/* Barra di separazione */
			fl.insertLineMarker(wStep.getEditPane());
		        
		    FormSection fs = new FormSection("Anno spese","negativo");
		    fs.setFont(new Font("Dialog",Font.BOLD,12));
		    wStep.getEditPane().add(fs,"100%");
		    
		     /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		    
		  	LabelComponent label = new LabelComponent("Hai sostenuto le spese per l\'acquisto di motoveicoli e autoveicoli " +
		  			"idonei ad essere utlizzati dai portatori di handicap nel corso del 2006?",3);
		  	wStep.getEditPane().add(label,"100%");
		  	
		   	 /* Barra di separazione */
		     fl.insertLineMarker(wStep.getEditPane());
		   	
		   	/* Campo */
		   	RadioPanel radio = new RadioPanel("WZ000000", "","S\u00ec*No","0*1",'V');
		   	// The radio built above stores 0 for Sì and 1 for No, the reverse of buildOner_6 and
		   	// buildOner_8. Code that reads this value must not assume that 1 means Sì.
		   	radio.setItemListener(wStep.getEditPane());          // salvatgio dati
		   	radio.setItemListener(this);       // azioni
		   	wStep.getEditPane().add(radio,"100%");
		   	

		    
		       /* Barra di separazione */
		       fl.insertLineMarker(wStep.getEditPane());

		    
		    fs = new FormSection("color");
		    fs.setFont(new Font("Dialog",Font.BOLD,12));
		    wStep.getEditPane().add(fs,"100%");
		    
		     /* Barra di separazione */
		    fl.insertLineMarker(wStep.getEditPane());
		 
		    return wStep;
		  }

		  
	  
	public WizardStep buildOner_8(int next, String descr) {
	  
	  // Uses the two-argument constructor, so this step gets no title, as does buildOner_9.
	  WizardStep wStep = new WizardStep(next,descr);
	  wStep.getEditPane().flagIndex = 0;
	  wStep.getEditPane().lockType = 1;
	  FormLayout fl = new FormLayout(5,5);
	  wStep.getEditPane().setLayout(fl);
	                    
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	        
	   FormSection fs = new FormSection("Rateizzazione","negativo");
	   fs.setFont(new Font("Dialog",Font.BOLD,12));
	   wStep.getEditPane().add(fs,"100%");
	   
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	  	LabelComponent label = new LabelComponent("Vuoi rateizzare la detrazione per le spese " +
	  			"motoveicoli e autoveicoli idonei ad essere utlizzati dai portatori di handicap in quattro rate?",3);
	  	wStep.getEditPane().add(label,"100%");
	  	
	   	 /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	   	
	   	/* Campo */
	   	RadioPanel radio = new RadioPanel("WZ000000", "","S\u00ec*No","1*0",'V');
	   	// Here Sì stores 1 and No stores 0, the same as buildOner_6.
	   	radio.setItemListener(wStep.getEditPane());          // salvatgio dati
	   	radio.setItemListener(this);       // azioni
	   	wStep.getEditPane().add(radio,"100%");
	   	
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	    
	    fs = new FormSection("color");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	 
	  return wStep;
	}

	  
	  
	  public WizardStep buildOner_9(int next, String descr) {
	    
	    WizardStep wStep = new WizardStep(next,descr);
	    wStep.getEditPane().lockType = 1;
	    FormLayout fl = new FormLayout(5,5);
    	wStep.getEditPane().setLayout(fl);
	                      
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	        
	     FormSection fs = new FormSection("Importo spese autoveicoli","negativo");
	     fs.setFont(new Font("Dialog",Font.BOLD,12));
	     wStep.getEditPane().add(fs,"100%");
	     
	     /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	     
	     // Created with empty text and kept in labels[3], so the text can be set once the step
	     // exists.
	     labels[3] = new LabelComponent("",4);
	     wStep.getEditPane().add(labels[3],"100%");
	     
	     /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	     
	     /* Campo */
	    FilterInputField campo = new FilterInputField("WZ000000","",'I','L',10);
	    wStep.getEditPane().add(campo,"25%");
	    
	     /* Barra di separazione */
	     fl.insertLineMarker(wStep.getEditPane());
	    
	    fs = new FormSection("color");
	    fs.setFont(new Font("Dialog",Font.BOLD,12));
	    wStep.getEditPane().add(fs,"100%");
	    
	     /* Barra di separazione */
	    fl.insertLineMarker(wStep.getEditPane());
	 
	    return wStep;
	  }

	  
	  /**
	   * First step of the flow: one checkbox per kind of expense, each beside its description.
	   * Every checkbox is stored in checks0 so the choices can be read after the step is built.
	   */
	  public WizardStep buildStep_0(int next, String descr) {
	    
	    WizardStep wStep = new WizardStep(next,descr);
	    wStep.getEditPane().lockType = 1;
	    FormLayout fl = new FormLayout(5,5);
    	wStep.getEditPane().setLayout(fl);
    	
		// The order of this array is the order of the checkboxes: checks0[i] sits beside
		// descrizioni[i]. Its length sets the size of checks0. A new entry therefore needs its own
		// CheckPanel block below, or its slot in checks0 stays null.
		String[] descrizioni = {
				
				"1. Spese mediche sostenute nel corso del 2006 " +
				"(ad es. prestazioni chirurgiche, analisi, acquisto di medicinali, acquisto o affitto di attrezzature sanitarie, " +
				"prestazioni specialistiche, ecc.) o spese sanitarie sostenute per un familiare affetto da patalogie esenti dalla" +
				" partecipazione alla spesa sanitaria pubblica o spese sostenute per mezzi necessari all\'accompagnamento, deambulazione, ecc. " +
				"o per sussidi informatici per i portatori di handicap.",
				
				"2. Spese per cui spettano le agevolazioni fiscali per i disabili quali ad esempio: " +
				"spese mediche e di assistenza, spese per l'acquisto di motoveicoli e autoveicoli, spese per l'acquisto dei cani guida " +
				"dei non vedenti e le spese per il mantenimento dei cani guida.",
				
				"3. Spese sanitarie per le quali \u00e8 stata richiesta la rateizzazione nella precedente dichiarazione.",
				
				"4. Spese per interessi per mutui sostenute  nel corso del 2006.",
				
				"5. Spese per  assicurazioni sulla vita e contro gli infortuni, spese per l\'istruzione, spese funebri.",
				
				"6. Somme a favore  di una o pi\u00f9 delle seguenti  istituzioni , organizzazioni o attivit\u00e0:" +
				" Movimenti e partiti politici, ONLUS (organizzazioni non lucrative di utilit\u00e0 sociale) o a favore di popolazioni " +
				"colpite da calamit\u00e0, Associazioni sportive dilettantistiche, Societ\u00e0 di mutuo soccorso, " +
				"erogazioni liberali a favore delle associazione di promozione sociale, Biennale di Venezia, " +
				"spese obbligatorie sostenute per beni soggetti a regime vincolistico, " +
				"Enti o fondazioni che operano nel settore musicale, dello spettacolo, attivit\u00e0 culturali o artistiche," +
				" Organizzazioni ONG che operano a favore dei Paesi in via di sviluppo, Istituzioni religiose.",
				
				"7. Altri Oneri: contributi previdenziali ed assistenziali, contributi per collaboratori domestici, "+
				"contributi per i fondi integrativi del servizio sanitario nazionale, assegni corrisposti al " +
				"coniuge in caso di divorzio o separazione legale, previdenza complementare, spese per micro-asili, " +
				"spese veterinarie, spese per servizi di interpretariato dai soggetti sordomuti, ecc.",
				
				"8. Spese sostenute nel periodo compreso tra il 1/1/96 e il 31/12/2006 per il  recupero del patrimonio edilizio " +
			    " (ossia interventi di restauro o ristrutturazione su parti comuni di edifici residenziali o su singole abitazioni e " +
			    "loro pertinenze); Attenzione: per usufruire di tale detrazione \u00e8 necessario che risultino verificate entrambe le seguenti condizioni:" +
			    "  devi aver trasmesso al Centro operativo di Pescara competente la comunicazione preventiva, e il pagamento delle spese deve essere avvenuto mediante bonifico bancario.",
			    
			    "9. Spese relative all' affitto  se nel corso del 2006 si \u00e8 stati in affitto in un appartamento " +
			 	  "utilizzato come abitazione principale, e il contratto di affitto \u00e8 stato stipulato o rinnovato aderendo alle condizioni  previste per i contratti tipo (cosiddetti contratti convenzionali).",
				
				"10. Spese relative all\' affitto  se si \u00e8 lavoratori dipendenti e nel 2003, 2004 o 2005 avete  trasferito la residenza  nel comune di lavoro o in un comune limitrofo" +
				" e siete titolari di qualunque tipo di contratto di locazione di unit\u00e0 immobiliari adibite ad abitazione principale" +
				" situate nel nuovo comune di residenza, a non meno di 100 Km di distanza dal precedente e in ogni caso al di fuori della vostra regione.",
				
				"11. Se ti \u00e8 stata assegnata una  borsa di studio  dalle regioni o dalle province autonome di Trento e Bolzano a sostegno delle famiglie per le spese di istruzione.",
				
				"12. Se sei un lavoratore dipendente (o pensionato) e ti \u00e8 stato rilasciato il  CUD 2007."
				
		};
		
		// This local variable named labels hides the labels field for the rest of the method. It
		// is reassigned for every row, so the field array is not touched here.
		LabelComponent labels = new LabelComponent("Indica tutti i tipi di oneri e spese relative all'anno 2006",1);
		labels.setFont(new Font("Dialog",Font.BOLD,12));
		wStep.getEditPane().add(labels,"100%");
		
		fl.insertLineMarker(wStep.getEditPane());
		// With the twelve descriptions above this gives slots 0 to 11, and each one is filled
		// explicitly below.
		checks0 = new CheckPanel[descrizioni.length];
		
		/* Campo */
		checks0[0] = new CheckPanel("WZ000000", "", " ",'R');
		// Each row pairs a 6% checkbox with a 94% description, and the two widths add up to 100%.
		// A marker separates one pair from the next.
		wStep.getEditPane().add(checks0[0],"6%");
		labels = new LabelComponent(descrizioni[0],6);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[1] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[1],"6%");
		labels = new LabelComponent(descrizioni[1],4);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());

		checks0[2] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[2],"6%");
		labels = new LabelComponent(descrizioni[2],1);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[3] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[3],"6%");
		labels = new LabelComponent(descrizioni[3],1);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[4] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[4],"6%");
		labels = new LabelComponent(descrizioni[4],2);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[5] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[5],"6%");
		labels = new LabelComponent(descrizioni[5],10);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[6] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[6],"6%");
		labels = new LabelComponent(descrizioni[6],4);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[7] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[7],"6%");
		labels = new LabelComponent(descrizioni[7],7);
		wStep.getEditPane().add(labels,"94%");
		
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[8] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[8],"6%");
		labels = new LabelComponent(descrizioni[8],4);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[9] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[9],"6%");
		labels = new LabelComponent(descrizioni[9],6);
		wStep.getEditPane().add(labels,"94%");

		fl.insertLineMarker(wStep.getEditPane());

		// This heading is the only row without a checkbox. The last two entries, indices 10 and
		// 11, are placed under it and apart from the first ten.
		labels = new LabelComponent("Indica inoltre:",1);
		wStep.getEditPane().add(labels,"94%");

		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[10] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[10],"6%");
		labels = new LabelComponent(descrizioni[10],3);
		wStep.getEditPane().add(labels,"94%");
		
		fl.insertLineMarker(wStep.getEditPane());
		
		checks0[11] = new CheckPanel("WZ000000", "", " ",'R');
		wStep.getEditPane().add(checks0[11],"6%");
		labels = new LabelComponent(descrizioni[11],2);
		wStep.getEditPane().add(labels,"94%");
		
		/* Barra di separazione */
		fl.insertLineMarker(wStep.getEditPane());
	    
	    return wStep;
	  }
   
	
}
