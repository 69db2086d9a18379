/*
 * Mutable static dates and flags that section builders read during construction, so assign them
 * first.
 */
package zallavo.IDTE.modUNICOSP2010;

/**
* informazioni comuni
*/

public class Inf {
	public static String DATA_INIZIO;
	public static String DATA_FINE;
	public static boolean studi;
	public static boolean parametri;
}
