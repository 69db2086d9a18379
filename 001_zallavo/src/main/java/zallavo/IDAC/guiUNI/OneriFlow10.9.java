package zallavo.IDAC.guiUNI;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.PIVA;
import zallavo.IDTE.generale2010.Util;
import java.awt.event.ActionListener;
import java.util.Vector;

public class OneriFlow10 extends WizardFlow implements ActionListener {

 	public boolean canGoBack() { return true; }

	/**
	 * These limits start at 0 and are public static, so they must be assigned before validation.
	 * While a limit is 0, every positive amount fails its maximum check.
	 */
	public static int limite200000=0;
	public static int limite35000=0;
	public static int limite12000=0;
	public static int limite7000=0;
	public static int limite5000=0;
	public static int limite4000=0;
	public static int limite3000=0;
	public static int limite2500=0;
	public static int limite750=0;
	public static int limite100=0;
	public static String descrImporti = "";
	
	/**
	 * Reads the values of all DataField components on the current step, in component order, so
	 * each campi index depends on how that step lays out its fields. Returns false with a message
	 * in response[0] when any rule for the step type fails. Integer.parseInt throws
	 * NumberFormatException on empty or non-numeric text, so most branches rely on the field being
	 * filled.
	 */
	public boolean checkFields(String[] response) {
		boolean ret=defaultCheckFields(response);
		if (ret==false) return ret;
		Vector<String> vcampi = new Vector<String>();
		WizardEditPane editPane = flowSteps[currentStep].getEditPane();
		for (int i=0; i<editPane.getComponentCount(); i++)
		  if (editPane.getComponent(i) instanceof DataField)
		    vcampi.addElement(((DataField) editPane.getComponent(i)).getValore());

		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);
		
		// Preset before the per-step checks. Each failing branch below writes its own message over
		// it.
		response[0]= "Dati errati!!!";
		
