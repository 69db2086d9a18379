package zallavo.IDAC.guiUNI;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardFlow;
import java.awt.event.ActionListener;

public class OneriFlow10 extends WizardFlow implements ActionListener {



/**
 * The steps write label indices 0 to 19, so each one used must already be filled.
 */
public LabelComponent[] labels = new LabelComponent[20];
/**
 * These limits and the suffix are static, so every instance shares them. Until they are assigned,
 * the texts show 0 and an empty suffix. Each text is rebuilt on refresh, so it always shows the
 * current values.
 */
public static String descrImporti = "";
public static int limite200000 = 0;
public static int limite30000 = 0;
public static int limite35000 = 0;
public static int limite12000 = 0;
public static int limite7000 = 0;
public static int limite5000 = 0;
public static int limite4000 = 0;
public static int limite3000 = 0;
public static int limite2500 = 0;
public static int limite100 = 0;
public boolean[] scelte0 = new boolean[13];
public FormSection[] fs1 = new FormSection[6];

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

public long RP1_1;
public long RP1_2;
public long RP2;
public long RP3;
public long sommaMED;

RadioPanel radio0;

	// Updates the texts and visibility of the current step's components
	public void refreshStepIfNeeded(int stepIndex)
	 {
		// The switch reads the current step's type; the stepIndex argument is not used.
		switch (flowSteps[currentStep].stepType)
		{
case 61: 
	// Choice 2 plays no part here. The six sections follow choices 0, 1, 3, 4, 5 and 6, so fs1[k],
	// checks1_k and lab1_k track a scelte0 index that is one higher from k = 2 on.
	if (scelte0[0] || scelte0[1] ||scelte0[3] || scelte0[4] || scelte0[5] || scelte0[6])
	{
		labels[0].setText("Indica le spese sostenute:");
	}	
			else
	{
labels[0].setText("Per continuare ad acquisire i dati seleziona il tasto Avanti.");
	}

	fs1[0].setVisible(scelte0[0]);
	fs1[1].setVisible(scelte0[1]);
	fs1[2].setVisible(scelte0[3]);
	fs1[3].setVisible(scelte0[4]);
	fs1[4].setVisible(scelte0[5]);
	fs1[5].setVisible(scelte0[6]);

	// Each label array is read with its check array's index, so lab1_x must hold at least as many
	// entries as checks1_x. All twelve arrays must be assigned before a type 61 step is refreshed.
	for(int i = 0; i < checks1_0.length; i++)
      {
checks1_0[i].setVisible(scelte0[0]);
lab1_0[i].setVisible(scelte0[0]);
}

for(int i = 0; i < checks1_1.length; i++)
      {
checks1_1[i].setVisible(scelte0[1]);
lab1_1[i].setVisible(scelte0[1]);
}

for(int i = 0; i < checks1_2.length; i++)
      {
checks1_2[i].setVisible(scelte0[3]);
lab1_2[i].setVisible(scelte0[3]);
}
for(int i = 0; i < checks1_3.length; i++)
      {
checks1_3[i].setVisible(scelte0[4]);
lab1_3[i].setVisible(scelte0[4]);
}
for(int i = 0; i < checks1_4.length; i++)
      {
checks1_4[i].setVisible(scelte0[5]);
lab1_4[i].setVisible(scelte0[5]);
}
for(int i = 0; i < checks1_5.length; i++)
      {
checks1_5[i].setVisible(scelte0[6]);
lab1_5[i].setVisible(scelte0[6]);
}

// The current step is placed at the cursor only when the cursor is not already at the end of the
// path.
if(!wPath.isCursorAtTheEnd())
   wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
	 	break; 

	 case 4:labels[1].setText("Indica l'importo delle spese sanitarie esenti dalla partecipazione alla spesa sanitaria pubblica da te sostenute per un familiare non a carico affetto da "
			 +"determinate patologie. \n"
			 +"Ricorda che puoi indicare al massimo un importo di: "+limite12000+descrImporti);
	 break;
	// The sum is a long, so the int limit is widened before comparing. The test is strictly
	// greater: a total equal to limite30000 takes the "minore" branch and hides radio0. Example:
	// with limite30000 at 15000, 10000+3000+2000+600 = 15600 shows the instalment choice, while
	// exactly 15000 does not.
	case 6: sommaMED=RP1_1+RP1_2+RP2+RP3;
if (sommaMED>limite30000){
	// radio0 must be assigned before a type 6 step is refreshed.
	labels[4].setText("La somma delle spese mediche eccede: "+limite30000+descrImporti+", vuoi rateizzare la detrazione per le spese mediche in quattro rate?");radio0.setVisible(true);
} else {
	labels[4].setText("La somma delle spese mediche è minore di: "+limite30000+descrImporti+", non puoi quindi usufruire della rateizzazione delle spese mediche.");radio0.setVisible(false);
}
	 break;
	 case 9:labels[3].setText("Indica l'importo pagato per le spese sostenute nel 2006 per l'acquisto di motoveicoli e autoveicoli idonei ad essere utilizzati dai portatori di handicap.\n"
	 		+"Ricorda che puoi indicare al massimo un importo di "+limite35000+descrImporti);
	 		break;
	 case 11:labels[2].setText("Indica l'importo pagato per le spese sostenute nel 2003, 2004 o 2005 per l'acquisto di motoveicoli e autoveicoli idonei ad essere utilizzati dai portatori di handicap.\n"
	  +"Si precisa che l'importo da indicare è quello relativo al totale della spesa sostenuta e non quello relativo alla singola rata.\n"
	 	+"Ricorda che puoi indicare al massimo un importo di "+limite35000+descrImporti); 	
	 	break;
	 case 19:labels[15].setText("Indica l'importo delle spese sanitarie rateizzate sostenute.\n");
	 	break;
	 
	 case 20:labels[5].setText("Indica l'importo pagato per interessi passivi ed oneri accessori per mutui ipotecari per l'acquisto della prima casa. \n" 
	 			+"Ricorda che puoi indicare al massimo un importo di "+limite7000+descrImporti+"."
	 			+"\nSe il contratto di mutuo è stato stipulato prima del 1/1/93 ciascun cointestatario può indicare fino ad un massimo di "+limite7000+descrImporti+", altrimenti tale importo deve essere "
	 			+"ripartito tra tutti i contitolari. Quindi in caso di contitolarità del contratto di mutuo il predetto limite è riferito all'ammontare complessivo degli interessi oneri accessori e quote di rivalutazioni sostenuti.");
	 	break;
	 case 21:labels[6].setText("Indica l'importo pagato per interessi passivi ed oneri accessori per mutui ipotecari per l'acquisto di abitazioni diverse da quella principale stipulati prima dell'1/1/1993. \n"
	 			+"Ricorda che puoi indicare al massimo un importo di "+limite4000+descrImporti);
	 	break;
	 case 22:labels[7].setText("Indica l'importo pagato per interessi passivi ed oneri accessori per mutui (anhe non ipotecari) stipulati nel 1997 per effettuare interventi di manutenzione, "
	 				+"restauro e ristrutturazione degli edifici. Ricorda che puoi indicare al massimo un importo di "+limite5000+descrImporti);
	 	break;
	 case 23:labels[8].setText("Indica l'importo pagato per interessi passivi ed oneri accessori per mutui ipotecari stipulati dal 1/1/1998 per la costruzione o ristrutturazione di un"+
	 		" immobile da adibire ad abitazione principale. \nRicorda che puoi indicare al massimo un importo di "+limite5000+descrImporti);
	 	break;
	 case 25:labels[18].setText("Indica l'importo delle spese sostenute.\nRicorda che puoi indicare al massimo un importo di "+limite2500+descrImporti);
	 	break;
	 
	 // The upper bound is printed without the descrImporti suffix.
	 case 28:labels[9].setText("Indica l'importo dato a favore di partiti politici.\nRicorda che puoi indicare un importo compreso tra "+limite100+descrImporti+" e "+limite200000);
	 	break;
	 case 29:labels[10].setText("Indica l'importo dato a favore di ONLUS.\nRicorda che puoi indicare al massimo un importo di "+limite4000+descrImporti);
	 	break;
	 case 30:labels[11].setText("Indica l'importo dato a favore delle associazioni sportive dilettantistiche..\nRicorda che puoi indicare al massimo un importo di euro 1.500.");
	 	break;
	 case 31:labels[12].setText("Indica l'importo dato a favore di società di mutuo soccorso.\nRicorda che puoi indicare al massimo un importo di "+limite2500+descrImporti);
	 	break;
	 case 32:labels[13].setText("Indica l'importo dato a favore di attività che svolgono promozione sociale.\nRicorda che puoi indicare al massimo un importo di "+limite4000+descrImporti);
	 	break;
	 case 39:labels[14].setText("Indica l'importo dato a favore delle Istituzioni religiose.\n" +
	 		"Ricorda che per ciascuna istituzione religiosa l'erogazione è deducibile fino ad importo di 1.033."+descrImporti);
	 	break;
	 case 42:labels[16].setText("Indica l'importo dei contributi previdenziali o assistenziali obbligatori versati per addetti ai servizi domestici.\nRicorda che puoi indicare al massimo un importo di "+limite3000+descrImporti);
	 	break;
	 case 43:labels[17].setText("Indica l'importo dei contributi versati ai fondi integrativi del Servizio sanitario nazionale.\nRicorda che puoi indicare al massimo un importo di 1.549"+descrImporti);
	 	break;
	 case 48:labels[19].setText("Indica l'importo totale delle spese sostenute e non l'importo della singola rata");
	 	break;
		}
	   }

	/**
	 * This flow has no step-specific actions.
	 */
	protected void specificActions(String action) {}

	// Every step of this flow is built, whatever the condition
	protected boolean stepToBuild(String condition) {
		return true;
	}

}
