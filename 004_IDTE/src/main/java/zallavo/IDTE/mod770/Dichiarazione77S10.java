package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Util;

/**
 * Un gruppo di record di una dichiarazione 770 Semplificato: quelli di un tipo (D, E, F, J) o di
 * un percipiente (G, H), con il codice operazione del gruppo ('0' finche' nessun record e' stato
 * caricato) e il percipiente della parte fissa dei record.
 */
public class Dichiarazione77S10 extends Dichiarazione {
	private static final long serialVersionUID = 1L;

	public char operazione = '0';
	public String percipiente = "";
	/** Vero mentre si liquida l'ultimo gruppo della dichiarazione. */
	public boolean lastModulo;

	/** La riga piu' alta del modulo in cui la colonna e' compilata; 0 se non lo e' in nessuna. */
	public int maxRigaDaQuadroColonnaModulo(String quadro, String colonna, String modulo) {
		for (int r = maxRigaDaQuadroModulo(quadro, modulo); r > 0; r--)
			if (esisteCampo(quadro, Util.formNum(3, r), colonna, modulo))
				return r;
		return 0;
	}
}
