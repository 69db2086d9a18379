package zallavo.IDTE.generale2010;

/**
 * Chi importa una dichiarazione nel programma di compilazione; Diagnostici.dataImporter ricorda
 * quello in corso.
 */
public interface DataImporter {
}