		  //almeno una delle caselle deve essere selezionata
		if(flowSteps[currentStep].stepType == 61) {
			// Only choices 0, 1, 3, 4, 5 and 6 require a field set to "1"; choice 2 does not.
			if (scelte0[0] || scelte0[1] || scelte0[3] || scelte0[4] || scelte0[5] || scelte0[6]) {
				
				boolean check = true;
				for (int i=0; i< campi.length; i++) {
					if (campi[i].equals("1"))		
						check = false;
				}
				
				if (check) {
					response[0]= "Inserire almeno un dato!";
					ret= false;
				}
			}
		}
		else
        if (flowSteps[currentStep].stepType == 4) {
            if (Integer.parseInt(campi[0])>limite12000) {
                response[0]= "L'importo non deve essere maggiore di "+limite12000+descrImporti+"!";
                ret=false;
            }
            else if (Integer.parseInt(campi[0])<1) {
                response[0]= "L'importo deve essere maggiore di zero!";
                ret=false;
            }
        }
		else//altre spese sanitarie
		if (flowSteps[currentStep].stepType == 6) {
			// The entry is required only while the radio panel is shown.
			if (radio0.isVisible()) {
				if (campi[0].equals("")) {
					response[0]= "Inserire un dato!";
					ret= false;
				}
			}
		}
		else
		if (flowSteps[currentStep].stepType == 9) {
			if (Integer.parseInt(campi[0])>limite35000) {
				response[0]= "L'importo non deve essere maggiore di "+limite35000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else if (flowSteps[currentStep].stepType == 11) {
			
			// "0" in the first field means no instalment was chosen.
			if (campi[0].equals("0")) {
				response[0]= "Inserire il numero di rata!";
				ret= false;
				return ret;
			}
			if (campi[1].equals("")) {
				response[0]= "Inserire l'importo!";
				ret= false;
				return ret;
			}
			if (Integer.parseInt(campi[1])>limite35000) {
				response[0]= "L'importo non deve essere maggiore di "+limite35000+descrImporti+"!";
				ret=false;
				return ret;
			}
			else if (Integer.parseInt(campi[1])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
				return ret;
			}
		}
		else//Altre spese sanitarie
		if (flowSteps[currentStep].stepType == 17) {
			
			if (campi[0].equals("0")) {
				response[0]= "Inserire il numero di rata!";
				ret= false;
				return ret;
			}
			if (campi[1].equals("")) {
				response[0]= "Inserire l'importo!";
				ret= false;
				return ret;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 56) {
			if (Integer.parseInt(campi[0])>limite750) {
				response[0]= "L'importo non deve essere maggiore di "+limite750+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 19) {
			if(!campi[0].equals(""))
			{
				// Both fields may be left empty. A filled field must be at least 3841. When both
				// are too low, the second message replaces the first.
				if(Long.parseLong(campi[0])<3841)
				{
					response[0]= "L'importo non deve essere inferiore di 3841"+descrImporti+"!";
					ret=false;
				}
			}
			if(!campi[1].equals(""))
			{
				if(Long.parseLong(campi[1])<3841)
				{
					response[0]= "L'importo non deve essere inferiore di 3841"+descrImporti+"!";
					ret=false;
				}
			}
		}
		else
		if (flowSteps[currentStep].stepType == 20) {
			if (Integer.parseInt(campi[0])>limite7000) {
				response[0]= "L'importo non deve essere maggiore di "+limite7000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 21) {
            // The value is parsed as an int and widened to long before the comparisons.
            long RP8 = Integer.parseInt(campi[0]);
            if (RP8>limite4000) {
                response[0]= "L'importo non deve essere maggiore di "+limite4000+descrImporti+"!";
                ret=false;
                return ret;
            }
            else if (RP8<1) {
                response[0]= "L'importo deve essere maggiore di zero!";
                ret=false;
                return ret;
            }
            // This local hides the rivalut field, which this method leaves unchanged. Example:
            // with limite4000 at 4000 and RP7 at 1500 the room left is 2500, so any entry of 2500
            // or more is refused and 2500 is reported as the allowed value.
            long rivalut = limite4000-RP7;
            if(rivalut <= 0)
            {

                response[0]= "In relazione all'attuale normativa fiscale l'importo da te indicato non ha diritto alla detrazione";
                getToolkit().beep();
                wDialog.showWizMessage(true,response[0]);
                ret=false;
                return ret;
            }
            if(rivalut > 0)
            {
                if(RP8 >= rivalut)
                {
                    response[0]= "In relazione all'attuale normativa fiscale l'importo da te indicato  è stato ricondotto al valore di "+rivalut+descrImporti;
                    getToolkit().beep();
                    wDialog.showWizMessage(true,response[0]);
                    ret=false;
                    return ret;
                }
                else ret=true;
            }
		}
		else
		if (flowSteps[currentStep].stepType == 22) {
			if (Integer.parseInt(campi[0])>limite5000) {
				response[0]= "L'importo non deve essere maggiore di "+limite5000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 23) {
			if (Integer.parseInt(campi[0])>limite5000) {
				response[0]= "L'importo non deve essere maggiore di "+limite5000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 25) {
			if (Integer.parseInt(campi[0])>limite2500) {
				response[0]= "L'importo non deve essere maggiore di "+limite2500+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 28) {
			// Both ends are inclusive: limite100 and limite200000 themselves are accepted.
			if (Integer.parseInt(campi[0])>limite200000 || Integer.parseInt(campi[0])<limite100)
			{
				response[0] = "L'importo deve essere compreso tra "+limite100+descrImporti+" e "+limite200000+descrImporti+"!";
				ret=false;
			}
		}else
		//Assegni periodici al coniuge
		if (flowSteps[currentStep].stepType == 29) {
			if (Integer.parseInt(campi[0])>limite4000) {
				response[0]= "L'importo non deve essere maggiore di "+limite4000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		//contributi per colf
		if (flowSteps[currentStep].stepType == 30) {
			if (Integer.parseInt(campi[0])>1500) {
				response[0]= "L'importo non deve essere maggiore di 1.500"+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 31) {
			if (Integer.parseInt(campi[0])>limite2500) {
				response[0]= "L'importo non deve essere maggiore di "+limite2500+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 32) {
			if (Integer.parseInt(campi[0])>limite4000) {
				response[0]= "L'importo non deve essere maggiore di "+limite4000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 39) {
			if (Integer.parseInt(campi[0])>7231) {
				response[0]= "L'importo eccede il limite previsto dalla vigente normativa!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 42) {
			if (Integer.parseInt(campi[0])>limite3000) {
				response[0]= "L'importo non deve essere maggiore di "+limite3000+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		//riscossione in via anticipata
		if (flowSteps[currentStep].stepType == 43) {
			if (Integer.parseInt(campi[0])>1549) {
				response[0]= "L'importo non deve essere maggiore di 1.549"+descrImporti+"!";
				ret=false;
			}
			else if (Integer.parseInt(campi[0])<1) {
				response[0]= "L'importo deve essere maggiore di zero!";
				ret=false;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 44) {
			if (campi[0].length()==0) {
				response[0]= "Indicare il codice fiscale del coniuge!";
				ret=false;
				return ret;
			}
		
			CF c= new CF(campi[0]);
			// Any non-zero return code from CF counts as an invalid code.
			if (c.getCfCodiceRitorno()!=0) {
				response[0]= "Codice fiscale errato!";
				ret=false;
				return ret;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 48) {
			String data_nascita =App.getController().getRecordB().prendiValore(34).trim();
			int eta =0;
			// The four characters at positions 4 to 7 of an 8-character value are read as a year
			// and subtracted from 2006: for example "01011930" gives 76. Any other length leaves
			// eta at 0, so the under-75 checks below apply.
			if (data_nascita.length()==8) eta =2006 - Util.valoreInt(data_nascita.substring(4, 8));
			boolean ok=true;
			if (campi[0].equals("")) {
				ok=false;
				response[0] = "Inserire l'anno!";
				ret=false;
				return ret;
			}

			if ((Integer.parseInt(campi[0])<1996) || (Integer.parseInt(campi[0])>2006)) {
				ok=false;
				response[0]= "Anno errato!";
				ret=false;
				return ret;
			}
			if (Integer.parseInt(campi[0])==2006) {
				if(campi[1].trim().length()==0) {
					ok=false;
					response[0]= "Selezionare una delle caselle relative al periodo di fatturazione della spesa!";
					ret=false;
					return ret;
				}
			}
			if (!campi[2].equals("")) {
 				// A purely numeric value is checked as a partita IVA, where return codes 1 to 5
 				// are rejected. Anything else is checked as a codice fiscale.
 				if (Util.isNumericoAssoluto(campi[2])==true) {
					PIVA pIVA = new PIVA(campi[2]);
					if (pIVA.getPIVACodiceRitorno()>0 && pIVA.getPIVACodiceRitorno()<=5) {
						ok=false;
						response[0] = "Partita IVA errata!";
						ret=false;
						return ret;
					}
				} else {
					CF c= new CF(campi[2]);
					if (c.getCfCodiceRitorno()!=0) {
						ok=false;
						response[0]= "Codice fiscale errato!";
						ret=false;
						return ret;
					}
				}
				
			}
			// At least one of the 3-, 5- or 10-instalment fields must be non-zero.
			if ((campi[5].equals("0")) && (campi[6].equals("0")) && (campi[7].equals("0"))) {//nessun numero di rata indicato
					ok=false;
					response[0]= "Numero di rata assente!";
					ret=false;
					return ret;
			}
			
			//vedere istruzioni
			if ((Integer.parseInt(campi[0])<2002) && (!campi[4].equals("0"))) {
					ok=false;
					response[0]= "La casella 'vedere istruzioni' può essere compilata " +
							"solo per le spese sostenute a partire dal 2002";
					ret=false;
					return ret;
			}
			if ((Integer.parseInt(campi[0])<2003) && (campi[4].equals("4"))) {
					ok=false;
					response[0]= "Il codice 4 della casella 'vedere istruzioni' non può essere" +
							" presente per le spese sostenute prima del 2003";
					ret=false;
					return ret;
			}
			if ((Integer.parseInt(campi[0])==2006) && (campi[1].equals("PRIMA")) && ((campi[4].equals("2")) || (campi[4].equals("3")))) {
					ok=false;
					response[0]= "Il codice della casella 'vedere istruzioni' può assumere solo 1 o 4";
					ret=false;
					return ret;
			}
			if ((Integer.parseInt(campi[0])==2004 || Integer.parseInt(campi[0])==2005 || Integer.parseInt(campi[0])==2006) && campi[4].equals("2")) {
					ok=false;
					response[0]= "Il codice 2 della casella 'vedere istruzioni' non può essere" +
							" presente per le spese sostenute del 2004, del 2005 e del 2006";
					ret=false;
					return ret;
			}			

			//se la rata si riferisce ad un soggetto con età inferiore a 75 anni non si può richiedere la rateizzazione in 3 o 5 rate
			if (eta<75 && campi[8].equals("0")) {//se non è richiesta la rateizzazione in 3 rate
				if ((!campi[5].equals("0"))) {
					ok=false;
					response[0]= "L'opzione per la rateizzazione in 3 rate è prevista solo per i contribuenti di età non inferiore a 75 anni";
					ret=false;
					return ret;
				}
				// For an under-75 taxpayer, 5 instalments are allowed before 2002, or with code 3.
				if ((!campi[6].equals("0")) && (Integer.parseInt(campi[0])>=2002) && (!campi[4].equals("3"))) {
					ok=false;
					response[0]= "Con riferimento all'anno nel quale sono state sostenute le spese, non è possibile optare per la rateizzazione in 5 rate";
					ret=false;
					return ret;
				}
			}
			if (Integer.parseInt(campi[0])==2006) {//se le spese sono riferite al 2006 non può essere richiesta la rideterminazione
				if ((!campi[10].equals("0"))) {
						ok=false;
						response[0]= "La casella 'Rideterminazione' non può essere compilata per le spese sostenute nel 2006";
						ret=false;
						return ret;
				}
			}
			//se il soggetto è inferiore a 75 anni e non viene richiesta la rateizzazione in tre rate, non si può richiedere il riallineamento (Rideterminazione o Rideterminazione quota) per le annualità residue
			if (eta<75 && campi[8].equals("0")) {
				if ((!campi[10].equals("0"))) {
						ok=false;
						response[0]= "Con riferimento ai dati inseriti non è possibile compilare la casella 'Rideterminazione'";
						ret=false;
						return ret;
				}
			}
			
			int r3=0;
			int r5=0;
			int r10=0;
			if (!campi[5].equals("0")) {
				r3 =Integer.parseInt(campi[5]);//numero rata rateizzata in 3 rate
			}
			if (!campi[6].equals("0")) {
				r5=Integer.parseInt(campi[6]);//numero rata rateizzata in 5 rate
			}
			if (!campi[7].equals("0")) {
				r10=Integer.parseInt(campi[7]);//numero rata rateizzata in 10 rate
			}
			
			// The three pairwise checks together allow at most one instalment scheme.
			if (r5>0 && r10>0) {
				ok=false;
				response[0]= "Selezionare solo una rata!";
				ret=false;
				return ret;
			}
			if (r3>0 && r5>0) {
				ok=false;
				response[0]= "Selezionare solo una rata!";
				ret=false;
				return ret;
			}
			if (r3>0 && r10>0) {
				ok=false;
				response[0]= "Selezionare solo una rata!";
				ret=false;
				return ret;
			}
			
			if (campi[10].equals("0")) {//campo Rideterminazione
				// Without 'Rideterminazione' the expense year plus the chosen instalment number
				// must equal 2007: for example 2002 with instalment 5, or 1998 with instalment 9.
				// Only one of r3, r5 and r10 can be non-zero here, so the sum equals that one
				// instalment.
				if (((Integer.parseInt(campi[0])+r3+r5+r10)!= 2007)){//spese sostenute
						ok=false;
						response[0]= "Numero di rata errato!";
						ret=false;
						return ret;
				}
			} else {
				// With 'Rideterminazione' set, the year rule is replaced by a cap of 4 on the
				// instalment number.
				if ((r3+r5+r10) > 4){
					ok=false;
					response[0]= "Numero di rata non coerente con i dati indicati!";
					ret=false;
					return ret;
				}
			}
			
			//controllo limite importo per anno spesa
			int limite = 48000;
			if (Integer.parseInt(campi[0])<=2002 || ((Integer.parseInt(campi[0])==2003) && (campi[4].equals("2")))) limite = 77469;// anno spesa
			// This runs after the previous line, so code 3 sets 100000 even for years up to 2002
			// that were just raised to 77469.
			if (Integer.parseInt(campi[0])>=2003 && (campi[4].equals("3"))) limite = 100000;// anno spesa
			if (campi[3].equals("") || campi[3].equals("0")) {
				ok=false;
				response[0]= "Inserire l'importo!";
				ret=false;
				return ret;
			}
			if (Integer.parseInt(campi[3])>limite) {
				ok=false;
				response[0] = "L'importo eccede il limite previsto di Euro "+limite+"!"; //importo
				ret=false;
				return ret;
			}
			//	(anno spesa==2006  & periodo==DOPO) | anno spesa>1999<2006	
			if (ok){
				// 36% applies to 2000-2005 and to 2006 'DOPO'. Every other year accepted above
				// (1996-1999, and 2006 'PRIMA') gets 41%. Both outcomes leave ret true.
				if (((Integer.parseInt(campi[0])==2006) && (campi[1].equals("DOPO"))) || ((Integer.parseInt(campi[0])>1999)&&(Integer.parseInt(campi[0])<2006))) {
						response[0] = "Le spese che hai sostenuto ti danno diritto ad una detrazione d'imposta del 36%";
						getToolkit().beep();
						wDialog.showWizMessage(true,response[0]);
						ret=true;
				} else {
						response[0] = "Le spese che hai sostenuto ti danno diritto ad una detrazione d'imposta del 41%";
						getToolkit().beep();
						wDialog.showWizMessage(true,response[0]);
						ret=true;
				}
			}
		}
		else
		if (flowSteps[currentStep].stepType == 50 || flowSteps[currentStep].stepType == 51) {
			if (campi[0].equals("")) {
				response[0]= "Inserire il numero dei giorni del primo periodo!";
				ret=false;
				return ret;
			}
			// The day ceiling is 366 and is checked before the percentage, so the first-period
			// fields are validated in that order.
			if (campi[2].equals("") && Integer.parseInt(campi[0])>366) {
				response[0]= "Il numero di giorni non può essere maggiore di 365!";
				ret=false;
				return ret;
			}
			if (!campi[2].equals("") && (Integer.parseInt(campi[0])+Integer.parseInt(campi[2]))>366) {
				response[0]= "La somma del numero di giorni non può essere maggiore di 365!";
				ret=false;
				return ret;
			}
			if (campi[1].equals("")) {
				response[0]= "Inserire la percentuale del primo periodo!";
				ret=false;
				return ret;
			}
			if (Integer.parseInt(campi[1])>100) {
				response[0]= "La percentuale non può essere maggiore di 100!";
				ret=false;
				return ret;
			}
			// The second period must be either fully empty or fully filled.
			if (campi[2].equals("") && !campi[3].equals("")) {
				response[0]= "Inserire il numero dei giorni del secondo periodo!";
				ret=false;
				return ret;
			}
			if (campi[3].equals("") && !campi[2].equals("")) {
				response[0]= "Inserire la percentuale del secondo periodo!";
				ret=false;
				return ret;
			}
			if (!campi[3].equals("")) {
				if (Integer.parseInt(campi[3])>100) {
					response[0]= "La percentuale non può essere maggiore di 100!";
					ret=false;
					return ret;
				}
			}
		}

		return ret;
	}

	RadioPanel radio0;
	
	//valore usato per calcolare l'importo rivalutato
	public long RP7;
	/**
	 * Indexed by choice position. Step 61 reads entries 0, 1, 3, 4, 5 and 6.
	 */
	public boolean[] scelte0= new boolean[13];
	public long rivalut;//variabile di comodo
}
