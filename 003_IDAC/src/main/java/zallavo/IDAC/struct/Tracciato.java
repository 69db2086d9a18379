package zallavo.IDAC.struct;

import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

/** Scrive il file telematico della dichiarazione (Controller.getTelemFileName); non ancora scritta. */
public class Tracciato {
	public Tracciato(Dichiarazione dichiarazione, RecordParser recordB, SpecificheTracciato specifiche) {}
	public boolean scrivi() {throw new UnsupportedOperationException("La generazione del file telematico non e' ancora disponibile");}
}
