package zallavo.IDAC.structUNI;

import zallavo.IDAC.structUnico.SpecificheUNICO;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.modUNICOPF.ModelloUNI10;

/**
 * <p>Title: Dichiarazione dei redditi </p>
 * <p>fornisce le classi specifiche concrete del modello in oggetto.</p>
 */
public class SpecificheUNI10 extends SpecificheUNICO {

	/**
	 * Returns a new ModelloUNI10 on every call; no instance is shared.
	 */
	public Modello getModello(){
		return new ModelloUNI10();
	}

}
