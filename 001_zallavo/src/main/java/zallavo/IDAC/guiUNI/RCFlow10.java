/*
 * Runs the RC quadro wizard. On the introduction step, checkOnNext stores five yes/no income
 * choices and rebuilds the flow with ini set. During that rebuild, stepToBuild answers each step's
 * condition from those choices, so only the steps for the chosen income types are built.
 * addVirtualFields rewrites the current step's fields, appending fixed-value fields for some step
 * types. checkFields validates the day counts, and endWizard passes the path to
 * ControllerUNI10.wizardData and closes the dialog.
 */
package zallavo.IDAC.guiUNI;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.structUNI.ControllerUNI10;
import zallavo.IDAC.wizard.PathField;
import zallavo.IDAC.wizard.PathStep;
import zallavo.IDAC.wizard.WizardEditPane;
import zallavo.IDAC.wizard.WizardFlow;

import java.awt.Cursor;
import java.util.Vector;

public class RCFlow10 extends WizardFlow {

    private static final long serialVersionUID = 2677268633755163887L;

    /**
     * Indexes into scelteSuIntroduzione. They match the order of the introduction step's first
     * five fields.
     */
    private int LAVORO_DEPENDENTE  = 0;
    private int LSU                = 1;
    private int PENSIONE           = 2;
    private int ASSEGNI_CONIUGE    = 3;
    private int REDDITI_ASSIMILATI = 4;

    private boolean scelteSuIntroduzione[] = new boolean[5];
    /**
     * True only while checkOnNext rebuilds the flow, so a step with the "ini" condition is built
     * only during that rebuild.
     */
    private boolean ini = false;
    
    /**
     * Step types, compared with flowSteps[currentStep].stepType.
     */
    public static final int STEP_INTRODUZIONE              = 0;
    public static final int STEP_REDDITI_LAVORO_DIPENDENTE = 1;
    public static final int STEP_TEMPO_DETERMINATO         = 2;
    public static final int STEP_APPLICABILITA_TFR_1       = 3;
    public static final int STEP_ULTERIORI_REDDITI         = 4;
    public static final int STEP_REDDITI_LAVORI_SOC_UTILI  = 5;
    public static final int STEP_ULTERIORI_REDDITI_2       = 6;
    public static final int STEP_REDDITI_PENSIONE          = 7;
    public static final int STEP_ALTRE_PENSIONI            = 8;
    public static final int STEP_ULTERIORI_DATI            = 9;
    public static final int STEP_ASSEGNI_CONIUGE           = 10;
    public static final int STEP_REDDITI_ASSIMILATI        = 11;
    public static final int STEP_APPLICABILITA_TFR_2       = 12;
    public static final int STEP_ALTRI_REDDITI_ASSIMILATI  = 13;
    public static final int STEP_FINE                      = 14;

    public RCFlow10(String quadro){
        super(quadro);
    }

    /**
     * Replaces the current path step's fields with a new array that keeps the leading fields. The
     * step must have at least that many fields, or indexing throws ArrayIndexOutOfBoundsException,
     * and any fields past them are dropped.
     */
    protected void addVirtualFields (){
        int step = flowSteps[currentStep].stepType;
        if (step == STEP_REDDITI_LAVORI_SOC_UTILI  ) {
            PathStep pathStep = wPath.getCurrentPathStep();
            PathField[] newFields = new PathField[4];
            newFields[0] = pathStep.fields[0];
            newFields[1] = pathStep.fields[1];
            newFields[2] = pathStep.fields[2];
            // Socially useful work: the first three fields plus RC001001*4_2LST set to "3".
            // Pension below appends the same code set to "1".
            newFields[3] = new PathField("RC001001*4_2LST","3");
            pathStep.fields = newFields;
        }else if (step == STEP_REDDITI_PENSIONE ) {
            PathStep pathStep = wPath.getCurrentPathStep();
            PathField[] newFields = new PathField[6];
            newFields[0] = pathStep.fields[0];
            newFields[1] = pathStep.fields[1];
            newFields[2] = pathStep.fields[2];
            newFields[3] = pathStep.fields[3];
            newFields[4] = pathStep.fields[4];
            newFields[5] = new PathField("RC001001*4_2LST","1");
            pathStep.fields = newFields;
        }else if (step == STEP_ASSEGNI_CONIUGE  ) {
            PathStep pathStep = wPath.getCurrentPathStep();
            PathField[] newFields = new PathField[2];
            newFields[0] = pathStep.fields[0];
            newFields[1] = new PathField("RC007001*2_3LST","1");
            pathStep.fields = newFields;
        }else if (step == STEP_ALTRI_REDDITI_ASSIMILATI) {
            PathStep pathStep = wPath.getCurrentPathStep();
            PathField[] newFields = new PathField[5];
            newFields[0] = pathStep.fields[0];
            newFields[1] = pathStep.fields[1];
            newFields[2] = pathStep.fields[2];
            newFields[3] = pathStep.fields[3];
            newFields[4] = pathStep.fields[4];
            pathStep.fields = newFields;
        }else if (step == STEP_APPLICABILITA_TFR_2) {
            PathStep pathStep = wPath.getCurrentPathStep();
            PathField[] newFields = new PathField[2];
            String val = "0";
            if (pathStep.fields[0].valore.equals("1"))
                val = "2";
            newFields[0] = pathStep.fields[0];
            newFields[1] = new PathField("RC007001*2_3LST",val);
            pathStep.fields = newFields; 
        }
    }
        
