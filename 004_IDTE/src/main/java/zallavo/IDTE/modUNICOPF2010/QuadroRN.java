/*
 * Ties the summary handling of QuadroRiepilogativo to code RN and publishes fixed field codes that
 * other classes can read by name.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;

/** Quadro RN, riepilogo dell'IRPEF, con i campi che le altre sezioni leggono. */
public class QuadroRN extends QuadroRiepilogativo {
	/**
	 * Each code is 16 characters long and starts with RN, the same code that is given to the
	 * superclass.
	 */
	public static final String creditiFondi = "RN00100100000001";
	public static final String perditeCompensabili = "RN00100200000001";
	public static final String complessivo = "RN00100400000001";
	public static final String impostaLorda = "RN00500100000001";
	public static final String impostaNetta = "RN02700100000001";

	public QuadroRN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RN", quadroDaLiquidare);
	}
}
