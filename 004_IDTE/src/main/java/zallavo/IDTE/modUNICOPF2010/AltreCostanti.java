package zallavo.IDTE.modUNICOPF2010;

/** Costanti del modello PF, impostate da ModelloUNI10.impostaCostanti prima di costruire il liquidatore. */
public class AltreCostanti {
	public static boolean studi, parametri, web;
	/** Se i quadri di ModelloUNIIntegrale (RD ... FC) fanno parte della liquidazione. */
	public static boolean integrale = true;
	/** Le aliquote passate alle sezioni dei redditi esteri. */
	public static float[] aliquote = new float[0];
}
