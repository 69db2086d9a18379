package zallavo.IDTE.modIRA;

import zallavo.IDTE.generale2010.Modello;

/**
 * Modello IRAP/2010. I record di dettaglio sono di tipo I; le regole di liquidazione dell'IRAP non
 * sono in questo programma, per cui valgono i controlli comuni della fornitura.
 */
public class ModelloIRA10 extends Modello {
}
