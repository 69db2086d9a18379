/*
 * Holds constants used across the application: Swing cursors, icons and colors, deadline strings,
 * tax rates and thresholds, tax codes, user messages and the application version. Most members are
 * compile-time constants, which the compiler copies into the code that reads them, so reading one
 * of them does not initialize this class. The cursors, icons, colors, the two composed messages
 * and ApplDesc are built when the class initializes, and the first access to any of them triggers
 * that step. The static block at the end derives a readable version description from ApplVERS and
 * ApplDATA.
 */
package talvalix.BQJBP900.utility;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.ImageIcon;

import talvalix.BQJAA000.utility.Stringhe;
import talvalix.utility.Context;

/*****************************************************************************************
 *		SIATEL					F24 Ordinario									*
 *****************************************************************************************
 * F24Prog/src/talvalix/BQJBP900/utility/Costanti.java 
 *  
 * Classe di costanti.
 *
 ****************************************************************************************/
public class Costanti
{
	
	/********************* Variabili F24 ******************/
	
	public static final Cursor handCursor    = new Cursor( java.awt.Cursor.HAND_CURSOR );
	public static final Cursor defaultCursor = new Cursor( java.awt.Cursor.DEFAULT_CURSOR );
	
	//Icone
	public static final ImageIcon imgInfoIcon = Context.getIcon("talvalix/BQJAA000/utility/information.png",16,16);
	public static final ImageIcon imgEmpty 	  = Context.getIcon("F24Prog/Resources/empty.gif" ,16,16);
	public static final ImageIcon imgElimina  = Context.getIcon("F24Prog/Resources/Cestino.gif" ,16,16);
	public static final ImageIcon imgCheck_Si = Context.getIcon("F24Prog/Resources/check.gif" ,16,16);
	public static final ImageIcon imgCheck_No = Context.getIcon("F24Prog/Resources/no_check.gif" ,16,16);
	
	public final static String applId = "UNI10"; 
	public final static int annoDichiarazione = 2009;
	
	public final static Color COLOR_BUTTON 		= new Color( 202,202,255 );
	/**
	 * Unlike the other colors this one is not final, so any code can reassign it; it starts with
	 * the same RGB as COLOR_BackGround.
	 */
	public static Color COLOR_InputDisabled	= new Color( 240,240,255 ) ;

	public final static Color COLOR_BackGround	= new Color(240,240,255); //grigio-lavanda
	public final static Color COLOR_LOW_RED	= new Color(195, 40, 40);
	public final static Color COLOR_HIGH_RED   = new Color(255, 0, 0);
	public final static Color COLOR_LOW_BLUE	= new Color(0, 0, 129);
	
	public final static Color bkgOnError         = new Color( 255, 180, 180 );
	
	/**
	 * Each deadline is kept in several text forms: the slash form dd/MM/yyyy for display and the
	 * compact form yyyyMMdd, which sorts as text in date order. The second advance also has a dash
	 * form. Changing a deadline means updating every form together.
	 */
	public final static String DATA_I_SCAD_SLASH			= "16/06/2010";
	public final static String DATA_II_SCAD_SLASH			= "16/07/2010";
	public final static String DATA_I_SCAD					= "20100616";
	public final static String DATA_II_SCAD					= "20100716";
	public final static String DATA_EREDE_I_SCAD_SLASH		= "16/12/2010";
	public final static String DATA_EREDE_II_SCAD_SLASH		= "17/01/2011";
	public final static String DATA_EREDE_I_SCAD			= "20101216";
	public final static String DATA_EREDE_II_SCAD			= "20110117";
	public final static String DATA_SECONDO_ACCONTO_SLASH	= "30/11/2010";
	public final static String DATA_SECONDO_ACCONTO_TRATT	= "30-11-2010";
	public final static String DATA_SECONDO_ACCONTO			= "20101130";
	
	/**
	 * These four codes combine with or without IVA and first or second deadline; the values run
	 * from 0 to 3.
	 */
	public final static int NO_IVA_PRIMA_SCADENZA 	= 0;
	public final static int NO_IVA_SECONDA_SCADENZA = 1;
	public final static int IVA_PRIMA_SCADENZA 		= 2;
	public final static int IVA_SECONDA_SCADENZA	= 3;