    /**
     * Specific checks run only if defaultCheckFields passes. The values of the edit pane's
     * DataFields are collected in component order. response[0] is preset to a generic message that
     * the specific checks below overwrite.
     */
    public boolean checkFields(String[] response) {

        boolean canProceed = defaultCheckFields(response);

        if (!canProceed) return canProceed;

        Vector<String> vcampi = new Vector<String>();
        WizardEditPane editPane = flowSteps[currentStep].getEditPane();
        for (int i=0; i<editPane.getComponentCount(); i++)
            if (editPane.getComponent(i) instanceof DataField)
                vcampi.addElement(((DataField)editPane.getComponent(i)).getValore());

        String[] campi = new String[vcampi.size()];
        vcampi.copyInto(campi);
        response[0]= "Dati errati!!!";
        int step = flowSteps[currentStep].stepType;
        switch (step)
        {
            // The two day counts may not both be empty, and their sum or either single value may
            // not exceed 365. For example, 200 + 200 = 400 is rejected, while 365 alone passes. A
            // non-numeric value makes parseInt throw NumberFormatException.
            case STEP_ULTERIORI_DATI :
                if (campi[0].equals("") && campi[1].equals(""))
                {
                    response[0]= "Inserire il numero dei giorni!";
                    canProceed = false;
                }
                else if (!campi[0].equals("") && !campi[1].equals(""))
                {
                    int gg = Integer.parseInt(campi[0]) + Integer.parseInt(campi[1]);
                    if (gg>365)
                    {
                        response[0]= "La somma dei giorni non può essere superiore a 365!";
                        canProceed = false;
                    }
                }
                else if (!campi[0].equals(""))
                {
                    if (Integer.parseInt(campi[0])>365)
                    {
                        response[0]= "Il numero dei giorni non può essere superiore a 365!";
                        canProceed = false;
                    }
                }
                else if (!campi[1].equals(""))
                {
                    if (Integer.parseInt(campi[1])>365)
                    {
                        response[0]= "Il numero dei giorni non può essere superiore a 365!";
                        canProceed = false;
                    }
                }
                break;
        }
        return canProceed;
    }

    protected void checkOnNext() {
        int step = flowSteps[currentStep].stepType;

        switch (step) {
             case STEP_INTRODUZIONE :
                // Each choice is true only when its field value is exactly "1".
                scelteSuIntroduzione[LAVORO_DEPENDENTE] = wPath.getCurrentPathStep().fields[0].valore.equals("1");
                scelteSuIntroduzione[LSU]               = wPath.getCurrentPathStep().fields[1].valore.equals("1");
                scelteSuIntroduzione[PENSIONE]          = wPath.getCurrentPathStep().fields[2].valore.equals("1");
                scelteSuIntroduzione[ASSEGNI_CONIUGE]   = wPath.getCurrentPathStep().fields[3].valore.equals("1");
                scelteSuIntroduzione[REDDITI_ASSIMILATI]= wPath.getCurrentPathStep().fields[4].valore.equals("1");
                // Shows the wait cursor during the rebuild and restores the default cursor
                // afterwards.
                App.getWindow().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // rebuild the flow according to the choices made on the introduction step
                ini = true;
                super.initializeFlow();
                ini = false;
                App.getWindow().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                break;
        }
    }

    public void endWizard(){
        ((ControllerUNI10) App.getController()).wizardData(wPath);
    	wDialog.closeDialog();
    }

    protected void specificActions(String action) {
    }

    /**
     * Any unknown condition returns true, so its step is always built. "condizioneOR" is true when
     * employment, socially useful work or pension income was chosen.
     */
    protected boolean stepToBuild(String condition) {
        if (condition.equals("ini")) return ini;
        if (condition.equals("esisteLavoroDip"))   return scelteSuIntroduzione[LAVORO_DEPENDENTE];
        if (condition.equals("esisteLSU"))         return scelteSuIntroduzione[LSU];
        if (condition.equals("esistePensione"))    return scelteSuIntroduzione[PENSIONE];
        if (condition.equals("condizioneOR"))      {
            if (scelteSuIntroduzione[LAVORO_DEPENDENTE] || scelteSuIntroduzione[LSU] || scelteSuIntroduzione[PENSIONE])
                return true;
            return false;
        }
        if (condition.equals("esisteAssegniConiuge"))   return scelteSuIntroduzione[ASSEGNI_CONIUGE];
        if (condition.equals("esisteRedditiAssimilati"))   return scelteSuIntroduzione[REDDITI_ASSIMILATI];
        return true;
    }
}
