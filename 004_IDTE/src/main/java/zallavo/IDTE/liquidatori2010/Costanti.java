package zallavo.IDTE.liquidatori2010;

/**
 * Costanti della liquidazione: le gravita' dei diagnostici, impostate dal modello prima di
 * costruire il liquidatore, e la gravita' piu' alta dei diagnostici emessi dai componenti.
 */
public class Costanti {
	public static boolean ASSISTENZA;
	public static int CONFERMA = 14;
	public static int BLOCCANTE_NO_BP = 16;
	public static int WARNING_CONTROLLI = 4;
	public static int ANNO_PRESENTAZIONE = 2010;
	public static int ANNO_RIFERIMENTO = 2009;
	private static int rc;

	public static void azzeraRC() {
		rc = 0;
	}

	/** La gravita' piu' alta dall'ultimo azzeramento o dall'ultima lettura, che la azzera. */
	public static int restituisciRC() {
		int letto = rc;
		rc = 0;
		return letto;
	}

	static void aggiornaRC(int gravita) {
		rc = Math.max(rc, gravita);
	}
}