	/**
	 * Also formatted into MSG_COMPENSAZ_MAX. Numerically it is SOGLIA_CREDITO_LIMITE times 100,
	 * but the two use different types: long here and double there.
	 */
	public final static long COMPENSAZIONE_MAX = 51645690;		//Compensazione massima consentita
	/**
	 * The rates are fractions, not percentages: a computed tax of 1000 gives 1000 * 0.99 = 990,
	 * and 40% of a prior advance of 500 is 500 * 0.40 = 200.
	 */
	public final static double ALIQUOTA_ACCONTO_IRPEF			= 0.99;			// 99% dell'imposta calcolata
	public final static double PERC_IRPEF_PRIMO_ACCONTO		= 0.40;			// 40% dell'acconto dell'anno precedente
	public final static long SOGLIA_IRPEF_PRIMO_ACC			= 25752;				// Soglia inferiore al 40% dell'acconto dell'anno precedente

	public final static double ALIQUOTA_ACCONTO_IRAP 			= 0.99;			// 99% dell'imposta calcolata
	public final static double PERC_IRAP_PRIMO_ACCONTO		= 0.40;			// 40% dell'acconto dell'anno precedente  
	public final static long SOGLIA_IRAP_PRIMO_ACC			= 10300;			// Soglia inferiore al 40% dell'acconto dell'anno precedente

	public final static double ALIQUOTA_ACCONTO_RM 		= 0.99;			// 99% dell'imposta calcolata
	public final static double PERC_RM_PRIMO_ACCONTO		= 0.40;			// 40% dell'acconto dell'anno precedente
	public final static long SOGLIA_RM_PRIMO_ACC			= 25752;				// Soglia inferiore al 40% dell'acconto dell'anno precedente

	public final static double PERC_INPS_SEZI_PRIMO_ACC	 			= 0.50;		// 50%
	public final static double PERC_INPS_SEZI_SEC_ACC 				= 0.50;		// 50% 
	public final static double PERC_INPS_SEZII_PRIMO_ACC 			= 0.40;		// 40%
	public final static double PERC_INPS_SEZII_SEC_ACC 			= 0.40;		// 40%

	/**
	 * As a multiplier, 0.0120 adds 12 to an amount of 1000.
	 */
	public final static double MAGGIORA_IVA							= 0.0120;		// 1,2%

	/**
	 * Also formatted into MSG_IMP_INF_SOGLIA when the class initializes.
	 */
	public final static long SOGLIA_MIN_DEBITO						= 1200;		// soglia minima sotto la quale non e' permesso il pagamento tramite modello F24
	public final static long SOGLIA_IMP_MIN_TRIBUTO				= 103;		// soglia minima tributo

	/**
	 * Same scheme as MAGGIORA_IVA: 0.0040 on 1000 adds 4.
	 */
	public final static double MAGGIORA_SECONDA_SCADENZA			= 0.0040;		// 0,4%
	
	// Codici tributo/Importi
	public final static String codTribAddRegionale 	= "3801";		// addizionale regionale
	public final static String codTribAddComunale 		= "3844";		// addizionale comunale
	public final static String codTribAccAddCom 		= "3843";		// acconto addizionale comunale


	public final static String codTribInteressiErario 	= "1668";		// interessi per versamenti rateali la cui rata è intera
	public final static String codTribInteressiEnti 	= "3857";		// interessi per versamenti rateali che comprendono rate di altri Enti (anche se intera)
	public final static String codTribInteressiRegioni 	= "3805";		// interessi per versamenti rateali che comprendono rate delle addizionali regionali (anche se intera)


	public final static String codTribIrpefSaldo 		= "4001";	//irpef saldo
	public final static String codTribIrpefAcc1		 	= "4033";	//irpef primo acconto
	public final static String codTribIrpefAcc2oUnicaR	= "4034";	//irpef secondo acconto o unica soluzione

	// codici tributo IRAP.
	public final static String codTribIrapSaldo 		= "3800";
	public final static String codTribIrapAcc1			= "3812";
	public final static String codTribIrapAcc2oUnicaR	= "3813";
	
