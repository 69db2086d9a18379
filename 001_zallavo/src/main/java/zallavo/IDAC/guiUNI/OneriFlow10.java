/*
 * Runs a multi-page Swing wizard that gathers expense and deduction amounts and turns them into
 * coded path fields. The constructor shows only three pages: a category checklist, a sub-category
 * checklist and an end page. Leaving the sub-category page makes checkOnNext call
 * initializeFlowOneri, which builds one page, or a small block of pages, per ticked item and links
 * them through next indices. Shared state lives in fields: static limits filled when the first
 * page is left, amounts saved by checkOnNext, the flags array and the label slots. checkFields
 * validates a page by stepType, refreshStepIfNeeded sets texts and visibility, addVirtualFields
 * re-codes the current path step, and endWizard hands the path to the controller.
 */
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
import zallavo.IDAC.swingset.ComboInput;
import zallavo.IDAC.swingset.FilterInputField;
import java.awt.Font;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.PIVA;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDAC.structUNI.ControllerUNI10;

/**
 * Pages are recognised everywhere by the stepType that initializeFlowOneri assigns, not by their
 * index in flowSteps. The chains in checkFields, checkOnNext, addVirtualFields and
 * refreshStepIfNeeded therefore match on those numbers. currentStep, flowSteps, wPath and wDialog
 * are inherited and are used throughout the class.
 */
public class OneriFlow10 extends WizardFlow implements ActionListener {

	private static final long serialVersionUID = 6948322111105697116L;

	// ************************   Costanti *************************************
	public static final int FLAG_RATE_AUTO = 0;
	/**
	 * These constants name indices into flags, though the code below indexes flags with literals.
	 * Index 0 comes from the car-rateization page (buildOner_8, flagIndex 0), index 1 from the
	 * guide-dog rateization page (buildOner_14, flagIndex 1) and index 2 from the
	 * medical-rateization page (buildOner_6, flagIndex 2).
	 */
	public static final int FLAG_RATE_CANI = 1;
	public static final int FLAG_RATEIZZAZIONE = 2;

	/**
	 * An entry is set to true when a page whose pane has flagIndex k is left with pathChosen equal
	 * to 1; both checkOnNext and the start of addVirtualFields do this. addVirtualFields reads the
	 * flags to choose between 1 and 0 codes and to decide whether an amount is divided by four.
	 * All entries start false.
	 */
	public boolean[] flags = new boolean[3];

	/**
	 * Builds only the starting three-page flow. The full flow replaces it once checkOnNext runs
	 * for the sub-category page (stepType 61). quadro is passed unchanged to WizardFlow.
	 */
	public OneriFlow10(String quadro) {
		super(quadro);
		initializeFlowOneri0();
	}
	
    /**
     * These constants name the slots of labels that builders fill with empty text and
     * refreshStepIfNeeded later writes. The code uses the matching literals. For example,
     * buildOner_6 stores slot 4 (LAB_RATE_MED) and case 6 of refreshStepIfNeeded sets its text.
     */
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
	 * Label slots shared between the builders and refreshStepIfNeeded. Each time
	 * initializeFlowOneri rebuilds the pages, a slot is reassigned to the label of the newest page
	 * of that kind. A slot whose page is not in the current flow keeps whatever it last held, so
	 * refreshStepIfNeeded writes only to the slot that belongs to the step type being shown.
	 */
	public LabelComponent[] labels = new LabelComponent[20];

	/**
	 * addVirtualFields compares stepType against these values. Up to STEP_46 each constant equals
	 * the number in its name. STEP_ALTRI_ONERI_DED takes 47, so every later constant is one higher
	 * than its name: STEP_47 is 48 (the renovation page of buildOner_47), STEP_49 is 50 (rent),
	 * STEP_51 is 52 (scholarship), STEP_54 is 55 (ONLUS donations), and STEP_55 to STEP_58 are 56
	 * to 59. STEP_0_0 and STEP_0_1 equal the types 60 and 61 of the two opening pages.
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


	/**
	 * Unit suffix appended to every limit shown in messages and label texts. It is empty until
	 * checkOnNext leaves the first page (stepType 60), which sets it to " Euro". Being static, it
	 * is shared by every instance.
	 */
	public static String descrImporti = "";

	/**
	 * Amount limits used by checkFields and by the label texts. All are static and stay 0 until
	 * checkOnNext runs for stepType 60, which gives each a fixed value (for example limite30000
	 * becomes 15494 and limite4000 becomes 2066). The full flow is built only after that, so its
	 * pages see the assigned values.
	 */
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
	
	/**
	 * One entry per box of the first page, in the order of buildStep_0's descriptions: 0 medical,
	 * 1 disability, 2 deferred medical, 3 mortgages, 4 other detractions, 5 donations, 6 other
	 * charges, 7 renovation, 8 rent, 9 worker rent, 10 scholarship, 11 CUD. It is filled in
	 * checkOnNext for stepType 60 and read by initializeFlowOneri, checkFields and the visibility
	 * code of the second page.
	 */
	public boolean scelte0[] = new boolean[13];	
	/**
	 * Recreated each time buildStep_0 runs, including when initializeFlowOneri rebuilds the first
	 * page, so checkOnNext always reads the boxes of the newest first page.
	 */
	public CheckPanel[] checks0;
	
	public boolean[] scelte1;
	/**
	 * Section headers of the second page. fs1[0] to fs1[5] are shown for scelte0 entries 0, 1, 3,
	 * 4, 5 and 6 respectively. scelte0[2] (deferred medical expenses) has no sub-choices, so it
	 * has no header.
	 */
	public FormSection[] fs1 = new FormSection[6];
	/**
	 * Check boxes of the second page, grouped by section. checks1_4 holds the thirteen donation
	 * items; the box at index k becomes stepType 28+k in initializeFlowOneri. checks1_5 holds the
	 * twelve other-charges items.
	 */
	public CheckPanel[] checks1_0, checks1_1, checks1_2, checks1_3, checks1_4, checks1_5;
	public LabelComponent[] lab1_0, lab1_1, lab1_2,lab1_3,lab1_4,lab1_5;
	/**
	 * Values of the second page's boxes, copied in checkOnNext for stepType 61. Each call to
	 * buildStep_1 replaces these arrays with new ones that are all false.
	 */
	public boolean[] scelte1_0,scelte1_1,scelte1_2,scelte1_3,scelte1_4,scelte1_5;
	public CheckPanel checkNeo;
	public LabelComponent labelNeo;
	
	/**
	 * Amounts kept across pages, each stored as 0 when its field is blank. RP1_1 comes from
	 * stepType 1; RP1_2 comes from stepType 2 or 3, the two alternative branches after the
	 * exemption question; RP2 comes from 4, RP3 from 5 and RP7 from 20. sommaMED is their medical
	 * total. refreshStepIfNeeded computes it for stepType 6, and addVirtualFields reads it on the
	 * same page.
	 */
	public long RP1_1, RP1_2, RP2, RP3, sommaMED, RP7;
	
	/**
	 * Room left under limite4000 after the first-home mortgage amount RP7. addVirtualFields
	 * computes it for STEP_21 and clamps it at 0.
	 */
	public long rivalut;

	/**
	 * Yes/no choice of the medical-rateization page, kept in a field for two uses.
	 * refreshStepIfNeeded hides it when the medical total is not above the limit, and checkFields
	 * asks for an answer only while it is visible.
	 */
	RadioPanel radio0;


