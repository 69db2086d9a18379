/*
 * Sezione for substitute taxes on suspended reserves, with quadro RQ fixed by both constructors.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imposte sostitutive sulle riserve in sospensione, riga di RQ. */
public class SezioneImposteSostitutiveRiserveSospensione extends Sezione {
	public SezioneImposteSostitutiveRiserveSospensione(ContenutoDocumento doc, int riga) {
		// The single row is given as both first and last row.
		super(doc, "RQ", riga, riga);
	}

	/**
	 * Same as the form above, with the persona flag added.
	 */
	public SezioneImposteSostitutiveRiserveSospensione(ContenutoDocumento doc, int riga, boolean persona) {
		super(doc, "RQ", riga, riga);
	}
}