	// Testi messaggi
	public final static String TITLE = "Procedura di creazione Modello F24";
	public final static String MSG_Q_PERDITA_DATI			= "ATTENZIONE! Desideri abbandonare le modifiche apportate alla riga in linea?";
	public final static String MSG_FORMATO_FILE_NOK		= "Non è possibile creare il Modello F24 per la dichiarazione corrente.";
	public final static String MSG_ERR_IMPORTO				= "L'importo può essere soltanto diminuito.";
	public final static String MSG_NO_PAG_TELEM 			= "Il soggetto VERSANTE non ha l'autorizzazione a richiedere il pagamento telematico. Pertanto non sarà prodotto il relativo file.";
	/**
	 * Built at class initialization with Stringhe.formattaEuro. SOGLIA_MIN_DEBITO is a
	 * compile-time constant, so its value is available whatever the order of the fields.
	 */
	public final static String MSG_IMP_INF_SOGLIA			= new StringBuffer("Attenzione! L'importo da versare deve essere superiore alla soglia minima prevista dalla normativa vigente (L.266/2005 art.1 comma 137), che fissa tale importo a ").append( Stringhe.formattaEuro( SOGLIA_MIN_DEBITO ) ).append(" €.").toString();
	public final static String MSG_RIGA_DOPPIA				= "Riga già presente.";
	public final static String MSG_SELEZ_OBBLIG			= "E' necessario scegliere la tipologia di File richiesti.";
	public final static String MSG_NO_F24 					= "Nessun importo rilevato al fine di produrre il Modello F24.";
	public final static String MSG_CONFERMA_MOD 			= "Confermi le modifiche apportate?";
	public final static String MSG_COMPENSAZ_MAX			= new StringBuffer("Il limite massimo dei crediti e pari ad euro ").append( Stringhe.formattaEuro( COMPENSAZIONE_MAX ) ).append(", diminuire i crediti.").toString();
	public final static String MSG_CANCELLA  				= "Confermi la cancellazione della riga selezionata?";
	public final static String MSG_TRIBUTO_ESISTENTE		= "Riga già esistente.";
	public final static String WARNING_CONFERMA				= "ATTENZIONE! verranno acquisiti solo i dati già inseriti.\nSi desidera abbandonare le modifiche apportate?";

	// Altre costanti
	public final static double SOGLIA_CREDITO_LIMITE 	= 516456.9;	// Soglia crediti a compensazione 
	public final static String DESCR_EURO  				= "euro";
	public final static String DESCR_LIRE  				= "migliaia di lire";
	/**
	 * The compensability flags are one-character strings, not ints, so compare them with equals.
	 */
	public final static String NON_COMPENSABILE 	  		= "0";
	public final static String COMPENSABILE 			= "1";
	public final static String SOLO_COMPENSABILE 		= "2";
	
	/** costanti di applicazione	*/
	public final static String ApplVERS = "010004";
	/**
	 * Eight digits laid out as day, month and year, which the static block below splits by
	 * position.
	 */
	public final static String ApplDATA = "01062010";

	/**
	 * Not final; the static block assigns its value.
	 */
	public static String ApplDesc;
	static{
		ApplDesc = "F24 da UNICO PF 2010   ver. 0.0.0 del 01/01/1900";
		// Integer.parseInt drops leading zeros, so "010004" gives the parts 1, 0 and 4 and a
		// description reading ver. 1.0.4. A non-digit here would throw during class initialization
		// and leave the class unusable.
		int p1 = Integer.parseInt( ApplVERS.substring(0,2) );
		int p2 = Integer.parseInt( ApplVERS.substring(2,4) );
		int p3 = Integer.parseInt( ApplVERS.substring(4,6) );
	
		// The date parts stay as text so their leading zeros survive, and they are rejoined as
		// day/month/year.
		String gg   = ApplDATA.substring( 0, 2 );
		String mm   = ApplDATA.substring( 2, 4 );
		String aaaa = ApplDATA.substring( 4, 8 );
		ApplDesc = new StringBuffer("F24 da UNICO PF 2010   ver. ").append(p1).append(".").append(p2).append(".").append(p3).append(" del ").append(gg).append("/").append(mm).append("/").append(aaaa).toString();
	}	
	
}
