/*
 * Static state shared across liquidation: period dates, model year, study/parameter flags, rate
 * table.
 */
package zallavo.IDTE.modUNICOSE2010;

public class Inf {
	public static String DATA_INIZIO;
	public static String DATA_FINE;
	public static int ANNO_MODELLO;
	public static float[] aliquote={37,36,36,34,33,33,33,33,27.5f,27.5f};
	public static boolean studi;
	public static boolean parametri;
}
