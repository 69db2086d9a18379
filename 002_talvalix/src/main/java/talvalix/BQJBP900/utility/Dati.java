package talvalix.BQJBP900.utility;

import java.io.Serializable;
import java.util.Vector;

import talvalix.BQJBP100.areadati.FileF24;

/*****************************************************************************************
 * 		SIATEL				F24 Ordinario									*
 *****************************************************************************************
 * F24Prog/src/talvalix/BQJBP900/utility/Dati.java
 *
 * Classe base con tutte le variabili in comune.
 * 
 *
 ****************************************************************************************/
public class Dati implements Serializable
{
	private static final long serialVersionUID = - 6100598362600538730L;
	
	//Totali progressivi importi INPS sezioni 1 e 2 da anagrafico
	protected long INPS_Debito_Sez2 = 0;
	protected long INPS_Credito_Sez2 = 0;
	//Totali progressivi INPS debito e credito sezioni 1 e 2 + debito acconto 2
	protected long impTotInpsDebito = 0;
	protected long impTotInpsDebitoSez2 = 0;
	protected long impTotInpsDebitoAcc2 = 0;
	protected long impTotInpsCredito = 0;
	protected long impTotInpsCreditoSez2 = 0;
	
	protected long impTotPnlDebiti = 0;
	protected long impTotPnlDebitiAcc2 = 0;
	protected long impTotIciDeb = 0;
	protected long impTotIciDebAcc2 = 0;
	protected long impTotIciCre = 0;
	protected long impTotIciCreAcc2 = 0;
	protected long impTotPnlCrediti = 0;

	// Identificativo della versione dell'applicazione - Key univoca della DIA
	protected String keyUnivoca = "";

	// CRC percentuale redditi esteri (stringa di identificazione dell'utente inserito)
	protected String initialCRC = "";

	// Codice carica dichiarante.
	protected String CodiceCarica = "";

	// Dati del soggetto deleghe
	protected String TipoFornitore = ""; 			// 2
	protected String COD_FORN = ""; 				// 3
	protected String CF = ""; 					// 8
	protected String cognome = ""; 				// 9
	protected String nome = ""; 					// 10

	// Se il soggetto e' titolare di partita IVA
	protected boolean isTitolareIVA = false; 			// 26.1
	protected long importoIVA = 0;
	// Se deve essere evidenziata la presenza del Quadro RU
	protected boolean hasQuadroRU = false; 			// 26.2


	// Se deve essere evidenziata la presenza di crediti non gestiti da aggiungere al RU
	protected boolean hasQuadroRN25_non_gestito = false; 	// Quadro RN riq. 25
	protected boolean hasQuadroRN29_non_gestito = false; 	// Quadro RN riq. 29
	// Se deve essere evidenziata la presenza di crediti IRAP non gestiti da aggiungere al RU
	protected boolean hasQuadroRM_non_gestito = false; 		// Quadro RM
	// Se deve essere evidenziata la presenza di crediti INPS non gestiti da aggiungere al RU
	protected boolean hasCreditoINPS_non_gestito = false; 	// Quadro CR
	
	protected boolean hasAdeguamentoIVA = false; 			// 26.4

	protected boolean isErede = false; 				// se si tratta di una dichiarazione di un deceduto o di un erede
	protected boolean isProrogaStudiSettore = false; 		// se e' un soggetto obbligato agli studi di settore

	protected String codRegione = ""; 				// X ADD REGIONALE 	= regione del soggetto
	protected String codComuneAcconto = ""; 			// X ADD COMUNALE + acconto 31/07 	(>0%) 		= comune del domicilio fiscale
	protected String codComuneSaldo = ""; 			// X ADD COMUNALE saldo 30/11 		(<0% o >0%) = comune del domicilio fiscale

	protected Vector righeINPS = null;
	// codice_tributoINPS, codice_sedeINPS, numero_matricolaINPS,
	// mese_competenzaINPS, sezione_origine, impDebito, impCredito, tipoDebito
	protected Vector righeDebiti = null;
	protected Vector righeCrediti = null;
	protected Vector righeICI = null;

	protected String dataPrimaScadenza = "";

	/* Aliquota interessi sui codici tributi patrimoniali enti locali */
	protected double aliqIntEntiLoc = 0.0;
	protected int    numRate        = 1;

	/* **********************Rateizzazione.**************************** */
	public final static int SOLO_STAMPA = 0;
	public final static int FILE_UNICO = 1;
	public final static int FILE_GIUGNO_NOVEMBRE = 2;
	public final static int FILE_MONO_PAGAMENTO = 3;

	// tipo di flusso da produrre
	protected int tipoFlusso = SOLO_STAMPA;
	protected FileF24 fileF24 = null;
}
