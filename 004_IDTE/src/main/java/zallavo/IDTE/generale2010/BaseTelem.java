package zallavo.IDTE.generale2010;

/**
 * Modo di esecuzione dei controlli. currentSystem: 0 e 3 assistenza alla compilazione (programma
 * di compilazione), 1 controlli della fornitura telematica, 2 come 1 con il codice fiscale del
 * record A, 6 solo codice di ritorno. currentContext: 1 quando si lavora sul web.
 */
public class BaseTelem {
	public static int currentSystem = 0;
	public static int currentContext = 0;
}
