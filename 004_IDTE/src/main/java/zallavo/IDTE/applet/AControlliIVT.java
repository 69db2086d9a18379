/*
 * Shows the checker window for the quarterly VAT form, after setting pDCM from param.txt.
 * insertLineModelli lists the MIVT10 model and builds an extra line from MUNI10's description.
 * run, in mode 1, invokes MIVT10.main by reflection, resets the controls and shows the
 * diagnostics; in mode 2 it refreshes the gauge. Errors from the check go to a message dialog, not
 * to the caller.
 */
package zallavo.IDTE.applet;

import zallavo.IDTE.generale2010.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class AControlliIVT extends AControlli2010 {

    private static final long serialVersionUID = -55934325255674189L;

    public AControlliIVT() {
        super();
        setTitle("Controllo Modello IVA TR ver. 3.0.2");
    }

    public static AControlli2010 getAControlliIVT() {
        // Lazy creation through the inherited static self, so only the first getter called across
        // all subclasses builds a window.
        if (self == null) {
            self = new AControlliIVT();
        }
        return self;
    }

    public static void main(String[] args) {
        try{
            FileReader fr = new FileReader("param.txt");
            BufferedReader bf = new BufferedReader(fr);
            String line = bf.readLine();
            while (line != null){
                StringTokenizer st = new StringTokenizer(line,"=");
                // Only a line whose key is exactly "dcm" is read; pDCM becomes 1 for the value "1"
                // and 0 for anything else, including a missing value.
                if (st.hasMoreTokens() && st.nextToken().equals("dcm")){
                    pDCM = (st.hasMoreTokens() && st.nextToken().equals("1"))?1 : 0;
                }
                System.out.println(line);
                line = bf.readLine();
            }
            bf.close();
        } catch(IOException e){
            // On a read failure, pDCM keeps any value already set from earlier lines, and the
            // window still opens.
            System.out.println("Warning! Lettura file parametri");
        }
        getAControlliIVT().setVisible(true);
    }

    //	 Descrizione e Controllo Modelli
    public java.awt.List insertLineModelli(java.awt.List c){
		String[] mainModelli = {
		        "MIVT10"
		};
		String desc = "";
		for(int i = 0; i < mainModelli.length; i++){
		    // insertDescrModello returns an empty string for a model it cannot describe, and such
		    // models are left out of the list.
		    desc = insertDescrModello(mainModelli[i]);
		    if (desc.length() > 0)
		        c.add(desc);
		}
		// This reads MUNI10's description, not MIVT10's. The extra line needs at least 88
		// untrimmed characters, or the substrings throw. With 40 characters after position 55,
		// columns 0-16, 23-28 and 33-39 are joined by 18 and 2 spaces.
		if (getStaticStringDaClass("MUNI10","descrizione").trim().length() > 55){
			String descrStudi = getStaticStringDaClass("MUNI10","descrizione").substring(55);
			c.add(descrStudi.substring(0,17) + "                  " + descrStudi.substring(23,29) + "  " + descrStudi.substring(33));
		} else System.out.println("Controlli Studi di Settore non installato");

		return c;

    }
    //	Elaborazione
    @SuppressWarnings("deprecation")
    public void run() {
        String NomeDgn;
        NomeDgn = fileDialogDgn.getDirectory() + fileDialogDgn.getFile();

		try {
			// controllo
		    if (parmThread == 1) {
                setThread(2);
                barra.start();

                try{
                    String NomeDcm;
                    NomeDcm = Util.cambiaEstensione(NomeDgn,"dcm");
                    String descrizione = descrizioneMain;

                    // The check is skipped unless the main description contains "Modello IVA TR";
                    // the controls are reset either way.
                    if (descrizione.indexOf("Modello IVA TR") >= 0) {

                        // With the checkbox ticked, MIVT10.main gets the input file, the .dgn path
                        // and a .dcm path built from it; otherwise it gets only the first two.
                        if (checkAncheDCM.getState()) invokeClassWithParamArrStr("MIVT10","main",new Object[] { paramInput(nomeFileInput,NomeDgn,NomeDcm)});
                        else invokeClassWithParamArrStr("MIVT10","main",new Object[] { paramInput(nomeFileInput,NomeDgn)});
                        invokeClassWithParamInt("MIVT10","setPercentuale",new Object[] { new Integer(0) });
                    }
                    barra = null;
                    labelPercentuale.setText("");
                    setThread(1);
                    bControlla.setEnabled(true);
                    bDiagnostici.setEnabled(true);
                    // The controls are reset before the diagnostics dialog opens, so the user can
                    // start another check from it.
                    gauge.setValue(0);
                    dialogDiagn.setVisible(true);
                    visualizza(Util.cambiaEstensione(NomeDgn,"dgn"),flagDiagnostico);
                }
                catch (Exception x) {
                    // A path on drive A adds a hint about a write-protected or full diskette to
                    // the error shown in tArea.
                    char disco = NomeDgn.charAt(0);
                    String messaggio = "";
                    if (disco == 'A' || disco == 'a') {
                        messaggio = "\n\nControllare che il dischetto non sia protetto in scrittura oppure \nnon abbia esaurito lo spazio.";
                    }
                    tArea.setText("Esecuzione Terminata con errore Irrecuperabile: \n"+x.toString()+messaggio+"\n\nPer problemi contattare l'Assistenza Tecnica alla \nE-mail supporto@helpdesk.example");
                    dialogMes.setTitle("Errore!");
                    dialogMes.setVisible(true);
                }
                barra = null;
                control = null;

            }
            // Any Throwable from either branch is caught below and ignored, so the caller never
            // sees a failure.
            if (parmThread == 2) aggiornaGauge();
        } catch (Throwable x) {}

    }

}
