package zallavo.IDTE.generale2010;

import zallavo.IDTE.resources.RecordParser;

/**
 * Modello che il programma di compilazione usa in assistenza.
 */
public interface Assistenza {
	void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario);
}
