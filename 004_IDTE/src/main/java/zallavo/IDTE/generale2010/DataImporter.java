package zallavo.IDTE.generale2010;

/**
 * Chi importa una dichiarazione nel programma di compilazione; Diagnostici.dataImporter ricorda
 * quello in corso.
 */
public interface DataImporter {
	/** Un diagnostico dell'importazione, al posto della riga del .dgn. */
	void diagnostico(int gravita, String cf, String codErr, String campo, String valore1, String valore2);
}
