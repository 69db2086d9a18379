package zallavo.IDAC.guiUNI;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.PathStep;
import zallavo.IDAC.wizard.WizardFlow;
import zallavo.IDAC.wizard.WizardStep;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Wizard flow for this section. Yes/no answers from chooser panes land in flags, indexed like the
 * FLAG_ constants, and addVirtualFields rewrites the current path step's fields from them.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {

	private static final long serialVersionUID = 6948322111105697116L;

	// ************************   Costanti *************************************
	public static final int FLAG_RATE_AUTO = 0;
	public static final int FLAG_RATE_CANI = 1;
	public static final int FLAG_RATEIZZAZIONE = 2;

	public boolean[] flags = new boolean[3];
	
    public static final int
		LAB_SPESE  = 0,
		LAB_SP_X_FAM  = 1,
		LAB_AUTO  = 2,
		LAB_AUTO_0  = 3,
		LAB_RATE_MED  = 4,
		LAB_MUT_CASA  = 5,
		LAB_MUT_ALTRI  = 6,
		LAB_REST  = 7,
		LAB_MUT_REST  = 8,
		LAB_PART_POL  = 9,
		LAB_ONLUS  = 10,
		LAB_SPORT  = 11,
		LAB_MUT_SOC  = 12,
		LAB_PROM_SOC  = 13,
		LAB_IST_REL = 14,
		LAB_SP_SAN_RAT  = 15,
		LAB_COLLAB_DOM  = 16,
		LAB_CONTRIB = 17,
		LAB_ASSICUR = 18,
		LAB_RISTRUTT  = 19;

	/**
	 * One slot per LAB_ constant, indices 0 to 19.
	 */
	public LabelComponent[] labels = new LabelComponent[20];

	/**
	 * STEP_ALTRI_ONERI_DED takes the value 47. From STEP_47 on, each name is therefore one below
	 * its value: STEP_47 is 48 and STEP_58 is 59. STEP_0_0, STEP_0_1 and STEP_61 follow as 60 to
	 * 62.
	 */
	public static final int
		STEP_0              =  0,	STEP_1              =  1,	STEP_2              =  2,
		STEP_3              =  3,	STEP_4              =  4,	STEP_5              =  5,
		STEP_6              =  6,	STEP_7              =  7,	STEP_8              =  8,
		STEP_9              =  9,	STEP_10             = 10,	STEP_11             = 11,
		STEP_12             = 12,	STEP_13             = 13,	STEP_14             = 14,
		STEP_15             = 15,	STEP_16             = 16,	STEP_17             = 17,
		STEP_18             = 18,	STEP_19             = 19,	STEP_20             = 20,
		STEP_21             = 21,	STEP_22             = 22,	STEP_23             = 23,
		STEP_24             = 24,	STEP_25             = 25,	STEP_26             = 26,
		STEP_27             = 27,	STEP_28             = 28,	STEP_29             = 29,
		STEP_30             = 30,	STEP_31             = 31,	STEP_32             = 32,
		STEP_33             = 33,	STEP_34             = 34,	STEP_35             = 35,
		STEP_36             = 36,	STEP_37             = 37,	STEP_38             = 38,
		STEP_39             = 39,	STEP_40             = 40,	STEP_41             = 41,
		STEP_42             = 42,	STEP_43             = 43,	STEP_44             = 44,
		STEP_45             = 45,	STEP_46             = 46,   STEP_ALTRI_ONERI_DED = 47,
		STEP_47             = 48,	STEP_48             = 49,	STEP_49             = 50,
		STEP_50             = 51,	STEP_51             = 52,	STEP_52             = 53,
		STEP_53             = 54,	STEP_54             = 55,	STEP_55             = 56,
		STEP_56             = 57,	STEP_57             = 58,	STEP_58             = 59,
		STEP_0_0            = 60,	STEP_0_1            = 61,	STEP_61             = 62;


	public static String descrImporti = "";

	public static int limite200000  = 0,
				  limite150000  = 0,
				  limite30000   = 0,
				  limite35000   = 0,
				  limite12000   = 0,
				  limite7000    = 0,
				  limite5000    = 0,
				  limite4000    = 0,
				  limite3000    = 0,
				  limite3500    = 0,
				  limite2500    = 0,
				  limite2000    = 0,
				  limite750     = 0,
				  limite500     = 0,
				  limite250     = 0,
				  limite100     = 0,
				  franchigia250 = 0;
	
	public boolean scelte0[] = new boolean[13];	
	public CheckPanel[] checks0;
	
	public boolean[] scelte1;
	public FormSection[] fs1 = new FormSection[6];
	public CheckPanel[] checks1_0, checks1_1, checks1_2, checks1_3, checks1_4, checks1_5;
	public LabelComponent[] lab1_0, lab1_1, lab1_2,lab1_3,lab1_4,lab1_5;
	public boolean[] scelte1_0,scelte1_1,scelte1_2,scelte1_3,scelte1_4,scelte1_5;
	public CheckPanel checkNeo;
	public LabelComponent labelNeo;
	
	public long RP1_1, RP1_2, RP2, RP3, sommaMED, RP7;
	
	public long rivalut;

	RadioPanel radio0;


    /**
     * Runs for the current step. It reshapes wPath's current PathStep fields: it renames them,
     * appends derived or fixed fields, or drops unused ones.
     */
    protected void addVirtualFields()
    {
    	int curStep = currentStep,choice=0;
    	// Branches compare the step's stepType with the STEP_ constants, not its position curStep
    	// in flowSteps.
    	int step = flowSteps[curStep].stepType;
    	
    	// A pane with a flagIndex is a yes/no chooser, and its answer is stored as pathChosen ==
    	// 1. This runs before the branches below, so the branch for this same step already reads
    	// the new flag.
    	if( flowSteps[curStep].getEditPane().flagIndex > -1 )
            flags[ flowSteps[curStep].getEditPane().flagIndex ] = 
            	flowSteps[curStep].getEditPane().pathChosen == 1;

    	if( step == STEP_6) { // sezione spese mediche

            PathStep pathStep = wPath.getCurrentPathStep();
    		// Above limite30000, the entered field is kept and RP018001 is appended as 1 or 0 from
    		// flags[2]. Below the limit with flags[2] false, only RP018001 "0" remains. Other
    		// combinations leave the fields as entered, including a sum equal to limite30000 or
    		// flags[2] true at or below it.
    		if (flags[2] && sommaMED > limite30000){
	    		PathField[] newFields = new PathField[2];
	    		newFields[0] = pathStep.fields[0];
	    		newFields[1] = new PathField("RP018001", "1");
	    		pathStep.fields = newFields;
    		}
    		else if (!flags[2] && sommaMED > limite30000) {
	    		PathField[] newFields = new PathField[2];
	    		newFields[0] = pathStep.fields[0];
	    		newFields[1] = new PathField("RP018001", "0");
	    		pathStep.fields = newFields;
    		}
            else if (!flags[2] && sommaMED < limite30000) {
	    		PathField[] newFields = new PathField[1];
	    		newFields[0] = new PathField("RP018001", "0");
	    		pathStep.fields = newFields;
    		}
    	}
    	else if( step == STEP_8 ) 
    	{
            PathStep pathStep = wPath.getCurrentPathStep();
    		// The first field is kept and RP004001 is appended as 1 or 0 from flags[0].
    		if (flags[0]){
	    		PathField newFields[] = new PathField[2];				
	    		newFields[0] = pathStep.fields[0];
	    		newFields[1] = new PathField("RP004001", "1");
	    		pathStep.fields = newFields;
    		}
   		else {
	    		PathField newFields[] = new PathField[2];				
	    		newFields[0] = pathStep.fields[0];
	    		newFields[1] = new PathField("RP004001", "0");
	    		pathStep.fields = newFields;
   		}

    	}
    	else if (step == STEP_9) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// Long.parseLong throws NumberFormatException on an empty or non-numeric entry. With
    		// flags[0] set, the amount is divided by four using integer division, so 1003 gives
    		// 250.
    		long impRP4 = Long.parseLong(wPath.getCurrentPathStep().fields[0].valore);
    		long RP4 = 0;
    		if (flags[0])
    			RP4 = impRP4 / 4;
    		else
    			RP4 = impRP4;
    		PathField newFields[] = new PathField[2];				
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP004002_2TOT", String.valueOf(RP4));
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_11) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// Here the amount comes from the second field and is always divided by four, while the
    		// first field is the one kept.
    		long impRP4 = Long.parseLong(wPath.getCurrentPathStep().fields[1].valore);
   		long RP4 = impRP4 / 4;
    		PathField newFields[] = new PathField[2];				
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP004002_2TOT", String.valueOf(RP4));
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_14) {
            PathStep pathStep = wPath.getCurrentPathStep();
		// Same pattern as the RP004001 step, with RP005001 taken from flags[1].
		if (flags[1]){
			PathField newFields[] = new PathField[2];
			newFields[0] = pathStep.fields[0];
			newFields[1] = new PathField("RP005001", "1"); 
			pathStep.fields = newFields;
		}
		else {
			PathField newFields[] = new PathField[2];				
			newFields[0] = pathStep.fields[0];
			newFields[1] = new PathField("RP005001", "0");
			pathStep.fields = newFields;
		}
	}
       	else if (step == STEP_15) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// Same rule as the RP004 amount: a quarter when flags[1] is set, with integer
    		// division, otherwise the amount as entered.
    		long impRP5 = Long.parseLong(wPath.getCurrentPathStep().fields[0].valore);
    		long RP5 = 0;
    		if (flags[1])
    			RP5 = impRP5 / 4;
    		else
    			RP5 = impRP5;
    		PathField newFields[] = new PathField[2];				
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP005002", String.valueOf(RP5));
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_17) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		long impRP5 = Long.parseLong(wPath.getCurrentPathStep().fields[1].valore);
    		long RP5 = impRP5 / 4;
    		PathField newFields[] = new PathField[2];				
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP005002", String.valueOf(RP5));
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_19) {
            PathStep pathStep = wPath.getCurrentPathStep();
            Vector<PathField> newFields = new Vector<PathField>();
           // Each non-empty amount becomes a pair: the value under RP006002 and a fixed code of 4,
           // 3 or 2 for the first, second and third field. Empty fields add nothing, so the result
           // holds zero to six fields in that order.
           if( !pathStep.fields[0].valore.equals( "" ) )
            {
                newFields.addElement( new PathField( "RP006002*1_17LST", pathStep.fields[0].valore ) );
                newFields.addElement( new PathField( "RP006001*1_18LST", "4" ) );
            }
            if( !pathStep.fields[1].valore.equals( "" ) )
            {
               newFields.addElement( new PathField( "RP006002*1_17LST", pathStep.fields[1].valore ) );
                newFields.addElement( new PathField( "RP006001*1_18LST", "3" ) );
            }
           if( !pathStep.fields[2].valore.equals( "" ) )
            {
                newFields.addElement( new PathField( "RP006002*1_17LST", pathStep.fields[2].valore ) );
                newFields.addElement( new PathField( "RP006001*1_18LST", "2" ) );
            }
            // Copio i valori di nuovi PathField
            PathField fields[] = new PathField[newFields.size()];
            newFields.copyInto(fields);
            pathStep.fields = fields;

    	}
    	else if (step == STEP_21) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		long RP8 = Long.parseLong(wPath.getCurrentPathStep().fields[0].valore);
    		// rivalut is limite4000 minus RP7, clamped at zero, and RP008001_4TOT gets the smaller
    		// of rivalut and RP8. Example: limite4000 4000 and RP7 1500 give rivalut 2500. Then
    		// RP8 3000 writes 2500, and RP8 1000 writes 1000. The clamped rivalut stays in the
    		// field after this step.
    		rivalut = limite4000 - RP7;
    		if (rivalut <= 0) {
    			rivalut = 0;
    			PathField newFields[] = new PathField[2];
   			newFields[0] = pathStep.fields[0];
   			newFields[1] = new PathField("RP008001_4TOT", String.valueOf(rivalut));
   			pathStep.fields = newFields;
    		}
    		else if (rivalut > 0) {
    			if (RP8 < rivalut) {
    				PathField newFields[] = new PathField[2];
    				newFields[0] = pathStep.fields[0];
    				newFields[1] = new PathField("RP008001_4TOT", String.valueOf(RP8));
    				pathStep.fields = newFields;
    			}
    			else{
    				PathField newFields[] = new PathField[2];
    				newFields[0] = pathStep.fields[0];
    				newFields[1] = new PathField("RP008001_4TOT", String.valueOf(rivalut));
    				pathStep.fields = newFields;
    				
    			}
    		}
    	}
    	else if (step == STEP_38) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// Each of these steps keeps the entered field and tags it with a fixed code. RP025001
    		// gets 2, 1, 5, 4 and 3 for STEP_38, STEP_43, STEP_ALTRI_ONERI_DED, STEP_46 and
    		// STEP_54. RP038001 gets 2 and 1 for STEP_40 and STEP_51. RP015001 gets 25 to 28 for
    		// STEP_55 to STEP_58.
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","2");
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_40) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP038001*1_15LST","2");
    		pathStep.fields = newFields;
    		
    	}
    	else if (step == STEP_43) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","1");
    		pathStep.fields = newFields;
    		
    	}
    	else if (step == STEP_ALTRI_ONERI_DED) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","5");
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_46) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","4");
    		pathStep.fields = newFields;
    		
    	}
    	else if(step == STEP_51) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP038001*1_15LST","1");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_54) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","3");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_55) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","25");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_56) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","26");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_57) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","27");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_58) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","28");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_47) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		int anno = Integer.parseInt(wPath.getCurrentPathStep().fields[0].valore);
    		boolean isPrimaDiOttobre = (wPath.getCurrentPathStep().fields[1].valore.equals("PRIMA"));
    		String cf = wPath.getCurrentPathStep().fields[2].valore;
    		int imp = Integer.parseInt(wPath.getCurrentPathStep().fields[3].valore);

    		// the year (and, for 2006, the period) selects the RP031 or RP027 rows
    		if (anno>=2000 && (anno != 2006 || !isPrimaDiOttobre)) {
    			// Slots are filled by index, not in order: slot i always takes the value of input
    			// field i, and slot 1 keeps the original period field. The amount is rewritten
    			// from the parsed int, so "0150" becomes "150".
    			PathField newFields[] = new PathField[11];
    			newFields[0] = new PathField("RP031001*3_10LST", String.valueOf(anno));
    			newFields[1] = pathStep.fields[1];
    			newFields[2] = new PathField("RP031002*3_11LST", cf);
    			newFields[3] = new PathField("MP031008*3_19LST", String.valueOf(imp));
				newFields[4] = new PathField("RP031003*3_12LST",wPath.getCurrentPathStep().fields[4].valore);
				newFields[8] = new PathField("RP031004*3_13LST",wPath.getCurrentPathStep().fields[8].valore);
				newFields[5] = new PathField("RP031A07*3_16LST",wPath.getCurrentPathStep().fields[5].valore);
				newFields[6] = new PathField("RP031B07*3_17LST",wPath.getCurrentPathStep().fields[6].valore);
				newFields[7] = new PathField("RP031C07*3_18LST",wPath.getCurrentPathStep().fields[7].valore);
				newFields[9] = new PathField("RP031005*3_14LST",wPath.getCurrentPathStep().fields[9].valore);
				newFields[10] = new PathField("RP031006*3_15LST",wPath.getCurrentPathStep().fields[10].valore);
    			pathStep.fields = newFields;
    		}
    		else {
    			PathField newFields[] = new PathField[11];
    			newFields[0] = new PathField("RP027001*3_0LST", String.valueOf(anno));
    			newFields[1] = pathStep.fields[1];
    			newFields[2] = new PathField("RP027002*3_1LST", cf);
    			newFields[3] = new PathField("MP027008*3_9LST", String.valueOf(imp)); 
				newFields[4] = new PathField("RP027003*3_2LST",wPath.getCurrentPathStep().fields[4].valore);
				newFields[8] = new PathField("RP027004*3_3LST",wPath.getCurrentPathStep().fields[8].valore);
				newFields[5] = new PathField("RP027A07*3_6LST",wPath.getCurrentPathStep().fields[5].valore);
				newFields[6] = new PathField("RP027B07*3_7LST",wPath.getCurrentPathStep().fields[6].valore);
				newFields[7] = new PathField("RP027C07*3_8LST",wPath.getCurrentPathStep().fields[7].valore);
				newFields[9] = new PathField("RP027005*3_4LST",wPath.getCurrentPathStep().fields[9].valore);
				newFields[10] = new PathField("RP027006*3_5LST",wPath.getCurrentPathStep().fields[10].valore);
    			pathStep.fields = newFields;
    			}

    	}
    	else if (step == STEP_49) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// When both the first and third entries are filled, all four fields become two
    		// repeated pairs under the RP035 names. With only the first filled, the first two
    		// fields stay as entered and the rest are dropped. With the first empty, the fields
    		// are left unchanged.
    		if (!pathStep.fields[0].valore.equals("") &&
    				!pathStep.fields[2].valore.equals("")) {
    			PathField newFields[] = new PathField[4];
    			newFields[0] = new PathField("RP035001*1_19LST",pathStep.fields[0].valore);
    			newFields[1] = new PathField("RP035002*1_20LST", pathStep.fields[1].valore);
   			newFields[2] = new PathField("RP035001*1_19LST",pathStep.fields[2].valore);
    			newFields[3] = new PathField("RP035002*1_20LST", pathStep.fields[3].valore);
    			pathStep.fields = newFields;
    	   		}
    	   					else if (!pathStep.fields[0].valore.equals("")) {
    	    					PathField newFields[] = new PathField[2];
    	    					newFields[0]=pathStep.fields[0];
    	    					newFields[1]= pathStep.fields[1];
    	    					pathStep.fields = newFields;
    	    					}
    	}

    	else if (step == STEP_50) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// Same rule as the previous step, with the RP036 names.
    		if (!pathStep.fields[0].valore.equals("") &&
    				!pathStep.fields[2].valore.equals("")) {
    			PathField newFields[] = new PathField[4];
    			newFields[0] = new PathField("RP036001*1_21LST",pathStep.fields[0].valore);
    			newFields[1] = new PathField("RP036002*1_22LST", pathStep.fields[1].valore);
   			newFields[2] = new PathField("RP036001*1_21LST",pathStep.fields[2].valore);
    			newFields[3] = new PathField("RP036002*1_22LST", pathStep.fields[3].valore);
    			pathStep.fields = newFields;
    			}
    	
				else if (!pathStep.fields[0].valore.equals("")) {
					PathField newFields[] = new PathField[2];
					newFields[0]=pathStep.fields[0];
					newFields[1]= pathStep.fields[1];
					pathStep.fields = newFields;
					}
    	}
    	 
    	// choice is never reassigned, so every step that is not a path chooser records stepChosen
    	// 0.
    	if( !flowSteps[curStep].getEditPane().isPathChooser )
            wPath.getCurrentPathStep().stepChosen = choice;
    }

	/**
	 * Final page: a single full-width label closing the wizard, followed by a line marker.
	 */
	public void buildEndWizard(WizardStep wStep) {
		FormLayout fl = new FormLayout(5, 5);
		wStep.getEditPane().setLayout(fl);
		LabelComponent label = new LabelComponent(
			"La compilazione assistita \u00e8 terminata.",
			2
		);
		wStep.getEditPane().add(label, "100%");
		fl.insertLineMarker(wStep.getEditPane());
	}
}
