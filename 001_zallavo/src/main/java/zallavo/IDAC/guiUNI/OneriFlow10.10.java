package zallavo.IDAC.guiUNI;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.WizardFlow;
import java.awt.event.ActionListener;

@SuppressWarnings({"serial"})
public class OneriFlow10 extends WizardFlow implements ActionListener {

	public boolean[] flags = new boolean[3];
	
	public static String descrImporti="";
	public static int limite200000 =0;
	public static int limite150000 =0;
	public static int limite35000 =0;
	public static int limite30000 =0;
	public static int limite12000 =0;
	public static int limite7000 =0;
	public static int limite5000 =0;
	public static int limite4000 =0;
	public static int limite3000 =0;
	public static int limite3500 =0;

	public static int limite2500 =0;
	public static int limite2000 =0;
	public static int limite750 =0;
	public static int limite500 =0;
	public static int limite250 =0;
	public static int limite100 =0;
	public static int franchigia250 =0;
	
	public boolean scelte0[] = new boolean[13];
	public CheckPanel[] checks0 ;
	public CheckPanel[] checks1_0 ;
	public CheckPanel[] checks1_1 ;
	public CheckPanel[] checks1_2 ;
	public CheckPanel[] checks1_3 ;
	public CheckPanel[] checks1_4 ;
	public CheckPanel[] checks1_5 ;
	
	public boolean scelte1_0[];
	public boolean scelte1_1[];
	public boolean scelte1_2[];
	public boolean scelte1_3[];
	public boolean scelte1_4[];
	public boolean scelte1_5[];
	
	public long RP1_1;
	public long RP1_2;
	public long RP2;
	public long RP3;
	public long RP7;
	
	protected void checkOnNext() {
		int step = flowSteps[currentStep].stepType;

		// Records the yes/no path choice for this step; a flagIndex of -1 means the step sets no
		// flag.
		if (flowSteps[currentStep].getEditPane().flagIndex > -1) {
			flags[flowSteps[currentStep].getEditPane().flagIndex] = (flowSteps[currentStep]
					.getEditPane().pathChosen == 1 ? true : false);
		}
		
		if (step ==60) {
			descrImporti=" Euro";
			// These limits are static, so values set here are shared by every instance once step
			// 60 has passed.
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
				// Hidden checkboxes leave their earlier choice untouched, so it stays false unless
				// set before.
				if (checks0[i].isVisible())
					scelte0[i] = checks0[i].getValore().equals("1") ? true : false;
				System.out.println("scelte0["+i+"]= " +scelte0[i]);
			}
		}
		else if (step ==61) {
		// Each scelte1_x array must already exist and be at least as long as its checks1_x array,
		// or this throws.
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
		// The remaining steps are rebuilt from the choices just read, so they must all be read
		// first.
		setFlowSteps(initializeFlowOneri(scelte0,scelte1_0,scelte1_1,scelte1_2,scelte1_3,scelte1_4,scelte1_5));
		}
		// /////// TIPO 1
		else if (step == 1) {
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			// A blank field counts as zero; any other non-numeric text throws
			// NumberFormatException.
			if (cValue.trim().length() >0)
				RP1_1 = Long.parseLong(cValue);
			else
				RP1_1 = 0;
		}
		// /////// TIPO 2
		else if (step ==2) {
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
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP2 = Long.parseLong(cValue);
			else
				RP2 = 0;
		}
		// /////// TIPO 5
		else if (step ==5) {
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP3 = Long.parseLong(cValue);
			else
				RP3 = 0;
		}
		// /////// TIPO 20
		else if (step ==20) {
			String cValue=wPath.getCurrentPathStep().fields[0].valore;
			if (cValue.trim().length() >0)
				RP7 = Long.parseLong(cValue);
			else
				RP7 = 0;
		}
	}

	protected void checkOnPrevious() {
	}

	@SuppressWarnings("static-access")
	public void endWizard() {
		
		for (int ind=0;ind<wPath.totali.length;ind++) {
			// Only totals whose sum is not the string "0" produce a pair of output fields; null
			// slots are skipped.
			if (wPath.totali[ind] != null && wPath.totali[ind].codice.
					startsWith("WZ") && !wPath.totali[ind].somma().equals("0")) {
				// Copies characters 6 and 7 of the code, so every code that starts with "WZ" must
				// be at least 8 characters long or substring throws.
				wPath.addFieldToColonna(new PathField("RP015001*3_10LST",wPath.totali[ind].codice.substring(6, 8)));
				wPath.addFieldToColonna(new PathField("RP015002*3_11LST",wPath.totali[ind].somma()));
			}
		}
		( (ControllerUNI10)App.getController()).wizardData(wPath);
		// The dialog closes only after the controller has received the collected path data.
		wDialog.closeDialog();
	}

}