    /**
     * Rewrites the fields of the current path step for pages whose output needs codes or derived
     * amounts. Each branch builds a new array, keeping or re-coding the entered values and
     * appending PathFields, and assigns it to pathStep.fields. The entered values of that step are
     * thus replaced in the path. Every step type handled below is marked hasVirtualFields in
     * initializeFlowOneri. Types 28 to 37 are also marked but have no branch, so their fields pass
     * through unchanged.
     */
    protected void addVirtualFields()
    {
    	// choice stays 0 and is written to stepChosen at the end for pages that are not path
    	// choosers.
    	int curStep = currentStep,choice=0;
    	int step = flowSteps[curStep].stepType;
    	
    	// Same flag update as in checkOnNext, repeated here so the branches below see the answer
    	// given on this very page. For example, the STEP_8 branch reads flags[0], which comes from
    	// its own pane (flagIndex 0).
    	if( flowSteps[curStep].getEditPane().flagIndex > -1 )
            flags[ flowSteps[curStep].getEditPane().flagIndex ] = 
            	flowSteps[curStep].getEditPane().pathChosen == 1;

    	if( step == STEP_6) { // sezione spese mediche

            PathStep pathStep = wPath.getCurrentPathStep();
    		// Medical rateization. When the total is above limite30000 the radio value stays at
    		// index 0, and RP018001 is appended as 1 if the user chose rateization (flags[2]) or 0
    		// if not.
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
            // Car-rateization question (flagIndex 0). The radio value is kept and RP004001 is
            // appended as 1 or 0 according to flags[0].
            PathStep pathStep = wPath.getCurrentPathStep();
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
    		// Amount for cars bought this year. RP004002_2TOT receives a quarter of it when
    		// rateization was chosen on the previous page (flags[0]), otherwise the whole amount.
    		// Long division truncates, so 10001 with rateization gives 2500. Long.parseLong throws
    		// NumberFormatException on a blank or non-numeric value.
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
    		// Earlier car rateization. fields[0] is the rata combo (RP004001) and fields[1] the
    		// total expense. The amount field is always replaced by a quarter of the total, while
    		// the combo is kept. Example: 12000 gives RP004002_2TOT 3000.
    		long impRP4 = Long.parseLong(wPath.getCurrentPathStep().fields[1].valore);
   		long RP4 = impRP4 / 4;
    		PathField newFields[] = new PathField[2];				
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP004002_2TOT", String.valueOf(RP4));
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_14) {
            PathStep pathStep = wPath.getCurrentPathStep();
		// Guide-dog rateization question (flagIndex 1). It works like STEP_8: the radio is kept
		// and RP005001 is appended as 1 or 0 from flags[1].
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
    		// Guide-dog purchase amount. RP005002 gets the amount divided by four when flags[1] is
    		// set, otherwise the full amount. Example: 4000 with rateization gives 1000.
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
    		// Earlier guide-dog rateization, handled like STEP_11. The rata combo (RP005001) is
    		// kept and the amount becomes a quarter of fields[1].
    		long impRP5 = Long.parseLong(wPath.getCurrentPathStep().fields[1].valore);
    		long RP5 = impRP5 / 4;
    		PathField newFields[] = new PathField[2];				
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP005002", String.valueOf(RP5));
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_19) {
            PathStep pathStep = wPath.getCurrentPathStep();
            // Adds one pair per filled amount field of buildOner_19: the amount under
            // RP006002*1_17LST, followed by RP006001*1_18LST with 4, 3 or 2 for the first, second
            // or third field. Blank fields add nothing. Entering only the third amount gives the
            // two-element array [amount, 2]; leaving all three blank gives an empty array.
            Vector<PathField> newFields = new Vector<PathField>();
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
    		// Other mortgages. RP008001_4TOT receives the entered amount capped at rivalut, the
    		// part of limite4000 that the first-home mortgage RP7 leaves free. Example: limite4000
    		// 2066 and RP7 1500 give rivalut 566. Entering 400 writes 400, entering 900 writes
    		// 566, and an RP7 of 2066 or more writes 0.
    		long RP8 = Long.parseLong(wPath.getCurrentPathStep().fields[0].valore);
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
            // This branch and the ones that follow keep the single entered amount and append a
            // fixed code telling which item the shared amount field belongs to. The ONG page, the
            // health-fund page (43), the university page (46), the ONLUS page (55) and the
            // other-deductibles page (47) all write RP025002*1_13LST. Here they are told apart by
            // RP025001*1_12LST values 2, 1, 4, 3 and 5.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","2");
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_40) {
            // The hospital-donation page and the scholarship page (STEP_51) share
            // RP038002*1_16LST. RP038001*1_15LST is 2 here and 1 there.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP038001*1_15LST","2");
    		pathStep.fields = newFields;
    		
    	}
    	else if (step == STEP_43) {
            // Health-fund contributions page (stepType 43), code 1.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","1");
    		pathStep.fields = newFields;
    		
    	}
    	else if (step == STEP_ALTRI_ONERI_DED) {
            // Other deductible charges page (stepType 47), code 5.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","5");
    		pathStep.fields = newFields;
    	}
    	else if (step == STEP_46) {
            // University and research donations page (stepType 46), code 4.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","4");
    		pathStep.fields = newFields;
    		
    	}
    	else if(step == STEP_51) {
            // STEP_51 is 52, the scholarship page of buildOner_51, code 1.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP038001*1_15LST","1");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_54) {
            // STEP_54 is 55, the ONLUS donations page of buildOner_54, code 3.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP025001*1_12LST","3");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_55) {
            // STEP_55 to STEP_58 are 56 to 59: the veterinary, interpreting, nursery and other-19%
            // pages. All four share RP015002*3_11LST, and RP015001*3_10LST is set to 25, 26, 27
            // and 28 respectively. endWizard emits the same two codes for nonzero WZ totals.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","25");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_56) {
            // Interpreting services page (stepType 57), code 26.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","26");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_57) {
            // Nursery fees page (stepType 58), code 27.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","27");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_58) {
            // Other 19% charges page (stepType 59), code 28.
            PathStep pathStep = wPath.getCurrentPathStep();
    		PathField newFields[] = new PathField[2];
    		newFields[0] = pathStep.fields[0];
    		newFields[1] = new PathField("RP015001*3_10LST","28");
    		pathStep.fields = newFields;		
    	}
    	else if(step == STEP_47) {
            PathStep pathStep = wPath.getCurrentPathStep();
    		// STEP_47 is 48, the renovation page. Year, period, identifier and amount are read by
    		// the field order of buildOner_47: 0 year, 1 period radio, 2 identifier, 3 amount.
    		// Integer.parseInt throws NumberFormatException on a blank year or amount.
    		int anno = Integer.parseInt(wPath.getCurrentPathStep().fields[0].valore);
    		boolean isPrimaDiOttobre = (wPath.getCurrentPathStep().fields[1].valore.equals("PRIMA"));
    		String cf = wPath.getCurrentPathStep().fields[2].valore;
    		int imp = Integer.parseInt(wPath.getCurrentPathStep().fields[3].valore);

    		// the year (and, for 2006, the period) selects the RP031 or RP027 rows
    		if (anno>=2000 && (anno != 2006 || !isPrimaDiOttobre)) {
    			// Example: 2003, or 2006 with DOPO, takes this RP031 branch; 1999, or 2006 with
    			// PRIMA, takes the RP027 branch. In both branches index 1 keeps the original
    			// period field, and every other index is re-coded from the value at the same
    			// index, so the array still has 11 entries.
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
    			// Same layout as above, with the RP027 codes for early years and for 2006 invoices
    			// marked PRIMA.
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
    		// STEP_49 is 50, the rent page. Fields 0 to 3 are the first-period days and percent,
    		// then the second-period days and percent. When both day fields are filled, both
    		// periods are emitted as two RP035001 / RP035002 pairs.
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
            // STEP_50 is 51, the worker-relocation rent page. The logic is the same as for
            // STEP_49, with RP036 codes.
            PathStep pathStep = wPath.getCurrentPathStep();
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
					// Only the first period is filled: the uncoded second-period fields are
					// dropped and the first two fields are kept, already coded RP035001 and
					// RP035002 by the builder. When the first days are blank, nothing changes.
					PathField newFields[] = new PathField[2];
					newFields[0]=pathStep.fields[0];
					newFields[1]= pathStep.fields[1];
					pathStep.fields = newFields;
					}
    	}
    	 
    	// Pages that are not path choosers record stepChosen 0; path chooser pages are left
    	// untouched.
    	if( !flowSteps[curStep].getEditPane().isPathChooser )
            wPath.getCurrentPathStep().stepChosen = choice;
    }

