/*
 * Shows the checker window for the 730 form. Its run method passes the chosen input file to the
 * M73010 class by reflection and then shows the diagnostics. main sets the inherited pDCM flag
 * from the paramControlli resource before the window is built through the singleton getter. run
 * works in two ways depending on parmThread: with 1 it runs the check, and with 2 it only calls
 * aggiornaGauge.
 */
package zallavo.IDTE.applet;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.utility.UtilizzaRisorsa;

public class AControlli7302010 extends AControlli2010 {

    private static final long serialVersionUID = -55934325255674189L;

    public AControlli7302010() {
        super();
        setTitle("Controllo Modello 730 ver. 1.2.0");
    }

    public static AControlli2010 getAControlli7302010() {
        // self is static and inherited, so the first getter of any subclass to run decides which
        // window every later call returns.
        if (self == null)
            self = new AControlli7302010();
        return self;
    }

    public static void main(String[] args) {
        UtilizzaRisorsa p = new UtilizzaRisorsa ("paramControlli");
        // pDCM is 1 only when the resource's dcm entry is exactly "1"; any other value gives 0.
        pDCM = (p.getDescrizione("dcm").equals("1"))?1 : 0;
        getAControlli7302010().setVisible(true);
    }

    //	 Descrizione e Controllo Modelli
    public java.awt.List insertLineModelli(java.awt.List c){
		String[] mainModelli = {
		        "M73010"
		};
		String desc = "";
		for(int i = 0; i < mainModelli.length; i++){
		    desc = insertDescrModello(mainModelli[i]);
		    if (desc.length() > 0)
		        c.add(desc);
		}
		// The extra line needs an untrimmed description of at least 88 characters (55 skipped plus
		// 33 read), or substring throws. With 40 characters after position 55, the line keeps
		// columns 0-16, 23-28 and 33-39 of that rest, joined by 18 and 2 spaces.
		if (getStaticStringDaClass("M73010","descrizione").trim().length() > 55){
			String descrStudi = getStaticStringDaClass("M73010","descrizione").substring(55);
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
			// The check runs only in mode 1; setThread(2) and barra.start() come before it, and
			// setThread(1) on success sets mode 1 again.
			if (parmThread == 1) {
			    setThread(2);
			    barra.start();

			    try{
					String NomeDcm;
					NomeDcm = Util.cambiaEstensione(NomeDgn,"dcm");
			        String descrizione = descrizioneMain;
			        if (descrizione.indexOf("Modello 730") >= 0) {
			            // With the checkbox ticked, M73010.main gets the input file, the .dgn path
			            // and the .dcm path built from the .dgn name; otherwise it gets only the
			            // first two.
			            if (checkAncheDCM.getState()) invokeClassWithParamArrStr("M73010","main",new Object[] { paramInput(nomeFileInput,NomeDgn,NomeDcm)});
			            else invokeClassWithParamArrStr("M73010","main",new Object[] { paramInput(nomeFileInput,NomeDgn)});
			            invokeClassWithParamInt("M73010","setPercentuale",new Object[] { new Integer(0) });
			        }

					barra = null;
					labelPercentuale.setText("");
					setThread(1);
					bControlla.setEnabled(true);
					bDiagnostici.setEnabled(true);
					gauge.setValue(0);
					dialogDiagn.setVisible(true);
					visualizza(Util.cambiaEstensione(NomeDgn,"dgn"),flagDiagnostico);
				}
				catch (Exception x) {
				    // A path on drive A adds a hint about a write-protected or full diskette to
				    // the error text.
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
			if (parmThread == 2) aggiornaGauge();
		} catch (Throwable x) {		}

	}

    protected String getNomeNoteVer () {
        return "NoteDiVersione730";
    }

}
