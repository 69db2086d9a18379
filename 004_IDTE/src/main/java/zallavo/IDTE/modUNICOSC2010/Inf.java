package zallavo.IDTE.modUNICOSC2010;

/**
 * Informazioni comuni, impostate da ModelloU6010.impostaCostanti prima di costruire il
 * liquidatore. TRUST e' il codice della casella trust (2 o 3).
 */
public class Inf {
	public static String DATA_INIZIO;
	public static String DATA_FINE;
	public static int ANNO_MODELLO;
	public static float[] aliquote = { 37, 36, 36, 34, 33, 33, 33, 33, 27.5f, 27.5f };
	public static int TRUST;
	public static boolean CONSOLIDATO;
	public static boolean TRASPARENZA;
	public static boolean studi;
	public static boolean parametri;
}