	/**
	 * Fills the last page with a single closing message. initializeFlowOneri and
	 * initializeFlowOneri0 give this page a WizardStep whose next is -1.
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



  //o-O-o
  //   Spese in esenzione
  //o-O-o
  public WizardStep buildOner_0(int[] next, String descr, String title) {//oner 0

    // Path chooser asking whether exempt expenses were paid by a relative. initializeFlowOneri
    // gives it two targets: the relative's amount page at i+1 and the own-expenses page at i+3.
    // Like every builder here it lays out rows with a FormLayout and calls insertLineMarker after
    // each row. Each page opens with a titled "negativo" FormSection and closes with an untitled
    // "color" section; add takes a percentage width.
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

	label = new LabelComponent("In tal caso, qualora il contribuente si rivolga, per fruire delle predette prestazioni o terapie, a strutture sanitarie  diverse da quelle pubbliche e la relativa spesa sia sostenuta in tutto o in parte da un suo familiare, la detrazione del 19% pu\u00f2 essere trasferita, entro determinati limiti, a detto  familiare che le ha sostenute e che provveder\u00e0 ad indicarle nel rigo RP2 della propria dichiarazione.", 4);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("Si precisa che il contribuente non deve essere a carico del familiare che ha sostenuto le spese; nel caso sia a carico infatti, il familiare porterebbe direttamente in detrazione tali spese indicandole normalmente a colonna 2 del rigo RP1 della propria dichiarazione.",4);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

	label = new LabelComponent("Hai diritto all'esenzione per le suddette tipologie e hai un familiare del quale non sei fiscalmente a carico, che ha sostenuto per tuo conto in tutto o in parte tali spese e che rientra in una delle categorie sotto elencate?", 3);
	wStep.getEditPane().add(label, "100%");
	fl.insertLineMarker(wStep.getEditPane());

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

      // Sì carries value 0 and No value 1. The radio notifies both the pane and this flow.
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

    // Amount paid by the relative, bound to MP001001. checkOnNext saves it into RP1_1 when leaving
    // stepType 1, and it is one of the four terms of sommaMED.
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

    // Chooser asking whether car rateization was requested in the previous return.
    // initializeFlowOneri gives it the targets i+4 (current-rata page) and i+5 (the first page
    // after the car block).
    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().isPathChooser = true;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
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

    // Current rata for a car bought earlier. The combo RP004001 has values 0, 2, 3 and 4, where 0
    // means nothing chosen and is refused by checkFields for stepType 11. It is followed by the
    // total amount in an uncoded field, which addVirtualFields (STEP_11) replaces with a quarter
    // of the total.
    WizardStep wStep = new WizardStep(next, descr);
    // lockType is 0 here, while most single-next steps in this class set 1.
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

	ComboInput campo = new ComboInput("RP004001", " ", " *2   rata*3   rata*4   rata", "0*2*3*4", 'L');
	wStep.getEditPane().add(campo, "15%");
	fl.insertLineMarker(wStep.getEditPane());

    fl.insertLineMarker(wStep.getEditPane());
    // refreshStepIfNeeded writes slot 2's text in case 11, quoting limite35000.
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

    // Medical and assistance expenses for disabled people: a single RP022001 amount. checkFields
    // has no branch for stepType 12, so only defaultCheckFields applies.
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

    // Chooser for guide-dog purchases made this year. Its targets are i+1 (the rateization
    // question, then the amount) and i+3 (the earlier-rateization question).
    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().isPathChooser = true;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Anno spese", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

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

    // flagIndex 1 makes the answer set flags[1]. addVirtualFields uses that flag on this page
    // (RP005001) and on the amount page that follows (division by four). Sì carries 1 and No 0.
    WizardStep wStep = new WizardStep(next, descr);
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

    // Guide-dog purchase amount in an uncoded WZ000000 field; addVirtualFields (STEP_15) emits it
    // as RP005002. The local variable named labels hides the labels field inside this method.
    WizardStep wStep = new WizardStep(next, descr);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese cani guida", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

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

    // Chooser for an earlier guide-dog rateization. Its targets are i+4 (current-rata page) and
    // i+5 (the first page after the block).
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

    // Same layout as buildOner_11 for guide dogs: the combo RP005001 with values 0, 2, 3 and 4,
    // then the total amount. checkFields for stepType 17 requires a rata and a non-blank amount.
    // addVirtualFields divides the amount by four.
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

	ComboInput campo = new ComboInput("RP005001", " ", " *2   rata*3   rata*4   rata", "0*2*3*4", 'L');
	wStep.getEditPane().add(campo, "15%");
	fl.insertLineMarker(wStep.getEditPane());

    fl.insertLineMarker(wStep.getEditPane());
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

    // Yes/no question on guide-dog upkeep, bound directly to RP037001 with 1 for Sì and 0 for No.
    // The page is not a path chooser, so the answer is only stored.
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

    // Three uncoded amount fields for rateized medical expenses of earlier years, in the order
    // 2001, 2002, 2005. That order fixes the codes 4, 3 and 2 that addVirtualFields pairs with
    // them. checkFields (stepType 19) requires at least 3841 in each of the first two fields when
    // filled.
    WizardStep wStep = new WizardStep(next, descr, title);
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout(5, 5);
    wStep.getEditPane().setLayout(fl);
    fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Spese sanitarie rateizzate", "negativo");
    fs.setFont(new Font("Dialog", Font.BOLD, 12));
    wStep.getEditPane().add(fs, "100%");
    fl.insertLineMarker(wStep.getEditPane());

    labels[15] = new LabelComponent("", 4);
    wStep.getEditPane().add(labels[15], "100%");
    fl.insertLineMarker(wStep.getEditPane());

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


    /**
     * Total medical expenses including the exempt ones, on the branch where a relative paid part
     * of them. It writes MP001002_0TOT, like buildOner_3, and checkOnNext saves the value into
     * RP1_2 for stepType 2.
     */
    public WizardStep buildOner_2(int next, String descr) {
        WizardStep wStep = new WizardStep(next, descr);
        wStep.getEditPane().lockType = 0;
        FormLayout fl = new FormLayout(5, 5);
        wStep.getEditPane().setLayout(fl);
        fl.insertLineMarker(wStep.getEditPane());
        FormSection fs = new FormSection("Spese sanitarie","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
        wStep.getEditPane().add(fs,"100%");
        fl.insertLineMarker(wStep.getEditPane());
        LabelComponent label = new LabelComponent("Indica l'importo complessivo delle spese sanitarie comprensivo di quello relativo alle spese per determinate patologie esenti per la parte che hai sostenuto direttamente (ad esclusione dell'eventuale importo sostenuto per tuo conto da un tuo familiare).", 4);
        wStep.getEditPane().add(label, "100%");
        fl.insertLineMarker(wStep.getEditPane());
        // Same field code as buildOner_3, so whichever branch the user takes fills the same total.
        FilterInputField campo = new FilterInputField("MP001002_0TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "25%");
        fl.insertLineMarker(wStep.getEditPane());
        label = new LabelComponent("Ricorda che rientrano nelle spese sanitarie:\nle spese sostenute per prestazioni chirurgiche, analisi, indagini radioscopiche, ricerche e applicazioni, prestazioni specialistiche, acquisto o affitto di protesi sanitarie, prestazioni di un medico generico (anche per visite e cure di medicina omeopatica), ricoveri per operazioni chirurgiche o degenze. Sono comprese anche le spese di assistenza specifica  sostenute per:", 6);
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

    /**
     * First-home mortgage interest, RP007001_3TOT. checkFields (stepType 20) bounds it between 1
     * and limite7000. checkOnNext keeps it as RP7, which later caps the other-mortgages amount.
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
        // refreshStepIfNeeded writes slot 5's text in case 20.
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
     * Other mortgages, entered in an uncoded field. addVirtualFields (STEP_21) turns it into
     * RP008001_4TOT after capping it. checkFields (stepType 21) refuses amounts at or above the
     * room left by RP7.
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
        labels[6] = new LabelComponent("", 3);
        wStep.getEditPane().add(labels[6], "100%");
        fl.insertLineMarker(wStep.getEditPane());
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
     * Restoration mortgages, RP009001_5TOT. checkFields (stepType 22) requires 1 to limite5000;
     * slot 7's text comes from case 22.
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
     * Renovation mortgages, RP010001_6TOT. checkFields (stepType 23) also requires 1 to
     * limite5000; slot 8's text comes from case 23.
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
     * Agricultural mortgages, RP011001_7TOT. stepType 24 has no branch in checkFields.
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
     * Insurance premiums, RP012001_8TOT. checkFields (stepType 25) requires 1 to limite2500, and
     * case 25 shows the limit in slot 18.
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
        // and ONLUS pages. Slots 11 to 17 and 19 are assigned by other builders.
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
     * Education expenses, RP013001_9TOT. stepType 26 has no branch in checkFields.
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
     * Funeral expenses, RP014001_10TOT. stepType 27 has no branch in checkFields.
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
     * Political parties. The amount goes into WZ000015_11TOT, a WZ total that endWizard turns into
     * an RP015001 / RP015002 pair with item number 15. checkFields (stepType 28) requires a value
     * between limite100 and limite200000.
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
        labels[9] = new LabelComponent("", 3);
        wStep.getEditPane().add(labels[9], "100%");
        fl.insertLineMarker(wStep.getEditPane());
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
     * ONLUS donations, WZ000016_12TOT (item 16 in endWizard). checkFields (stepType 29) requires 1
     * to limite4000, the limit that case 29 quotes in slot 10.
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
     * Own medical expenses when no relative paid. It uses the same MP001002_0TOT field as
     * buildOner_2, and checkOnNext saves it into RP1_2 for stepType 3.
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
        FilterInputField campo = new FilterInputField("MP001002_0TOT", "", 'I', 'L', 10);
        wStep.getEditPane().add(campo, "25%");
        fl.insertLineMarker(wStep.getEditPane());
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



  // Società sportive
  public WizardStep buildOner_30(int flowType ,String idStep, String lstTitoli  ) {
    // Amateur sports clubs, WZ000017_13TOT. checkFields (stepType 30) caps it at a fixed 1500, and
    // case 30 shows the same figure. initializeFlowOneri passes the next index, description and
    // title into these three parameters, as for the other builders.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Societ\u00e0 sportive","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    labels[11]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[11],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField c17=new FilterInputField("WZ000017_13TOT","",'I','L', 10 );
    wStep.getEditPane().add(c17,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };

  // Mutuo soccorso
  public WizardStep buildOner_31(int flowType ,String idStep, String lstTitoli  ) {
    // Mutual-aid societies, WZ000018_14TOT. checkFields (stepType 31) requires 1 to limite2500.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Mutuo soccorso","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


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
    // Social-promotion associations, WZ000019_15TOT. checkFields (stepType 32) requires 1 to
    // limite4000.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Societ\u00e0 di promozione sociale","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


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
    // Donations to the Venice arts society, WZ000020_16TOT. There is no step-specific check, and
    // endWizard reports it as item 20.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Biennale di Venezia","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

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
    // Expenses on listed property, WZ000021_17TOT, reported by endWizard as item 21.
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
    // Cultural and artistic activities, WZ000022_18TOT, reported as item 22.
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
    // Performing-arts bodies, WZ000023_19TOT, reported as item 23.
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
    // Music-sector bodies, WZ000024_20TOT, reported as item 24.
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
    // Non-governmental organisations. The amount is written to the shared RP025002*1_13LST, and
    // addVirtualFields (STEP_38) appends code 2 so the item can be told apart.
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
    // Religious institutions, RP021001. checkFields (stepType 39) requires 1 to 7231, while case
    // 39 of refreshStepIfNeeded sets the text in slot 14.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Istituzioni religiose","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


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
    // Exempt expenses paid for a non-dependent relative, MP002001. checkFields (stepType 4)
    // requires 1 to limite12000, and checkOnNext keeps the value as RP2, one of the terms of
    // sommaMED. Case 4 sets slot 1's text.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Spese per il familiare","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


    labels[1]=new LabelComponent(""  ,3 );
    wStep.getEditPane().add( labels[1],"100%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota


    FilterInputField campo=new FilterInputField("MP002001","",'I','L', 10 );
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
    // Hospital donation, in the field it shares with the scholarship page. addVirtualFields
    // (STEP_40) appends RP038001*1_15LST with value 2.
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
    // Social-security contributions: a long list of explanatory rows, then one RP019001 amount.
    // stepType 41 has no branch in checkFields.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Contributi previdenziali ed assistenziali","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    LabelComponent label = new LabelComponent("Indica il seguente importo:"  ,3 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

    label = new LabelComponent("Contributi obbligatori"  ,1 );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());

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
    fl.insertLineMarker(wStep.getEditPane());
    //--------------
    fl.insertLineMarker(wStep.getEditPane());
    //--------------

    label = new LabelComponent("Contributi volontari:\n dal 2001 si possono dedurre:"  ,2  );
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
    // Domestic workers' contributions, RP020001. checkFields (stepType 42) requires 1 to
    // limite3000, shown in slot 16 by case 42.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Collaboratori domestici","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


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
    // Health-fund contributions in the shared RP025002*1_13LST field. checkFields (stepType 43)
    // requires 1 to 1549, and addVirtualFields appends code 1.
    WizardStep wStep = new WizardStep(  flowType ,  idStep,  lstTitoli  );
    wStep.getEditPane().lockType = 1;
    FormLayout fl = new FormLayout( 5, 5  ) ; //imposta content pane
    wStep.getEditPane().setLayout(fl);

    fl.insertLineMarker(wStep.getEditPane()); // una riga marker

    FormSection fs = new FormSection("Contributi servizio sanitario","negativo");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());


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
    // Maintenance paid to a spouse: the spouse's tax code, then the amount. checkFields (stepType
    // 44) reads the tax code as campi[0] and rejects it when it is blank or when CF reports a
    // nonzero return code.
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

    // Type 'C' field of 16 characters; the amount field below uses type 'I' with 10.
    FilterInputField campo=new FilterInputField("RP023001","",'C','L', 16 );
    wStep.getEditPane().add(campo,"25%");
    fl.insertLineMarker(wStep.getEditPane());  // una riga su due vuota

    label = new LabelComponent("Indica l'importo delle assegni corrisposti al coniuge a seguito di separazione legale o divorzio"  ,3  );
    wStep.getEditPane().add( label,"100%");
    fl.insertLineMarker(wStep.getEditPane());


    campo=new FilterInputField("RP023002","",'I','L', 10 );
    wStep.getEditPane().add(campo,"30%");
    fl.insertLineMarker(wStep.getEditPane()); // una riga su due vuota

    fs = new FormSection("color");
    fs.setFont(new Font( "Dialog", Font.BOLD, 12 ) );
    wStep.getEditPane().add(fs,"100%") ;
    fl.insertLineMarker(wStep.getEditPane());

    return wStep;
  };


	/**
	 * Supplementary pension page: a code combo RP024001, where 0 means blank, and four amounts
	 * RP024002 to RP024005. Each amount row pairs an 80% label with a 20% field. stepType 45 has
	 * no branch in checkFields.
	 */
	public WizardStep buildOner_45(int next, String descr, String title) {
		WizardStep wStep = new WizardStep(next, descr, title);
		wStep.getEditPane().lockType = 1;

		// Pannello principale
		FormLayout fl = new FormLayout(5, 5);
		wStep.getEditPane().setLayout(fl);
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
		 // The item values 0 to 4 are stored as entered; nothing in this class interprets them.
		 c = new ComboInput("RP024001","Codice:", " *1  soggetti iscritti entro 28/4/93 a pensioni complem. (L. n.421 del 1992 - vecchi iscritti a vecchi fondi)*2  soggetti iscritti a pensioni per le quali è stato accertato lo squilibrio finanziario ed approvato il piano di riequilibrio*3  soggetti per i quali non è stato istituito un fondo di previdenza,  o non è prevista l'erogazione del TFR*4  soggetti con reddito di lav. dip. che non hanno aderito al fondo di previdenza negoziale","0*1*2*3*4",'L');
		wStep.getEditPane().add(c, "20%");
        fl.insertLineMarker(wStep.getEditPane());

		fl.insertLineMarker(wStep.getEditPane());
		label = new LabelComponent("Somme versate alle forme di previdenza per i familiari fiscalmente a carico, limitatamente alla parte che non trova capienza nel reddito complessivo di questi; qualora i contributi per familiari a carico siano versati tramite il datore di lavoro e quest'ultimo non li abbia esclusi (in tutto o in parte) dal reddito di lavoro dipendente, l'importo da indicare in questa colonna è rilevabile dalle annotazioni del CUD 2007", 5);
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
        fs = new FormSection("color");
        fs.setFont(new Font("Dialog", Font.BOLD, 12));
        wStep.getEditPane().add(fs, "100%");
        fl.insertLineMarker(wStep.getEditPane());


        return wStep;
	}


	/**
	 * Donations to universities, research bodies and parks, in the shared RP025002*1_13LST field.
	 * addVirtualFields (STEP_46) appends code 4.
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
	 * Other deductible charges in one total, in the shared RP025002*1_13LST field.
	 * addVirtualFields (STEP_ALTRI_ONERI_DED) appends code 5; the lettered labels are explanation
	 * only.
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
	 * Renovation page (stepType 48). checkFields and addVirtualFields index its data fields by the
	 * order they are added here: 0 year, 1 period radio, 2 identifier, 3 amount, 4 tipologia,
	 * 5/6/7 the rata for 3/5/10 instalments, 8 Casella Codice, 9 year of first redetermination, 10
	 * Rideterminazione. Inserting, removing or reordering a field shifts every later index in both
	 * methods.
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
        // Four-digit year, campi[0]. checkFields accepts 1996 to 2006, and the year selects the
        // RP031 or RP027 codes.
        FilterInputField campo = new FilterInputField("WZ000000", "", 'I', 'L', 4);
        wStep.getEditPane().add(campo, "15%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());


        // Period radio with values PRIMA and DOPO, campi[1]. checkFields requires a choice when
        // the year is 2006 and uses it with the year to choose the 36% or 41% message.
        // addVirtualFields keeps it at index 1 in both code layouts.
        RadioPanel radio = new RadioPanel("WZ000000", "Per le spese sostenute nel 2006 è necessario selezionare la casella relativa al periodo di fatturazione della spesa",
                "fatture emesse dal 01/01/2006 al 30/09/2006*fatture emesse dal 01/10/2006", "PRIMA*DOPO", 'V');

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
        // Optional identifier, campi[2]. checkFields validates an all-digit value as a VAT number
        // and anything else as a tax code.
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


        // Slot 19's text is written by case 48 of refreshStepIfNeeded.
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
        // Tipologia combo, campi[4], values 0 to 4. checkFields refuses any code before 2002, code
        // 4 before 2003, codes 2 and 3 for 2006 PRIMA, and code 2 for 2004 to 2006. Code 3 raises
        // the amount limit to 100000 from 2003.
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

        // Three rata combos for 3, 5 and 10 instalments (campi 5, 6, 7), each 0 when unused.
        // checkFields accepts at most one nonzero combo. Without Rideterminazione it requires year
        // plus rata to equal 2007, for example 2004 with rata 3 of 10.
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
        // Casella Codice combo, campi[8]. When it is 0 and the taxpayer is under 75, checkFields
        // refuses the 3-rate choice, the 5-rate choice from 2002 unless tipologia is 3, and any
        // Rideterminazione.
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
        // Year of the first redetermination, campi[9], with values 0 or 2003 to 2006. checkFields
        // does not test it; addVirtualFields re-codes it at index 9.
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
        // Rideterminazione, campi[10], with values 0, 5 or 10. A nonzero value is refused for
        // 2006. It also changes the rata test from the year sum to a maximum of 4.
        c = new ComboInput("WZ000000", "", " *5 - rate*10 - rate", "0*5*10", 'U');

        wStep.getEditPane().add(c, "15%");

        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());
        fl.insertLineMarker(wStep.getEditPane());

        fs = new FormSection("color");
        fs.setFont(new Font("Dialog", Font.BOLD, 12));
        wStep.getEditPane().add(fs, "100%");
        fl.insertLineMarker(wStep.getEditPane());

        return wStep;
    }


    /**
     * Chooser shown after each renovation entry, asking whether there are more properties. next is
     * {i+2, i}, so one choice leaves the block and the other returns to the renovation page for
     * another entry. Here Sì carries 1, whereas the other yes/no choosers use 0 for Sì.
     */
    public WizardStep buildOner_48(int[] next, String descr) {
	WizardStep wStep = new WizardStep(next,descr);
	wStep.getEditPane().isPathChooser = true;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("color");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Hai altri immobili che hai ristrutturato?",1);
	wStep.getEditPane().add(label,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	// The value order 1*0 against the next array {i+2, i} is what ties each answer to its target.
	RadioPanel radio = new RadioPanel("WZ000000","","S\u00ec*No","1*0",'V');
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


    /**
     * Rent page. checkFields (stepType 50) and addVirtualFields (STEP_49) use this field order: 0
     * first-period days RP035001, 1 first-period percent RP035002 (type 'N'), 2 second-period
     * days, 3 second-period percent. The last two are uncoded WZ000000 fields so that
     * addVirtualFields can re-code them or drop them.
     */
    public WizardStep buildOner_49(int next, String descr, String title) {
	WizardStep wStep = new WizardStep(next,descr,title);
	wStep.getEditPane().lockType = 0;
	FormLayout fl = new FormLayout(5,5);
        wStep.getEditPane().setLayout(fl);
	fl.insertLineMarker(wStep.getEditPane());
	FormSection fs = new FormSection("Affitto","negativo");
        fs.setFont(new Font("Dialog",Font.BOLD,12));
	wStep.getEditPane().add(fs,"100%");
	fl.insertLineMarker(wStep.getEditPane());
	LabelComponent label = new LabelComponent("Indica il numero di giorni nei quali l'appartamento che hai preso in affitto \u00e8 stato adibito ad abitazione principale",2);
	wStep.getEditPane().add(label,"80%");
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
     * Disability aids, RP003001_1TOT. checkOnNext saves it as RP3 for stepType 5, making it the
     * fourth term of sommaMED.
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
     * Rent for a worker who moved; same four-field layout as buildOner_49 with RP036 codes. It is
     * validated by the stepType 51 branch of checkFields and re-coded by STEP_50.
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
     * Scholarship amount in the field it shares with the hospital donation page. addVirtualFields
     * (STEP_51, value 52) appends RP038001*1_15LST with value 1.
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
     * CUD page: one amount field per annotation code, two per row. Each field is bound to the same
     * total as the matching expense page, for example codice 1 to MP001002_0TOT and codice 15 to
     * WZ000015_11TOT. Nonzero WZ totals entered here are converted in endWizard in the same way as
     * those from the donation pages.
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
     * Same idea for the CUD 2002 points, one field per row. The point numbers map onto the totals
     * used by buildOner_52, for example point 26 to MP001002_0TOT and point 42 to WZ000025_21TOT.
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
      

	
	 /** Costruzioni del FLOW
	   *
	   *	Costruisce ciascuno step del FLOW;
	   *
	   */
	  public WizardStep buildOner_54(int next, String descr,String title) {
	    
	    // ONLUS and similar donations in the shared RP025002*1_13LST field; addVirtualFields
	    // (STEP_54, value 55) appends code 3.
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


	  /**
	   * Veterinary expenses in RP015002*3_11LST, which the next three pages also use.
	   * addVirtualFields (STEP_55, value 56) appends code 25, and checkFields (stepType 56) caps
	   * the amount at limite750.
	   */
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
	    
	  	// The limits are read when the page is built. initializeFlowOneri builds it after leaving
	  	// the first page, so the text shows 387 and 129 with " Euro".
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


	  /**
	   * Interpreting services for deaf people, shared field; addVirtualFields appends code 26.
	   * stepType 57 has no branch in checkFields.
	   */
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


	  /**
	   * Nursery fees, shared field; addVirtualFields appends code 27. The 632 figure appears only
	   * in the text; stepType 58 has no branch in checkFields.
	   */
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


	  /**
	   * Other 19% charges, shared field; addVirtualFields appends code 28.
	   */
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



	  /**
	   * Medical-rateization page. flagIndex 2 ties its answer to flags[2]. Case 6 of
	   * refreshStepIfNeeded sets slot 4 and radio0, hiding the radio when sommaMED is not above
	   * limite30000. checkFields asks for an answer only while the radio is visible.
	   */
	  public WizardStep buildOner_6(int next, String descr,String title) {
	
	    WizardStep wStep = new WizardStep(next,descr,title);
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

	     labels[4] = new LabelComponent("",3);
	     wStep.getEditPane().add(labels[4],"100%");
	    
	       /* Barra di separazione */
	       fl.insertLineMarker(wStep.getEditPane());

	     /* Campo */
	    radio0 = new RadioPanel("WZ000000", "","S\u00ec*No","1*0",'V');
	    // radio0 stays referenced by the field so later methods can show, hide and check it.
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


	  
	  
		  /**
		   * Chooser for cars bought this year. Its targets are i+1 (the rateization question, then
		   * the amount) and i+3 (the earlier-rateization question).
		   */
		  public WizardStep buildOner_7(int[] next, String descr,String title) {
		    
		    WizardStep wStep = new WizardStep(next,descr,title);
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
		   	// Sì carries 0, as on the other yes/no choosers except buildOner_48.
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


		  
	  
	/**
	 * Car-rateization question. flagIndex 0 makes the answer set flags[0], which addVirtualFields
	 * uses here (RP004001) and on the amount page that follows (division by four).
	 */
	public WizardStep buildOner_8(int next, String descr) {
	  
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


	  
	  
	  /**
	   * Car amount in an uncoded field. addVirtualFields (STEP_9) writes it as RP004002_2TOT,
	   * divided by four when flags[0] is set. checkFields (stepType 9) requires 1 to limite35000.
	   * Slot 3's text comes from case 9.
	   */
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
	   * First page (stepType 60): twelve check boxes, each checks0[k] placed beside
	   * descrizioni[k]. The index k is the scelte0 index that initializeFlowOneri tests to include
	   * a block. The values are read in checkOnNext, which also sets the limits when this page is
	   * left.
	   */
	  public WizardStep buildStep_0(int next, String descr) {
	    
	    WizardStep wStep = new WizardStep(next,descr);
	    wStep.getEditPane().lockType = 1;
	    FormLayout fl = new FormLayout(5,5);
    	wStep.getEditPane().setLayout(fl);
    	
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
		
		LabelComponent labels = new LabelComponent("Indica tutti i tipi di oneri e spese relative all'anno 2006",1);
		labels.setFont(new Font("Dialog",Font.BOLD,12));
		wStep.getEditPane().add(labels,"100%");
		
		fl.insertLineMarker(wStep.getEditPane());
		// The array is sized by the description list, so adding a description also needs a
		// matching box and a block in initializeFlowOneri.
		checks0 = new CheckPanel[descrizioni.length];
		
		/* Campo */
		checks0[0] = new CheckPanel("WZ000000", "", " ",'R');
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

		// This is a label only; the two boxes after it are still entries 10 and 11 of checks0.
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


	/**
	 * Second page (stepType 61): a header label in slot 0 and six hidden sections of check boxes,
	 * one for each first-page category that has sub-choices. Nothing is visible at build time;
	 * refreshStepIfNeeded and refreshBackStep show each section from scelte0. Each call replaces
	 * fs1 and the checks1_*, lab1_* and scelte1_* arrays.
	 */
	public WizardStep buildStep_1(int next, String descr)
	{
		WizardStep wStep = new WizardStep(next, descr);
		wStep.getEditPane().lockType = 0;

		FormLayout fl = new FormLayout(5, 5);
		wStep.getEditPane().setLayout(fl);

		labels[0] = new LabelComponent("", 2);
		wStep.getEditPane().add(labels[0], "100%");

		fl.insertLineMarker(wStep.getEditPane());

		// Titles for fs1[0] to fs1[5].
		String[] descrizioni={
						"Spese mediche",
						"Portatori handicap",
						"Mutui",
						"Altri Oneri detraibili",
						"Contributi, donazioni ed erogazioni liberali",
						"Altri oneri"};

		// Row texts per section. Their counts (3, 4, 5, 3, 13, 12) size the matching check, label
		// and choice arrays. The order within each list is the index order initializeFlowOneri
		// uses to pick builders.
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

		// New all-false choice arrays. initializeFlowOneri receives the earlier arrays as
		// arguments, so rebuilding this page inside it does not lose the user's choices.
		scelte1_0=new boolean[descrChekcs[0].length];
		scelte1_1=new boolean[descrChekcs[1].length];
		scelte1_2=new boolean[descrChekcs[2].length];
		scelte1_3=new boolean[descrChekcs[3].length];
		scelte1_4=new boolean[descrChekcs[4].length];
		scelte1_5=new boolean[descrChekcs[5].length];

		fl.insertLineMarker(wStep.getEditPane());

// Medical section, shown for scelte0[0], with three rows that map to the exemption block,
// buildOner_4 and buildOner_5.
fs1[0]=new FormSection(descrizioni[0], "negativo");
wStep.getEditPane().add(fs1[0], "100%");
fs1[0].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[0].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

checks1_0 = new CheckPanel[descrChekcs[0].length];
lab1_0=new LabelComponent[descrChekcs[0].length];

checks1_0[0] = new CheckPanel("WZ000000","", " ", 'R');
checks1_0[0].setVisible(false);
wStep.getEditPane().add(checks1_0[0], "6%");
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

// Disability section, shown for scelte0[1], with four rows: cars, assistance, guide-dog purchase
// and guide-dog upkeep.
fs1[1]=new FormSection(descrizioni[1], "negativo");
wStep.getEditPane().add(fs1[1], "100%");
fs1[1].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[1].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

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

// Mortgage section, shown for scelte0[3], with five rows for the pages of stepType 20 to 24.
fs1[2]=new FormSection(descrizioni[2], "negativo");
wStep.getEditPane().add(fs1[2], "100%");
fs1[2].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[2].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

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

// Other-detractions section, shown for scelte0[4], with three rows for the pages of stepType 25 to
// 27.
fs1[3]=new FormSection(descrizioni[3], "negativo");
wStep.getEditPane().add(fs1[3], "100%");
fs1[3].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[3].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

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

// Donations section, shown for scelte0[5]; row k becomes stepType 28+k.
fs1[4]=new FormSection(descrizioni[4], "negativo");
wStep.getEditPane().add(fs1[4], "100%");
fs1[4].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[4].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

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

// Other-charges section, shown for scelte0[6], with twelve rows.
fs1[5]=new FormSection(descrizioni[5], "negativo");
wStep.getEditPane().add(fs1[5], "100%");
fs1[5].setFont(new Font("Dialog", Font.BOLD, 12));
fs1[5].setVisible(false);
fl.insertLineMarker(wStep.getEditPane());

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

return wStep;
}


 	/**
 	 * Back navigation is allowed from every page.
 	 */
 	public boolean canGoBack() { return true; }

	
	/**
	 * Validates the current page. defaultCheckFields runs first, and a failure there is returned
	 * unchanged. Otherwise the values of the pane's DataField components are collected in pane
	 * order into campi, so campi[k] is the k-th data field added by the page's builder. The checks
	 * are chosen by stepType; a failure writes its message into response[0] and yields false. Some
	 * branches return at the first failure, while others fall through to the final return.
	 */
	public boolean checkFields(String[] response) {
		boolean ret=defaultCheckFields(response);
		if (ret==false) return ret;
		Vector<String> vcampi = new Vector<String>();
		WizardEditPane editPane = flowSteps[currentStep].getEditPane();
		// Only DataField components are collected, so labels and sections do not shift the
		// indices.
		for (int i=0; i<editPane.getComponentCount(); i++)
		  if (editPane.getComponent(i) instanceof DataField)
		    vcampi.addElement(((DataField) editPane.getComponent(i)).getValore());

		String[] campi = new String[vcampi.size()];
		vcampi.copyInto(campi);
		
		// Generic message; every failing branch below overwrites it.
		response[0]= "Dati errati!!!";
		
		  //almeno una delle caselle deve essere selezionata
		if(flowSteps[currentStep].stepType == 61) {
			// Applies only when a category with sub-choices was ticked: at least one collected
			// value must be "1". The values of every box on the page are collected, hidden ones
			// included. scelte0 entries 2 and 7 to 11 have no sub-choices, so they never trigger
			// this check.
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
            // Relative's exempt expenses must be 1 to limite12000, which is 6197 once set.
            // Integer.parseInt here and in the similar branches below needs digits in the field,
            // and throws NumberFormatException on a blank or non-numeric value.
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
			// An answer is needed only when the radio is shown, that is, when sommaMED is above
			// limite30000.
			if (radio0.isVisible()) {
				if (campi[0].equals("")) {
					response[0]= "Inserire un dato!";
					ret= false;
				}
			}
		}
		else
		if (flowSteps[currentStep].stepType == 9) {
			// Car amount: 1 to limite35000, which is 18076 once set.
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
			
			// campi[0] is the rata combo, where 0 means none, and campi[1] is the total amount,
			// checked against limite35000. Each test returns at once, so only the first problem is
			// reported.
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
			
			// Guide-dog current-rata page: a rata and a non-blank amount are required.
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
			// stepType 56 is the veterinary page: 1 to limite750.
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
			// The first two earlier-year amounts must each be at least 3841 when filled. If both
			// are too low, the same message is written twice.
			if(!campi[0].equals(""))
			{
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
			// First-home mortgage: 1 to limite7000.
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
            // Other mortgages. The amount must be 1 to limite4000 and also below the room left
            // after RP7, which was saved from stepType 20. This local rivalut hides the field; the
            // field is set by addVirtualFields.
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
            long rivalut = limite4000-RP7;
            if(rivalut <= 0)
            {

                // When RP7 already reaches limite4000 nothing is deductible. The message is also
                // shown through wDialog with a beep, and the page is rejected.
                response[0]= "In relazione all'attuale normativa fiscale l'importo da te indicato non ha diritto alla detrazione";
                getToolkit().beep();
                wDialog.showWizMessage(true,response[0]);
                ret=false;
                return ret;
            }
            if(rivalut > 0)
            {
                // Example: limite4000 2066 and RP7 1500 leave 566. Entering 566 or more is
                // rejected with the capped value in the message, while 565 is accepted.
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
			// Restoration mortgages: 1 to limite5000.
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
			// Renovation mortgages: 1 to limite5000.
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
			// Insurance premiums: 1 to limite2500.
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
			// Political parties: the amount must lie between limite100 and limite200000, 52 and
			// 103291 once set.
			if (Integer.parseInt(campi[0])>limite200000 || Integer.parseInt(campi[0])<limite100)
			{
				response[0] = "L'importo deve essere compreso tra "+limite100+descrImporti+" e "+limite200000+descrImporti+"!";
				ret=false;
			}
		}else
		//Assegni periodici al coniuge
		if (flowSteps[currentStep].stepType == 29) {
			// stepType 29 is the ONLUS page of buildOner_29: 1 to limite4000.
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
			// stepType 30 is the sports-clubs page of buildOner_30: 1 to a fixed 1500.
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
			// Mutual-aid societies: 1 to limite2500.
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
			// Social-promotion associations: 1 to limite4000.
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
			// Religious institutions: 1 to a fixed 7231.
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
			// Domestic workers' contributions: 1 to limite3000.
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
			// stepType 43 is the health-fund contributions page of buildOner_43: 1 to a fixed
			// 1549.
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
			// Spouse maintenance: the tax code in campi[0] must be present and must give CF return
			// code 0. The amount is not checked here.
			if (campi[0].length()==0) {
				response[0]= "Indicare il codice fiscale del coniuge!";
				ret=false;
				return ret;
			}
		
			CF c= new CF(campi[0]);
			if (c.getCfCodiceRitorno()!=0) {
				response[0]= "Codice fiscale errato!";
				ret=false;
				return ret;
			}
		}
		else
		if (flowSteps[currentStep].stepType == 48) {
			// Renovation page. The age comes from field 34 of the controller's record B. When that
			// value has 8 characters, its last four are read as the birth year and subtracted from
			// 2006, so "01011930" gives 76. Any other length leaves eta at 0, which counts as
			// under 75 below.
			String data_nascita =App.getController().getRecordB().prendiValore(34).trim();
			int eta =0;
			if (data_nascita.length()==8) eta =2006 - Util.valoreInt(data_nascita.substring(4, 8));
			boolean ok=true;
			if (campi[0].equals("")) {
				ok=false;
				response[0] = "Inserire l'anno!";
				ret=false;
				return ret;
			}

			// Year must be 1996 to 2006, and a 2006 year also needs the period radio answered.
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
			// Optional identifier. An all-digit value is checked as a VAT number, rejected for
			// PIVA return codes 1 to 5. Anything else is checked as a tax code, rejected for a
			// nonzero CF return code.
			if (!campi[2].equals("")) {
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
			// All three rata combos at 0 means no instalment was chosen.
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
				// Under 75 with Casella Codice blank, the 5-rate choice is refused from 2002 on
				// unless tipologia is 3. Years before 2002 may still use it.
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
			
			// r3, r5 and r10 hold the chosen rata of each combo and are 0 when unused; the tests
			// below allow at most one to be nonzero.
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
			
			// Without Rideterminazione the rata must match the years elapsed: year plus rata must
			// equal 2007. So 2006 needs rata 1, and 1998 needs rata 9 of 10. With Rideterminazione
			// the rata only has to be 4 or less.
			if (campi[10].equals("0")) {//campo Rideterminazione
				if (((Integer.parseInt(campi[0])+r3+r5+r10)!= 2007)){//spese sostenute
						ok=false;
						response[0]= "Numero di rata errato!";
						ret=false;
						return ret;
				}
			} else {
				if ((r3+r5+r10) > 4){
					ok=false;
					response[0]= "Numero di rata non coerente con i dati indicati!";
					ret=false;
					return ret;
				}
			}
			
			//controllo limite importo per anno spesa
			int limite = 48000;
			// Amount limit by year and tipologia: 48000 by default, 77469 for years up to 2002 or
			// for 2003 with code 2, and 100000 from 2003 with code 3. A blank or zero amount is
			// refused before the limit test.
			if (Integer.parseInt(campi[0])<=2002 || ((Integer.parseInt(campi[0])==2003) && (campi[4].equals("2")))) limite = 77469;// anno spesa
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
				// ok is still true here, because every failing test above returns. Years 2000 to
				// 2005 and 2006 DOPO get the 36% message; earlier years and 2006 PRIMA get the 41%
				// one. Both are shown with a beep, and the page is accepted.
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
			// Rent pages (50 and 51), in buildOner_49/50's order: days and percent of the first
			// period, then of the optional second. The second period must be filled completely or
			// left blank. Days may not exceed 366 for the first period alone or for both together,
			// and each percent may not exceed 100.
			if (campi[0].equals("")) {
				response[0]= "Inserire il numero dei giorni del primo periodo!";
				ret=false;
				return ret;
			}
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
	}//variabile di comodo

	
	/**
	 * Runs when moving forward. It updates the page's flag, then acts by stepType: for 60 it sets
	 * the limits and reads the first page, and for 61 it reads the second page and rebuilds the
	 * flow. For other types it saves the medical and mortgage amounts that later pages need.
	 */
	protected void checkOnNext() {
		int step = flowSteps[currentStep].stepType;

		if (flowSteps[currentStep].getEditPane().flagIndex > -1) {
			flags[flowSteps[currentStep].getEditPane().flagIndex] = (flowSteps[currentStep]
					.getEditPane().pathChosen == 1 ? true : false);
		}
		
		// Leaving the first page sets descrImporti and every limit. It then copies the visible
		// first-page boxes into scelte0, leaving hidden boxes at their previous value, and prints
		// each entry to standard output.
		if (step ==60) {
			descrImporti=" Euro";
			limite200000 =103291;
			limite150000 =77469;
			limite35000 =18076;
			limite30000 =15494;
			limite12000 =6197;
			limite7000 =3615;
			limite5000 =2582;
			limite4000 =2066;
			limite3000 =1549;
			limite2500 =1291;
			limite2000 =1033;
			limite750 =387;
			limite500 =258;
			limite250 =129;
			limite100 =52;
			franchigia250 =129;
			limite3500 =1808;
			for (int i = 0; i < checks0.length; i++) {
				if (checks0[i].isVisible())
					scelte0[i] = checks0[i].getValore().equals("1") ? true : false;
				System.out.println("scelte0["+i+"]= " +scelte0[i]);
			}
		}
		else if (step ==61) {
		// Leaving the second page copies each visible sub-box into its scelte1_* entry, then
		// replaces the flow with one built from the choices. The new flow again has the two
		// opening pages at indices 0 and 1, followed by the chosen blocks from index 2.
		for (int i = 0; i < checks1_0.length; i++) {
				if (checks1_0[i].isVisible())
					scelte1_0[i] = checks1_0[i].getValore().equals("1") ? true : false;
			}
		for (int i = 0; i < checks1_1.length; i++) {
			if (checks1_1[i].isVisible())
				scelte1_1[i] = checks1_1[i].getValore().equals("1") ? true : false;
			}
		for (int i = 0; i < checks1_2.length; i++) {
			if (checks1_2[i].isVisible())
				scelte1_2[i] = checks1_2[i].getValore().equals("1") ? true : false;
			}
		for (int i = 0; i < checks1_3.length; i++) {
			if (checks1_3[i].isVisible())
				scelte1_3[i] = checks1_3[i].getValore().equals("1") ? true : false;
			}
		for (int i = 0; i < checks1_4.length; i++) {
			if (checks1_4[i].isVisible())
				scelte1_4[i] = checks1_4[i].getValore().equals("1") ? true : false;
			}
		for (int i = 0; i < checks1_5.length; i++) {
			if (checks1_5[i].isVisible())
				scelte1_5[i] = checks1_5[i].getValore().equals("1") ? true : false;
			}
		setFlowSteps(initializeFlowOneri(scelte0,scelte1_0,scelte1_1,scelte1_2,scelte1_3,scelte1_4,scelte1_5));
		}
		// /////// TIPO 1
		else if (step == 1) {
			// Amount paid by the relative; a blank field stores 0.
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP1_1 = Long.parseLong(cValue);
			else
				RP1_1 = 0;
		}
		// /////// TIPO 2
		else if (step ==2) {
			// Types 2 and 3 are the two branches after the exemption question, and both write
			// RP1_2.
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP1_2 = Long.parseLong(cValue);
			else
				RP1_2 = 0;
		}
		// /////// TIPO 3
		else if (step ==3) {
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP1_2 = Long.parseLong(cValue);
			else
				RP1_2 = 0;
		}
		// /////// TIPO 4
		else if (step ==4) {
			// Relative's exempt expenses, later added into sommaMED.
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP2 = Long.parseLong(cValue);
			else
				RP2 = 0;
		}
		// /////// TIPO 5
		else if (step ==5) {
			// Disability aids, the last term of sommaMED.
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP3 = Long.parseLong(cValue);
			else
				RP3 = 0;
		}
		// /////// TIPO 20
		else if (step ==20) {
			// First-home mortgage; RP7 feeds the other-mortgages cap in checkFields and
			// addVirtualFields.
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP7 = Long.parseLong(cValue);
			else
				RP7 = 0;
		}
	}


	/**
	 * Nothing is undone when moving back; values saved by checkOnNext keep their last value.
	 */
	protected void checkOnPrevious() {
	}


	/**
	 * Finishes the flow. Every nonzero total whose code starts with WZ is added as a pair of list
	 * fields: the item number from characters 6 and 7 of the code, and the summed amount. The
	 * whole path is then passed to ControllerUNI10.wizardData and the dialog closes. Example:
	 * WZ000015_11TOT summing 300 adds RP015001*3_10LST "15" and RP015002*3_11LST "300".
	 */
	@SuppressWarnings("static-access")
	public void endWizard() {
		
		for (int ind=0;ind<wPath.totali.length;ind++) {
			if (wPath.totali[ind] != null && wPath.totali[ind].codice.
					startsWith("WZ") && !wPath.totali[ind].somma().equals("0")) {
				wPath.addFieldToColonna(new PathField("RP015001*3_10LST",wPath.totali[ind].codice.substring(6, 8)));
				wPath.addFieldToColonna(new PathField("RP015002*3_11LST",wPath.totali[ind].somma()));
			}
		}
		( (ControllerUNI10)App.getController()).wizardData(wPath);
		wDialog.closeDialog();
	}

  
  /**
   * Builds the full flow from the opening pages' choices. Steps go into a 100-slot array from
   * index 2, in block order. Each builder gets i+1 as next so the pages run in array order, while
   * choosers get two targets inside their block. After the last block an end page with next -1 is
   * placed at index i, and the array is trimmed to i+1 entries. stepType is set on every step
   * because the other methods dispatch on it.
   */
  public WizardStep[] initializeFlowOneri(boolean[] sc0,boolean[] sc1_0,boolean[] sc1_1,boolean[] sc1_2,boolean[] sc1_3,boolean[] sc1_4,boolean[] sc1_5) {
    // With every box ticked the flow has 62 steps, which fits in the 100 slots.
    WizardStep[] fs=new WizardStep[100];
    this.setFlowSteps(fs);
    
    // Rebuilding the opening pages replaces checks0, the second page's arrays and labels[0]. The
    // choices are read from the parameters, which still refer to the earlier arrays.
    WizardStep tempStep=this.buildStep_0(1,"Introduzione");
    this.getFlowSteps()[0]=tempStep;
    tempStep.stepType=60;
    tempStep=this.buildStep_1(2,"Tipi Spese");
    this.getFlowSteps()[1]=tempStep;
    tempStep.stepType=61;
    
    //spese mediche
    int i=2;
    if(sc0[0]) {

      // Exempt expenses block. Index i asks the question (targets i+1 and i+3). i+1 takes the
      // relative's amount and continues to i+2 for the total expenses, while i+3 takes the own
      // expenses. Both i+2 and i+3 continue to i+4.
      if(sc1_0[0]) {
        tempStep=this.buildOner_0(new int[] {i+1,i+3},"Esenzione spese","SPESE MEDICHE");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=0;
        tempStep=this.buildOner_1(i+2,"Spese esenti");
        this.getFlowSteps()[i+1]=tempStep;
        tempStep.stepType=1;
        tempStep.noIndent=true;
        tempStep=this.buildOner_2(i+4,"Spese complessive");
        this.getFlowSteps()[i+2]=tempStep;
        tempStep.stepType=2;
        tempStep=this.buildOner_3(i+4,"Spese sostenute");
        this.getFlowSteps()[i+3]=tempStep;
        tempStep.stepType=3;
        i+=4;
      }
      
      if(sc1_0[1]) {
        // isFirst gives the block title only to the first chosen entry, so the title appears once
        // per block.
        tempStep=this.buildOner_4(i+1,"Spese per familiare",isFirst(sc1_0,1) ? "SPESE MEDICHE": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=4;
        i++;
      }
      
      if(sc1_0[2]) {
        tempStep=this.buildOner_5(i+1,"Mezzi di accompagnamento",isFirst(sc1_0,2) ? "SPESE MEDICHE": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=5;
        i++;
      }

      
    }
    
    //rateizzazione spese mediche
    if(sc0[0] && (sc1_0[0] ||sc1_0[1] ||sc1_0[2])) {
      // Added whenever any medical sub-choice is ticked; its radio is shown only when the total
      // exceeds limite30000.
      tempStep=this.buildOner_6(i+1,"Rateizzazione ","RATEIZZAZIONE SPESE MEDICHE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=6;
      tempStep.hasVirtualFields=true;
      i++;
    }
    
    //portatori handicap
    if(sc0[1]) {
      if(sc1_1[0]) {
        // Car block. i asks about this year's purchase, with targets i+1 and i+3. i+1 asks about
        // rateization and leads to the amount at i+2. i+3 asks about earlier rateization, with
        // targets i+4 (rata page) and i+5. Both branches rejoin at i+5.
        tempStep=this.buildOner_7(new int[] {i+1,i+3}, "Anno spese autoveicoli","PORTATORI HANDICAP");
        this.getFlowSteps()[i]=tempStep;
        tempStep.noIndent=true;
        tempStep.stepType=7;
        tempStep=this.buildOner_8(i+2,"Rateizzazione");
        tempStep.stepType=8;
        tempStep.hasVirtualFields=true;
        this.getFlowSteps()[i+1]=tempStep;
        tempStep=this.buildOner_9(i+5,"Mezzi trasporto");
        tempStep.hasVirtualFields=true;
        tempStep.stepType=9;
        this.getFlowSteps()[i+2]=tempStep;
        tempStep=this.buildOner_10(new int[] {i+4,i+5},"Rateizzazione precedente");
        tempStep.stepType=10;
        this.getFlowSteps()[i+3]=tempStep;
        tempStep=this.buildOner_11(i+5,"Rata corrente");
        tempStep.hasVirtualFields=true;
        tempStep.stepType=11;
        tempStep.noIndent=true;
        this.getFlowSteps()[i+4]=tempStep;
        i+=5;
      }
      
      if(sc1_1[1]) {
        tempStep=this.buildOner_12(i+1,"Assistenza",isFirst(sc1_1,1)?"PORTATORI HANDICAP" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=12;
        i++;
      }
      
      if(sc1_1[2]) {
        // Guide-dog block, with the same five-page shape as the car block, built from pages 13 to
        // 17.
        tempStep=this.buildOner_13(new int[] {i+1,i+3},"Anno spese cani",isFirst(sc1_1,2) ? "PORTATORI HANDICAP" :"");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=13;
        tempStep.noIndent=true;
        tempStep=this.buildOner_14(i+2,"Rateizzazione");
        this.getFlowSteps()[i+1]=tempStep;
        tempStep.stepType=14;
        tempStep.hasVirtualFields=true;
        tempStep=this.buildOner_15(i+5,"Spese acquisto cani");
        this.getFlowSteps()[i+2]=tempStep;
        tempStep.stepType=15;
        tempStep.hasVirtualFields=true;
        tempStep=this.buildOner_16(new int[] {i+4,i+5},"Rateizzazione precedente");
        this.getFlowSteps()[i+3]=tempStep;
        tempStep.stepType=16;
        tempStep=this.buildOner_17(i+5,"Rata corrente");
        this.getFlowSteps()[i+4]=tempStep;
        tempStep.stepType=17;
        tempStep.noIndent=true;
        tempStep.hasVirtualFields=true;
        i+=5;
      }
      
      if(sc1_1[3]) {
        tempStep=this.buildOner_18(i+1,"Mantenimento cani guida",isFirst(sc1_1,3) ? "PORTATORI HANDICAP" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=18;
        i++;
      }
    }
    
    //rateizzazione spese sanitarie
    if(sc0[2]) {
      // Earlier-year medical rateization: a single page, titled unconditionally.
      tempStep=this.buildOner_19(i+1,"Spese sanitarie rateizzate","SPESE SANITARIE RATEIZZATE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=19;
      tempStep.hasVirtualFields=true;
      i++;
    }
    //mutui
    if(sc0[3]) {
      // The first mortgage entry always carries the block title; the others use isFirst.
      if(sc1_2[0]) {
        tempStep=this.buildOner_20(i+1,"Mutuo prima casa","MUTUI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=20;
        i++;
      }
      
      if(sc1_2[1]) {
        tempStep=this.buildOner_21(i+1,"Altri mutui",isFirst(sc1_2,1) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=21;
        tempStep.hasVirtualFields=true;
        i++;
      }
      
      if(sc1_2[2]) {
        tempStep=this.buildOner_22(i+1,"Restauri",isFirst(sc1_2,2) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=22;
        i++;
      }
      
      if(sc1_2[3]) {
        tempStep=this.buildOner_23(i+1,"Mutui ristrutturazioni",isFirst(sc1_2,3) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=23;
        i++;
      }
      
      if(sc1_2[4]) {
        tempStep=this.buildOner_24(i+1,"Mutui agrari",isFirst(sc1_2,4) ? "MUTUI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=24;
        i++;
      }
    }
    //altri oneri detraibili
    if(sc0[4]) {
      if(sc1_3[0]) {
        tempStep=this.buildOner_25(i+1,"Spese assicurazione","ALTRI ONERI DETRAIBILI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=25;
        i++;
      }
      
      if(sc1_3[1]) {
        tempStep=this.buildOner_26(i+1,"Istruzione",isFirst(sc1_3,1) ? "ALTRI ONERI DETRAIBILI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=26;
        i++;
      }
      
      if(sc1_3[2]) {
        tempStep=this.buildOner_27(i+1,"Spese funebri",isFirst(sc1_3,2) ? "ALTRI ONERI DETRAIBILI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=27;
        i++;
      }
    }
    //altri oneri
    if(sc0[5]) {
      // Donations block: box k of checks1_4 gives stepType 28+k, that is 28 to 40.
      if(sc1_4[0]) {
        tempStep=this.buildOner_28(i+1,"Partiti politici", "ALTRI ONERI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=28;
        tempStep.hasVirtualFields=true;
        i++;
      }
      
      if(sc1_4[1]) {
        tempStep=this.buildOner_29(i+1,"ONLUS", isFirst(sc1_4,1) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=29;
        tempStep.hasVirtualFields=true;
        i++;
      }
      
      if(sc1_4[2]) {
        tempStep=this.buildOner_30(i+1,"Società sportive",isFirst(sc1_4,2) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=30;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[3]) {
        tempStep=this.buildOner_31(i+1,"Mutuo soccorso",isFirst(sc1_4,3) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=31;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[4]) {
        tempStep=this.buildOner_32(i+1,"Promozione sociale", isFirst(sc1_4,4) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=32;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[5]) {
        tempStep=this.buildOner_33(i+1,"Biennale di Venezia",isFirst(sc1_4,5) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=33;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[6]) {
        tempStep=this.buildOner_34(i+1, "Regime vincolistico", isFirst(sc1_4,6) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=34;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[7]) {
        tempStep=this.buildOner_35(i+1,"Cultura",isFirst(sc1_4,7) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=35;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[8]) {
        tempStep=this.buildOner_36(i+1,"Spettacolo",isFirst(sc1_4,8) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=36;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[9]) {
        tempStep=this.buildOner_37(i+1,"Musica",isFirst(sc1_4,9) ? "ALTRI ONERI": "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=37;
        tempStep.hasVirtualFields = true;
        i++;
      }
      
      if(sc1_4[10]) {
        tempStep=this.buildOner_38(i+1,"Organizzazioni",isFirst(sc1_4,10) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=38;
        i++;
      }
      
      if(sc1_4[11]) {
        tempStep=this.buildOner_39(i+1,"Istituzioni religiose",isFirst(sc1_4,11) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=39;
        i++;
      }
      
      if(sc1_4[12]) {
        tempStep=this.buildOner_40(i+1,"Ospedale Galliera",isFirst(sc1_4,12) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=40;
        tempStep.hasVirtualFields = true;
        i++;
      }
    }
    //altre detrazioni
    if(sc0[6]) {
      // Other-charges block. In box order the stepTypes are 41 to 45, then 55, 46 and 47, then 56
      // to 59. These values are what addVirtualFields and checkFields compare against.
      if(sc1_5[0]) {
        tempStep=this.buildOner_41(i+1,"Contributi previdenziali","ALTRI ONERI");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=41;
        i++;
      }
      if(sc1_5[1]) {
        tempStep=this.buildOner_42(i+1,"Collaboratori domestici",isFirst(sc1_5,1) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=42;
        i++;
      }
      if(sc1_5[2]) {
        tempStep=this.buildOner_43(i+1,"Contributi sanità",isFirst(sc1_5,2) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=43;
        i++;
      }
      if(sc1_5[3]) {
        tempStep=this.buildOner_44(i+1,"Assegni coniuge", isFirst(sc1_5,3) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=44;
        i++;
      }
      if(sc1_5[4]) {
        tempStep=this.buildOner_45(i+1,"Pensioni complementari",isFirst(sc1_5,4) ? "ALTRI ONERI" : "");
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=45;
        i++;
      }
      
      if(sc1_5[5]) {
        tempStep=this.buildOner_54(i+1,"Erogazioni ONLUS",isFirst(sc1_5,5) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=55;
        i++;
      }
      
      if(sc1_5[6]) {
        tempStep=this.buildOner_46(i+1,"Erogazioni enti universitarie",isFirst(sc1_5,6) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=46;
        i++;
      }
      
      if(sc1_5[7]) {
        tempStep=this.buildOner_Altri_Oneri_Ded(i+1,"Altri oneri",isFirst(sc1_5,7) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i]=tempStep;
        tempStep.stepType=47;
        i++;
      }
      
      if(sc1_5[8]) {
        tempStep = this.buildOner_55(i+1, "Spese veterinarie",isFirst(sc1_5,8) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType=56;
        i++;
      }
      
      if(sc1_5[9]) {
        tempStep = this.buildOner_56(i+1, "Spese interpretariato",isFirst(sc1_5,9) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType=57;
        i++;
      }
      
      if(sc1_5[10]) {
        tempStep = this.buildOner_57(i+1, "Spese asili nido",isFirst(sc1_5,10) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType = 58;
        i++;
      }
      
      if(sc1_5[11]) {
        tempStep = this.buildOner_58(i+1,"Altri oneri al 19%",isFirst(sc1_5,11) ? "ALTRI ONERI" : "");
        tempStep.hasVirtualFields = true;
        this.getFlowSteps()[i] = tempStep;
        tempStep.stepType = 59;
        i++;
      }
    }
    //spese restauro e conservazione edilizia
    if(sc0[7]) {
      // Renovation block: page i, then the chooser at i+1 with targets i+2 (past the block) and i
      // (another property); i advances by two.
      tempStep=this.buildOner_47(i+1,"Spese ristrutturazione","RISTRUTTURAZIONE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=48;
      tempStep.hasVirtualFields=true;
      tempStep=this.buildOner_48(new int[]{i+2,i},"Altri immobili");
      this.getFlowSteps()[i+1]=tempStep;
      tempStep.stepType=49;
      tempStep.noIndent=true;
      i+=2;
    }
    if(sc0[8]) {
      // The rent, worker-rent, scholarship and CUD pages are single steps, added in first-page
      // order.
      tempStep=this.buildOner_49(i+1,"giorni e percentuale","AFFITTO");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=50;
      tempStep.hasVirtualFields=true;
      i++;
    }
    
    if(sc0[9]) {
      tempStep=this.buildOner_50(i+1,"giorni e percentuale", "AFFITTO LAVORATORE");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=51;
      tempStep.hasVirtualFields=true;
      i++;
    }
    
    if(sc0[10]) {
      tempStep= this.buildOner_51(i+1, "Importo borsa studio","BORSA STUDIO");
      this.getFlowSteps()[i]=tempStep;
      tempStep.hasVirtualFields=true;
      tempStep.stepType=52;
      i++;
    }
    
    if(sc0[11]) {
      tempStep= this.buildOner_52(i+1, "dati CUD ","CUD 2007");
      this.getFlowSteps()[i]=tempStep;
      tempStep.stepType=53;
      i++;
    }
    
    // End page at the final index; its next of -1 marks the end.
    tempStep=new WizardStep(-1,"Fine");
    this.buildEndWizard(tempStep);
    this.getFlowSteps()[i]=tempStep;
    WizardStep[] oldfs=fs;
    
    // Example: with only rent ticked the indices are 0, 1, 2 (rent) and 3 (end), so the array is
    // trimmed to 4 entries.
    fs=new WizardStep[i+1];
    System.arraycopy(oldfs,0,fs,0,i+1);
    this.setFlowSteps(fs);
    // Marks the container's layout as invalid so it is laid out again with the new pages.
    this.invalidate();
    return fs;
  
  }

  
  /**
   * Starting flow used by the constructor: intro, sub-category page, and an end page with next -1.
   * The sub-category page's next of 2 points to the end page until checkOnNext for stepType 61
   * replaces the flow.
   */
  public void initializeFlowOneri0() {
    this.setFlowSteps(new WizardStep[3]);
    WizardStep tempStep=this.buildStep_0(1,"Introduzione");
    this.getFlowSteps()[0]=tempStep;
    tempStep.stepType=60;
    tempStep=this.buildStep_1(2,"Tipi spese");
    this.getFlowSteps()[1]=tempStep;
    tempStep.stepType=61;
    tempStep=new WizardStep(-1,"Fine");
    this.buildEndWizard(tempStep);
    this.getFlowSteps()[2]=tempStep;
    

  }

  
  /**
   * Torna true se nessuna delle scelte precedenti all'indice i e' selezionata.
   */
  public boolean isFirst(boolean[] sc, int i) {
    // Example: for sc {false, true, true}, isFirst(sc, 1) is true and isFirst(sc, 2) is false. For
    // i equal to 0 the loop does not run, so the result is true.
    boolean first=true;
    for(int j=0; j<i; j++) {
      if(sc[j]) {
        first=false;
        break;
      }
    }
    return first;
  }

  
  /**
   * For the second page (61) this repeats the header and visibility logic of refreshStepIfNeeded.
   * Returning to it after changing the first page therefore shows the sections that match the new
   * choices.
   */
  protected void refreshBackStep(int stepIndex) {
    
    int step=this.flowSteps[currentStep].stepType;
    //step che elenca le scelte relative ai tipi di oneri da dedurre
    if(step==61) {
      // The header text depends only on the categories that have sub-choices (scelte0 0, 1, 3, 4,
      // 5, 6).
      if(!scelte0[0] && !scelte0[1] && !scelte0[3] && !scelte0[4] && !scelte0[5] && !scelte0[6])
        labels[0].setText("Per continuare ad acquisire i dati seleziona il tasto Avanti.");
      else labels[0].setText("Indica le spese sostenute:");
      fs1[0].setVisible(scelte0[0]);
      fs1[1].setVisible(scelte0[1]);
      fs1[2].setVisible(scelte0[3]);
      fs1[3].setVisible(scelte0[4]);
      fs1[4].setVisible(scelte0[5]);
      fs1[5].setVisible(scelte0[6]);
      
      for(int i=0; i<checks1_0.length; i++) {
        checks1_0[i].setVisible(scelte0[0]);
        lab1_0[i].setVisible(scelte0[0]);
      }
      for(int i=0; i<checks1_1.length; i++) {
        checks1_1[i].setVisible(scelte0[1]);
        lab1_1[i].setVisible(scelte0[1]);
      }
      for(int i=0; i<checks1_2.length; i++) {
        checks1_2[i].setVisible(scelte0[3]);
        lab1_2[i].setVisible(scelte0[3]);
      }
      for(int i=0; i<checks1_3.length; i++) {
        checks1_3[i].setVisible(scelte0[4]);
        lab1_3[i].setVisible(scelte0[4]);
      }
      for(int i=0; i<checks1_4.length; i++) {
        checks1_4[i].setVisible(scelte0[5]);
        lab1_4[i].setVisible(scelte0[5]);
      }
      for(int i=0; i<checks1_5.length; i++) {
        checks1_5[i].setVisible(scelte0[6]);
        lab1_5[i].setVisible(scelte0[6]);
      }
      
      if(!this.wPath.isCursorAtTheEnd()) wPath.moveTo(wPath.cursor,flowSteps[currentStep]);
    }  
  }


	// Updates the texts and visibility of the current step's components
	public void refreshStepIfNeeded(int stepIndex)
	 {
		// Texts include limits and descrImporti read at call time, so they show the values set
		// when the first page was left.
		switch (flowSteps[currentStep].stepType)
		{
case 61: 
	// Sections fs1[0] to fs1[5], with their boxes and labels, follow scelte0 entries 0, 1, 3, 4, 5
	// and 6.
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

if(!wPath.isCursorAtTheEnd())
   wPath.moveTo(wPath.cursor, flowSteps[currentStep]);
	 	break; 

	 case 4:labels[1].setText("Indica l'importo delle spese sanitarie esenti dalla partecipazione alla spesa sanitaria pubblica da te sostenute per un familiare non a carico affetto da "
			 +"determinate patologie. \n"
			 +"Ricorda che puoi indicare al massimo un importo di: "+limite12000+descrImporti);
	 break;
	// Medical total from the amounts saved by checkOnNext; addVirtualFields reads sommaMED
	// afterwards. Example: RP1_1 5000, RP1_2 8000, RP2 3000 and RP3 0 give 16000, which is above
	// 15494, so the radio is shown. A total of exactly 15494 leaves it hidden.
	case 6: sommaMED=RP1_1+RP1_2+RP2+RP3;
if (sommaMED>limite30000){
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
	 * Any action string is ignored.
	 */
	protected void specificActions(String action) {}


	// Every step of this flow is built, whatever the condition
	protected boolean stepToBuild(String condition) {
		return true;
	}
}
