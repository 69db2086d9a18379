package zallavo.IDTE.modSCE;

import zallavo.IDTE.generale2010.Modello;

/**
 * Modello Scelte/2010: solo i record A, B e Z. Le regole del modello non sono in questo
 * programma, per cui valgono i controlli comuni della fornitura.
 */
public class ModelloSCE10 extends Modello {
}
